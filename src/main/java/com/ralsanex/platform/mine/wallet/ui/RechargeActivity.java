/*
 * Lets the user enter a recharge amount and start paying for it. A CashInputFilter limits what can
 * be typed, and after every edit the next button is enabled only when isAmountValid accepts the
 * text. Tapping the button asks the wallet service to create a recharge order. When the response
 * carries order data, it opens PayChannelActivity with the pay id, serial number, allowed channels
 * and amount. A receiver registered in init closes this screen on the "pay_outer_success"
 * broadcast, and onDestroy both disposes pending requests and unregisters that receiver.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ralsanex.mobile.pay.config.PayConstants;
import com.ralsanex.mobile.pay.model.PayType;
import com.ralsanex.mobile.pay.ui.PayChannelActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.wallet.util.AmountValidator;
import com.ralsanex.platform.mine.wallet.bean.CashInputFilter;
import com.ralsanex.platform.mine.wallet.bean.WallChargeEntry;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.Logger2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class RechargeActivity extends BaseActivity {
    /**
     * Application context, used to resolve the navigation bar color passed to the payment screen.
     */
    private Context appContext;
    /**
     * This activity, kept so that listeners and view lookups can use it as the Activity.
     */
    private Activity activity;
    private EditText amountInput;
    private Button nextButton;
    private LoadLayout loadLayout;

    /**
     * Subscription of the latest order request, which is also added to disposables.
     */
    private Disposable orderDisposable;
    private CompositeDisposable disposables;
    private BroadcastReceiver payResultReceiver;
    private IntentFilter payResultFilter;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate so they are already set when init finds
        // views and registers the receiver through them.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: disposables must exist before any click can reach requestRecharge, and
        // the views must be found before bindInputListeners attaches listeners to them.
        disposables = new CompositeDisposable();
        initTitleAndViews();
        bindInputListeners();
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels an order request still in flight so its callbacks do not run after
        // destruction; the receiver is unregistered here to match the registration made in init.
        disposables.dispose();
        unregisterReceiver(payResultReceiver);
    }

    private void registerPayReceiver() {
        payResultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The filter registers only "pay_outer_success", so that action is what finishes
                // the screen once payment has completed elsewhere; any other action is ignored.
                switch (action) {
                    case "pay_outer_success":
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        };
        payResultFilter = new IntentFilter();
        payResultFilter.addAction("pay_outer_success");
        registerReceiver(payResultReceiver, payResultFilter);
    }

    private void bindInputListeners() {
        // The filter is set before the watchers are added, so the text they see has already passed
        // it.
        InputFilter[] filters = {new CashInputFilter()};
        amountInput.setFilters(filters);
        // This first watcher only logs the text at each stage of an edit.
        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger2.log(s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger2.log(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger2.log(s.toString());
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestRecharge();
            }
        });
        // The button state is recomputed only here, after an edit, so until the first change it
        // keeps whatever state the layout gives it.
        amountInput.addTextChangedListener(new TextWatcher() {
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

    private boolean isAmountValid() {
        // Both checks must pass: AmountValidator in COMPLETE mode judges the text's format, and
        // the parsed value must be above zero, with 0.0 passed as the default. For example, "0" is
        // rejected by the second check even if its format is accepted.
        return AmountValidator.isValid(amountInput.getText().toString(), AmountValidator.InputMode.COMPLETE)
                && StringUtils.parseDouble(amountInput.getText().toString(), 0.0) > 0.0;
    }

    private void requestRecharge() {
        // The loading view is shown and the keyboard hidden before the request starts.
        loadLayout.showLoading();
        KeyboardUtil.hideSoftInput(this, amountInput);
        // The amount is sent as the raw input text, while the intent built below carries it parsed
        // as a double.
        orderDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallCreateRrCharge(UserManager.getInstance().getToken(), UserManager.getInstance().getUserId(),
                        amountInput.getText().toString())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<WallChargeEntry>) entry -> {
                    // Skipping work once the activity is finishing avoids touching its views or
                    // starting a new screen.
                    if (isFinishing()) {
                        return;
                    }
                    if (entry == null) {
                        return;
                    }
                    loadLayout.hide();
                    // When the response has no order data, the loading view is hidden but no
                    // payment screen opens.
                    if (entry.entry != null) {
                        PayType payType = new PayType();
                        payType.setPayId(entry.entry.pay_id);
                        payType.setSerialSn(entry.entry.serial_sn);
                        List<String> payWay = entry.entry.pay_way;
                        Intent intent = new Intent(activity, PayChannelActivity.class);
                        Bundle bundle = new Bundle();
                        // Channels are joined with "|" and the trailing separator is removed:
                        // ["a", "b"] builds "a|b|" and becomes "a|b". Without channels, no
                        // pay_channels extra is added.
                        if (StringUtils.hasElements(payWay)) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < payWay.size(); i++) {
                                builder.append(payWay.get(i) + "|");
                            }
                            builder.deleteCharAt(builder.length() - 1);
                            intent.putExtra("pay_channels", builder.toString());
                        }
                        // The PayType travels as a Parcelable under "pay_type_data", next to the
                        // amount and the light bar style and white bar color for the payment
                        // screen.
                        bundle.putParcelable("pay_type_data", payType);
                        intent.putExtras(bundle);
                        intent.putExtra("order_amount", StringUtils.parseDouble(amountInput.getText().toString(), 0.0));
                        intent.putExtra("navigation_bar_style", PayConstants.NavigationBarStyle.LIGHT);
                        intent.putExtra("navigation_bar_color", ContextCompat.getColor(appContext, R.color.white));
                        startActivity(intent);
                    }
                }, (Consumer<Throwable>) error -> {
                    // A failed request only hides the loading view; no message is shown here.
                    if (isFinishing()) {
                        return;
                    }
                    loadLayout.hide();
                });
        // The order request is tracked by disposables, which onDestroy disposes.
        disposables.add(orderDisposable);
    }

    private void initTitleAndViews() {
        // Sets up the title bar, whose left button closes the screen, then finds the three views
        // the rest of the class uses.
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleLayout.setTitleText("充值");
        amountInput = (EditText) ThreadUtil.findView(activity, R.id.et_recharge_amount);
        nextButton = (Button) ThreadUtil.findView(activity, R.id.btn_next_step);
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
    }
}
