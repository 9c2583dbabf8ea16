/*
 * Shows a summary of the account's statistics: works, fans, index and rankings, with a date stamp.
 * init reads the PlatformAccountInfo extra, finds the views, wires the three image buttons and
 * requests the data. The request sends the current user's uid with type "0" and shows a loading
 * dialog. On success it parses the entry string with Gson and fills the text views through
 * showAnalysisInfo. The images open three detail screens, and only the index screen receives the
 * account info.
 */
package com.ralsanex.platform.authentication.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.bean.PlatformAccountInfo;
import com.ralsanex.platform.authentication.bean.WorksAnalysisInfo;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.mine.bean.UserBean;

import org.json.JSONObject;

/**
 * 数据分析页
 */

public class LejuDataAnalysisActivity extends BaseActivity implements View.OnClickListener {
    private Context appContext;
    private Activity activity;
    /**
     * Read from the "account_info" extra in init and only forwarded to LejuNumAnalysisActivity;
     * this screen's own request does not use it.
     */
    private PlatformAccountInfo accountInfo;
    //图片详情
    private ImageView worksImage;
    private ImageView fanceImage;
    private ImageView lejuImage;

    //文章数
    private TextView workArticleNum;
    //阅读数
    private TextView workReadNum;
    //新增粉丝
    private TextView fanceAddedNum;
    //取消关注
    private TextView fanceCancelAttentionNum;
    //累计粉丝
    private TextView fanceTotalNum;
    //平台指数
    private TextView lejuIndexNum;
    //全站排名
    private TextView lejuAddedNum;
    //统计时间
    private TextView lejuDate;
    //同域名综合排名的值
    private TextView domainRankingNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate because onCreateView inflates with appContext.
        this.appContext = this.getApplicationContext();
        this.activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View onCreateView() {
        View view = LayoutInflater.from(appContext).inflate(R.layout.activity_data_analysis_activity, null);
        return view;
    }

    @Override
    protected void init() {
        // A missing extra leaves this null, and it is then forwarded as null.
        accountInfo = (PlatformAccountInfo) getIntent().getSerializableExtra("account_info");
        initView();
        setClickListeners();
        // Loading runs after initView because showAnalysisInfo writes into the views found there.
        loadAnalysisData();
    }

    private void setClickListeners() {
        worksImage.setOnClickListener(this);
        fanceImage.setOnClickListener(this);
        lejuImage.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        setTitleMsg("数据分析");
        worksImage = (ImageView) findViewById(R.id.work_img);
        fanceImage = (ImageView) findViewById(R.id.fance_img);
        lejuImage = (ImageView) findViewById(R.id.leju_img);

        workArticleNum = (TextView) findViewById(R.id.work_article_num);
        workReadNum = (TextView) findViewById(R.id.work_read_num);
        fanceAddedNum = (TextView) findViewById(R.id.fance_added_num);
        fanceCancelAttentionNum = (TextView) findViewById(R.id.fance_cancel_attention_num);
        fanceTotalNum = (TextView) findViewById(R.id.fance_total_num);
        lejuIndexNum = (TextView) findViewById(R.id.leju_index_num);
        lejuAddedNum = (TextView) findViewById(R.id.leju_added_num);
        lejuDate = (TextView) findViewById(R.id.leju_date);
        domainRankingNum = (TextView) findViewById(R.id.domain_ranking_num);
    }

    @Override
    protected String getUMengTagName() {
        return "数据分析页";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id._back:
                finish();
                break;
            //作品详情
            case R.id.work_img:
                startActivity(new Intent(this, LejuWorksAnalysisActivity.class));
                break;
            //粉丝详情
            case R.id.fance_img:
                startActivity(new Intent(this, LejuFanceAnalysisActivity.class));
                break;
            //原创指数
            case R.id.leju_img:
                // Only this screen gets the account info; the works and fans screens are started
                // without extras.
                Intent leju_intent = new Intent(this, LejuNumAnalysisActivity.class);
                leju_intent.putExtra("account_info", accountInfo);
                startActivity(leju_intent);
                break;
        }
    }

    protected void loadAnalysisData() {
        // The loading dialog is closed in onSuccess and onFailure, not in onComplete, which does
        // nothing here.
        HttpRequest request = new HttpRequest(getApplicationContext(), new HttpCallback() {

            @Override
            public void onComplete() {}

            @Override
            public boolean onFailure(String msg, String errorCode) {
                closeLoadDialog();
                return true;
            }

            @Override
            public void onSuccess(JSONObject json) {
                closeLoadDialog();
                // A null response, a missing "entry" key or malformed JSON is printed and
                // swallowed, leaving the views with their layout values.
                if (json != null) {
                    try {
                        String entry = json.getString("entry");
                        Gson gson = new Gson();
                        WorksAnalysisInfo worksAnalysis = gson.fromJson(entry, WorksAnalysisInfo.class);
                        if (worksAnalysis != null) {
                            showAnalysisInfo(worksAnalysis);
                        }
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        request.addParam("uid", UserBean.getInstance().getUid());
        request.addParam("type", "0");

        // The dialog is shown before execute, so it is already up when a callback closes it.
        showLoadDialog(null, 0);
        request.execute("lejuaccount/account_analysis.json");
    }

    /**
     * 加载成功后展示数据
     */
    public void showAnalysisInfo(WorksAnalysisInfo worksAnalysis) {
        if (worksAnalysis == null) {
            return;
        }
        // An empty date hides the label with INVISIBLE, which keeps its space in the layout;
        // otherwise a date d is shown as (截止d).
        if (TextUtils.isEmpty(worksAnalysis.date)) {
            lejuDate.setText("");
            lejuDate.setVisibility(View.INVISIBLE);
        } else {
            lejuDate.setVisibility(View.VISIBLE);
            lejuDate.setText("(截止" + worksAnalysis.date + ")");
        }

        WorksAnalysisInfo.WorksAnalysisInfoBean total_data = worksAnalysis.total_data;
        // Without total_data the method stops after the date, leaving every number unchanged.
        if (total_data == null) {
            return;
        }

        // Each counter shows "0" when its field is null or empty and the raw string otherwise; for
        // example, a null article_count gives "0", and "12" gives "12", with no formatting.
        if (TextUtils.isEmpty(total_data.article_count)) {
            workArticleNum.setText("0");
        } else {
            workArticleNum.setText(total_data.article_count);
        }

        if (TextUtils.isEmpty(total_data.article_read_num)) {
            workReadNum.setText("0");
        } else {
            workReadNum.setText(total_data.article_read_num);
        }
        if (TextUtils.isEmpty(total_data.new_fensi)) {
            fanceAddedNum.setText("0");
        } else {
            fanceAddedNum.setText(total_data.new_fensi);
        }
        if (TextUtils.isEmpty(total_data.quxiao_guanzhu)) {
            fanceCancelAttentionNum.setText("0");
        } else {
            fanceCancelAttentionNum.setText(total_data.quxiao_guanzhu);
        }
        if (TextUtils.isEmpty(total_data.current_fensi)) {
            fanceTotalNum.setText("0");
        } else {
            fanceTotalNum.setText(total_data.current_fensi);
        }
        if (TextUtils.isEmpty(total_data.score)) {
            lejuIndexNum.setText("0");
        } else {
            lejuIndexNum.setText(total_data.score);
        }

        // rank goes to lejuAddedNum, the site-wide ranking view, and score_up goes to
        // domainRankingNum, the same-domain ranking view.
        if (TextUtils.isEmpty(total_data.rank)) {
            lejuAddedNum.setText("0");
        } else {
            lejuAddedNum.setText(total_data.rank);
        }
        if (TextUtils.isEmpty(total_data.score_up)) {
            domainRankingNum.setText("0");
        } else {
            domainRankingNum.setText(total_data.score_up);
        }
    }
}
