/*
 * Runs a three-step pay-password change: the old password, the new password and its confirmation
 * are typed on three screen-wide pages inside a horizontal scroll view, using an on-screen number
 * grid. Each key press goes to the first field that is not yet full, and completing the old or new
 * field scrolls to the next page. When the confirmation completes and matches the new password,
 * all three values are posted with the user's mobile and uid, and a success prompt closes the
 * screen when dismissed. Requests are collected in a composite disposable that is cleared in
 * onDestroy.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付密码界面
 */

public class ModifyPayPwdActivity extends BaseActivity {

	/**
	 * Application context, used for toasts and the keyboard adapter; activity holds this same
	 * instance for use inside anonymous callbacks.
	 */
	private Context appContext;
	private Activity activity;
	private LinearLayout oldPwdLayout, setPwdLayout, confirmPwdLayout;
	private HorizontalScrollView scrollView;
	private LoadLayout loadLayout;
	private GridView keyboardGrid;
	private PasswordTextView oldPwdView, pwdInputView, confirmPwdView;
	private KeyboardAdapter keyboardAdapter;

	/**
	 * Collects every request started here so onDestroy can dispose them together.
	 */
	private CompositeDisposable disposables;
	private Disposable submitDisposable;

	@Override
	protected BasePresenter initPresenter() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Assigned before super.onCreate so both fields are already set if the base class calls
		// init or other hooks during its own creation.
		appContext = getApplicationContext();
		activity = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		disposables = new CompositeDisposable();
		initViews();
		bindInputListeners();
	}

	private void bindInputListeners() {
		oldPwdView.setPassInputCompleteListener(new PasswordTextView.PasswordInputListener() {
			@Override
			public void onInputComplete(String text) {
				// Each page is exactly one screen wide (set in initViews), so an offset of one
				// screen width shows the second page, the new-password field.
				scrollView.smoothScrollTo(ThreadUtil.getScreenWidth(activity), 0);
			}
		});

		pwdInputView.setPassInputCompleteListener(new PasswordTextView.PasswordInputListener() {
			@Override
			public void onInputComplete(String text) {
				// Two screen widths lands on the third page, the confirmation field.
				scrollView.smoothScrollTo(ThreadUtil.getScreenWidth(activity) * 2, 0);
			}
		});

		//密码输入完毕回调函数
		confirmPwdView.setPassInputCompleteListener(new PasswordTextView.PasswordInputListener() {
			@Override
			public void onInputComplete(String passwordStr) {
				//判断两次输入是否相同
				if (!StringUtils.getText(pwdInputView).equals(StringUtils.getText(confirmPwdView))) {
					ToastUtil.getInstance().show(appContext, getString(R.string.please_reenter_password));
					// On a mismatch all three fields are emptied, the old password included, and
					// the view jumps back to the first page, so the whole sequence starts over.
					clearInputs();
					return;
				}
				// Only a matching pair reaches the request, though both the new and repeated
				// values are still sent to the server.
				submitPayPwd();
			}
		});

		scrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Consuming every touch stops the user from swiping between pages; only the input
				// listeners and clearInputs move the scroll position.
				return true;
			}
		});
	}

	private void clearInputs() {
		// scrollTo jumps straight to the first page, unlike the animated smoothScrollTo used when
		// moving forward.
		scrollView.scrollTo(0, 0);
		oldPwdView.setText("");
		pwdInputView.setText("");
		confirmPwdView.setText("");
	}

	private void submitPayPwd() {
		// The loading view stays up until one of the two callbacks hides it.
		loadLayout.showLoading();
		Map<String, String> params = new HashMap<>();
		params.put("mobile", UserManager.getInstance().getMobile());
		params.put("uid", UserManager.getInstance().getUid());
		params.put("old_pay_pwd", StringUtils.getText(oldPwdView));
		params.put("pay_pwd", StringUtils.getText(pwdInputView));
		params.put("re_pay_pwd", StringUtils.getText(confirmPwdView));
		submitDisposable = ApiClient.getInstance()
				.create(WallRequest.class)
				.wallUpdatePwd(params)
				.compose(ResponseTransformer.handleResult())
				.compose(SchedulerProvider.getInstance()
						.applySchedulers())
				.subscribe(new Consumer<WallBeanEntry>() {
					@Override
					public void accept(WallBeanEntry wallBeanEntry) throws Exception {
						// Skips UI work once the activity is closing, since its views may no
						// longer be usable.
						if (isFinishing()) {
							return;
						}
						loadLayout.hideAll();
						// With no message in the response the screen stays open and no prompt is
						// shown.
						if (wallBeanEntry == null || wallBeanEntry.entry == null) {
							return;
						}
						PromptDialogUtil.showPrompt(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS, wallBeanEntry.entry, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								// The screen closes only after the user dismisses the success
								// prompt.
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
						// The error's own message is shown as the toast text; the three fields
						// keep what was typed.
						ToastUtil.getInstance().show(ModifyPayPwdActivity.this, throwable.getMessage());
						loadLayout.hideAll();
					}
				});
		// Added so onDestroy can dispose the request if no response has arrived yet.
		disposables.add(submitDisposable);
	}

	private void initViews() {
		titleLayout = getTitleLayout();
		titleLayout.setLeftVisible(true);
		titleLayout.setBarVisible(true);

		titleLayout.setLeftClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		titleLayout.setTitleText("修改支付密码");

		loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
		keyboardGrid = (GridView) ThreadUtil.findView(activity, R.id.gv_keyboard);
		oldPwdView = (PasswordTextView) ThreadUtil.findView(activity, R.id.tv_old_pay_pwd);
		pwdInputView = (PasswordTextView) ThreadUtil.findView(activity, R.id.tv_set_pay_pwd);
		confirmPwdView = (PasswordTextView) ThreadUtil.findView(activity, R.id.tv_confirm_pay_pwd);
		oldPwdLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_old_pwd_layout);
		setPwdLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_set_pwd_layout);
		confirmPwdLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.ll_confirm_pwd_layout);
		scrollView = (HorizontalScrollView) ThreadUtil.findView(activity, R.id.sl_password);

		// Gives each of the three pages the screen width, which is what makes the scroll offsets
		// used in bindInputListeners land on page boundaries.
		int itemWidth = ThreadUtil.getScreenWidth(activity);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) oldPwdLayout.getLayoutParams();
		layoutParams.width = itemWidth;
		oldPwdLayout.setLayoutParams(layoutParams);

		LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) setPwdLayout.getLayoutParams();
		layoutParams1.width = itemWidth;
		setPwdLayout.setLayoutParams(layoutParams1);

		LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) confirmPwdLayout.getLayoutParams();
		layoutParams2.width = itemWidth;
		confirmPwdLayout.setLayoutParams(layoutParams2);

		setupKeyboard();
	}

	private void setupKeyboard() {
		List<KeyboardData> keyboardDatas = new ArrayList<>();
		// One key per KeyboardConstants value, in declaration order, which fixes the order of keys
		// in the grid.
		for (KeyboardConstants keyboardKey : KeyboardConstants.values()) {
			keyboardDatas.add(new KeyboardData(keyboardKey.type, keyboardKey.label, keyboardKey.value, keyboardKey.iconRes));
		}
		keyboardAdapter = new KeyboardAdapter(appContext, keyboardDatas);
		keyboardGrid.setAdapter(keyboardAdapter);

		keyboardGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Relies on the adapter's view type for a position being the ordinal of a
				// KeyboardType constant.
				KeyboardAdapter.KeyboardType keyboardType = KeyboardAdapter.KeyboardType.values()[keyboardAdapter.getItemViewType(position)];
				KeyboardData keyboardData = (KeyboardData) keyboardAdapter.getItem(position);
				PasswordTextView targetPasswordView;
				// Targets the first field shorter than its passwordNum. With 6-digit fields, old
				// holding 6 and new holding 2, a key goes to the new field. A full field is never
				// chosen again, so a delete acts on the next field rather than a completed one.
				if (oldPwdView.getText()
						.length() < oldPwdView.getPasswordNum()) {
					targetPasswordView = oldPwdView;
				} else if (pwdInputView.getText()
						.length() < pwdInputView.getPasswordNum()) {
					targetPasswordView = pwdInputView;
				} else {
					targetPasswordView = confirmPwdView;
				}

				switch (keyboardType) {
				case NUMBER:
					// The key's display name is appended as the typed digit.
					targetPasswordView.setText(StringUtils.getText(targetPasswordView) + keyboardData.getDisplayName());
					break;
				case DELETE:
					// Text of length 0 or 1 becomes empty; longer text loses its last character,
					// e.g. 1234 becomes 123.
					if (targetPasswordView.getText()
							.length() > 1) {
						targetPasswordView.setText(StringUtils.getText(targetPasswordView)
								.substring(0, StringUtils.getText(targetPasswordView)
										.length() - 1));
					} else {
						targetPasswordView.setText("");
					}
					break;
				// Key types other than NUMBER and DELETE are ignored.
				default:
					break;
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Disposes pending requests so their callbacks cannot run after the activity is destroyed.
		if (this.disposables != null) {
			this.disposables.clear();
		}
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_modify_pay_pwd;
	}
}
