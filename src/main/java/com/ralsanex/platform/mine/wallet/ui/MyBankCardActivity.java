/*
 * Shows the user's bound bank cards, or a prompt to complete real-name verification when the flag
 * passed in the starting intent is false. Once verified, the cards are fetched from the wallet API
 * and listed with an add-card footer that a data-set observer removes when the adapter holds three
 * or more cards. Tapping a card opens an action sheet whose unbind action asks for the pay
 * password in a dialog, then sends the unbind request and reloads the list once the success prompt
 * is dismissed. Adding a card and verification are started for a result, and a successful result
 * reloads or reveals the list.
 */
package com.ralsanex.platform.mine.wallet.ui;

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
import android.widget.Toast;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.wallet.adapter.BankCardAdapter;
import com.ralsanex.platform.wallet.util.PromptDialogUtil;
import com.ralsanex.platform.mine.wallet.bean.BankCardData;
import com.ralsanex.platform.mine.wallet.bean.BankCardDataEntry;
import com.ralsanex.platform.mine.wallet.bean.WallBeanEntry;
import com.ralsanex.platform.mine.wallet.view.PasswordDialog;
import com.ralsanex.platform.mine.wallet.view.PasswordTextView;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.view.ActionSheetItem;
import com.ralsanex.platform.view.ActionSheetActions;
import com.ralsanex.platform.view.ActionSheetAdapter;
import com.ralsanex.platform.view.ActionSheetBuilder;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的银行卡界面
 */

public class MyBankCardActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request codes that let onActivityResult tell an add-card result from a real-name result.
	 */
	private static final int REQUEST_CODE_ADD_BANK_CARD = 1000;
	private static final int REQUEST_CODE_REAL_NAME = 1001;

	private Context appContext;
	private Activity activity;
	private ListView bankCardList;
	private BankCardAdapter bankCardAdapter;
	private View addCardView, contentLayout;
	private Button realNameAuthButton;
	private LinearLayout noAuthLayout;
	private LoadLayout loadLayout;
	/**
	 * Whether real-name verification is done; decides which layout refreshView shows and whether
	 * cards are loaded.
	 */
	private boolean authenticated;
	/**
	 * Card from the most recent list tap; read when the password dialog completes.
	 */
	private String selectedCardId;
	private ActionSheetBuilder actionDialog;
	private PasswordDialog passwordDialog;
	/**
	 * Kept as a field so onDestroy can unregister this same observer instance.
	 */
	private DataSetObserver adapterObserver;
	private CompositeDisposable disposables;
	private Disposable bankListDisposable;
	private Disposable unbindDisposable;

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
		// Defaults to false, so a missing extra shows the verification prompt rather than the
		// list.
		authenticated = getIntent().getBooleanExtra(WalletActivity.ExtraKeys.USER_AUTH_STATUS, false);
		disposables = new CompositeDisposable();
		initViews();
		bindEvents();
		refreshView();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or failed child screen changes nothing here.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_ADD_BANK_CARD:
			loadBankCards();
			break;
		case REQUEST_CODE_REAL_NAME:
			// A successful verification result sets the flag locally without refetching it, and
			// refreshView then shows the list and loads the cards.
			authenticated = true;
			refreshView();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取银行卡列表
	 */
	private void loadBankCards() {
		// The loading view covers the list until the success handler hides it or the error handler
		// swaps in the error view.
		loadLayout.showLoading();
		bankListDisposable = ApiClient.getInstance()
				.create(WallRequest.class)
				.wallBankList(UserManager.getInstance()
						.getMobile(), UserManager.getInstance()
						.getUid())
				.compose(ResponseTransformer.handleResult())
				.compose(SchedulerProvider.getInstance()
						.applySchedulers())
				.subscribe(new Consumer<BankCardDataEntry>() {
					@Override
					public void accept(BankCardDataEntry entry) throws Exception {
						// Skips UI work once the activity is closing, since its views may no
						// longer be usable.
						if (isFinishing()) {
							return;
						}
						loadLayout.hideAll();
						List<BankCardData> cardList = entry.entry;
						//网络请求成功,检查银行卡列表是否为空
						if (!StringUtils.isEmpty(cardList)) {
							// A non-empty list is copied without its null entries, e.g. [A, null,
							// B] becomes [A, B].
							List<BankCardData> tempList = new ArrayList<>();
							if (cardList == null || cardList.size() <= 0) {
								return;
							}
							for (int i = 0; i < cardList.size(); i++) {
								BankCardData city = cardList.get(i);
								if (city == null) {
									continue;
								}
								tempList.add(city);
							}
							// The footer is restored before the data is set, so the add-card entry
							// is present if it had been removed; the adapter observer can remove
							// it again when three or more cards are reported.
							ensureAddCardFooter();
							bankCardAdapter.setData(tempList);
						} else {
							ensureAddCardFooter();
							// An empty or null result clears the adapter, leaving only the
							// add-card footer.
							bankCardAdapter.setData(null);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (isFinishing()) {
							return;
						}
						// A failed load switches to the error view, whose click listener in
						// bindEvents retries.
						loadLayout.showError();
					}
				});
		disposables.add(bankListDisposable);
	}

	private void refreshView() {
		// Only a verified user triggers a network load; otherwise the list stays hidden.
		if (authenticated) {
			noAuthLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			loadBankCards();
		} else {
			noAuthLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The loading view is hidden on both success and failure. Failure shows a short toast, and the
	 * list reloads only after the success dialog is dismissed.
	 */
	private void unbindBankCard(String cardId, String password) {
		loadLayout.showLoading();
		unbindDisposable = ApiClient.getInstance()
				.create(WallRequest.class)
				.wallUnbindBankCard(UserManager.getInstance()
						.getMobile(), UserManager.getInstance()
						.getUid(), cardId, password)
				.compose(ResponseTransformer.handleResult())
				.compose(SchedulerProvider.getInstance()
						.applySchedulers())
				.subscribe(new Consumer<WallBeanEntry>() {
					@Override
					public void accept(WallBeanEntry beanEntry) throws Exception {
						if (isFinishing()) {
							return;
						}
						loadLayout.hideAll();
						// entry carries the server's message text.
						String message = beanEntry.entry;
						// With no message, no prompt appears and the list is not reloaded.
						if (!StringUtils.isNotEmpty(message)) {
							return;
						}
						PromptDialogUtil.showPrompt(activity, PromptDialogUtil.PromptDialogStyle.COMMON_SUCCESS, message, new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								// The list reloads only after dismissal, so the unbound card
								// disappears then.
								loadBankCards();
							}
						});
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (isFinishing()) {
							return;
						}
						loadLayout.hideAll();
						Toast.makeText(activity, "解绑失败", Toast.LENGTH_SHORT).show();
					}
				});
		disposables.add(unbindDisposable);
	}

	private void bindEvents() {
		bankCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// 点击时记录卡号, 因为操作弹窗只创建一次
				selectedCardId = ((BankCardData) bankCardAdapter.getItem(position))
						.getCardId();
				// The items list is rebuilt on every tap but used only the first time, when
				// actionDialog is created; its callback just shows the password dialog and carries
				// no card, so the card must come from selectedCardId.
				List<ActionSheetItem> items = new ArrayList<>();
				items.add(new ActionSheetItem(getString(R.string.unbind_bank_card), new ActionSheetActions.ActionCallback() {
					@Override
					public void action() {
						passwordDialog.show();
					}
				}));
				if (actionDialog == null) {
					actionDialog = new ActionSheetBuilder.Builder(activity).setAdapter(new ActionSheetAdapter<>(getApplicationContext(), items))
							.create();
				}
				actionDialog.show();
			}
		});
		addCardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A RESULT_OK reply under REQUEST_CODE_ADD_BANK_CARD makes onActivityResult reload
				// the list.
				startActivityForResult(new Intent(activity, AddBankCardActivity.class), REQUEST_CODE_ADD_BANK_CARD);
			}
		});
		loadLayout.setErrorClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows loading at once and waits 300 ms before reloading.
				loadLayout.showLoading();
				ThreadUtil.runDelayed(new Runnable() {
					@Override
					public void run() {
						loadBankCards();
					}
				}, 300);
			}
		});
		passwordDialog.setOnInputCompleteListener(new PasswordTextView.PasswordInputListener() {
			//密码输入完毕回调函数
			@Override
			public void onInputComplete(String passwordStr) {
				// The entered password goes straight into the unbind request for the remembered
				// card; the dialog is then closed and emptied so the next unbind starts blank.
				unbindBankCard(selectedCardId, passwordStr);
				passwordDialog.dismiss();
				passwordDialog.clearPassword();
			}
		});
		passwordDialog.setOnModifyPwdClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Started without a result, so nothing here reloads when that screen closes.
				startActivity(new Intent(activity, ModifyPayPwdActivity.class));
				passwordDialog.dismiss();
			}
		});
		realNameAuthButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dialogs still showing are dismissed and the adapter observer is detached along with
		// pending requests.
		dismissActionDialog();
		bankCardAdapter.unregisterDataSetObserver(adapterObserver);
		if (passwordDialog != null && passwordDialog.isShowing()) {
			passwordDialog.dismiss();
		}
		if (this.disposables != null) {
			this.disposables.clear();
		}
	}

	private void dismissActionDialog() {
		if (actionDialog != null && actionDialog.isShowing()) {
			actionDialog.dismiss();
		}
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
		titleLayout.setTitleText("我的银行卡");

		noAuthLayout = (LinearLayout) ThreadUtil.findView(activity, R.id.no_auth_layout);
		contentLayout = ThreadUtil.findView(activity, R.id.content_layout);
		bankCardList = (ListView) ThreadUtil.findView(activity, R.id.lv_bank_card);
		loadLayout = (LoadLayout) ThreadUtil.findView(activity, R.id.load_layout);
		// Inflated without a parent so ensureAddCardFooter can attach it as a ListView footer.
		addCardView = LayoutInflater.from(activity)
				.inflate(R.layout.item_add_bank_card, null);
		realNameAuthButton = (Button) ThreadUtil.findView(activity, R.id.btn_to_real_name_auth);

		// Starts with no data; loadBankCards supplies the cards.
		bankCardAdapter = new BankCardAdapter(activity, null);
		adapterObserver = new DataSetObserver() {
			@Override
			public void onChanged() {
				super.onChanged();
				// Three cards is the cutoff: at 3 or more the add-card footer is removed, at 0 to
				// 2 it is restored, so unbinding one of three cards brings it back.
				if (bankCardAdapter.getCount() >= 3) {
					bankCardList.removeFooterView(addCardView);
				} else {
					ensureAddCardFooter();
				}
			}

			@Override
			public void onInvalidated() {
				super.onInvalidated();
			}
		};
		// Registered before the list is attached, so every later data change runs the footer
		// check.
		bankCardAdapter.registerDataSetObserver(adapterObserver);
		bankCardList.setAdapter(bankCardAdapter);

		passwordDialog = new PasswordDialog(activity);
	}

	private void ensureAddCardFooter() {
		// The add-card view is the only footer this screen adds, so a count of zero means it is
		// missing; the check stops it from being added twice.
		if (bankCardList.getFooterViewsCount() == 0) {
			bankCardList.addFooterView(addCardView, null, true);
		}
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		// Only the verification button is handled; other ids do nothing.
		switch (id) {
		case R.id.btn_to_real_name_auth:
			// A RESULT_OK reply under REQUEST_CODE_REAL_NAME marks the user verified and loads the
			// cards.
			startActivityForResult(new Intent(activity, RealNameAuthActivity.class), REQUEST_CODE_REAL_NAME);
			break;
		}
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.activity_my_bank_card;
	}
}
