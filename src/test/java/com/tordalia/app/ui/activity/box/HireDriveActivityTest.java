/*
 * Opens HireDriveActivity directly by Intent, with no sign-in, and checks that it does not finish
 * itself on start.
 */
package com.tordalia.app.ui.activity.box;

import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class HireDriveActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void opensEmpty() {
		HireDriveActivity hire = Screens.open(new Intent(RuntimeEnvironment.getApplication(), HireDriveActivity.class));
		assertFalse(hire.isFinishing());
	}
}
