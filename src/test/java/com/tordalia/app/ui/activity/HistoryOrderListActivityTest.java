/*
 * Drives the order history screen through the app's own flows under Robolectric. One order is paid
 * through the payment screen and a second is left unpaid. History is then opened twice: once
 * directly for a different vehicle, and once by following the paid order's detail screen to its
 * car screen. Screens helpers start each activity from the intent its predecessor launched and
 * poll until a condition holds. The After hook pauses every screen and calls
 * setPaidForTest(false), so each test starts from that state.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class HistoryOrderListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
		com.alipay.sdk.app.k.setPaidForTest(false);
	}

	@Test
	public void listsThePaidOrdersOfTheCar() {
		OrderPayActivity pay = OrderPayActivityTest.openPayment("302", "一年服务套餐");
		String paid = OrderPayActivityTest.orderId(pay);
		// The flag is set just before this one click; the second order opened below is never
		// submitted, so only the first one can reach paymentStatus 1.
		com.alipay.sdk.app.k.setPaidForTest(true);
		pay.findViewById(R.id.payButton).performClick();
		OrderDetailActivity detail = Screens.open(Screens.awaitStarted(pay));
		// Polls the backend's record of this order until paymentStatus is "1", so the history read
		// later cannot be built while the order is still unpaid.
		Screens.await("the paid order", () -> "1".equals(OrderPayActivityTest.order(paid).get("paymentStatus").getAsString()));
		// another order, left unpaid
		OrderPayActivityTest.openPayment("301", "半年服务套餐");

		// A vehicle with no orders: the screen shows its error text with 暂无订单记录 instead of rows.
		HistoryOrderListActivity other = history("5002", "京B67890");
		TextView error = (TextView) other.findViewById(R.id.error_text);
		Screens.await("the empty history", () -> error.getVisibility() == View.VISIBLE);
		assertEquals("暂无订单记录", error.getText().toString());

		// the paid order's car, and its history
		Screens.await("the order", () -> "京A12345".equals(((TextView) detail.findViewById(R.id.plateView)).getText().toString()));
		detail.findViewById(R.id.payButton).performClick();
		CarSetHasActivity car = Screens.open(Screens.awaitStarted(detail));
		car.findViewById(R.id.actionbar_btn_bottom).performClick();
		HistoryOrderListActivity history = Screens.open(Screens.awaitStarted(car));
		ListView list = (ListView) history.findViewById(R.id.listView);
		// Polls for more than one row because the adapter also counts a footer; the count of 2
		// asserted next means exactly one order, so the unpaid one is left out.
		Screens.await("the orders", () -> list.getAdapter().getCount() > 1);
		// the footer follows the one paid order
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("一年服务套餐", ((TextView) row.findViewById(R.id.tv_order_subjectText)).getText().toString());
		assertEquals("320", ((TextView) row.findViewById(R.id.tv_order_fee)).getText().toString());
		assertEquals("京A12345", ((TextView) row.findViewById(R.id.tv_car_plate)).getText().toString());
		assertEquals("支付成功", ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
	}

	/** Opens the history as the car's service period screen does. */
	private static HistoryOrderListActivity history(String vehicleId, String lpno) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryOrderListActivity.class);
		intent.putExtra("lpno", lpno);
		intent.putExtra("vehicleId", vehicleId);
		return Screens.open(intent);
	}
}
