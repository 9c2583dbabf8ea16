/*
 * Lets the user write a comment on one house and publish it. init reads the house id from the
 * intent and sets up the title bar: back closes the screen, and publish hides the keyboard and
 * calls addHouseComment. It also logs a page-view event. addHouseComment posts the text with the
 * user id, city code, fixed type and fixed title through the encrypted house service. A reply
 * closes the screen; an error shows a toast and removes the loading state so the user can try
 * again. Each request is held in compositeDisposable, which onDestroy clears so no callback
 * reaches a destroyed screen.
 */
package com.ralsanex.platform.mine.houbuild;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.apiservice.HouseRequest;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.util.ResourceUtils;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.BaseEvent;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.util.ToastUtils;

import cn.dreamtobe.kpswitch.util.KeyboardUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WriteHouseComActivity extends BaseActivity {
    @BindView(R.id.write_house_commit_ed)
    EditText writeHouseCommitEd;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;



    private String content;
    private String title;
    private String type;
    private Disposable disposable;




    /**
     * Created in init before any publish click can happen, because addHouseComment adds to it
     * without a null check.
     */
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    public static final String UNIQUE_ID = "unique_id";
    public static final String CITY = "city";

    /**
     * Default house id. initIntentData overwrites it with the UNIQUE_ID extra whenever an intent
     * exists, and getStringExtra yields null when that extra is missing.
     */
    private String unique_id = "160095";

    /**
     * Reads the edit box bound by ButterKnife in onCreate, so it must run only after binding; it
     * is reached only from the publish click.
     */
    private void addHouseComment() {
        content = writeHouseCommitEd.getText().toString();

        // The loading overlay stays up on success because the screen then finishes; only the error
        // path hides it.
        loadLayout.showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("uid", LoginManager.getInstance().getUid());
        params.put("unique_id", unique_id);
        params.put("content", content);
        params.put("type","1");
        params.put("city", LocationConfig.currentCityCode);
        params.put("title","标题");

        // The response passes through handleResult and then the scheduler transformer before
        // subscribe, and the disposable is kept so the request can be cancelled along with the
        // screen.
        disposable = NetworkManager.getInstance().createEncryptedService(HouseRequest.class)
                .getHouseCommentAdd(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(model -> {
                    // A reply may arrive after the user has left; returning early avoids a toast
                    // and a second finish on a closing screen.
                    if (isFinishing()) {
                        return;
                    }
                    // The screen closes once the reply arrives; a toast is shown only when the
                    // reply has a non-empty message.
                    if (null != model && model.getData() != null && !TextUtils.isEmpty(model.getData().getMsg())) {
                        ToastUtils.getInstance().showText(WriteHouseComActivity.this, model.getData().getMsg());
                    }
                    finish();
                }, e -> {
                    // Same guard as the success path: no toast or view change once the screen is
                    // closing.
                    if (isFinishing()) {
                        return;
                    }
                    ToastUtils.getInstance().showText(WriteHouseComActivity.this, e.getMessage());
                    // Clearing the loading state makes the edit box usable again, so publish can
                    // be pressed to retry.
                    loadLayout.hideAll();
                });
        compositeDisposable.add(disposable);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Runs first so unique_id is set before any publish click.
        initIntentData();
        compositeDisposable = new io.reactivex.disposables.CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setRightVisible(true);
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                finish();
            }
        });
        titleLayout.setSubtitle("写点评");
        titleLayout.setCenterText("发表");
        titleLayout.setCenterTextColor(getResources().getColor(R.color.COLOR_FC4902));
        // Publish hides the keyboard first and then starts the request; each tap sends a new
        // request.
        titleLayout.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                KeyboardUtil.hideKeyboard(v);
                addHouseComment();
            }
        });

        // Logs one page-view event per init, with the event's expand map turned into JSON as its
        // extra payload.
        EventTracker.INSTANCE.trackEvent(new BaseEvent(WriteHouseComActivity.class) {
            @Override
            public String getExpandJson() {
                return ResourceUtils.mapToJson(getExpandMap());
            }

            @Override
            public String getEventName() {
                return "reviewview";
            }
        });
    }

    private void initIntentData() {
        if (getIntent() == null) {
            return;
        }
        unique_id = getIntent().getStringExtra(UNIQUE_ID);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.write_house_commit;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            // clear disposes every pending request so its callbacks never run on a destroyed
            // screen, while the container itself stays usable.
            compositeDisposable.clear();
        }
    }
}
