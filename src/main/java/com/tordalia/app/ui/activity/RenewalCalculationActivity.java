/*
 * Runs the vehicle insurance renewal quote screen: it shows the premium for each cover and keeps a
 * running total as covers are ticked or their levels change. onCreate binds the views, sets up one
 * shared option dialog and starts a request for the insurance company list; that response builds a
 * company picker dialog. A "renewalCalculation" response goes through uiSuccess to
 * showCalculation, which fills the option lists, labels and amount views and stores the
 * non-compensation rates. It then calls recalculateTotal, which every later tick or edit also
 * reaches, to add up the ticked amounts into the subtotal and grand total views.
 */
package com.tordalia.app.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.app.R;
import com.tordalia.app.bean.InsuranceBean;
import com.tordalia.app.bean.RenewalCalcultaionResultBean;
import com.tordalia.app.bean.RenewalCalcultaionResultBean.AdditionInsurance;
import com.tordalia.app.bean.RenewalCalcultaionResultBean.ArrayMeta;
import com.tordalia.app.bean.RenewalCalcultaionResultBean.BaseInsurance;
import com.tordalia.app.bean.RenewalCalcultaionResultBean.NonCompensationInsurance;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.dialog.OptionItem;
import com.tordalia.app.ui.dialog.OptionListDialog;
import com.tordalia.app.utils.AppUtils;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.oxygen.picker.DateTimePicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the click listener for the six option buttons and the tick listener for
 * the base and non-compensation boxes; the other widgets get separate listener objects.
 */
public class RenewalCalculationActivity extends BaseActivtiy implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	CheckBox checkBoxThirdParty, checkBoxVehicleLoss, checkBoxDriverSeat, checkBoxPassengerSeat, checkBoxAgainstTheft, checkBoxBreakage, checkBoxBodyScratch, checkBoxCombustion, checkBoxWadingLoss, checkBoxStopLoss, checkBoxThirdPartyNonComp, checkBoxVehicleLossNonComp,
			checkBoxDriverSeatNonComp, checkBoxPassengerSeatNonComp, checkBoxAgainstTheftNonComp, checkBoxAdditionNonComp;
	TextView thirdPartyAmountView, vehicleLossAmountView, driverSeatAmountView, passengerSeatAmountView, againstTheftAmountView, breakageAmountView, bodyScratchAmountView, combustionAmountView, wadingLossAmountView, stopLossAmountView, thirdPartyNonCompAmountView,
			vehicleLossNonCompAmountView, driverSeatNonCompAmountView, passengerSeatNonCompAmountView, againstTheftNonCompAmountView, additionNonCompAmountView, totalAmountView, compulsoryAmountView, grandTotalView;
	TextView thirdPartyLabel, breakageLabel, bodyScratchLabel, driverSeatLabel, passengerSeatLabel;
	Button periodButton, thirdPartyButton, breakageButton, bodyScratchButton, driverSeatButton, passengerSeatButton;
	EditText combustionEdit, stopLossEdit, priceEdit, remarkEdit;

	String vehicleModel;
	String vehicleCode;
	String plateNumber;
	Button calculateButton, companyButton, footerButton;
	/**
	 * These are static, so they are shared by every instance of the activity, and each
	 * showCalculation call overwrites them.
	 */
	protected static String thirdPartyRate, driverSeatRate, passengerSeatRate;
	protected static double additionRate;
	DateTimePicker netHelper2;
	LinearLayout companyLayout;
	EditText companyEdit;
	/**
	 * The two counts are copied from their edit fields on every recalculateTotal; the other three
	 * strings come from the last calculation response.
	 */
	String combustionCount, stopLossCount, combustionAmount, wadingLossAmount, stopLossRate;
	List<OptionItem> thirdPartyItems = new ArrayList<OptionItem>();
	List<OptionItem> breakageItems = new ArrayList<OptionItem>();
	List<OptionItem> bodyScratchItems = new ArrayList<OptionItem>();
	List<OptionItem> driverSeatItems = new ArrayList<OptionItem>();
	List<OptionItem> passengerSeatItems = new ArrayList<OptionItem>();
	private List<OptionItem> periodItems = new ArrayList<OptionItem>();
	/**
	 * After recalculateTotal this holds the grand total, which includes the compulsory amount, not
	 * the subtotal shown in totalAmountView.
	 */
	private int totalPremium;
	/**
	 * Formats with no fraction digits, using DecimalFormat's default HALF_EVEN rounding: 150.0
	 * gives "150", 12.5 gives "12", 13.5 gives "14".
	 */
	DecimalFormat priceFormatter = new DecimalFormat("########0");
	/**
	 * One dialog serves all six option buttons; onClick replaces its options and listener before
	 * each show.
	 */
	private OptionListDialog selectionDialog;
	Dialog companyDialog;;
	String[] companyNames;
	InsuranceBean insuranceBean;

	/**
	 * Returns the view's integer only when the box is ticked; an unticked box, empty text or a
	 * non-integer such as "12.5" all give 0 because the parse error is swallowed.
	 */
	private int getCheckedAmount(CheckBox checkBox, TextView amountView) {
		try {
			if (checkBox.isChecked()) {
				return Integer.parseInt(amountView.getText().toString());
			}
		} catch (NumberFormatException e) {
		}

		return 0;
	}

	/**
	 * True for null and for text that is empty after trimming, so "  " counts as blank.
	 */
	public static boolean isBlank(String text) {
		return text == null || text.trim().equals("");
	}

	/**
	 * The thread name "appInsuranceCompanyList" is the key that uiSuccess and uiError match to
	 * route the response.
	 */
	private void requestInsuranceCompanies() {
		this.showProgressHUD("", "appInsuranceCompanyList"); //$NON-NLS-1$
		this.netPost("appInsuranceCompanyList", PackagePostData.appInsuranceCompanyList(), InsuranceBean.class); //$NON-NLS-1$
	}

	/**
	 * Each row of the response's two-dimensional array becomes one item: column 0 is the code and
	 * column 1 is the name. Every row must therefore have at least two entries. An empty array
	 * gives an empty list.
	 */
	protected List<OptionItem> toSelectItems(ArrayMeta arrayMeta) {
		List<OptionItem> items = new ArrayList<OptionItem>();

		OptionItem item;
		for (int i = 0; i < arrayMeta.value.length; i++) {
			item = new OptionItem();
			item.code = arrayMeta.value[i][0];
			item.name = arrayMeta.value[i][1];
			items.add(item);
		}

		return items;
	}

	/**
	 * Pairs the first three strings of the renewal_periods resource with the values "5", "8" and
	 * "11", so the array needs at least three entries. It appends to periodItems, so each extra
	 * call would add three duplicates.
	 */
	protected void initPeriodItems() {
		String[] items = getResources().getStringArray(R.array.renewal_periods);

		OptionItem item = new OptionItem(items[0], "5");
		periodItems.add(item);
		item = new OptionItem(items[1], "8");
		periodItems.add(item);
		item = new OptionItem(items[2], "11");
		periodItems.add(item);
	}

	/**
	 * Uses fixed default rows from each list: row 3 for third party, row 2 for driver seat, row 4
	 * for passenger seat, and row 0 for breakage and body scratch. A list shorter than its default
	 * row makes get throw. Each label shows the row's code and each amount view shows its name,
	 * which must parse as an integer because the non-compensation amounts multiply it by a rate.
	 */
	public void showCalculation(RenewalCalcultaionResultBean renewal) {
		BaseInsurance baseInsurance = renewal.detail.baseInsurance;
		AdditionInsurance additionInsurance = renewal.detail.additionInsurance;
		NonCompensationInsurance nonCompInsurance = renewal.detail.nonCompensationInsurance;

		thirdPartyItems = toSelectItems(baseInsurance.thirdPartyLiability);
		thirdPartyLabel.setText(thirdPartyItems.get(3).code);
		thirdPartyAmountView.setText(thirdPartyItems.get(3).name);

		driverSeatItems = toSelectItems(baseInsurance.driverSeatRisk);
		driverSeatLabel.setText(driverSeatItems.get(2).code);
		driverSeatAmountView.setText(driverSeatItems.get(2).name);

		passengerSeatItems = toSelectItems(baseInsurance.passengerSeatRisk);
		passengerSeatLabel.setText(passengerSeatItems.get(4).code);
		passengerSeatAmountView.setText(passengerSeatItems.get(4).name);

		vehicleLossAmountView.setText(baseInsurance.vehicleLoss);
		againstTheftAmountView.setText(baseInsurance.againstTheft);

		breakageItems = toSelectItems(additionInsurance.riskOfBreakage);
		breakageLabel.setText(breakageItems.get(0).code);
		breakageAmountView.setText(breakageItems.get(0).name);

		bodyScratchItems = toSelectItems(additionInsurance.bodyScratch);
		bodyScratchLabel.setText(bodyScratchItems.get(0).code);
		bodyScratchAmountView.setText(bodyScratchItems.get(0).name);

		combustionAmount = additionInsurance.combustion;
		wadingLossAmount = additionInsurance.wadingLoss;
		stopLossRate = additionInsurance.stopLoss;

		// onCreate leaves these fields disabled, so they only accept input once a calculation has
		// filled in the rates they feed.
		combustionEdit.setEnabled(true);
		stopLossEdit.setEnabled(true);
		// 自燃险
		combustionAmountView.setText(combustionAmount);
		// 涉水险
		wadingLossAmountView.setText(wadingLossAmount);

		thirdPartyRate = nonCompInsurance.thirdPartyLiabilityNonComp;
		// Non-compensation third party is the rate times the chosen third-party premium. With rate
		// "0.15" and premium "1000" this shows "150".
		String thirdPartyTotal = priceFormatter.format(Double.parseDouble(thirdPartyRate) * Integer.parseInt(thirdPartyItems.get(3).name));
		thirdPartyNonCompAmountView.setText(thirdPartyTotal);

		driverSeatRate = nonCompInsurance.driverSeatRiskNonComp;
		passengerSeatRate = nonCompInsurance.passengerSeatRiskNonComp;

		vehicleLossNonCompAmountView.setText(nonCompInsurance.vehicleLossNonComp);

		// The same rate times premium rule applies to the driver seat and passenger seat, using
		// their default rows 2 and 4.
		String driverSeatTotal = priceFormatter.format(Double.parseDouble(driverSeatRate) * Integer.parseInt(driverSeatItems.get(2).name));
		driverSeatNonCompAmountView.setText(driverSeatTotal);

		String passengerSeatTotal = priceFormatter.format(Double.parseDouble(passengerSeatRate) * Integer.parseInt(passengerSeatItems.get(4).name));
		passengerSeatNonCompAmountView.setText(passengerSeatTotal);

		compulsoryAmountView.setText(renewal.detail.compulInsurance);
		againstTheftNonCompAmountView.setText(nonCompInsurance.againstTheftNonComp);

		// A missing or unparsable rate falls back to 0.0, which makes every addition
		// non-compensation amount 0.
		additionRate = AppUtils.parseDoubleOr(nonCompInsurance.additionInsuranceNonComp, 0.0);
		// This first figure only covers breakage plus body scratch. recalculateTotal adds
		// combustion, wading loss and stop loss when it adds this cover to the total.
		String additionInsuranceTotal = priceFormatter.format((Integer.parseInt(breakageItems.get(0).name) + Integer.parseInt(bodyScratchItems.get(0).name)) * additionRate);
		additionNonCompAmountView.setText(additionInsuranceTotal);

		recalculateTotal();
	}

	/**
	 * Responses come back under the thread name "renewalCalculation", which uiSuccess hands to
	 * showCalculation.
	 */
	protected void requestCalculation(String plateNumber, String vehicleModel, String engineCode) {
		showProgressHUD("", "renewalCalculation"); //$NON-NLS-1$
		netPost("renewalCalculation", PackagePostData.renewalCalculation(plateNumber, vehicleModel, engineCode), RenewalCalcultaionResultBean.class); //$NON-NLS-1$
	}

	/**
	 * Rebuilds the total from zero on each call, so repeated calls do not add up. The sum covers
	 * stop loss, every ticked base, additional and non-compensation amount, and the addition
	 * non-compensation cover. The subtotal is shown before the compulsory amount is added for the
	 * grand total.
	 */
	public void recalculateTotal() {
		totalPremium = 0;

		combustionCount = combustionEdit.getText().toString();
		stopLossCount = stopLossEdit.getText().toString();
		int stopLossTotal = 0;
		// Stop loss needs its box ticked and both count fields filled. When it runs, stopLossRate
		// must already hold a number from showCalculation, or the parse throws.
		if (checkBoxStopLoss.isChecked() && !isBlank(combustionCount) && !isBlank(stopLossCount)) {
			// The rate times both counts is truncated to an int. Rate "2.5" with counts 3 and 4
			// gives 30. If the condition fails, the view keeps its old text but nothing is added.
			stopLossTotal = (int) (Double.parseDouble(stopLossRate) * Integer.parseInt(combustionCount) * Integer.parseInt(stopLossCount));
			stopLossAmountView.setText("" + stopLossTotal);
			totalPremium += stopLossTotal;
		}

		totalPremium += getCheckedAmount(checkBoxThirdParty, thirdPartyAmountView);
		totalPremium += getCheckedAmount(checkBoxVehicleLoss, vehicleLossAmountView);
		totalPremium += getCheckedAmount(checkBoxDriverSeat, driverSeatAmountView);
		totalPremium += getCheckedAmount(checkBoxPassengerSeat, passengerSeatAmountView);
		totalPremium += getCheckedAmount(checkBoxAgainstTheft, againstTheftAmountView);

		// The four additional amounts are kept in locals because the addition non-compensation sum
		// below reuses them.
		int breakage = getCheckedAmount(checkBoxBreakage, breakageAmountView);
		totalPremium += breakage;

		int bodyScratch = getCheckedAmount(checkBoxBodyScratch, bodyScratchAmountView);
		totalPremium += bodyScratch;

		int combustion = getCheckedAmount(checkBoxCombustion, combustionAmountView);
		totalPremium += combustion;

		int wadingLoss = getCheckedAmount(checkBoxWadingLoss, wadingLossAmountView);
		totalPremium += wadingLoss;

		totalPremium += getCheckedAmount(checkBoxThirdPartyNonComp, thirdPartyNonCompAmountView);
		totalPremium += getCheckedAmount(checkBoxVehicleLossNonComp, vehicleLossNonCompAmountView);
		totalPremium += getCheckedAmount(checkBoxDriverSeatNonComp, driverSeatNonCompAmountView);
		totalPremium += getCheckedAmount(checkBoxPassengerSeatNonComp, passengerSeatNonCompAmountView);
		totalPremium += getCheckedAmount(checkBoxAgainstTheftNonComp, againstTheftNonCompAmountView);

		// This amount is worked out from the ticked additional amounts, not read from
		// additionNonCompAmountView, and is truncated. Breakage 300 plus body scratch 400 at rate
		// 0.15 adds 105.
		if (checkBoxAdditionNonComp.isChecked()) {
			totalPremium += (int) ((breakage + bodyScratch + combustion + wadingLoss + stopLossTotal) * additionRate);
		}

		totalAmountView.setText("" + totalPremium);

		// An empty or non-numeric compulsory amount counts as 0, so the grand total then equals
		// the subtotal.
		int compulsoryAmount = AppUtils.parseIntOr(compulsoryAmountView.getText().toString(), 0);
		totalPremium += compulsoryAmount;
		grandTotalView.setText("" + totalPremium);
	}

	/**
	 * Blank text counts as "0", but non-numeric text makes parseInt throw, unlike
	 * getCheckedAmount. The next three getters follow the same rule for their own box and view.
	 */
	public int getBreakageAmount() {
		boolean isChecked = this.checkBoxBreakage.isChecked();
		int bou = 0;
		bou = isChecked ? Integer.parseInt(StringUtils.isBlank(breakageAmountView.getText().toString()) ? "0" : breakageAmountView.getText().toString()) : 0;
		return bou;
	}

	public int getBodyScratchAmount() {
		boolean isChecked = this.checkBoxBodyScratch.isChecked();
		int bou = 0;
		bou = isChecked ? Integer.parseInt(StringUtils.isBlank(bodyScratchAmountView.getText().toString()) ? "0" : bodyScratchAmountView.getText().toString()) : 0;
		return bou;
	}

	public int getCombustionAmountValue() {
		boolean isChecked = this.checkBoxCombustion.isChecked();
		int bou = 0;
		bou = isChecked ? Integer.parseInt(StringUtils.isBlank(combustionAmountView.getText().toString()) ? "0" : combustionAmountView.getText().toString()) : 0;
		return bou;
	}

	public int getWadingLossAmountValue() {
		boolean isChecked = this.checkBoxWadingLoss.isChecked();
		int bou = 0;
		bou = isChecked ? Integer.parseInt(StringUtils.isBlank(wadingLossAmountView.getText().toString()) ? "0" : wadingLossAmountView.getText().toString()) : 0;
		return bou;
	}

	/**
	 * Stop loss also needs its text to be non-blank before parsing, so an unticked box or an empty
	 * view gives 0.
	 */
	public int getStopLossAmountValue() {
		boolean isNotBlank = !isBlank(stopLossAmountView.getText().toString());
		boolean isChecked = this.checkBoxStopLoss.isChecked();
		int bou = 0;
		bou = (isNotBlank && isChecked) ? Integer.parseInt(StringUtils.isBlank(stopLossAmountView.getText().toString()) ? "0" : stopLossAmountView.getText().toString()) : 0;
		return bou;
	}

	/**
	 * The sum matches the addition term in recalculateTotal, but stop loss is read from its view
	 * and the result is rounded by priceFormatter instead of truncated. For example, 724 × 0.15 =
	 * 108.6 gives "109" here but 108 in the total.
	 */
	public String formatAdditionTotal() {
		String additionInsuranceTotal = priceFormatter.format((getBreakageAmount() + getBodyScratchAmount() + getCombustionAmountValue() + getWadingLossAmountValue() + getStopLossAmountValue()) * additionRate);
		return additionInsuranceTotal;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The warning shows only when plate number, model and code are all blank. Any one of them
		// being set lets the total be recalculated.
		if (isBlank(plateNumber) && isBlank(vehicleModel) && isBlank(vehicleCode)) {
			Toast.makeText(RenewalCalculationActivity.this, R.string.renewal_please_select_vehicle, Toast.LENGTH_SHORT).show();
		} else {
			recalculateTotal();
		}
	}

	@Override
	public void onClick(View clicked) {
		// The period list is always offered. Every other button opens its list only once its
		// amount view has text, that is after a calculation has filled it.
		if (clicked.equals(periodButton)) {
			selectionDialog.setOptions(periodItems);
			selectionDialog.setListener(new RenewalAgencyCallback(this));
			selectionDialog.show();
		} else if (clicked.equals(thirdPartyButton)) {
			if (isBlank(thirdPartyAmountView.getText().toString())) {
				Toast.makeText(RenewalCalculationActivity.this, R.string.renewal_please_select_period, Toast.LENGTH_SHORT).show();
			} else {
				// The dialog is loaded with this cover's items and a listener for this cover
				// before it is shown, because the same dialog serves every button.
				selectionDialog.setOptions(thirdPartyItems);
				selectionDialog.setListener(new RenewalPriceCallbackA(this));
				selectionDialog.show();
			}
		} else if (clicked.equals(breakageButton)) {
			if (isBlank(breakageAmountView.getText().toString())) {
				Toast.makeText(RenewalCalculationActivity.this, R.string.renewal_please_select_period, Toast.LENGTH_SHORT).show();
			} else {
				selectionDialog.setOptions(breakageItems);
				selectionDialog.setListener(new RenewalTaxCallback(this));
				selectionDialog.show();
			}
		} else if (clicked.equals(bodyScratchButton)) {
			if (isBlank(bodyScratchAmountView.getText().toString())) {
				Toast.makeText(RenewalCalculationActivity.this, R.string.renewal_please_select_period, Toast.LENGTH_SHORT).show();
			} else {
				selectionDialog.setOptions(bodyScratchItems);
				selectionDialog.setListener(new RenewalFeeCallback(this));
				selectionDialog.show();
			}
		} else if (clicked.equals(driverSeatButton)) {
			if (isBlank(driverSeatAmountView.getText().toString())) {
				Toast.makeText(RenewalCalculationActivity.this, R.string.renewal_please_select_period, Toast.LENGTH_SHORT).show();
			} else {
				selectionDialog.setOptions(driverSeatItems);
				selectionDialog.setListener(new RenewalPriceCallbackB(this));
				selectionDialog.show();
			}
		} else if (clicked.equals(passengerSeatButton)) {
			if (isBlank(passengerSeatAmountView.getText().toString())) {
				Toast.makeText(RenewalCalculationActivity.this, R.string.renewal_please_select_period, Toast.LENGTH_SHORT).show();
			} else {
				selectionDialog.setOptions(passengerSeatItems);
				selectionDialog.setListener(new RenewalPriceCallbackC(this));
				selectionDialog.show();
			}
		}
	}

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_renewal_calculation);

		setTitles(R.string.renewal_calculation_title);
		setRightBtn(R.string.select, new RenewalCalculationClickListener(this));

		companyButton = (Button) findViewById(R.id.company_button);
		// The company button, the company row and the footer button each get their own listener
		// instance.
		companyButton.setOnClickListener(new RenewalSubmitClickListener(RenewalCalculationActivity.this));

		netHelper2 = new DateTimePicker(this, 0);

		companyLayout = (LinearLayout) findViewById(R.id.companyLayout);
		companyLayout.setOnClickListener(new RenewalDatePickerClickListener(this));

		footerButton = (Button) findViewById(R.id.footer_button);
		footerButton.setOnClickListener(new RenewalDatePickerClickListener(this));

		selectionDialog = new OptionListDialog(RenewalCalculationActivity.this);
		selectionDialog.setShowCode(true);
		selectionDialog.setTitle(R.string.renewal_insure_compulsory);

		companyEdit = (EditText) findViewById(R.id.companyEdit);
		// The company field is disabled, so it cannot be typed into.
		companyEdit.setEnabled(false);
		companyEdit.setOnClickListener(new RenewalDatePickerClickListener(this));

		priceEdit = (EditText) findViewById(R.id.for_companyEdit);

		// Called once here, so the period list holds exactly three entries.
		initPeriodItems();

		remarkEdit = (EditText) findViewById(R.id.remarkEdit);

		calculateButton = (Button) findViewById(R.id.calculateButton);
		calculateButton.setOnClickListener(new RenewalQueryClickListener(this));

		// The base and non-compensation boxes send ticks to this activity's onCheckedChanged. The
		// five additional-cover boxes below each have their own listener.
		checkBoxThirdParty = (CheckBox) findViewById(R.id.checkBox_thirdParty);
		checkBoxThirdParty.setOnCheckedChangeListener(this);

		checkBoxVehicleLoss = (CheckBox) findViewById(R.id.checkBox_vehicleLoss);
		checkBoxVehicleLoss.setOnCheckedChangeListener(this);

		checkBoxDriverSeat = (CheckBox) findViewById(R.id.checkBox_driverSeat);
		checkBoxDriverSeat.setOnCheckedChangeListener(this);

		checkBoxPassengerSeat = (CheckBox) findViewById(R.id.checkBox_passengerSeat);
		checkBoxPassengerSeat.setOnCheckedChangeListener(this);

		checkBoxAgainstTheft = (CheckBox) findViewById(R.id.checkBox_againstTheft);
		checkBoxAgainstTheft.setOnCheckedChangeListener(this);

		checkBoxBreakage = (CheckBox) findViewById(R.id.checkBox_breakage);
		checkBoxBreakage.setOnCheckedChangeListener(new RenewalOptionCheckListenerA(this));

		checkBoxBodyScratch = (CheckBox) findViewById(R.id.checkBox_bodyScratch);
		checkBoxBodyScratch.setOnCheckedChangeListener(new RenewalOptionCheckListenerB(this));

		checkBoxCombustion = (CheckBox) findViewById(R.id.checkBox_combustion);
		checkBoxCombustion.setOnCheckedChangeListener(new RenewalOptionCheckListenerC(this));

		checkBoxWadingLoss = (CheckBox) findViewById(R.id.checkBox_wadingLoss);
		checkBoxWadingLoss.setOnCheckedChangeListener(new RenewalOptionCheckListenerD(this));

		checkBoxStopLoss = (CheckBox) findViewById(R.id.checkBox_stopLoss);
		checkBoxStopLoss.setOnCheckedChangeListener(new RenewalOptionCheckListenerE(this));

		checkBoxThirdPartyNonComp = (CheckBox) findViewById(R.id.checkBox_thirdPartyNonComp);
		checkBoxThirdPartyNonComp.setOnCheckedChangeListener(this);

		checkBoxVehicleLossNonComp = (CheckBox) findViewById(R.id.checkBox_vehicleLossNonComp);
		checkBoxVehicleLossNonComp.setOnCheckedChangeListener(this);

		checkBoxDriverSeatNonComp = (CheckBox) findViewById(R.id.checkBox_driverSeatNonComp);
		checkBoxDriverSeatNonComp.setOnCheckedChangeListener(this);

		checkBoxPassengerSeatNonComp = (CheckBox) findViewById(R.id.checkBox_passengerSeatNonComp);
		checkBoxPassengerSeatNonComp.setOnCheckedChangeListener(this);

		checkBoxAgainstTheftNonComp = (CheckBox) findViewById(R.id.checkBox_againstTheftNonComp);
		checkBoxAgainstTheftNonComp.setOnCheckedChangeListener(this);

		checkBoxAdditionNonComp = (CheckBox) findViewById(R.id.checkBox_additionNonComp);
		checkBoxAdditionNonComp.setOnCheckedChangeListener(this);

		thirdPartyAmountView = (TextView) findViewById(R.id.textView_thirdPartyAmount);
		vehicleLossAmountView = (TextView) findViewById(R.id.textView_vehicleLossAmount);
		driverSeatAmountView = (TextView) findViewById(R.id.textView_driverSeatAmount);
		passengerSeatAmountView = (TextView) findViewById(R.id.textView_passengerSeatAmount);
		againstTheftAmountView = (TextView) findViewById(R.id.textView_againstTheftAmount);
		breakageAmountView = (TextView) findViewById(R.id.textView_breakageAmount);
		bodyScratchAmountView = (TextView) findViewById(R.id.textView_bodyScratchAmount);
		combustionAmountView = (TextView) findViewById(R.id.textView_combustionAmount);
		wadingLossAmountView = (TextView) findViewById(R.id.textView_wadingLossAmount);
		stopLossAmountView = (TextView) findViewById(R.id.textView_stopLossAmount);
		thirdPartyNonCompAmountView = (TextView) findViewById(R.id.textView_thirdPartyNonCompAmount);
		vehicleLossNonCompAmountView = (TextView) findViewById(R.id.textView_vehicleLossNonCompAmount);
		driverSeatNonCompAmountView = (TextView) findViewById(R.id.textView_driverSeatNonCompAmount);
		passengerSeatNonCompAmountView = (TextView) findViewById(R.id.textView_passengerSeatNonCompAmount);
		againstTheftNonCompAmountView = (TextView) findViewById(R.id.textView_againstTheftNonCompAmount);
		additionNonCompAmountView = (TextView) findViewById(R.id.textView_additionNonCompAmount);
		totalAmountView = (TextView) findViewById(R.id.textView_totalAmount);
		compulsoryAmountView = (TextView) findViewById(R.id.textView_compulsoryAmount);
		grandTotalView = (TextView) findViewById(R.id.textView_grandTotal);

		thirdPartyLabel = (TextView) findViewById(R.id.textView_thirdPartyPeriod);
		breakageLabel = (TextView) findViewById(R.id.textView_breakagePeriod);
		bodyScratchLabel = (TextView) findViewById(R.id.textView_bodyScratchPeriod);
		periodButton = (Button) findViewById(R.id.period_button);
		periodButton.setOnClickListener(this);

		thirdPartyButton = (Button) findViewById(R.id.thirdParty_button);
		thirdPartyButton.setOnClickListener(this);

		breakageButton = (Button) findViewById(R.id.breakage_button);
		breakageButton.setOnClickListener(this);

		bodyScratchButton = (Button) findViewById(R.id.bodyScratch_button);
		bodyScratchButton.setOnClickListener(this);

		driverSeatButton = (Button) findViewById(R.id.driverSeat_button);
		driverSeatButton.setOnClickListener(this);

		passengerSeatButton = (Button) findViewById(R.id.passengerSeat_button);
		passengerSeatButton.setOnClickListener(this);

		driverSeatLabel = (TextView) findViewById(R.id.textView_driverSeatPeriod);
		passengerSeatLabel = (TextView) findViewById(R.id.textView_passengerSeatPeriod);

		combustionEdit = (EditText) findViewById(R.id.combustionEdit);
		stopLossEdit = (EditText) findViewById(R.id.stopLossEdit);

		// Disabled until showCalculation enables them.
		combustionEdit.setEnabled(false);
		stopLossEdit.setEnabled(false);

		// One watcher instance listens to both count fields.
		RenewalInputWatcher inputWatcher = new RenewalInputWatcher(this);

		combustionEdit.addTextChangedListener(inputWatcher);
		stopLossEdit.addTextChangedListener(inputWatcher);

		// The company list request is the last step, after every view it could touch is bound.
		requestInsuranceCompanies();
	}

	@Override
	public void uiError(OFNetMessage netMessage) {
		// Only a company-list error with result code 11 hides the right action-bar button. Every
		// error is still passed to the base class.
		if ("appInsuranceCompanyList".equals(netMessage.threadName)) {
			if (netMessage.responsebean.result == 11) {
				mActionBar.getRightButton().setVisibility(View.GONE);
			}
		}
		super.uiError(netMessage);
	}

	@Override
	public void uiFailure(OFNetMessage netMessage) {
		super.uiFailure(netMessage);
	}

	@Override
	public void uiSuccess(OFNetMessage netMessage) {
		if ("renewalCalculation".equals(netMessage.threadName)) {
			showCalculation((RenewalCalcultaionResultBean) netMessage.responsebean);
		} else if ("appInsuranceCompanyList".equals(netMessage.threadName)) {
			// Company names are filled only when the bean, its detail and a non-empty list are
			// present. Otherwise companyNames keeps its earlier value, which is null on the first
			// response.
			insuranceBean = (InsuranceBean) netMessage.responsebean;
			if (insuranceBean != null) {
				if (insuranceBean.detail != null) {
					if (insuranceBean.detail.dataList.size() != 0) {
						companyNames = new String[insuranceBean.detail.dataList.size()];
						for (int i = 0; i < insuranceBean.detail.dataList.size(); i++) {
							companyNames[i] = insuranceBean.detail.dataList.get(i).insuranceName;
						}

					}
				}

			}

			// The picker is rebuilt on each company-list response but is not shown here. The
			// negative button dismisses it through its own listener.
			companyDialog = new AlertDialog.Builder(RenewalCalculationActivity.this).setTitle(RenewalCalculationActivity.this.getString(R.string.select)).setItems(companyNames, new RenewalInsuranceClickListener(RenewalCalculationActivity.this))
					.setNegativeButton(RenewalCalculationActivity.this.getString(R.string.cancel_), new DialogDismissListener2(RenewalCalculationActivity.this)).create();
		}
	}
}
