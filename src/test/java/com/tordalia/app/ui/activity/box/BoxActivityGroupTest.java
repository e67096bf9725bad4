/*
 * Checks that BoxActivityGroup hosts its child screens in its local activity manager and that the
 * four-item side menu swaps them: PeccQueryActivity is present at start, and OnlineInsureActivity
 * after the second item is tapped.
 */
package com.tordalia.app.ui.activity.box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.activity.PeccQueryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class BoxActivityGroupTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void theMenuSwitchesTheScreenInTheFrame() {
		// Signing in through the home screen comes first; the group is then opened directly by
		// Intent rather than by navigation.
		Screens.home("13800000001", "123456");
		BoxActivityGroup box = Screens.open(new Intent(RuntimeEnvironment.getApplication(), BoxActivityGroup.class));
		// Child screens are looked up by the class name they were registered under.
		assertNotNull(box.getLocalActivityManager().getActivity(PeccQueryActivity.class.getName()));
		ListView menu = (ListView) box.findViewById(R.id.box_left_menu);
		assertEquals(4, menu.getAdapter().getCount());
		menu.performItemClick(null, 1, 1);
		// The menu keeps the tapped item checked, so the current screen stays marked.
		assertEquals(1, menu.getCheckedItemPosition());
		assertNotNull(box.getLocalActivityManager().getActivity(OnlineInsureActivity.class.getName()));
	}
}
