/*
 * Takes a recharge amount, asks the server to create a recharge order at
 * wallet/create_recharge.json, and passes the returned order to PayChannelActivity for payment.
 * init sets up the views, the listeners and a broadcast receiver, in that order. The amount field
 * goes through DecimalInputFilter and enables the next button only while isAmountValid passes. The
 * receiver closes this screen when a "pay_outer_success" broadcast arrives, so a payment completed
 * elsewhere also removes the recharge step. onDestroy cancels the pending order request and
 * unregisters the receiver.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralsanex.mobile.pay.constant.PayCommonConstants;
import com.ralsanex.mobile.pay.model.PayType;
import com.ralsanex.mobile.pay.ui.PayChannelActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.Logger;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.DecimalInputFilter;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.util.WalletActivityUtil;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 钱包充值
 */
public class RechargeActivity extends BaseActivity {
    private Activity activity;
    private Context appContext;

    /**
     * The same receiver instance must be kept so that onDestroy can unregister it.
     */
    private BroadcastReceiver payReceiver;
    private IntentFilter intentFilter;

    private EditText amountEdit;
    private Button nextButton;
    private LoadLayout loadLayout;

    private Call rechargeRequest;

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_recharge, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        initView();
        bindListeners();
        registerPayReceiver();
    }

    @Override
    protected void initView() {
        amountEdit = (EditText) ViewUtil.findView(activity, R.ViewIds.et_recharge_amount);
        nextButton = (Button) ViewUtil.findView(activity, R.ViewIds.btn_next_step);
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.ViewIds.load_layout);

        setTitleMsg(getString(R.string.recharge));
    }

    private void registerPayReceiver() {
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only "pay_outer_success" is registered, so any other action falls through to
                // default.
                switch (intent.getAction()) {
                    case "pay_outer_success":
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        };

        intentFilter = new IntentFilter();
        intentFilter.addAction("pay_outer_success");
        // Registered on the activity, so it must be paired with the unregisterReceiver call in
        // onDestroy.
        this.registerReceiver(payReceiver, intentFilter);
    }

    private void bindListeners() {
        // setFilters replaces any filters declared in the layout, leaving DecimalInputFilter as
        // the only one.
        amountEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // This first watcher only logs the text at each stage.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.debug(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.debug(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.debug(s.toString());
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRecharge();
            }
        });

        // This second watcher drives the button state from the whole current text.
        amountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                nextButton.setEnabled(isAmountValid());
            }
        });
    }

    /**
     * Both the COMPLETE pattern and a positive parsed value are required. Text that parses to 0.0,
     * or fails to parse and falls back to 0.0, is rejected even if the pattern accepts it.
     */
    private boolean isAmountValid() {
        boolean isValid = WalletActivityUtil.matchesAmountPattern(amountEdit.getText().toString(),
                WalletActivityUtil.PatternAmountMode.COMPLETE)
                && StringUtils.parseDouble(amountEdit.getText().toString(), 0.0) > 0.0;
        return isValid;
    }

    private void submitRecharge() {
        // Hides the keyboard before either branch, so the toast or the loading view is not
        // covered.
        KeyboardUtil.hideKeyboard(this, amountEdit);
        if (!NetworkUtils2.connectivityChecker.isConnected(appContext)) {
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
        } else {
            loadLayout.showLoading();

            HttpRequest httpRequest = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (isFinishing()) {
                        return;
                    }
                    JSONObject object = getEntryObjectFromResponse(response);
                    // The content is restored in either case, so with an empty entry object the
                    // user can retry.
                    loadLayout.showContent();
                    if (StringUtils.isEmpty(object)) {
                        return;
                    }

                    // pay_id and serial_sn become empty strings when the server omits them.
                    PayType payType = new PayType();
                    payType.setPayId(object.optString("pay_id"));
                    payType.setSerialSn(object.optString("serial_sn"));
                    JSONArray payArray = object.optJSONArray("pay_way");
                    Intent intent = new Intent(activity, PayChannelActivity.class);
                    // For a pay_way array of ["a","b"] the builder holds "a|b|", and deleteCharAt
                    // removes the trailing bar to give "a|b"; hasItems guarantees at least one
                    // append before the deletion.
                    if (StringUtils.hasItems(payArray)) {
                        // join the pay channels with "|"
                        StringBuilder nameBuilder = new StringBuilder();
                        for (int i = 0; i < payArray.length(); i++) {
                            nameBuilder.append(payArray.optString(i)).append("|");
                        }
                        nameBuilder.deleteCharAt(nameBuilder.length() - 1);
                        intent.putExtra("pay_channels", nameBuilder.toString());
                    }
                    intent.putExtra("pay_type_data", payType);
                    // The amount is read from the field again when the response arrives and falls
                    // back to 0.0 if it does not parse.
                    intent.putExtra("order_amount", StringUtils.parseDouble(amountEdit.getText().toString(), 0.0));
                    intent.putExtra("navigation_bar_style", PayCommonConstants.NavigationBarStyle.LIGHT);
                    intent.putExtra("navigation_bar_color",
                            ContextCompat.getColor(appContext, R.color.white));
                    // This screen stays open behind the payment screen and is closed by the
                    // pay_outer_success broadcast.
                    startActivity(intent);
                }

                @Override
                public boolean onFailure(String errorCode, String errorMsg) {
                    if (isFinishing()) {
                        return true;
                    }
                    // Restores the form on failure so the user can edit the amount and retry.
                    loadLayout.showContent();
                    return false;
                }

                @Override
                public void onComplete() {

                }
            });
            // The amount is sent as the raw text, not as the parsed double.
            httpRequest.addParam("amount", amountEdit.getText().toString());
            rechargeRequest = httpRequest.execute("wallet/create_recharge.json");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancel(rechargeRequest);
        // Pairs with the registration in init; the receiver registered there is released here.
        this.unregisterReceiver(payReceiver);
    }
}
