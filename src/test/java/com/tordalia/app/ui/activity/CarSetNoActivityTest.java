/*
 * Drives the unbound-car screen opened from the second car page of the Mine tab. The tests bind a
 * scanned or typed terminal number, move a terminal that is already bound to another car only
 * after confirmation, refuse empty or unknown numbers, and delete the car. Each test can check
 * both sides. Server state is read through MyCarInfoFragmentTest.serverCar, and the app's cached
 * cars through MyApplication.getCarInfoStore. The app's list is reloaded some time after the
 * screen finishes, which the tests reach by moving the main looper forward.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.fragment.MyCarInfoFragment;
import com.tordalia.app.ui.fragment.MyCarInfoFragmentTest;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class CarSetNoActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Opens the bind screen of the unbound 京B67890 from the Mine tab. */
	static CarSetNoActivity openForTheUnboundCar() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyCarInfoFragment mine = MyCarInfoFragmentTest.open(main);
		((ViewPager) mine.getView().findViewById(R.id.vehicle_side_viewpager)).setCurrentItem(1);
		// With the pager on item 1, the bind button acts on the second car, and the home screen
		// starts the bind screen for it.
		mine.getView().findViewById(R.id.vehicle_bind).performClick();
		CarSetNoActivity bind = Screens.open(Screens.awaitStarted(main));
		assertEquals("家用SUV", ((TextView) bind.findViewById(R.id.lpno)).getText().toString());
		return bind;
	}

	/** The car in the app's own car list; null when the list lacks it. */
	private static CarInfo appCar(String objId) {
		// This is a linear search by objId. It returns null for a missing car, which the deletion
		// test waits for.
		for (CarInfo car : MyApplication.getCarInfoStore().carList) {
			if (car.objId.equals(objId)) {
				return car;
			}
		}
		return null;
	}

	private static String bindState(String objId) {
		// This reads isBind as a string from the server's copy of the car. It fails on a deleted
		// car, so deletesTheCar calls serverCar directly.
		return MyCarInfoFragmentTest.serverCar("13800000001", objId).get("isBind").getAsString();
	}

	@Test
	public void scannedTerminalIsValidatedAndBoundThenUnbound() {
		CarSetNoActivity bind = openForTheUnboundCar();
		// Screens.scan delivers the number as the scan result for the scan button, and the next
		// line checks that it landed in the terminal field.
		Screens.scan(bind, R.id.scan, "862100000000002");
		assertEquals("862100000000002", ((EditText) bind.findViewById(R.id.edit_other_name)).getText().toString());
		bind.findViewById(R.id.validate).performClick();
		Intent next = Screens.awaitStarted(bind);
		assertEquals(CarSetHasActivity.class.getName(), next.getComponent().getClassName());
		// The server side is already bound when the next screen starts, before the app's cached
		// list has caught up.
		assertEquals("1", bindState("5002"));
		// the screen has the app's cars reloaded 5 s after it finishes
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// Even after the looper is moved forward, the reload finishes asynchronously, so the
		// binded flag is awaited.
		Screens.await("the app's cars reloaded", () -> appCar("5002").isBinded());
		CarSetHasActivity has = Screens.open(next);
		Screens.await("the service period", () -> "12个月".equals(((TextView) has.findViewById(R.id.period)).getText().toString()));
		assertEquals("家用SUV", ((TextView) has.findViewById(R.id.carplate)).getText().toString());
		has.findViewById(R.id.carUnbind).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// Unbinding from the bound screen leads back to an unbound screen, which shows the service
		// period in months.
		CarSetNoActivity unbound = Screens.open(Screens.awaitStarted(has));
		assertEquals("0", bindState("5002"));
		Screens.await("the service period in months", () -> "12个月".equals(((TextView) unbound.findViewById(R.id.servicePeriod)).getText().toString()));
	}

	@Test
	public void terminalOfAnotherCarIsMovedOnlyWhenConfirmed() {
		CarSetNoActivity bind = openForTheUnboundCar();
		((EditText) bind.findViewById(R.id.edit_other_name)).setText("862100000000001");
		// This terminal ends up taken from car 5001. Validation asks first, and car 5002 stays
		// unbound until the question is confirmed.
		bind.findViewById(R.id.validate).performClick();
		Screens.await("the question", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("0", bindState("5002"));
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// After confirmation the next screen starts, and the terminal has moved from 5001 to 5002.
		Screens.awaitStarted(bind);
		assertEquals("1", bindState("5002"));
		assertEquals("0", bindState("5001"));
	}

	@Test
	public void unknownOrMissingTerminalIsRefused() {
		CarSetNoActivity bind = openForTheUnboundCar();
		// With the field empty, the screen refuses synchronously, so the toast is read without a
		// wait.
		bind.findViewById(R.id.validate).performClick();
		assertEquals("请输入终端号", ShadowToast.getTextOfLatestToast());
		((EditText) bind.findViewById(R.id.edit_other_name)).setText("862100000000009");
		bind.findViewById(R.id.validate).performClick();
		// An unknown number reaches the server, and its refusal returns as a toast asynchronously.
		Screens.await("the server's note", () -> "终端号不存在，请核对后重新输入".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(bind).getNextStartedActivity());
		assertEquals("0", bindState("5002"));
	}

	@Test
	public void deletesTheCar() {
		CarSetNoActivity bind = openForTheUnboundCar();
		// This button deletes the car, and the server's copy no longer exists afterwards.
		bind.findViewById(R.id.unbundling).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		Screens.await("the deletion", () -> bind.isFinishing());
		assertNull(MyCarInfoFragmentTest.serverCar("13800000001", "5002"));
		// the screen has the app's cars reloaded 5 s after it finishes
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The cached list is reloaded asynchronously, and the car's absence is awaited.
		Screens.await("the app's cars reloaded", () -> appCar("5002") == null);
	}
}
