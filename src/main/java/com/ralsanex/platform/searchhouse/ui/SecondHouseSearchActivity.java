/*
 * Live search screen for second-hand housing. Each edit in the search field calls searchHouses,
 * which requests matching listings for AppConfig2.cityCode using the current text and puts the
 * reply into the list. Tapping a row opens WebViewActivity on that row's detail URL. The single
 * searchDisposable is tracked inside compositeDisposable, so a newer query or an emptied field
 * cancels the request still in flight, and onDestroy cancels whatever remains.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.MapApiRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.searchhouse.adapter.SecondHouseSearchAdapter;
import com.ralsanex.platform.searchhouse.bean.MapSecondHouseSearch;
import com.ralsanex.platform.searchhouse.bean.SecondHouseSearchData;
import com.ralsanex.platform.util.KeyboardUtil;
import com.ralsanex.platform.lib.util.StringUtils;
import com.platform.lib.util.ThreadUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class SecondHouseSearchActivity extends BaseActivity {

    private Activity         activity;
    private Context          context;
    private ListView         listView;
    private TextView         cancelView;
    private EditText         searchEdit;
    private CompositeDisposable compositeDisposable;
    private Disposable searchDisposable;
    private SecondHouseSearchAdapter adapter;

    @Override protected int getRootLayoutId() {
        return R.layout.activity_second_house_search;
    }

    /**
     * activity and context are assigned before super.onCreate, so they are already set by the time
     * anything reached from the base class's creation runs; bindViews depends on both.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        context = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override protected BasePresenter initPresenter() {
        return null;
    }

    @Override protected void init(Bundle savedInstanceState) {
        setupViews();
    }

    /**
     * Views must be bound before listeners reference them; the disposable container is only needed
     * once text changes, which cannot happen during this call.
     */
    protected void setupViews() {
        bindViews();
        setListeners();
        initDisposables();
    }

    private void initDisposables() {
        compositeDisposable = new CompositeDisposable();
    }


    private void setListeners() {

        // Hides the keyboard first, then finishes 300 ms later.
        cancelView.setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(this, searchEdit);
            ThreadUtil.postDelayed(() -> {
                finish();
            }, 300);

        });

        searchEdit.addTextChangedListener(new TextWatcher() {
            // Last text handled; the guard below skips callbacks whose content equals it, so an
            // unchanged string never triggers a second request.
            private String curStr;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equals(curStr))
                    return;

                curStr = s.toString();
                // Emptying the field removes the pending request, and CompositeDisposable.remove
                // also disposes it, so a late reply cannot refill the list that is cleared just
                // below.
                if (StringUtils.isEmpty(curStr)) {
                    if (searchDisposable != null) {
                        compositeDisposable.remove(searchDisposable);
                    }
                    ThreadUtil.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setList(null);
                        }
                    });
                    return;
                }

                searchHouses();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        listView.setOnItemClickListener((parent, view, position, id) -> {
            SecondHouseSearchData data = (SecondHouseSearchData) parent.getAdapter().getItem(position);
            // The row's sinaid_detail value is passed to the web view under the "url" extra.
            startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", data.sinaid_detail));
        });
    }

    protected void bindViews() {
        listView = ThreadUtil.findView(activity, R.id.lv_second_house_list);
        cancelView = ThreadUtil.findView(activity, R.id.tv_cancel);
        searchEdit = ThreadUtil.findView(activity, R.id.et_search_house);

        // The adapter starts with a null list, so the list is empty until the first reply arrives.
        adapter = new SecondHouseSearchAdapter(context, null);
        listView.setAdapter(adapter);
        // After 300 ms, the keyboard is opened and focus is moved into the search field.
        ThreadUtil.postDelayed(() -> {
            KeyboardUtil.showKeyboard(this, searchEdit);
            searchEdit.requestFocus();
            searchEdit.requestFocusFromTouch();
        }, 300);

    }


    /**
     * Each call disposes the previous subscription before adding a new one, so only the reply
     * for the latest text reaches the list.
     */
    private void searchHouses() {
        if (searchDisposable != null) {
            compositeDisposable.remove(searchDisposable);
        }

        // The query text is read here, at request time, so it is always the field's latest
        // content.
        searchDisposable = ApiClient.getInstance().create(MapApiRequest.class)
                .getSecondhandHouseSearchLists(AppConfig2.cityCode, searchEdit.getText().toString())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<MapSecondHouseSearch>) mapSecondHouseSearch -> {
                    // Once the activity is finishing, replies are dropped rather than written into
                    // a list that is being torn down.
                    if (isFinishing()){
                        return;
                    }

                    adapter.setList(mapSecondHouseSearch.entry);
                }, throwable -> {
                    if (isFinishing()){
                        return;
                    }
                    // On failure the list is cleared, and a toast appears only when the error
                    // carries a message.
                    adapter.setList(null);
                    if (throwable.getMessage() != null) {
                        Toast.makeText(context, throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
        compositeDisposable.add(searchDisposable);
    }


    @Override protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // Disposing the container cancels the tracked search request, so no callback reaches
            // the adapter after destruction.
            compositeDisposable.dispose();
        }
    }

}
