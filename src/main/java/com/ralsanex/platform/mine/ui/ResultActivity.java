/*
 * Renders the result screen of the tax and loan calculators from the extras of the launching
 * Intent. initView reads the From extra to pick one of three modes, takes the matching serialized
 * bean, and turns its values into a list of display strings. In that list, the sentinel "negative"
 * marks where a divider goes. Each list is walked with a separate counter that advances only on
 * real values, so the n-th value is paired with the n-th label in the mode's array and rendered
 * through addRow. In loan mode a toggle can expand the per-month amounts, and the title menu opens
 * either the tax help page or the repayment reminder screen.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.format.LoanCalculator;
import com.ralsanex.platform.mine.bean.LoanBean;
import com.ralsanex.platform.mine.bean.ResoldApartmentBean;
import com.ralsanex.platform.mine.bean.TaxBean;
import com.ralsanex.platform.util.CommonUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResultActivity extends BaseActivity implements View.OnClickListener {

	private ResoldApartmentBean resoldApartmentBean;

	private TaxBean taxBean;

	private LoanBean loanBean;

	/**
	 * Per-month amounts from LoanBean, set only in loan mode; the details toggle reads them when
	 * it expands.
	 */
	private ArrayList<Double> monthlyDetails;

	/**
	 * Display strings for the main column, interleaved with "negative" entries that become
	 * dividers. This list serves the second-hand, new-house and loan modes.
	 */
	private List<String> buyerRows;

	private List<String> sellerRows;

	private LinearLayout rowsContainer, detailsContainer, sellerContainer;

	private LinearLayout detailsToggle;

	private Context context;

	private Bundle intentExtras;

	/**
	 * Mode key read from the From extra; onClick reuses it to choose where the menu leads.
	 */
	private String fromSource;

	private String moneyUnit;

	/**
	 * Placed around the 1-based period number to form each detail row's label.
	 */
	private String periodPrefix, periodSuffix;

	private String noValueText;

	private TextView detailsToggleText;

	private TextView titleText;

	/**
	 * Label arrays are indexed by the count of non-divider rows already added, so their order must
	 * match the order in which values are appended to the row lists. The Full and Basic loan
	 * arrays are selected by CalculatorMethod 1 and 0.
	 */
	private static int[] loanAvgCapLabelsFull = { R.string.last_month_repay,
			R.string.total_repay, R.string.avg_monthly_repay,
			R.string.total_interest, R.string.total_principle,
			R.string.total_repay_month_num };

	private static int[] loanInterestLabelsFull = { R.string.last_month_repay,
			R.string.total_repay, R.string.avg_monthly_repay,
			R.string.total_interest, R.string.total_principle,
			R.string.total_repay_month_num, R.string.month_repay };

	private static int[] loanAvgCapLabelsBasic = { R.string.total_repay,
			R.string.avg_monthly_repay, R.string.total_interest,
			R.string.total_repay_month_num };

	private static int[] loanInterestLabelsBasic = { R.string.total_repay,
			R.string.avg_monthly_repay, R.string.total_interest,
			R.string.total_repay_month_num, R.string.month_repay };

	private static int[] combineAvgCapLabels = { R.string.total_repay,
			R.string.avg_monthly_repay, R.string.total_interest,
			R.string.total_principle, R.string.total_repay_month_num };

	private static int[] combineInterestLabels = { R.string.total_repay,
			R.string.avg_monthly_repay, R.string.total_interest,
			R.string.total_repay_month_num, R.string.combine_month_repay };

	private static int[] newHouseTaxLabels = { R.string.tax_total,
			R.string.tax_deed, R.string.tax_registration,
			R.string.tax_handle_fees, R.string.tax_supervised_fees,
			R.string.tax_commission };

	/**
	 * Five labels for the five buyer values of the second-hand mode; resoldSellerLabels holds
	 * three labels for the three seller values.
	 */
	private static int[] resoldBuyerLabels = { R.string.buyer, R.string.deed_tax_resold,
			R.string.tax_handle_fees, R.string.storage_fees, R.string.stamp_tax_resold };

	private static int[] resoldSellerLabels = { R.string.buyer,
			R.string.personal_sales_tax, R.string.individual_income_tax };

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_result;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		initView();

	}

	@Override
	protected BasePresenter initPresenter() {
		return null;
	}

	protected void initView() {
		titleLayout = getTitleLayout();
		titleLayout.setBackVisible(true);
		titleText = titleLayout.findViewById(R.id.title_name_tv);
		context = this;
		titleText.setTextColor(getResources().getColor(android.R.color.white));
		moneyUnit = context.getString(R.string.money);
		periodPrefix = context.getString(R.string.no);
		periodSuffix = context.getString(R.string.loan_repay_month);
		noValueText = context.getString(R.string.content_no_value);
		buyerRows = new ArrayList<String>();
		sellerRows = new ArrayList<String>();
		rowsContainer = findViewById(R.id.column_container);
		detailsContainer = findViewById(R.id.details_container);
		sellerContainer = findViewById(R.id.seller_container);
		detailsToggle = findViewById(R.id.details_toggle);
		detailsToggleText = findViewById(R.id.toggle_text);
		intentExtras = getIntent().getExtras();
		// With no extras, or with an empty or unrecognised From value, no rows are added and the
		// containers stay as the layout defines them.
		if (null != intentExtras) {
			fromSource = intentExtras.getString("From");

			if (!TextUtils.isEmpty(fromSource)) {

				if ("SecondHandTax".equals(fromSource)) {
					titleLayout.setTitleText(getResources().getString(R.string.deal_result));
					titleLayout.setMenuText("");
					titleLayout.setMenuIcon(R.drawable.ic_help);
					// The seller column and its borders are made visible only in second-hand mode.
					sellerContainer.setVisibility(View.VISIBLE);

					findViewById(R.id.buyer_border).setVisibility(View.VISIBLE);
					findViewById(R.id.parent_top_border).setVisibility(View.VISIBLE);
					findViewById(R.id.seller_border).setVisibility(View.VISIBLE);

					resoldApartmentBean = (ResoldApartmentBean) intentExtras
							.getSerializable("ResoldApartmentBean");
					String buyerTotalPay = LoanCalculator.formatMoney(resoldApartmentBean
							.getBuyerTotalPay()); // 总费用
					buyerRows.add(buyerTotalPay + moneyUnit);
					buyerRows.add("negative");

					String buyerRegistration = resoldApartmentBean
							.getBuyerDeedTax();// 契税
					buyerRows.add(buyerRegistration + moneyUnit);
					buyerRows.add("negative");

					String buyerHandleFees = resoldApartmentBean
							.getBuyerCommissionFees(); // 佣金费
					buyerRows.add(buyerHandleFees + moneyUnit);
					buyerRows.add("negative");

					// These two rows always display noValueText instead of a bean value.
					resoldApartmentBean.getBuyerStampTax();// 印花税
					buyerRows.add(noValueText);
					buyerRows.add("negative");

					resoldApartmentBean.getBuyerLandIncrementTax(); // 土地增值税
					buyerRows.add(noValueText);

					// 卖方费用总计
					String sellerTotalPay = resoldApartmentBean
							.getSellerTotalPay();
					sellerRows.add(sellerTotalPay + moneyUnit);
					sellerRows.add("negative");

					// 营业税
					String sellerBusinessTax = resoldApartmentBean
							.getSellerSalesTax();
					sellerRows.add(sellerBusinessTax + moneyUnit);
					sellerRows.add("negative");

					String sellerIndività = resoldApartmentBean
							.getSellerIndividualIncomeTax(); // 个人所得税
					sellerRows.add(sellerIndività + moneyUnit);

					// buyerIndex counts only value rows. For the nine entries value, divider,
					// value, divider, value, divider, value, divider, value, it runs from 0 to 4,
					// matching the five resoldBuyerLabels.
					int buyerIndex = 0;
					for (int j = 0; j < buyerRows.size(); j++) {
						String buyerValue = buyerRows.get(j);
						if ("negative".equals(buyerValue)) {

							// create horizontal line to divide different columns
							View divider = new View(context);

							LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 2);
							// Each divider is 2 px tall and inset 16 dp from the left edge.
							lineParams.setMargins(CommonUtil.dp2px(context, 16.0F), 0, 0, 0);
							divider.setLayoutParams(lineParams);
							divider.setBackgroundColor(context.getResources().getColor(R.color.bg_separate_line));
							rowsContainer.addView(divider);
						} else {
							addRow(getString(resoldBuyerLabels[buyerIndex]),
									buyerRows.get(j), rowsContainer);
							buyerIndex++;
						}
					}

					int index = 0;
					for (int i = 0; i < sellerRows.size(); i++) {
						String value = sellerRows.get(i);

						if ("negative".equals(value)) {
							View divider = new View(context);

							LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 2);
							lineParams.setMargins(CommonUtil.dp2px(context, 16.0F), 0, 0, 0);
							divider.setLayoutParams(lineParams);
							divider.setBackgroundColor(context.getResources().getColor(R.color.bg_separate_line));
							sellerContainer.addView(divider);
						} else {
							addRow(getString(resoldSellerLabels[index]),
									sellerRows.get(i), sellerContainer);
							index++;
						}
					}

				} else if ("NewHouseTax".equals(fromSource)) {
					titleLayout.setTitleText(getResources().getString(R.string.deal_result));
					titleLayout.setMenuText("");
					titleLayout.setMenuIcon(R.drawable.ic_help);
					taxBean = (TaxBean) intentExtras.getSerializable("TaxBean");
					// Six values separated by five dividers, matched one-to-one with
					// newHouseTaxLabels.
					String totalTax = taxBean.getTotalCharge() + moneyUnit;
					buyerRows.add(totalTax);
					buyerRows.add("negative");

					String totalDutyPay = taxBean.getStampAct() + moneyUnit;
					buyerRows.add(totalDutyPay);
					buyerRows.add("negative");

					String notaryPay = taxBean.getNotaryFees() + moneyUnit;
					buyerRows.add(notaryPay);
					buyerRows.add("negative");

					String deedTax = taxBean.getDeedTax() + moneyUnit;
					buyerRows.add(deedTax);
					buyerRows.add("negative");

					String managePay = taxBean.getEntrustFees() + moneyUnit;
					buyerRows.add(managePay);
					buyerRows.add("negative");

					String substituted = taxBean.getCommissionCharge()
							+ moneyUnit;
					buyerRows.add(substituted);

					int index = 0;
					for (int i = 0; i < buyerRows.size(); i++) {
						String value = buyerRows.get(i);
						if ("negative".equals(value)) {
							View divider = new View(context);

							LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 2);
							lineParams.setMargins(CommonUtil.dp2px(context, 16.0F), 0, 0, 0);
							divider.setLayoutParams(lineParams);
							divider.setBackgroundColor(context.getResources().getColor(R.color.bg_separate_line));
							rowsContainer.addView(divider);
						} else {
							addRow(getString(newHouseTaxLabels[index]),
									buyerRows.get(i), rowsContainer);
							index++;
						}
					}

				} else if ("LoanBean".equals(fromSource)) {
					titleLayout.setTitleText(getString(R.string.financial_calculator));
					titleLayout.setMenuText(getResources().getString(R.string.remind));
					titleLayout.setMenuIcon(R.drawable.ic_help);
					loanBean = (LoanBean) intentExtras
							.getSerializable("LoanBean");
					String loanType = intentExtras.getString("LoanType");
					String loanMethod = intentExtras.getString("LoanMethod");
					int method = intentExtras.getInt("CalculatorMethod");

					String totalLoan = LoanCalculator.formatMoney(loanBean.getTotalLoans());
					// The total loan row is added only when formatMoney returns a non-empty
					// string. When it is skipped, every later value pairs with a label one
					// position earlier.
					if (!TextUtils.isEmpty(totalLoan)) {
						buyerRows.add(totalLoan + moneyUnit);
						buyerRows.add("negative");
					}

					// 本息合计
					String sum = LoanCalculator.formatMoney(loanBean.getPrincipalAndInterest());
					buyerRows.add(sum + moneyUnit);
					buyerRows.add("negative");

					String totalInterest = loanBean.getTotalInterest(); // 利息
					buyerRows.add(totalInterest + moneyUnit);
					buyerRows.add("negative");

					String totalMonth = loanBean.getTotalMonth(); // 总月份
					buyerRows.add(totalMonth + getResources().getString(R.string.month));

					// With the interest method a divider follows the month count. When monthly
					// details exist, no row follows that divider, so the list ends with it.
					if ("INTEREST".equals(loanMethod)) {
						buyerRows.add("negative");
					}

					monthlyDetails = loanBean.getDetails();

					// When per-month details exist, the toggle is shown instead of an
					// average-payment row, which drops the row count by one. For example, with the
					// total row present and no details there are five values: Basic INTEREST has
					// five labels, while Basic AVERCAP has four, so its length check drops the
					// fifth.
					if (null != monthlyDetails && monthlyDetails.size() > 0) {

						detailsToggle.setVisibility(View.VISIBLE);

					} else {

						String avgPay = loanBean.getMonthPayments();// 月均缴费
						buyerRows.add(avgPay + moneyUnit);
					}

					int index = 0;
					for (int i = 0; i < buyerRows.size(); i++) {
						String value = buyerRows.get(i);
						if ("negative".equals(value)) {
							View divider = new View(context);

							LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
									LinearLayout.LayoutParams.MATCH_PARENT, 2);
							lineParams.setMargins(CommonUtil.dp2px(context, 16.0F), 0, 0, 0);
							divider.setLayoutParams(lineParams);
							divider.setBackgroundColor(context.getResources().getColor(R.color.bg_separate_line));
							rowsContainer.addView(divider);
						} else {
							// Combined loans ignore CalculatorMethod and use the combine arrays. A
							// loanMethod other than INTEREST or AVERCAP adds no row.
							if ("COMBINE_LOAN".equals(loanType)) {
								if ("INTEREST".equals(loanMethod)) {
									addRow(getString(combineInterestLabels[index]),
											value, rowsContainer);
								} else if ("AVERCAP".equals(loanMethod)) {
									addRow(getString(combineAvgCapLabels[index]),
											value, rowsContainer);
								}
							} else {
								// A CalculatorMethod other than 0 or 1 adds no rows, yet index
								// still advances below.
								if (method == 0) {
									if ("INTEREST".equals(loanMethod)) {

										// The length check skips values beyond the end of the
										// label array instead of indexing past it.
										if (index < loanInterestLabelsBasic.length) {
											addRow(getString(loanInterestLabelsBasic[index]),
													value, rowsContainer);
										}
									} else if ("AVERCAP".equals(loanMethod)) {
										if (index < loanAvgCapLabelsBasic.length) {
											addRow(getString(loanAvgCapLabelsBasic[index]),
													value, rowsContainer);
										}
									}
								} else if (method == 1) {
									if ("INTEREST".equals(loanMethod)) {
										if (index < loanInterestLabelsFull.length) {
											addRow(getString(loanInterestLabelsFull[index]),
													value, rowsContainer);
										}
									} else if ("AVERCAP".equals(loanMethod)) {
										if (index < loanAvgCapLabelsFull.length) {
											addRow(getString(loanAvgCapLabelsFull[index]),
													value, rowsContainer);
										}
									}
								}
							}
							index++;
						}
					}
				}
			}
		}

		// The listener is attached in every mode, but only loan mode with details sets the toggle
		// visible here.
		detailsToggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AnalyticsAgent.trackClick(v);
				// Collapsing only swaps the arrow icon and hides the container; the rows inflated
				// earlier remain inside it.
				if (detailsContainer.getVisibility() == View.VISIBLE) {
					Drawable dropdown = getResources().getDrawable(
							R.drawable.ic_arrow_dropdown);
					dropdown.setBounds(0, 0, dropdown.getMinimumWidth(),
							dropdown.getMinimumHeight());
					detailsToggleText.setCompoundDrawables(null, null,
							dropdown, null);
					detailsContainer.setVisibility(View.GONE);
				} else {
					detailsContainer.setVisibility(View.VISIBLE);

					Drawable dropup = getResources().getDrawable(
							R.drawable.ic_arrow_dropup);
					dropup.setBounds(0, 0, dropup.getMinimumWidth(),
							dropup.getMinimumHeight());
					detailsToggleText.setCompoundDrawables(null, null, dropup,
							null);
					// Each expansion clears and rebuilds the rows, so repeated toggling never
					// duplicates them. For example, details [3250.5, 3240.1] give two rows,
					// labelled prefix+1+suffix and prefix+2+suffix, with values 3250.50 and
					// 3240.10 followed by the money unit, each row followed by a divider.
					detailsContainer.removeAllViews();
					for (int i = 0; i < monthlyDetails.size(); i++) {
						String itemName = periodPrefix + (i + 1)
								+ periodSuffix;
						String itemValue = formatNumber(
								monthlyDetails.get(i), 2)
								+ moneyUnit;
						addRow(itemName, itemValue, detailsContainer);

						View divider = new View(context);

						LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT, 2);
						lineParams.setMargins(CommonUtil.dp2px(context, 16.0F), 0, 0, 0);
						divider.setLayoutParams(lineParams);
						divider.setBackgroundColor(context.getResources().getColor(R.color.bg_separate_line));
						detailsContainer.addView(divider);
					}

				}
			}
		});

	}

	/**
	 * 转化数字格式，保留fractionDigits位小数点
	 */
	public static String formatNumber(Number number, Integer fractionDigits) {

		// Starts from the pattern 0.00 and, when fractionDigits is given, rebuilds it as "0."
		// followed by that many zeros. Passing 2 gives 0.00, so 1234.5 formats as 1234.50; null
		// keeps two digits. The decimal separator follows the default locale.
		StringBuilder patternBuilder = new StringBuilder("0.00");
		if (fractionDigits != null) {
			patternBuilder.delete(0, patternBuilder.length());
			patternBuilder.append("0.");
			for (int i = 0; i < fractionDigits; i++) {
				patternBuilder.append("0");
			}
		}

		DecimalFormat dF = new DecimalFormat(patternBuilder.toString());
		return dF.format(number);

	}

	private boolean containsDigit(String str) {
		// matches() requires the whole string to fit the pattern, and the .* on both sides reduce
		// the test to whether any digit appears. A value containing a line break does not match,
		// because . excludes line terminators.
		Pattern pattern = Pattern.compile(".*\\d+.*");
		Matcher matcher = pattern.matcher(str);
		return matcher.matches();
	}

	public static void highlightRange(int rangeStart, int rangeEnd, int color,
			TextView textView) {
		// Rebuilds the text as a plain SpannableString, which drops any spans already on the
		// TextView. It then colours the characters from rangeStart up to, but not including,
		// rangeEnd.
		SpannableString spanString = new SpannableString(textView.getText()
				.toString());
		spanString.setSpan(new ForegroundColorSpan(color), rangeStart,
				rangeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spanString);
	}

	public void addRow(String key, String value, ViewGroup parent) {
		// Passing parent supplies the row's layout params, while attachToRoot false lets the
		// explicit addView below perform the single attach.
		View rowView = getLayoutInflater().inflate(R.layout.result_row, parent,
				false);
		TextView itemName = rowView.findViewById(R.id.key_tv);
		TextView itemValue = rowView.findViewById(R.id.value_tv);
		itemName.setText(key);
		itemValue.setText(value);
		// Only values containing a digit are highlighted, and only their last character, which is
		// the final character of the appended unit. A value without digits, such as noValueText
		// when it has none, stays plain.
		if (containsDigit(value)) {
			highlightRange(value.length() - 1, value.length(), getResources()
					.getColor(R.color.text_color_red), itemValue);
		}
		parent.addView(rowView);
	}

	@Override
	public void onClick(View v) {
		AnalyticsAgent.trackClick(v);
		Intent intent = null;

		// Both tax modes open the help page with TAX_HELP, while loan mode opens the repayment
		// reminder screen.
		if (v.getId() == R.id.title_menu_tv) {
			if ("SecondHandTax".equals(fromSource)
					|| "NewHouseTax".equals(fromSource)) {
				intent = new Intent(context, ResultHelpActivity.class);
				intent.putExtra("From", "TAX_HELP");

			} else if ("LoanBean".equals(fromSource)) {
				intent = new Intent(context, RemindRepaymentActivity.class);
			}

			context.startActivity(intent);
		}

		if (v.getId() == R.id.title_back_tv) {
			finish();
		}
	}
}
