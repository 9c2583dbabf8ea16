/*
 * Computes property transaction taxes as the user types, either for a new house or for a
 * second-hand house, and shows four result figures. onAttach loads the option arrays, onCreateView
 * inflates the layout once, binds views and picks the mode from the inherited houseType, and
 * onActivityCreated wires click listeners, sets default option texts and attaches the text
 * watchers once. Each watcher stores its field's text and calls calculateTax with the latest
 * stored texts, which fills a TaxBean or ResoldApartmentBean through LoanCalculator and displays
 * it through showResult. Clearing a field zeroes the display and drops the stored result. Option
 * dialogs change selection state and recompute, and the result row opens ResultActivity with the
 * last bean.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.format.LoanCalculator;
import com.ralsanex.platform.mine.bean.ResoldApartmentBean;
import com.ralsanex.platform.mine.bean.TaxBean;
import com.platform.lib.adapter.StringChoiceAdapter;
import com.platform.lib.widget.alert.CustomAlertDialog;

public class TaxSubFragment extends TaxCategoryFragment implements View.OnClickListener {
    private View rootView;
    /**
     * Guards the watcher setup in onActivityCreated, because the cached rootView keeps the same
     * EditTexts when the view is requested again.
     */
    private boolean watchersAdded = false;
    // 二手房选项
    TextView priceSpreadText, houseNatureText, beyondTwoYearText, sellerOwnedText, buyerFirstText;
    RelativeLayout priceSpreadDetailRow;
    private RelativeLayout priceSpreadSelectRow, houseNatureRow, beyondTwoYearRow, sellerOwnedRow, buyerFirstRow;
    private LinearLayout secondHandRows;

    private RelativeLayout newHouseRowOne, newHouseRowTwo, resultButton;
    private EditText priceInput, areaInput, resoldAreaInput, resoldPriceInput, originalPriceInput;
    /**
     * Latest new-house result; set only by a successful calculation and nulled when a new-house
     * field is cleared, so the result row opens nothing while it is null.
     */
    private TaxBean newHouseTaxResult;
    /**
     * Latest second-hand result, kept and cleared under the same rules as newHouseTaxResult.
     */
    private ResoldApartmentBean resoldTaxResult;
    private TextView totalChargeText, deedTaxText, stampDutyText, notaryFeeText, firstLabelText, secondLabelText, thirdLabelText, fourthLabelText;

    /**
     * Both hold the typed value multiplied by 10000, as set in calculateTax.
     */
    private double resoldPriceValue, originalPriceValue;
    private float priceValue, areaValue, resoldAreaValue;
    /**
     * Last text typed in each second-hand field, kept so that any watcher or option change can
     * recompute with all three values.
     */
    String resoldAreaText = null, resoldPriceText = null, originalPriceText;
    String[] priceSpreadOptions, houseNatureOptions, yesNoOptions;
    int[] priceSpreadValues;
    /**
     * Positions chosen in each option dialog. For the yes/no rows, index 0 turns the matching flag
     * on in calculateTax, so the defaults of 1 start with those flags off, matching the
     * yesNoOptions[1] text set in onActivityCreated.
     */
    int priceSpreadIndex = 0, houseNatureIndex = 0, beyondTwoYearIndex = 1, buyerFirstIndex = 1, sellerOwnedIndex = 1;
    /**
     * Picks the branch in calculateTax and onClick; onCreateView sets it from houseType.
     */
    private String taxType = "TAX_NEWHOUSE", priceText = null, areaText = null;

    /**
     * Set in onAttach and used for dialogs and for starting activities.
     */
    private Context context;
    private Resources resources;
    /**
     * Only the value 1 changes the calculation: 1 selects the price-spread mode or the uncommon
     * house type, and any other value keeps the default.
     */
    int priceSpreadType = 0, houseNatureType = 0;
    private int spareIndexOne = 0, spareIndexTwo = 0, spareIndexThree = 0, spareIndexFour = 0, spareIndexFive = 0;

    /**
     * 计算相关税费
     *
     * @param price          总价
     * @param area           面积
     * @param resoldArea     二手房出售建筑面积
     * @param resoldPrice    二手房出售(转让/交易)总价
     * @param originalPrice  原价(取得/购进或原始购价)
     */
    final void calculateTax(String price, String area, String resoldArea, String resoldPrice, String originalPrice) {
        // The mode string was fixed by onCreateView, so only one set of arguments matters per call
        // and the others may be null.
        if (taxType.equals("TAX_NEWHOUSE")) {
            // Both price and area must be present and numeric; a watcher may pass a null areaText
            // before the area field has been typed in, and then nothing is recomputed and the
            // previous display stays.
            if (price != null && !TextUtils.isEmpty(price) && LoanCalculator.isNumeric(price)) {
                priceValue = Float.valueOf(price);
                if (area != null && !TextUtils.isEmpty(area) && LoanCalculator.isNumeric(area)) {
                    areaValue = Float.valueOf(area);
                    // A fresh bean is filled on each pass, replacing the one the result row would
                    // send.
                    newHouseTaxResult = new TaxBean();
                    LoanCalculator.calcTaxes(newHouseTaxResult, priceValue, areaValue);
                    showResult(newHouseTaxResult.getTotalCharge(), newHouseTaxResult.getDeedTax(), newHouseTaxResult.getStampAct(), newHouseTaxResult.getNotaryFees());
                }
            }
        } else if (taxType.equals("TAX_SECONDHOUSE")) {
            // The area and the sale price are both required; if either is missing or not numeric,
            // the method does nothing.
            if (resoldArea != null && !TextUtils.isEmpty(resoldArea) && LoanCalculator.isNumeric(resoldArea)) {
                resoldAreaValue = Float.valueOf(resoldArea);
                if (resoldPrice != null && !TextUtils.isEmpty(resoldPrice) && LoanCalculator.isNumeric(resoldPrice)) {
                    // The sale price is scaled by 10000, so an entry of 150 becomes 1500000.0; the
                    // area is used as typed.
                    resoldPriceValue = Double.parseDouble(resoldPrice) * 10000;
                    // In price-spread mode the original price is also required, and its absence
                    // returns before any bean is built, leaving the last display in place.
                    if (priceSpreadType == 1) {
                        if (originalPrice != null && !TextUtils.isEmpty(originalPrice) && LoanCalculator.isNumeric(originalPrice)) {
                            originalPriceValue = Double.parseDouble(originalPrice) * 10000;
                        } else {
                            return;
                        }
                    }
                    resoldTaxResult = new ResoldApartmentBean();
                    // Each flag is true only when index 0 was chosen in its yes/no dialog.
                    resoldTaxResult.setOwnBeyondTwoYear(beyondTwoYearIndex == 0);  //持有满两年
                    resoldTaxResult.setSellerOnlyOwnedHouse(sellerOwnedIndex == 0);  //卖方唯一住房
                    resoldTaxResult.setBuyerFirst(buyerFirstIndex == 0);  //买方首套

                    //房屋性质
                    LoanCalculator.HouseType houseType = LoanCalculator.HouseType.COMMONHOUSE;
                    // Any houseNatureType other than 1 ends up as COMMONHOUSE.
                    if (houseNatureType == 0) {
                        houseType = LoanCalculator.HouseType.COMMONHOUSE;
                    } else if (houseNatureType == 1) {
                        houseType = LoanCalculator.HouseType.UNCOMMONHOUSE;
                    }
                    //标准计算方式
                    LoanCalculator.IncomeTaxMode calculateMode = LoanCalculator.IncomeTaxMode.TOTALPRICE;
                    // Any priceSpreadType other than 1 ends up as TOTALPRICE.
                    if (priceSpreadType == 0) {
                        calculateMode = LoanCalculator.IncomeTaxMode.TOTALPRICE;
                    } else if (priceSpreadType == 1) {
                        calculateMode = LoanCalculator.IncomeTaxMode.PRICESPREAD;
                    }

                    LoanCalculator.calcResaleTaxes(resoldTaxResult, resoldAreaValue, resoldPriceValue, originalPriceValue, houseType, calculateMode);
                    // The four slots take the buyer total, the seller total, the buyer deed tax
                    // and the seller sales tax, matching the second-hand labels set in
                    // onCreateView.
                    showResult(resoldTaxResult.getBuyerTotalPay(), resoldTaxResult.getSellerTotalPay(), resoldTaxResult.getBuyerDeedTax(), resoldTaxResult.getSellerSalesTax());
                }
            }
        }
    }
    /**
     * Must run before showResult or any listener setup, since all of them use these fields;
     * originalPriceInput is looked up by the same id in both places.
     */
    private void bindViews(View rootView) {
        newHouseRowOne = (RelativeLayout) rootView.findViewById(R.id.row_one);
        newHouseRowTwo = (RelativeLayout) rootView.findViewById(R.id.row_two);
        secondHandRows = (LinearLayout) rootView.findViewById(R.id.second_hand_house);
        priceInput = (EditText) rootView.findViewById(R.id.price);
        areaInput = (EditText) rootView.findViewById(R.id.area);
        resoldAreaInput = (EditText) rootView.findViewById(R.id.resold_area);
        resoldPriceInput = (EditText) rootView.findViewById(R.id.resold_price);
        originalPriceInput = (EditText) rootView.findViewById(R.id.original_price);
        totalChargeText = (TextView) rootView.findViewById(R.id.total_charge);
        firstLabelText = (TextView) rootView.findViewById(R.id.firstLabel);
        deedTaxText = (TextView) rootView.findViewById(R.id.deedTax);
        stampDutyText = (TextView) rootView.findViewById(R.id.stampDuty);
        notaryFeeText = (TextView) rootView.findViewById(R.id.notaryFee);
        secondLabelText = (TextView) rootView.findViewById(R.id.secondLabel);
        thirdLabelText = (TextView) rootView.findViewById(R.id.thirdLabel);
        fourthLabelText = (TextView) rootView.findViewById(R.id.fourthLabel);
        resultButton = (RelativeLayout) rootView.findViewById(R.id.result);
        //二手房选填项
        priceSpreadSelectRow = (RelativeLayout) rootView.findViewById(R.id.price_spread_select);
        priceSpreadText = (TextView) rootView.findViewById(R.id.price_spread_text);
        priceSpreadDetailRow = (RelativeLayout) rootView.findViewById(R.id.price_spread_detail);
        originalPriceInput = (EditText) rootView.findViewById(R.id.original_price); //取得/购进或原始购价
        houseNatureRow = (RelativeLayout) rootView.findViewById(R.id.house_nature);
        houseNatureText = (TextView) rootView.findViewById(R.id.house_nature_text);
        beyondTwoYearRow = (RelativeLayout) rootView.findViewById(R.id.beyond_two_year);
        beyondTwoYearText = (TextView) rootView.findViewById(R.id.beyond_two_year_text);
        buyerFirstRow = (RelativeLayout) rootView.findViewById(R.id.buyer_first);
        buyerFirstText = (TextView) rootView.findViewById(R.id.buyer_first_text);
        sellerOwnedRow = (RelativeLayout) rootView.findViewById(R.id.seller_only_owner);
        sellerOwnedText = (TextView) rootView.findViewById(R.id.seller_only_owner_text);
    }

    /**
     * 显示交易税费结果
     */
    private void showResult(double totalCharge, String deedTex, String stampDuty, String notaryFee) {
        // Only the first figure is a number and is formatted here; the other three arrive as
        // ready-made strings, such as the "0.0" used on reset.
        totalChargeText.setText(LoanCalculator.formatMoney(totalCharge));
        deedTaxText.setText(deedTex);
        stampDutyText.setText(stampDuty);
        notaryFeeText.setText(notaryFee);
    }

    /**
     * 选项弹框的点击处理：上报点击并关闭弹框
     */
    class OptionClickListener implements DialogInterface.OnClickListener {

        /**
         * Subclasses call this first, so every choice is tracked and the dialog is dismissed
         * before they update the selection.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            AnalyticsAgent.trackDialogClick(
                    dialog, //点击对象
                    which);
            dialog.dismiss();
        }
    }

    /**
     * index marks the preselected row, and the listener receives the tapped position, which the
     * callers use directly as an index into the same options array.
     */
    public void showOptionDialog(String[] options, int index, OptionClickListener clickListener) {
        new CustomAlertDialog.Builder(context).setSingleChoiceItems(
                new StringChoiceAdapter(
                        context,
                        options),
                index,
                clickListener)
                .create()
                .show();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Relies on onCreateView having bound the views and onAttach having loaded the option
        // arrays.
        super.onActivityCreated(savedInstanceState);
        //点击事件
        resultButton.setOnClickListener(this);
        //二手房点击事件
        priceSpreadSelectRow.setOnClickListener(this);
        // Default texts match the starting indices: the first price-spread and house-nature
        // options, and the second yes/no option for each flag.
        priceSpreadText.setText(priceSpreadOptions[0]);
        priceSpreadDetailRow.setOnClickListener(this);
        houseNatureRow.setOnClickListener(this);
        houseNatureText.setText(houseNatureOptions[0]);
        beyondTwoYearRow.setOnClickListener(this);
        beyondTwoYearText.setText(yesNoOptions[1]);
        buyerFirstRow.setOnClickListener(this);
        buyerFirstText.setText(yesNoOptions[1]);
        sellerOwnedRow.setOnClickListener(this);
        sellerOwnedText.setText(yesNoOptions[1]);
        //添加监听
        if (watchersAdded) {
            return;
        }
        watchersAdded = true;
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stored first, so later calls from the area watcher see the newest price.
                priceText = s.toString();
                if (!TextUtils.isEmpty(priceText)) {
                    calculateTax(priceText, areaText, null, null, null);
                } else {
                    // An empty field zeroes the display and drops the result, so the result row
                    // then does nothing.
                    showResult(0, "0.0", "0.0", "0.0");
                    newHouseTaxResult = null;
                }
            }
        });
        areaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                areaText = s.toString();
                if (!TextUtils.isEmpty(areaText)) {
                    calculateTax(priceText, areaText, null, null, null);
                } else {
                    showResult(0, "0.0", "0.0", "0.0");
                    newHouseTaxResult = null;
                }
            }
        });
        resoldAreaInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resoldAreaText = s.toString();
                if (!TextUtils.isEmpty(resoldAreaText)) {
                    // The three second-hand watchers differ only in which stored text they update;
                    // each recomputes with all three, so the order of typing does not matter.
                    calculateTax(null, null, resoldAreaText, resoldPriceText, originalPriceText);
                } else {
                    showResult(0, "0.0", "0.0", "0.0");
                    resoldTaxResult = null;
                }
            }
        });
        resoldPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resoldPriceText = s.toString();
                if (!TextUtils.isEmpty(resoldPriceText)) {
                    calculateTax(null, null, resoldAreaText, resoldPriceText, originalPriceText);
                } else {
                    showResult(0, "0.0", "0.0", "0.0");
                    resoldTaxResult = null;
                }
            }
        });
        originalPriceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                originalPriceText = s.toString();
                if (!TextUtils.isEmpty(originalPriceText)) {
                    calculateTax(null, null, resoldAreaText, resoldPriceText, originalPriceText);
                } else {
                    showResult(0, "0.0", "0.0", "0.0");
                    resoldTaxResult = null;
                }
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        // Runs before onCreateView and onActivityCreated, which depend on the resources and arrays
        // loaded here.
        super.onAttach(activity);
        context = getActivity();
        resources = getResources();
        priceSpreadOptions = resources.getStringArray(R.array.price_spread);
        houseNatureOptions = resources.getStringArray(R.array.house_nature);
        yesNoOptions = resources.getStringArray(R.array.yes_no);
        // Maps dialog positions to the type code stored in priceSpreadType.
        priceSpreadValues = resources.getIntArray(R.array.price_spread_values);
    }

    @Override
    public void onClick(View v) {
        // Every click is tracked and the soft keyboard is hidden, using priceInput as the view,
        // before the id is dispatched.
        AnalyticsAgent.trackViewClick(v);
        //隐藏键盘
        KeyboardUtil.hideKeyboard(priceInput);
        switch (v.getId()) {
            case R.id.help:
                //打开帮助页面
                Intent helpIntent = new Intent(context, ResultHelpActivity.class);
                helpIntent.putExtra("From", "TAX_HELP");
                context.startActivity(helpIntent);
                break;
            case R.id.result:
                // The bean is sent only if a calculation has succeeded since the fields were last
                // cleared; otherwise the click only tracks and hides the keyboard.
                if (taxType.equals("TAX_NEWHOUSE")) {
                    if (newHouseTaxResult != null) {
                        Intent intent = new Intent(context, ResultActivity.class);
                        intent.putExtra("From", "NewHouseTax");
                        intent.putExtra("TaxBean", newHouseTaxResult);
                        context.startActivity(intent);
                    }
                } else if (taxType.equals("TAX_SECONDHOUSE")) {
                    if (resoldTaxResult != null) {
                        Intent intents = new Intent(context, ResultActivity.class);
                        intents.putExtra("From", "SecondHandTax");
                        intents.putExtra("ResoldApartmentBean", resoldTaxResult);
                        context.startActivity(intents);
                    }
                }
                break;

            case R.id.price_spread_select:
                showOptionDialog(priceSpreadOptions,priceSpreadIndex,new OptionClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog,which);
                        // Text and index follow the tapped position, while the type code comes
                        // from priceSpreadValues, so the calculation mode depends on that resource
                        // array.
                        priceSpreadText.setText(priceSpreadOptions[which]);
                        priceSpreadType = priceSpreadValues[which];
                        priceSpreadIndex = which;
                        // Position 1 shows the original-price row and position 0 hides it; the
                        // recomputation below then needs the original price only if the stored
                        // type code is 1.
                        if (which == 0) {
                            priceSpreadDetailRow.setVisibility(View.GONE);
                        } else if (which == 1) {
                            priceSpreadDetailRow.setVisibility(View.VISIBLE);
                        }
                        calculateTax(null, null, resoldAreaText, resoldPriceText, originalPriceText);
                    }
                });
                break;
            case R.id.house_nature:
                // Updates the house-nature text, type code and index, then recomputes with the
                // stored second-hand texts.
                showOptionDialog(houseNatureOptions,houseNatureIndex,new OptionClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog,which);
                        houseNatureText.setText(houseNatureOptions[which]);
                        houseNatureType = priceSpreadValues[which];
                        houseNatureIndex = which;
                        calculateTax(null, null, resoldAreaText, resoldPriceText, originalPriceText);
                    }
                });
                break;
            case R.id.beyond_two_year:
                // The three yes/no rows only store the chosen index and text, which calculateTax
                // turns into flags on its next pass.
                showOptionDialog(yesNoOptions,beyondTwoYearIndex,new OptionClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog,which);
                        beyondTwoYearText.setText(yesNoOptions[which]);
                        beyondTwoYearIndex = which;
                        calculateTax(null, null, resoldAreaText, resoldPriceText, originalPriceText);
                    }
                });
                break;
            case R.id.buyer_first:
                showOptionDialog(yesNoOptions,buyerFirstIndex,new OptionClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog,which);
                        buyerFirstText.setText(yesNoOptions[which]);
                        buyerFirstIndex = which;
                        calculateTax(null, null, resoldAreaText, resoldPriceText, originalPriceText);
                    }
                });
                break;
            case R.id.seller_only_owner:
                showOptionDialog(yesNoOptions,sellerOwnedIndex,new OptionClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        super.onClick(dialog,which);
                        sellerOwnedText.setText(yesNoOptions[which]);
                        sellerOwnedIndex = which;
                        calculateTax(null, null, resoldAreaText, resoldPriceText, originalPriceText);
                    }
                });
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound once and then reused, so the mode set below stays fixed
        // for the fragment's lifetime.
        if (rootView == null) {
            rootView = inflater.inflate(
                    R.layout.fragment_calculator_tax_xml,
                    null);
            bindViews(rootView);
            // The inherited houseType decides which rows and labels appear; any category other
            // than these two keeps the default new-house taxType and leaves the rows as inflated.
            if (TaxCalculatorFragment.TaxCategory.NEWHOUSE.equals(houseType)) {
                //新房
                showResult(0, "0.0", "0.0", "0.0");
                // Starts from a zeroed display, then shows the two new-house input rows and labels
                // the four slots as total charge, deed tax, stamp duty and brokerage fee.
                taxType = "TAX_NEWHOUSE";
                secondHandRows.setVisibility(View.GONE);
                newHouseRowOne.setVisibility(View.VISIBLE);
                newHouseRowTwo.setVisibility(View.VISIBLE);
                firstLabelText.setText(resources.getString(R.string.total_charge));
                secondLabelText.setText(resources.getString(R.string.deed_tax));
                thirdLabelText.setText(resources.getString(R.string.stamp_duty));
                fourthLabelText.setText(resources.getString(R.string.brokerage_fee));
            } else if (TaxCalculatorFragment.TaxCategory.SECOND_HAND_HOUSE.equals(houseType)) {
                //二手房
                showResult(0, "0.0", "0.0", "0.0");
                // Shows only the second-hand rows and relabels the four slots to match the order
                // in which calculateTax passes the second-hand figures.
                taxType = "TAX_SECONDHOUSE";
                newHouseRowOne.setVisibility(View.GONE);
                newHouseRowTwo.setVisibility(View.GONE);
                secondHandRows.setVisibility(View.VISIBLE);
                firstLabelText.setText(resources.getString(R.string.total_purchase));
                secondLabelText.setText(resources.getString(R.string.additional_taxes_fees));
                thirdLabelText.setText(resources.getString(R.string.deed_tax));
                fourthLabelText.setText(resources.getString(R.string.seller_salesTax));
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad2() {

    }
}
