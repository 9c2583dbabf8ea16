/*
 * Lets the user set a payment password with an on-screen number grid and two password fields
 * placed side by side in a horizontal scroll view, each half as wide as the screen. Grid taps go
 * to the first field until it holds getPasswordNum() characters, then to the confirm field.
 * Filling the first field scrolls one screen width to show the second. When the confirm field
 * completes, matching values are sent to the wallet service, and a success prompt closes the
 * screen when it is dismissed. A mismatch or a request error clears both fields and scrolls back
 * to the first.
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
import com.ralsanex.platform.wallet.bean.KeyboardData;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;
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

public class SetPayPasswordActivity extends BaseActivity {

    private Context appContext;
    private Activity activity;

    /**
     * Holds the submit requests so onDestroy can drop them; requestDisposable is the one
     * submitPassword started most recently.
     */
    private CompositeDisposable disposables;
    private Disposable requestDisposable;

    private KeyboardAdapter keyboardAdapter;
    private PasswordTextView setPwdInput, confirmPwdInput;
    private GridView keyboardGrid;
    private LoadLayout loadLayout;

    private LinearLayout setPwdLayout, confirmPwdLayout;
    private HorizontalScrollView passwordScroll;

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
        appContext = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Created before the listeners are bound, so submitPassword, which the confirm listener
        // triggers later, always finds it.
        disposables = new CompositeDisposable();

        // initViews must run first, because bindListeners uses the inputs and the scroll view that
        // it looks up.
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // CompositeDisposable.remove also disposes the request it removes, so a submit still in
        // flight delivers no callback after destruction.
        if (disposables != null && requestDisposable != null) {
            disposables.remove(requestDisposable);
        }
    }


    private void bindListeners() {
        setPwdInput.setPassInputCompleteListener(new PasswordTextView.PasswordInputListener() {
            @Override
            public void onInputComplete(String password) {
                // Both halves are one screen width wide (see initViews), so scrolling to x =
                // screen width shows exactly the confirm half; on a 1080-pixel screen, for
                // example, the view scrolls to 1080.
                passwordScroll.smoothScrollTo(
                        ThreadUtil.getScreenWidth((Context) activity), 0);
            }
        });
        confirmPwdInput.setPassInputCompleteListener(new PasswordTextView.PasswordInputListener() {
            @Override
            public void onInputComplete(String password) {

                // Compares the full text of both fields, and runs only once the confirm field
                // reports that it is complete.
                if (!StringUtils.getText(setPwdInput).equals(StringUtils.getText(confirmPwdInput))) {

                    ToastUtil.getInstance().show(appContext, getString(R.string.please_reenter_password));
                    //两次密码不一致
                    resetInputs();
                } else {

                    // Both fields match here, so the same value is sent twice in the request.
                    submitPassword();

                }
            }
        });
        // Consuming every touch stops the user from scrolling between the two fields by hand, so
        // only the code moves the view.
        passwordScroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void resetInputs() {
        // Jumps back to x = 0 without animation so the first field is visible again, then clears
        // both fields so grid input starts over in the first one.
        passwordScroll.scrollTo(0, 0);
        setPwdInput.setText("");
        confirmPwdInput.setText("");
    }

    private void submitPassword() {
        loadLayout.showLoading();
        // Sends mobile and uid from UserManager along with both password texts; handleResult
        // unwraps the response into the entry or an error before the shared scheduler transformer
        // is applied.
        requestDisposable = ApiClient.getInstance().create(WallRequest.class)
                .wallSetPassWord(UserManager.getInstance().getMobile(), UserManager.getInstance().getUid(), StringUtils.getText(setPwdInput),
                        StringUtils.getText(confirmPwdInput))
                .compose(ResponseTransformer.<WallBeanEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<WallBeanEntry>applySchedulers())
                .subscribe(new Consumer<WallBeanEntry>() {
                    @Override
                    public void accept(final WallBeanEntry data) throws Exception {
                        // A result that arrives while the screen is closing is ignored, so no
                        // dialog or view update targets a finishing activity.
                        if (isFinishing()) {
                            return;
                        }
                        loadLayout.hideAll();
                        // A null result leaves the fields filled, with only the loading view
                        // hidden.
                        if (data == null) {
                            return;
                        }
                        // The server text in data.entry is shown as a success prompt, and the
                        // screen closes only when that prompt is dismissed.
                        PromptDialogUtil.showPrompt(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS, data.entry, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                finish();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isFinishing()) {
                            return;
                        }
                        // The throwable's message becomes the toast, and both fields are cleared
                        // so the user enters the password twice again.
                        ToastUtil.getInstance().show(SetPayPasswordActivity.this, throwable.getMessage());
                        loadLayout.hideAll();
                        resetInputs();
                    }
                });

        // Kept in the composite so onDestroy can remove and dispose it.
        disposables.add(requestDisposable);
    }

    private void initViews() {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setRightVisible(true);

        titleLayout.setTitleText("设置支付密码");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
        keyboardGrid = (GridView) ThreadUtil.findView(activity, R.id.gv_keyboard);
        setPwdInput = (PasswordTextView) ThreadUtil.findView(activity, R.id.tv_set_pay_pwd);
        confirmPwdInput = (PasswordTextView) ThreadUtil.findView(activity, R.id.tv_confirm_pay_pwd);

        setPwdLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_set_pwd_layout);
        confirmPwdLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_confirm_pwd_layout);
        passwordScroll = (HorizontalScrollView) ThreadUtil.findView(activity, R.id.sl_password);

        // Each half gets the full screen width, so the scroll view shows one half at a time and
        // the scroll offsets used in bindListeners and resetInputs line up with the halves.
        int screenWidth = ThreadUtil.getScreenWidth((Context) activity);
        //根据屏幕宽度，设置左右layout的宽度
        LinearLayout.LayoutParams setPwdlayoutParams = (LinearLayout.LayoutParams) setPwdLayout.getLayoutParams();
        setPwdlayoutParams.width = screenWidth;
        setPwdLayout.setLayoutParams(setPwdlayoutParams);
        LinearLayout.LayoutParams confirmPwdlayoutParams = (LinearLayout.LayoutParams) confirmPwdLayout.getLayoutParams();
        confirmPwdlayoutParams.width = screenWidth;
        confirmPwdLayout.setLayoutParams(confirmPwdlayoutParams);

        initKeyboard();
    }

    private void initKeyboard() {
        List<KeyboardData> keyboardDatas = new ArrayList<>();
        for (KeyboardConstants key : KeyboardConstants.values()) {
            // Creates one KeyboardData per KeyboardConstants value in enum order, so grid
            // positions follow that order.
            keyboardDatas.add(new KeyboardData(key.type, key.label, key.value, key.iconRes));
        }
        keyboardAdapter = new KeyboardAdapter(appContext, keyboardDatas);
        keyboardGrid.setAdapter(keyboardAdapter);
        keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's view type is used as an index into KeyboardType.values(), so both
                // must list their types in the same order.
                KeyboardAdapter.KeyboardType keyboardType = KeyboardAdapter.KeyboardType.values()[keyboardAdapter.getItemViewType(position)];
                KeyboardData data = (KeyboardData) keyboardAdapter.getItem(position);

                PasswordTextView focusTextView;
                // Keys go to the first field while it is shorter than its password length. With a
                // length of 6, for example, the sixth tap fills it, and every tap after that,
                // Delete included, goes to the confirm field.
                if (setPwdInput.getText().length() < setPwdInput.getPasswordNum()) {
                    focusTextView = setPwdInput;

                } else {
                    //修改第二次输入框
                    focusTextView = confirmPwdInput;
                }

                switch (keyboardType) {
                    case NUMBER:
                        // Appends the key's display name to the focused field's current text.
                        focusTextView.setText(StringUtils.getText(focusTextView)
                                + data.getDisplayName());
                        break;
                    case DELETE:
                        // Removes the last character; a field with one or zero characters is
                        // simply set empty.
                        if (focusTextView.getText().length() > 1) {
                            focusTextView.setText(StringUtils.getText(focusTextView)
                                    .substring(0, StringUtils.getText(focusTextView).length() - 1));
                        } else {
                            focusTextView.setText("");
                        }

                        break;
                    // Any other key type changes nothing.
                    default:
                        break;
                }

            }
        });
    }
}
