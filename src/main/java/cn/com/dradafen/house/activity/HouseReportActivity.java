/*
 * Lets the user report a listing. Tapping a fixed list of reasons toggles each one, and a text box
 * shows its length against 80. The commit button joins the chosen reasons with commas and posts
 * them with the house id and description. listSelect follows each bean's selected flag in tap
 * order, and builder is rebuilt on every commit before postReport reads it. Success returns
 * RESULT_OK and closes the screen; failure shows the returned message.
 */
package cn.com.dradafen.house.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.house.adapter.HouseReportAdapter;
import cn.com.dradafen.house.bean.ReportBean;
import cn.com.dradafen.utils.AndroidBug5497Workaround;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RecycleViewDivider;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public class HouseReportActivity extends TitleActivity implements View.OnClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_desc)
    TextView etDesc;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.tv_text_count)
    TextView tvTextCount;
    private String houseId;
    private final List<ReportBean> listSelect = new ArrayList<>();
    /**
     * Shared by the commit handler and postReport; it holds the joined reasons for the current
     * submit.
     */
    private final StringBuilder builder = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidBug5497Workaround.assistActivity(this, Utils.dp2px(this, 25));
        addView(R.layout.esf_activity_house_report);
        // Binding comes after addView so the annotated views already exist in the window.
        ButterKnife.bind(this);
        houseId = getIntent().getStringExtra("houseId");
        setTitle("举报房源");
        initView();
    }

    private void initView() {
        List<ReportBean> list = new ArrayList<>();
        list.add(new ReportBean("该房源不存在"));
        list.add(new ReportBean("房东已不售或不租"));
        list.add(new ReportBean("与实际价格相差太大"));
        list.add(new ReportBean("房源信息描述不准确"));
        list.add(new ReportBean("图片与实际房源不符"));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        final HouseReportAdapter adapter = new HouseReportAdapter(list);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            ReportBean reportBean = adapter.getData().get(position);
            // The selection list is updated from the flag before the flag flips, keeping both in
            // step; tap order sets the order of reasons sent.
            if (reportBean.isSelected()) {
                listSelect.remove(reportBean);
            } else {
                listSelect.add(reportBean);
            }
            reportBean.setSelected(!reportBean.isSelected());
            adapter.notifyDataSetChanged();
        });
        tvCommit.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            // Cleared on each tap, so a retry after a failed post does not repeat reasons.
            builder.setLength(0);
            for (ReportBean bean : listSelect) {
                // Each reason gets a leading comma, e.g. two picks give ",A,B"; deleteCharAt(0)
                // then removes the first comma to give "A,B".
                builder.append(",").append(bean.getReason());
            }
            // An empty builder means no reason is selected.
            if (TextUtils.isEmpty(builder)) {
                showToast("请选择举报原因");
            } else {
                builder.deleteCharAt(0);
                postReport();
            }
        });

        etDesc.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the count after each edit, e.g. 12 characters shows "12/80".
                tvTextCount.setText(etDesc.getText().length() + "/80");
            }
        });
    }

    private void postReport() {
        RequestParams params = new RequestParams();
        params.put("houseid", houseId);
        params.put("reason", builder.toString());
        // An empty description is sent as a single space rather than an empty value.
        params.put("content", etDesc.getText().length() > 0 ? etDesc.getText().toString() : " ");
        HttpRequestUtil httpUtil = new HttpRequestUtil(this);
        httpUtil.doAsyncRequestPost(HttpConstant.getUrl("appnew_house/informhouse"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int statusCode, String content) {
                showToast(content);
            }

            @Override
            public void requestSuccess(String content) {
                MobclickAgent.onEvent(getApplicationContext(), "Report_success");
                showToast("举报成功");
                setResult(RESULT_OK);
                finish();
            }
        }, true);
    }
}
