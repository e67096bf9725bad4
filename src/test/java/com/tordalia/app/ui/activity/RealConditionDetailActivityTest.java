/*
 * Opens the fault-detection table from the live-readings screen's bottom action-bar button and
 * checks its rows. The first row is a header, followed by one row per checked item with its
 * verdict and value, and fault codes with their description.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.adapter.SegmentAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class RealConditionDetailActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void detectsFaultsInRealTimeAndTablesTheResults() {
		RealConditionAcitivity readings = RealConditionAcitivityTest.readings();
		readings.mActionBar.getBottomButton().performClick();
		RealConditionDetailActivity detail = Screens.open(Screens.awaitStarted(readings));
		SegmentAdapter rows = (SegmentAdapter) ((ListView) detail.findViewById(R.id.list)).getAdapter();
		// The table fills in after the screen opens, so the test waits for all seven rows before
		// reading any. Row 0 is the header, row 1 the battery voltage and row 4 a fault code.
		Screens.await("the detection table", () -> rows.getCount() == 7);
		assertEquals("检测项目", rows.getEntry(0).title);
		assertEquals("已检测", rows.getEntry(0).subtitle);
		assertEquals("蓄电池电压", rows.getEntry(1).title);
		assertEquals("正常", rows.getEntry(1).styledText.toString());
		assertEquals("13.6V", rows.getEntry(1).subtitle);
		assertEquals("P0171", rows.getEntry(4).title);
		assertEquals("混合气过稀", rows.getEntry(4).styledText.toString());
	}
}
