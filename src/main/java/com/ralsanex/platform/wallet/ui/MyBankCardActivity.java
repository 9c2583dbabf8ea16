/*
 * Shows the user's bound bank cards and lets them add a card or unbind one with the payment
 * password, but only after real-name verification. init reads the verification flag from the
 * launching intent, builds the views, wires the listeners, then refreshAuthView either shows the
 * verification prompt or loads the card list. The list request fills BankCardAdapter, and a
 * DataSetObserver on that adapter adds or removes the add-card footer by card count. Tapping a
 * card stores its id, opens an action sheet whose unbind option shows the password dialog, and the
 * entered password sends the unbind request, whose success prompt reloads the list when it is
 * dismissed.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wallet.adapter.AlertSheetAdapter;
import com.ralsanex.platform.wallet.adapter.BankCardAdapter;
import com.ralsanex.platform.wallet.bean.AlertSheetData;
import com.ralsanex.platform.wallet.bean.BankCardData;
import com.ralsanex.platform.wallet.bean.IAlertSheetData;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;
import com.ralsanex.platform.wallet.view.AlertSheet;
import com.ralsanex.platform.wallet.view.PasswordDialog;
import com.ralsanex.platform.wallet.view.PasswordTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyBankCardActivity extends BaseActivity {

    /**
     * 用于标记Activity，代表添加新银行卡
     */
    private static final int REQUEST_CODE_ADD_BANK_CARD = 1000;
    /**
     * 用于标记Activity，代表实名认证
     */
    private static final int REQUEST_CODE_REAL_NAME_AUTH = 1001;

    /**
     * Application context used for connectivity checks, toasts and HTTP requests, while the
     * activity field is used for views, dialogs and intents.
     */
    private Context appContext;
    private Activity activity;
    /** 当前用户是否已经过真实姓名的认证 */
    private boolean authenticated;

    private View contentLayout;
    private LinearLayout noAuthLayout;
    private ListView bankCardList;
    private BankCardAdapter bankCardAdapter;
    private View addCardFooter;
    private AlertSheet actionSheet;
    private PasswordDialog passwordDialog;
    private LoadLayout loadLayout;
    private DataSetObserver adapterObserver;
    private Button realNameAuthButton;

    /**
     * Id of the most recently tapped card, read when the password is entered, so the unbind always
     * targets the last tap rather than the card that first built the action sheet.
     */
    private String selectedCardId;

    /**
     * Kept so onDestroy can cancel a list request still in flight.
     */
    private Call bankListCall;

    private Call unbindCall;

    /**
     * When offline, only the error state of loadLayout is shown and no request is made; the error
     * view's click listener retries through this same method.
     */
    private void loadBankCards() {
        if (!NetworkUtils2.ConnectivityChecker.isConnected(appContext)) {
            loadLayout.showError();
        } else {
            loadLayout.showLoading();
            bankListCall = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public boolean onFailure(String errorCode, String message) {
                    // Once the activity is finishing, no views are touched and true is returned;
                    // otherwise the error state is shown and false is returned.
                    if (MyBankCardActivity.this.isFinishing()) {
                        return true;
                    } else {
                        loadLayout.showError();
                        return false;
                    }
                }
                @Override
                public void onSuccess(JSONObject response) {
                    if (!MyBankCardActivity.this.isFinishing()) {
                        loadLayout.showContent();
                        // An empty or unparseable array shows the add-card footer and clears the
                        // adapter, so stale cards from a previous load do not remain.
                        JSONArray bankCardArray = this.getEntryArrayFromResponse(response);
                        // 显示银行卡数据
                        if (StringUtils.isEmpty(bankCardArray)) {
                            // 返回数据为空，或者解析失败，均显示无卡提示
                            showAddCardFooter();
                            // 清空原有的卡片信息
                            bankCardAdapter.setData(null);
                        } else {
                            // Each element is parsed on its own and null results are skipped; for
                            // example, three entries with one bad entry give two cards, and if
                            // every entry fails the footer is shown and the adapter receives an
                            // empty list.
                            List<BankCardData> cardList = new ArrayList<BankCardData>();
                            for (int i = 0; i < bankCardArray.length(); i++) {
                                BankCardData bankCard = JsonUtil.fromJson(
                                        bankCardArray.optString(i), BankCardData.class);
                                if (bankCard != null) {
                                    cardList.add(bankCard);
                                }
                            }
                            if (StringUtils.isEmpty(cardList)) {
                                showAddCardFooter();
                            }
                            bankCardAdapter.setData(cardList);
                        }
                    }
                }
                @Override
                public void onComplete() {
                }
            }).execute("wallet/bank_lists.json");
        }
    }

    /**
     * Offline, this only shows a toast; otherwise it posts card_id and pay_pwd and keeps the
     * loading dialog up until either callback closes it.
     */
    private void unbindBankCard(String cardId, String password) {
        if (!NetworkUtils2.ConnectivityChecker.isConnected(appContext)) {
            ToastUtil.getInstance().showToast(appContext, R.string.network_fails);
        } else {
            showLoadDialog();
            HttpRequest request = new HttpRequest(appContext, new HttpCallback() {
                @Override
                public boolean onFailure(String errorCode, String message) {
                    if (MyBankCardActivity.this.isFinishing()) {
                        return true;
                    } else {
                        closeLoadDialog();
                        return false;
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (!MyBankCardActivity.this.isFinishing()) {
                        closeLoadDialog();
                        String msg = getEntryStringFromResponse(response);
                        // The list is reloaded only in onDismiss, so the unbound card disappears
                        // after the user closes the success prompt with the server's message.
                        PromptDialogUtil.show(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS, msg,
                                new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        loadBankCards();
                                    }
                        });
                    }
                }
                @Override
                public void onComplete() {
                }
            });
            request.addParam("card_id", cardId);
            request.addParam("pay_pwd", password);
            unbindCall = request.execute("wallet/unbind_bank_card.json");
        }
    }

    /**
     * The verified branch triggers the network load, so calling this again after verification
     * succeeds both switches the panels and fetches the cards.
     */
    private void refreshAuthView() {
        // 刷新实名认证的UI状态
        if (authenticated) {
            noAuthLayout.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
            loadBankCards();
        } else {
            noAuthLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        bankCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // 记录当前点击的银行卡，操作选项框只创建一次
                selectedCardId = ((BankCardData) bankCardAdapter.getItem(position))
                        .getCardId();
                // 显示操作选项
                List<IAlertSheetData> dataList = new ArrayList<IAlertSheetData>();
                dataList.add(new AlertSheetData(getString(R.string.unbind_bank_card), new IAlertSheetData.AlertAction() {
                    @Override
                    public void action() {
                        // 解绑银行卡
                        passwordDialog.show();
                    }
                }));
                // The sheet is built only on the first tap and reused later; this works because
                // its unbind action reads no position and the card is taken from selectedCardId
                // when the password is entered.
                if (actionSheet == null) {
                    actionSheet = new AlertSheet.AlertSheetBuilder(activity).setAdapter(
                            new AlertSheetAdapter(getApplicationContext(), dataList)).build();
                }
                actionSheet.show();
            }
        });
        // 点击添加银行卡视图
        addCardFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent addCardIntent = new Intent(activity, AddBankCardActivity.class);
                startActivityForResult(addCardIntent, REQUEST_CODE_ADD_BANK_CARD);
            }
        });
        // 加载失败，重试加载数据
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                // Loading is shown at once and the reload runs 300 ms later; loadBankCards then
                // shows loading again or shows the error state if still offline.
                ViewUtil.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadBankCards();
                    }
                }, 300L);
            }
        });
        // 解绑银行卡
        passwordDialog.setPassInputCompleteListener(new PasswordTextView.PassInputCompleteListener() {
            @Override
            public void onInputComplete(String password) {
                // The dialog is dismissed and cleared after the request starts, so the next unbind
                // begins with an empty password field.
                unbindBankCard(selectedCardId, password);
                passwordDialog.dismiss();
                passwordDialog.clearInput();
            }
        });
        // 忘记交易密码
        passwordDialog.setForgetPasswordListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent modifyPwdIntent = new Intent(activity, ModifyPayPwdActivity.class);
                startActivity(modifyPwdIntent);
                passwordDialog.dismiss();
            }
        });
        // 去实名认证
        realNameAuthButton.setOnClickListener(this);
    }

    private void dismissActionSheet() {
        if (actionSheet != null && actionSheet.isShowing()) {
            actionSheet.dismiss();
        }
    }

    /**
     * The footer is the only footer this list gets, so a count of zero means it is absent and the
     * guard keeps it from being added twice.
     */
    private void showAddCardFooter() {
        if (bankCardList.getFooterViewsCount() == 0) {
            bankCardList.addFooterView(addCardFooter, null, true);
        }
    }

    @Override
    protected void init() {
        // A missing extra counts as not verified, which shows the verification panel and skips
        // loading cards.
        authenticated = getIntent().getBooleanExtra(WalletActivity.ExtraKeys.userAuthStatusKey, false);
        initView();
        bindListeners();
        refreshAuthView();
    }

    @Override
    protected void initView() {
        _baseTitle.setText(R.string.my_bank_card);
        noAuthLayout = (LinearLayout) ViewUtil.findView(activity, R.ViewIds.no_auth_layout);
        contentLayout = ViewUtil.findView(activity, R.ViewIds.content_layout);
        bankCardList = (ListView) ViewUtil.findView(activity, R.ViewIds.lv_bank_card);
        loadLayout = (LoadLayout) ViewUtil.findView(activity, R.ViewIds.load_layout);
        // Inflated once and reused, so removing and re-adding the footer always handles the same
        // view.
        addCardFooter = LayoutInflater.from(activity).inflate(R.layout.item_add_bank_card, null);
        realNameAuthButton = (Button) ViewUtil.findView(activity, R.ViewIds.btn_to_real_name_auth);

        bankCardAdapter = new BankCardAdapter(activity, null);
        adapterObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // With three or more cards the add-card footer is removed; with two, for example,
                // it stays so another card can be added.
                if (bankCardAdapter.getCount() >= 3) {
                    // 删除添加视图
                    bankCardList.removeFooterView(addCardFooter);
                } else {
                    // 添加添加视图
                    showAddCardFooter();
                }
            }
            @Override
            public void onInvalidated() {
                super.onInvalidated();
            }
        };
        bankCardAdapter.registerDataSetObserver(adapterObserver);
        bankCardList.setAdapter(bankCardAdapter);
        passwordDialog = new PasswordDialog(activity);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled verification leaves the
        // verification panel in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_REAL_NAME_AUTH:
                    // 更新实名认证状态
                    authenticated = true;
                    refreshAuthView();
                    break;

                case REQUEST_CODE_ADD_BANK_CARD:
                    loadBankCards();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.ViewIds.btn_to_real_name_auth:
                Intent realNameAuthIntent = new Intent(activity, RealNameAuthActivity.class);
                startActivityForResult(realNameAuthIntent, REQUEST_CODE_REAL_NAME_AUTH);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 在子类onCreate()方法中初始化的数据，需要在本方法之前初始化好。
        this.appContext = getApplicationContext();
        this.activity = this;
        // Set before super.onCreate because onCreateView inflates with the activity field, which
        // would otherwise still be null.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        return View.inflate(activity, R.layout.activity_my_bank_card, null);
    }

    /**
     * Dismisses the open sheet and dialogs, detaches the footer observer from the adapter and
     * cancels both requests; callbacks that still arrive return early through their isFinishing
     * checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissActionSheet();
        closeLoadDialog();
        bankCardAdapter.unregisterDataSetObserver(adapterObserver);
        RequestManager.cancel(bankListCall);
        RequestManager.cancel(unbindCall);
        if (passwordDialog != null && passwordDialog.isShowing()) {
            passwordDialog.dismiss();
        }
    }

}
