/*
 * Shows a list of agents handed over by the starting intent and opens a web page for the tapped
 * agent. init copies the serialized list stored under "parameter_key" into agents, then calls
 * initView, which builds the adapter over that same list. The item click handler installed in
 * setListener builds a shop address from the agent id and the current city code, and starts
 * WebViewActivity with it.
 */
package com.ralsanex.platform.discovery.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.discovery.adapter.AgentAdapter;
import com.ralsanex.platform.discovery.bean.AgentBean;
import com.ralsanex.platform.WebViewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgentListActivity extends BaseActivity{
    private String tag = "ShakeActivity";

    /**
     * Prefix for the shop address; it is left off only when useRelativePath is true.
     */
    private final String baseUrl = "http://m.portal.example/";

    private final String basePath = "";

    /**
     * Fixed at false, so the item click handler always builds an absolute address starting with
     * baseUrl.
     */
    private boolean useRelativePath = false;

    private AgentAdapter adapter;

    /**
     * The adapter is given this same list, so it must be filled before initView creates the
     * adapter.
     */
    private List<AgentBean> agents = new ArrayList<AgentBean>();
    private Context context;
    private ListView listView;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_agent_list_layout;
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.DISCOVERY_AGENT.tagName;
    }

    @Override
    protected void init() {
        context = this;
        Intent intent = getIntent();
        Bundle bundle= intent.getExtras();
        if (bundle != null){
            // A missing bundle or a missing key leaves agents empty, and the list then shows no
            // rows.
            Serializable serializable = bundle.getSerializable("parameter_key");
            // Raw unchecked cast: the elements are assumed to be AgentBean, which the item click
            // handler relies on.
            List list = (List) serializable;
            if (list != null){
                agents.addAll(list);
            }
        }
        // Called only after agents is filled, so the adapter starts with the passed-in entries.
        initView();
    }

    @Override
    protected void initView() {
        _baseBack = findViewById(R.id._back);
        _baseTitle = findViewById(R.id._title);
        _baseTitle.setText("");
        _baseBack.setOnClickListener(this);
        listView = findViewById(R.id.listview);
        adapter = new AgentAdapter(context,agents);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id._back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                AgentBean agentBean = (AgentBean)adapterView.getItemAtPosition(position);
                String agentId = agentBean.getAgentid();
                // A null or empty agent id shows an error toast instead of opening a page.
                if (TextUtils.isEmpty(agentId)) {
                    showToast(getString(R.string.url_error));
                } else {
                    // The address is baseUrl + "touch/esf/" + city code + "/shop/" + agent id; for
                    // agent id "42" it ends in "/shop/42".
                    String url = (useRelativePath ? "" : baseUrl) + "touch/esf/" + LocationConfig.currentCityCode + "/shop/" + agentId + "";
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", getResources().getString(R.string.seek_agent_title));
                    context.startActivity(intent);
                }
            }
        });
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
