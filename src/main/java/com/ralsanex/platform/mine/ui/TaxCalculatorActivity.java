/*
 * Runs a two-tab property tax calculator. The new-house tab takes a price and an area; the
 * second-hand tab takes a seller price, a total amount, an optional extra amount and four dropdown
 * choices. Each text watcher and dialog listener caches its input in a field and calls
 * calculateTax, which branches on the string field taxMode, fills a fresh TaxBean or
 * ResoldApartmentBean through LoanCalculator and passes four values to showResult. switchTab
 * changes taxMode and the labels, and tapping the result row sends the last bean to
 * ResultActivity. initView reads resources and activityContext, which onCreate sets before calling
 * super.
 */
package com.ralsanex.platform.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.format.LoanCalculator;
import com.ralsanex.platform.mine.bean.ResoldApartmentBean;
import com.ralsanex.platform.mine.bean.TaxBean;
import com.platform.lib.adapter.StringChoiceAdapter;
import com.ralsanex.platform.lib.util.ViewUtil;
import androidx.appcompat.app.AlertDialog;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

public class TaxCalculatorActivity extends BaseActivity implements View.OnClickListener {
    private Resources resources;
    private Context activityContext ;
    private TextView newHouseTab, secondHouseTab;
    private TextView titleLabel, deedTaxText, stampDutyText, notaryFeeText,
            firstLabel, secondLabel, thirdLabel;
    private RelativeLayout newHouseOnlyLayout, secondHandOnlyLayout, 
            resultLayout, modeLayout,typeLayout, paymentLayout, buyerLayout, sellerLayout;
    TextView modeText, typeText, paymentText, buyerText, sellerText;
    private ImageView hintImage;
    private EditText priceEdit, areaEdit, sellPriceEdit, spreadEdit, extraEdit;
    private TextView resultTotalText;
    private LinearLayout secondHandPanel;
    /**
     * Either "TAX_NEWHOUSE" or "TAX_SECONDHOUSE". calculateTax, the layout listener and the
     * result-row click all branch on it, and switchTab is the only method that assigns it.
     */
    private String taxMode = "TAX_NEWHOUSE";
    /**
     * Holds the last text seen by each watcher, so that a change in one field can recalculate with
     * the current value of the others; each stays null until its field is first edited.
     */
    private String priceText = null, areaText = null;
    private float priceValue, areaValue, sellerPrice;
    private TaxBean newHouseBean;
    private ResoldApartmentBean secondHandBean;
    String sellPriceText = null, spreadText = null, extraText;
    /**
     * Set by calculateTax in yuan, each as the typed value times 10000; priceGap keeps its last
     * value while the price-difference mode is off.
     */
    private double totalPrice, priceGap;

    /**
     * Each index holds the position last picked in its dialog. It preselects that item the next
     * time the dialog opens and, compared with 1, becomes a boolean flag in the second-hand
     * calculation.
     */
    String[] choiceNames, modeNames, typeNames;
    int modeIndex = 0, typeIndex = 0, paymentIndex = 0, buyerIndex = 0, sellerIndex = 0, houseKindValue = 0,
        priceSpreadMode = 0;
    int[] modeValues;
    RelativeLayout modeExtraLayout;

    /**
     * Each input is checked in turn for null, empty and numeric form, and any failure returns
     * without touching the display, so the previous result stays shown. Only the parameters for
     * the current tab are read, which is why watchers pass null for the others.
     */
    void calculateTax(String priceText, String areaText, String sellPriceText,
            String spread, String extra){
        // 新房计算器
        if (taxMode.equals("TAX_NEWHOUSE")) {
            if (priceText != null && !TextUtils.isEmpty(priceText)) {
                if(LoanCalculator.isNumeric(priceText)){
                    priceValue = Float.valueOf(priceText);
                    if (areaText != null && !TextUtils.isEmpty(areaText)) {
                        if(LoanCalculator.isNumeric(areaText)){
                            areaValue = Float.valueOf(areaText);
                            // A new bean is created on every call and filled by calcTaxes; its
                            // getters supply the four displayed values, and it is the object the
                            // result row later sends.
                            newHouseBean = new TaxBean();
                            LoanCalculator.calcTaxes(newHouseBean, priceValue, areaValue);
                            showResult(newHouseBean.getTotalCharge(), newHouseBean.getDeedTax(), newHouseBean.getStampAct(), newHouseBean.getNotaryFees());
                        }
                    }
                }
            }
        // 二手房
        }else if(taxMode.equals("TAX_SECONDHOUSE")){
            if(sellPriceText != null && !TextUtils.isEmpty(sellPriceText)){
                if(LoanCalculator.isNumeric(sellPriceText)){
                    // The seller price is used as typed, unlike the two amounts below, which are
                    // scaled by 10000.
                    sellerPrice = Float.valueOf(sellPriceText);
                    if(spread != null && !TextUtils.isEmpty(spread)){
                        if(LoanCalculator.isNumeric(spread)){
                            // The field is entered in units of 10000: typing 150 gives totalPrice
                            // = 1,500,000.
                            totalPrice = 10000 * Double.parseDouble(spread);
                            // The extra amount matters only when priceSpreadMode is 1. An empty or
                            // non-numeric extra field then stops the calculation; in other modes
                            // priceGap is passed unchanged.
                            if(priceSpreadMode == 1){
                                if(extra != null && !TextUtils.isEmpty(extra)){
                                    if(LoanCalculator.isNumeric(extra)){
                                        priceGap = 10000 * Double.parseDouble(extra);
                                    }else{
                                        return;
                                    }
                                }else{
                                    return;
                                }
                            }
                            secondHandBean = new ResoldApartmentBean();
                            // Each dialog index becomes a flag by comparison with 1, so index 0 or
                            // any other index gives false.
                            secondHandBean.setOwnBeyondTwoYear(paymentIndex == 1);
                            secondHandBean.setSellerOnlyOwnedHouse(sellerIndex == 1);
                            secondHandBean.setBuyerFirst(buyerIndex == 1);
                            // houseKindValue 1 selects the uncommon type; 0 and any other value
                            // keep the common type.
                            LoanCalculator.HouseType houseKind = LoanCalculator.HouseType.COMMONHOUSE;
                            if(houseKindValue != 0){
                                if(houseKindValue == 1){
                                    houseKind = LoanCalculator.HouseType.UNCOMMONHOUSE;
                                }
                            }
                            // This local shadows the String field taxMode for the rest of the
                            // block, so the tab state is not changed.
                            LoanCalculator.IncomeTaxMode taxMode = LoanCalculator.IncomeTaxMode.TOTALPRICE;
                            if(priceSpreadMode != 0){
                                if(priceSpreadMode == 1){
                                    taxMode = LoanCalculator.IncomeTaxMode.PRICESPREAD;
                                }
                            }
                            LoanCalculator.calcResaleTaxes(secondHandBean, sellerPrice, totalPrice, priceGap, houseKind, taxMode);
                            // The four result views are reused for second-hand figures: the buyer
                            // total goes to the total text, the seller total to the deed-tax slot,
                            // the buyer deed tax to the stamp slot and the seller sales tax to the
                            // notary slot.
                            showResult(secondHandBean.getBuyerTotalPay(), secondHandBean.getSellerTotalPay(), secondHandBean.getBuyerDeedTax(), secondHandBean.getSellerSalesTax());
                        }
                    }
                }
            }
        }
    }

    /**
     * Besides swapping tab colors, backgrounds and the three label texts, each branch zeroes the
     * result display and sets taxMode, so a figure from the other tab is never shown under these
     * labels. Ids other than left and right do nothing.
     */
    private void switchTab(int id) {
        switch (id) {
            case R.id.left:
                hintImage.setVisibility(View.VISIBLE);
                showResult(0d, "0.0", "0.0", "0.0");
                taxMode = "TAX_NEWHOUSE";
                // The new-house tab hides the second-hand panel and shows both single-row layouts;
                // the second-hand tab reverses all three.
                secondHandPanel.setVisibility(View.GONE);
                newHouseOnlyLayout.setVisibility(View.VISIBLE);
                secondHandOnlyLayout.setVisibility(View.VISIBLE);
                newHouseTab.setTextColor(resources.getColor(R.color.tab_text_selected));
                newHouseTab.setBackgroundResource(R.drawable.tab_title_highlight_left);
                secondHouseTab.setTextColor(resources.getColor(R.color.tab_text_normal));
                secondHouseTab.setBackgroundResource(R.drawable.tab_title_nomal_right);
                titleLabel.setText(resources.getString(R.string.tax_newhouse_char));
                firstLabel.setText(resources.getString(R.string.pact_amount_char));
                secondLabel.setText(resources.getString(R.string.buider_hint_char));
                thirdLabel.setText(resources.getString(R.string.area_char));
                break;
            case R.id.right:
                hintImage.setVisibility(View.GONE);
                showResult(0d, "0.0", "0.0", "0.0");
                taxMode = "TAX_SECONDHOUSE";
                newHouseOnlyLayout.setVisibility(View.GONE);
                secondHandOnlyLayout.setVisibility(View.GONE);
                secondHandPanel.setVisibility(View.VISIBLE);
                newHouseTab.setTextColor(resources.getColor(R.color.tab_text_normal));
                newHouseTab.setBackgroundResource(R.drawable.tab_title_normal_left);
                titleLabel.setText(resources.getString(R.string.tax_second_hand_char));
                secondHouseTab.setTextColor(resources.getColor(R.color.tab_text_selected));
                secondHouseTab.setBackgroundResource(R.drawable.tab_title_highlight_right);
                firstLabel.setText(resources.getString(R.string.second_hand_first_label));
                secondLabel.setText(resources.getString(R.string.pact_amount_char));
                thirdLabel.setText(resources.getString(R.string.tax_onset_char));
                break;
            default:
                break;
        }
    }

    /**
     * The total arrives as a double and is formatted by LoanCalculator.formatMoney, while the
     * three detail values arrive as strings and are set as given; callers reset the display with
     * 0d and "0.0".
     */
    private void showResult(double totalCharge, String deedTax, String stampAct,
            String notaryFees) {
        resultTotalText.setText(LoanCalculator.formatMoney(totalCharge));
        deedTaxText.setText(deedTax);
        stampDutyText.setText(stampAct);
        notaryFeeText.setText(notaryFees);
    }

    /**
     * Order matters here: views are looked up before switchTab(R.id.left) uses them, and the
     * option arrays are loaded before their first entries are shown as defaults. The five text
     * watchers are attached last.
     */
    private void initView() {
        titleLayout = getTitleLayout();
        titleLayout.setBackVisible(true);
        titleLayout.setTitleText("税费计算器");
        titleLayout.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        titleLayout.setMenuIcon(R.drawable.ico_shouye_shuoming);
        titleLayout.setBackgroundColor(getResources().getColor(R.color.red));
        titleLayout.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				AnalyticsAgent.trackViewClick(v);
                // The help menu opens ResultHelpActivity with the extra From set to TAX_HELP.
                Intent intent = new Intent(activityContext, ResultHelpActivity.class);
                intent.putExtra("From", "TAX_HELP");
                activityContext.startActivity(intent);
            }
        });

        newHouseOnlyLayout = (RelativeLayout) findViewById(R.id.newHouseOnlyLayout);
        secondHandOnlyLayout = (RelativeLayout) findViewById(R.id.secondHandOnlyLayout);
        secondHandPanel = (LinearLayout) findViewById(R.id.secondHandPanel);
        priceEdit = (EditText) findViewById(R.id.economy_price_edit);
        areaEdit = (EditText) findViewById(R.id.dudge_area_edit);
        sellPriceEdit = (EditText) findViewById(R.id.seller_price_edit);
        spreadEdit = (EditText) findViewById(R.id.morgage_money_edit);
        extraEdit = (EditText) findViewById(R.id.extra_money_edit);
        resultTotalText = (TextView) findViewById(R.id.taxtotoal_charge_textview);
        newHouseTab = (TextView) findViewById(R.id.left);
        secondHouseTab = (TextView) findViewById(R.id.right);
        titleLabel = (TextView) findViewById(R.id.text_label);
        deedTaxText = (TextView) findViewById(R.id.text_charge_dudgetax);
        stampDutyText = (TextView) findViewById(R.id.text_charge_stamp);
        notaryFeeText = (TextView) findViewById(R.id.text_notary_fee);
        firstLabel = (TextView) findViewById(R.id.first_label);
        secondLabel = (TextView) findViewById(R.id.second_label);
        thirdLabel = (TextView) findViewById(R.id.third_label);
        resultLayout = (RelativeLayout) findViewById(R.id.economy_result_layout);
        modeLayout = (RelativeLayout) findViewById(R.id.modeLayout);
        modeText = (TextView) findViewById(R.id.modeText);
        modeExtraLayout = (RelativeLayout) findViewById(R.id.modeExtraLayout);
        extraEdit = (EditText) findViewById(R.id.extra_money_edit);
        typeLayout = (RelativeLayout) findViewById(R.id.typeLayout);
        typeText = (TextView) findViewById(R.id.typeText);
        paymentLayout = (RelativeLayout) findViewById(R.id.paymentLayout);
        paymentText = (TextView) findViewById(R.id.paymentText);
        buyerLayout = (RelativeLayout) findViewById(R.id.buyerLayout);
        buyerText = (TextView) findViewById(R.id.buyerText);
        sellerLayout = (RelativeLayout) findViewById(R.id.sellerLayout);
        sellerText = (TextView) findViewById(R.id.sellerText);
        hintImage = (ImageView) findViewById(R.id.hintImage);
        hintImage.setVisibility(View.VISIBLE);
        switchTab(R.id.left);

        final View contentView = findViewById(R.id.root_view);
        // Runs on every layout pass. The height difference between the root view and this content
        // view grows when the soft keyboard takes space. On the new-house tab the hint image shows
        // only while the difference is under 320 pixels; on the second-hand tab it stays hidden.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Example: a root of 1920 and content of 1800 give 120, so the hint shows; with
                // the keyboard up the content might be 1100, giving 820, so the hint hides.
                int heightDiff = contentView.getRootView().getHeight() - contentView.getHeight();
                if(taxMode.equalsIgnoreCase("TAX_NEWHOUSE")) {
                    if(heightDiff < 320) {
                        hintImage.setVisibility(View.VISIBLE);
                    } else {
                        hintImage.setVisibility(View.GONE);
                    }

                }else{
                    hintImage.setVisibility(View.GONE);
                }
            }
        });

        final View btnBack = findViewById(R.id.base_title_bar_back);
        btnBack.setVisibility(View.VISIBLE);
        // The back button goes through onClick, whose base_title_bar_back case calls finish.
        btnBack.setOnClickListener(this);

        ViewUtil.setStatusBarLightMode(this,false);
        ViewUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.red));

        modeNames = resources.getStringArray(R.array.tax_mode_names);
        typeNames = resources.getStringArray(R.array.tax_house_type_names);
        choiceNames = resources.getStringArray(R.array.tax_choice_names);
        modeValues = resources.getIntArray(R.array.tax_mode_values);

        newHouseTab.setOnClickListener(this);
        secondHouseTab.setOnClickListener(this);
        resultLayout.setOnClickListener(this);
        modeLayout.setOnClickListener(this);
        // The default labels show entry 0 of each array, which matches the initial value 0 of
        // every index field.
        modeText.setText(modeNames[0]);
        modeExtraLayout.setOnClickListener(this);
        typeLayout.setOnClickListener(this);
        typeText.setText(typeNames[0]);
        paymentLayout.setOnClickListener(this);
        paymentText.setText(choiceNames[0]);
        buyerLayout.setOnClickListener(this);
        buyerText.setText(choiceNames[0]);
        sellerLayout.setOnClickListener(this);
        sellerText.setText(choiceNames[0]);

        // 输入变化时重新计算，清空时重置结果
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Each watcher caches its text first so the other watchers see it. Non-empty text
                // triggers a new-house calculation with the cached area. Empty text zeroes the
                // display and drops the bean, so tapping the result row then opens nothing.
                priceText = s.toString();
                if (!TextUtils.isEmpty(priceText)) {
                    calculateTax(priceText, areaText, null, null, null);
                } else {
                    showResult(0d, "0.0", "0.0", "0.0");
                    newHouseBean = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        areaEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the price watcher, but recalculates with the cached price.
                areaText = s.toString();
                if (!TextUtils.isEmpty(areaText)) {
                    calculateTax(priceText, areaText, null, null, null);
                } else {
                    showResult(0d, "0.0", "0.0", "0.0");
                    newHouseBean = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        sellPriceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The second-hand watchers all pass the three cached second-hand strings; clearing
                // any of these fields zeroes the display and drops secondHandBean.
                sellPriceText = s.toString();
                if (!TextUtils.isEmpty(sellPriceText)) {
                    calculateTax(null, null, sellPriceText, spreadText, extraText);
                } else {
                    showResult(0d, "0.0", "0.0", "0.0");
                    secondHandBean = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        spreadEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                spreadText = s.toString();
                if (!TextUtils.isEmpty(spreadText)) {
                    calculateTax(null, null, sellPriceText, spreadText, extraText);
                } else {
                    showResult(0d, "0.0", "0.0", "0.0");
                    secondHandBean = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        extraEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                extraText = s.toString();
                if (!TextUtils.isEmpty(extraText)) {
                    calculateTax(null, null, sellPriceText, spreadText, extraText);
                } else {
                    showResult(0d, "0.0", "0.0", "0.0");
                    secondHandBean = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    /**
     * chosen preselects the current index, and the listener receives the tapped position as which;
     * every call creates a new listener instance.
     */
    public void showOptionDialog(String[] optionNames, int chosen, DismissListener l) {
        new AlertDialog.Builder(activityContext)
                .setSingleChoiceItems(new StringChoiceAdapter(activityContext, optionNames),chosen, l)
                .create().show();
    }

    /**
     * Base for all the option listeners: it records the click for analytics and closes the dialog.
     * Subclasses call super first, then store the choice and recalculate.
     */
    class DismissListener implements DialogInterface.OnClickListener {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            AnalyticsAgent.trackDialogClick(dialog, which);
            dialog.dismiss();
        }
    }

    /**
     * 二手房价格因素
     *
     */
    class TaxModeListener extends DismissListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            super.onClick(dialog, which);

            // Entry 0 hides the extra-amount row and entry 1 shows it. The numeric mode that
            // calculateTax reads comes from modeValues, not from the position.
            modeText.setText(modeNames[which]);
            if(which == 0) {
                modeExtraLayout.setVisibility(View.GONE);
            } else if(which == 1) {
                modeExtraLayout.setVisibility(View.VISIBLE);
            }
            priceSpreadMode = modeValues[which];
            modeIndex = which;
            // Recalculates from the cached second-hand strings; calculateTax acts only while
            // taxMode is the second-hand tab.
            calculateTax(null, null, sellPriceText, spreadText, extraText);
        }
    }

    /**
     * 买家是否首套
     *
     */
    class BuyerChoiceListener extends DismissListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            super.onClick(dialog, which);
            buyerText.setText(choiceNames[which]);
            // Compared with 1 in calculateTax, this index sets the buyer-first flag.
            buyerIndex = which;
            calculateTax(null, null, sellPriceText, spreadText, extraText);
        }
    }

    /**
     * 卖家是否唯一住房
     *
     */
    class SellerChoiceListener extends DismissListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            super.onClick(dialog, which);
            sellerText.setText(choiceNames[which]);
            // Compared with 1, this index sets the seller-only-owned-house flag.
            sellerIndex = which;
            calculateTax(null, null, sellPriceText, spreadText, extraText);
        }
    }

    /**
     * 房产是否满两年
     *
     */
    class PaymentChoiceListener extends DismissListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            super.onClick(dialog, which);
            paymentText.setText(choiceNames[which]);
            // Compared with 1, this index sets the owned-beyond-two-years flag.
            paymentIndex = which;
            calculateTax(null, null, sellPriceText, spreadText, extraText);
        }
    }

    /**
     * 房屋类别
     *
     */
    class TypeChoiceListener extends DismissListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            super.onClick(dialog, which);
            typeText.setText(typeNames[which]);
            houseKindValue = modeValues[which];
            typeIndex = which;
            calculateTax(null, null, sellPriceText, spreadText, extraText);
        }
    }

    @SuppressLint("NewApi")
    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
		AnalyticsAgent.trackViewClick(v);
        // The keyboard is hidden through priceEdit on every click, including tab switches and
        // opening a dialog.
        KeyboardUtil.hideKeyboard(priceEdit);
        int id = v.getId();
        switch (id) {
            case R.id.buyerLayout:
                showOptionDialog(choiceNames, buyerIndex, new BuyerChoiceListener());
                break;
            case R.id.left:
                switchTab(R.id.left);
                // Returning to the new-house tab recalculates only when the cached price and area
                // are both non-empty; otherwise the zeroed display from switchTab stays.
                if(priceText != null){
                    if(priceText.length()>0 && !TextUtils.isEmpty(priceText) && areaText != null && areaText.length()>0 && !TextUtils.isEmpty(areaText)){
                        calculateTax(priceText, areaText, null, null, null);
                    }
                }
                break;
            case R.id.right:
                switchTab(R.id.right);
                // The second-hand branch ignores the price and area arguments, so this
                // recalculates from the cached second-hand fields.
                calculateTax(priceText, areaText, sellPriceText, spreadText, extraText);
                break;
            case R.id.modeLayout:
                showOptionDialog(modeNames, modeIndex, new TaxModeListener());
                break;
            case R.id.sellerLayout:
                showOptionDialog(choiceNames, sellerIndex, new SellerChoiceListener());
                break;
            case R.id.typeLayout:
                showOptionDialog(typeNames, typeIndex, new TypeChoiceListener());
                break;
            case R.id.paymentLayout:
                showOptionDialog(choiceNames, paymentIndex, new PaymentChoiceListener());
                break;
            case R.id.base_title_bar_back:
                finish();
                break;
            case R.id.economy_result_layout:
                // A bean is sent only if a calculation has completed and no field was cleared
                // since; otherwise it is null and the tap does nothing. The extras are From plus
                // either TaxBean or ResoldApartmentBean, depending on the tab.
                if(taxMode.equals("TAX_NEWHOUSE")) {
                    if(newHouseBean != null) {
                        Intent toResultIntent = new Intent(activityContext, ResultActivity.class);
                        toResultIntent.putExtra("From", "NewHouseTax");
                        toResultIntent.putExtra("TaxBean", newHouseBean);
                        activityContext.startActivity(toResultIntent);
                    }
                } else if(taxMode.equals("TAX_SECONDHOUSE")) {
                    if(secondHandBean != null) {
                        Intent toSecondHandResultIntent = new Intent(activityContext, ResultActivity.class);
                        toSecondHandResultIntent.putExtra("From", "SecondHandTax");
                        toSecondHandResultIntent.putExtra("ResoldApartmentBean", secondHandBean);
                        activityContext.startActivity(toSecondHandResultIntent);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_tax_calculator;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, so they are set before any base-class
        // setup runs; initView reads both.
        activityContext = TaxCalculatorActivity.this;
        resources = getResources();
        super.onCreate(savedInstanceState);
    }

}
