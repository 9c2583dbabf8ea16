/*
 * Shows a one-time summary of the current user's work, fan and index figures, fetched when the
 * screen starts, and links three images to detail screens. Base-class startup reaches init, which
 * looks up the views in initTitle, wires clicks and then calls requestData. A reply reaches
 * showData only if the screen is still open and the payload is non-null. Errors leave the layout's
 * default texts in place. The single subscription is kept both in a field and in a composite set
 * so onDestroy can drop it.
 */
package com.ralsanex.platform.authen.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.LJAutherRequest;
import com.ralsanex.platform.authen.bean.PlatformAccountInfo;
import com.ralsanex.platform.authen.bean.WorksAnalysisEntry;
import com.ralsanex.platform.authen.bean.WorksAnalysisInfo;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 数据分析
 */
public class LejuDataAnalysisActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Application context rather than this activity, assigned in onCreate.
     */
    private Context context;
    private Activity activity;
    private ImageView workImage, fanceImage, lejuImage;

    private TextView articleNumText, readNumText, fanceAddedText,
            fanceCancelText, fanceTotalText, lejuIndexText, lejuAddedText, domainRankingText, dateText;
    /**
     * Read from the "account_info" extra in init and only forwarded to the index screen; it stays
     * null when the launching intent has no such extra.
     */
    private PlatformAccountInfo accountInfo;


    /**
     * Created in init; holds the request subscription so onDestroy can remove it.
     */
    private CompositeDisposable disposables;

    private Disposable disposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_data_analysis_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are assigned before super.onCreate, ahead of any base-class setup it
        // performs.
        context = getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        disposables = new CompositeDisposable();
        // The cast expects the extra, if present, to be a PlatformAccountInfo; any other
        // Serializable type would throw ClassCastException here.
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        initTitle();
        bindClicks();

        // The request goes last because showData writes to text views that initTitle must already
        // have looked up.
        requestData();
    }

    private void initTitle() {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        // The right side of the title bar is made visible, but this class sets no listener for it.
        titleLayout.setRightVisible(true);
        titleLayout.setTitleText("数据分析");
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // All images and text views are looked up here, so initTitle must run before bindClicks
        // and showData.
        workImage = (ImageView) findViewById(R.id.work_img);
        fanceImage = (ImageView) findViewById(R.id.fance_img);
        lejuImage = (ImageView) findViewById(R.id.leju_img);


        articleNumText = (TextView) findViewById(R.id.work_article_num);
        readNumText = (TextView) findViewById(R.id.work_read_num);
        fanceAddedText = (TextView) findViewById(R.id.fance_added_num);
        fanceCancelText = (TextView) findViewById(R.id.fance_cancel_attention_num);
        fanceTotalText = (TextView) findViewById(R.id.fance_total_num);
        lejuIndexText = (TextView) findViewById(R.id.leju_index_num);
        lejuAddedText = (TextView) findViewById(R.id.leju_added_num);
        dateText = (TextView) findViewById(R.id.leju_date);
        domainRankingText = (TextView) findViewById(R.id.domain_ranking_num);


    }

    protected void requestData() {
        // Fetches the summary for the logged-in uid with a second argument of "0"; the result and
        // thread transformers are applied before either callback runs.
        disposable = ApiClient.getInstance()
                .create(LJAutherRequest.class)
                .lejuDataAnalysis(UserManager.getInstance().getUid(), "0")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<WorksAnalysisEntry>) entry -> {
                    // Skips view updates when the reply arrives after the user has closed the
                    // screen.
                    if (isFinishing())
                        return;
                    WorksAnalysisInfo worksInfo = entry.entry;
                    if (worksInfo != null) {
                        showData(worksInfo);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    // Failures are swallowed: nothing is shown, and the texts keep whatever the
                    // layout set.
                    if (isFinishing())
                        return;
                });
        disposables.add(disposable);
    }


    /**
     * Fills each figure from total_data and writes "0" for any null or empty value: an empty rank
     * shows "0", while a rank of "12" shows "12". When total_data is missing, every figure is left
     * untouched.
     */
    public void showData(WorksAnalysisInfo worksInfo) {
        if (worksInfo != null) {
            if (TextUtils.isEmpty(worksInfo.date)) {
                dateText.setText("");
                // INVISIBLE rather than GONE keeps the date's space, so the surrounding row does
                // not shift.
                dateText.setVisibility(View.INVISIBLE);
            } else {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText("(截止" + worksInfo.date + ")");
            }
            WorksAnalysisInfo.WorksAnalysisInfoBean total_data = worksInfo.total_data;
            if (total_data != null) {
                if (TextUtils.isEmpty(total_data.article_count)) {
                    articleNumText.setText("0");
                } else {
                    articleNumText.setText(total_data.article_count);
                }

                if (TextUtils.isEmpty(total_data.article_read_num)) {
                    readNumText.setText("0");
                } else {
                    readNumText.setText(total_data.article_read_num);
                }

                if (TextUtils.isEmpty(total_data.new_fensi)) {
                    fanceAddedText.setText("0");
                } else {
                    fanceAddedText.setText(total_data.new_fensi);
                }

                if (TextUtils.isEmpty(total_data.quxiao_guanzhu)) {
                    fanceCancelText.setText("0");
                } else {
                    fanceCancelText.setText(total_data.quxiao_guanzhu);
                }


                if (TextUtils.isEmpty(total_data.current_fensi)) {
                    fanceTotalText.setText("0");
                } else {
                    fanceTotalText.setText(total_data.current_fensi);
                }

                if (TextUtils.isEmpty(total_data.score)) {
                    lejuIndexText.setText("0");
                } else {
                    lejuIndexText.setText(total_data.score);
                }

                if (TextUtils.isEmpty(total_data.score_up)) {
                    lejuAddedText.setText("0");
                } else {
                    lejuAddedText.setText(total_data.score_up);
                }


                if (TextUtils.isEmpty(total_data.rank)) {
                    domainRankingText.setText("0");
                } else {
                    domainRankingText.setText(total_data.rank);
                }
            }
        }
    }

    private void bindClicks() {
        // Needs the image fields set in initTitle; calling this first would throw
        // NullPointerException.
        workImage.setOnClickListener(this);
        fanceImage.setOnClickListener(this);
        lejuImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._back:
                this.finish();
                break;
            case R.id.work_img:
                startActivity(new Intent(this, LejuWorksAnalysisActivity.class));
                break;
            case R.id.fance_img:
                startActivity(new Intent(this, LejuFanceAnalysisActivity.class));
                break;
            case R.id.leju_img:
                // Only the index screen receives the account info; the other two screens start
                // with no extras.
                Intent intent = new Intent(this, LejuNumAnalysisActivity.class);
                intent.putExtra("account_info", accountInfo);
                startActivity(intent);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing from a CompositeDisposable also disposes the subscription, so a pending reply
        // no longer reaches this finished screen; only the latest request is tracked.
        if (disposables != null && disposable != null) {
            disposables.remove(disposable);
        }
    }
}
