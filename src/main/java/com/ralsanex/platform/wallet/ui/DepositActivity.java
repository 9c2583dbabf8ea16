/*
 * Runs the withdrawal screen. It reads the auth flag, available cash and card count from the
 * launching intent and picks between a prompt layout (add a card or do real-name auth) and a card
 * layout. When the card layout is shown, it loads card details from the server; entering an
 * amount, passing the format check and completing the password dialog then posts the withdrawal.
 * init calls initView, then bindListeners, then loadCardIfBound. bankNum is shared: it is filled
 * by the card-info response or by the card chooser's result, and it is sent with the withdrawal.
 * Both network calls are kept so onDestroy can cancel them.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.mine.wallet.bean.BankCardData;
import com.ralsanex.platform.mine.wallet.ui.AddBankCardActivity;
import com.ralsanex.platform.mine.wallet.ui.ModifyPayPwdActivity;
import com.ralsanex.platform.mine.wallet.ui.RealNameAuthActivity;
import com.ralsanex.platform.mine.wallet.ui.WalletActivity;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;
import com.ralsanex.platform.mine.wallet.view.PasswordDialog;
import com.ralsanex.platform.mine.wallet.view.PasswordTextView;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 提现
 */
public class DepositActivity extends BaseActivity {
    /**
     * These are assigned before super.onCreate, so onCreateView and init see non-null values if
     * the base class calls them during its own onCreate.
     */
    private Context appContext;
    private Activity activity;
    private LoadLayout loadLayout;
    private View noAuthLayout;
    private View hasAuthLayout;
    private ImageView bankIcon;
    private TextView bankNameView;
    private TextView amountView;
    private TextView bankNumView;
    private EditText amountInput;
    private TextView transferView;
    private Button confirmButton;
    private Button addCardOrAuthButton;
    private PasswordDialog passwordDialog;
    /**
     * The latest withdrawal and card-info calls are held only so onDestroy can cancel them.
     */
    private Call postalCall;
    private Call bankCardCall;
    /**
     * Read from the USER_AUTH_STATUS extra and set to true after a successful auth result (1002).
     * It picks the add-card/auth button's label and target, and together with cardCount it decides
     * which layout is visible.
     */
    private boolean hasBankCard;
    /**
     * This is the cash figure shown in amountView, and it falls back to "0" when the extra is
     * missing or empty.
     */
    private String amount;
    private int cardCount;
    /**
     * Stays null until a card-info response or a chooser result sets it. It is sent as bank_num on
     * withdrawal, passed to the chooser, and reused on retry.
     */
    private String bankNum;
    private TextView noticeView;
    private TextView changeCardView;
    /**
     * Only digits with an optional fractional part match: "100" and "12.50" pass, while ".5",
     * "12.", "1,000" and "-3" fail.
     */
    private String amountPattern = "^[0-9]+(\\.[0-9]+)?$";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(activity).inflate(R.layout.activity_deposit, null);
    }

    @Override
    protected void init() {
        hasBankCard = getIntent().getBooleanExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, false);
        amount = getIntent().getStringExtra(WalletActivity.ExtraKeys.AMOUNT_IN_CASH);
        if (StringUtils.isEmpty(amount)) amount = "0";
        // A missing or unparsable card count becomes 0, which keeps the prompt layout visible.
        cardCount = StringUtils.parseInt(getIntent().getStringExtra(WalletActivity.ExtraKeys.BANK_CARD_NUM), 0);

        // Views must be found before listeners attach to them and before loadCardIfBound touches
        // loadLayout.
        initView();
        bindListeners();
        loadCardIfBound();
    }

    @Override
    protected void initView() {
        setTitleMsg(getString(R.string.deposit));
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
        noAuthLayout = ViewUtil.findView(activity, R.id.user_not_auth_layout);
        hasAuthLayout = ViewUtil.findView(activity, R.id.user_has_auth_layout);
        bankIcon = (ImageView) ViewUtil.findView(activity, R.id.iv_bank_card_icon);
        bankNameView = (TextView) ViewUtil.findView(activity, R.id.tv_bank_card_name);
        amountView = (TextView) ViewUtil.findView(activity, R.id.tv_amount);
        bankNumView = (TextView) ViewUtil.findView(activity, R.id.tv_bank_card_num);
        amountInput = (EditText) ViewUtil.findView(activity, R.id.et_deposit_amount);
        transferView = (TextView) ViewUtil.findView(activity, R.id.tv_transfer_desc);
        confirmButton = (Button) ViewUtil.findView(activity, R.id.btn_confirm_deposit);
        amountView.setText(amount);

        addCardOrAuthButton = (Button) ViewUtil.findView(activity, R.id.btn_add_card_or_auth);
        noticeView = (TextView) ViewUtil.findView(activity, R.id.tv_deposit_notice);
        // The label depends only on hasBankCard, so an authenticated user with zero cards sees the
        // add-card action.
        addCardOrAuthButton.setText(hasBankCard ? R.string.add_bank_card : R.string.to_real_name_auth);
        changeCardView = (TextView) ViewUtil.findView(activity, R.id.tv_change_bank_card);
        // The card layout needs both the flag and at least one card; any other combination shows
        // the prompt layout.
        if (hasBankCard && cardCount > 0) {
            noAuthLayout.setVisibility(View.GONE);
            hasAuthLayout.setVisibility(View.VISIBLE);
        } else {
            noAuthLayout.setVisibility(View.VISIBLE);
            hasAuthLayout.setVisibility(View.GONE);
        }

        // The dialog is created here so bindListeners can register its callbacks.
        passwordDialog = new PasswordDialog(activity);
    }

    private void bindListeners() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any text enables the button; the numeric format is only checked when the button
                // is clicked.
                confirmButton.setEnabled(StringUtils.hasText(amountInput));
            }
        };
        amountInput.addTextChangedListener(watcher);
        passwordDialog.setOnInputCompleteListener(new PasswordTextView.PasswordInputListener() {
            @Override
            public void onInputComplete(String pwd) {
                // The password is handed to the request first; clearing it afterwards means the
                // next showing of the dialog starts empty.
                submitDeposit(pwd);
                passwordDialog.dismiss();
                passwordDialog.clearPassword();
            }
        });
        passwordDialog.setOnModifyPwdClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ModifyPayPwdActivity.class));
                passwordDialog.dismiss();
            }
        });
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry shows the spinner right away and reloads after 300 ms with the current
                // bankNum, which may still be null, so the server-side default card is used.
                loadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBankCardInfo(bankNum);
                    }
                }, 300);
            }
        });
        addCardOrAuthButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        changeCardView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_add_card_or_auth:
                // A true flag leads to adding a card (result 1000); otherwise the user goes to
                // real-name auth (result 1002).
                if (hasBankCard) {
                    //绑定
                    startActivityForResult(new Intent(activity, AddBankCardActivity.class), 1000);
                } else {
                    startActivityForResult(new Intent(activity, RealNameAuthActivity.class), 1002);
                }
                break;
            case R.id.tv_change_bank_card:
                //切换银行卡
                startActivityForResult(new Intent(activity, ChoiceBankCardActivity.class).putExtra("request_data", bankNum), 1001);
                break;
            case R.id.btn_confirm_deposit:
                //提现
                ViewUtil.hideKeyboard(activity);
                // An invalid amount only shows a toast, and the password dialog never opens.
                if (!StringUtils.getText(amountInput).matches(amountPattern)) {
                    ToastUtil.getInstance().show(appContext, getString(R.string.input_legal_amount));
                    break;
                }
                // The dialog opens 300 ms after the keyboard is hidden.
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        passwordDialog.show();
                    }
                }, 300);
                break;
        }
    }

    private void submitDeposit(String pwd) {
        // The load dialog is closed in both callbacks unless the screen is finishing; on success,
        // the server's message is shown in a prompt and dismissing it closes this screen.
        showLoadDialog();
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (isFinishing()) return;
                closeLoadDialog();
                String msg = getEntryStringFromResponse(json);
                PromptDialogUtil.showPrompt(activity, PromptDialogUtil.PromptDialogStyle.DEPOSIT_SUCCESS, msg, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
            }

            @Override
            public boolean onFailure(String error_code, String msg) {
                if (isFinishing()) return true;
                closeLoadDialog();
                return false;
            }

            @Override
            public void onComplete() {

            }
        });
        request.addParam("bank_num", bankNum);
        // The amount is sent exactly as typed, after it has matched amountPattern.
        request.addParam("postal_amount", StringUtils.getText(amountInput));
        request.addParam("postal_pwd", pwd);
        postalCall = request.send("wallet/create_postal.json");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens change nothing, so data is only read for OK results.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                //刚添加完银行卡
                noAuthLayout.setVisibility(View.GONE);
                hasAuthLayout.setVisibility(View.VISIBLE);
                // After a card is added, the layout switches at once and the card is loaded with
                // no number, so the server chooses which card to return.
                loadBankCardInfo(null);
                break;
            case 1001:
                BankCardData card = (BankCardData) data.getSerializableExtra("result_data");
                // A result without a card keeps the current card and its details.
                if (card != null) {
                    bankNum = card.getBankNum();
                    loadBankCardInfo(bankNum);
                }
                break;
            case 1002:
                // Only the button label changes here; the prompt layout stays visible, because
                // cardCount is not updated.
                hasBankCard = true;
                addCardOrAuthButton.setText(hasBankCard ? R.string.add_bank_card : R.string.to_real_name_auth);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending calls are cancelled, and the callbacks also return early once the screen is
        // finishing.
        RequestManager.cancel(postalCall);
        RequestManager.cancel(bankCardCall);
        if (passwordDialog != null && passwordDialog.isShowing())
            passwordDialog.dismiss();
    }

    private void loadCardIfBound() {
        //如果已经实名认证了，且有绑定的银行卡，就去获取银行卡的信息，用最新查询的银行卡信息
        if (hasBankCard && cardCount > 0) {
            loadBankCardInfo(null);
        }
    }

    /**
     * Shows the loading state, then fills the card views and the amount hint from the response
     * entry and switches to content. Failure or an empty entry shows the error view, whose click
     * handler calls this method again.
     */
    private void loadBankCardInfo(String bankCardNum) {
        loadLayout.showLoading();
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                if (isFinishing()) return;
                JSONObject entry = getEntryObjectFromResponse(json);
                // An empty entry shows the error view, which offers a retry.
                if (StringUtils.isEmpty(entry)) {
                    loadLayout.showError();
                    return;
                }
                //银行卡编号
                bankNum = entry.optString("bank_num_express");
                //银行卡名称
                String card_name = entry.optString("bank_name");
                bankNameView.setText(card_name);
                //银行卡号
                String card_num = entry.optString("bank_num");
                bankNumView.setText(card_num);
                //银行卡图标
                String icon = entry.optString("card_icon");
                ImageLoader2.displayImage(bankIcon, icon, R.drawable.ic_bank_icon_default);
                //可提现金额、起提金额
                String max = entry.optString("balance");
                String least = entry.optString("least");
                // The hint is filled from a string resource using the balance as the maximum and
                // "least" as the minimum.
                amountInput.setHint(getString(R.string.max_deposit_and_least_deposit, max, least));
                //提现说明
                String notice = entry.optString("notice");
                noticeView.setText(notice);
                //说明
                String transfer = entry.optString("transfer");
                transferView.setText(transfer);
                loadLayout.showContent();
            }

            @Override
            public boolean onFailure(String error_code, String msg) {
                if (isFinishing()) return true;
                loadLayout.showError();
                return false;
            }

            @Override
            public void onComplete() {

            }
        });
        // A null or empty number is sent as an empty bank_card value.
        request.addParam("bank_card", !StringUtils.isNotEmpty(bankCardNum) ? "" : bankCardNum);
        bankCardCall = request.send("wallet/get_bank_card_info.json");
    }
}
