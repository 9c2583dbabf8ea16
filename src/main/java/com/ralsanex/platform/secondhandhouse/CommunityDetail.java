/*
 * Loads and shows one residential community's details: its price, address, badges, gold agents,
 * estimated prices, map and houses for sale. onCreate checks the network, and initDate takes the
 * community from link query parameters or a serialized extra. pullDate then requests
 * esf/unit_info.json. onRequestSuccess parses the "entry" object into a CommunityDetailBean, calls
 * initView to inflate the layout and bindingDate to fill it, in that order. bindingDate tags each
 * agent card and house row with its data object, and writes title, price, address and coordinates
 * back into the shared community field. onClick later reads those tags and that field to open
 * other screens, dial an agent or start a chat.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ralsanex.platform.renthouse.RentHouseLookRoutAct;
import com.ralsanex.platform.secondhandhouse.adpter.GoldAgentItemImageAdapter;
import com.ralsanex.platform.secondhandhouse.bean.Community;
import com.ralsanex.platform.secondhandhouse.bean.CommunityDetailBean;
import com.ralsanex.platform.secondhandhouse.bean.CommunityGoldAgent;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;
import com.ralsanex.platform.secondhandhouse.util.AgentDataCollectionUtil;
import com.ralsanex.platform.secondhandhouse.view.GoldAgentPicItemLayout;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.util.IMUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小区详情
 */
public class CommunityDetail extends AssessmentBaseActivity implements View.OnClickListener {
	/**
	 * Map image view, found in initView and released in onDestroy; it stays null until a
	 * successful response has been bound.
	 */
	WebView mapView = null;
	TextView titleView = null;// 小区标题
	TextView addresstView = null;// 小区地址
	TextView priceView = null;// 小区价格
	TextView housenumView = null;// 小区在售二手房数量
	ImageView isSchoolView = null;// 学区
	ImageView isSubWayView = null;// 地铁
	ImageView zoushituView = null;// 走势图
	View bottomView = null;// 问答

	CommunityDetailBean communityDetailBean;
	Community community = null;// 小区
	LinearLayout layouthouse;// 房源视图容器
	GoldAgentPicItemLayout horizontalScrollViewLayout;// 金牌房图
	GoldAgentItemImageAdapter adapter;
	/**
	 * Built in bindingDate as "[district block]address" and handed to the route screen when the
	 * map title is tapped.
	 */
	String address = null;// 小区完整地址
	String unit_extnumber1 = null;
	String unit_extnumber2 = null;
	/**
	 * Id given to every house row in bindingDate, so onClick can tell house rows apart from the
	 * resource-id cases.
	 */
	private final int ID_HOUSE = 0;// 小区在售二手房

	@Override
	public void onClick(View v) {
		// Views are routed by id, and most cases read the data object that bindingDate stored as
		// the view's tag.
		switch (v.getId()) {
		// House row: the tag is the CommunityGoldAgentSecondHouse that bindingDate attached to the
		// row.
		case ID_HOUSE:
			SecondHouse secondHouse = null;
			CommunityDetailBean.CommunityGoldAgentSecondHouse communityGoldAgentSecondHouse = (CommunityDetailBean.CommunityGoldAgentSecondHouse) v
					.getTag();
			// secondHouse was just set to null, so a fresh SecondHouse is always built from the
			// community and the tapped house.
			if (secondHouse == null) {
				secondHouse = new SecondHouse();
				secondHouse.communityId = String.valueOf(community.id);
				secondHouse.communityTitle = community.title;
				secondHouse.ciyt_en = communityGoldAgentSecondHouse.ciyt_en;
				secondHouse.id = communityGoldAgentSecondHouse.house_id;
				Intent intent = new Intent(getApplicationContext(), SecondHouseDetail.class);
				intent.putExtra("secondHouse", secondHouse);
				startActivity(intent);
			}
			break;
		case R.id.title_btn_left:
			finish();
			break;
		// Picture strip of the first agent card, tagged with that agent; it opens the agent's shop
		// along with the community summary.
		case R.id.horizontalScrollViewLayout:
			Intent intent = new Intent(this, CommunityGoldShopActivity.class);
			CommunityGoldAgent communityGoldAgent = (CommunityGoldAgent) v.getTag();
			intent.putExtra("city", community.city_en);
			intent.putExtra("agentid", communityGoldAgent.a_id);
			intent.putExtra("community", community);
			intent.putExtra("title", communityDetailBean.title);
			intent.putExtra("address", communityDetailBean.address);
			intent.putExtra("avgprice", communityDetailBean.avgprice);
			startActivity(intent);
			break;
		// bindingDate sets each agent card's root view id to agent_photo, so a tap anywhere on a
		// card arrives here with the same extras as the picture strip.
		case R.id.agent_photo:
			Intent intent1 = new Intent(this, CommunityGoldShopActivity.class);
			CommunityGoldAgent communityGoldAgent1 = (CommunityGoldAgent) v.getTag();
			intent1.putExtra("city", community.city_en);
			intent1.putExtra("agentid", communityGoldAgent1.a_id);
			intent1.putExtra("community", community);
			intent1.putExtra("title", communityDetailBean.title);
			intent1.putExtra("address", communityDetailBean.address);
			intent1.putExtra("avgprice", communityDetailBean.avgprice);
			startActivity(intent1);
			break;
		// The contact is recorded as a "电话" event and the dial dialog is shown only when the
		// tagged agent has a non-empty phone.
		case R.id.agent_successphone:
			CommunityGoldAgent communityGoldAgentphone = (CommunityGoldAgent) v.getTag();
			if (communityGoldAgentphone != null && !TextUtils.isEmpty(communityGoldAgentphone.a_phone)) {

				AgentDataCollectionUtil.collectionAgentContact(this, community.city_en, AppContext.cityCN,
						"电话", String.valueOf(community.id), community.title,
						communityGoldAgentphone.a_realname, communityGoldAgentphone.a_id, communityGoldAgentphone.a_phone);

				new AlertDialogPhone(this, communityGoldAgentphone.a_phone, communityGoldAgentphone.a_phone).show();
			}
			break;
		// Records an "IM" contact, describes the community in a DetailBean as a second-hand-house
		// conversation, and opens a chat with the agent's a_dalmelia account.
		case R.id.agent_messagebtn:
			CommunityGoldAgent communityGoldAgentMessage = (CommunityGoldAgent) v.getTag();
			AgentDataCollectionUtil.collectionAgentContact(this, community.city_en, AppContext.cityCN,
					"IM", String.valueOf(community.id), community.title, communityGoldAgentMessage.a_realname,
					communityGoldAgentMessage.a_id, communityGoldAgentMessage.a_phone);

			String dalmelia = communityGoldAgentMessage.a_dalmelia;

			DetailBean detail = new DetailBean();
			detail.setId(String.valueOf(community.id));
			detail.setName(communityDetailBean.title);
			detail.setAddress(communityDetailBean.address);
			detail.setPrice(communityDetailBean.avgprice);
			detail.setFrom("" + ConversationFactory.CustomConversationEnum.SECENDHOUSE.value);

			IMUtils.gotoChatPageCustom(this, dalmelia, communityGoldAgentMessage.a_realname, communityGoldAgentMessage.a_picurl,
					detail);
			break;

		// Button to the full agent list; bindingDate makes it visible only once a second agent
		// card has been added.
		case R.id.secondhouse_community_gold_agent_button:
			Intent intent3 = new Intent(getApplicationContext(), CommunityGoldAgentListActivity.class);
			intent3.putExtra("city", community.city_en);
			intent3.putExtra("community", community);
			intent3.putExtra("title", communityDetailBean.title);
			intent3.putExtra("address", communityDetailBean.address);
			intent3.putExtra("avgprice", communityDetailBean.avgprice);
			startActivity(intent3);
			break;
		// Map title, which receives a listener only when both coordinates are non-zero; it passes
		// x, y, the full address and index 0 to the route screen.
		case R.id.secondhouse_community_mapviewtitle:
			Intent intent4 = new Intent(getApplicationContext(), RentHouseLookRoutAct.class);
			Bundle bundle = new Bundle();
			bundle.putDouble("x", community.x);
			bundle.putDouble("y", community.y);
			bundle.putString("address", address);
			bundle.putInt("index", 0);
			intent4.putExtras(bundle);
			intent4.putExtra("city", community.city_en);
			startActivity(intent4);
			break;
		case R.id.secondhouse_community_housenumbutton:
			// The analytics event is sent before the full list of houses for sale is opened.
			DataCollectionUtil.sendUMengData(getApplicationContext(), "xiaoqu_detail_total_fangyuan", "查看小区在售全部房源 ");
			Intent intent5 = new Intent(getApplicationContext(), CommunityHousesActivity.class);
			intent5.putExtra("city", community.city_en);
			intent5.putExtra("community", community);
			startActivity(intent5);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("小区详情");
		showButton(btnLeft, R.drawable.btn_back);
		btnLeft.setOnClickListener(this);
		// Without a network only a toast appears; no request is made, so initView never runs and
		// the page body stays empty.
		if (!Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
			showToast("没有可用的连接，请检查网络！");
		} else {
			showLoadDialog();
			initDate();
		}
	}

	/**
	 * A link carrying query parameters takes precedence over a serialized community extra.
	 * If the "id" parameter is missing or not numeric the screen is closed.
	 */
	void initDate() {
		Intent intent = getIntent();
		if (intent != null) {
			Uri data = intent.getData();
			if (data != null) {
				community = new Community();
				try {
					// A missing "id" parameter yields null, which parseInt also rejects with
					// NumberFormatException; for example "id=abc" closes the screen.
					community.id = Integer.parseInt(data.getQueryParameter("id"));
				} catch (NumberFormatException e) {
					closeLoadDialog();
					finish();
					return;
				}
				// The city for the request comes only from the link's "city" parameter in this
				// branch.
				community.city_en = data.getQueryParameter("city");
				pullDate();
			} else {
				community = (Community) intent.getSerializableExtra("community");
				// With neither link data nor a community extra nothing is requested, and the
				// loading dialog shown in onCreate is closed.
				if (community != null)
					pullDate();
				else
					closeLoadDialog();
			}

		}
	}

	void initMapView(double x, double y) {
		// Width is converted to density-independent units, for example 1080 px at density 3.0
		// gives 360.
		int width = (int) (AppContext.screenWidth / AppContext.density);
		// Height is two thirds of the width, with integer division done first: 360 gives 240, and
		// 100 gives 100/3 = 33, times 2 = 66.
		Utils.MapUitls.getMapImageView(width, (width / 3 * 2), x, y, mapView);
	}

	void initView() {
		// Must run before bindingDate, which looks up the views inflated here.
		addView(getLayoutInflater().inflate(R.layout.secondhouse_community_details, null));
		btnRight1.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.secondhouse_community_details_title);
		addresstView = (TextView) findViewById(R.id.secondhouse_community_details_address);
		priceView = (TextView) findViewById(R.id.secondhouse_community_details_price);
		isSchoolView = (ImageView) findViewById(R.id.secondhouse_community_details_isschool);
		isSubWayView = (ImageView) findViewById(R.id.secondhouse_community_details_issubway);
		housenumView = (TextView) findViewById(R.id.secondhouse_community_details_housenum);

		findViewById(R.id.btn_phone).setOnClickListener(this);
		findViewById(R.id.secondhouse_community_housenumbutton).setOnClickListener(this);
		findViewById(R.id.secondhouse_community_housenumtitle).setOnClickListener(this);

		mapView = (WebView) findViewById(R.id.secondhouse_community_mapview);
	}

	private void pullDate() {
		// Sends the community's city and numeric id as request parameters; the reply is handled in
		// onRequestSuccess.
		put("city", community.city_en);
		put("unitid", String.valueOf(community.id));
		doAsyncRequestGet(HttpRequestUtil.FromIndex.SECOND_HOUSE, "esf/unit_info.json", true, null);
	}

	@Override
	protected void onRequestSuccess(JSONObject jo) {
		if (jo != null) {
			try {
				// A missing "entry" key throws JSONException. In that case the loading dialog is
				// closed in the catch blocks below.
				communityDetailBean = new Gson().fromJson(jo.getString("entry"), CommunityDetailBean.class);
				// Gson returns null for an empty entry string, and that case only shows the
				// failure toast.
				if (communityDetailBean != null) {
					// Views are inflated only after a successful parse, so a failed load never
					// shows an empty detail layout.
					initView();
					bindingDate(communityDetailBean);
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

	private void bindingDate(CommunityDetailBean communityDetailBean) {
		titleView.setText(communityDetailBean.title);
		unit_extnumber1 = communityDetailBean.unit_extnumber1;
		unit_extnumber2 = communityDetailBean.unit_extnumber2;

		// The prefix "市场均价：" is five characters long, so the colour range from index 5 to the end
		// covers just the price.
		String priceStr = "市场均价：" + communityDetailBean.avgprice;

		// Written back so that the intents built in onClick carry the server's title and price.
		community.price = communityDetailBean.avgprice;
		community.title = communityDetailBean.title;

		if (!TextUtils.isEmpty(communityDetailBean.avgprice)) {
			priceView.setText(priceStr);
			Utils.StringUitls.setTextIntervalColor(5, priceStr.length(), 0xAFFF0000, priceView);
		} else {
			priceView.setVisibility(View.GONE);
		}

		// For example, district "海淀", block "中关村" and address "X路1号" give "[海淀中关村]X路1号"; the map
		// title uses district and address without the block.
		address = "[" + communityDetailBean.district + communityDetailBean.block + "]" + communityDetailBean.address;
		((TextView) findViewById(R.id.secondhouse_community_mapviewtitle)).setText("小区位置：" + communityDetailBean.district
				+ communityDetailBean.address);// 地图上方地址
		community.addres = address;
		// 小区地址
		addresstView.setText(address);

		// 二手房数量
		if (!TextUtils.isEmpty(communityDetailBean.housecount)) {
			// An empty housecount hides this line, but the section title below still shows the raw
			// value.
			housenumView.setText("二  手  房：" + communityDetailBean.housecount + "套");
		} else {
			housenumView.setVisibility(View.GONE);
		}

		((TextView) findViewById(R.id.secondhouse_community_housenumtitle)).setText("小区在售房源(共" + communityDetailBean.housecount
				+ "套)");

		// 地铁
		if (communityDetailBean.issubway.equals("1") || communityDetailBean.isschool.equals("1")) {
			// The badge row appears when either flag is "1", and each icon is then shown only for
			// its own flag.
			findViewById(R.id.secondhouse_community_details_type_layout).setVisibility(View.VISIBLE);
			if (communityDetailBean.isschool.equals("1")) {
				isSchoolView.setVisibility(View.VISIBLE);
			} else {
				isSchoolView.setVisibility(View.GONE);
			}

			if (communityDetailBean.issubway.equals("1")) {
				isSubWayView.setVisibility(View.VISIBLE);
			} else {
				isSubWayView.setVisibility(View.GONE);
			}
		} else {
			findViewById(R.id.secondhouse_community_details_type_layout).setVisibility(View.GONE);
		}

		// The first agent gets the large card with recommended-house pictures, and every later
		// agent gets the compact card.
		CommunityGoldAgent[] agents = communityDetailBean.communityagentlist;

		int lenth = agents.length;
		// With no agents, both the agent section and the "all agents" button are hidden.
		if (lenth > 0) {
			LinearLayout layout = (LinearLayout) findViewById(R.id.secondhouse_community_gold_agent);
			for (int i = 0; i < lenth; i++) {
				CommunityGoldAgent item = agents[i];
				if (i == 0) {
					View view = getLayoutInflater().inflate(R.layout.second_house_community_agentlist_top_item, null);
					if (item.recommend != null) {
						CommunityGoldAgent.RecommendHouseInfo.PicUrlInfo[] picUrlInfos = item.recommend.h_picurl;
						horizontalScrollViewLayout = (GoldAgentPicItemLayout) view.findViewById(R.id.horizontalScrollViewLayout);
						adapter = new GoldAgentItemImageAdapter(this);
						// Each picture becomes a map with keys "image" and "text" for the strip
						// adapter; with no pictures, the no-picture placeholder is shown instead.
						if (picUrlInfos != null && picUrlInfos.length > 0) {
							for (int j = 0; j < picUrlInfos.length; j++) {
								Map<String, String> map = new HashMap<String, String>();
								map.put("image", picUrlInfos[j].url);
								map.put("text", picUrlInfos[j].title);
								adapter.addObject(map);
							}
							horizontalScrollViewLayout.setAdapter(adapter);
						} else {
							view.findViewById(R.id.horizontalScrollViewLayout).setVisibility(View.GONE);
							view.findViewById(R.id.noPicViewLayout).setVisibility(View.VISIBLE);
						}
						// Tag and listener are set even when the strip is hidden, so the
						// tag-to-agent rule holds in both cases.
						horizontalScrollViewLayout.setTag(item);
						horizontalScrollViewLayout.setOnClickListener(this);

						// Shows "h_type,h_area", for example "3室2厅,120㎡".
						bindTextView(view, R.id.house_type_info, item.recommend.h_type + "," + item.recommend.h_area);
						bindTextView(view, R.id.descrip, item.recommend.h_title);
						bindTextView(view, R.id.price, item.recommend.h_price);
					} else {
						view.findViewById(R.id.horizontalScrollViewLayout).setVisibility(View.GONE);
						view.findViewById(R.id.noPicViewLayout).setVisibility(View.VISIBLE);
					}

					bindTextView(view, R.id.agent_name, item.a_realname + "的金店");
					bindTextView(view, R.id.agent_company, item.a_company);
					bindTextView(view, R.id.agent_seniority, item.a_seniority);
					bindTextView(view, R.id.agent_successnum, item.a_volume);
					bindTextView(view, R.id.agent_successphone, item.a_phone);

					TextView phoneView = (TextView) view.findViewById(R.id.agent_successphone);
					phoneView.setTag(item);
					phoneView.setOnClickListener(this);

					TextView messagebtn = (TextView) view.findViewById(R.id.agent_messagebtn);
					messagebtn.setTag(item);
					messagebtn.setOnClickListener(this);

					// The message icon looks enabled only when a_dalmelia_online is exactly "1"; a
					// tap is still handled either way.
					if ("1".equals(item.a_dalmelia_online)) {
						messagebtn.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_enable);
					} else {
						messagebtn.setBackgroundResource(R.drawable.second_house_goldagent_message_icon_disable);
					}

					new ImageViewAsyncLoadingTask().execute((ImageView) view.findViewById(R.id.agent_photo), item.a_picurl,
							R.drawable.gold_agent_default_photo_icon);

					view.setTag(item);
					// Reusing agent_photo as the card id sends card taps to the shop case in
					// onClick.
					view.setId(R.id.agent_photo);
					view.setOnClickListener(this);
					layout.addView(view);
				} else {
					View view = getLayoutInflater().inflate(R.layout.second_house_community_agentlist_other_item, null);
					bindTextView(view, R.id.agent_name, item.a_realname + "的金店");
					bindTextView(view, R.id.agent_company, item.a_company);
					// Compact cards show a_salenum as the deal count and have no seniority line.
					bindTextView(view, R.id.agent_successnum, item.a_salenum);
					bindTextView(view, R.id.agent_successphone, item.a_phone);
					if (item.recommend != null) {
						bindTextView(view, R.id.descrip, item.recommend.h_title);
					}

					TextView phoneView = (TextView) view.findViewById(R.id.agent_successphone);
					phoneView.setTag(item);
					phoneView.setOnClickListener(this);

					TextView messagebtn = (TextView) view.findViewById(R.id.agent_messagebtn);
					messagebtn.setTag(item);
					messagebtn.setOnClickListener(this);

					new ImageViewAsyncLoadingTask().execute((ImageView) view.findViewById(R.id.agent_photo), item.a_picurl,
							R.drawable.gold_agent_default_photo_icon);
					layout.addView(view);

					view.setTag(item);
					view.setId(R.id.agent_photo);
					view.setOnClickListener(this);
					// The button becomes visible only on reaching a second agent; with exactly one
					// agent its visibility is left as the layout defines it.
					findViewById(R.id.secondhouse_community_gold_agent_button).setVisibility(View.VISIBLE);
				}
			}
		} else {
			findViewById(R.id.secondhouse_community_gold_agent).setVisibility(View.GONE);
			findViewById(R.id.secondhouse_community_gold_agent_button).setVisibility(View.GONE);
		}

		// The listener is attached even when the button is hidden, which has no effect while it is
		// gone.
		findViewById(R.id.secondhouse_community_gold_agent_button).setOnClickListener(this);

		// The estimate block is hidden when mogu is null or both estimate prices are empty;
		// otherwise each non-empty price line is shown.
		if (communityDetailBean.mogu != null) {
			if (TextUtils.isEmpty(communityDetailBean.mogu.mogu_price) && TextUtils.isEmpty(communityDetailBean.mogu.mogu_rent_price)) {
				findViewById(R.id.secondhouse_community_details_kercontent).setVisibility(View.GONE);
			}
			if (!TextUtils.isEmpty(communityDetailBean.mogu.mogu_price)) {
				TextView tv = ((TextView) findViewById(R.id.secondhouse_community_details_gujia));
				tv.setText("参考售价：" + communityDetailBean.mogu.mogu_price);
				// "参考售价：" is also five characters, so index 5 starts colouring at the price.
				Utils.StringUitls.setTextIntervalColor(5, tv.getText().toString().length(), 0xAFFF0000, tv);
				tv.setVisibility(View.VISIBLE);
			}

			if (!TextUtils.isEmpty(communityDetailBean.mogu.mogu_rent_price)) {
				TextView tv = ((TextView) findViewById(R.id.secondhouse_community_details_rentprice));
				tv.setText("参考租价：" + communityDetailBean.mogu.mogu_rent_price);
				Utils.StringUitls.setTextIntervalColor(5, tv.getText().toString().length(), 0xAFFF0000, tv);
				tv.setVisibility(View.VISIBLE);
			}
		} else {
			findViewById(R.id.secondhouse_community_details_kercontent).setVisibility(View.GONE);
		}

		// With either coordinate empty, nothing here changes: the map keeps its layout visibility
		// and its title gets no listener.
		if (!TextUtils.isEmpty(communityDetailBean.x) && !TextUtils.isEmpty(communityDetailBean.y)) {
			// Stored on community so that the map-title tap in onClick can pass them to the route
			// screen.
			community.x = Double.parseDouble(communityDetailBean.x);
			community.y = Double.parseDouble(communityDetailBean.y);
			// A zero coordinate is treated as no location, and both the map and its title are
			// hidden.
			if (Double.parseDouble(communityDetailBean.x) != 0 && Double.parseDouble(communityDetailBean.y) != 0) {
				initMapView(Double.parseDouble(communityDetailBean.x), Double.parseDouble(communityDetailBean.y));
				// 地图点击事件
				findViewById(R.id.secondhouse_community_mapviewtitle).setOnClickListener(this);
			} else {
				findViewById(R.id.secondhouse_community_mapviewtitle).setVisibility(View.GONE);
				findViewById(R.id.secondhouse_community_mapview).setVisibility(View.GONE);
			}
		}

		layouthouse = (LinearLayout) findViewById(R.id.secondhouse_community_housenumcontenner);
		CommunityDetailBean.CommunityGoldAgentSecondHouse[] houses = communityDetailBean.house;
		for (int i = 0; i < houses.length; i++) {
			// Each house gets the community's city and identity, and onClick reads ciyt_en when it
			// builds the SecondHouse.
			houses[i].ciyt_cn = community.city_cn;
			houses[i].ciyt_en = community.city_en;
			houses[i].communityId = String.valueOf(community.id);
			houses[i].communityTitle = community.title;
			View view = getHouseItemView(houses[i]);

			// Every row shares ID_HOUSE, so onClick tells rows apart only by their tag.
			view.setId(ID_HOUSE);

			// Stores the 1-based position under a keyed tag, for example the third row holds 3,
			// separate from the plain tag set next.
			view.setTag(R.id.title_btn_left, i + 1);
			view.setTag(houses[i]);
			view.setOnClickListener(this);
			layouthouse.addView(view);
		}

	}

	private View getHouseItemView(CommunityDetailBean.CommunityGoldAgentSecondHouse house) {
		View view = getLayoutInflater().inflate(R.layout.second_house_houselistitem, null);
		ImageView iv = (ImageView) view.findViewById(R.id.second_list_item_houseimageview);
		// The old bitmap is cleared before the asynchronous load, which falls back to the default
		// list image.
		iv.setImageBitmap(null);
		new ImageViewAsyncLoadingTask().execute(iv, house.house_pic, R.drawable.assessment_list_image_default);
		((TextView) view.findViewById(R.id.secondhouse_houselist_item_title)).setText(house.house_title);
		((TextView) view.findViewById(R.id.second_houselist_item_price)).setVisibility(View.GONE);
		String temp = house.roomtype;
		((TextView) view.findViewById(R.id.second_houselist_item_housestyle)).setText(temp + "  " + house.buildingarea);
		((TextView) view.findViewById(R.id.second_houselist_item_housestotleprice)).setText(house.house_price);
		view.setTag(house);
		return view;
	}

	/**
	 * 绑定文本框
	 * 
	 * @param view
	 * @param id
	 * @param str
	 */
	private void bindTextView(View view, int id, CharSequence str) {
		// Calls with a null view or id 0 are skipped, and the found TextView is then used without
		// a check.
		if (view != null && id != 0) {
			TextView tv = (TextView) view.findViewById(id);
			tv.setText(str);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mapView is set only if initView ran after a successful response, hence the null check.
		if (mapView != null) {
			mapView.destroy();
		}
	}
}
