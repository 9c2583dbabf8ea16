/*
 * Mortgage calculator screen that collects commercial, housing-fund or combined loan inputs and
 * hands a Result to ResultActivity. Fields shared by the listeners hold the loan type, repayment
 * method, calculation method, loan ratio, term, rate title and fetched rate. Radio-group and
 * spinner listeners update those fields and redraw the rate text through freshRateEdit or
 * freshShowRateText. A click on mortage_jisuan goes through confirmCalculatorWay to one of three
 * calculator methods, which read inputs via getEditText and call Calculator. A null result from
 * them stops navigation.
 */
package com.ralsanex.platform.calculator;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.SpnnierAdapter;
import com.ralsanex.platform.bean.CityBean;
import com.ralsanex.platform.daobean.CityDao;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.HashMap;

/**
 * 房贷计算器
 */
public class MortgageCalculatorAcitivity extends TitleActivity implements
		View.OnClickListener {

	View view = null;					//TitleActivity的子布局

	Calculator mCalculator = null; 		//计算工具类
	private String[] ltvKeyArray;				//成数的Key，用于加载下拉菜单
	/**
	 * Parallel to ltvKeyArray: the item at spinner position i maps to ltvValueArray[i], parsed as
	 * an int.
	 */
	private String[] ltvValueArray;				//成数的Value

	private String[] mortgageYearKeyArray;		//按揭年数 Key
	/**
	 * Parallel to mortgageYearKeyArray in the same way, giving the term in years.
	 */
	private String[] mortgageYearValueArray;	//按揭年数 Value

	/** 无数据时默认 */
	int years = 0;						//按揭年数
	int percent = 0;					//按揭成数
	private String[] interestRateKeyArray;		//利率 Key
	/**
	 * Null until the rate spinner reports a selection; every getInteres and Calculator call passes
	 * it unchanged.
	 */
	String lilvTitle;					//当前选中的利率 Key，用于传给 getInteres函数
	/**
	 * Holds the rate last fetched: the single-loan rate from freshRateEdit, or the commercial rate
	 * in combined mode. calculator uses it as the loan rate.
	 */
	double sdLilv = 0.0;				//商贷利率
	/**
	 * 2 means equal installments (benxi button) and 1 means equal principal (benjin button).
	 */
	int repaymentType = 2;		//还款方式
	/**
	 * 1 is commercial, 2 is housing fund and 3 is combined; freshRateEdit also passes it to
	 * getInteres as the rate type.
	 */
	int laonType = 1;		//贷款方式
	/**
	 * This field is static, so ResultActivity can read it; onCreate resets it to by-unit, the
	 * layout's default.
	 */
	public static int calculatorType = 0;	//计算方式

	RadioGroup mRadioGroup = null;		//商贷/公积金/组合贷款 单选框
	RadioGroup returnWayGroup = null;	//还款方式(等额本金/等额本息) 单选框
	RadioGroup calculatorWayGroup = null; // 计算方式({按总价}/{按单价})  单选框
	ViewFlipper mViewFlipper = null;	// 所有按揭方式的ViewFlipper父布局

	/** 成数*/
	Spinner spinnerPercent = null;
	/** 年数 */
	Spinner spinnerYears = null;
	/** 利率 */
	Spinner spinnerRatos = null;

	EditText SdPriceEdit = null; 	//商贷单价输入框
	EditText SdAreaEdit = null;		//商贷面积输入框

	EditText GjjPriceEdit = null;	//公积金单价输入框
	EditText GjjAreaEdit = null;	//公积金面积输入框

	EditText GjjLoanTotle = null;	//公积金总额(按揭方式为"综合贷款"并计算方式为"按总价"时)

	EditText editTotlePrice = null;	//贷款总额(计算方式为"按总价"时)

	EditText SdLoanTotle = null;	//组合贷款中商贷贷款总额

	TextView showRateText = null;	//显示利率
	TextView showRateText1 = null;	//显示商贷利率

	/**
	 * Taken from the launching intent; confirmCalculatorWay falls back to a database lookup when
	 * it is null.
	 */
	CityBean cityBean = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = this.getLayoutInflater().inflate(R.layout.mortgage_calculator,
				null);
		showButton(btnRight1, R.drawable.btn_emind);

		this.addView(view);

		calculatorType = 0;
		// Order matters: bindingData needs the arrays from loadData and the spinners from
		// initView. The spinner callbacks it triggers call freshRateEdit, which needs mCalculator
		// and showRateText.
		loadData();
		initView();
		bindingData();

		ImageView ad_view = (ImageView) view.findViewById(R.id.ad_view);
		showADView(ad_view, 2);
	}

	/**
	 * 初始化数据
	 */
	void loadData() {
		Resources res = getResources();
		mCalculator = Calculator.getInstance(getApplicationContext());
		ltvKeyArray = res.getStringArray(R.array.ltv_key);
		ltvValueArray = res.getStringArray(R.array.ltv_value);
		// Index 2 matches spinnerPercent.setSelection(2) in bindingData, so percent agrees with
		// the shown item before any callback; the value array needs at least three entries.
		percent = Integer.parseInt(ltvValueArray[2]);
		mortgageYearKeyArray = res.getStringArray(R.array.mortgage_year_key);
		mortgageYearValueArray = res.getStringArray(R.array.mortgage_year_value);
		// Index 19 likewise matches spinnerYears.setSelection(19), so the value array needs at
		// least twenty entries.
		years = Integer.parseInt(mortgageYearValueArray[19]);
		interestRateKeyArray = mCalculator.getKeys();
		// May be null when the intent carries no city.
		cityBean = (CityBean) getIntent().getSerializableExtra("citybean");
	}

	void initView() {
		titleView.setText("房贷计算器");

		mRadioGroup = (RadioGroup) view.findViewById(R.id.mortgage_radiogroup);
		mViewFlipper = (ViewFlipper) view
				.findViewById(R.id.mortgage_viewFlipper);
		mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);

		returnWayGroup = (RadioGroup) view
				.findViewById(R.id.mortgage_caculator_return_way);
		returnWayGroup.setOnCheckedChangeListener(onCheckedChangeListener);

		calculatorWayGroup = (RadioGroup) view
				.findViewById(R.id.mortgage_caculator_way);
		calculatorWayGroup.setOnCheckedChangeListener(onCheckedChangeListener);

		showRateText1 = (TextView) view
				.findViewById(R.id.mortage_text_showrates_1);
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		hideButton(btnRight2);

		// Each spinner row is a container whose spinner has the shared id text_spinner_edit, so
		// the lookup goes through the row id first.
		spinnerPercent = (Spinner) view.findViewById(R.id.shangdai_percent)
				.findViewById(R.id.text_spinner_edit);
		spinnerRatos = (Spinner) view.findViewById(R.id.shangdai_rates)
				.findViewById(R.id.text_spinner_edit);
		spinnerYears = (Spinner) view.findViewById(R.id.shangdai_years)
				.findViewById(R.id.text_spinner_edit);

		SdAreaEdit = setEditTextView("面积", R.id.shangdai_area, "㎡");
		SdPriceEdit = setEditTextView("单价", R.id.shangdai_price, "元/㎡");

		GjjLoanTotle = setEditTextView("公积金贷款", R.id.gongjijin_totol, "万元");
		editTotlePrice = setEditTextView("贷款总额", R.id.mortage_totleprice, "万元");
		SdLoanTotle = setEditTextView("商业贷款", R.id.shangdai_totle, "万元");

		GjjAreaEdit = setEditTextView("面积", R.id.gongjijin_area, "平方米");
		GjjPriceEdit = setEditTextView("单价", R.id.gongjijin_price, "元/平");

		showRateText = (TextView) view.findViewById(R.id.mortage_text_showrates);

		setSpinnerTextView("按揭成数", R.id.shangdai_percent);
		setSpinnerTextView("按揭年数", R.id.shangdai_years);
		setSpinnerTextView("利      率", R.id.shangdai_rates, false);

		mRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
	}

	/**
	 * Labels a reusable input row (title, edit box, unit suffix) and returns its edit box.
	 * Failures are caught: a missing row yields null. A missing label still returns the edit box,
	 * because the box is assigned before the labels are set.
	 */
	EditText setEditTextView(String title, int id, String suffixStr) {
		EditText view_edit = null;
		try {
			View view = this.view.findViewById(id);
			TextView text_title = (TextView) view
					.findViewById(R.id.text_edit_text);
			TextView text_suffix = (TextView) view
					.findViewById(R.id.text_edit_text_right);
			view_edit = (EditText) view.findViewById(R.id.text_edit_edit);
			text_title.setText(title);
			text_suffix.setText(suffixStr);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view_edit;
	}

	void setSpinnerTextView(String title, int id) {
		TextView text_title = null;
		try {
			View view = this.view.findViewById(id);
			text_title = (TextView) view.findViewById(R.id.text_spinner_text);
			text_title.setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Works like the two-argument form, but false clears the row background to transparent; the
	 * rate row is called this way.
	 */
	void setSpinnerTextView(String title, int id, boolean bool) {
		TextView text_title = null;
		try {
			View view = this.view.findViewById(id);
			if (!bool)
				view.setBackgroundColor(Color.TRANSPARENT);
			text_title = (TextView) view.findViewById(R.id.text_spinner_text);
			text_title.setText(title);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Selections 2, 19 and 1 mirror the defaults from loadData. The onItemSelected callbacks that
	 * follow fill lilvTitle and refresh the rate text.
	 */
	void bindingData() {
		spinnerPercent.setAdapter(new SpnnierAdapter(getApplicationContext(),
				ltvKeyArray));
		spinnerPercent.setOnItemSelectedListener(onItemSelectedListener);
		spinnerPercent.setSelection(2);

		spinnerYears.setAdapter(new SpnnierAdapter(getApplicationContext(),
				mortgageYearKeyArray));
		spinnerYears.setOnItemSelectedListener(onItemSelectedListener);
		spinnerYears.setSelection(19);
		// The rate spinner uses a plain ArrayAdapter over Calculator.getKeys() with the platform
		// drop-down layout, not SpnnierAdapter.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.spnnier_style, interestRateKeyArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerRatos.setAdapter(adapter);
		spinnerRatos.setOnItemSelectedListener(onItemSelectedListener);
		spinnerRatos.setSelection(1);
	}

	RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			RadioButton bt_s = (RadioButton) findViewById(R.id.mortgage_caculator_shangdai);
			RadioButton bt_g = (RadioButton) findViewById(R.id.mortgage_caculator_gongjijin);
			RadioButton bt_c = (RadioButton) findViewById(R.id.mortgage_caculator_zonghe);

			// One listener serves all three radio groups, so the group id picks the branch.
			if (group.getId() == R.id.mortgage_radiogroup) {
				switch (checkedId) {

				case R.id.mortgage_caculator_shangdai:
					// The flipper child index follows the loan type: 0 for commercial, 1 for
					// housing fund, 2 for combined.
					mViewFlipper.setDisplayedChild(0);
					laonType = 1;
					findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
					// Refreshes the single rate for the new laonType, so laonType must be set
					// before this call.
					freshRateEdit();
					if (calculatorType != 0) {
						mViewFlipper.setVisibility(View.GONE);
						findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
					} else {
						mViewFlipper.setVisibility(View.VISIBLE);
						findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
					}
					findViewById(R.id.mortgage_caculator_way_parent)
							.setVisibility(View.VISIBLE);
					// This block decides the final visibility of the ratio row and the total-price
					// field. By unit shows the ratio row and hides the total; by total does the
					// reverse, overriding the VISIBLE set above.
					if (calculatorType == 0) {
						findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
						findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
						findViewById(R.id.shangdai_percent).setVisibility(View.GONE);
					}

					break;
				case R.id.mortgage_caculator_gongjijin:
					mViewFlipper.setDisplayedChild(1);
					laonType = 2;
					findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
					freshRateEdit();
					if (calculatorType != 0) {
						mViewFlipper.setVisibility(View.GONE);
						findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
					} else {
						mViewFlipper.setVisibility(View.VISIBLE);
						findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
					}

					findViewById(R.id.mortgage_caculator_way_parent)
							.setVisibility(View.VISIBLE);
					if (calculatorType == 0) {
						findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
						findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
					} else {
						findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
						findViewById(R.id.shangdai_percent).setVisibility(View.GONE);
					}
					break;
				case R.id.mortgage_caculator_zonghe:
					mViewFlipper.setDisplayedChild(2);
					laonType = 3;
					// Combined mode takes both loan totals directly, so the ratio row, total-price
					// field and calculation-way row are hidden.
					findViewById(R.id.shangdai_percent).setVisibility(View.GONE);
					DecimalFormat df = new DecimalFormat("#.0000");
					// Fetches both rates for the current title and term: type 2 for housing fund
					// and type 1 for commercial. Only the commercial rate is kept in sdLilv. A
					// rate of 0.0325 is shown as 3.2500%.
					String rateText2 = "公积金利率:" + df.format((mCalculator.getInteres( lilvTitle,  2,  years )*100))+"%";
					sdLilv = mCalculator.getInteres(lilvTitle,1,years);
					String rateText1 = "商业贷款利率:"+ df.format((sdLilv*100)) + "%";
					freshShowRateText(rateText2, rateText1);
					mViewFlipper.setVisibility(View.VISIBLE);
					findViewById(R.id.mortage_totleprice).setVisibility(
							View.GONE);
					findViewById(R.id.mortgage_caculator_way_parent)
							.setVisibility(View.GONE);
					break;
				}
			}else if (group.getId() == R.id.mortgage_caculator_return_way) {
				switch (checkedId) {
					case R.id.mortgage_caculator_benxi:
						repaymentType = 2;
						break;
					case R.id.mortgage_caculator_benjin:
						repaymentType = 1;
						break;
				}

			} else if (group.getId() == R.id.mortgage_caculator_way) {
				switch (checkedId) {
					case R.id.mortgage_caculator_byunit:
						// calculatorSd, calculatorGjj and calculator read calculatorType later, so
						// switching here changes which inputs they require.
						calculatorType = 0;
						mViewFlipper.setVisibility(View.VISIBLE);
						findViewById(R.id.mortage_totleprice).setVisibility(View.GONE);
						findViewById(R.id.shangdai_percent).setVisibility(View.VISIBLE);
						break;
					case R.id.mortgage_caculator_bytotle:
						calculatorType = 1;
						findViewById(R.id.shangdai_percent).setVisibility(View.GONE);
						mViewFlipper.setVisibility(View.GONE);
						findViewById(R.id.mortage_totleprice).setVisibility(View.VISIBLE);
						break;
				}
			}

		}
	};

	AdapterView.OnItemSelectedListener onItemSelectedListener = new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View viewClick, int positon,
				long id) {
			// The position indexes the parallel value array of whichever spinner fired; the other
			// two values stay as they were.
			if (parent.equals(spinnerPercent)) {
				percent = Integer.parseInt(ltvValueArray[positon]);
			} else if (parent.equals(spinnerRatos)) {
				lilvTitle = interestRateKeyArray[positon];
			} else if (parent.equals(spinnerYears)) {
				years = Integer.parseInt(mortgageYearValueArray[positon]);
			}

			// Combined mode shows two rates and the other modes show one rate for laonType, so
			// every spinner change redraws the matching display.
			if (mRadioGroup.getCheckedRadioButtonId() == R.id.mortgage_caculator_zonghe) {
				DecimalFormat df = new DecimalFormat("#.0000");
				String rateText2 = "公积金利率:" + df.format((mCalculator.getInteres( lilvTitle,  2,  years )*100))+"%";
				sdLilv = mCalculator.getInteres(lilvTitle,1,years);
				String rateText1 = "商业贷款利率:"+ df.format((sdLilv*100)) + "%";
				freshShowRateText(rateText2, rateText1);
			} else {
				freshRateEdit();
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	void confirmCalculatorWay() {
		Intent intent = new Intent(this,
				ResultActivity.class);

		// Falls back to the current city from the local database when none came with the intent.
		if (cityBean == null) {
			CityDao db = new CityDao(getApplicationContext(), AppContext.dbVersion);
			cityBean = db.findById(AppContext.cityEN);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("citybean", cityBean);
		Result result = null;

		try {
		// Both combined branches do the same thing, because calculatorCompostite itself chooses
		// equal principal or equal installments from repaymentType. Only combined loans set
		// showBtnNum to -1; single loans put the calculator label instead.
		if (laonType == 3 &&  repaymentType == 1) {  // 组合贷款+等额本金 跳转至综合贷款结果页
			bundle.putInt("showBtnNum", -1);
			result = calculatorCompostite();

		}else if(laonType == 3 && repaymentType == 2){
			result = calculatorCompostite();
			bundle.putInt("showBtnNum", -1);

		}
		else if (laonType == 1) {

			result = calculatorSd();
			bundle.putString("calculator","房贷计算器");

		} else if (laonType == 2) {
			result = calculatorGjj();
			bundle.putString("calculator","房贷计算器");

		}
		} catch (NumberFormatException e) {
			// Any unparsable number in the inputs ends here with a toast and no navigation.
			Toast.makeText(getApplicationContext(), "输入有误请重试",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return;
		}

		// A null result means getEditText met an empty field and already showed its toast, so no
		// activity starts.
		if (result != null) {
			bundle.putParcelable("result", result);
			bundle.putInt("fromId", 0);
			intent.putExtras(bundle);
			startActivity(intent);
		}

	}

	/**
	 * 计算综合贷款
	 */
	Result calculatorCompostite() {
		// Reads the housing-fund total first and asks for the commercial total only when that is
		// filled, so at most one empty field is reported per click.
		Result result = null;
		String gjjPriceStr = getEditText(R.id.gongjijin_totol,
				R.id.text_edit_edit, "请输入公积金贷款总额");

		if (gjjPriceStr != null) {
			String sdStr = getEditText(R.id.shangdai_totle, R.id.text_edit_edit,
					"请输入商业贷款总额");
			if (sdStr != null) {

				if (repaymentType == 1) {

					// Totals are entered in units of ten thousand yuan and multiplied by 10000:
					// inputs 80 and 40 become 800000 and 400000.
					result = mCalculator.getCompositeLoanResultBenjin(
							Double.parseDouble(sdStr) * 10000, Double.parseDouble(gjjPriceStr) * 10000, years, lilvTitle);

				} else {
					result = mCalculator.getCompositeLoanResultBenxi(
							Double.parseDouble(sdStr) * 10000, Double.parseDouble(gjjPriceStr) * 10000,  years, lilvTitle);
				}
				// The house price stored on the result is the sum of both totals times 100; 80
				// plus 40 gives 12000.0.
				double temp = Double.parseDouble(sdStr)*100+Double.parseDouble(gjjPriceStr)*100;
				if (temp > 15000) {
					temp = 12000;
				}
				result.setHousePrice(String.valueOf(temp));
			}

		}
		return result;
	}

	/**
	 * 计算公积金贷款
	 */
	Result calculatorGjj() {
		Result result = null;

		// By unit needs the price and then the area. By total needs one loan total, converted to
		// yuan and passed with area 1, which calculator uses when rescaling the house price.
		if (calculatorType == 0) {
			String priceStr = getEditText(R.id.gongjijin_price,
					R.id.text_edit_edit, "请输入单价");
			if (priceStr != null) {
				String areaStr = getEditText(R.id.gongjijin_area,
						R.id.text_edit_edit, "请输入面积");
				if (areaStr != null) {
					result = calculator(Double.parseDouble(priceStr),
							Double.parseDouble(areaStr));

				}
			}

		} else {
			String priceStr = getEditText(R.id.mortage_totleprice,
					R.id.text_edit_edit, "请输入贷款总额");
			if (priceStr != null) {
				result = calculator(Double.parseDouble(priceStr) * 10000, 1);

			}
		}
		return result;
	}

	/**
	 * 商业贷款计算
	 */
	Result calculatorSd() {

		Result result = null;

		if (calculatorType == 0) {
			String priceStr = getEditText(R.id.shangdai_price,
					R.id.text_edit_edit, "请输入单价");
			if (priceStr != null) {
				String areaStr = getEditText(R.id.shangdai_area,
						R.id.text_edit_edit, "请输入面积");
				if (areaStr != null) {
					result = calculator(Double.parseDouble(priceStr),
							Double.parseDouble(areaStr));
					// Replaces the house price set by calculator with the raw unit-price text.
					result.setHousePrice(priceStr);
				}
			}

		} else {
			String priceStr = getEditText(R.id.mortage_totleprice,
					R.id.text_edit_edit, "请输入贷款总额");
			if (priceStr != null) {
				// A total of 50 becomes 500000 yuan, passed with area 1.
				result = calculator(Double.parseDouble(priceStr) * 10000, 1);

			}
		}
		return result;

	}

	/**
	 *根据参数计算贷款总额利息和月供
	 *
	 * @param price 总价或单价
	 * @param area  面积
	 * @return 计算结果
	 */
	Result calculator(double price, double area) {
		double lilv;
		try {
			// sdLilv is the rate last stored by freshRateEdit or the combined-mode code, so the
			// rate shown on screen is the one used here.
			lilv = sdLilv;
		} catch (NumberFormatException e) {
			Toast.makeText(getApplicationContext(), "输入有误请重试",
					Toast.LENGTH_SHORT).show();
			e.printStackTrace();
			return null;
		}
		Result result = null;

		// By unit passes the spinner's percent; by total passes a fixed 10 in that argument.
		if (calculatorType == 0) {

			result = mCalculator.getCalculatorResult(lilv, laonType,
					repaymentType, area, price, years, percent, lilvTitle);

		} else {
			result = mCalculator.getCalculatorResult(lilv, laonType,
					repaymentType, area, price, years, 10,lilvTitle);

		}
		// An area whose integer part is 1 divides the price by 100 for the stored house price and
		// the statistics, so a 500000 total becomes 5000. By-unit areas from 1 up to 2 also take
		// this branch.
		if ((int) area == 1) {
			price = price / 100;
		}

		/* 统计数据 */
		HashMap<String ,String > map = new HashMap<String, String>();
		// Builds a statistics event that describes the inputs; every loan type other than 2 is
		// recorded as commercial.
		map.put("table","loan_calculate");
		if(laonType==2){
			map.put("loan_mode","公积金");
		}else{
			map.put("loan_mode","商业贷款");
		}
		if(calculatorType==0){
			map.put("calculate_mode","按单价计算");
			map.put("loan_price",String.valueOf(price));
			map.put("loan_area",String.valueOf(area));
			map.put("loan_percent",String.valueOf(percent));
		}else{
			map.put("calculate_mode","按总价计算");
			NumberFormat numberFormat = NumberFormat.getInstance();
			// Multiplies by 100 again, so the 5000 example is reported as 500000, formatted with
			// the default locale's digit grouping.
			map.put("loan_total_cost",numberFormat.format(price*100));
		}
		if(repaymentType==1){
			map.put("repay_mode","等额本金");
		}else{
			map.put("repay_mode","等额本息");
		}
		map.put("loan_years",String.valueOf(years));
		map.put("loan_rate",String.valueOf(lilv));
		DataCollectionUtil.sendLejuData(getApplicationContext(),map);

		// calculatorSd overwrites this value in by-unit mode; calculatorGjj keeps it.
		result.setHousePrice(String.valueOf(price));
		return result;
	}


	void freshRateEdit() {

		// Fetches the single rate for the current loan type and term and shows it as a percentage
		// with four decimals, so 0.049 becomes 4.9000%. The second rate line is hidden because
		// only combined mode uses it.
		sdLilv = mCalculator.getInteres(lilvTitle, laonType, years);

		DecimalFormat df = new DecimalFormat("#.0000");
		showRateText.setText(String.valueOf(df.format(sdLilv * 100)) + "%");

		showRateText1.setVisibility(View.GONE);
	}

	/**
	 * Callers pass the housing-fund text first and the commercial text second. Making the second
	 * line visible undoes the hiding done by freshRateEdit.
	 */
	void freshShowRateText(String r1, String r2) {
		showRateText.setText(r1);
		showRateText1.setText(r2);
		showRateText1.setVisibility(View.VISIBLE);
	}

	/**
	 * Reads the edit box inside a row container. Text rejected by isNotBlank shows the given
	 * toast, marks the box focusable and returns null; every caller treats null as a signal to
	 * stop.
	 */
	String getEditText(int parentId, int editId, String toast) {

		EditText editText = (EditText) findViewById(parentId).findViewById(
				editId);

		String str = editText.getText().toString();

		if (Utils.StringUitls.isNotBlank(str)) {
			return str;
		}
		showToast(toast);
		editText.setFocusable(true);
        return null;
	}

	@Override
	public void onClick(View v) {
		// Left finishes the screen. Right1 opens repayment reminders and records a click event.
		// Right2 opens help with formId 1. mortage_jisuan runs the calculation.
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1:
			Intent intent = new Intent(getApplicationContext(),
					RepayRemindActivity.class);
			startActivity(intent);
            DataCollectionUtil.sendUMengData(getApplicationContext(),"loan_reminder_click","房贷计算器页还款提醒点击量");
			break;
		case R.id.title_btn_right2:
			Intent intent1 = new Intent(getApplicationContext(),CalculatorHelp.class);
			intent1.putExtra("formId",1);
			startActivity(intent1);
			break;
		case R.id.mortage_jisuan:
			confirmCalculatorWay();
			break;
		default:
			break;
		}
	}
}
