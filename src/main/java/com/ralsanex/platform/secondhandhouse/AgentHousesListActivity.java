/*
 * Shows the house list for the agent passed in the launching intent under "agent", with a bottom
 * bar to call or text that agent. onCreate must run initData first, since it sets the agent field
 * that initBottomView, pullConditions and the click handlers all read. initData also creates the
 * response handler whose request carries agentid and page. Scrolling advances the page number in
 * that same request, and tapping a row opens SecondHouseDetail with the chosen item.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.secondhandhouse.bean.Agent;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;
import com.ralsanex.platform.secondhandhouse.request.HouseListResponseHandler;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 经纪人的房源列表
 */
public class AgentHousesListActivity extends HousesListActivity implements View.OnClickListener {
	/**
	 * Read from the intent in initData and null until then, so any use before initData throws
	 * NullPointerException.
	 */
	Agent agent = null;

	void initBottomView() {
		View view = getLayoutInflater().inflate(R.layout.agent_houselist_bottom, null);

		((TextView) view.findViewById(R.id.agent_houselist_bottom_title)).setText(agent.company);
		((TextView) view.findViewById(R.id.agent_houselist_bottom_phone)).setText(agent.mobile);
		((TextView) view.findViewById(R.id.agent_houselist_bottom_name)).setText(agent.name);
		ImageView agent_house_image = (ImageView)view.findViewById(R.id.agent_house_image);
		new ImageViewAsyncLoadingTask().execute(agent_house_image, agent.pic);

		// Both buttons go to this activity's onClick, which tells them apart by view id.
		view.findViewById(R.id.agent_houselist_bottom_tel).setOnClickListener(this);
		view.findViewById(R.id.agent_houselist_bottom_mes).setOnClickListener(this);
		addBottomView(view);
	}

	void initData() {
		agent = (Agent) getIntent().getSerializableExtra("agent");
		handler = new HouseListResponseHandler(this, HttpRequestUtil.FromIndex.AGENT_HOUSES, "esf/house_agent.json", agent, houseCallBack);
		HttpRequestUtil request = handler.getRequest();
		// The request starts at the current page value; listViewScroll later overwrites only the
		// page key.
		request.put("agentid", String.valueOf(agent.getId()));
		request.put("page", String.valueOf(currentPage));
	}

	/*
	 * 滚动到底部继续请求
	 */
	@Override
	protected void listViewScroll() {
		// Only the page key changes, so the agentid set in initData stays on the request; for
		// example, after page 1 this writes "2".
		currentPage++;
		handler.getRequest().put("page", String.valueOf(currentPage));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agent_houselist_bottom_tel:
			// The call is logged to the data collector before the dialog opens, keyed by the
			// agent's mobile and name and the app's current city.
			Map<String, String> map = new HashMap<String, String>();
			map.put("table","esf_call");
			map.put("call_source_page","RealtorsHouseAct");
			map.put("esf_call_sjh",agent.getMobile());
			map.put("esf_call_xqid","");
			map.put("esf_call_xqname","");
			map.put("city",AppContext.cityEN);
			map.put("city_name", AppContext.cityCN);
			map.put("esf_call_time",Utils.getCurFormatDate());
			map.put("realtor",agent.getName());
			DataCollectionUtil.sendLejuData(getApplicationContext(),map);
			// The dialog gets both extension numbers joined with a comma, not the mobile shown in
			// the bottom bar.
			PhoneDialog dialog=new PhoneDialog(AgentHousesListActivity.this,agent.ext_number1+","+agent.ext_number2);
			dialog.setTipText(null);
			dialog.disDialog();
			dialog.callPhone();
			dialog.show();
			break;
		case R.id.agent_houselist_bottom_mes:
			// The smsto: URI makes the agent's mobile the recipient, and sms_body pre-fills the
			// message text.
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + agent.getMobile()));
			intent.putExtra("sms_body", "我想咨询一下二手房屋的买卖行情。看到消息后，请尽快与我联系！【来自口袋乐居用户】；");
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past the adapter's count, and null items, are ignored, so only actual
		// list rows open a detail page.
		if (position < adpter.getCount()) {
			SecondHouse secondHouse = adpter.getItem(position);
			if (secondHouse != null) {
				Intent intent2 = new Intent(getApplicationContext(), com.ralsanex.platform.secondhandhouse.SecondHouseDetail.class);
				intent2.putExtra("secondHouse", secondHouse);
				startActivity(intent2);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
		initBottomView();
		pullConditions(agent.cityEn);
		pullData();
	}

}
