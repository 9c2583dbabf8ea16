/*
 * Drives a mortgage calculator tab. onAttach loads the picker labels, onCreateView inflates and
 * binds the views once, and onActivityCreated loads bank rates, wires the click and text listeners
 * and applies launch arguments. Each text watcher stores its raw text in a field and calls
 * calculateLoan, which picks a formula from loanKind, calculatorMode and repaymentType, keeps the
 * outcome in loanResult and writes four result strings. The picker listener classes change the
 * package-visible fields directly and then recompute. Amount, price and area entries are mirrored
 * into the parent LoanCalculatorFragment and read back in onResume and onHiddenChanged.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.format.InterestRateLoader;
import com.ralsanex.platform.format.LoanCalculator;
import com.ralsanex.platform.mine.bean.LoanBean;
import com.ralsanex.platform.searchhouse.details.bean.InterestRateBean;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.platform.lib.adapter.StringChoiceAdapter;
import com.platform.lib.widget.alert.CommonAlertDialog;

/**
 * Fields are package-private so the picker listeners in this package can update state and views
 * directly. calculateLoan reads rates and terms from these fields, not from its parameters, so a
 * picker must set them before calling it.
 */
public class LoanSubFragment extends LoanCategoryFragment implements View.OnClickListener {
    /**
     * Numeric year values, index-aligned with yearNames; LoanYearPickListener parses the entry at
     * the picked index.
     */
    String[] yearValueStrings = null;

    /**
     * Base for every picker listener here. It reports the click to analytics and closes the
     * dialog, so each subclass calls super first and then applies the choice.
     */
    class DialogDismissListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AnalyticsAgent.trackDialogClick(dialog, which);
            dialog.dismiss();
        }
    }

    String yearNames[];
    /**
     * Labels of the term picker, index-aligned with termMonthValues, whose numeric strings become
     * reserveTermMonths.
     */
    String termNames[];
    String termMonthValues[];
    String modeNames[];
    String loanTypeNames[];
    Resources resources;
    private View rootView;
    private Context hostActivity;
    private RelativeLayout loanTypeLayout, modeLayout, yearLayout, bankLayout;
    RelativeLayout calcLayoutA, calcLayoutB, amountLayout, reserveRateLayout;
    private RelativeLayout resultLayout, combineLayoutA, combineLayoutB;
    EditText totalLoanEdit, priceEdit, areaEdit;
    TextView loanTypeView, modeView, termView, yearView, bankView;
    /**
     * Starts as an empty array so the bank picker has something to show before any rates load; it
     * is replaced by the loaded rate names.
     */
    String bankNames[] = new String[0];
    /**
     * Bank name passed to LoanCalculator.getInterestRate; it stays null until rates are loaded in
     * onActivityCreated.
     */
    String selectedBank;
    private TextView firstResultView, secondResultView, thirdResultView, fourthResultView;
    private EditText reserveAmountEdit, businessAmountEdit;
    private TextView businessRateView, reserveRateView;
    /**
     * Cached rates that calculateLoan reads; both are 0 until updateRateText assigns them.
     */
    private double businessRate, reserveRate;
    private ImageView helpIconFirst, helpIconSecond, helpIconThird;

    /**
     * Index of the currently checked item in each picker. yearIndex 19 is the default selection
     * while termYears starts at 20; the launch-argument path uses 21 together with 30 years.
     */
    int loanTypeIndex = 0, modeIndex = 0, termIndex = 2, yearIndex = 19, bankIndex = 0;
    /**
     * Every writer sets termMonths to termYears * 12; for example, 20 years gives 240 months.
     */
    int termYears, termMonths;
    /**
     * The default is equal installments, which matches index 0 in the repayment picker.
     */
    LoanCalculator.RepaymentMode repaymentType = LoanCalculator.RepaymentMode.PRINCIPALAND_INTEREST;
    LoanCalculator.LoanType loanKind = LoanCalculator.LoanType.BUSINESS_LOAN;
    private LoanCalculatorFragment calculatorParent;

    private double totalLoanValue;

    /**
     * mode 0 : by loan mode 1 : by down payment
     */
    int calculatorMode = 0;
    private double priceValue;
    private double areaValue;
    /**
     * Month count passed to the price-and-area formulas; it is 7 until the term picker sets it
     * from termMonthValues.
     */
    int reserveTermMonths = 7;

    /**
     * Last raw text of each input, kept so pickers can recompute without reading the views. Each
     * is null until its field is first edited or set from arguments.
     */
    String reserveAmountText = null, businessAmountText = null, totalLoanText = null, priceText = null,
        areaText = null;
    /**
     * Outcome of the last successful calculation, or null when inputs are empty or invalid; the
     * results click opens details only when it is non-null.
     */
    LoanBean loanResult;
    TextView titleView;
    TextView rateTypeView;

    /**
     * Looks up the rate for selectedBank, the loan type and termYears, and caches it for
     * calculateLoan. A single loan type writes its rate to businessRateView alone, while the
     * combined type caches both rates and labels each view. It must run after initView, because it
     * writes to the views, and after any change of bank or years.
     */
    final void updateRateText(LoanCalculator.LoanType loanType) {
        switch (loanType) {
            case BUSINESS_LOAN:
                businessRate = LoanCalculator.getInterestRate(selectedBank, loanType, termYears);
                businessRateView.setText(LoanCalculator.formatPercent(businessRate) + "%");
                break;
            case RESERVED_FUNDS:
                reserveRate = LoanCalculator.getInterestRate(selectedBank, loanType, termYears);
                businessRateView.setText(LoanCalculator.formatPercent(reserveRate) + "%");
                break;
            case COMBINE_TYPE:
                businessRate = LoanCalculator.getInterestRate(selectedBank, LoanCalculator.LoanType.BUSINESS_LOAN, termYears);
                reserveRate = LoanCalculator.getInterestRate(selectedBank, LoanCalculator.LoanType.RESERVED_FUNDS, termYears);
                businessRateView.setText(" 商贷利率 " + LoanCalculator.formatPercent(businessRate) + "%");
                reserveRateView.setText(" 公积金利率 " + LoanCalculator.formatPercent(reserveRate) + "%");
                break;
        }
    }

    /**
     * The four strings go to the result views in order; callers pass "0.0" four times to blank
     * them.
     */
    final void showResults(String first, String second, String third, String fourth) {
        firstResultView.setText(first);
        secondResultView.setText(second);
        thirdResultView.setText(third);
        fourthResultView.setText(fourth);
    }

    /**
     * Binds every view field from the inflated layout and makes the three help icons route their
     * clicks to onClick; it is called once per inflated root.
     */
    private void initView(View rootView) {
        firstResultView = (TextView)rootView.findViewById(R.id.results_text_1);
        rateTypeView = (TextView)rootView.findViewById(R.id.results_text_1_label);
        secondResultView = (TextView)rootView.findViewById(R.id.results_text_2);
        thirdResultView = (TextView)rootView.findViewById(R.id.results_text_4);
        fourthResultView = (TextView)rootView.findViewById(R.id.results_text_3);
        titleView = (TextView)rootView.findViewById(R.id.calculator_title);
        businessAmountEdit = (EditText)rootView.findViewById(R.id.calculation_amount_1);
        reserveAmountEdit = (EditText)rootView.findViewById(R.id.calculation_amount_2);
        totalLoanEdit = (EditText)rootView.findViewById(R.id.calculator_input_loan);
        priceEdit = (EditText)rootView.findViewById(R.id.calculator_input_price);
        areaEdit = (EditText)rootView.findViewById(R.id.calculator_input_area);
        combineLayoutA = (RelativeLayout)rootView.findViewById(R.id.combine_layout_a);
        combineLayoutB = (RelativeLayout)rootView.findViewById(R.id.combine_layout_b);
        resultLayout = (RelativeLayout)rootView.findViewById(R.id.results_layout);
        loanTypeLayout = (RelativeLayout)rootView.findViewById(R.id.loan_type_layout);
        loanTypeView = (TextView)rootView.findViewById(R.id.loan_type_text);
        modeLayout = (RelativeLayout)rootView.findViewById(R.id.calculator_mode_layout);
        modeView = (TextView)rootView.findViewById(R.id.calculator_mode_text);
        reserveRateLayout = (RelativeLayout)rootView.findViewById(R.id.reserve_rate_layout);
        termView = (TextView)rootView.findViewById(R.id.loan_term_text);
        yearLayout = (RelativeLayout)rootView.findViewById(R.id.loan_year_layout);
        yearView = (TextView)rootView.findViewById(R.id.loan_year_text);
        calcLayoutA = (RelativeLayout)rootView.findViewById(R.id.calculation_layout_a);
        calcLayoutB = (RelativeLayout)rootView.findViewById(R.id.calculation_layout_b);
        amountLayout = (RelativeLayout)rootView.findViewById(R.id.total_loan_amount_layout);
        reserveRateLayout = (RelativeLayout)rootView.findViewById(R.id.reserve_rate_layout);
        bankLayout = (RelativeLayout)rootView.findViewById(R.id.loan_bank_layout);
        bankView = (TextView)rootView.findViewById(R.id.loan_bank_text);
        businessRateView = (TextView)rootView.findViewById(R.id.calculator_business_rate_text);
        reserveRateView = (TextView)rootView.findViewById(R.id.calculator_reserve_rate_text);
        helpIconFirst = (ImageView)rootView.findViewById(R.id.imageView_helpIcon_scale_1);
        helpIconFirst.setOnClickListener(this);
        helpIconSecond = (ImageView)rootView.findViewById(R.id.imageView_helpIcon_scale_2);
        helpIconSecond.setOnClickListener(this);
        helpIconThird = (ImageView)rootView.findViewById(R.id.imageView_helpIcon_scale_3);
        helpIconThird.setOnClickListener(this);
    }

    /**
     * Recomputes loanResult and the result views. Single loans use the cached rate for loanKind:
     * mode 0 needs a numeric total amount, and mode 1 needs a numeric price and area; otherwise
     * the results are zeroed and loanResult is cleared. Combined loans use both part amounts and
     * both rates. Arguments the current path does not use may be null.
     */
    public void calculateLoan(String totalLoan, String price, String area, String businessAmount, String reserveAmount) {
        double tempRate = 0;
        Double businessAmountDouble = 0d;
        Double reserveAmountDouble = 0d;
        // Business and reserve loans share this path and differ only in which cached rate they
        // use.
        if (loanKind == LoanCalculator.LoanType.BUSINESS_LOAN || loanKind == LoanCalculator.LoanType.RESERVED_FUNDS) {
            if (loanKind == LoanCalculator.LoanType.BUSINESS_LOAN) {
                tempRate = businessRate;
            } else if (loanKind == LoanCalculator.LoanType.RESERVED_FUNDS) {
                tempRate = reserveRate;
            }
            if (calculatorMode == 0) {
                if (totalLoan != null && !TextUtils.isEmpty(totalLoan) && LoanCalculator.isNumeric(totalLoan)) {
                    // Amounts are entered in units of 10000, so an entry of 50 becomes 500000
                    // before the formula runs.
                    totalLoanValue = Double.valueOf(totalLoan) * 10000;
                    loanResult = new LoanBean();
                    if (repaymentType == LoanCalculator.RepaymentMode.AVERAGE_CAPITAL) {
                        LoanCalculator.calcAverageCapital(loanResult, totalLoanValue, termMonths, tempRate);
                        showResults(loanResult.getFirstMonth(),
                            LoanCalculator.formatAmount(loanResult.getPrincipalAndInterest()),
                            LoanCalculator.formatAmount(loanResult.getTotalLoans()), loanResult.getTotalInterest());
                    } else if (repaymentType == LoanCalculator.RepaymentMode.PRINCIPALAND_INTEREST) {
                        LoanCalculator.fillEqualInstallment(loanResult, totalLoanValue, termMonths, tempRate);
                        showResults(loanResult.getFirstMonth(),
                            LoanCalculator.formatAmount(loanResult.getPrincipalAndInterest()),
                            LoanCalculator.formatAmount(loanResult.getTotalLoans()), loanResult.getTotalInterest());
                    }
                } else {
                    showResults("0.0", "0.0", "0.0", "0.0");
                    loanResult = null;
                }
            } else if (calculatorMode == 1) {
                if (price != null && !TextUtils.isEmpty(price) && LoanCalculator.isNumeric(price)) {
                    if (area != null && !TextUtils.isEmpty(area) && LoanCalculator.isNumeric(area)) {
                        // Price and area are used as entered, with none of the 10000 scaling
                        // applied to amount fields.
                        priceValue = Double.valueOf(price);
                        areaValue = Double.valueOf(area);
                        loanResult = new LoanBean();
                        if (repaymentType == LoanCalculator.RepaymentMode.AVERAGE_CAPITAL) {
                            // Mode 1 reports the total charge as the second value, where mode 0
                            // reports principal and interest.
                            LoanCalculator.calcLoanWithDownPayment(loanResult, priceValue, areaValue,
                                reserveTermMonths, termMonths, tempRate);
                            showResults(loanResult.getFirstMonth(),
                                LoanCalculator.formatAmount(loanResult.getTotalCharge()),
                                LoanCalculator.formatAmount(loanResult.getTotalLoans()), loanResult.getTotalInterest());
                        } else if (repaymentType == LoanCalculator.RepaymentMode.PRINCIPALAND_INTEREST) {
                            LoanCalculator.calcLoanWithDownPaymentEqualInstallment(loanResult, priceValue, areaValue,
                                reserveTermMonths, termMonths, tempRate);
                            showResults(loanResult.getFirstMonth(),
                                LoanCalculator.formatAmount(loanResult.getTotalCharge()),
                                LoanCalculator.formatAmount(loanResult.getTotalLoans()), loanResult.getTotalInterest());
                        }
                    } else {
                        showResults("0.0", "0.0", "0.0", "0.0");
                        loanResult = null;
                    }
                } else {
                    showResults("0.0", "0.0", "0.0", "0.0");
                    loanResult = null;
                }
            }
        } else {
            // The combined path ignores calculatorMode and uses only the two part amounts.
            if (businessAmount != null && !TextUtils.isEmpty(businessAmount)
                && LoanCalculator.isNumeric(businessAmount)) {
                // Parts use the same 10000 scaling; for example, 30 and 20 become 300000 and
                // 200000.
                businessAmountDouble = Double.valueOf(businessAmount) * 10000;
            }
            if (reserveAmount != null && !TextUtils.isEmpty(reserveAmount) && LoanCalculator.isNumeric(reserveAmount)) {
                reserveAmountDouble = Double.valueOf(reserveAmount) * 10000;
            }
            // A combined loan needs at least one non-zero part; a part that is missing or not
            // numeric counts as 0. On this path loanResult is cleared.
            if (businessAmountDouble == 0 && reserveAmountDouble == 0) {
                showResults("0.0", "0.0", "0.0", "0.0");
                loanResult = null;
            } else {
                loanResult = new LoanBean();
                LoanCalculator.calcCombinedLoan(loanResult, businessAmountDouble, businessRate, reserveAmountDouble,
                    reserveRate, termMonths, repaymentType);
                // For average capital the first value is the first month's payment; for equal
                // installments it is the monthly payment.
                if (repaymentType == LoanCalculator.RepaymentMode.AVERAGE_CAPITAL) {
                    showResults(loanResult.getFirstMonth(),
                        LoanCalculator.formatAmount(loanResult.getPrincipalAndInterest()),
                        LoanCalculator.formatAmount(loanResult.getTotalLoans()), loanResult.getTotalInterest());
                } else if (repaymentType == LoanCalculator.RepaymentMode.PRINCIPALAND_INTEREST) {
                    showResults(loanResult.getMonthPayments(),
                        LoanCalculator.formatAmount(loanResult.getPrincipalAndInterest()),
                        LoanCalculator.formatAmount(loanResult.getTotalLoans()), loanResult.getTotalInterest());
                }
            }
        }
    }

    /**
     * Shows a single-choice dialog with the given labels and the current index checked; the
     * listener receives the chosen index and applies it.
     */
    public void showPickerDialog(String[] nameArray, int selectedIndex, DialogDismissListener onClickListener) {
        new CommonAlertDialog.Builder(hostActivity)
            .setSingleChoiceItems(new StringChoiceAdapter(hostActivity, nameArray), selectedIndex, onClickListener)
            .create().show();
    }

    @Override
    protected void lazyLoad2() {

    }

    /**
     * Triggers an interest rate load only when the int stored under "latest" equals the default
     * given here, which includes the case where nothing is stored yet.
     */
    @Override
    protected void init() {
        super.init();
        if (SpUtil.getInt("latest", 20130116) == 20130116) {
            InterestRateLoader loader = new InterestRateLoader();
            loader.loadInterestRates(hostActivity);
        }
    }

    /**
     * Runs after onCreateView, so every view field is bound. It relies on onAttach having loaded
     * the name arrays, which the argument path indexes into.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
        // Maps the tab type from the base class to the calculator's loan type.
        switch (type) {
            case LOAN:
                loanKind = LoanCalculator.LoanType.BUSINESS_LOAN;
                break;
            case RESERVE:
                loanKind = LoanCalculator.LoanType.RESERVED_FUNDS;
                break;
            case COMBINE:
                loanKind = LoanCalculator.LoanType.COMBINE_TYPE;
                break;
        }
        // The default term is 20 years.
        termYears = 20;
        termMonths = 20 * 12;
        // Rates come from a stored InterestRateBean. If none is stored, bankNames stays empty,
        // selectedBank stays null and the cached rates stay 0. Any exception while loading is
        // printed and setup continues.
        InterestRateBean interestRate = (InterestRateBean)SpUtil.getObject("interestStr");
        try {
            if (interestRate != null) {
                LoanCalculator.loadInterestRates(interestRate);
                bankNames = LoanCalculator.getInterestRateNames();
                // The first bank is the default, which matches bankIndex 0.
                selectedBank = bankNames[0];
                bankView.setText(selectedBank);
                updateRateText(loanKind);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        resultLayout.setOnClickListener(this);
        loanTypeLayout.setOnClickListener(this);
        modeLayout.setOnClickListener(this);
        reserveRateLayout.setOnClickListener(this);
        yearLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);

        // This is null when there is no parent fragment; the watchers and the restore logic check
        // for that before sharing inputs.
        calculatorParent = (LoanCalculatorFragment)getParentFragment();

        totalLoanEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text zeroes the results without calling calculateLoan. Non-empty text is
                // also shared with the parent via setTerm, so onResume can restore it later.
                totalLoanText = s.toString();
                if (!TextUtils.isEmpty(totalLoanText)) {
                    calculateLoan(totalLoanText, null, null, null, null);
                    if (calculatorParent != null)
                        calculatorParent.setTerm(totalLoanText);
                } else {
                    showResults("0.0", "0.0", "0.0", "0.0");
                    loanResult = null;
                }
            }
        });

        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                priceText = s.toString();
                if (!TextUtils.isEmpty(priceText)) {
                    // Price is shared through setAmount and area through setRate; the restore
                    // logic reads them back through getAmount and getRate.
                    if (calculatorParent != null)
                        calculatorParent.setAmount(priceText);
                    // Both stored texts are passed, so the results stay zeroed until the area has
                    // also been entered.
                    calculateLoan(null, priceText, areaText, null, null);
                } else {
                    showResults("0.0", "0.0", "0.0", "0.0");
                    loanResult = null;
                }
            }
        });

        areaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                areaText = s.toString();
                if (!TextUtils.isEmpty(areaText)) {
                    if (calculatorParent != null)
                        calculatorParent.setRate(areaText);
                    calculateLoan(null, priceText, areaText, null, null);
                } else {
                    showResults("0.0", "0.0", "0.0", "0.0");
                    loanResult = null;
                }
            }
        });

        reserveAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                reserveAmountText = s.toString();
                // Results are blanked only when both parts are empty; with one part filled,
                // calculateLoan treats the other as 0.
                if (TextUtils.isEmpty(reserveAmountText) && TextUtils.isEmpty(businessAmountText)) {
                    showResults("0.0", "0.0", "0.0", "0.0");
                    loanResult = null;
                } else
                    calculateLoan(null, null, null, businessAmountText, reserveAmountText);
            }
        });

        businessAmountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                businessAmountText = s.toString();
                if (TextUtils.isEmpty(businessAmountText) && TextUtils.isEmpty(reserveAmountText)) {
                    showResults("0.0", "0.0", "0.0", "0.0");
                    loanResult = null;
                } else
                    calculateLoan(null, null, null, businessAmountText, reserveAmountText);
            }
        });

        // Configures the layouts for each tab. For the two single-loan tabs, an optional launch
        // argument preselects 30 years and either the price-and-area mode ("1") or the amount
        // field ("2").
        switch (type) {
            case LOAN:
            case RESERVE:
                Bundle arguments = getArguments();
                if (arguments != null) {
                    String customType = arguments.getString("housesdetailactivity_type");
                    if ("1".equals(customType)) {
                        // The rate must be refreshed after termYears changes, because
                        // updateRateText reads it.
                        yearIndex = 21;
                        termYears = 30;
                        termMonths = 30 * 12;
                        updateRateText(loanKind);
                        yearView.setText(yearNames[yearIndex]);

                        // Both texts are stored first, so whichever watcher fires from the setText
                        // calls below already sees the other value and can calculate.
                        priceText = arguments.getString("housesdetailactivity_price");
                        areaText = arguments.getString("housesdetailactivity_areaint");

                        // The mode is switched before the fields are set, so their watchers
                        // compute in mode 1.
                        modeIndex = 1;
                        calculatorMode = 1;
                        modeView.setText(modeNames[calculatorMode]);
                        areaEdit.setText(areaText);
                        priceEdit.setText(priceText);
                    } else if ("2".equals(customType)) {
                        yearIndex = 21;
                        termYears = 30;
                        termMonths = 30 * 12;
                        updateRateText(loanKind);
                        yearView.setText(yearNames[yearIndex]);

                        // Setting the field fires its watcher, which calculates and shares the
                        // amount with the parent.
                        totalLoanText = arguments.getString("housesdetailactivity_price");
                        totalLoanEdit.setText(totalLoanText);
                    }
                }
                modeLayout.setVisibility(View.VISIBLE);
                combineLayoutB.setVisibility(View.GONE);
                combineLayoutA.setVisibility(View.GONE);
                // Visibility follows calculatorMode, which the argument branch may have just set
                // to 1.
                if (calculatorMode == 0) {
                    amountLayout.setVisibility(View.VISIBLE);
                    titleView.setText(getResources().getString(R.string.loan_calculator));
                    calcLayoutA.setVisibility(View.GONE);
                    calcLayoutB.setVisibility(View.GONE);
                    reserveRateLayout.setVisibility(View.GONE);
                } else if (calculatorMode == 1) {
                    titleView.setText(getResources().getString(R.string.price_calculator));
                    amountLayout.setVisibility(View.GONE);
                    calcLayoutA.setVisibility(View.VISIBLE);
                    calcLayoutB.setVisibility(View.VISIBLE);
                    reserveRateLayout.setVisibility(View.VISIBLE);
                }
                break;
            // The combined tab hides the mode and single-amount inputs and shows both part inputs
            // and the second rate view.
            case COMBINE:
                titleView.setText(getResources().getString(R.string.loan_calculator));
                combineLayoutA.setVisibility(View.VISIBLE);
                combineLayoutB.setVisibility(View.VISIBLE);
                modeLayout.setVisibility(View.GONE);
                amountLayout.setVisibility(View.GONE);
                calcLayoutA.setVisibility(View.GONE);
                calcLayoutB.setVisibility(View.GONE);
                reserveRateLayout.setVisibility(View.GONE);
                reserveRateView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Loads every picker label array and the parallel value arrays once the fragment is attached;
     * they must exist before onActivityCreated runs and before any picker opens.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = getActivity();
        resources = getResources();
        loanTypeNames = resources.getStringArray(R.array.loan_type);
        modeNames = resources.getStringArray(R.array.calculator_mode);
        termNames = resources.getStringArray(R.array.loan_term);
        termMonthValues = resources.getStringArray(R.array.reserve_loan_term);
        yearNames = resources.getStringArray(R.array.loan_year);
        yearValueStrings = resources.getStringArray(R.array.reserve_loan_type);
    }

    /**
     * Hides the keyboard, then routes by view id. The help entry opens the help screen, the
     * results area opens the details screen, and each picker layout opens its dialog with a
     * listener that writes back into this fragment.
     */
    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);

        KeyboardUtil.hideKeyboard(totalLoanEdit);
        Intent intent = null;
        switch (v.getId()) {
            // loan help entry
            case 2131296297:
                intent = new Intent(hostActivity, ResultHelpActivity.class);
                intent.putExtra("From", "LOAN_HELP");
                hostActivity.startActivity(intent);
                break;
            case R.id.results_layout:
                // With no result yet, there is nothing to show.
                if (loanResult == null)
                    return;
                // A single loan sends an empty LoanType; only combined loans send COMBINE_LOAN.
                String loanType = "", loanMethod = "";
                if (loanKind == LoanCalculator.LoanType.COMBINE_TYPE) {
                    loanType = "COMBINE_LOAN";
                }
                if (repaymentType == LoanCalculator.RepaymentMode.AVERAGE_CAPITAL) {
                    loanMethod = "AVERCAP";
                } else {
                    loanMethod = "INTEREST";
                }
                // Passing loanResult as an extra requires LoanBean to be Serializable or
                // Parcelable; calculatorMode is sent along as CalculatorMethod.
                intent = new Intent(hostActivity, ResultActivity.class);
                intent.putExtra("From", "LoanBean");
                intent.putExtra("LoanBean", loanResult);
                intent.putExtra("LoanType", loanType);
                intent.putExtra("LoanMethod", loanMethod);
                intent.putExtra("CalculatorMethod", calculatorMode);
                hostActivity.startActivity(intent);
                break;
            case R.id.loan_type_layout:
                // This picker sets repaymentType through RepaymentPickListener.
                showPickerDialog(loanTypeNames, loanTypeIndex, new RepaymentPickListener(this));
                break;
            case R.id.calculator_mode_layout:
                showPickerDialog(modeNames, modeIndex, new CalculatorModePickListener(this));
                break;
            // The term picker sets reserveTermMonths; its layout is made visible only in mode 1.
            case R.id.reserve_rate_layout:
                showPickerDialog(termNames, termIndex, new LoanTermPickListener(this));
                break;
            case R.id.loan_year_layout:
                showPickerDialog(yearNames, yearIndex, new LoanYearPickListener(this));
                break;
            case R.id.loan_bank_layout:
                showPickerDialog(bankNames, bankIndex, new BankPickListener(this));
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the layout once and returns the cached root on later calls, so the same bindings
     * and listeners are reused.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loan_calculator_sub_fragment, null, false);
            initView(rootView);
        }
        return rootView;
    }

    /**
     * When the tab is shown again, single-loan tabs reset loanKind and copy the shared inputs from
     * the parent into the fields of the current mode. Each setText fires that field's watcher,
     * which recalculates.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Combined tabs are skipped, so their part amounts are not restored from the parent.
            if (type.equals(LoanCalculatorFragment.LoanType.LOAN) || type.equals(LoanCalculatorFragment.LoanType.RESERVE)) {
                switch (type) {
                    case LOAN:
                        loanKind = LoanCalculator.LoanType.BUSINESS_LOAN;
                        break;
                    case RESERVE:
                        loanKind = LoanCalculator.LoanType.RESERVED_FUNDS;
                        break;
                }
                if (calculatorMode == 0) {
                    if (calculatorParent != null && !TextUtils.isEmpty(calculatorParent.getTerm())) {
                        totalLoanEdit.setText(calculatorParent.getTerm());
                    }
                } else if (calculatorMode == 1) {
                    if (calculatorParent != null && !TextUtils.isEmpty(calculatorParent.getAmount())) {
                        priceEdit.setText(calculatorParent.getAmount());
                    }

                    if (calculatorParent != null && !TextUtils.isEmpty(calculatorParent.getRate())) {
                        areaEdit.setText(calculatorParent.getRate());
                    }
                }
            }
        }
    }

    /**
     * Performs the same restore as onHiddenChanged on every resume, so the fields pick up any
     * values shared through the parent since this tab last showed them.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (type.equals(LoanCalculatorFragment.LoanType.LOAN) || type.equals(LoanCalculatorFragment.LoanType.RESERVE)) {
            switch (type) {
                case LOAN:
                    loanKind = LoanCalculator.LoanType.BUSINESS_LOAN;
                    break;
                case RESERVE:
                    loanKind = LoanCalculator.LoanType.RESERVED_FUNDS;
                    break;
            }
            if (calculatorMode == 0) {
                if (calculatorParent != null && !TextUtils.isEmpty(calculatorParent.getTerm())) {
                    totalLoanEdit.setText(calculatorParent.getTerm());
                }
            } else if (calculatorMode == 1) {
                if (calculatorParent != null && !TextUtils.isEmpty(calculatorParent.getAmount())) {
                    priceEdit.setText(calculatorParent.getAmount());
                }

                if (calculatorParent != null && !TextUtils.isEmpty(calculatorParent.getRate())) {
                    areaEdit.setText(calculatorParent.getRate());
                }
            }
        }
    }
}
