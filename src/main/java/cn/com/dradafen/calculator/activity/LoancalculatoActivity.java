/*
 * Mortgage calculator screen. It takes a house price in units of 10,000 yuan, derives the down
 * payment and loan amount, and splits the loan between a housing-fund part and a commercial part.
 * On the calculate button it works out equal-installment and equal-principal figures and passes
 * them as strings to CalculatorResultActivity. The radio group sets checkedPosition (1 fund, 2
 * commercial, 3 combination) and switches which rows are visible. Text watchers keep the two loan
 * fields adding up to loanNum. Down-payment and rate choices come back through onActivityResult,
 * and loan terms through onWheelSelect into item1/item2, which jiSuan reads together with the
 * shared rate fields.
 */
package cn.com.dradafen.calculator.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.SharedPreferenceUtil;
import cn.com.dradafen.utils.activity.WebViewActivity;
import cn.com.dradafen.views.WheelDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The activity is its own radio, click and wheel-selection listener, so one onClick switch and one
 * onWheelSelect route every event by view id.
 */
public class LoancalculatoActivity extends TitleActivity implements
		android.widget.RadioGroup.OnCheckedChangeListener, View.OnClickListener,
		WheelDialog.OnWheelSelectListener {

	private Button mLoancalculatoActivity_calBtn;
	private EditText mloancalculatoActivity_totalEdt;
	private TextView mLoancalculatoActivity_firstSizeTv;
	private TextView mLoancalculatoActivity_loanTotal;
	private TextView mLoancalculatoActivity_yearTv;
	private TextView mLoancalculatoActivity_tradeLoan;
	private TextView mLoancalculatoActivity_tradeLoanSizeTv;
	private EditText mLoancalculatoActivity_loadEdt;
	private EditText mLoancalculatoActivity_tradeLoanEdt;

	/** 抽屉相关 */
	private WheelDialog wheelDialog1;
	private WheelDialog wheelDialog2;
	/**
	 * Wheel labels for 1 to 30 years, filled by initList; index i holds a term of i + 1 years,
	 * which is why item1/item2 are turned into months as (item + 1) * 12.
	 */
	private final List mList = new ArrayList();
	/**
	 * Combined equal-installment total interest and monthly payment in yuan, both written by
	 * jiSuan.
	 */
	private double accrual1;
	private double month_money1;
	/**
	 * Down payment in units of 10,000 as a digit string without decimals; loanNum is the total
	 * price minus this.
	 */
	private String firstPay;
	private int loanNum;// 贷款总数
	/** 固定商业利率和公积金利率 */
	private double gongjijin = 3.25;
	private double shangye = 4.9;
	private int sfPosition = 0;// 保存的抽屉位置

	// 提示文字
	private String num = "三成";
	private String[] arrayLoan;// 商业
	private String[] arrayMoney;// 公积金
	/**
	 * Zero-based wheel positions; the default 29 maps to (29 + 1) * 12 = 360 months.
	 */
	private int item1 = 29;// 公积金子item 默认30年
	private int item2 = 29; // 商业默认30年

	private double jinggsyg;// 前N月共还
	private double jinggsyj;// 前N月每月递减
	private double jindsyyg;// 剩余月共还
	private double jindsyj;// 剩余月每月递减
	private String shangyeEdt;// 商业贷款数
	private String gongjijinEdt;// 公积金贷款数

	private TextView loancalculato_gjj_sy;

	private LinearLayout loancalculatoActivity_linear;

	private String gjj;
	private String value;
	private String count;
	private RelativeLayout loancalculatoActivity_yearrel;// 抽屉
	private RelativeLayout loancalculatoActivity_tradeLoanrel;// 抽屉
	private RelativeLayout loancalculatoActivity_tradeLoanraterel;

	private String jizhun;

	private RadioButton rb_fund;
	private RadioButton rb_business;
	private RadioButton rb_zuhe;
	private RadioGroup rb_radiogroup;

	private double firstHuan;// 首月还款
	private double oneMonth;// 每月递减
	private double totallixijin;// 总利息
	private String housePrice;// 接受传过来的值
	/**
	 * Figures for terms of different length: the combined first-phase payment, the single-loan
	 * payment afterwards, and the total interest. jiSuan writes them only when the two terms
	 * differ, so equal terms leave the earlier values.
	 */
	private double gg_btzlx;
	private double gg_money;
	private double bgg_money;

	private RelativeLayout rel_layout_fund;// 公积金贷
	private RelativeLayout rel_layout_business;// 商业贷
	private RelativeLayout rel_layout_fund_rate;// 利率

	/** 贷款方式：1公积金，2商业，3组合 */
	private int checkedPosition = -1;
	private RelativeLayout loancalculatoActivity_relFirst;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View viewContent = View.inflate(this,
				R.layout.esf_activity_loancalculato, null);
		addView(viewContent);
		setTitle("房贷计算器");
		title_right1.setVisibility(View.VISIBLE);
		title_right1.setImageResource(R.mipmap.esf_tools_sendimg_help);

		// If this extra is present, the screen starts in commercial mode with the price filled in.
		// If it is absent, the screen starts in fund mode with a down payment of 30 and a loan of
		// 70.
		housePrice = getIntent().getStringExtra("totalPrice");
		// 获取组件
		initView();
		// 初始化商业与公积金列表
		initList();// 年
	}

	/**
	 * 初始化抽屉1年到30年
	 */
	private void initList() {
		// Builds labels of a year count followed by a period count, e.g. i = 2 gives "2年24期".
		for (int i = 1; i <= 30; i++) {
			mList.add(i + "年" + i * 12 + "期");
		}
	}

	/**
	 * 初始化组件
	 */
	private void initView() {
		mloancalculatoActivity_totalEdt = (EditText) this
				.findViewById(R.id.loancalculatoActivity_totalEdt);
		mLoancalculatoActivity_firstSizeTv = (TextView) this
				.findViewById(R.id.loancalculatoActivity_firstSizeTv);
		mLoancalculatoActivity_loanTotal = (TextView) this
				.findViewById(R.id.loancalculatoActivity_loanTotal);
		mLoancalculatoActivity_loadEdt = (EditText) this
				.findViewById(R.id.loancalculatoActivity_loadEdt);
		mLoancalculatoActivity_yearTv = (TextView) this
				.findViewById(R.id.loancalculatoActivity_yearTv);
		mLoancalculatoActivity_tradeLoanEdt = (EditText) this
				.findViewById(R.id.loancalculatoActivity_tradeLoanEdt);
		mLoancalculatoActivity_tradeLoan = (TextView) this
				.findViewById(R.id.loancalculatoActivity_tradeLoan);
		mLoancalculatoActivity_tradeLoanSizeTv = (TextView) this
				.findViewById(R.id.loancalculatoActivity_tradeLoanSizeTv);
		mLoancalculatoActivity_calBtn = (Button) this
				.findViewById(R.id.loancalculatoActivity_calBtn);

		this.loancalculatoActivity_linear = (LinearLayout) this
				.findViewById(R.id.loancalculatoActivity_linear);
		loancalculato_gjj_sy = (TextView) this
				.findViewById(R.id.loancalculato_gjj_sy);
		loancalculatoActivity_relFirst = (RelativeLayout) this
				.findViewById(R.id.loancalculatoActivity_relFirst);

		loancalculatoActivity_yearrel = (RelativeLayout) this
				.findViewById(R.id.loancalculatoActivity_yearrel);
		loancalculatoActivity_tradeLoanrel = (RelativeLayout) this
				.findViewById(R.id.loancalculatoActivity_tradeLoanrel);
		loancalculatoActivity_tradeLoanraterel = (RelativeLayout) this
				.findViewById(R.id.loancalculatoActivity_tradeLoanraterel);

		rb_fund = (RadioButton) findViewById(R.id.rb_fund);
		rb_business = (RadioButton) findViewById(R.id.rb_business);
		rb_zuhe = (RadioButton) findViewById(R.id.rb_zuhe);
		rb_radiogroup = (RadioGroup) findViewById(R.id.rb_radiogroup);

		rel_layout_fund = (RelativeLayout) findViewById(R.id.rel_layout_fund);
		rel_layout_business = (RelativeLayout) findViewById(R.id.rel_layout_business);
		rel_layout_fund_rate = (RelativeLayout) findViewById(R.id.rel_layout_fund_rate);

		rb_radiogroup.setOnCheckedChangeListener(this);
		loancalculatoActivity_relFirst.setOnClickListener(this);
		loancalculatoActivity_yearrel.setOnClickListener(this);
		loancalculatoActivity_tradeLoanrel.setOnClickListener(this);
		loancalculatoActivity_tradeLoanraterel.setOnClickListener(this);
		mLoancalculatoActivity_calBtn.setOnClickListener(this);
		title_right1.setOnClickListener(this);

		// Touching the outer layout hides the soft keyboard; returning false lets the touch
		// continue to normal handling.
		loancalculatoActivity_linear.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				try {
					// 隐藏软键盘
					((InputMethodManager) v.getContext().getSystemService(
							Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(v.getWindowToken(), 0);

				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		});

		// Tapping the total field empties it, which fires the total-price watchers and shows a
		// zero loan until a new price is typed.
		mloancalculatoActivity_totalEdt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				com.ralsanex.analytics.sdk.AnalyticsAgent.trackViewOnClick(view);
				mloancalculatoActivity_totalEdt.setText("");
			}
		});
		// 初始化默认设置

		if (housePrice != null) {
			// These setText calls run before setEditListener and addTextWatcher attach the
			// watchers, so they do not start the split logic.
			rb_business.setChecked(true);
			checkedPosition = 2;
			clickBusiness();

			// Drops a decimal part, e.g. "123.5" becomes "123"; a non-digit string with no dot
			// makes indexOf return -1 and substring throw.
			if (!isInteger(housePrice)) {
				housePrice = housePrice.substring(0, housePrice.indexOf("."));
			}
			mloancalculatoActivity_totalEdt.setText(housePrice.toString());
			// Here the down payment is 30% truncated: 123 * 0.3 = 36.9 gives "36" and a loan of
			// 87, whereas the total-price watcher rounds up with Math.ceil.
			double doubleFirst = (Integer.parseInt(housePrice)) * 0.3;
			firstPay = String.valueOf(doubleFirst);
			firstPay = firstPay.substring(0, firstPay.indexOf("."));

			loanNum = (Integer.parseInt(housePrice) - Integer
					.parseInt(firstPay));
			mLoancalculatoActivity_firstSizeTv
					.setText("三成" + "(" + firstPay + "万)");
			mLoancalculatoActivity_loanTotal.setText("贷款总额" + loanNum + "万");
			mLoancalculatoActivity_loadEdt.setText("0");
			mLoancalculatoActivity_tradeLoanEdt.setText(loanNum + "");
		} else {
			firstPay = "30";
			loanNum = 70;
			checkedPosition = 1;
			clickFund();
			mLoancalculatoActivity_tradeLoanEdt.setText("0");
			mLoancalculatoActivity_loadEdt.setText(loanNum + "");
		}

		// The ratio watcher is added before addTextWatcher's watchers, so for the total field it
		// runs first.
		setEditListener();

		addTextWatcher();
	}

	/**
	 * Re-entrancy flags. Each loan watcher sets its own flag before writing to the other field.
	 * The other watcher fires synchronously from that setText, sees the flag, and does not write
	 * back.
	 */
	private int tradeLoanUpdating = 0;// 表示商业贷款编辑框没有刷新

	private int loadEdtUpdating = 0;// 表示公积金编辑框没有刷新

	/**
	 * 监听公积金贷款EditText和商业贷款EditText的输入变动
	 */
	private void addTextWatcher() {
		mloancalculatoActivity_totalEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String s2 = s.toString();
				// A lone "0" typed as the total is removed; clearing fires both total watchers
				// again with empty text, so the labels end at a zero loan.
				if (s.toString().length() == 1) {
					if (s2.equals("0")) {
						s.clear();
					}
				}
			}
		});
		mLoancalculatoActivity_loadEdt.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String s2 = s.toString();
				// 以0开头且不只是"0"时清空
				if ((s.toString().length() != 1 || !s2.equals("0"))
						&& isNumeric(s.toString())) {
					s.clear();
				}
				// ----对文本变动做出改变
				loadEdtUpdating = 1;
				// Mirrors only when the change did not come from the business watcher. The
				// business field gets loanNum minus the fund amount, or 0 when the fund amount is
				// larger; e.g. loanNum 70 and fund 25 gives 45. parseInt expects digits only.
				if (tradeLoanUpdating == 0) {
					if (!TextUtils.isEmpty(s)) {
						if (Integer.parseInt(s.toString()) > loanNum) {
							mLoancalculatoActivity_tradeLoanEdt.setText("0");
						} else {
							mLoancalculatoActivity_tradeLoanEdt.setText(""
									+ (loanNum - Integer.parseInt(s.toString())));
						}
					} else {
						mLoancalculatoActivity_tradeLoanEdt.setText(loanNum
								+ "");
					}
				}
				loadEdtUpdating = 0;
			}
		});
		mLoancalculatoActivity_tradeLoanEdt
				.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						String s2 = s.toString();
						// 以0开头且不只是"0"时清空
						if ((s.toString().length() != 1 || !s2.equals("0"))
								&& isNumeric(s.toString())) {
							s.clear();
						}
						// ----对文本变动做出改变
						tradeLoanUpdating = 1;
						// Same mirroring in the other direction: the fund field gets loanNum minus
						// the business amount, or 0 when that amount exceeds loanNum.
						if (loadEdtUpdating == 0) {
							if (!TextUtils.isEmpty(s)) {
								if (Integer.parseInt(s.toString()) > loanNum) {
									mLoancalculatoActivity_loadEdt.setText("0");
								} else {
									mLoancalculatoActivity_loadEdt.setText(""
											+ (loanNum - Integer.parseInt(s
													.toString())));
								}
							} else {
								mLoancalculatoActivity_loadEdt.setText(loanNum
										+ "");
							}
						}
						tradeLoanUpdating = 0;
					}
				});
	}

	/* 判断一个字符串是否以0开头 */
	public static boolean isNumeric(String str) {
		// Despite the name, this matches any string whose first character is 0, e.g. "0" or "07";
		// an empty string does not match.
		Pattern pattern = Pattern.compile("^0.*$");
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		}
		return false;
	}

	/**
	 * 公积金、商业和组合选择事件
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		com.ralsanex.analytics.sdk.AnalyticsAgent.trackCheckedChanged(group, checkedId);
		// Each choice records an analytics event, sets checkedPosition and rearranges the rows;
		// fund and business also move the whole loan into their own field.
		if (checkedId == R.id.rb_fund) {// 公积金贷
			MobclickAgent.onEvent(LoancalculatoActivity.this,
					"Calculator_gjj_tap");
			checkedPosition = 1;
			clickFund();

		} else if (checkedId == R.id.rb_business) {

			MobclickAgent.onEvent(LoancalculatoActivity.this,
					"Calculator_sy_tap");
			checkedPosition = 2;
			clickBusiness();

		} else if (checkedId == R.id.rb_zuhe) {

			MobclickAgent.onEvent(LoancalculatoActivity.this,
					"Calculator_zh_tap");

			checkedPosition = 3;
			clickTotal();
		}
	}

	/**
	 * Shows only the fund term and fund rate rows. With watchers attached, writing "0" to the
	 * business field makes its watcher fill the fund field with loanNum, and the next line writes
	 * the same value.
	 */
	private void clickFund() {
		rel_layout_fund.setVisibility(View.GONE);
		loancalculatoActivity_yearrel.setVisibility(View.VISIBLE);
		rel_layout_business.setVisibility(View.GONE);
		loancalculato_gjj_sy.setVisibility(View.GONE);
		rel_layout_fund_rate.setVisibility(View.VISIBLE);
		loancalculatoActivity_tradeLoanrel.setVisibility(View.GONE);
		loancalculatoActivity_tradeLoanraterel.setVisibility(View.GONE);
		mLoancalculatoActivity_tradeLoanEdt.setText("0");
		mLoancalculatoActivity_loadEdt.setText(loanNum + "");
	}

	/**
	 * Mirror of clickFund: only the business term and rate rows stay visible, and the whole loan
	 * moves into the business field.
	 */
	private void clickBusiness() {
		rel_layout_fund.setVisibility(View.GONE);
		loancalculatoActivity_yearrel.setVisibility(View.GONE);
		rel_layout_business.setVisibility(View.GONE);
		loancalculato_gjj_sy.setVisibility(View.GONE);
		rel_layout_fund_rate.setVisibility(View.GONE);
		loancalculatoActivity_tradeLoanrel.setVisibility(View.VISIBLE);
		loancalculatoActivity_tradeLoanraterel.setVisibility(View.VISIBLE);
		mLoancalculatoActivity_loadEdt.setText("0");
		mLoancalculatoActivity_tradeLoanEdt.setText(loanNum + "");
	}

	/**
	 * Shows both parts' rows and the combination header, hides the single fund-rate row, and
	 * leaves the loan fields unchanged.
	 */
	private void clickTotal() {
		rel_layout_fund.setVisibility(View.VISIBLE);
		loancalculatoActivity_yearrel.setVisibility(View.VISIBLE);
		rel_layout_business.setVisibility(View.VISIBLE);
		loancalculato_gjj_sy.setVisibility(View.VISIBLE);
		rel_layout_fund_rate.setVisibility(View.GONE);
		loancalculatoActivity_tradeLoanrel.setVisibility(View.VISIBLE);
		loancalculatoActivity_tradeLoanraterel.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		com.ralsanex.analytics.sdk.AnalyticsAgent.trackViewOnClick(view);
		switch (view.getId()) {
		// Request code 3 is answered in onActivityResult with result code 4.
		case R.id.loancalculatoActivity_tradeLoanraterel:// 利率查询
			Intent intentLilv = new Intent(LoancalculatoActivity.this,
					CommercialLoanRateActivity.class);
			startActivityForResult(intentLilv, 3);
			break;
		case R.id.loancalculatoActivity_relFirst:// 首付
			// Needs a non-zero total price; the current total and firstPay go as extras, and
			// request code 1 pairs with result code 2.
			if (TextUtils.isEmpty(mloancalculatoActivity_totalEdt.getText())
					|| mloancalculatoActivity_totalEdt.getText().toString()
							.equals("0")) {
				showToast("请输入正确总价");
				return;
			}
			Intent intent = new Intent(LoancalculatoActivity.this,
					FirstPayActivity.class);
			intent.putExtra("total", mloancalculatoActivity_totalEdt.getText()
					.toString());
			intent.putExtra("sf", firstPay);
			startActivityForResult(intent, 1);
			break;
		// Removes the same three saved selection keys as onBackPressed before closing.
		case R.id.title_left:// 返回
			SharedPreferenceUtil.removeString(LoancalculatoActivity.this,
					"select");
			SharedPreferenceUtil.removeString(LoancalculatoActivity.this,
					"selectrate");
			SharedPreferenceUtil.removeString(LoancalculatoActivity.this,
					"isSelect");
			finish();
			break;
		case R.id.title_right1:// 帮助
			Intent intent2 = new Intent(LoancalculatoActivity.this,
					WebViewActivity.class);
			intent2.putExtra("housetitle", "房屋贷款帮助");
			// The help page is loaded from the app's assets.
			intent2.putExtra("houseurl", "file:///android_asset/help.html");
			startActivity(intent2);
			break;
		case R.id.loancalculatoActivity_yearrel:// 公积金年限
			// Each dialog is built once, with the array from its first click and a handle id equal
			// to this row's view id; onWheelSelect uses that id to tell the two terms apart.
			arrayMoney = (String[]) mList.toArray(new String[mList.size()]);
			if (wheelDialog1 == null) {
				wheelDialog1 = new WheelDialog(this, this.arrayMoney,
						view.getId(), this);
			}

			wheelDialog1.show();
			break;
		case R.id.loancalculatoActivity_tradeLoanrel:// 商业年限
			arrayLoan = (String[]) mList.toArray(new String[mList.size()]);
			if (wheelDialog2 == null) {
				wheelDialog2 = new WheelDialog(this, this.arrayLoan,
						view.getId(), this);
			}
			wheelDialog2.show();
			break;
		case R.id.loancalculatoActivity_calBtn:

			// On failure this returns before the analytics event, the calculation and the
			// super.onClick call below.
			if (!yanZheng()) {
				return;
			}
			MobclickAgent.onEvent(LoancalculatoActivity.this,
					"Calculator_start_tap");

			// Must run first, because it fills every field read into the bundle below.
			jiSuan();

			Intent intent1 = new Intent();
			Bundle bundle = new Bundle();

			bundle.putString("firstPay", firstPay);
			bundle.putString("loanNum", loanNum + "");
			bundle.putString("monthHuan",
					String.valueOf(Math.round(month_money1 * 100.0) / 100.0));
			// Interest totals are sent in units of 10,000, with the fraction dropped by the int
			// cast; e.g. 123456.7 becomes 12.
			bundle.putString("totalLixi", (int) (accrual1 / 10000.0) + "");
			bundle.putString("firstHuan", Math.round(firstHuan * 100.0) / 100.0
					+ "");
			bundle.putString("oneMonth", Math.round(oneMonth * 100.0) / 100.0
					+ "");
			bundle.putString("totallixijin",
					(int) (totallixijin / 10000.0) + "");
			bundle.putString("gg_btzlx", (int) (gg_btzlx / 10000.0) + "");
			// Terms are sent as month counts, e.g. position 19 gives 240.
			bundle.putString("item1", (item1 + 1) * 12 + "");
			bundle.putString("item2", (item2 + 1) * 12 + "");
			// Rates are sent as fractions, e.g. 4.9 gives 0.049.
			bundle.putString("sy_lilv", shangye / 100.0 + "");
			bundle.putString("gjj_lilv", gongjijin / 100.0 + "");
			bundle.putString("gg_money", String.valueOf(Math.round(gg_money
					* 100.0) / 100.0));
			bundle.putString("bgg_money", String.valueOf(Math.round(bgg_money
					* 100.0) / 100.0));
			bundle.putString("jinggsyg",
					String.valueOf(Math.round(jinggsyg * 100.0) / 100.0));
			bundle.putString("jinggsyj",
					String.valueOf(Math.round(jinggsyj * 100.0) / 100.0));
			bundle.putString("jindsyyg",
					String.valueOf(Math.round(jindsyyg * 100.0) / 100.0));
			bundle.putString("jindsyj",
					String.valueOf(Math.round(jindsyj * 100.0) / 100.0));
			// Loan parts go back to yuan, e.g. "40" becomes 400000; jiSuan has just read both
			// strings.
			bundle.putString("shangyeEdt",
					Integer.valueOf(shangyeEdt) * 10000 + "");
			bundle.putString("gongjijinEdt",
					Integer.valueOf(gongjijinEdt) * 10000 + "");
			bundle.putInt("checkedPosition", checkedPosition);
			intent1.putExtras(bundle);
			intent1.setClass(this, CalculatorResultActivity.class);
			startActivity(intent1);

			break;
		}
		// Reached after every case that breaks, and for ids that match no case.
		super.onClick(view);
	}

	/**
	 * 计算
	 */
	private void jiSuan() {

		// Reads both loan fields in units of 10,000 and converts them to yuan. yanZheng writes 0
		// into an empty loan field before this runs, since Double.valueOf throws on empty text.
		gongjijinEdt = mLoancalculatoActivity_loadEdt.getText().toString();
		shangyeEdt = mLoancalculatoActivity_tradeLoanEdt.getText().toString();

		double money_sy = Double.valueOf(shangyeEdt);
		money_sy = money_sy * 10000;

		double money_gjj = Double.valueOf(gongjijinEdt);
		money_gjj = money_gjj * 10000;

		double lilv_sy = shangye / 100.0;// 商业利率
		double lilv_gjj = gongjijin / 100.0;// 公积金利率

		// Months per part, e.g. item1 = 29 gives 360.
		int nian_dkqx_gjj = (item1 + 1) * 12;
		int nian_dkqx_sy = (item2 + 1) * 12;

		// 公积金和商业 月还分别计算 相加
		int dkqx_gjj = nian_dkqx_gjj;
		int dkqx_sy = nian_dkqx_sy;
		double totalmoney = money_sy + money_gjj;
		double money_month = 0;

		// The equal-installment payments of the two parts are computed separately and added; a
		// part with zero principal contributes 0.
		money_month = getMonthMoney1(lilv_sy, money_sy, dkqx_sy)
				+ getMonthMoney1(lilv_gjj, money_gjj, dkqx_gjj);
		month_money1 = money_month;

		// Multiplies the combined payment by the fund term count and subtracts both principals;
		// e.g. 3000 a month over 360 months on 700000 gives 380000.
		double lixi = money_month * dkqx_gjj - totalmoney;// 总利息
		accrual1 = lixi;

		// 补贴供
		double money_month_gg = 0;// 月还款，商业先贷完
		double lixi_gg = 0;// 总利息，商业贷完

		/***** 补贴供（先还完商业，提前还商业后直接还公积金贷款） *******/
		if (nian_dkqx_gjj > nian_dkqx_sy) {

			money_month_gg = getMonthMoney1(lilv_sy, money_sy, dkqx_sy)
					+ getMonthMoney1(lilv_gjj, money_gjj, dkqx_gjj);
			gg_money = money_month_gg;// 保存首月还款，商业先贷完
			double money_gjj1 = getMonthMoney1(lilv_gjj, money_gjj, dkqx_gjj);
			bgg_money = money_gjj1;// 保存商业贷完后 还款
			money_month_gg = money_month_gg * dkqx_sy + money_gjj1
					* (dkqx_gjj - dkqx_sy);
			lixi_gg = money_month_gg - totalmoney;
			gg_btzlx = lixi_gg;// 保存补贴供总利息
		}
		/**** 补贴供 提前还公积金，按公积金月数 直接还商业 **********/
		if (nian_dkqx_gjj < nian_dkqx_sy) {
			money_month_gg = getMonthMoney1(lilv_gjj, money_gjj, dkqx_gjj)
					+ getMonthMoney1(lilv_sy, money_sy, dkqx_sy);
			gg_money = money_month_gg;// 保存首个每月还款。公积金先贷完
			double money_sy1 = getMonthMoney1(lilv_sy, money_sy, dkqx_sy);
			bgg_money = money_sy1;// 保存公积金贷完后 还款
			money_month_gg = money_month_gg * dkqx_gjj + money_sy1
					* (dkqx_sy - dkqx_gjj);
			lixi_gg = money_month_gg - totalmoney;
			gg_btzlx = lixi_gg;
		}

		/** 获取组合它的数值 */
		firstHuan = getsyhk(lilv_sy, money_sy, dkqx_sy)
				+ getsyhk(lilv_gjj, money_gjj, dkqx_gjj);// 首月还款
		oneMonth = getmydj(lilv_sy, money_sy, dkqx_sy)
				+ getmydj(lilv_gjj, money_gjj, dkqx_gjj);// 每月递减
		totallixijin = getzlx(lilv_sy, money_sy, dkqx_gjj)
				+ getzlx(lilv_gjj, money_gjj, dkqx_gjj);// 总利息

		// For differing terms, the first phase uses the combined first payment and monthly
		// decrease. The later phase starts at period shorter term + 1 of the longer loan, e.g.
		// getnyhk(..., 360, 241) after 240 business months.
		if (nian_dkqx_gjj > nian_dkqx_sy) {
			/** 商业先贷完 */
			jinggsyg = getsyhk(lilv_sy, money_sy, dkqx_sy)
					+ getsyhk(lilv_gjj, money_gjj, dkqx_gjj);// 前N月共还
			jinggsyj = getmydj(lilv_sy, money_sy, dkqx_sy)
					+ getmydj(lilv_gjj, money_gjj, dkqx_gjj);// 前N月每月递减
			jindsyyg = getnyhk(lilv_gjj, money_gjj, dkqx_gjj, dkqx_sy + 1);// 剩余月共还
			jindsyj = getmydj(lilv_gjj, money_gjj, dkqx_gjj);// 剩余月每月递减
			totallixijin = getzlx(lilv_sy, money_sy, dkqx_sy)
					+ getzlx(lilv_gjj, money_gjj, dkqx_gjj);// 总利息
		}
		if (nian_dkqx_gjj < nian_dkqx_sy) {

			jinggsyg = getsyhk(lilv_sy, money_sy, dkqx_sy)
					+ getsyhk(lilv_gjj, money_gjj, dkqx_gjj);// 前N月共还
			jinggsyj = getmydj(lilv_sy, money_sy, dkqx_sy)
					+ getmydj(lilv_gjj, money_gjj, dkqx_gjj);// 前N月每月递减
			jindsyyg = getnyhk(lilv_sy, money_sy, dkqx_sy, dkqx_gjj + 1);// 剩余月共还
			jindsyj = getmydj(lilv_sy, money_sy, dkqx_sy);// 剩余月每月递减
			totallixijin = getzlx(lilv_sy, money_sy, dkqx_sy)
					+ getzlx(lilv_gjj, money_gjj, dkqx_gjj);// 总利息
		}
	}

	/**
	 * 获取首月还款（等额本金）
	 */
	private double getsyhk(double lilv, double bj, int zlx) {
		// The first payment is the principal share plus one month's interest on the full
		// principal; e.g. 700000 over 360 months at 0.049 gives 1944.44 + 2858.33 = 4802.78.
		double zys = 0;
		zys = (bj / zlx) + ((lilv / 12) * bj);
		return zys;
	}

	/**
	 * 获取每月递减额（等额本金）
	 */
	private double getmydj(double lilv, double bj, int zlx) {
		double mydj = 0;
		// Principal falls by bj / zlx each month, so the interest falls by the monthly interest /
		// zlx; in the same example 2858.33 / 360 = 7.94.
		mydj = ((lilv / 12) * bj) / zlx;
		return mydj;
	}

	/**
	 * 获取第cishu期的月还款
	 * 
	 * @param zlx
	 *            总期数
	 * @param cishu
	 *            第cishu期
	 */
	private double getnyhk(double lilv, double bj, int zlx, int cishu) {
		double nyhk = 0;
		// Principal share plus that period's interest; cishu 1 gives the same value as getsyhk.
		nyhk = getnylx(lilv, bj, zlx, cishu) + (bj / zlx);
		return nyhk;
	}

	/**
	 * 获取第cishu期的利息
	 * 
	 * @param zlx
	 *            总期数
	 * @param cishu
	 *            第cishu期
	 */
	private double getnylx(double lilv, double bj, int zlx, int cishu) {
		double nylx = 0;
		// Interest on the principal still owed before period cishu, which is (zlx - cishu + 1) /
		// zlx of bj; cishu 1 gives the full monthly interest and cishu zlx gives 1/zlx of it.
		nylx = bj * (lilv / 12) * (zlx - cishu + 1) / zlx;
		return nylx;
	}

	/**
	 * 获取利息（总还款减本金）
	 */
	private double getshlx(double zhihuan, double bengjin) {
		double d = 0;
		// Total repaid minus principal.
		d = zhihuan - bengjin;
		return d;
	}

	/**
	 * 获取总利息
	 */
	private double getzlx(double lilv, double bj, int zlx) {
		double zhihuangong = 0;
		// Sums an arithmetic series of monthly interest, from the full amount down to 1/zlx of it,
		// which gives monthly interest * (zlx + 1) / 2; e.g. 2858.33 * 361 / 2 ≈ 515929.
		zhihuangong = bj * (lilv / 12) * (zlx + 1) / 2;
		return zhihuangong;
	}

	/**
	 * 重置
	 */
	private void reset() {
		// Writing 100 fires the ratio watcher, which sets firstPay to "30" and loanNum to 70
		// before the labels below are written.
		mloancalculatoActivity_totalEdt.setText(String.valueOf(100));
		mLoancalculatoActivity_firstSizeTv.setText("三成" + "(" + firstPay + "万)");
		mLoancalculatoActivity_loanTotal.setText("贷款总额" + loanNum + "万");
	}

	/**
	 * Scrolling needs no action; only the final selection in onWheelSelect is used.
	 */
	@Override
	public void onWheelChange(int handler_id, int temp1, int temp2) {

	}

	@Override
	public void onWheelSelect(int handle_id, String selectValue,
			int shortPosition, String shuoming, int tempPosition, String type,
			int rateSelectPosition) {

		// shortPosition is stored even when the label already shows the value, so the term jiSuan
		// uses follows the wheel; the early return only skips rewriting the same text.
		if (handle_id == R.id.loancalculatoActivity_yearrel) {
			item1 = shortPosition;
			if (mLoancalculatoActivity_yearTv.getText().equals(selectValue)) {
				return;
			}
			mLoancalculatoActivity_yearTv.setText(selectValue);
		} else if (handle_id == R.id.loancalculatoActivity_tradeLoanrel) {
			item2 = shortPosition;
			if (mLoancalculatoActivity_tradeLoan.getText().equals(selectValue)) {
				return;
			}
			mLoancalculatoActivity_tradeLoan.setText(selectValue);
		}
	}

	/**
	 * editTxt输入监听
	 */
	private void setEditListener() {
		mloancalculatoActivity_totalEdt.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {

					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {

					}

					@Override
					public void afterTextChanged(Editable s) {
						// Recomputes the down payment, loan total and split whenever the total
						// price changes; parseInt expects a digit string.
						final String monney = mloancalculatoActivity_totalEdt
								.getText().toString();
						if (TextUtils.isEmpty(s)) {
							mLoancalculatoActivity_loanTotal.setText("贷款总额0万");
							mLoancalculatoActivity_firstSizeTv.setText("--"
									+ "(" + 0 + "万)");

						} else if (s.toString().equals(0)) {
							mLoancalculatoActivity_loanTotal.setText("贷款总额0万");
							mLoancalculatoActivity_firstSizeTv.setText("--"
									+ "(" + 0 + "万)");
						} else {
							// Rounds 30% up: 55 * 0.3 = 16.5 gives "17" and loanNum 38, while 100
							// gives "30" and 70.
							String firstPayStr = String
									.valueOf(Math.ceil(Integer
											.parseInt(monney) * 0.3));
							firstPay = firstPayStr.substring(0,
									firstPayStr.indexOf("."));
							double doubleFirst = Math.ceil(Integer
									.parseInt(monney) * 0.3);
							loanNum = (int) (Integer.parseInt(monney) - doubleFirst);
							mLoancalculatoActivity_loanTotal.setText("贷款总额"
									+ loanNum + "万");
							if (num == null) {
								mLoancalculatoActivity_firstSizeTv.setText("三成"
										+ "(" + firstPay + "万)");
							} else {
								mLoancalculatoActivity_firstSizeTv.setText(num
										+ "(" + firstPay + "万)");
							}

							// Above 30, fund mode puts everything into the fund field, business
							// mode into the business field, and any other mode puts 30 into fund
							// and the rest into business, e.g. 70 splits into 30 and 40. At 30 or
							// below, the fund field gets everything.
							if (loanNum > 30) {
								
								if(checkedPosition == 1){
									mLoancalculatoActivity_loadEdt.setText(loanNum
											+ "");
									mLoancalculatoActivity_tradeLoanEdt
											.setText("0");
								}else if(checkedPosition == 2){
									mLoancalculatoActivity_loadEdt.setText("0");
									mLoancalculatoActivity_tradeLoanEdt
											.setText(loanNum + "");
								}else{
									mLoancalculatoActivity_loadEdt.setText("30");
									mLoancalculatoActivity_tradeLoanEdt
											.setText((loanNum - 30) + "");
								}
								
							} else {
								mLoancalculatoActivity_loadEdt.setText(loanNum
										+ "");
								mLoancalculatoActivity_tradeLoanEdt
										.setText("0");
							}
						}
					}
				});
	}

	/**
	 * 验证
	 */
	private boolean yanZheng() {

		// Checks run in order, and the first failure shows a toast and returns false. Filling an
		// empty loan field with 0 fires the loan watchers, which refill the other field.
		String totalPrice = mloancalculatoActivity_totalEdt.getText().toString();// 总价
		String fundLoan = mLoancalculatoActivity_loadEdt.getText().toString();// 公积金贷款数
		String tradeLoan = mLoancalculatoActivity_tradeLoanEdt.getText().toString();// 商业贷款数
		String firstPaySize = mLoancalculatoActivity_firstSizeTv.getText().toString();// 首付
		String fundYears = mLoancalculatoActivity_yearTv.getText().toString();// 公积金期限
		String tradeYears = mLoancalculatoActivity_tradeLoan.getText().toString();// 商业期限

		if (TextUtils.isEmpty(mloancalculatoActivity_totalEdt.getText())
				|| totalPrice.equals("0")) {
			this.showToast("请输入正确总价");
			return false;
		}
		if (TextUtils.isEmpty(mLoancalculatoActivity_firstSizeTv.getText())) {
			this.showToast("请选择首付");
			return false;
		}

		// Writing "0" fires the fund watcher, which puts loanNum into the business field before
		// the next check reads it.
		if (TextUtils.isEmpty(mLoancalculatoActivity_loadEdt.getText())) {
			mLoancalculatoActivity_loadEdt.setText("0");
			if (TextUtils.isEmpty(mLoancalculatoActivity_tradeLoanEdt.getText())) {
				this.showToast("请输入正确商业贷款数");
				return false;
			}
		} else {
			if (TextUtils.isEmpty(fundYears)) {
				this.showToast("请选择公积金按揭年数");
				return false;
			}

			// Writing "0" makes the business watcher put loanNum into the fund field.
			if (TextUtils.isEmpty(mLoancalculatoActivity_tradeLoanEdt.getText())) {
				mLoancalculatoActivity_tradeLoanEdt.setText("0");
				if (TextUtils.isEmpty(mLoancalculatoActivity_loadEdt.getText())) {
					this.showToast("请输入正确商业贷款数");
					return false;
				}
			} else {
				if (TextUtils.isEmpty(fundYears)) {
					this.showToast("请选择商业按揭年数");
					return false;
				}
				// The fund part may not exceed loanNum, and neither may fund plus business; e.g.
				// loanNum 70 rejects 30 + 45.
				if (Integer.valueOf(fundLoan) > loanNum) {
					this.showToast("请输入正确的公积金贷款数");
					return false;
				}
				if (Integer.valueOf(tradeLoan) + Integer.valueOf(fundLoan) > loanNum) {
					this.showToast("请输入正确的商业贷款数");
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Down-payment result: a ratio label, an amount in units of 10,000 and a selected
		// position.
		if (requestCode == 1 && resultCode == 2) {

			num = data.getStringExtra("value");
			firstPay = data.getStringExtra("numberv");
			sfPosition = data.getIntExtra("selectPosition", 1);

			// Both strings are parsed as integers, so the total and the returned amount must be
			// digit strings.
			loanNum = (Integer.valueOf(mloancalculatoActivity_totalEdt
					.getText().toString()) - Integer.valueOf(firstPay));

			mLoancalculatoActivity_loanTotal.setText("贷款总额" + loanNum + "万");
			if (TextUtils.isEmpty(num)) {
				mLoancalculatoActivity_firstSizeTv.setText("(" + firstPay
						+ "万)");
			} else {
				mLoancalculatoActivity_firstSizeTv.setText(num + "("
						+ firstPay + "万)");
			}
			// These writes go through the loan watchers. Fund "0" puts loanNum into business;
			// business loanNum - 30 then puts 30 back into fund, so 70 ends as 30 and 40. The mode
			// method below overrides this split for fund or business mode.
			mLoancalculatoActivity_loadEdt.setText("0");

			if (loanNum > 30) {
				mLoancalculatoActivity_tradeLoanEdt
						.setText((loanNum - 30) + "");
			} else {
				mLoancalculatoActivity_tradeLoanEdt.setText("0");
			}
			if (checkedPosition == 1) {
				clickFund();// 公积金

			} else if (checkedPosition == 2) {
				clickBusiness();// 商业

			} else if (checkedPosition == 3) {
				clickTotal();// 组合
			}

		}
		// Rate result: value is the business rate as a fraction and gjj the fund rate, along with
		// a label and jizhun.
		if (requestCode == 3 && resultCode == 4) {
			value = data.getStringExtra("value");
			jizhun = data.getStringExtra("jizhun");
			count = data.getStringExtra("count");

			Log.i("", "value:" + value);
			Log.i("", "count:" + count);

			gjj = data.getStringExtra("gjj");
			// Returns only when both value and count are null.
			if (value == null && count == null) {
				return;
			}
			// Shows the label and the rate as a percent with two decimals: "0.049" gives 0.049 *
			// 10000 = 490, rounded and divided by 100 to 4.9%.
			mLoancalculatoActivity_tradeLoanSizeTv.setText(count + "("
					+ +Math.round(Double.valueOf(value) * 100 * 100) / 100.0
					+ "%)");

			// Stored in percent to match the field defaults, e.g. 0.049 becomes 4.9, which jiSuan
			// divides back by 100.
			this.gongjijin = Double.valueOf(gjj) * 100;
			this.shangye = Double.valueOf(value) * 100;
		}
	}

	@Override
	public void onBackPressed() {
		// Removes the saved selection keys before the normal back handling closes the screen.
		SharedPreferenceUtil.removeString(LoancalculatoActivity.this, "select");
		SharedPreferenceUtil.removeString(LoancalculatoActivity.this,
				"selectrate");
		SharedPreferenceUtil
				.removeString(LoancalculatoActivity.this, "isSelect");
		super.onBackPressed();
	}

	/**
	 * 判断字符串是否为纯数字
	 **/
	public static boolean isInteger(String str) {
		// One or more ASCII digits only; with both anchors, find equals a full match, so "" or
		// "12.5" returns false.
		Pattern pattern = Pattern.compile("^[0-9]+$");
		return pattern.matcher(str).find();
	}

	@Override
	protected void onPause() {
		// Drops focus from whichever view holds it, such as a loan field, before the activity
		// pauses.
		View view = getWindow().getCurrentFocus();
		if (view != null) {
			view.clearFocus();
		}
		super.onPause();
	}

	/**
	 * 得到月还款额度（等额本息）
	 * 
	 * @param lilv
	 *            利率
	 * @param worth
	 *            贷款数额
	 * @param x
	 *            贷款期数
	 */
	private double getMonthMoney1(double lilv, double worth, int x) {
		// Standard annuity payment; e.g. 120000 over 12 months at 0.12 (1% a month) gives 1200 *
		// 1.126825 / 0.126825 ≈ 10661.85. A zero rate gives 0 / 0, so the result is NaN.
		double temp = 0;
		temp = (worth * (lilv / 12) * Math.pow((1 + (lilv / 12)), x))
				/ (Math.pow((1 + (lilv / 12)), x) - 1);
		return temp;
	}

	/**
	 * 等额本金：已还y期后的月还款
	 */
	private double getMonthMoney2(double lilv, double worth, int x, double y) {
		double temp = 0;
		// Principal share plus interest on the principal left after y payments; e.g. 360000 over
		// 360 months at 0.06 gives 1000 + 1800 = 2800 for y = 0 and 1000 + 1795 = 2795 for y = 1.
		temp = (worth / x) + (worth - (y * (worth / x))) * (lilv / 12);
		return temp;
	}
}
