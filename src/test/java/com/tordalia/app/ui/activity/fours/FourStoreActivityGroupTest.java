/*
 * Checks that FourStoreActivityGroup hosts BrandsNewsAcitvity at start and that tapping the second
 * of its eight menu items puts MarketingActivity into its local activity manager.
 */
package com.tordalia.app.ui.activity.fours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.ListView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.activity.BrandsNewsAcitvity;
import com.tordalia.app.ui.activity.MarketingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class FourStoreActivityGroupTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void theMenuSwitchesTheStoreScreenInTheFrame() {
		// Signing in through the home screen comes first; the group is then opened directly by
		// Intent.
		Screens.home("13800000001", "123456");
		FourStoreActivityGroup stores = Screens.open(new Intent(RuntimeEnvironment.getApplication(), FourStoreActivityGroup.class));
		// Child screens are looked up by the class name they were registered under.
		assertNotNull(stores.getLocalActivityManager().getActivity(BrandsNewsAcitvity.class.getName()));
		ListView menu = (ListView) stores.findViewById(R.id.menu_list);
		assertEquals(8, menu.getAdapter().getCount());
		menu.performItemClick(null, 1, 1);
		// The screen from the first item is not checked for removal, only that the second one is
		// now present.
		assertNotNull(stores.getLocalActivityManager().getActivity(MarketingActivity.class.getName()));
	}
}
