/*
 * Lists agents handed over in the intent and opens a tapped agent's shop page in WebViewActivity.
 * init copies the serialized list into agentList, and initView then builds the adapter over that
 * same list. setListener handles taps: an agent with no id gets a toast. Otherwise a page URL is
 * built from the chosen base host, the current city code and the agent id.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.adapter.AgentListAdapter;
import com.ralsanex.platform.mine.bean.AgentBean;
import com.platform.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AgentListActivity extends BaseActivity {
    /**
     * Created up front so the adapter always receives a list, which stays empty when the extra is
     * missing.
     */
    private List<AgentBean> agentList = new ArrayList<AgentBean>();
    private ListView listView;
    private Context context;
    private AgentListAdapter adapter;
    private String tag = "ShakeActivity";
    private final String mainUrl = "http://m.homes.example/";
    private final String bchUrl = "http://m.alt.homes.example/";
    /**
     * Chooses between the two base hosts; with false, the main host is used.
     */
    private boolean useBch = false;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_agent_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        context = AgentListActivity.this;
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if (b != null) {
            // Unchecked cast: the extra is expected to be a serializable List of AgentBean, and a
            // missing key leaves the list empty.
            List<AgentBean> beans = (List<AgentBean>) b.getSerializable("parameter_key");
            if (beans != null) {
                agentList.addAll(beans);
            }
        }
        initView();
    }

    private void initView() {
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setTitleText("摇经纪人");
        titleLayout.setLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.agent_listview);
        adapter = new AgentListAdapter(context, agentList);
        listView.setAdapter(adapter);
        setListener();
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                AgentBean bean = (AgentBean) parent.getItemAtPosition(position);
                String agentid = bean.getAgentid();
                // An agent without an id cannot form a page path, so the tap ends with a toast.
                if (TextUtils.isEmpty(agentid)) {
                    ToastUtils.getInstance().showText(AgentListActivity.this,getString(R.string.xxx_user_failed));
                    return;
                }
                // For city code "bj" and agent id "123", the part after the host is
                // touch/esf/bj/shop/123/?s=yd_kdlj.
                String url = (useBch ? bchUrl : mainUrl) + "touch/esf/"
                        + LocationConfig.currentCityCode + "/shop/"
                        + agentid + "/?s=yd_kdlj";
                Intent intent = new Intent(context,
                        WebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", getResources().getString(R.string.xxx_agent_introduction));
                // context holds this activity, so starting the web page needs no new-task flag.
                context.startActivity(intent);
            }
        });
    }
}
