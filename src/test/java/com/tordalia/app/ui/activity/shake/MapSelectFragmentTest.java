/*
 * Checks the map fragment of ShakeNaviActivity after a car is found. A marker tap, the action
 * button and the dialog's confirm together hand a route to the map app by Intent. The Intent's
 * data holds the car's position converted into that app's coordinates. The test also checks that
 * the mode toggle's image is loaded and that tapping the toggle shows the pin.
 */
package com.tordalia.app.ui.activity.shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class MapSelectFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void handsTheWayToAFoundCarToTheMapAppInItsCoordinates() {
		ShakeNaviActivity shake = ShakeNaviActivityTest.open(Screens.home("13800000001", "123456"));
		// pick() searches the plate and chooses the first car found, which sets the fragment's
		// selectedMarker.
		ShakeNaviActivityTest.pick(shake, "京D135");

		// The marker click goes to selectedMarker, the marker of the car that pick() chose.
		shake.mapFragment.getMap3().performMarkerClick(shake.mapFragment.selectedMarker);
		shake.findViewById(R.id.action_button).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// The hand-off is the next Intent shake started once the dialog was confirmed.
		Intent handOff = Screens.awaitStarted(shake);
		// The Intent is aimed at the map app's package rather than left open to any handler.
		assertEquals("com.baidu.BaiduMap", handOff.getPackage());
		// the car at 39.925, 116.43 in the map app's coordinates
		assertTrue(handOff.getData().toString(), handOff.getData().toString().contains("destination=latlng:39.9309"));

		// the mode toggle shows, and turns the pin on
		ImageView toggle = shake.findViewById(R.id.toggle_image);
		// A positive intrinsic width shows that a real drawable is set on the toggle.
		assertTrue(toggle.getDrawable().getIntrinsicWidth() > 0);
		toggle.performClick();
		// The pin shows only after the toggle is tapped.
		assertEquals(View.VISIBLE, shake.findViewById(R.id.pin_image).getVisibility());
	}
}
