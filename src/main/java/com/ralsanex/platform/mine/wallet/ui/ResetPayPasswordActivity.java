/*
 * Sets a new payment password using an on-screen number keyboard and two password fields. The
 * fields sit side by side in a horizontal scroll view, and each page is sized to the screen width.
 * The keyboard writes into the first field until it is full, then into the second. Completing the
 * first field scrolls to the second page. Completing the second compares the two, clearing both on
 * a mismatch and otherwise sending them to wallRestPassWord. A success prompt closes the screen
 * when dismissed, while a failed request clears both fields to start over.
 */
package com.ralsanex.platform.mine.wallet.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.wallet.adapter.KeyboardAdapter;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;
import com.ralsanex.platform.wallet.bean.KeyboardData;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.wallet.view.KeyboardConstants;
import com.ralsanex.platform.mine.wallet.view.PasswordTextView;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;
import com.ralsanex.platform.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ResetPayPasswordActivity extends BaseActivity {
    /**
     * Holds both password pages, which move only under program control because its touch listener
     * consumes every touch.
     */
    private HorizontalScrollView passwordScroll;
    private GridView keyboardGrid;
    private KeyboardAdapter keyboardAdapter;
    private PasswordTextView setPasswordText;
    private PasswordTextView confirmPasswordText;
    private LinearLayout setPwdLayout;
    private LinearLayout confirmPwdLayout;

    private LoadLayout loadLayout;
    /**
     * The reset request, which onDestroy removes from disposables, also disposing it.
     */
    private Disposable resetDisposable;

    private Context appContext;
    private Activity activity;
    private CompositeDisposable disposables;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate so they are set when init builds the
        // views and keyboard through them.
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposables != null && resetDisposable != null) {
            disposables.remove(resetDisposable);
        }
    }

    private void bindListeners() {
        setPasswordText.setPassInputCompleteListener(new PasswordTextView.PasswordInputListener() {
            @Override
            public void onInputComplete(String password) {
                // Scrolling by one screen width lands exactly on the confirmation page, since
                // initViews gives each page that width.
                passwordScroll.smoothScrollTo(ThreadUtil.getScreenWidth((Context) activity), 0);
            }
        });
        confirmPasswordText.setPassInputCompleteListener(new PasswordTextView.PasswordInputListener() {
            @Override
            public void onInputComplete(String password) {
                // On a mismatch, both fields are emptied and the scroll returns to the first page,
                // so the next key press fills the first field again.
                if (!StringUtils.getText(setPasswordText)
                        .equals(StringUtils.getText(confirmPasswordText))) {
                    ToastUtil.getInstance().show(appContext, getString(R.string.please_reenter_password));
                    clearPasswords();
                    return;
                }
                resetPassword();
            }
        });
        passwordScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true consumes each touch, so the user cannot drag between pages.
                return true;
            }
        });
    }

    private void clearPasswords() {
        // Jumps to the first page without animation before clearing; once the first field is
        // empty, the keyboard targets it again.
        passwordScroll.scrollTo(0, 0);
        setPasswordText.setText("");
        confirmPasswordText.setText("");
    }

    private void resetPassword() {
        loadLayout.showLoading();
        // Both entries are sent, and they are already known to match when this runs.
        resetDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallRestPassWord(UserManager.getInstance().getToken(), UserManager.getInstance().getUserId(),
                        StringUtils.getText(setPasswordText), StringUtils.getText(confirmPasswordText))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<WallBeanEntry>) entry -> {
                    if (isFinishing()) {
                        return;
                    }
                    // The loading view is hidden before the null check, so a null response just
                    // leaves the filled fields on screen.
                    loadLayout.hide();
                    if (entry == null) {
                        return;
                    }
                    // entry.entry is shown as the prompt's message, and dismissing the prompt
                    // closes the screen.
                    PromptDialogUtil.showPrompt(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS,
                            entry.entry,
                            new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    finish();
                                }
                            });
                }, (Consumer<Throwable>) error -> {
                    if (isFinishing()) {
                        return;
                    }
                    loadLayout.hide();
                    // A failed reset clears both fields and returns to the first page so the user
                    // types both again.
                    clearPasswords();
                });
        disposables.add(resetDisposable);
    }

    private void initViews() {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setBarVisible(true);
        titleLayout.setTitleText("设置支付密码");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        keyboardGrid = (GridView) ThreadUtil.findView(activity, R.id.gv_keyboard);
        setPasswordText = (PasswordTextView) ThreadUtil.findView(activity, R.id.tv_set_pay_pwd);
        confirmPasswordText = (PasswordTextView) ThreadUtil.findView(activity, R.id.tv_confirm_pay_pwd);
        setPwdLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_set_pwd_layout);
        confirmPwdLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_confirm_pwd_layout);
        passwordScroll = (HorizontalScrollView) ThreadUtil.findView(activity, R.id.sl_password);
        // Both page layouts are set to the screen width so that each page fills the visible scroll
        // area.
        int screenWidth = ThreadUtil.getScreenWidth((Context) activity);
        LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) setPwdLayout.getLayoutParams();
        para.width = screenWidth;
        setPwdLayout.setLayoutParams(para);
        LinearLayout.LayoutParams confir = (LinearLayout.LayoutParams) confirmPwdLayout.getLayoutParams();
        confir.width = screenWidth;
        confirmPwdLayout.setLayoutParams(confir);
        initKeyboard();
    }

    private void initKeyboard() {
        // One KeyboardData is built per KeyboardConstants value, in declaration order, which fixes
        // the key order in the grid.
        List<KeyboardData> keyList = new ArrayList<>();
        for (KeyboardConstants key : KeyboardConstants.values()) {
            keyList.add(new KeyboardData(key.type, key.label, key.value, key.iconRes));
        }
        keyboardAdapter = new KeyboardAdapter(appContext, keyList);
        keyboardGrid.setAdapter(keyboardAdapter);
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's view type is used as an index into KeyboardType.values(), so it
                // must follow that enum's ordinal order.
                KeyboardAdapter.KeyboardType keyboardType =
                        KeyboardAdapter.KeyboardType.values()[keyboardAdapter.getItemViewType(position)];
                KeyboardData data = (KeyboardData) keyboardAdapter.getItem(position);
                PasswordTextView temp;
                // Fill the first password field until it is full, then the confirmation field
                if (setPasswordText.getText().length() < setPasswordText.getPasswordNum()) {
                    temp = setPasswordText;
                } else {
                    // Once the first field is full, every key, delete included, acts on the
                    // confirmation field. For example, if getPasswordNum returns 6, the first key
                    // pressed after six digits comes here.
                    temp = confirmPasswordText;
                }
                switch (keyboardType) {
                    case NUMBER:
                        // The key's display name is appended as the typed digit.
                        temp.setText(StringUtils.getText(temp) + data.getDisplayName());
                        break;
                    case DELETE:
                        // Delete drops the last character, so "123" becomes "12", and a field with
                        // one or no characters is set to empty. Other key types leave both fields
                        // unchanged.
                        if (temp.getText().length() > 1) {
                            temp.setText(StringUtils.getText(temp)
                                    .substring(0, StringUtils.getText(temp).length() - 1));
                        } else {
                            temp.setText("");
                        }
                        break;
                }
            }
        });
    }
}
