/*
 * Mortgage calculator screen. The user picks a loan kind with three tabs (commercial, provident
 * fund, combined), a calculation mode (total amount, or unit price and area with a loan-ratio
 * choice), a repayment mode, a term and a rate table, and each change recomputes the result
 * through calculate. State lives in package-private fields that the dialog listener classes write
 * directly. refreshRate must run whenever loanKind, loanYears or selectedRateName changes, because
 * calculate only reads the cached businessRate and fundRate. calculate fills a LoanBean via
 * LoanCalculator and shows it with showResult; tapping the result row passes that bean to
 * ResultActivity.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.format.InterestRateLoader;
import com.ralsanex.platform.format.LoanCalculator;
import com.ralsanex.platform.format.LoanCalculator.RepaymentMode;
import com.ralsanex.platform.mine.bean.LoanBean;
import com.ralsanex.platform.searchhouse.details.bean.InterestRateBean;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.platform.lib.adapter.StringChoiceAdapter;
import com.ralsanex.platform.lib.util.ViewUtil;
import androidx.appcompat.app.AlertDialog;

import java.text.DecimalFormat;

/**
 * 房贷计算器
 */
public class LoanCalculatorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate; used as the Context for dialogs, intents and the rate
     * loader.
     */
    private Context context;
    /**
     * Assigned in onCreate before super.onCreate runs; initView and RepaymentTypeListener read
     * string arrays and strings through it.
     */
    Resources resources;
    private TextView businessTab, fundTab, combineTab;
    private RelativeLayout fundLoanRow; // 公积金贷款额
    private RelativeLayout commercialLoanRow; // 商业贷款额
    private RelativeLayout resultRow; // 计算结果
    private RelativeLayout repaymentRow; // 还款方式
    /**
     * RepaymentTypeListener switches this label between the equal-installment and equal-principal
     * strings.
     */
    TextView repaymentMethodView; // 类型的提示
    private RelativeLayout loanModeRow; // 计算方式
    RelativeLayout priceRow; // 房价
    RelativeLayout areaRow; // 面积
    RelativeLayout totalRow; // 贷款总额
    RelativeLayout termRateRow; // 贷款成数
    private RelativeLayout loanTermRow; // 贷款期限
    private RelativeLayout rateRow; // 利率
    private TextView resultLabelView; // 月均
    private TextView principalInterestView; // 本和息
    private TextView totalLoansView; // 贷款总额
    private TextView totalInterestView; // 总利息
    private TextView providentRateView; // 公积金利率
    /**
     * Indexed by the repayment dialog choice: RepaymentTypeListener treats index 0 as equal
     * installment and any other index as average capital.
     */
    String[] repaymentTypeNames;
    String[] loanModeNames;
    /**
     * Parallel to loanTermNames; LoanTermListener parses the chosen entry with Integer.parseInt as
     * a number of years.
     */
    String[] loanYearsValues = null;
    private ImageView commercialInfoIcon;
    private ImageView fundInfoIcon;
    private ImageView totalInfoIcon;
    TextView businessRateView;
    TextView rateView;
    TextView loanTypeTitleView;
    TextView repaymentTypeView;
    TextView loanModeView;
    TextView termRateView;
    TextView loanTermView;
    /**
     * termRateNames and termRateValues are parallel: the name is shown, and the value at the same
     * index is parsed into termRateValue.
     */
    String[] termRateNames;
    String[] termRateValues;
    String[] loanTermNames;
    /**
     * Filled from LoanCalculator.getInterestRateNames once stored rates load; stays null
     * otherwise.
     */
    String[] rateNames;
    /**
     * Rates as fractions, which formatPercent multiplies by 100 for display. Only refreshRate
     * writes them; calculate reads the one matching loanKind, and the combined branch uses both.
     */
    private double businessRate;
    private double fundRate;
    /**
     * Rate-table name passed to LoanCalculator.getInterestRate; it starts as the first entry of
     * rateNames.
     */
    String selectedRateName;
    /**
     * The index fields only preselect the item in showChoiceDialog. The values used in calculation
     * (repaymentType, loanMode, termRateValue, loanYears, selectedRateName) are stored separately,
     * so each listener updates both.
     */
    int repaymentIndex = 0;
    int loanModeIndex = 0;
    int termRateIndex = 2;
    int loanTermIndex = 19;
    int rateIndex = 0;
    RepaymentMode repaymentType = RepaymentMode.PRINCIPALAND_INTEREST; // 还款方式
    LoanCalculator.LoanType loanKind = LoanCalculator.LoanType.BUSINESS_LOAN; // 商贷，公积金，组合
    /**
     * 0 means the total loan amount is typed in, and 1 means unit price and area are typed in.
     * LoanModeListener keeps it equal to loanModeIndex.
     */
    int loanMode = 0; // 计算方式
    /**
     * Passed unchanged to the unit-price calculations; overwritten from termRateValues when a
     * loan-ratio choice is made.
     */
    int termRateValue = 7; // 贷款成数的值
    /**
     * loanYears feeds the rate lookup and loanMonths feeds the repayment formulas. Every writer
     * keeps loanMonths = loanYears * 12, so 20 years gives 240 months.
     */
    int loanYears;
    int loanMonths;
    /**
     * Last raw text of each input, stored by the text watchers and null until first edited.
     * Selection changes re-run calculate from these rather than reading the EditTexts.
     */
    String commercialLoanText = null;
    String fundLoanText = null;
    String totalPriceText = null;
    String priceText = null;
    String areaText = null;
    EditText totalPriceInput;
    EditText priceInput;
    EditText areaInput;
    private EditText fundLoanInput;
    private EditText commercialLoanInput;
    /**
     * Latest computed result. It is null whenever input is missing or invalid, and then a tap on
     * the result row does nothing.
     */
    LoanBean loanResult;

    /**
     * Loads the option arrays from resources and binds the views, so resources must already be
     * assigned. It also registers click listeners on the info icons, the help entry and the back
     * button.
     */
    private void initView() {
        repaymentTypeNames = resources.getStringArray(R.array.repayment_type);
        loanModeNames = resources.getStringArray(R.array.loan_calculate_mode);
        termRateNames = resources.getStringArray(R.array.origin_interest_rate_name);
        termRateValues = resources.getStringArray(R.array.origin_interest_rate_value);
        loanTermNames = resources.getStringArray(R.array.loan_years_names);
        loanYearsValues = resources.getStringArray(R.array.interest_rate_name);
        businessTab = findViewById(R.id.tv_business_loan);
        fundTab = findViewById(R.id.tv_fund_loan);
        combineTab = findViewById(R.id.tv_combine_loan);
        repaymentMethodView = findViewById(R.id.result_label);
        resultLabelView = findViewById(R.id.result);
        principalInterestView = findViewById(2131302375);
        totalLoansView = findViewById(R.id.total_loan);
        totalInterestView = findViewById(R.id.total_interest);
        loanTypeTitleView = findViewById(R.id.loan_type_name);
        fundLoanInput = findViewById(R.id.quantity_fund);
        commercialLoanInput = findViewById(R.id.quantity_commercial);
        totalPriceInput = findViewById(R.id.total_input);
        priceInput = findViewById(R.id.price_input);
        areaInput = findViewById(R.id.area_input);
        fundLoanRow = findViewById(R.id.fund_loan_row);
        commercialLoanRow = findViewById(R.id.commercial_loan_row);
        resultRow = findViewById(R.id.result_row);
        repaymentRow = findViewById(R.id.repayment_row);
        repaymentTypeView = findViewById(R.id.repayment_Type);
        loanModeRow = findViewById(R.id.loan_mode);
        loanModeView = findViewById(R.id.loan_mode_name);
        termRateRow = findViewById(R.id.percent_row);
        termRateView = findViewById(R.id.percent_name);
        loanTermRow = findViewById(R.id.loan_years_row);
        loanTermView = findViewById(R.id.loan_years_name);
        priceRow = findViewById(R.id.price_row);
        areaRow = findViewById(R.id.area_row);
        totalRow = findViewById(R.id.total_row);
        termRateRow = findViewById(R.id.percent_row);
        rateRow = findViewById(R.id.interest_rate_row);
        rateView = findViewById(R.id.interest_rate_name);
        businessRateView = findViewById(R.id.business_rate);
        providentRateView = findViewById(R.id.provident_rate);
        commercialInfoIcon = findViewById(R.id.info_commercial);
        commercialInfoIcon.setOnClickListener(this);
        fundInfoIcon = findViewById(R.id.info_fund);
        fundInfoIcon.setOnClickListener(this);
        totalInfoIcon = findViewById(R.id.info_total);
        totalInfoIcon.setOnClickListener(this);
        // Title bar: the text title is blanked, and the help entry with a question icon and the
        // calculator label is shown instead.
        View helpView = findViewById(R.id.help_wrap);
        Button closeButton = findViewById(R.id.btn_left);
        TextView titleView = findViewById(R.id.tv_title);
        ImageView iconView = findViewById(R.id.iv_question);
        TextView labelView = findViewById(R.id.text_help);
        helpView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        helpView.setVisibility(View.VISIBLE);
        titleView.setText("");
        iconView.setVisibility(View.VISIBLE);
        iconView.setBackgroundResource(R.mipmap.icon_ask_white);
        labelView.setText(R.string.loan_calculator);
    }

    /**
     * Marks one tab as checked (white text, checked background) and the other two as unchecked
     * (gray text, normal background). The provident-fund rate line is shown only for the combined
     * tab, since only then are two rates displayed. Ids other than the three tabs change nothing.
     */
    private void highlightTab(int tabId) {
        switch (tabId) {
            case R.id.tv_business_loan:
                businessTab.setTextColor(getResources().getColor(R.color.white));
                businessTab.setBackgroundResource(R.mipmap.ico_checked_left);
                fundTab.setTextColor(getResources().getColor(R.color.color_999999));
                fundTab.setBackgroundResource(R.mipmap.ico_normal_right);
                combineTab.setTextColor(getResources().getColor(R.color.color_999999));
                combineTab.setBackgroundResource(R.mipmap.ico_normal_middle);
                providentRateView.setVisibility(View.GONE);
                break;
            case R.id.tv_combine_loan:
                combineTab.setTextColor(getResources().getColor(R.color.white));
                combineTab.setBackgroundResource(R.mipmap.ico_checked_middle);
                businessTab.setTextColor(getResources().getColor(R.color.color_999999));
                businessTab.setBackgroundResource(R.mipmap.ico_normal_left);
                fundTab.setTextColor(getResources().getColor(R.color.color_999999));
                fundTab.setBackgroundResource(R.mipmap.ico_normal_right);
                providentRateView.setVisibility(View.VISIBLE);
                break;

            case R.id.tv_fund_loan:
                fundTab.setTextColor(getResources().getColor(R.color.white));
                fundTab.setBackgroundResource(R.mipmap.ico_checked_right);
                businessTab.setTextColor(getResources().getColor(R.color.color_999999));
                businessTab.setBackgroundResource(R.mipmap.ico_normal_left);
                combineTab.setTextColor(getResources().getColor(R.color.color_999999));
                combineTab.setBackgroundResource(R.mipmap.ico_normal_middle);
                providentRateView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Looks up the rate for selectedRateName, the given kind and loanYears, then shows it. A
     * single kind updates only its own cached rate and writes it into businessRateView. The
     * combined kind fetches both rates and labels each line. Run it before calculate after any
     * change to kind, term or rate table.
     */
    final void refreshRate(final LoanCalculator.LoanType loanType) {
        switch (loanType) {
            case BUSINESS_LOAN: {
                businessRate = LoanCalculator.getInterestRate(selectedRateName, loanType, loanYears);
                businessRateView.setText(formatPercent(businessRate));
                break;
            }
            case RESERVED_FUNDS: {
                fundRate = LoanCalculator.getInterestRate(selectedRateName, loanType, loanYears);
                businessRateView.setText(formatPercent(fundRate));
                break;
            }
            case COMBINE_TYPE:
                businessRate = LoanCalculator.getInterestRate(selectedRateName, LoanCalculator.LoanType.BUSINESS_LOAN, loanYears);
                fundRate = LoanCalculator.getInterestRate(selectedRateName, LoanCalculator.LoanType.RESERVED_FUNDS, loanYears);
                businessRateView.setText(" 商贷利率 " + formatPercent(businessRate));
                providentRateView.setText(" 公积金利率 " + formatPercent(fundRate));
                break;
        }
    }

    /**
     * Shows the input rows for a tab. The commercial and provident-fund tabs show the mode row,
     * then either the total-amount row (loanMode 0) or the price, area and loan-ratio rows
     * (loanMode 1). The combined tab hides those and shows the two amount rows. Text already typed
     * into hidden inputs is kept.
     */
    private void updateLayout(int tabId) {
        switch (tabId) {
            case R.id.tv_business_loan:
            case R.id.tv_fund_loan:
                loanModeRow.setVisibility(View.VISIBLE);
                commercialLoanRow.setVisibility(View.GONE);
                fundLoanRow.setVisibility(View.GONE);
                if (loanMode == 0) {
                    totalRow.setVisibility(View.VISIBLE);
                    loanTypeTitleView.setText(getResources().getString(R.string.screening_total));
                    priceRow.setVisibility(View.GONE);
                    areaRow.setVisibility(View.GONE);
                    termRateRow.setVisibility(View.GONE);
                } else if (loanMode == 1) {
                    loanTypeTitleView.setText(getResources().getString(R.string.dep_payment));
                    totalRow.setVisibility(View.GONE);
                    priceRow.setVisibility(View.VISIBLE);
                    areaRow.setVisibility(View.VISIBLE);
                    termRateRow.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.tv_combine_loan:
                loanTypeTitleView.setText(getResources().getString(R.string.screening_total));
                fundLoanRow.setVisibility(View.VISIBLE);
                commercialLoanRow.setVisibility(View.VISIBLE);
                loanModeRow.setVisibility(View.GONE);
                totalRow.setVisibility(View.GONE);
                priceRow.setVisibility(View.GONE);
                areaRow.setVisibility(View.GONE);
                termRateRow.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 求利率百分比
     */
    private String formatPercent(double rate) {
        // Renders a fraction as a percent with two decimals: 0.049 becomes 4.90, giving "4.90%".
        DecimalFormat format = new DecimalFormat("#.00");
        return format.format(rate * 100) + "%";
    }

    /**
     * 显示计算结果
     */
    final void showResult(String firstMonth, double amount, double totalLoans, String totalInterest) {
        // amount goes through LoanCalculator.formatMoney, while firstMonth and totalInterest are
        // shown as given. The call with "0.0", 0, 0, "0.0" serves as the reset throughout the
        // screen.
        resultLabelView.setText(firstMonth);
        principalInterestView.setText(LoanCalculator.formatMoney(amount));
        totalLoansView.setText(LoanCalculator.formatMoney(totalLoans));
        totalInterestView.setText(totalInterest);
    }

    /**
     * Makes sure rates exist, styles the status bar, binds views and sets a 20-year default term.
     * It then loads the stored rate table, wires listeners and watchers, and last applies any
     * preset from the launching intent.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        // 第一次进入，本地没有利率，加载本地的利率
        int anInt = SpUtil.getInt("latest", 20130116);
        // The default value doubles as a marker: getting it back means "latest" holds nothing
        // else, so the local rate data is loaded first.
        if (anInt == 20130116) {
            new InterestRateLoader().loadInterestRates(context);
        }
        ViewUtil.setLightStatusBar(this, false);
        ViewUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_ff5816));
        initView();
        // Default term of 20 years, so loanMonths is 240.
        loanYears = 20;
        loanMonths = loanYears * 12;
        InterestRateBean interestRateBean = (InterestRateBean) SpUtil.getObject("interestStr");
        // If no rate bean is stored, rateNames and selectedRateName stay null, and businessRate
        // and fundRate stay 0.0.
        if (interestRateBean != null) {
            try {
                LoanCalculator.loadInterestRates(interestRateBean);
                rateNames = LoanCalculator.getInterestRateNames();
                selectedRateName = rateNames[0];
                rateView.setText(selectedRateName);
                // Runs after loanYears is set above, so the first rate lookup uses the default
                // term.
                refreshRate(loanKind);
            } catch (Exception e) {
                // Any failure while loading or looking up rates is only printed; fields set before
                // the failure keep their values.
                e.printStackTrace();
            }
        }

        // Starts on the commercial tab, matching the initial loanKind.
        highlightTab(R.id.tv_business_loan);
        businessTab.setOnClickListener(this);
        fundTab.setOnClickListener(this);
        combineTab.setOnClickListener(this);
        resultRow.setOnClickListener(this);
        repaymentRow.setOnClickListener(this);
        loanModeRow.setOnClickListener(this);
        termRateRow.setOnClickListener(this);
        loanTermRow.setOnClickListener(this);
        rateRow.setOnClickListener(this);

        // 计算方式,输入总房款(两个计算方式的布局不一样)
        totalPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit stores the text and recomputes from the total alone. Clearing the
                // field resets the display and loanResult.
                totalPriceText = s.toString();
                if (!TextUtils.isEmpty(totalPriceText)) {
                    calculate(totalPriceText, null, null, null, null);
                } else {
                    showResult("0.0", 0, 0, "0.0");
                    loanResult = null;
                }
            }
        });

        // 计算方式,房价
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes the stored areaText along, so a result appears once both price and area
                // are present, whichever is typed last.
                priceText = s.toString();
                if (!TextUtils.isEmpty(priceText)) {
                    calculate(null, priceText, areaText, null, null);
                } else {
                    showResult("0.0", 0, 0, "0.0");
                    loanResult = null;
                }
            }
        });

        // 面积
        areaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the price watcher: uses the stored priceText with the new area.
                areaText = s.toString();
                if (!TextUtils.isEmpty(areaText)) {
                    calculate(null, priceText, areaText, null, null);
                } else {
                    showResult("0.0", 0, 0, "0.0");
                    loanResult = null;
                }
            }
        });

        // 组合贷款,公积金贷款额
        fundLoanInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Combined mode resets only when both amount texts are empty. Otherwise calculate
                // treats an empty or non-numeric amount as 0, so one filled amount is enough.
                fundLoanText = s.toString();
                if (TextUtils.isEmpty(fundLoanText) && TextUtils.isEmpty(commercialLoanText)) {
                    showResult("0.0", 0, 0, "0.0");
                    loanResult = null;
                } else {
                    calculate(null, null, null, fundLoanText, commercialLoanText);
                }
            }
        });

        // 组合贷款,商业贷款额
        commercialLoanInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the provident-fund watcher, with the two amounts swapped.
                commercialLoanText = s.toString();
                if (TextUtils.isEmpty(commercialLoanText) && TextUtils.isEmpty(fundLoanText)) {
                    showResult("0.0", 0, 0, "0.0");
                    loanResult = null;
                } else {
                    calculate(null, null, null, fundLoanText, commercialLoanText);
                }
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // "1" opens in unit-price mode with price and area taken from the extras; "2" opens in
            // total-amount mode. Both set a 30-year term (index 21, 360 months) and call
            // refreshRate, so the rate shown matches that term.
            String from = intent.getStringExtra("housesdetailactivity_type");
            if ("1".equals(from)) {
                loanTermIndex = 21;
                loanYears = 30;
                loanMonths = loanYears * 12;
                refreshRate(loanKind);
                loanTermView.setText(loanTermNames[21]);
                priceText = intent.getStringExtra("housesdetailactivity_price");
                areaText = intent.getStringExtra("housesdetailactivity_areaint");
                loanTypeTitleView.setText(getResources().getString(R.string.dep_payment));
                priceRow.setVisibility(View.VISIBLE);
                termRateRow.setVisibility(View.VISIBLE);
                areaRow.setVisibility(View.VISIBLE);
                totalRow.setVisibility(View.GONE);
                //计算状态改为按均价及套内面积计算
                loanModeIndex = 1;
                loanMode = 1;
                loanModeView.setText(loanModeNames[1]);
                // setText fires the watchers, and loanMode is already 1, so they take the
                // unit-price branch. The area watcher runs first with priceText already taken from
                // the extra. The price watcher then computes again with both values.
                areaInput.setText(areaText);
                priceInput.setText(priceText);
            } else if ("2".equals(from)) {
                loanTermIndex = 21;
                loanYears = 30;
                loanMonths = loanYears * 12;
                refreshRate(loanKind);
                loanTermView.setText(loanTermNames[21]);
                totalPriceText = intent.getStringExtra("housesdetailactivity_price");
                // Fires the total-price watcher, which computes in total-amount mode with the rate
                // already refreshed for the 30-year term.
                totalPriceInput.setText(totalPriceText);
            }
        }

    }

    /**
     * Every click is reported to analytics, and the keyboard is hidden first. Tab clicks set
     * loanKind before refreshRate and calculate because both read it, and they clear loanResult
     * before recomputing.
     */
    @Override
    public void onClick(View view) {
        AnalyticsAgent.onViewClick(view);
        cn.dreamtobe.kpswitch.util.KeyboardUtil.hideKeyboard(totalPriceInput);
        switch (view.getId()) {
            case R.id.tv_business_loan: // 商贷
                loanKind = LoanCalculator.LoanType.BUSINESS_LOAN;
                highlightTab(R.id.tv_business_loan);
                updateLayout(R.id.tv_business_loan);
                refreshRate(loanKind);
                loanResult = null;
                // The commercial and provident tabs pass all stored single-loan inputs; calculate
                // uses either the total or the price and area, depending on loanMode.
                calculate(totalPriceText, priceText, areaText, null, null);
                break;

            case R.id.tv_fund_loan: // 公积金贷款
                loanKind = LoanCalculator.LoanType.RESERVED_FUNDS;
                highlightTab(R.id.tv_fund_loan);
                updateLayout(R.id.tv_fund_loan);
                refreshRate(loanKind);
                loanResult = null;
                calculate(totalPriceText, priceText, areaText, null, null);
                break;

            case R.id.tv_combine_loan: // 组合贷款
                loanKind = LoanCalculator.LoanType.COMBINE_TYPE;
                highlightTab(R.id.tv_combine_loan);
                updateLayout(R.id.tv_combine_loan);
                loanTypeTitleView.setText(getResources().getString(R.string.screening_total));
                refreshRate(loanKind);
                loanResult = null;
                calculate(null, null, null, fundLoanText, commercialLoanText);
                break;

            // Ignored until a valid result exists. For the extras, LoanType is "COMBINE_LOAN" only
            // for the combined kind and empty otherwise. LoanMethod is "AVERCAP" for average
            // capital and "INTEREST" otherwise, and CalculatorMethod carries loanMode.
            case R.id.result_row: // 计算结果
                if (loanResult == null) {
                    return;
                }
                String loanType = "";
                if (loanKind == LoanCalculator.LoanType.COMBINE_TYPE) {
                    loanType = "COMBINE_LOAN";
                }
                String method;
                if (repaymentType == LoanCalculator.RepaymentMode.AVERAGE_CAPITAL) {
                    method = "AVERCAP";
                } else {
                    method = "INTEREST";
                }
                Intent intent = new Intent(context, ResultActivity.class);
                intent.putExtra("From", "LoanBean");
                intent.putExtra("LoanBean", loanResult);
                intent.putExtra("LoanType", loanType);
                intent.putExtra("LoanMethod", method);
                intent.putExtra("CalculatorMethod", loanMode);
                context.startActivity(intent);
                break;

            case R.id.btn_left:
                finish();
                break;

            // Each selector opens a single-choice dialog with the current index checked. Its
            // listener writes the new choice back into this activity and recomputes.
            case R.id.loan_mode:
                showChoiceDialog(loanModeNames, loanModeIndex, new LoanModeListener(this));
                break;

            case R.id.percent_row:
                showChoiceDialog(termRateNames, termRateIndex, new TermRateListener(this));
                break;

            case R.id.loan_years_row:
                showChoiceDialog(loanTermNames, loanTermIndex, new LoanTermListener(this));
                break;

            case R.id.repayment_row:
                showChoiceDialog(repaymentTypeNames, repaymentIndex, new RepaymentTypeListener(this));
                break;

            case R.id.interest_rate_row:
                showChoiceDialog(rateNames, rateIndex, new RateSelectListener(this));
                break;

            case R.id.help_wrap: { // 帮助
                Intent helpIntent = new Intent(context, ResultHelpActivity.class);
                helpIntent.putExtra("From", "LOAN_HELP");
                context.startActivity(helpIntent);
                break;
            }
        }
    }

    /**
     * No presenter is used on this screen.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context and resources are assigned before super.onCreate, so they are ready for anything
        // the base class runs during it.
        context = this;
        resources = getResources();
        super.onCreate(savedInstanceState);
    }

    // 计算组合贷款和商业or公积金贷款
    public void calculate(String strTotal, String strPrice, String strArea, String fundAmountStr, String businessAmontStr) {
        // Recomputes the result from the given texts. For the commercial or provident kind it
        // takes that kind's cached rate. loanMode 0 needs a numeric total and loanMode 1 needs a
        // numeric price and area; a missing or non-numeric value clears loanResult and shows
        // zeros. For the combined kind, each numeric amount is multiplied by 10000 and a missing
        // one counts as 0. Inputs not used by the current kind and mode are ignored, so callers
        // may pass every stored text.
        Double fundAmount = 0.0;
        Double businessAmount = 0.0;

        if (loanKind == LoanCalculator.LoanType.BUSINESS_LOAN || loanKind == LoanCalculator.LoanType.RESERVED_FUNDS) {
            double currentRate;

            if (loanKind == LoanCalculator.LoanType.BUSINESS_LOAN) {
                currentRate = businessRate;
            } else if (loanKind == LoanCalculator.LoanType.RESERVED_FUNDS) {
                currentRate = fundRate;
            } else {
                currentRate = 0.0;
            }

            if (loanMode == 0) {
                if (strTotal == null || TextUtils.isEmpty(strTotal) || !LoanCalculator.isNumeric(strTotal)) {
                    loanResult = null;
                    showResult("0.0", 0, 0, "0.0");
                    return;
                }
                // The total is multiplied by 10000, so "150" gives 1,500,000, before being spread
                // over loanMonths.
                commercialLoanValue = Double.valueOf(strTotal) * 10000;
                loanResult = new LoanBean();
                // A fresh LoanBean is filled by the calculator for the chosen repayment mode. In
                // total mode the main figure shown is getPrincipalAndInterest.
                if (repaymentType == RepaymentMode.AVERAGE_CAPITAL) {
                    LoanCalculator.calcAverageCapital(loanResult, commercialLoanValue, loanMonths, currentRate);
                    showResult(loanResult.getFirstMonth(), loanResult.getPrincipalAndInterest(), loanResult.getTotalLoans(), loanResult.getTotalInterest());

                } else if (repaymentType == RepaymentMode.PRINCIPALAND_INTEREST) {
                    LoanCalculator.fillEqualInstallment(loanResult, commercialLoanValue, loanMonths, currentRate);
                    showResult(loanResult.getFirstMonth(), loanResult.getPrincipalAndInterest(), loanResult.getTotalLoans(), loanResult.getTotalInterest());
                }
            } else if (loanMode == 1) {
                if (strPrice != null && !TextUtils.isEmpty(strPrice) && LoanCalculator.isNumeric(strPrice)) {
                    if (strArea == null || TextUtils.isEmpty(strArea) || !LoanCalculator.isNumeric(strArea)) {
                        loanResult = null;
                        showResult("0.0", 0, 0, "0.0");
                        return;
                    }
                    // Price, area and termRateValue are passed as they are, with no 10000 scaling.
                    // Here the main figure shown is getTotalCharge rather than
                    // getPrincipalAndInterest.
                    priceValue = Double.valueOf(strPrice);
                    areaValue = Double.valueOf(strArea);
                    loanResult = new LoanBean();
                    if (repaymentType == RepaymentMode.AVERAGE_CAPITAL) {
                        LoanCalculator.calcLoanWithDownPayment(loanResult, priceValue, areaValue, termRateValue, loanMonths, currentRate);
                        showResult(loanResult.getFirstMonth(), loanResult.getTotalCharge(), loanResult.getTotalLoans(), loanResult.getTotalInterest());
                    } else if (repaymentType == RepaymentMode.PRINCIPALAND_INTEREST) {
                        LoanCalculator.calcLoanWithDownPaymentEqualInstallment(loanResult, priceValue, areaValue, termRateValue, loanMonths, currentRate);
                        showResult(loanResult.getFirstMonth(), loanResult.getTotalCharge(), loanResult.getTotalLoans(), loanResult.getTotalInterest());
                    }
                } else {
                    loanResult = null;
                    showResult("0.0", 0, 0, "0.0");
                }
            } // loan mode == 1
        } else if (loanKind == LoanCalculator.LoanType.COMBINE_TYPE) {
            // Each amount is scaled by 10000 only if numeric. A fund amount of "50" with an empty
            // commercial amount gives 500,000 and 0, which is enough to compute.
            if (fundAmountStr != null && !TextUtils.isEmpty(fundAmountStr) && LoanCalculator.isNumeric(fundAmountStr)) {
                fundAmount = Double.valueOf(fundAmountStr) * 10000;
            }
            if (businessAmontStr != null && !TextUtils.isEmpty(businessAmontStr) && LoanCalculator.isNumeric(businessAmontStr)) {
                businessAmount = Double.valueOf(businessAmontStr) * 10000;
            }
            // When both amounts are zero the screen shows zeros and the earlier loanResult is
            // cleared.
            if (fundAmount == 0.0 && businessAmount == 0.0) {
                showResult("0.0", 0, 0, "0.0");
                loanResult = null;
                return;
            }
            loanResult = new LoanBean();
            // The arguments pair fundAmount with fundRate and businessAmount with businessRate.
            LoanCalculator.calcCombinedLoan(loanResult, fundAmount, fundRate, businessAmount, businessRate, loanMonths, repaymentType);
            // The first field differs by mode: getFirstTime for average capital and
            // getMonthPayments for equal installment.
            if (repaymentType == RepaymentMode.AVERAGE_CAPITAL) {
                showResult(loanResult.getFirstTime(), loanResult.getPrincipalAndInterest(), loanResult.getTotalLoans(), loanResult.getTotalInterest());
            } else if (repaymentType == RepaymentMode.PRINCIPALAND_INTEREST) {
                showResult(loanResult.getMonthPayments(), loanResult.getPrincipalAndInterest(), loanResult.getTotalLoans(), loanResult.getTotalInterest());
            }
        }
    }

    // 显示dialog
    public void showChoiceDialog(String[] array, int init_index, DialogItemListener l) {
        // Single-choice dialog over the array with init_index checked; clicks go to l, which
        // dismisses it.
        new AlertDialog.Builder(context).setSingleChoiceItems(new StringChoiceAdapter(context, array), init_index, l).create().show();
    }

    // 点击dialog item的监听
    class DialogItemListener implements DialogInterface.OnClickListener {

        /**
         * Base listener for the selection dialogs: it reports the click to analytics and dismisses
         * the dialog. It is an inner class, so subclasses in other files build it with
         * activity.super(). Each subclass calls super.onClick first, then applies the choice.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AnalyticsAgent.onDialogClick(dialog, which);
            dialog.dismiss();
        }

    }


    /**
     * Scratch values set inside calculate just before they are passed to LoanCalculator, and
     * overwritten on each run.
     */
    private double commercialLoanValue; // 贷款额
    private double priceValue; // 单价
    private double areaValue; // 面积

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_loan_calculator;
    }
}
