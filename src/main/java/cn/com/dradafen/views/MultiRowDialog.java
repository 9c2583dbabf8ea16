/*
 * Shows a full-width bottom dialog holding a vertical list of text rows above a cancel row. The
 * constructor inflates the layout and sizes the window. The addItem overloads then append rows one
 * at a time, each returning the dialog so the calls can be chained. A row click is logged through
 * the analytics agent, runs the row's listener if one was given, and dismisses the dialog; the
 * cancel row only logs and dismisses.
 */
package cn.com.dradafen.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.utils.SharedPreferenceUtil;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

/**
 * Function: 多行弹出框
 */
public class MultiRowDialog extends Dialog {
    private final Context mContext;
    private LinearLayout layout_add;
    private TextView tv_cancel;

    public MultiRowDialog(Context context) {
        super(context, R.style.BottomDialog);
        mContext = context;
        // init runs in the constructor so that layout_add and tv_cancel exist before any addItem
        // or setCancelColor call.
        init();
        setProperty();
    }

    private void init() {
        setContentView(R.layout.esf_dialog_multi_row);
        layout_add = (LinearLayout) findViewById(R.id.layout_add);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);

        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                dismiss();
            }
        });

    }


    private void setProperty() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用

        // Dims what lies behind by half and stretches the window to the display width; with bottom
        // gravity it sits along the screen's lower edge.
        lp.dimAmount = 0.5f;
        lp.width = d.getWidth(); // 宽度设置为屏幕

        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
    }


    public MultiRowDialog addItem(String name, final View.OnClickListener listener) {
        // This overload also recolors the cancel text to the row's blue, replacing any color set
        // earlier by setCancelColor.
        tv_cancel.setTextColor(ContextCompat.getColor(getContext(), R.color.blue_text));
        return addItem(name, null, R.color.blue_text, listener);
    }

    /**
     * color is a color resource id, not a color value, because it is resolved through
     * ContextCompat.getColor; the same holds for the addItem overloads.
     */
    public MultiRowDialog setCancelColor(int color) {
        tv_cancel.setTextColor(ContextCompat.getColor(getContext(), color));
        return this;
    }

    public MultiRowDialog addItem(String name, int color, final View.OnClickListener listener) {
        return addItem(name, null, color, listener);
    }

    /**
     * Rows are added in call order. With a non-empty spKey, the red dot shows while the stored
     * boolean is true or absent, since the default is true. This method only reads that
     * preference.
     */
    public MultiRowDialog addItem(String name, final String spKey, int color, final View.OnClickListener listener) {
        LinearLayout item = (LinearLayout) View.inflate(mContext,
                R.layout.esf_item_multi_row_dialog, null);
        TextView report = (TextView) item.findViewById(R.id.textview);
        report.setTextColor(ContextCompat.getColor(getContext(), color));
        ImageView iv_red_dot = (ImageView) item.findViewById(R.id.iv_red_dot);
        report.setText(name);
        layout_add.addView(item);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                if (listener != null) listener.onClick(v);
                dismiss();
            }
        });
        if (!TextUtils.isEmpty(spKey) && SharedPreferenceUtil.getBoolean(mContext, spKey, true)) {
            iv_red_dot.setVisibility(View.VISIBLE);
        } else {
            iv_red_dot.setVisibility(View.GONE);
        }
        return this;
    }
}
