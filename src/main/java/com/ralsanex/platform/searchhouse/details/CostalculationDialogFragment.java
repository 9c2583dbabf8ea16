/*
 * Shows a bottom sheet of estimated purchase costs for a house. It is a full-width dialog whose
 * content is dialogView, with a PopupWindow holding the figures laid over it. The constructor
 * inflates both layouts and builds the popup. setParams and setSource must then be called before
 * showAtPosition, because onActivityCreated runs bindPrices on the stored price, area and type.
 * showAtPosition shows the dialog and queues a handler message, and when that message arrives the
 * popup is shown over dialogView. Closing either window closes the other: the popup's dismiss
 * listener dismisses the dialog, and the dialog's onDismiss cancels the queued message and hides
 * the popup.
 */
package com.ralsanex.platform.searchhouse.details;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.mine.CalculatorTool;
import com.ralsanex.platform.mine.bean.LoanBean;
import com.ralsanex.platform.mine.ui.CalculatorActivity;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.searchhouse.details.bean.InterestRateBean;
import com.ralsanex.platform.util.PageTracker;
import com.ralsanex.platform.util.PrefUtil;
import com.ralsanex.platform.wallet.util.JsonUtil;

import java.util.List;

public class CostalculationDialogFragment extends DialogFragment {

    /**
     * Built once in setupPopup and shown by the handler; its content is contentView.
     */
    private PopupWindow popupWindow;
    /**
     * Returned by onCreateView as the dialog's view and used as the parent the popup is shown
     * over. It stays null with the no-arg constructor.
     */
    private View dialogView;
    /**
     * Holds every figure view that initViews looks up, and serves as the popup's content.
     */
    private View contentView;

    private TextView titleView1;
    private TextView titleView2;
    private View dividerLine;
    private RelativeLayout totalLayout;
    private TextView totalTitle;
    private TextView totalContent;
    private TextView totalPrice;
    private RelativeLayout paymentLayout;
    private TextView paymentTitle;
    private TextView paymentContent;
    private TextView paymentPrice;
    private RelativeLayout monthlyLayout;
    private TextView monthlyTitle;
    private TextView monthlyContent;
    private TextView monthlyPrice;
    private RelativeLayout deedTaxLayout;
    private TextView deedTaxTitle;
    private TextView deedTaxContent;
    private TextView deedTaxPrice;
    private RelativeLayout repairLayout;
    private TextView repairTitle;
    private TextView repairContent;
    private TextView repairPrice;
    private TextView openCalculatorView;
    /**
     * gravity, offsetY and offsetX are set by showAtPosition and read when the handler shows the
     * popup.
     */
    int gravity;
    int offsetY;
    int offsetX;
    private BaseActivity hostActivity;
    private String source;//计算器来源
    /**
     * Reads the cached rate JSON stored in preferences under "interestStr" and returns the
     * getLoan5_30 value of the first interests entry. It falls back to 0.049 in any of these
     * cases: the string is empty, it parses to null, the list is null or empty, the first entry is
     * null, or parsing throws. Being static, it needs no fragment instance.
     */
    public static double getInterestRate() {
        String interestStr = PrefUtil.getString("interestStr", "");
        double interest = 0.049;
        try {
            if (!TextUtils.isEmpty(interestStr)) {
                InterestRateBean interestRate = JsonUtil.fromJson(interestStr, InterestRateBean.class);
                if (interestRate != null) {
                    List<InterestRateBean.InterestsBean> interestList = interestRate.getInterests();
                    if (interestList != null && interestList.size() > 0) {
                        InterestRateBean.InterestsBean interestBean = interestList.get(0);
                        if (interestBean != null) {
                            interest = interestBean.getLoan5_30();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return interest;
    }

    /**
     * The no-arg constructor leaves hostActivity and dialogView null. If the system recreates this
     * fragment, it has no house to show, so onCreate dismisses it.
     */
    @SuppressLint("ValidFragment")
    public CostalculationDialogFragment() {
    }

    /**
     * Inflates dialogView and builds the popup straight away, so every view field is ready before
     * the fragment is shown. hostActivity must not be null here.
     */
    @SuppressLint("ValidFragment")
    public CostalculationDialogFragment(BaseActivity activity) {
        hostActivity = activity;
        dialogView = ((LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialogfragment_costalculation_white, null);
        setupPopup();
    }

    /**
     * Strips ".00" from amounts that end in ".00元": "1200.00元" becomes "1200元", while "1200.50元"
     * is left as it is. Null or empty input gives "". Non-empty input is expected to have at least
     * four characters, since the last four are compared.
     */
    private String formatMoneyText(String money) {
        String tmp = money;
        if (TextUtils.isEmpty(tmp)) {
            tmp = "";
        } else if (".00元".equals(tmp.substring(tmp.length() - 4, tmp.length()))) {
            tmp = tmp.replace(".00", "");
        }
        return tmp;
    }

    /**
     * Looks up each figure view inside contentView, so it must run after contentView has been
     * inflated, as setupPopup ensures.
     */
    private void initViews() {
        titleView1 = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_title1);
        titleView2 = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_title2);

        dividerLine = contentView.findViewById(R.id.view_costalculationdialog_line1);

        totalLayout = (RelativeLayout) contentView.findViewById(R.id.rl_costalculationdialog_tatol);
        totalTitle = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_tatoltitle);
        totalContent = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_tatolcontent);
        totalPrice = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_tatolprice);

        paymentLayout = (RelativeLayout) contentView.findViewById(R.id.rl_costalculationdialog_payment);
        paymentTitle = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_paymenttitle);
        paymentContent = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_paymentcontent);
        paymentPrice = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_paymentprice);

        monthlyLayout = (RelativeLayout) contentView.findViewById(R.id.rl_costalculationdialog_monthly);
        monthlyTitle = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_monthlytitle);
        monthlyContent = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_monthlycontent);
        monthlyPrice = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_monthlyprice);

        deedTaxLayout = (RelativeLayout) contentView.findViewById(R.id.rl_costalculationdialog_deedtax);
        deedTaxTitle = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_deedtaxtitle);
        deedTaxContent = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_deedtaxcontent);
        deedTaxPrice = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_deedtaxprice);

        repairLayout = (RelativeLayout) contentView.findViewById(R.id.rl_costalculationdialog_repair);
        repairTitle = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_repairtitle);
        repairContent = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_repaircontent);
        repairPrice = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_repairprice);

        openCalculatorView = (TextView) contentView.findViewById(R.id.iv_costalculationdialog_opencalculator);
        openCalculatorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing until setParams has moved all three values off their -1
                // defaults. It then closes this dialog and opens CalculatorActivity with type,
                // price and area passed as strings; for example, price 25000.0 is sent as
                // "25000.0". Finally it logs a calculator event tagged with source.
                if(price != -1 && type != -1 && area != -1){
                    dismiss();
                    Intent intent = new Intent(getActivity(), CalculatorActivity.class);
                    intent.putExtra("housesdetailactivity_type",type+"");
                    intent.putExtra("housesdetailactivity_price",price+"");
                    intent.putExtra("housesdetailactivity_areaint",area+"");
                    startActivity(intent);
                    EventTracker.onEvent(getContext(),"ljmf_house_cost","计算器",source,"");
                }
            }
        });
    }

    /**
     * Builds the popup on hostActivity at full width and content height. It is focusable, can be
     * dismissed by touches outside it, has a transparent background and uses the bottom animation
     * style.
     */
    private void setupPopup() {
        popupWindow = new PopupWindow(hostActivity);

        LayoutInflater inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialogfragment_costalculation, null);
        // Tapping the background view inside the popup's content dismisses the whole dialog.
        contentView.findViewById(R.id.background_costalculation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initViews();

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setAnimationStyle(R.style.BottomDialogFragmentAnimation_PopupWindow);

        // Lets the popup work with the soft keyboard, resizing for it instead of being covered by
        // it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Keeps the two windows in step: whenever the popup closes, for example on an outside
        // touch, the dialog closes too if it is still showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (getDialog() != null && getDialog().isShowing()) {
                    dismiss();
                }
            }
        });
        popupWindow.setOutsideTouchable(true);
    }

    /**
     * A value of -1 means "not set"; the calculator click checks all three fields against it.
     */
    private Double price = -1.00;
    private Double area = -1.00;
    private int type = -1;

    /**
     * Fills the popup's figures from price, area and type. Only types 1 and 2 set the monthly
     * figure and a non-zero total. For any other type, totalValue stays 0, so the total, payment
     * and deed tax lines show a formatted zero and the monthly view keeps its layout text.
     */
    private void bindPrices() {
        double totalValue = 0;
        // For type 1 the total is price times area, so price 20000 and area 100 give 2,000,000.
        // The first-month payment comes from CalculatorTool.fillMortgageByRatio with ratio 7 over
        // 360 months, at the rate from getInterestRate.
        if (type == 1) {
            totalValue = price * area;

            LoanBean loanbean = new LoanBean();
            double interestRate = getInterestRate();
            int loanrateRatio = 7;
            int term = 360;

            CalculatorTool.fillMortgageByRatio(loanbean, price, area, loanrateRatio,
                    term, interestRate);

            String firstMonth = loanbean.getFirstMonth();
            String firstMonthStr;
            // An empty result leaves the monthly text blank rather than showing a bare "元".
            if (TextUtils.isEmpty(firstMonth)) {
                firstMonthStr = "";
            } else {
                firstMonthStr = firstMonth + "元";
            }
            monthlyPrice.setText(formatMoneyText(firstMonthStr));
        }
        // For type 2 the total is price times 10000, so price 300 gives 3,000,000. Seventy percent
        // of that, 2,100,000, is passed as the loan to fillAnnuityLoan over 360 months.
        if (type == 2) {
            totalValue = price * 10000;
            LoanBean loanbean = new LoanBean();
            double loanAmount = 0.7 * totalValue;
            int term = 360;
            double interestRate = getInterestRate();
            CalculatorTool.fillAnnuityLoan(loanbean, loanAmount, term, interestRate);
            String firstMonth = loanbean.getFirstMonth();
            String firstMonthStr;
            if (TextUtils.isEmpty(firstMonth)) {
                firstMonthStr = "";
            } else {
                firstMonthStr = firstMonth + "元";
            }
            monthlyPrice.setText(formatMoneyText(firstMonthStr));
        }

        // The next figures derive from totalValue: a total of 2,000,000 gives a payment of 0.3 ×
        // 2,000,000 = 600,000 and a deed tax of 0.1 × 2,000,000 = 200,000. The repair figure uses
        // area instead, at 100 per unit, so area 100 gives 10,000, and it is computed for every
        // type.
        String totalValueStr = CalculatorTool.formatAmount(totalValue) + "元";
        totalPrice.setText(formatMoneyText(totalValueStr));

        String paymentValueStr = CalculatorTool.formatAmount(0.3 * totalValue) + "元";
        paymentPrice.setText(formatMoneyText(paymentValueStr));

        String deedTaxValueStr = CalculatorTool.formatAmount(0.1 * totalValue) + "元";
        deedTaxPrice.setText(formatMoneyText(deedTaxValueStr));

        String repairValueStr = CalculatorTool.formatAmount(100 * area) + "元";
        repairPrice.setText(formatMoneyText(repairValueStr));
    }

    private String getPageTag() {
        return UMengActivity.PageTag.NEWHOUSE_DETAILINFO_COSTAL.tagName;
    }

    /**
     * The anchor parameter is ignored; the gravity and offsets given here are stored in the fields
     * the popup uses. The 100 ms delay lets the dialog window exist before the popup attaches to
     * dialogView.
     */
    public void showAtPosition(FragmentManager manager, String tag, View anchor, int gravity,
                               int offsetX, int offsetY) {
        this.gravity = gravity;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.show(manager, tag);
        // The handler reacts only to message code 273. onDismiss removes that message, so a dialog
        // closed within the delay never shows its popup.
        this.handler.sendEmptyMessageDelayed(273,100);
    }

    /**
     * Must be called before the dialog is shown, since bindPrices reads these values in
     * onActivityCreated. Values are stored as given, with no range checks.
     */
    public void setParams(Double price, Double area, int type){
        this.price = price;
        this.area = area;
        this.type = type;
    }

    /**
     * Used only as a property of the calculator click event.
     */
    public void setSource(String source){
        this.source = source;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs once, after the views and parameters are in place; calling setParams after this
        // point does not refresh the figures.
        bindPrices();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A theme of 0 keeps the default dialog theme, just without a title.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // A fragment made by the no-arg constructor has no host activity or views, so it closes
        // itself at once.
        if (hostActivity == null) dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Returns the view inflated in the constructor instead of inflating a new one, so the same
        // view object is handed back on every call.
        return dialogView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing starts here and ends in onStop, both under getPageTag.
        PageTracker.onPageStart(getPageTag());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Docks the dialog window to the bottom at full width and gives it a transparent
        // background, so only dialogView's own content is drawn. It also applies the bottom dialog
        // animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.gravity = Gravity.BOTTOM;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(windowParams);

        int colorResId = android.R.color.transparent;
        int color = ContextCompat.getColor(hostActivity, colorResId);
        Drawable colorDrawable = new ColorDrawable(color);
        window.setBackgroundDrawable(colorDrawable);

        window.setWindowAnimations(R.style.BottomDialogFragmentAnimation_Dialog);
    }

    @Override
    public void onStop() {
        super.onStop();
        PageTracker.onPageEnd(getPageTag());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        handler.removeMessages(273);
        // Closes the popup too, so it never outlives the dialog. The isShowing check stops a
        // second dismissal when it was the popup's own listener that started this one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    // Shows the popup shortly after the dialog itself has been shown
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 273) {
                // Shows the popup in dialogView's window using the gravity and offsets stored by
                // showAtPosition.
                popupWindow.showAtLocation(dialogView, gravity, offsetX, offsetY);
            }
        }
    };
}
