/*
 * Shows one agent's shop screen: the agent's profile, a recommended house, and the agent's sale
 * and rent listings. onCreate checks the network, shows a loading dialog and calls initDate, which
 * reads the intent and sends a GET to "fnjesf/dianpu.json" with agentid and city. onRequestSuccess
 * parses the "entry" field into a CommunityGoldAgentShopBean, and only then inflates the layout
 * through initView and fills it through bindingDate. The sale and rent lists share one RadioGroup,
 * and onItemClick tells them apart by which list is visible. Click handlers read the
 * CommunityGoldAgent that bindingDate stores as a view tag, along with the community, agentid and
 * city fields set in initDate.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bellabex.openchat.opensource.bean.ConversationFactory;
import com.bellabex.openchat.opensource.bean.DetailBean;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.dialog.AlertDialogPhone;
import com.ralsanex.platform.secondhandhouse.adpter.GoldAgentItemImageAdapter;
import com.ralsanex.platform.secondhandhouse.adpter.SecondHouseSaleOrRentAdapter;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.CommunityGoldAgent;
import com.ralsanex.platform.secondhandhouse.bean.CommunityGoldAgentShopBean;
import com.ralsanex.platform.secondhandhouse.util.AgentDataCollectionUtil;
import com.ralsanex.platform.secondhandhouse.view.GoldAgentPicItemLayout;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.IMUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityGoldShopActivity extends AssessmentBaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener,AdapterView.OnItemClickListener {
	private final int ID_HOUSE = 0;
	LinearLayout layouthouse;
	private RadioGroup mRadioGroup = null;
	private RadioButton sale_house_btn;
	private RadioButton rent_house_btn;
	private TextView saleHouseTextView;
	private TextView rentHouseTextView;
	private ListView saleHouseListView;
	private ListView rentHouseListView;
	/**
	 * These five fields are filled from intent extras in initDate; agentid and city are also sent
	 * as request parameters and forwarded to every detail screen this activity opens.
	 */
	String agentid = null;
	String city = null;
	String title = null;
	String address = null;
	String avgprice = null;
    private LinearLayout radioGroupLayout;
	/**
	 * Built from the data URI's "id" and "city" parameters when a URI is present, otherwise taken
	 * from the "community" serializable extra; the phone, message and item click handlers read its
	 * id, city_en and title.
	 */
	Community community = null;
	/**
	 * Kept so onItemClick can map a list position back to a house; each adapter is built over the
	 * same array, so positions line up.
	 */
	CommunityGoldAgentShopBean.SaleRentHouseInfo[] saleInfolist = null;
	CommunityGoldAgentShopBean.SaleRentHouseInfo[] rentInfolist = null;
	private SecondHouseSaleOrRentAdapter mSaleInfoAdapter;
	private SecondHouseSaleOrRentAdapter mRentInfoAdapter;
	String unit_extnumber1 = null;
	String unit_extnumber2 = null;
	GoldAgentPicItemLayout horizontalScrollViewLayout;
	GoldAgentItemImageAdapter adapter;
	private View rootView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		
		// With no network, only a toast is shown and the layout is never inflated, because
		// initView runs only from onRequestSuccess.
		if (!Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
			showToast("没有可用的连接，请检查网络！");
		} else {
			showLoadDialog();
			initDate();
		}
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * A data URI takes precedence over the "community" extra, so a link-style launch ignores any
	 * serialized community.
	 */
	void initDate() {
		Intent intent = getIntent();
		if (intent != null) {
			agentid = intent.getStringExtra("agentid");
			city = intent.getStringExtra("city");
			title = intent.getStringExtra("title");
			address = intent.getStringExtra("address");
			avgprice = intent.getStringExtra("avgprice");
			Uri data = intent.getData();
			if (data != null) {
				community = new Community();
				// If the "id" query parameter is missing or not numeric the screen is closed.
				try {
					community.id = Integer.parseInt(data.getQueryParameter("id"));
				} catch (NumberFormatException e) {
					closeLoadDialog();
					finish();
					return;
				}
				community.city_en = data.getQueryParameter("city");
			} else {
				community = (Community) intent
						.getSerializableExtra("community");
			}
			// Without agentid and city no request is sent, and the loading dialog shown in
			// onCreate is closed.
			if (TextUtils.isEmpty(agentid) || TextUtils.isEmpty(city)) {
				closeLoadDialog();
				return;
			}
			// The two parameters are queued with put before the asynchronous GET is issued; the
			// response is handled in the onRequestSuccess override.
			put("agentid", agentid);
			put("city", city);	
			 doAsyncRequestGet(HttpRequestUtil.FromIndex.SECOND_HOUSE,
					 "fnjesf/dianpu.json", true, null);
		}
	}

	/**
	 * Must run before bindingDate, which uses the list views, radio buttons and radioGroupLayout
	 * looked up here; saleHouseTextView and rentHouseTextView are the same views as the two radio
	 * buttons, because they are found by the same ids.
	 */
	void initView() {
		rootView = View.inflate(getApplicationContext(),
				R.layout.second_house_gold_agent_shop_detail, null);
		addView(rootView);
		mRadioGroup = (RadioGroup) rootView.findViewById(R.id.viewtabRadioGroup);
		rent_house_btn = (RadioButton) rootView.findViewById(R.id.rent_house_btn);
		sale_house_btn = (RadioButton) rootView.findViewById(R.id.sale_house_btn);
		mRadioGroup.setOnCheckedChangeListener(this);
		btnRight1.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.secondhouse_community_details_title);
		saleHouseListView = (ListView) findViewById(R.id.salehouse_list);
		rentHouseListView = (ListView) findViewById(R.id.renthouse_list);
		saleHouseTextView = (TextView) findViewById(R.id.sale_house_btn);
		saleHouseListView.setOnItemClickListener(this);
		rentHouseListView.setOnItemClickListener(this);
		rentHouseTextView = (TextView) findViewById(R.id.rent_house_btn);
		rentHouseTextView.setOnClickListener(this);
		radioGroupLayout = (LinearLayout) findViewById(R.id.radioGroupLayout);
	}

	/**
	 * Does nothing when rootView is null or the id is 0; otherwise sets the text of the TextView
	 * found under rootView.
	 */
	private void bindTextView(View rootView, int id, CharSequence value){
		if(rootView==null){
			return;
		}
		if(id!=0){
			((TextView)rootView.findViewById(id)).setText(value);
		}
	}
	@Override
	protected void onRequestSuccess(JSONObject res) {
		// The loading dialog is closed after the "entry" field is parsed, or when parsing it
		// throws.
		if (res != null) {
			CommunityGoldAgentShopBean shopBean = null;
			Gson gson = new Gson();
			try {
				// A missing "entry" key throws JSONException, and content Gson cannot map throws
				// JsonSyntaxException; both are caught below.
				shopBean = gson.fromJson(res.getString("entry"), CommunityGoldAgentShopBean.class);
				if (shopBean != null) {
					// The layout is inflated only once a bean exists, so a failed load leaves the
					// screen without content views.
					initView();
					bindingDate(shopBean);
				} else {
					showToast("加载失败 ，请重试！");
				}
				closeLoadDialog();
			} catch (JsonSyntaxException | JSONException e) {
				e.printStackTrace();
				closeLoadDialog();
				showToast("加载失败 ，请重试！");
			}
		}
	}
	/**
	 * Fills the agent section when an agent is present, then the sale and rent tabs; tabs with no
	 * items are hidden, and the whole tab bar is hidden when both are.
	 */
	private void bindingDate(CommunityGoldAgentShopBean shopBean) {
		CommunityGoldAgent agent = shopBean.agent;
		if(agent!=null){
			// The title is the agent's real name followed by a fixed suffix.
			setTitle(agent.a_realname+"的金店");
			bindTextView(rootView, R.id.agent_name, agent.a_realname);
			bindTextView(rootView, R.id.agent_company, agent.a_company);
			bindTextView(rootView, R.id.agent_seniority, agent.a_seniority);
			bindTextView(rootView, R.id.agent_successnum, agent.a_volume);
			// The agent is stored as a tag on each clickable view so that onClick can read it back
			// without extra fields.
			findViewById(R.id.recommendHouseLinearLayout).setTag(agent);
			findViewById(R.id.recommendHouseLinearLayout).setOnClickListener(this);
			bindTextView(rootView, R.id.agent_successphone, agent.a_phone);
			TextView tvPhone = (TextView) rootView.findViewById(R.id.agent_successphone);
			tvPhone.setTag(agent);
			tvPhone.setOnClickListener(this);
			TextView agent_messagebtn = (TextView) rootView.findViewById(R.id.agent_messagebtn);
			agent_messagebtn.setTag(agent);
			agent_messagebtn.setOnClickListener(this);
			// Only the exact string "1" selects the enabled message icon; any other value,
			// including null, selects the disabled one.
			if("1".equals(agent.a_dalmelia_online)){
				agent_messagebtn.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_enable);
			}else{
				agent_messagebtn.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_disable);
			}
			if(agent.recommend!=null){
				CommunityGoldAgent.RecommendHouseInfo.PicUrlInfo[] picUrl = agent.recommend.h_picurl;
				horizontalScrollViewLayout = (GoldAgentPicItemLayout) rootView.findViewById(R.id.horizontalScrollViewLayout);
				adapter = new GoldAgentItemImageAdapter(this);
			// Each picture becomes a map with "image" set to its url and "text" set to its title;
			// for example, three pictures add three maps to the adapter.
			if (picUrl != null && picUrl.length > 0) {
				rootView.findViewById(R.id.horizontalScrollViewLayout).setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.noPicViewLayout).setVisibility(View.GONE);
				for (int i = 0; i < picUrl.length; i++) {
					Map<String, String> img = new HashMap<String, String>();
					img.put("image", picUrl[i].url);
					img.put("text", picUrl[i].title);
					adapter.addObject(img);
				}
				horizontalScrollViewLayout.setAdapter(adapter);
				horizontalScrollViewLayout.setTag(agent);
				horizontalScrollViewLayout.setOnClickListener(this);
			} else {
				rootView.findViewById(R.id.horizontalScrollViewLayout).setVisibility(View.GONE);
				rootView.findViewById(R.id.noPicViewLayout).setVisibility(View.VISIBLE);
			}
			// Type and area are joined with a comma, so h_type "A" and h_area "90" display as
			// "A,90".
			bindTextView(rootView, R.id.house_type_info, agent.recommend.h_type+","+agent.recommend.h_area);
			bindTextView(rootView, R.id.descrip, agent.recommend.h_title);
			bindTextView(rootView, R.id.price, agent.recommend.h_price);
			}else{
			// With no recommended house, the picture strip is hidden and the placeholder layout is
			// shown instead.
			rootView.findViewById(R.id.horizontalScrollViewLayout).setVisibility(View.GONE);
			rootView.findViewById(R.id.noPicViewLayout).setVisibility(View.VISIBLE);
			}
			// The photo loads asynchronously, with the default head icon as the fallback resource.
			new ImageViewAsyncLoadingTask().execute((ImageView) rootView.findViewById(R.id.gold_agent_photo),
					agent.a_picurl,R.drawable.gold_agent_default_head_photo_icon);
		}
		
		// A missing sale section or an empty sale list hides both the sale list and its tab
		// button.
		if(shopBean.sale!=null){
			saleInfolist = shopBean.sale.list;
			if(saleInfolist.length>0){
			    mSaleInfoAdapter = new SecondHouseSaleOrRentAdapter(this, saleInfolist);
			    saleHouseListView.setAdapter(mSaleInfoAdapter);
			}else{
				saleHouseListView.setVisibility(View.GONE);
				sale_house_btn.setVisibility(View.GONE);
			}
		}else{
			saleHouseListView.setVisibility(View.GONE);
			sale_house_btn.setVisibility(View.GONE);
		}
		if(shopBean.rent!=null){
			rentInfolist = shopBean.rent.list;
			if(rentInfolist.length>0){
				mRentInfoAdapter = new SecondHouseSaleOrRentAdapter(this, rentInfolist);
				rentHouseListView.setAdapter(mRentInfoAdapter);
				// When the sale tab is hidden but rent has items, the rent tab is checked and the
				// rent list is shown, so the screen does not open on an empty sale view.
				if(sale_house_btn.getVisibility()==View.GONE){
					rent_house_btn.setChecked(true);
					saleHouseListView.setVisibility(View.GONE);
					rentHouseListView.setVisibility(View.VISIBLE);
				}
			}else{
				rent_house_btn.setVisibility(View.GONE);
				rentHouseListView.setVisibility(View.GONE);
			}
		}else{
			rent_house_btn.setVisibility(View.GONE);
			rentHouseListView.setVisibility(View.GONE);
		}
		// With neither tab visible, the whole radio group row is hidden.
		if(sale_house_btn.getVisibility()==View.GONE&&rent_house_btn.getVisibility()==View.GONE){
			radioGroupLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Exactly one list is visible after a tab change; onItemClick depends on this to decide
		// between sale and rent.
		switch (checkedId) {
		case R.id.sale_house_btn:
			rentHouseListView.setVisibility(View.GONE);
			saleHouseListView.setVisibility(View.VISIBLE);
			break;
		case R.id.rent_house_btn:
			saleHouseListView.setVisibility(View.GONE);
			rentHouseListView.setVisibility(View.VISIBLE);
			break;
		}

	}

	public void onClick(View v) {
		switch(v.getId()) {
		// The back button in the title bar closes the screen.
		case R.id.title_btn_left:
			finish();
			break;
		// Both recommended-house views share this branch; an h_trade_type of "1" opens the sale
		// detail, and any other value opens the rent detail, each with city, agentid and the house
		// id.
		case R.id.recommendHouseLinearLayout:
		case R.id.horizontalScrollViewLayout:
			CommunityGoldAgent agent = (CommunityGoldAgent) v.getTag();
			if(agent!=null&&agent.recommend!=null){
				CommunityGoldAgent.RecommendHouseInfo recommendHouseInfo = agent.recommend;
				Intent intent = new Intent();
				if("1".equals(recommendHouseInfo.h_trade_type)){//sale
					intent.setClass(this, AgentOnSaleHouseDetailActivity.class);
					intent.putExtra("city", city);
					intent.putExtra("agentid", agentid);
					intent.putExtra("hid", recommendHouseInfo.h_id);
				}else{//rent
					intent.setClass(this, AgentOnRentHouseDetailActivity.class);
					intent.putExtra("city", city);
					intent.putExtra("agentid", agentid);
					intent.putExtra("hid", recommendHouseInfo.h_id);
				}
				startActivity(intent);
			}
			break;
			// Only acts when the agent has a non-empty phone number; the contact is recorded with
			// a phone channel label before the dialog is shown with the number as both of its
			// arguments.
			case R.id.agent_successphone:
				CommunityGoldAgent agent1 = (CommunityGoldAgent) v.getTag();
				if(agent1!=null&&!TextUtils.isEmpty(agent1.a_phone)){
					AgentDataCollectionUtil.collectionAgentContact(this,community.city_en,AppContext.cityCN, "电话", String.valueOf(community.id),community.title, agent1.a_realname, agentid, agent1.a_phone);
					    new AlertDialogPhone(this, agent1.a_phone, agent1.a_phone).show();
				}
			
				break;
			// The IM contact is recorded first; the chat then opens with a_dalmelia as the IM id
			// and a DetailBean built from the community id and the title, address and avgprice
			// extras.
			case R.id.agent_messagebtn:
			CommunityGoldAgent agent2 = (CommunityGoldAgent) v.getTag();
			
			AgentDataCollectionUtil.collectionAgentContact(this,community.city_en,AppContext.cityCN, "IM", String.valueOf(community.id),community.title, agent2.a_realname, agentid, agent2.a_phone);			
			String im_id = agent2.a_dalmelia;
			DetailBean bean = new DetailBean();
			bean.setId(""+community.id);
			bean.setName(title);
			bean.setAddress(address);
			bean.setPrice(avgprice);
			bean.setFrom(""+ConversationFactory.CustomConversationEnum.SECENDHOUSE.value);
			IMUtils.gotoChatPageCustom(this, im_id,agent2.a_realname,agent2.a_picurl,bean);
			break;
		}
	}

	/**
	 * The visible list decides the target: the sale branch retargets the launching intent (keeping
	 * its extras) to the sale detail, while the rent branch builds a new intent for the rent
	 * detail.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = getIntent();		
		intent.setClass(this, AgentOnSaleHouseDetailActivity.class);
		CommunityGoldAgentShopBean.SaleRentHouseInfo houseInfo = null;
		if (saleHouseListView.getVisibility() == View.VISIBLE) {
			if(saleInfolist != null){
				houseInfo = saleInfolist[position];
			}
		} else if (rentHouseListView.getVisibility() == View.VISIBLE) {
			intent = new Intent(this, AgentOnRentHouseDetailActivity.class);
			houseInfo = rentInfolist[position];
		}
		// city, agentid and communityId are always added; hid is added only when a house was found
		// for the position.
		intent.putExtra("city", city);
		intent.putExtra("agentid", agentid);
		intent.putExtra("communityId", community.id);
		if(houseInfo != null)
		    intent.putExtra("hid", houseInfo.h_id);
		startActivity(intent);
	}
}
