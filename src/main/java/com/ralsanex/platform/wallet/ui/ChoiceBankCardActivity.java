/*
 * Lists the user's bank cards and closes with the tapped card as its result. The adapter starts
 * with no data. init requests the card list for the current user's mobile and uid, unwraps the
 * response through ResponseTransformer and switches threads through SchedulerProvider. It then
 * fills the adapter on success or shows a toast on failure. The subscription is held in a
 * CompositeDisposable that onDestroy clears.
 */
package com.ralsanex.platform.wallet.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.WallRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.wallet.adapter.BankCardAdapter;
import com.ralsanex.platform.mine.wallet.bean.BankCardDataEntry;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.util.ToastUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The withdrawal screen's card switch (opened for a result with the current card under
 * "request_data"): the user's bound cards; the one tapped goes back under "result_data".
 */
public class ChoiceBankCardActivity extends BaseActivity {

    private BankCardAdapter adapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_choice_bank_card;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter; the screen makes its one request itself.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        getTitleLayout().setLeftVisible(true);
        getTitleLayout().setTitleText("选择银行卡");
        getTitleLayout().setLeftClickListener(v -> finish());
        ListView listView = findViewById(R.id.lv_bank_card);
        adapter = new BankCardAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Returns the adapter's item at the tapped position with RESULT_OK. Leaving through
            // the title's left button finishes without setting a result.
            setResult(Activity.RESULT_OK, new Intent().putExtra("result_data", adapter.getItem(position)));
            finish();
        });
        disposables.add(ApiClient.getInstance().create(WallRequest.class)
                .wallBankList(UserManager.getInstance().getMobile(), UserManager.getInstance().getUid())
                .compose(ResponseTransformer.<BankCardDataEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<BankCardDataEntry>applySchedulers())
                .subscribe((Consumer<BankCardDataEntry>) entry -> {
                    // Skips the update when the screen is already closing or the response body is
                    // null.
                    if (!isFinishing() && entry != null) {
                        adapter.setData(entry.entry);
                    }
                }, (Consumer<Throwable>) error -> {
                    Log.e("ChoiceBankCardActivity", "wallBankList failed", error);
                    if (!isFinishing()) {
                        // The failure is logged in every case, but the toast is shown only while
                        // the screen is still open.
                        ToastUtil.getInstance().show(this, "获取银行卡列表失败");
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the pending list request so its callbacks no longer reach this finished screen.
        disposables.clear();
    }
}
