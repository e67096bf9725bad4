/*
 * Drives the insurance renewal quote screen for a signed-in user. The test picks a start date and
 * a seat count, enters the car's price, asks for a quote, ticks covers and reads the totals, then
 * opens an insurer's page from the action bar. open() waits for companyDialog to be set, because
 * the insurer list it holds is needed when the bottom button is pressed. The second test checks
 * that a quote without a start date never reaches the backend.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.box.InsureWebActivityTest;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class RenewalCalculationActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	private static RenewalCalculationActivity open() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		RenewalCalculationActivity renewal = Screens.open(new Intent(main, RenewalCalculationActivity.class));
		Screens.await("the insurers", () -> renewal.companyDialog != null);
		return renewal;
	}

	private static String text(RenewalCalculationActivity renewal, int id) {
		return ((TextView) renewal.findViewById(id)).getText().toString();
	}

	@Test
	public void quotesTheTickedCoversAndOpensAnInsurer() {
		RenewalCalculationActivity renewal = open();
		// today as the start date, five seats, a car of 150,000 yuan
		renewal.findViewById(R.id.footer_button).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		renewal.findViewById(R.id.period_button).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView)).performItemClick(null, 0, 0);
		assertEquals("5座", text(renewal, R.id.for_companyEdit));
		((TextView) renewal.findViewById(R.id.remarkEdit)).setText("150000");
		// The quote comes back from the server, so the test waits for the vehicle-loss amount to
		// be non-empty before reading the three figures.
		renewal.findViewById(R.id.calculateButton).performClick();
		Screens.await("the quote", () -> text(renewal, R.id.textView_vehicleLossAmount).length() > 0);
		assertEquals("2459", text(renewal, R.id.textView_vehicleLossAmount));
		assertEquals("20万", text(renewal, R.id.textView_thirdPartyPeriod));
		assertEquals("950", text(renewal, R.id.textView_compulsoryAmount));
		((CheckBox) renewal.findViewById(R.id.checkBox_vehicleLoss)).setChecked(true);
		((CheckBox) renewal.findViewById(R.id.checkBox_vehicleLossNonComp)).setChecked(true);
		// 2459 and 15 % of it without deductible, then the compulsory 950
		assertEquals("2828", text(renewal, R.id.textView_totalAmount));
		// The non-deductible share is 2459 × 0.15 = 368.85, so the ticked total is 2827.85, shown
		// as 2828. Adding the compulsory 950 gives 3778. Ticking the boxes alone must update both
		// totals, with no further button press.
		assertEquals("3778", text(renewal, R.id.textView_grandTotal));

		renewal.mActionBar.getBottomButton().performClick();
		AlertDialog insurers = ShadowAlertDialog.getLatestAlertDialog();
		// clickOnItem(1) picks the second insurer in the dialog. The loaded address must equal the
		// insurer path as the backend builds it.
		shadowOf(insurers).clickOnItem(1);
		assertEquals(StandInApplication.backend.url("/html/insurer/picc"), InsureWebActivityTest.loaded(renewal));
	}

	@Test
	public void aQuoteNeedsItsStartDate() {
		RenewalCalculationActivity renewal = open();
		((TextView) renewal.findViewById(R.id.remarkEdit)).setText("150000");
		renewal.findViewById(R.id.calculateButton).performClick();
		// With a price but no start date, pressing calculate only shows this toast, and the
		// backend counts no renewalCalculation request.
		assertEquals("请选择起保日期", ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandInApplication.backend.received("renewalCalculation"));
	}
}
