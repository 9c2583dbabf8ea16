/*
 * Collects house details and computes purchase taxes and fees for either a new or a second-hand
 * home, with the two forms held in a ViewFlipper and switched by a radio group. The new-house
 * button computes every fee here from unit price and area, packs the amounts into a Result
 * parcelable and opens ResultActivity. The second-hand button reads area, total price and an
 * optional original price, and takes the spinner choices from the calculatorType and houseType
 * fields that the shared spinner listener keeps current. It passes them to
 * TaxCalculatorForOldHouse and opens TaxResultActivity with the TaxResult and a derived unit
 * price. Both paths send the raw inputs through DataCollectionUtil before starting the result
 * screen, and findViews must run in onCreate before any click arrives.
 */
package com.ralsanex.platform.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.SpnnierAdapter;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

public class TaxCalculatorActivity extends TitleActivity implements View.OnClickListener {

	/**
	 * Child 0 is the new-house form and child 1 the second-hand form; the radio group listener
	 * picks between them.
	 */
	ViewFlipper mViewFlipper = null;
	View view = null;


	private EditText editAre = null;
	private EditText editTotlePrece = null;
	private EditText editiOriginalPrece = null;

	Spinner spinnerCalculatorMethod = null;
	Spinner spinnerHouseType = null;

	CheckBox cbIsfull5Year;
	CheckBox cbFirstHouse;
	CheckBox cbOnlyHouse;

	/**
	 * Array order is the spinner position, so index 0 (ordinary) matches
	 * TaxCalculatorForOldHouse.ORDINARY_HOUSE and index 1 matches UNORDINARY_HOUSE.
	 */
	String[] houseTypes = { "普通住宅", "非普通住宅" };
	String[] calculatorMethod = { "总价", "差价" };

	/**
	 * calculatorType is the method spinner position (0 total, 1 difference); houseType is passed
	 * as the house kind.
	 */
	int calculatorType = 0;
	int houseType = 0;

	/**
	 * Unit price per square metre as text, set by the second-hand calculation and forwarded to the
	 * result screen.
	 */
	String price = null;
	ImageView adView=null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated without a parent and then handed to addView, which places it in the title
		// activity's container.
		view = getLayoutInflater().inflate(R.layout.tax_calculator, null);
		addView(view);
		findViews();
		setBackgroudResouce(R.drawable.calculator_result_parent_bg);
		setTitle("税费计算器");
		// Runs after findViews so that adView already refers to the inflated image.
		showADView(adView,16, false);
	}

	private void findViews() {
		
		unitPriceText=(EditText)findViewById(R.id.unit_price1);
		areaText=(EditText)findViewById(R.id.area);
		btnLeft.setOnClickListener(this);
		adView=(ImageView)findViewById(R.id.ad_image);
		// The ad height is a third of the screen width, e.g. a 1080-pixel-wide screen gives a
		// 360-pixel-high image.
		adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, AppContext.screenWidth / 3));
		findViewById(R.id.tax_jisuan_newhouse).setOnClickListener(this);
		findViewById(R.id.tax_jisuan_secondhouse).setOnClickListener(this);
		btnRight1.setVisibility(View.GONE);
		btnRight2.setVisibility(View.GONE);
		RadioGroup group = (RadioGroup) findViewById(R.id.tax_radiogroup);
		group.setOnCheckedChangeListener(onCheckedChangeListener);

		mViewFlipper = (ViewFlipper) findViewById(R.id.tax_viewflipper);

		// Each row is an included layout; getEdit sets its label and unit and returns the row's
		// own EditText.
		editAre = getEdit(R.id.tax_second_are, "房屋面积", "㎡");
		editTotlePrece = getEdit(R.id.tax_second_price, "房屋总价", "万元");
		editiOriginalPrece = getEdit(R.id.tax_second_oldprice, "房屋原价", "万元");

		spinnerCalculatorMethod = getSpinner(R.id.tax_secont_taxtype, "计征方式");
		spinnerCalculatorMethod.setAdapter(new SpnnierAdapter(getApplicationContext(), calculatorMethod));
		spinnerCalculatorMethod.setOnItemSelectedListener(onItemSelectedListener);

		spinnerHouseType = getSpinner(R.id.tax_secont_housetype, "房屋性质");
		spinnerHouseType.setAdapter(new SpnnierAdapter(getApplicationContext(), houseTypes));
		spinnerHouseType.setOnItemSelectedListener(onItemSelectedListener);

		cbFirstHouse = (CheckBox) findViewById(R.id.tax_checkbox_isfirstimebuy);
		cbOnlyHouse = (CheckBox) findViewById(R.id.tax_checkbox_isonlyhouse);
		cbIsfull5Year = (CheckBox) findViewById(R.id.tax_checkbox_isfull5year);

	}

	/**
	 * "#.00" has no required integer digit, so 0.5 formats as ".50", and DecimalFormat rounds
	 * half-even by default.
	 */
	private String getNumber(double number) {
		DecimalFormat df = new DecimalFormat("#.00");
		return df.format(number);
	}

	/**
	 * Formatted amounts produced by calculatorNewHouse and copied straight into the result items.
	 */
	private EditText unitPriceText;
	private EditText areaText;
	private String deedTaxResult;
	private String houseTotalpriceResult;
	private String stampDutyResult;
	private String publicLienceFeeResult;
	private String commissionFeeResult;
	private String houseTradeFeeResult;
	private float houseTradeFeeResultF;

	/**
	 * Prices here are per square metre in yuan; total = unit price × area, e.g. 10000 × 90 =
	 * 900000. Non-numeric input is logged and shown as a toast, with no result screen.
	 */
	void calculatorNewHouse() {

		String unitPriceStr = unitPriceText.getText().toString();
		String areaStr = areaText.getText().toString();

		try {
			// Blank input is caught before parsing, so only non-numeric text reaches the
			// NumberFormatException handler.
			if (!Utils.StringUitls.isNotBlank(unitPriceStr)) {
				showToast("请输入单价");
				return;
			}

			if (!Utils.StringUitls.isNotBlank(areaStr)) {
				showToast("请输入面积");
				return;
			}
			Float unitPriceFloat = Float.parseFloat(unitPriceStr);
			Float areFloat = Float.parseFloat(areaStr);

			Float totalPrice = areFloat * unitPriceFloat;
			// Stamp duty is 0.05% of the total, e.g. 900000 × 0.0005 = 450.
			Float yinhuaRate = Float.valueOf("0.0005");

			Float yinhua = totalPrice * yinhuaRate;

			// Deed tax is tiered on unit price: at or below 9432 it is 1.5% (900000 → 13500),
			// above it 3% (900000 → 27000).
			if (unitPriceFloat <= 9432) {
				deedTaxResult = this.getNumber(totalPrice * 0.015f);
			} else {
				if (unitPriceFloat > 9432) {
					deedTaxResult = this.getNumber(totalPrice * 0.03f);
				}
			}
			// The trade fee depends only on area: up to 120 m² it is 500, up to 5000 m² it is
			// 1500, beyond that 5000.
			if (areFloat <= 120) {
				houseTradeFeeResultF = 500;
			} else {
				if (areFloat > 120 && areFloat <= 5000) {
					houseTradeFeeResultF = 1500;
				} else {
					houseTradeFeeResultF = 5000;
				}
			}

			// The notary fee is 0.3% of the total, e.g. 900000 → 2700; the commission fee below
			// reuses this same string.
			publicLienceFeeResult = Utils.StringUitls.saveNDecimalPlaces((float) (totalPrice * 0.003), null);

			houseTotalpriceResult = Utils.StringUitls.saveNDecimalPlaces(totalPrice, null);
			stampDutyResult = Utils.StringUitls.saveNDecimalPlaces(yinhua, null);
			commissionFeeResult = publicLienceFeeResult;
			houseTradeFeeResult = Utils.StringUitls.saveNDecimalPlaces(houseTradeFeeResultF, null);
			Result result = new Result(getApplicationContext());
			result.setHousePrice(unitPriceStr);
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("table", "tax_house_calculate");

			data.put("tax_house_price", unitPriceStr);
			data.put("tax_house_area", areaStr);
			DataCollectionUtil.sendLejuData(getApplicationContext(), data);

			result.setHousePrice("" + unitPriceStr);
			// Items are added in the order the result screen lists them.
			result.addItem(new ResultItme("房款总价", houseTotalpriceResult, "元"));
			result.addItem(new ResultItme("印花税", stampDutyResult, "元"));
			result.addItem(new ResultItme("公证费", publicLienceFeeResult, "元"));
			result.addItem(new ResultItme("契   税", deedTaxResult, "元"));
			result.addItem(new ResultItme("委托办理产权手续费", commissionFeeResult, "元"));
			result.addItem(new ResultItme("房屋买卖手续费", houseTradeFeeResult, "元"));
			Intent it = new Intent(getApplicationContext(), ResultActivity.class);
			Bundle bun = new Bundle();
			bun.putParcelable("result", result);
			bun.putInt("showBtnNum", 1);
			bun.putBoolean("tax", true);
			bun.putInt("fromId", 1);
			it.putExtras(bun);
			startActivity(it);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			showToast("请输入正确的数字");
		}

	}

	/**
	 * Returns true when the text is blank, after showing the tip, so each caller returns on true.
	 */
	boolean checkBlank(String text, String tips) {
		boolean result = false;
		if (!Utils.StringUitls.isNotBlank(text)) {
			showToast(tips);
			result = true;
		}

		return result;
	}

	/**
	 * Totals are entered in units of ten thousand yuan and scaled by 10000 before calculation. The
	 * area and total are parsed in a catch, so non-numeric text shows a toast here.
	 */
	private void calculatorSecondHandHouse() {
		String areaHouse = editAre.getText().toString();
		String totalPrice = null;
		String oldPrice = null;

		if (checkBlank(areaHouse, "请输入房屋面积")) {
			return;
		}

		totalPrice = editTotlePrece.getText().toString();
		if (checkBlank(totalPrice, "请输入房屋总价")) {
			return;
		}

		double pricveD;
		float areaF;
		try {
			pricveD = Double.parseDouble(totalPrice);
			areaF = Float.parseFloat(areaHouse);
		} catch (NumberFormatException e) {
			showToast("请输入正确的数字");
			return;
		}
		// Yuan per square metre, e.g. 300 (3000000 yuan) over 100 m² gives "30000.0"; an area of 0
		// makes the double division give Infinity.
		price = String.valueOf((pricveD * 10000) / areaF);
		TaxResult result = null;
		// A new calculator each click means its internally held TaxResult is never shared between
		// screens.
		TaxCalculatorForOldHouse Caculator = new TaxCalculatorForOldHouse();

		if (calculatorType == 0) {
			result = (TaxResult) Caculator.CalculatorByTotle(areaF, pricveD * 10000, houseType, cbIsfull5Year.isChecked(), cbFirstHouse.isChecked(),
					cbOnlyHouse.isChecked());
		} else {
			// The original price is parsed as a decimal, so a value such as "150.5" is accepted
			// and scaled to whole yuan.
			oldPrice = editiOriginalPrece.getText().toString();

			// In difference mode a blank original price stops the calculation, so oldPrice is
			// filled whenever the logging below parses it.
			if (checkBlank(oldPrice, "请输入房屋原价")) {
				if (calculatorType == 1) {
					return;
				}
			} else {
				// The scaled original price is cast to int, which caps it above about
				// 214748 (ten-thousand-yuan units).
				result = (TaxResult) Caculator.CalculatorByDifference(areaF, pricveD * 10000, (int) (Double.parseDouble(oldPrice) * 10000), houseType,
						cbIsfull5Year.isChecked(), cbFirstHouse.isChecked(), cbOnlyHouse.isChecked());
			}

		}

		// The analytics map repeats the inputs; the total is re-parsed as a float, so "300" is
		// logged as "3000000.0".
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("table", "tax_esf_calculate");

		data.put("tax_esf_area", areaHouse);
		data.put("tax_totalprice", "" + Float.parseFloat(totalPrice) * 10000);
		if (calculatorType == 0) {
			data.put("levy_mode", "按总价计算");
		} else {
			data.put("levy_mode", "按差价计算");
			data.put("cost_price", "" + (int) (Double.parseDouble(oldPrice) * 10000));
		}
		if (houseType == TaxCalculatorForOldHouse.ORDINARY_HOUSE) {
			data.put("character", "普通住宅");
		} else {
			data.put("character", "非普通住宅");
		}
		data.put("five_years", cbIsfull5Year.isChecked() ? "是" : "否");
		data.put("first", cbFirstHouse.isChecked() ? "是" : "否");

		data.put("only", cbOnlyHouse.isChecked() ? "是" : "否");

		DataCollectionUtil.sendLejuData(getApplicationContext(), data);

		Intent intent = new Intent(getApplicationContext(), TaxResultActivity.class);
		// TaxResult crosses to the next activity as a Serializable extra.
		intent.putExtra("TaxResult", result);
		intent.putExtra("price", price);
		startActivity(intent);
	}

	RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// The ad strip is shown only with the new-house form.
			switch (checkedId) {
			case R.id.tax_radiobutton_newhouse:
				mViewFlipper.setDisplayedChild(0);
				findViewById(R.id.ad_image_layout).setVisibility(View.VISIBLE);
				break;
			case R.id.tax_radiobutton_oldhouse:
				mViewFlipper.setDisplayedChild(1);
				findViewById(R.id.ad_image_layout).setVisibility(View.GONE);
				break;

			}
		}
	};

	AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// Both spinners share this listener and are told apart by the parent view; any parent
			// other than the method spinner sets houseType.
			if (parent.equals(spinnerCalculatorMethod)) {
				calculatorType = position;
				View oldPriceView = findViewById(R.id.tax_second_oldprice);
				// The original-price row is visible only in difference mode (position 1).
				if (calculatorType == 1) {
					oldPriceView.setVisibility(View.VISIBLE);
				} else {
					oldPriceView.setVisibility(View.GONE);
				}
			} else {
				houseType = (int) position;
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Expects the included row to contain the text_edit_text, text_edit_text_right and
	 * text_edit_edit views.
	 */
	EditText getEdit(int id, String title, String right) {
		View v = findViewById(id);
		TextView left = (TextView) v.findViewById(R.id.text_edit_text);
		TextView rigthtv = (TextView) v.findViewById(R.id.text_edit_text_right);
		left.setText(title);
		rigthtv.setText(right);

		EditText edit = (EditText) v.findViewById(R.id.text_edit_edit);
		edit.setGravity(Gravity.LEFT);
		return edit;
	}

	Spinner getSpinner(int id, String title) {
		View view = findViewById(id);
		TextView textview = (TextView) view.findViewById(R.id.text_spinner_text);
		textview.setText(title);
		return view.findViewById(R.id.text_spinner_edit);
	}

	@Override
	public void onClick(View v) {
		// Clicks are routed by view id: the two calculate buttons and the title's back button,
		// which closes the screen.
		switch (v.getId()) {

		case R.id.tax_jisuan_newhouse:
			calculatorNewHouse();
			break;
		case R.id.tax_jisuan_secondhouse:
			calculatorSecondHandHouse();
			break;
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right2:
			Intent helpIntent = new Intent(getApplicationContext(), CalculatorHelp.class);
			helpIntent.putExtra("formId", 0);
			startActivity(helpIntent);
			break;
		default:
			break;
		}

	}

	/**
	 * Both lifecycle overrides only call through to the superclass.
	 */
	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}
}
