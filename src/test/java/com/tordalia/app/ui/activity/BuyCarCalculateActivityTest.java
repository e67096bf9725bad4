/*
 * Tests the purchase calculator, opened from a style's detail sheet with the dealer's price filled
 * in. It works out the cash total and then the loan figures, and it refuses a price that is not a
 * number.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class BuyCarCalculateActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The calculator as 意向购车 on 速腾's first style opens it, with the dealer's price. */
	static BuyCarCalculateActivity calculator() {
		VehicleStyleDetailActivity sheet = VehicleStyleDetailActivityTest.sheet();
		sheet.findViewById(R.id.actionbar_btn_bottom).performClick();
		return Screens.open(Screens.awaitStarted(sheet));
	}

	static String text(BuyCarCalculateActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void worksOutTheCostInCashAndOnALoan() {
		BuyCarCalculateActivity screen = calculator();
		assertEquals("165000", text(screen, R.id.etPriceText));
		screen.findViewById(R.id.btnCalculate).performClick();
		Screens.await("the cash cost", () -> !"0".equals(text(screen, R.id.tvAllCostCash)));
		// tax 165000 / 1.17 * 10%, 500 for the plates, 950 compulsory and 1270 + 459 + 1.088% + 120 + 0.49% commercial
		assertEquals("14103", text(screen, R.id.tvPurchaseTax));
		assertEquals("4453", text(screen, R.id.tvCommerInsurance));
		// 165000 + 14102.56 + 500 + 950 + 4452.7 = 185005.26, so the total is 185005; adding the
		// rounded 14103 and 4453 instead would give 185006.
		assertEquals("185005", text(screen, R.id.tvAllCostCash));
		screen.findViewById(R.id.rbTypeLoan).performClick();
		// three years, 40% down at 9.98% a year
		assertEquals("3年", text(screen, R.id.tvTermText));
		screen.findViewById(R.id.btnCalculate).performClick();
		Screens.await("the loan cost", () -> !"0".equals(text(screen, R.id.tvEFirstCost)));
		// The loan is the 60% not paid down: 165000 × 0.6 = 99000.
		assertEquals("99000元", text(screen, R.id.tvELoanCost));
		assertEquals("36个月", text(screen, R.id.tvELoanMonths));
		// 99000 at 9.98% / 12 a month over 36 months repays about 3193.5 a month, shown as 3194.
		assertEquals("3194元", text(screen, R.id.tvEInstallment));
		// The first payment is the cash total less the loan: 185005 − 99000 = 86005. That is the
		// 66000 down payment plus 20005 of tax, plates and insurance.
		assertEquals("86005", text(screen, R.id.tvEFirstCost));
	}

	@Test
	public void aPriceThatIsNoNumberIsNotSent() {
		BuyCarCalculateActivity screen = calculator();
		((EditText) screen.findViewById(R.id.etPriceText)).setText("十六万");
		screen.findViewById(R.id.btnCalculate).performClick();
		assertEquals(screen.getString(R.string.buycarcalc_str77), ShadowToast.getTextOfLatestToast());
		// The cash total stays at its initial 0, so nothing was computed for the bad price.
		assertEquals("0", text(screen, R.id.tvAllCostCash));
	}
}
