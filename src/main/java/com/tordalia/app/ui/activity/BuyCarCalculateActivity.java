/*
 * Lets a user estimate the cost of buying a car, either paid in full or with a loan, by posting
 * form inputs to a server and showing the figures it returns. onCreate reads a reference price
 * from the launching intent and turns it into a whole-number string in carPrice. It then binds the
 * views, fills the form with defaults and builds the two option dialogs. The radio groups switch
 * between the cash and loan layouts (paymentType) and pick a term in years (termYears). The
 * calculate button validates the form for the current type and posts either "paidInFull" or
 * "paidInLoan", and uiSuccess routes the reply by that same tag to the method that writes the
 * bean's fields into the result views.
 */
package com.tordalia.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.PaidInFullBean;
import com.tordalia.app.bean.PaidInLoanBean;
import com.tordalia.app.net.OFBaseBean;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionListDialog;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.app.utils.StringUtils2;

import java.util.List;

/**
 * Serves as the click listener for the toggle, the buttons and the choice rows, and as the
 * checked-change listener for both radio groups. Each handler tells its sources apart by comparing
 * references.
 */
public class BuyCarCalculateActivity extends BaseActivtiy implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener {

	private RadioGroup rgType;
	private RadioGroup rgTerm;
	private RadioButton rbDefault;

	private TextView tvType;

	private View vwLoan;// 贷款
	private View vwTermChoice;// 期限按钮
	private View vwRate1Choice;// 基准利率按钮
	private View vwCash;
	private ImageView ivDetailArrow;
	private View vwDetailToggle;
	private View vwDetailLayout;

	private EditText etPrice;
	private EditText etRate;
	private Button btnCalculate;
	private Button btnReset;
	TextView tvTerm;
	TextView tvRate1;

	// -----现金购车-----
	private TextView tvPurchaseTax;
	private TextView tvLpnoFee;
	private TextView tvCompulInsurance;
	private TextView tvCommerInsurance;
	private TextView tvAllCostCash;

	/**
	 * Whole-number price string taken from the intent, or empty when the extra cannot be parsed.
	 * resetForm copies it back into etPrice, and both requests send it alongside the possibly
	 * edited field text.
	 */
	private String carPrice = "";
	/**
	 * Term in years sent with each request. It is 5, 9 or 11 depending on rgTerm, and starts at 5
	 * to match rbTerm5, which resetForm checks.
	 */
	private int termYears = 5;

	/**
	 * A single Toast is reused for every validation message, so a new message replaces the text of
	 * the previous one instead of queuing another toast.
	 */
	private Toast toast;

	// -----汽车贷款-----
	private int paymentType;
	// 等额本息-------------------------
	private TextView tvEAllCost;
	private TextView tvEFirstCost;
	private TextView tvELoanCost;
	private TextView tvELoanMonths;
	private TextView tvEInstallment;
	private TextView tvEInterest;
	private TextView tvETotalPayment;
	// 等额本金
	private TextView tvDLoanCost;
	private TextView tvDLoanMonths;
	private TextView tvDFirstPay;
	private TextView tvDIncreasingRate;
	private TextView tvDTotalInterest;
	private TextView tvDTotalPayment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buycarcalc);
		Intent it = getIntent();
		// For an extra of "12.58", 12.58 × 10000 rounds to 125800, so carPrice becomes "125800". A
		// non-numeric extra leaves the field empty.
		try {
			// reference price is given in units of ten thousand
			carPrice = String.valueOf(Math.round(Float.valueOf(it.getStringExtra("CarReferPrice")) * 10000));
		} catch (NumberFormatException e) {
			carPrice = "";
			e.printStackTrace();
		}
    	
		setTitles(R.string.buycarcalc);
		mActionBar.applyDefaultStyle();

		// initViews must run before resetForm, which writes into the views it finds. initDialogs
		// must run before the user can pick the loan type, because that branch reads the dialogs'
		// option lists. Checking rbTerm5 inside resetForm can fire onCheckedChanged for rgTerm,
		// which sets termYears to 5.
		initViews();
		resetForm();
		initDialogs();
	}

	private void initViews() {
		rgType = (RadioGroup) findViewById(R.id.rgType);
		rgType.setOnCheckedChangeListener(this);
		rgTerm = (RadioGroup) findViewById(R.id.rgTerm);
		rgTerm.setOnCheckedChangeListener(this);
		rbDefault = (RadioButton) findViewById(R.id.rbTerm5);

		tvType = (TextView) findViewById(R.id.tvType);
		vwLoan = findViewById(R.id.vwLoan);

		vwTermChoice = findViewById(R.id.vwTermChoice);
		vwTermChoice.setOnClickListener(this);
		vwRate1Choice = findViewById(R.id.vwRate1Choice);
		vwRate1Choice.setOnClickListener(this);
		vwCash = findViewById(R.id.vwCash);

		vwDetailToggle = findViewById(R.id.vwDetailToggle);
		vwDetailToggle.setOnClickListener(this);
		vwDetailLayout = findViewById(R.id.vwDetailLayout);
		etPrice = (EditText) findViewById(R.id.etPriceText);
		etRate = (EditText) findViewById(R.id.etRateText);
		btnCalculate = (Button) findViewById(R.id.btnCalculate);
		btnCalculate.setOnClickListener(this);
		btnReset = (Button) findViewById(R.id.btnReset);
		btnReset.setOnClickListener(this);

		tvTerm = (TextView) findViewById(R.id.tvTermText);
		tvRate1 = (TextView) findViewById(R.id.tvRate1Text);
		tvPurchaseTax = (TextView) findViewById(R.id.tvPurchaseTax);
		tvLpnoFee = (TextView) findViewById(R.id.tvLpnoFee);
		tvCompulInsurance = (TextView) findViewById(R.id.tvCompulInsurance);
		tvCommerInsurance = (TextView) findViewById(R.id.tvCommerInsurance);
		tvAllCostCash = (TextView) findViewById(R.id.tvAllCostCash);

		tvEAllCost = (TextView) findViewById(R.id.tvEAllCost);
		tvEFirstCost = (TextView) findViewById(R.id.tvEFirstCost);
		tvELoanCost = (TextView) findViewById(R.id.tvELoanCost);
		tvELoanMonths = (TextView) findViewById(R.id.tvELoanMonths);
		tvEInstallment = (TextView) findViewById(R.id.tvEInstallment);
		tvEInterest = (TextView) findViewById(R.id.tvEInterest);
		tvETotalPayment = (TextView) findViewById(R.id.tvETotalPayment);

		tvDLoanCost = (TextView) findViewById(R.id.tvDLoanCost);
		tvDLoanMonths = (TextView) findViewById(R.id.tvDLoanMonths);
		tvDFirstPay = (TextView) findViewById(R.id.tvDFirstPay);
		tvDIncreasingRate = (TextView) findViewById(R.id.tvDIncreasingRate);
		tvDTotalInterest = (TextView) findViewById(R.id.tvDTotalInterest);
		tvDTotalPayment = (TextView) findViewById(R.id.tvDTotalPayment);

		ivDetailArrow = (ImageView) findViewById(R.id.ivDetailArrow);
		toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
	}

	/**
	 * Returns every result view to zero with its unit suffix, restores the price from carPrice,
	 * sets the rate field back to 9.98 and blanks the term and rate1 labels. It does not clear
	 * termValue or rate1Value, so only the blank labels show that no choice is set.
	 */
	private void resetForm() {
		rbDefault.setChecked(true);
		etPrice.setText(carPrice);
		tvTerm.setText("");
		tvRate1.setText("");
		etRate.setText("9.98");
		tvPurchaseTax.setText("0");
		tvLpnoFee.setText("0");
		tvCompulInsurance.setText("0");
		tvCommerInsurance.setText("0");
		tvAllCostCash.setText("0");

		tvEAllCost.setText("0");
		tvEFirstCost.setText("0");
		tvELoanCost.setText("0" + getString(R.string.buycarcalc_yuan));
		tvELoanMonths.setText("0" + getString(R.string.buycarcalc_month));
		tvEInstallment.setText("0" + getString(R.string.buycarcalc_yuan));
		tvEInterest.setText("0" + getString(R.string.buycarcalc_yuan));
		tvETotalPayment.setText("0" + getString(R.string.buycarcalc_yuan));

		tvDLoanCost.setText("0" + getString(R.string.buycarcalc_yuan));
		tvDLoanMonths.setText("0" + getString(R.string.buycarcalc_month));
		tvDFirstPay.setText("0" + getString(R.string.buycarcalc_yuan));
		// The decreasing-instalment field puts its prefix string before the amount, the same way
		// showPaidInLoanResult writes it.
		tvDIncreasingRate.setText(getString(R.string.buycarcalc_increasing) + "0" + getString(R.string.buycarcalc_yuan));
		tvDTotalInterest.setText("0" + getString(R.string.buycarcalc_yuan));
		tvDTotalPayment.setText("0" + getString(R.string.buycarcalc_yuan));
	}

	/**
	 * Returns true when the form must not be submitted: the price is blank, or
	 * StringUtils2.isNumber rejects it. A blank price still goes on to the number check, so its
	 * message can be followed by the second one.
	 */
	private boolean validateCashInput() {
		boolean isValuesNull = false;
		// price isn't blank.
		if (etPrice.getText().toString().trim().equals("")) {
			isValuesNull = true;
			toast.setText(getString(R.string.buycarcalc_price_empty));
			toast.show();
		}
		if (!StringUtils2.isNumber(etPrice.getText().toString().trim())) {
			toast.setText(getString(R.string.buycarcalc_str77));
			toast.show();
			return true;
		}
		return isValuesNull;
	}

	/**
	 * Returns true to block submission. It checks the price, its number format, the term label,
	 * the rate1 label and the rate field, in that order, and only the first failing check sets the
	 * toast text, which is shown at the end. Term and rate1 are judged by their labels, so after
	 * resetForm the user must choose from the dialogs again before a loan request can pass.
	 */
	private boolean validateLoanInput() {
		boolean isValuesNull = false;
		// price isn't blank.
		if (etPrice.getText().toString().trim().equals("")) {
			isValuesNull = true;
			toast.setText(getString(R.string.buycarcalc_price_empty));
		} else if(!StringUtils2.isNumber(etPrice.getText().toString().trim())){
			toast.setText(getString(R.string.buycarcalc_str77));
			toast.show();
			isValuesNull = true;
		}else {
			// term isn't blank.
			if (tvTerm.getText().toString().equals("")) {
				isValuesNull = true;
				toast.setText(getString(R.string.buycarcalc_term_empty));
			} else {
				// rate1 isn't blank.
				if (tvRate1.getText().toString().equals("")) {
					isValuesNull = true;
					toast.setText(getString(R.string.buycarcalc_rate1_empty));
				} else {
					// rate2 isn't blank.
					if (etRate.getText().toString().trim().equals("")) {
						isValuesNull = true;
						toast.setText(getString(R.string.buycarcalc_rate_empty));
					}
				}
			}
		}
		if (isValuesNull == true) {
			toast.show();
		}
		return isValuesNull;
	}

	private void requestPaidInFull() {
		// The tag "paidInFull" goes both to the progress HUD and to netPost, and uiSuccess matches
		// the reply by that same tag. PaidInFullBean.class tells netPost which bean type to
		// return.
		showProgressHUD("", "paidInFull");
		netPost("paidInFull", PackagePostData.paidInFull(etPrice.getText().toString().trim(), carPrice, String.valueOf(termYears)), PaidInFullBean.class);
	}

	private void requestPaidInLoan() {
		showProgressHUD("", "paidInLoan");
		// termValue and rate1Value are the option codes chosen in the dialogs, "1" to "9" for the
		// loan period in years and "1" to "5" for the down payment; they stay null until a loan type
		// is picked or a dialog option is chosen.
		netPost("paidInLoan", PackagePostData.paidInLoan(etPrice.getText().toString().trim(), carPrice, rate1Value, termValue, etRate.getText().toString().trim(),
				String.valueOf(termYears)), PaidInLoanBean.class);
	}

	/**
	 * Dispatches on the thread tag set in requestPaidInFull or requestPaidInLoan. A reply carrying
	 * any other tag leaves the views unchanged.
	 */
	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if(netMessage.threadName.equals("paidInFull")){
			showPaidInFullResult(netMessage.responsebean);
		}else if(netMessage.threadName.equals("paidInLoan")){
			showPaidInLoanResult(netMessage.responsebean);
		}
	}

	private void showPaidInFullResult(OFBaseBean ofNetMessage) {
		// The cast holds because the bean class passed to netPost for this tag is PaidInFullBean.
		PaidInFullBean paidInFullBean = (PaidInFullBean) ofNetMessage;
		tvPurchaseTax.setText(paidInFullBean.detail.purchaseTax);
		tvLpnoFee.setText(paidInFullBean.detail.lpnoFee);
	    tvCompulInsurance.setText(paidInFullBean.detail.compulInsurance);
		tvCommerInsurance.setText(paidInFullBean.detail.commerInsurance);
		tvAllCostCash.setText(paidInFullBean.detail.allCost);
	}

	/**
	 * Writes the shared tax and insurance rows, then the equal-instalment block, then the
	 * decreasing-instalment block, giving each amount its yuan or month suffix as resetForm does.
	 * tvAllCostCash is not touched here. The overall loan cost goes to tvEAllCost and is read from
	 * detail rather than from equalInstalment.
	 */
	private void showPaidInLoanResult(OFBaseBean ofNetMessage) {
		PaidInLoanBean paidInLoanResultBean = (PaidInLoanBean) ofNetMessage;
		tvPurchaseTax.setText(paidInLoanResultBean.detail.purchaseTax);
		tvLpnoFee.setText(paidInLoanResultBean.detail.lpnoFee);
		tvCompulInsurance.setText(paidInLoanResultBean.detail.compulInsurance);
		tvCommerInsurance.setText(paidInLoanResultBean.detail.commerInsurance);
		tvEAllCost.setText(paidInLoanResultBean.detail.equaAllCost);
		tvEFirstCost.setText(paidInLoanResultBean.detail.firstCost);
		PaidInLoanBean.EqualInstalment equalInstalment = paidInLoanResultBean.detail.equalInstalment;
		tvELoanCost.setText(equalInstalment.loanCost + getString(R.string.buycarcalc_yuan));
		tvELoanMonths.setText(equalInstalment.loanMonths + getString(R.string.buycarcalc_month));
		tvEInstallment.setText(equalInstalment.costPerMonth + getString(R.string.buycarcalc_yuan));
		tvEInterest.setText(equalInstalment.allInterest + getString(R.string.buycarcalc_yuan));
		tvETotalPayment.setText(equalInstalment.loanAndInterest + getString(R.string.buycarcalc_yuan));

		PaidInLoanBean.DecreaseInstalment decreaseInstalment = paidInLoanResultBean.detail.decreaseInstalment;
		tvDLoanCost.setText(decreaseInstalment.loanCost + getString(R.string.buycarcalc_yuan));
		tvDLoanMonths.setText(decreaseInstalment.loanMonths + getString(R.string.buycarcalc_month));
		tvDFirstPay.setText(decreaseInstalment.firstMonthCost + getString(R.string.buycarcalc_yuan));
		tvDIncreasingRate.setText(getString(R.string.buycarcalc_increasing) + decreaseInstalment.decCostPerMonth + getString(R.string.buycarcalc_yuan));
		tvDTotalInterest.setText(decreaseInstalment.allInterest + getString(R.string.buycarcalc_yuan));
		tvDTotalPayment.setText(decreaseInstalment.loanAndInterest + getString(R.string.buycarcalc_yuan));
	}

	/**
	 * Both dialogs are built once in initDialogs, and each holds the option list that the loan
	 * branch of onCheckedChanged reads from.
	 */
	private OptionListDialog termDialog, rate1Dialog;

	/**
	 * Fills termDialog with nine options coded "1" to "9" and rate1Dialog with five options coded
	 * "1" to "5", added in order so list index i holds code i+1. Each dialog gets a listener
	 * constructed with this activity.
	 */
	private void initDialogs() {
		termDialog = new OptionListDialog(this);
		termDialog.setTitleText(getString(R.string.buycarcalc_str12));
		List<OptionItem> termOptionList = termDialog.getOptions();
		OptionItem optionItem = new OptionItem();
		optionItem.code = "1";
		optionItem.name = getString(R.string.buycarcalc_oneyear);
		termOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "2";
		optionItem.name = getString(R.string.buycarcalc_twoyear);
		termOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "3";
		optionItem.name = getString(R.string.buycarcalc_threeyear);
		termOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "4";
		optionItem.name = getString(R.string.buycarcalc_fouryear);
		termOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "5";
		optionItem.name = getString(R.string.buycarcalc_fiveyear);
		termOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "6";
		optionItem.name = getString(R.string.buycarcalc_sixyear);
		termOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "7";
		optionItem.name = getString(R.string.buycarcalc_sevenyear);
		termOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "8";
		optionItem.name = getString(R.string.buycarcalc_eightyear);
		termOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "9";
		optionItem.name = getString(R.string.buycarcalc_nineyear);
		termOptionList.add(optionItem);
		termDialog.setListener(new BuyCarCalcSelectListener(this));

		rate1Dialog = new OptionListDialog(this);
		rate1Dialog.setTitleText(getString(R.string.buycarcalc_str13));
		List<OptionItem> rateOptionList = rate1Dialog.getOptions();
		optionItem = new OptionItem();
		optionItem.code = "1";
		optionItem.name =getString(R.string.buycarcalc_str14);
		rateOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "2";
		optionItem.name = getString(R.string.buycarcalc_str15);
		rateOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "3";
		optionItem.name = getString(R.string.buycarcalc_str16);
		rateOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "4";
		optionItem.name =getString(R.string.buycarcalc_str17);
		rateOptionList.add(optionItem);
		optionItem = new OptionItem();
		optionItem.code = "5";
		optionItem.name = getString(R.string.buycarcalc_str18);
		rateOptionList.add(optionItem);
		rate1Dialog.setListener(new BuyCarCalcSecondSelectListener(this));
	}

	/**
	 * Option codes sent with the loan request. The loan branch of onCheckedChanged sets both of
	 * them.
	 */
	String termValue;
	String rate1Value;

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Changing the purchase type first resets the whole form, so figures from the other type
		// do not remain on screen.
		if (group == rgType) {
			resetForm();
			if (checkedId == R.id.rbTypeCash) {
				paymentType = 0;
				tvType.setBackgroundResource(R.drawable.bkg_buycarcalc_type_a);
				// The padding is applied again after each background change because setting a
				// background drawable can replace the view's padding with the drawable's own.
				tvType.setPadding(StringUtils.dip2px(this, 10.0F), 0, 0, 0);
				rgTerm.setBackgroundResource(R.drawable.bkg_buycarcalc_term_a);
				vwLoan.setVisibility(View.GONE);
				vwCash.setVisibility(View.VISIBLE);
				vwDetailToggle.setVisibility(View.GONE);
				vwDetailLayout.setVisibility(View.GONE);
			} else {
				paymentType = 1;
				tvType.setBackgroundResource(R.drawable.bkg_buycarcalc_type_b);
				tvType.setPadding(StringUtils.dip2px(this, 10.0F), 0, 0, 0);
				rgTerm.setBackgroundResource(R.drawable.bkg_buycarcalc_term_b);
				vwLoan.setVisibility(View.VISIBLE);
				vwCash.setVisibility(View.GONE);
				vwDetailToggle.setVisibility(View.VISIBLE);
				vwDetailLayout.setVisibility(View.GONE);

				// preselect the third option of each dialog
				OptionItem optionItem = termDialog.getOptions().get(2);
				if (optionItem != null) {
					tvTerm.setText(optionItem.name);
					termValue =  optionItem.code;
				}
				OptionItem optionItem2 = rate1Dialog.getOptions().get(2);
				if (optionItem2 != null) {
					tvRate1.setText(optionItem2.name);
					rate1Value =  optionItem2.code;
				}
			}
		} else if (group == rgTerm) {
			// Any checked id other than rbTerm5 or rbTerm9 maps to 11 years.
			if (checkedId == R.id.rbTerm5) {
				termYears = 5;
			} else if (checkedId == R.id.rbTerm9) {
				termYears = 9;
			} else {
				termYears = 11;
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v == vwDetailToggle) {
			// isShown also requires the view's ancestors to be visible. The arrow image is
			// switched together with the layout, so it points down when the layout is closed and
			// up when it is open.
			if (vwDetailLayout.isShown()) {
				ivDetailArrow.setImageResource(R.drawable.arrow_gray_down);
				vwDetailLayout.setVisibility(View.GONE);
			} else {
				ivDetailArrow.setImageResource(R.drawable.arrow_gray_up);
				vwDetailLayout.setVisibility(View.VISIBLE);
			}
		} else if (v == btnCalculate) {
			// paymentType picks the validator. Each validator returns true to block, so a request
			// goes out only after its validator passes.
			if (paymentType == 0) {
				if(!validateCashInput()){
					requestPaidInFull();
				}
			} else {
				if(!validateLoanInput()){
					requestPaidInLoan();
				}
			}
		} else if (v == btnReset) {
			resetForm();
		} else if (v == vwTermChoice) {
			// The dialogs only open here. What a choice changes is decided by the listeners set in
			// initDialogs.
			termDialog.show();
		} else if (v == vwRate1Choice) {
			rate1Dialog.show();
		}
	}

}
