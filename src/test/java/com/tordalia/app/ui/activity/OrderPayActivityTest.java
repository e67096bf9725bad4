/*
 * Tests OrderPayActivity with both payment plugins. openPayment signs in and opens the screen with
 * the extras the package list would pass, then waits until the server-created order id is shown.
 * order and contractEnd read the backend's per-user JSON so tests can check payment status,
 * payment system and the car's contract end date. Each test first pays with the plugin's paid flag
 * off and expects a new order to replace the cancelled one. It then flips the flag and expects the
 * detail screen to open for the second order. Both flags are static, so pause resets them after
 * every test.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.unionpay.uppay.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class OrderPayActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
		com.alipay.sdk.app.k.setPaidForTest(false);
		PayActivity.setPaidForTest(false);
	}

	/** Signs in and opens the payment of a package for the first car, as the package list does; waits for its order. */
	static OrderPayActivity openPayment(String packageId, String packageName) {
		Screens.home("13800000001", "123456");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class);
		intent.putExtra("packageId", packageId);
		intent.putExtra("packageName", packageName);
		intent.putExtra("orderContractEndDate", "");
		intent.putExtra("vehicleId", "5001");
		intent.putExtra("lpno", "京A12345");
		OrderPayActivity pay = Screens.open(intent);
		// The order id field starts empty and is filled once the server answers, so a non-empty id
		// means the order exists.
		Screens.await("the order", () -> orderId(pay).length() > 0);
		return pay;
	}

	static String orderId(OrderPayActivity pay) {
		return ((TextView) pay.findViewById(R.id.orderIdView)).getText().toString();
	}

	/** The order as the stand-in keeps it. */
	static JsonObject order(String orderId) {
		// Linear scan of the user's orders array. It returns null when no order has that id, so a
		// caller chaining get() fails with a NullPointerException for an unknown id.
		for (JsonElement e : StandInApplication.backend.store.user("13800000001").getAsJsonArray("orders")) {
			if (e.getAsJsonObject().get("orderId").getAsString().equals(orderId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static String contractEnd() {
		// Reads the first car's contract end date. The alipay test compares it before and after to
		// show that only a paid order moves it.
		return StandInApplication.backend.store.user("13800000001").getAsJsonArray("cars").get(0).getAsJsonObject()
				.get("contractEndDate").getAsString();
	}

	@Test
	public void alipayUnpaidKeepsTheOrderUnpaidAndPaidConfirmsItAndOpensItsDetail() {
		String end = contractEnd();
		OrderPayActivity pay = openPayment("302", "一年服务套餐");
		String first = orderId(pay);
		assertEquals("320", ((TextView) pay.findViewById(R.id.feeView)).getText().toString());

		pay.findViewById(R.id.payButton).performClick();
		// A failed payment makes the screen create a fresh order, so a change in the shown id
		// signals that the failure was handled. The first order then reaches paymentStatus 3, the
		// value the wait calls cancelled.
		Screens.await("a new order", () -> !first.equals(orderId(pay)));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		Screens.await("the cancelled order", () -> "3".equals(order(first).get("paymentStatus").getAsString()));
		assertEquals("alipay", order(first).get("paymentSystem").getAsString());
		// The unpaid attempt leaves the car's contract end date untouched and starts no activity.
		assertEquals(end, contractEnd());
		assertNull(shadowOf(pay).getNextStartedActivity());

		String second = orderId(pay);
		com.alipay.sdk.app.k.setPaidForTest(true);
		pay.findViewById(R.id.payButton).performClick();
		// awaitStarted returns the intent the screen starts after the paid click. It must be the
		// detail of the second order, not of the first.
		Intent detail = Screens.awaitStarted(pay);
		assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(second, detail.getStringExtra("orderId"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		Screens.await("the paid order", () -> "1".equals(order(second).get("paymentStatus").getAsString()));
		// Paying moves the car's contract end date, and the paid order records that same new date
		// as its serviceContractEndDate.
		assertNotEquals(end, contractEnd());
		assertEquals(contractEnd(), order(second).get("serviceContractEndDate").getAsString());
	}

	@Test
	public void unionPayCancelledKeepsTheOrderUnpaidAndPaidOpensItsDetail() {
		OrderPayActivity pay = openPayment("301", "半年服务套餐");
		// alternatePayRow switches to the other plugin before any payment; the paid order later
		// records unipay as its payment system.
		pay.findViewById(R.id.alternatePayRow).performClick();
		String first = orderId(pay);

		pay.findViewById(R.id.payButton).performClick();
		// The plugin has to be run and its result returned before the screen reacts, so the cancel
		// toast is checked only after payInPlugin.
		payInPlugin(pay);
		assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
		Screens.await("a new order", () -> !first.equals(orderId(pay)));
		Screens.await("the cancelled order", () -> "3".equals(order(first).get("paymentStatus").getAsString()));
		assertNull(shadowOf(pay).getNextStartedActivity());

		String second = orderId(pay);
		PayActivity.setPaidForTest(true);
		pay.findViewById(R.id.payButton).performClick();
		payInPlugin(pay);
		Intent detail = Screens.awaitStarted(pay);
		assertEquals(second, detail.getStringExtra("orderId"));
		Screens.await("the paid order", () -> "1".equals(order(second).get("paymentStatus").getAsString()));
		assertEquals("unipay", order(second).get("paymentSystem").getAsString());
	}

	/** Opens the UnionPay plugin that the screen starts for the server's transaction, and hands its result back. */
	private static void payInPlugin(OrderPayActivity pay) {
		Intent plugin = Screens.awaitStarted(pay);
		// The tn extra is the order id prefixed with UP. It is compared with the id shown at this
		// moment, before a cancelled payment replaces the order.
		assertEquals("UP" + orderId(pay), plugin.getStringExtra("tn"));
		PayActivity screen = Screens.open(plugin);
		// The test opens the plugin screen itself, so its result code and data are fed back to
		// OrderPayActivity as if the plugin had returned them.
		shadowOf(pay).receiveResult(plugin, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}
}
