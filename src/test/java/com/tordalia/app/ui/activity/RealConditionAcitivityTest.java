/*
 * Drives the live-readings screen from the map tab of a signed-in home screen, and checks that the
 * first readings reach the text fields and turn each gauge. RealConditionDetailActivityTest reuses
 * readings() to start from the same screen. pause() runs after every test, so no screen outlives
 * it.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class RealConditionAcitivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The readings screen, as the map tab's button opens it, with its first readings in. */
	static RealConditionAcitivity readings() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		Screens.tab(main, 1);
		main.findViewById(R.id.realConditionButton).performClick();
		RealConditionAcitivity readings = Screens.open(Screens.awaitStarted(main));
		// The rpm field is the only cue that readings have arrived. The other fields and gauges
		// are asserted without a wait, so the test relies on them being filled by then.
		Screens.await("the readings", () -> "2100rpm".equals(text(readings.rpmText)));
		return readings;
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void showsTheCarsReadingsOnItsGauges() {
		RealConditionAcitivity readings = readings();
		// The text fields show the readings with their units, or bare where no unit is shown. The
		// gauges below are checked by the rotation kept in each view's tag, read as a Float and
		// compared within 0.01.
		assertEquals("13.6V", text(readings.voltageText));
		assertEquals("88℃", text(readings.coolTempText));
		assertEquals("13800", text(readings.distanceText));
		assertEquals("7.2", text(readings.instantFuelText));
		// 36 km/h of the 240 km/h dial, 13.6 V of 11..15 V, 2100 of 10000 rpm, 88 of -40..110 degrees
		assertEquals(-63f, (Float) readings.speedGauge.getTag(), 0.01f);
		assertEquals(21f, (Float) readings.voltageGauge.getTag(), 0.01f);
		assertEquals(-72.5f, (Float) readings.rotateGauge.getTag(), 0.01f);
		assertEquals(49.47f, (Float) readings.coolGauge.getTag(), 0.01f);
	}
}
