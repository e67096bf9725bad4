/*
 * Covers two ways into PaymentPackageListActivity: the home payment tile for the first car, and
 * the overdue reminder shown at sign-in. The first test loads three packages and checks the second
 * row's price. It then checks every extra that a row click passes to OrderPayActivity. The second
 * test removes the first car from the backend before signing in, so the reminder is raised for car
 * 5002.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.bean.OrderPaymentPackageListBean.PackageInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class PaymentPackageListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void homePaymentListsThePackagesAndOpensPaymentForOne() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		main.findViewById(R.id.home_payment).performClick();
		// The home click starts the list later, so its intent is awaited rather than read at once.
		PaymentPackageListActivity list = Screens.open(Screens.awaitStarted(main));
		assertEquals("服务有效期至京A12345，请及时续费", ((TextView) list.findViewById(R.id.labelView)).getText().toString());
		ListView packages = (ListView) list.findViewById(R.id.packageListView);
		Screens.await("the packages", () -> packages.getAdapter().getCount() == 3);
		// getView builds row 1 with no recycled view, so the price comes straight from the
		// adapter's item at that position.
		TextView price = (TextView) packages.getAdapter().getView(1, null, packages).findViewById(R.id.price_textView);
		assertEquals("320元", price.getText().toString());

		packages.performItemClick(null, 1, 1);
		Intent pay = shadowOf(list).getNextStartedActivity();
		assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
		PackageInfo year = (PackageInfo) packages.getAdapter().getItem(1);
		assertEquals("302", pay.getStringExtra("packageId"));
		assertEquals("一年服务套餐", pay.getStringExtra("packageName"));
		// orderContractEndDate is read back from the package item in the adapter instead of a
		// literal, since it belongs to that package.
		assertEquals(year.orderContractEndDate, pay.getStringExtra("orderContractEndDate"));
		assertEquals("5001", pay.getStringExtra("vehicleId"));
		assertEquals("京A12345", pay.getStringExtra("lpno"));
	}

	@Test
	public void anOverdueCarsReminderOpensItsPackages() {
		// the user's unbound car, whose service is overdue, comes first
		StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").remove(0);
		// Signs in through LoginActivityTest.signIn and opens the main screen it starts. The
		// removal above must come first so the car list loaded at sign-in begins with car 5002.
		MainTabActivity main = Screens.open(Screens.awaitStarted(LoginActivityTest.signIn("13800000001", "123456")));
		// messageDialog stays null until the reminder is built, hence the null check inside the
		// wait.
		Screens.await("the reminder", () -> main.messageDialog != null && main.messageDialog.isShowing());
		main.messageDialog.getConfirmButton().performClick();
		Intent next = Screens.awaitStarted(main);
		assertEquals(PaymentPackageListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("5002", next.getStringExtra("vehicleId"));
	}
}
