/*
 * Checks through the package manager that the manifest registers BootCompletedReceiver as the
 * first receiver resolved for the boot-completed broadcast.
 */
package com.tordalia.app.service;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.tordalia.app.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class BootCompletedReceiverTest {
	@Test
	public void itIsRegisteredForTheBoot() {
		// get(0) throws when no receiver is registered, which fails the test as well.
		assertEquals(BootCompletedReceiver.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.queryBroadcastReceivers(new Intent(Intent.ACTION_BOOT_COMPLETED), 0).get(0).activityInfo.name);
	}
}
