/*
 * Reuses OrderPayActivityTest's helpers to create an order for package 303 and opens its detail
 * through openOrderDetail. It checks that the detail screen shows the fee, order id, plate and
 * package name, plus the contract end date that the backend stored on that order.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class OrderDetailActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void showsTheOrder() {
		OrderPayActivity pay = OrderPayActivityTest.openPayment("303", "两年服务套餐");
		String orderId = OrderPayActivityTest.orderId(pay);
		pay.openOrderDetail(orderId);
		OrderDetailActivity detail = Screens.open(shadowOf(pay).getNextStartedActivity());
		TextView fee = (TextView) detail.findViewById(R.id.feeHtmlView);
		// The fee view fills only after the detail has loaded, so non-empty text marks the end of
		// the request. Every other field is read after this wait.
		Screens.await("the order", () -> fee.getText().length() > 0);
		assertEquals("支付金额：600元", fee.getText().toString());
		assertEquals(orderId, text(detail, R.id.orderIdView));
		assertEquals("京A12345", text(detail, R.id.plateView));
		assertEquals("两年服务套餐", text(detail, R.id.subjectView));
		// Compared with the value in the backend's own record of this order rather than a literal,
		// so the check follows whatever end date was stored.
		assertEquals(OrderPayActivityTest.order(orderId).get("serviceContractEndDate").getAsString(), text(detail, R.id.contractEndView));
	}

	private static String text(OrderDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}
}
