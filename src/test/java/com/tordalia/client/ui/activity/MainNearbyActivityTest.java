/*
 * Opens MainNearbyActivity directly after the main screen's sign-in and checks that its layout
 * container holds a MainNearByFragment.
 */
package com.tordalia.client.ui.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.client.ui.fragment.MainNearByFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class MainNearbyActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void holdsTheNearbyPage() {
		// Sign-in comes first so the page opens for a signed-in user.
		Screens.home("13800000001", "123456");
		MainNearbyActivity nearby = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MainNearbyActivity.class));
		assertTrue(nearby.getSupportFragmentManager().findFragmentById(R.id.main_nearby_layout) instanceof MainNearByFragment);
	}
}
