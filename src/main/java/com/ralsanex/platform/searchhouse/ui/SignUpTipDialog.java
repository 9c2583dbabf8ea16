/*
 * Shows a sign-up tip dialog with muster time, muster location, bus address and contact texts, and
 * reports which of its two buttons was tapped. The layout is inflated and the text views are
 * looked up in onCreate. Each setter writes into its view only once that has happened. A tap
 * dismisses the dialog before the TipClickListener is called with the tapped button's id.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;

public class SignUpTipDialog extends AlertDialog implements View.OnClickListener {
    private TipClickListener mListener;
    private TextView muster_time_text;
    private TextView muster_location_text;
    private TextView bus_addr_text;
    private TextView contact_name_text;
    private TextView contact_tel_text;

    public SignUpTipDialog(Context context) {
        super(context, R.style.loading_dialog);
    }

    /**
     * Must be called only after setContentView, because findViewById searches the inflated layout.
     */
    private void setupViews() {
        findViewById(R.id.sign_up_buy_car_btn).setOnClickListener(this);
        findViewById(R.id.sign_up_not_buy_car_btn).setOnClickListener(this);
        muster_time_text = (TextView) findViewById(R.id.muster_time_text);
        muster_location_text = (TextView) findViewById(R.id.muster_location_text);
        bus_addr_text = (TextView) findViewById(R.id.bus_addr_text);
        contact_name_text = (TextView) findViewById(R.id.contact_name_text);
        contact_tel_text = (TextView) findViewById(R.id.contact_tel_text);
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.trackClick(view);
        // Both buttons share one path and the view id tells the listener which one was tapped;
        // taps on any other view are ignored.
        switch (view.getId()) {
            case R.id.sign_up_buy_car_btn:
            case R.id.sign_up_not_buy_car_btn:
                // Dismissing first means the dialog closes even when no listener is set.
                dismiss();
                if (mListener != null) {
                    mListener.onTipClick(view.getId());
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_up_tip);
        setupViews();
    }

    /**
     * Before onCreate has run the view field is null, so text set at that point is dropped rather
     * than stored; all five setters behave this way, so set the texts after the dialog is shown.
     */
    public void setBusAddr(String text) {
        if (bus_addr_text != null) {
            bus_addr_text.setText(text);
        }
    }

    public void setContactName(String text) {
        if (contact_name_text != null) {
            contact_name_text.setText(text);
        }
    }

    public void setContactTel(String text) {
        if (contact_tel_text != null) {
            contact_tel_text.setText(text);
        }
    }

    public void setMusterLocation(String text) {
        if (muster_location_text != null) {
            muster_location_text.setText(text);
        }
    }

    public void setMusterTime(String text) {
        if (muster_time_text != null) {
            muster_time_text.setText(text);
        }
    }

    public void setOnTipClickListener(TipClickListener listener) {
        this.mListener = listener;
    }

    public interface TipClickListener {
        void onTipClick(int viewId);
    }
}
