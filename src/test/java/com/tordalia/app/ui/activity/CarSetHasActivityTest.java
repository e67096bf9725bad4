package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CarSetHasActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void showsTheServicePeriodAndUnbindsTheTerminal() {
		CarBindActivity list = CarBindActivityTest.open(2);
		CarSetHasActivity has = CarBindActivityTest.pick(list, 0);
		// The period loads asynchronously, so the test waits for the start date before reading the
		// other two fields.
		Screens.await("the service period", () -> "2026-01-01".equals(((TextView) has.findViewById(R.id.startDate)).getText().toString()));
		// From 2026-01-01 to 2027-01-01 the screen shows a period of 12个月.
		assertEquals("12个月", ((TextView) has.findViewById(R.id.period)).getText().toString());
		assertEquals("2027-01-01", ((TextView) has.findViewById(R.id.endDate)).getText().toString());
		has.findViewById(R.id.carUnbind).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// Confirming the unbind starts CarSetNoActivity for the same car.
		Intent next = Screens.awaitStarted(has);
		assertEquals(CarSetNoActivity.class.getName(), next.getComponent().getClassName());
		// The backend store now holds isBind 0 for the first car.
		assertEquals(0, StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject().get("isBind").getAsInt());
		Screens.open(next);
		// Once the next screen has opened, the list's first row renders as unbound; getView is
		// called without a parent here.
		assertEquals("未绑定", ((TextView) list.vehicleAdapter.getView(0, null, null).findViewById(R.id.bind_state_view)).getText().toString());
	}

	@Test
	public void opensFromTheBoxForTheOnlyCar() {
		// Removing the second car leaves the user with exactly one.
		StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").remove(1);
		MainTabActivity main = Screens.home("13800000001", "123456");
		// The box handler is called directly with a null view, so it must not read its argument.
		main.onClickBox(null);
		ServiceForFriendActivity box = Screens.open(Screens.awaitStarted(main));
		Screens.await("the car", () -> box.vehicleAdapter.getCount() == 1);
		// With a single car, the online booking entry opens that car's bound screen directly.
		box.onLineBook(null);
		CarSetHasActivity has = Screens.open(Screens.awaitStarted(box));
		assertEquals("我的速腾", ((TextView) has.findViewById(R.id.carplate)).getText().toString());
		Screens.await("the service period", () -> "2027-01-01".equals(((TextView) has.findViewById(R.id.endDate)).getText().toString()));
	}

	@Test
	public void renewOpensTheCarsServicePackages() {
		CarSetHasActivity has = CarBindActivityTest.pick(CarBindActivityTest.open(2), 0);
		// The renew button stays hidden until the screen has loaded, so the click waits for it to
		// become visible.
		Screens.await("the renew button", () -> has.findViewById(R.id.operationAction).getVisibility() == android.view.View.VISIBLE);
		has.findViewById(R.id.operationAction).performClick();
		Intent next = Screens.awaitStarted(has);
		assertEquals(PaymentPackageListActivity.class.getName(), next.getComponent().getClassName());
		// The package list receives the car's id, "5001", as vehicleId.
		assertEquals("5001", next.getStringExtra("vehicleId"));
	}

	@Test
	public void renewIsRefusedWhileTheContractRunsMoreThanAYear() {
		// Moving the contract end to 2099 is enough for the renew tap to be refused.
		StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject().addProperty("contractEndDate", "2099-01-01");
		CarSetHasActivity has = CarBindActivityTest.pick(CarBindActivityTest.open(2), 0);
		Screens.await("the renew button", () -> has.findViewById(R.id.operationAction).getVisibility() == android.view.View.VISIBLE);
		has.findViewById(R.id.operationAction).performClick();
		assertEquals("当前服务仍在有效期内", ShadowToast.getTextOfLatestToast());
		// A refused renew starts no activity.
		assertNull(shadowOf(has).getNextStartedActivity());
	}
}
