/*
 * Two separate requests share one CompositeDisposable. requestCode asks the server to send a code
 * for the typed card number and toasts the reply's entry text. bindCard posts the user's mobile,
 * uid, card number and code together. Both build their service through ApiClient.create, pass the
 * answer through ResponseTransformer.handleResult, and receive it on the main thread via
 * applySchedulers. Mobile and uid are read from UserManager at each tap, and onDestroy clears
 * every pending request.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.wallet.bean.BindWallEntry;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Binds a bank card to the wallet (opened for a result by the bank-card list and the withdrawal
 * screen): the card number, a code the server sends to the user's phone for that card, then the
 * bind request; a bound card closes the screen with RESULT_OK.
 */
public class AddBankCardActivity extends BaseActivity {

    private EditText cardNumEdit;
    private EditText codeEdit;
    /**
     * Holds both requests' subscriptions so that onDestroy can cancel any still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; this screen calls the wallet API itself.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getTitleLayout().setLeftVisible(true);
        getTitleLayout().setTitleText("添加银行卡");
        // The back arrow finishes without setResult, so the caller gets the default
        // RESULT_CANCELED rather than RESULT_OK.
        getTitleLayout().setLeftClickListener(v -> finish());
        cardNumEdit = findViewById(R.id.et_bank_card_num);
        codeEdit = findViewById(R.id.et_verify_code);
        findViewById(R.id.tv_get_code).setOnClickListener(v -> requestCode());
        findViewById(R.id.btn_add_card).setOnClickListener(v -> bindCard());
    }

    private void requestCode() {
        // Without a card number there is nothing to send a code for, so no request is made and a
        // prompt is shown instead.
        if (!StringUtils.hasText(cardNumEdit)) {
            ToastUtil.getInstance().show(this, "请输入银行卡号");
            return;
        }
        disposables.add(ApiClient.getInstance().create(WallRequest.class)
                .wallGetBindCode(UserManager.getInstance().getMobile(), UserManager.getInstance().getUid(),
                        StringUtils.getText(cardNumEdit))
                .compose(ResponseTransformer.<WallBeanEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<WallBeanEntry>applySchedulers())
                .subscribe((Consumer<WallBeanEntry>) entry -> {
                    // Callbacks arrive on the main thread; a screen that is already finishing
                    // shows no toast, and a reply without entry text shows nothing.
                    if (!isFinishing() && entry != null && entry.entry != null) {
                        ToastUtil.getInstance().show(this, entry.entry);
                    }
                }, (Consumer<Throwable>) error -> {
                    if (!isFinishing()) {
                        ToastUtil.getInstance().show(this, error.getMessage());
                    }
                }));
    }

    private void bindCard() {
        // The bind is sent only when both the card field and the code field have text.
        if (!StringUtils.hasText(cardNumEdit) || !StringUtils.hasText(codeEdit)) {
            ToastUtil.getInstance().show(this, "请输入银行卡号和验证码");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("mobile", UserManager.getInstance().getMobile());
        params.put("uid", UserManager.getInstance().getUid());
        params.put("bank_num", StringUtils.getText(cardNumEdit));
        params.put("code", StringUtils.getText(codeEdit));
        disposables.add(ApiClient.getInstance().create(WallRequest.class)
                .wallBindBank(params)
                .compose(ResponseTransformer.<BindWallEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<BindWallEntry>applySchedulers())
                .subscribe((Consumer<BindWallEntry>) entry -> {
                    if (isFinishing()) {
                        return;
                    }
                    // The result has to be set before finish for the caller's onActivityResult to
                    // receive RESULT_OK.
                    setResult(Activity.RESULT_OK);
                    finish();
                }, (Consumer<Throwable>) error -> {
                    if (!isFinishing()) {
                        ToastUtil.getInstance().show(this, error.getMessage());
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes any request still running, so no callback reaches this destroyed
        // screen.
        disposables.clear();
    }
}
