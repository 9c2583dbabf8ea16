/*
 * Runs the wallet screen through login, a server-side user check and the wallet summary load.
 * After init binds the views and listeners, ensureLoggedIn either shows a login dialog, whose
 * success returns through onSuccess(int), or calls checkUser directly. checkUser asks
 * wallet/check_user.json whether the wallet may open; if so it calls loadWallet, otherwise it
 * opens the verification screen with request code 1000, and a RESULT_OK from that screen runs
 * checkUser again. loadWallet fetches wallet/my_wallet.json, parses it into walletData and fills
 * the balance and count views. The click handlers and the payment-security sheet read walletData,
 * and onResume refreshes it once it exists.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.lib.view.dialog.AlertDialogBuilder;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.ui.ConciseLoginFragment;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.adapter.AlertSheetAdapter;
import com.ralsanex.platform.wallet.bean.AlertSheetData;
import com.ralsanex.platform.wallet.bean.IAlertSheetData;
import com.ralsanex.platform.wallet.bean.WalletData;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wallet.view.sheet.AlertSheetBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class WalletActivity extends BaseActivity implements ConciseLoginFragment.LoginSuccessListener {

    /**
     * Names of the Intent extras this screen attaches when it opens the deposit, bank card and
     * real-name screens.
     */
    static class ExtraKeys {
        static String userAuthStatusKey = "extra_user_auth_status";
        static String hasBankCardNumKey = "extra_has_bank_card_num";
        static String hasAmountInCashKey = "extra_has_amount_in_cash";
    }

    private Context appContext;
    private Activity activity;

    private View topStatusBarSpace;
    private View bottomStatusBarSpace;
    private LoadLayout loadLayout;
    private View contentLayout;

    private LinearLayout topTitleLayout;
    private TextView accountBalanceText;
    private TextView amountInCashText;
    private TextView amountText;

    private TextView bankCardNumText;
    private TextView transRecordNumText;
    private TextView freezeRecordNumText;

    private Button topBackButton;
    private Button bottomBackButton;
    private LinearLayout myBankCardLayout;
    private LinearLayout transRecordLayout;
    private LinearLayout freezeRecordLayout;
    private LinearLayout paySecurityLayout;
    private LinearLayout depositLayout;
    private LinearLayout rechargeLayout;

    /**
     * Handles to the two in-flight calls, kept so that onDestroy can cancel them.
     */
    private Call walletRequest;
    private Call checkUserRequest;

    /**
     * Set once a check_user response arrives, whatever its result, so the error view's retry goes
     * straight to loadWallet instead of repeating the check.
     */
    private boolean authChecked;

    /**
     * The last parsed wallet response, or null before the first success or after a response fails
     * to parse. Its nullness decides whether loading and error states replace the content, whether
     * failures stay silent, and whether onResume refreshes.
     */
    private WalletData walletData;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_wallet;
    }

    /**
     * appContext and activity are assigned before super.onCreate, so they are already set if the
     * base class runs init or initView from there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    /**
     * Refreshes only after a first successful load. The first load comes from the check flow, so
     * the first resume after creation sends no duplicate request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (walletData != null) {
            loadWallet();
        }
    }

    /**
     * The order matters: the views must be found before listeners attach to them, and
     * ensureLoggedIn uses loadLayout.
     */
    @Override
    protected void init() {
        initView();
        bindListeners();
        ensureLoggedIn();
    }

    @Override
    protected void initView() {
        bottomStatusBarSpace = findViewById(R.id.bottom_status_bar_space);
        topStatusBarSpace = findViewById(R.id.top_status_bar_space);
        accountBalanceText = (TextView) ViewUtil.findView(activity, R.id.tv_account_balance);
        amountText = (TextView) ViewUtil.findView(activity, R.id.tv_amount);
        amountInCashText = (TextView) ViewUtil.findView(activity, R.id.tv_amount_in_cash);
        bankCardNumText = (TextView) ViewUtil.findView(activity, R.id.tv_my_bankcard_num);
        transRecordNumText = (TextView) ViewUtil.findView(activity, R.id.tv_trans_record_num);
        freezeRecordNumText = (TextView) ViewUtil.findView(activity, R.id.tv_freeze_record_num);

        topTitleLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_top_title_layout);
        contentLayout = ViewUtil.findView(activity, R.id.content_layout);
        topBackButton = (Button) ViewUtil.findView(activity, R.id.btn_top_back);
        bottomBackButton = (Button) ViewUtil.findView(activity, R.id.btn_bottom_back);

        myBankCardLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_my_bank_card);
        transRecordLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_trans_record);
        freezeRecordLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_freeze_record);
        paySecurityLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_pay_security);
        depositLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_deposit);
        rechargeLayout = (LinearLayout) ViewUtil.findView(activity, R.id.ll_recharge);

        // Builds the view shown when the user has not verified. Its button starts the same
        // verification screen with the same request code 1000 as checkUser does, so returning with
        // RESULT_OK also reruns checkUser.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_need_auth, null);
        emptyView.setVisibility(View.VISIBLE);
        TextView tvAuthTip = (TextView) ViewUtil.findView(emptyView, R.id.tv_auth_tip);
        tvAuthTip.setText(R.string.wallet_not_auth_tip);
        Button btnAuth = (Button) ViewUtil.findView(emptyView, R.id.btn_to_real_name_auth);
        btnAuth.setText(R.string.to_identity_check);
        btnAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, RefundVerityActivity.class), 1000);
            }
        });

        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.id.load_layout);
        loadLayout.setEmptyViewLayout(emptyView);

        // Size the status bar spacers to the status bar height when it was translucent
        boolean translucent = ViewUtil.isStatusBarTranslucent(activity);
        // Translucency is read before it is switched off. The spacers are therefore sized from the
        // state the window had on entry.
        ViewUtil.setStatusBarTranslucent(activity, false);
        // Each spacer takes the status bar height, so the layout clears the bar that the window
        // used to draw content under.
        if (translucent) {
            int statusBarHeight = ViewUtil.getStatusBarHeight(activity);
            LinearLayout.LayoutParams topLp = (LinearLayout.LayoutParams) topStatusBarSpace.getLayoutParams();
            topLp.height = statusBarHeight;
            topStatusBarSpace.setLayoutParams(topLp);
            LinearLayout.LayoutParams bottomLp = (LinearLayout.LayoutParams) bottomStatusBarSpace.getLayoutParams();
            bottomLp.height = statusBarHeight;
            bottomStatusBarSpace.setLayoutParams(bottomLp);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Canceling both calls keeps their callbacks from updating views after the screen is gone.
        RequestManager.cancel(walletRequest);
        RequestManager.cancel(checkUserRequest);
    }

    private void bindListeners() {
        // Retry after an error: the loading view shows at once, and after 300 ms whichever step
        // last failed runs again. That is loadWallet if a check_user response has arrived,
        // otherwise checkUser.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoadingAndHide(contentLayout);
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (authChecked) {
                            loadWallet();
                        } else {
                            checkUser();
                        }
                    }
                }, 300L);
            }
        });
        topBackButton.setOnClickListener(this);
        bottomBackButton.setOnClickListener(this);
        myBankCardLayout.setOnClickListener(this);
        transRecordLayout.setOnClickListener(this);
        freezeRecordLayout.setOnClickListener(this);
        paySecurityLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_top_back:
                finish();
                break;
            case R.id.btn_bottom_back:
                finish();
                break;
            case R.id.ll_deposit:
                // Passes the auth state as a boolean (isAuth equals "1"), along with the raw
                // bound-card count and balance strings.
                startActivity(new Intent(activity, DepositActivity.class)
                        .putExtra(ExtraKeys.userAuthStatusKey, "1".equals(walletData.getIsAuth()))
                        .putExtra(ExtraKeys.hasBankCardNumKey, walletData.getBindBankCardNum())
                        .putExtra(ExtraKeys.hasAmountInCashKey, walletData.getBalance()));
                break;
            case R.id.ll_recharge:
                startActivity(new Intent(activity, RechargeActivity.class));
                break;
            case R.id.ll_my_bank_card:
                startActivity(new Intent(activity, MyBankCardActivity.class)
                        .putExtra(ExtraKeys.userAuthStatusKey, "1".equals(walletData.getIsAuth()))
                        .putExtra(ExtraKeys.hasBankCardNumKey, walletData.getBindBankCardNum()));
                break;
            case R.id.ll_trans_record:
                startActivity(new Intent(activity, TransRecordActivity.class));
                break;
            case R.id.ll_freeze_record:
                startActivity(new Intent(activity, FreezeRecordActivity.class));
                break;
            case R.id.ll_pay_security:
                // The sheet's entries depend on whether a payment password exists
                // (isPaymentPassword equals "1"). The cancel listener does nothing beyond whatever
                // the sheet does itself.
                new AlertSheetBuilder(activity)
                        .setAdapter(new AlertSheetAdapter(getApplicationContext(),
                                buildAlertSheetData("1".equals(walletData.getIsPaymentPassword()))))
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .create()
                        .show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 1000:
                        checkUser();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called by the login dialog after a successful login. returnType is not used; the flow
     * continues with the user check.
     */
    @Override
    public void onSuccess(int returnType) {
        loadLayout.showProgress();
        checkUser();
    }

    /**
     * When offline, shows a toast and the error view and sends nothing. The retry listener then
     * calls this again, because authChecked is still false.
     */
    private void checkUser() {
        if (!NetworkUtils2.ConnectivityChecker.isConnected(appContext)) {
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
            loadLayout.showErrorAndHide(contentLayout);
            return;
        }

        loadLayout.showLoadingAndHide(contentLayout);
        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public boolean onFailure(String code, String message) {
                // Once the activity is finishing, the error view is skipped. The true and false
                // return values are the only difference between the two exits.
                if (isFinishing()) {
                    return true;
                }
                loadLayout.showErrorAndHide(contentLayout);
                return false;
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (isFinishing()) {
                    return;
                }
                // Set before the result is examined, so even a "not allowed" answer counts as
                // checked.
                authChecked = true;
                // The check depends on the type of "entry". A JSON string goes to the wallet
                // only when its text is "1". Any other value is compared through optString: a
                // number 1 becomes "1" and loads the wallet. A missing entry gives "", as do 0 and
                // false under their own text, and all of these open verification.
                Object obj = data.opt("entry");
                if (obj instanceof String && "1".equals(obj)) {
                    loadWallet();
                } else {
                    if (!"1".equals(data.optString("entry"))) {
                        // The content is shown before the verification screen opens, so the
                        // loading view is not left behind when the user comes back.
                        loadLayout.showContent();
                        startActivityForResult(new Intent(activity, RefundVerityActivity.class), 1000);
                    } else {
                        loadWallet();
                    }
                }

            }
        });
        // The server identifies the user by the encrypted mobile stored in UserBean.
        request.addParam("mobile", UserBean.getInstance().getEncryptMobile());
        checkUserRequest = request.send("wallet/check_user.json");
    }

    private void ensureLoggedIn() {
        // An empty mobile number is treated as logged out.
        if (StringUtils.isEmpty(UserBean.getInstance().getMobile())) {
            // The progress indicator is hidden while the dialog is up; onSuccess(int) shows it
            // again.
            loadLayout.hideProgress();
            ConciseLoginFragment clf = new ConciseLoginFragment();
            Bundle bundle = new Bundle();
            bundle.putString("arg_title", "使用手机号登录");
            bundle.putString("arg_button_name", "登录");
            // The dialog cannot be cancelled, so the screen proceeds only through a successful
            // login.
            bundle.putBoolean("dialog_cancel", false);
            clf.setArguments(bundle);
            clf.show(getSupportFragmentManager(), "tag_concise_login");
        } else {
            checkUser();
        }
    }

    private void loadWallet() {
        // Offline during a refresh, the data already shown stays in place and only the toast
        // appears. The error view replaces the content only when nothing has loaded yet.
        if (!NetworkUtils2.ConnectivityChecker.isConnected(appContext)) {
            ToastUtil.getInstance().show(appContext, R.string.network_fails);
            if (walletData == null) {
                loadLayout.showErrorAndHide(contentLayout);
            }
            return;
        }

        // The full-screen loading view appears only on the first load. Refreshes from onResume
        // update the views in place.
        if (walletData == null) {
            loadLayout.showLoadingAndHide(contentLayout);
        }

        HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public boolean onFailure(String code, String message) {
                // Failures are silent once data is on screen. Only a first load that fails shows
                // the error view.
                if (!isFinishing() && walletData == null) {
                    loadLayout.showErrorAndHide(contentLayout);
                }
                return true;
            }

            @Override
            public void onSuccess(JSONObject data) {
                if (isFinishing()) {
                    return;
                }
                String jsonStr = getEntryStringFromResponse(data);
                // A response that parses to null overwrites the earlier data. The error view then
                // replaces the content, and later resumes stop refreshing.
                walletData = JsonUtil.fromJson(jsonStr, WalletData.class);

                if (walletData == null) {
                    loadLayout.showErrorAndHide(contentLayout);
                } else {
                    // Every field falls back to "0" when it is null or empty; for example, a
                    // missing canCarry shows a balance of "0".
                    accountBalanceText.setText(StringUtils.isNotEmpty(walletData.getCanCarry()) ? walletData.getCanCarry() : "0");
                    amountInCashText.setText(StringUtils.isNotEmpty(walletData.getBalance()) ? walletData.getBalance() : "0");
                    amountText.setText(StringUtils.isNotEmpty(walletData.getEndfreeze()) ? walletData.getEndfreeze() : "0");
                    // The three counts are formatted into string resources; an empty
                    // bindBankCardNum gives the bank card label with 0.
                    bankCardNumText.setText(getString(R.string.bank_card_with_num, StringUtils.isNotEmpty(walletData.getBindBankCardNum()) ? walletData.getBindBankCardNum() : "0"));
                    transRecordNumText.setText(getString(R.string.trans_record_with_num, StringUtils.isNotEmpty(walletData.getWalletNum()) ? walletData.getWalletNum() : "0"));
                    freezeRecordNumText.setText(getString(R.string.freeze_record_with_num, StringUtils.isNotEmpty(walletData.getFreezeNum()) ? walletData.getFreezeNum() : "0"));
                    // The top title layout is hidden once wallet content is shown, and it stays
                    // hidden on later refreshes.
                    topTitleLayout.setVisibility(View.GONE);
                    loadLayout.showContentAndShow(contentLayout);
                }
            }
        });
        walletRequest = request.send("wallet/my_wallet.json");
    }

    /**
     * Builds the pay-security sheet entries. With a password set there are three entries: modify,
     * find and real-name auth. Without one there are two: set password and real-name auth.
     */
    private List<AlertSheetData> buildAlertSheetData(boolean hasSetPassword) {
        List<AlertSheetData> alertSheetDataList = new ArrayList<>();
        if (hasSetPassword) {
            alertSheetDataList.add(new AlertSheetData(getString(R.string.modify_pay_password), new
                    IAlertSheetData.AlertAction() {
                        @Override
                        public void action() {
                            startActivity(new Intent(activity, ModifyPayPwdActivity.class));
                        }
                    }));
            alertSheetDataList.add(new AlertSheetData(getString(R.string.find_pay_password), new IAlertSheetData
                    .AlertAction() {
                @Override
                public void action() {
                    startActivity(new Intent(activity, FindPayPasswordActivity.class));
                }
            }));
        } else {
            alertSheetDataList.add(new AlertSheetData(getString(R.string.set_pay_password), new
                    IAlertSheetData.AlertAction() {
                        @Override
                        public void action() {
                            // Setting a password needs real-name auth (isAuth equals "1"), read
                            // when the entry is tapped. Otherwise a dialog offers to go to
                            // real-name auth or cancel.
                            if ("1".equals(walletData.getIsAuth())) {
                                startActivity(new Intent(activity, SetPayPasswordActivity.class));
                            } else {
                                new AlertDialogBuilder(activity)
                                        .setMessage((CharSequence) getString(R.string.set_pwd_auth_tip))
                                        .setPositiveButton(R.string.to_real_name_auth, new DialogInterface
                                                .OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                // The extra is read from walletData at the moment
                                                // the dialog button is tapped.
                                                startActivity(new Intent(activity,
                                                        RealNameAuthActivity.class).putExtra(ExtraKeys
                                                        .userAuthStatusKey, "1".equals(walletData.getIsAuth())));
                                            }
                                        })
                                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .create()
                                        .show();
                            }
                        }
                    }));
        }
        // Always added last in both cases, so real-name auth stays reachable whether or not a
        // password exists.
        alertSheetDataList.add(new AlertSheetData(getString(R.string.real_name_auth), new IAlertSheetData
                .AlertAction() {
            @Override
            public void action() {
                startActivity(new Intent(activity, RealNameAuthActivity.class)
                        .putExtra(ExtraKeys.userAuthStatusKey, "1".equals(walletData.getIsAuth())));
            }
        }));
        return alertSheetDataList;
    }
}
