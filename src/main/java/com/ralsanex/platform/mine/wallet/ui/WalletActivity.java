/*
 * Shows the user's wallet screen: it first asks the server whether the user is verified, then
 * fetches the wallet figures, fills the balance and count views, and sends taps on each row to the
 * matching screen. Both requests go through ApiClient with the same result and scheduler
 * transformers. Their Disposables are gathered in one CompositeDisposable, which onDestroy clears.
 * Two fields carry state between calls: authChecked decides whether a retry repeats the
 * verification check or only the wallet fetch, and a non-null walletData marks that figures have
 * been shown once, which changes how later failures and onResume behave. Request code 1000 links
 * the verification screen back to a fresh check.
 */
package com.ralsanex.platform.mine.wallet.ui;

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

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.mine.wallet.bean.WalletData;
import com.ralsanex.platform.mine.wallet.bean.WalletDataEntry;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.view.ActionSheetItem;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.wallet.ui.DepositActivity;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class WalletActivity extends BaseActivity implements View.OnClickListener{

    /**
     * String keys for Intent extras sent to the bank card, deposit and real-name screens. The auth
     * flag is put as a boolean, while the card count and amount are passed exactly as WalletData
     * returns them.
     */
    public static class ExtraKeys{
        /**
         * 用户认证标记
         */
        public static String USER_AUTH_STATUS = "extra_user_auth_status";
        /**
         * 已绑定的银行卡数目
         */
        public static String BANK_CARD_NUM = "extra_has_bank_card_num";
        /**
         * 可以提现的金额
         */
        public static String AMOUNT_IN_CASH = "extra_has_amount_in_cash";
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    protected BasePresenter initPresenter() {
        // The screen makes its network calls itself, so no presenter is supplied to the base
        // class.
        return null;
    }

    private TextView accountBalanceText; // 账户余额
    private TextView amountText;// 余额
    private TextView amountInCashText;// 可提现金额
    private TextView bankCardNumText;// 我的银行卡张数
    private TextView transRecordNumText;// 交易记录笔数
    private TextView freezeRecordNumText;// 冻结记录笔数

    private LinearLayout topTitleLayout;
    private LoadLayout loadLayout;
    private View contentView;
    private Button topBackButton;// 返回按钮
    private Button bottomBackButton;// 返回按钮
    private LinearLayout bankCardLayout;// 我的银行卡
    private LinearLayout transRecordLayout;// 交易记录
    private LinearLayout freezeRecordLayout;// 冻结记录
    private LinearLayout paySecurityLayout;// 支付安全
    private LinearLayout depositLayout;// 提现
    private LinearLayout rechargeLayout;// 充值

    private View topStatusBarSpace, bottomStatusBarSpace;

    private Context appContext;
    private Activity activity;
    /**
     * Holds both request subscriptions so that onDestroy can drop every pending one in a single
     * call.
     */
    private CompositeDisposable compositeDisposable;
    private Disposable authDisposable;
    private Disposable walletDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that these fields already hold values for any code the
        // base class runs during its own onCreate.
        this.appContext = getApplicationContext();
        this.activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created before any request starts, because loadAuthStatus adds its Disposable to it
        // right away.
        compositeDisposable = new CompositeDisposable();
        initViews();
        bindListeners();
        // The loading state covers the screen until the verification answer arrives; that answer's
        // handlers then hide it or show the error view.
        loadLayout.showLoading();
        loadAuthStatus();
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoadingAndHide(contentView);
                // The retry waits 300 ms after showing the loading view, then repeats only the
                // step not yet passed: the wallet fetch if an auth answer has already arrived,
                // otherwise the auth check.
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(authChecked) {
                            loadWalletData();
                        } else {
                            loadAuthStatus();
                        }
                    }
                }, 300);
            }
        });
    }

    /**
     * Becomes true as soon as any auth answer arrives, even a null one, so retries from then on
     * skip the check and go straight to the wallet fetch.
     */
    private boolean authChecked; /** 首次认证标记 */
    /**
     * Last wallet figures shown. It stays null until the first fetch with a non-null entry and is
     * never set back to null afterwards, because a null entry returns before the assignment.
     */
    private WalletData walletData;

    /**
     * 检查用户是否认证，根据情况加载钱包数据，否则跳转到验证界面
     */
    private void loadAuthStatus(){
        authDisposable = ApiClient.getInstance()
                .create(WallRequest.class)
                .wallRestPassWord(UserManager.getInstance().getUserId(), UserManager.getInstance().getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<WallBeanEntry>() {
                    @Override
                    public void accept(WallBeanEntry entry){
                        // Ignores answers that arrive while the activity is finishing, so no views
                        // are touched on a closing screen.
                        if (isFinishing()) {
                            return;
                        }
                        loadLayout.hideAll();

                        authChecked = true;
                        // A null entry returns with every loadLayout state hidden and no further
                        // request.
                        if(entry == null) return;

                        // A String payload of "1" goes straight to loading wallet data. Any other
                        // payload, including null, fails the "1" comparison and opens the
                        // verification screen.
                        if(entry.entry instanceof String && "1".equals(entry.entry)) {
                            loadWalletData();
                        } else if(!"1".equals(entry.entry)){ // 未认证
                            loadLayout.showEmpty();
                            // Opens the verification screen with request code 1000;
                            // onActivityResult repeats this check when that screen returns
                            // RESULT_OK.
                            startActivityForResult(new Intent(activity, RefundVerityActivity.class), 1000);
                        } else { // 已认证
                            loadWalletData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        // While authChecked is still false, the error view's retry listener sends
                        // the user back through this same check.
                        loadLayout.showError();
                    }
                });
        compositeDisposable.add(authDisposable);
    }

    /**
     * 加载我的钱包详情
     */
    private void loadWalletData() {
        // Only the first fetch hides the content behind a loading view; later refreshes, such as
        // from onResume, leave the old figures on screen while the request runs.
        if(walletData == null) {
            loadLayout.showLoadingAndHide(contentView);
        }
        walletDisposable = ApiClient.getInstance()
                .create(WallRequest.class)
                .wallMyWallET(UserManager.getInstance().getUserId(), UserManager.getInstance().getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<WalletDataEntry>() {
                    @Override
                    public void accept(WalletDataEntry bean){
                        if (isFinishing()) {
                            return;
                        }

                        // A null bean shows the error view whether or not figures were shown
                        // before.
                        if (bean == null) {
                            loadLayout.showError();
                            return;
                        }

                        // A missing entry shows the error and hides the content only on the first
                        // load; after that, the previous figures simply stay in place.
                        if (bean.entry == null) {
                            if(walletData == null) {
                                loadLayout.showErrorAndHide(contentView);
                            }
                            return;
                        }
                        walletData = bean.entry;
                        if (walletData != null) {
                            loadLayout.hideAllAndShow(contentView);
                            // Each view falls back to "0" when the server value is empty; for
                            // example, an empty getCanCarry() shows "0". The account balance view
                            // takes canCarry, the amount view takes balance, and the cash view
                            // takes endfreeze.
                            accountBalanceText.setText(StringUtils.isNotEmpty(walletData.getCanCarry()) ? walletData.getCanCarry() : "0");
                            amountText.setText(StringUtils.isNotEmpty(walletData.getBalance()) ? walletData.getBalance() : "0");
                            amountInCashText.setText(StringUtils.isNotEmpty(walletData.getEndfreeze()) ? walletData.getEndfreeze() : "0");
                            // The count is inserted into a formatted string resource, with "0"
                            // used when the server sends no value.
                            bankCardNumText.setText(getString(R.string.bank_card_with_num, StringUtils.isNotEmpty(walletData.getBindBankCardNum()) ? walletData.getBindBankCardNum() : "0"));
                            transRecordNumText.setText(getString(R.string.trans_record_with_num, StringUtils.isNotEmpty(walletData.getWalletNum()) ? walletData.getWalletNum() : "0"));
                            freezeRecordNumText.setText(getString(R.string.freeze_record_with_num, StringUtils.isNotEmpty(walletData.getFreezeNum()) ? walletData.getFreezeNum() : "0"));

                            // The top title bar is hidden once real figures are on screen.
                            topTitleLayout.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        if (isFinishing()) {
                            return;
                        }
                        // A network failure after a successful load keeps the old figures on
                        // screen and shows no error.
                        if(walletData == null) {
                            loadLayout.showErrorAndHide(contentView);
                        }
                    }
                });
        compositeDisposable.add(walletDisposable);
    }

    private void bindListeners() {
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoadingAndHide(contentView);
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(authChecked) {
                            loadWalletData();
                        } else {
                            loadAuthStatus();
                        }
                    }
                }, 300);
            }
        });
        // All eight views share this activity's onClick, which tells them apart by view id.
        topBackButton.setOnClickListener(this);
        bottomBackButton.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        transRecordLayout.setOnClickListener(this);
        freezeRecordLayout.setOnClickListener(this);
        paySecurityLayout.setOnClickListener(this);
        depositLayout.setOnClickListener(this);
        rechargeLayout.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(compositeDisposable != null) {
            // clear() disposes every pending request, so no subscriber callback runs against a
            // destroyed activity.
            compositeDisposable.clear();

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return triggers a new check; a cancelled verification screen leaves
        // the current state in place.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            // 1000 is the request code used by both places that open the verification screen: the
            // auth check and the empty view's button.
            case 1000:
                loadAuthStatus();
        }
    }

    private void initViews() {
        bottomStatusBarSpace = findViewById(R.id.bottom_status_bar_space);
        topStatusBarSpace = findViewById(R.id.top_status_bar_space);

        accountBalanceText = ThreadUtil.findView(activity, R.id.tv_account_balance);
        amountText = ThreadUtil.findView(activity, R.id.tv_amount);
        amountInCashText = ThreadUtil.findView(activity, R.id.tv_amount_in_cash);
        bankCardNumText = ThreadUtil.findView(activity, R.id.tv_my_bankcard_num);
        transRecordNumText = ThreadUtil.findView(activity, R.id.tv_trans_record_num);
        freezeRecordNumText = ThreadUtil.findView(activity, R.id.tv_freeze_record_num);

        topTitleLayout = ThreadUtil.findView(activity, R.id.ll_top_title_layout);

        contentView = ThreadUtil.findView(activity, R.id.content_layout);
        topBackButton = ThreadUtil.findView(activity,R.id.btn_top_back);
        bottomBackButton = ThreadUtil.findView(activity,R.id.btn_bottom_back);

        bankCardLayout = ThreadUtil.findView(activity,R.id.ll_my_bank_card);
        transRecordLayout = ThreadUtil.findView(activity,R.id.ll_trans_record);
        freezeRecordLayout = ThreadUtil.findView(activity,R.id.ll_freeze_record);
        paySecurityLayout = ThreadUtil.findView(activity,R.id.ll_pay_security);
        depositLayout = ThreadUtil.findView(activity,R.id.ll_deposit);
        rechargeLayout = ThreadUtil.findView(activity,R.id.ll_recharge);

        // This view is handed to loadLayout as its empty view, so showEmpty in the auth check
        // displays the not-verified tip with a button that opens the verification screen.
        View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_need_auth, null);
        emptyView.setVisibility(View.VISIBLE);
        ((TextView) ThreadUtil.findView(emptyView, R.id.tv_auth_tip)).setText(R.string.wallet_not_auth_tip);
        Button btnToAuth = ThreadUtil.findView(emptyView, R.id.btn_to_real_name_auth);
        btnToAuth.setText(R.string.to_identity_check);
        btnToAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(activity, RefundVerityActivity.class), 1000);
            }
        });

        loadLayout = ThreadUtil.findView(activity, R.id.load_layout);
        loadLayout.setEmptyViewLayout(emptyView);

        /** 顶部状态栏透明化处理 */
        boolean isCompatibleRequired = ThreadUtil.isTranslucentStatusSupported(activity);
        ThreadUtil.setStatusBarDarkFont(activity, false);
        if(isCompatibleRequired) {
            int statusBarHeight = ThreadUtil.getStatusBarHeight(activity);
            LinearLayout.LayoutParams topStatusBarSpaceParams = (LinearLayout.LayoutParams)topStatusBarSpace.getLayoutParams();
            topStatusBarSpaceParams.height = statusBarHeight;
            topStatusBarSpace.setLayoutParams(topStatusBarSpaceParams);
            LinearLayout.LayoutParams bottomStatusBarSpaceParams = (LinearLayout.LayoutParams)bottomStatusBarSpace.getLayoutParams();
            bottomStatusBarSpaceParams.height = statusBarHeight;
            bottomStatusBarSpace.setLayoutParams(bottomStatusBarSpaceParams);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes only after a first successful load, so figures update when the user returns
        // from a child screen; before that, loading is driven by the auth flow.
        if(walletData != null) loadWalletData();
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_top_back:
            case R.id.btn_bottom_back:
                finish();
                break;
            case R.id.ll_my_bank_card:  // 我的银行卡
                // The auth extra is true only when getIsAuth() is exactly "1"; the bank card count
                // is passed exactly as WalletData returns it.
                startActivity(new Intent(activity, MyBankCardActivity.class)
                        .putExtra(ExtraKeys.USER_AUTH_STATUS, "1".equals(walletData.getIsAuth()))
                        .putExtra(ExtraKeys.BANK_CARD_NUM, walletData.getBindBankCardNum()));
                break;
            case R.id.ll_trans_record:  // 交易记录
                startActivity(new Intent(activity, TransRecordActivity.class));
                break;
            case R.id.ll_freeze_record: // 冻结记录
                startActivity(new Intent(activity, FreezeRecordActivity.class));
                break;
            case R.id.ll_pay_security:  // 支付安全
                // The menu items depend on whether getIsPaymentPassword() is "1". The cancel
                // listener's body is empty.
                new ActionSheetBuilder.Builder(activity)
                        .setAdapter(new ActionSheetAdapter<>(getApplicationContext(), buildMenuItems("1".equals(walletData.getIsPaymentPassword()))))
                        .setCancelListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .create()
                        .show();
                break;
            case R.id.ll_deposit: // 提现
                // Besides the auth flag and card count, the AMOUNT_IN_CASH extra carries
                // getBalance(), the same value shown in amountText.
                startActivity(new Intent(activity, DepositActivity.class)
                        .putExtra(ExtraKeys.USER_AUTH_STATUS, "1".equals(walletData.getIsAuth()))
                        .putExtra(ExtraKeys.BANK_CARD_NUM, walletData.getBindBankCardNum())
                        .putExtra(ExtraKeys.AMOUNT_IN_CASH, walletData.getBalance()));
                break;
            case R.id.ll_recharge:    // 充值
                startActivity(new Intent(activity, RechargeActivity.class));
                break;
        }
    }

    /**
     * Builds the payment security menu. With a password set, it holds modify and find entries;
     * without one, a single set entry. The real-name entry is added in both cases, giving three
     * items or two.
     */
    private List<ActionSheetItem> buildMenuItems(boolean isSetPwd) {
        List<ActionSheetItem> items = new ArrayList<>();
        if(isSetPwd) {  // 已设置支付密码：修改或找回
            items.add(new ActionSheetItem(getString(R.string.modify_pay_password),  new ActionSheetActions.ActionCallback() {
                @Override
                public void action() {
                    startActivity(new Intent(activity, ModifyPayPwdActivity.class));
                }
            }));
            items.add(new ActionSheetItem(getString(R.string.find_pay_password),    new ActionSheetActions.ActionCallback() {
                @Override
                public void action() {
                    startActivity(new Intent(activity, FindPayPasswordActivity.class));
                }
            }));
        } else {
            items.add(new ActionSheetItem(getString(R.string.set_pay_password),     new ActionSheetActions.ActionCallback() {
                @Override
                public void action() {
                    // Setting a password requires a verified user; otherwise a dialog offers
                    // real-name verification instead. In that branch getIsAuth() is not "1", so
                    // the extra put at that point is always false.
                    if("1".equals(walletData.getIsAuth())) { // 已认证
                        startActivity(new Intent(activity, SetPayPasswordActivity.class));
                    } else { // 未认证，增加提示
                        new AlertDialogBuilder(activity)
                                .setMessage((CharSequence) getString(R.string.set_pwd_auth_tip))
                                .setPositiveButton(R.string.to_real_name_auth, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivity(new Intent(activity, RealNameAuthActivity.class)
                                                .putExtra(ExtraKeys.USER_AUTH_STATUS, "1".equals(walletData.getIsAuth())));
                                    }
                                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                    }
                }
            }));
        }
        items.add(new ActionSheetItem(getString(R.string.real_name_auth),    new ActionSheetActions.ActionCallback() {
            @Override
            public void action() {
                // getIsAuth() is read when the item is tapped, not when the menu is built, so it
                // reflects the latest walletData.
                startActivity(new Intent(activity, RealNameAuthActivity.class)
                        .putExtra(ExtraKeys.USER_AUTH_STATUS, "1".equals(walletData.getIsAuth())));
            }
        }));

        return items;
    }

}
