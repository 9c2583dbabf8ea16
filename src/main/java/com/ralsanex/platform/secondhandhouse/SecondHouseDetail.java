/*
 * Shows one second-hand house listing and lets the user save it, call or message the agent, open
 * the loan calculator and view the route to the house. onCreate checks the network, then initData
 * takes the house id and city from a serialized SecondHouse extra or from the intent URI's query,
 * and pullData asks for the listing JSON. The response handler inflates the layout through
 * initView, fills the gallery, agent bar, detail rows, floor plan and map, and copies several
 * values back into the shared secondHouse so the favorite toggle in onClick can store them.
 * onDestroy releases the map WebView.
 */
package com.ralsanex.platform.secondhandhouse;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.RentHouseDetailGalleryAdapter;
import com.ralsanex.platform.calculator.MortgageCalculatorAcitivity;
import com.ralsanex.platform.daobean.CityDao;
import com.ralsanex.platform.daobean.SecondHouseDao;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.renthouse.RentHouseLookRoutAct;
import com.ralsanex.platform.secondhandhouse.bean.Agent;
import com.ralsanex.platform.secondhandhouse.bean.SecondHouse;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.ralsanex.platform.view.widget.GalleryView;
import leju.common.widget.PageIndicatorView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二手房详情
 */
public class SecondHouseDetail extends TitleActivity implements View.OnClickListener {

	/**
	 * Comes from the intent extra, or is a new object holding only the id when opened by URI. The
	 * response handler adds pic, prices, title, area, style and direction, and the favorite toggle
	 * inserts this object.
	 */
	SecondHouse secondHouse = null;
	private String city;
	PageIndicatorView pageIndicatorView = null;
	GalleryView galleryView = null;
	String xqid;
	String xqname;
	String unitName = null;
	/**
	 * 0 when opened with a SecondHouse extra, 1 when opened from a URI. Only in case 0 is the
	 * first picture URL written into secondHouse.pic.
	 */
	int type = 0;
	private String id;
	private String desc;
	WebView map = null;
	TextView houseDes = null;
	/**
	 * Set from the response's "x" and "y" and passed to the route screen. They stay 0 if the
	 * location block fails before reading them.
	 */
	double x, y;

	/**
	 * Results arrive in responseHandler. The city must be resolved first because it is sent with
	 * the request.
	 */
	private void pullData() {
		final HttpRequestUtil request = new HttpRequestUtil(this);
		// An empty city from either intent route falls back to the app-wide city.
		if (TextUtils.isEmpty(city)) {
			city = AppContext.cityEN;
		}
		request.put("city", city);
		request.put("appkey", "YOUR_APP_KEY");
		request.put("houseid", id);
		request.doAsyncRequestGet(HttpRequestUtil.FromIndex.COMMUNITY_HOUSE_INFO, "esf/house_info.json", responseHandler);
	}

	/**
	 * onStart shows the loading dialog and both onSuccess and onFailure close it, so the dialog
	 * does not stay up after either outcome.
	 */
	JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler() {
		@Override
		public void onSuccess(JSONObject response) {
			Logger.e(response.toString());
			closeLoadDialog();
			// falls back to the whole response when there is no "entry"
			JSONObject entry = response;
			// Every getString/getJSONObject below throws JSONException when its key is missing.
			// That skips all later fields, so a missing key leaves the screen partly filled.
			try {
				entry = response.getJSONObject("entry");
				// The layout is inflated only once "entry" exists, so a response without it never
				// builds the view.
				initView();
				JSONArray urls = entry.getJSONArray("pics");
				ArrayList<String> imagesUrls = new ArrayList<String>();
				String path = null;
				for (int i = 0; i < urls.length(); i++) {
					// With pics [a, b, c] and type 0, secondHouse.pic becomes a and all three URLs
					// go to the gallery adapter.
					if (type == 0 && i == 0) {
						path = urls.getString(i);
						secondHouse.pic = path;
					}
					imagesUrls.add(urls.getString(i));
				}

				// The indicator starts at position 0 with one dot per image, and the selection
				// listener below moves it as the gallery scrolls.
				pageIndicatorView.setPropertise(imagesUrls.size(), 0);
				AdapterView.OnItemSelectedListener itemSelectedListener = new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						pageIndicatorView.setCurrentPosition(position);
						System.gc();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				};
				RentHouseDetailGalleryAdapter adapter = new RentHouseDetailGalleryAdapter(getApplicationContext(),
						imagesUrls);
				galleryView.setAdapter(adapter);
				galleryView.setSpacing(0);
				galleryView.setOnItemSelectedListener(itemSelectedListener);
				galleryView.setSelection(0);

				/*
				 * 经纪人信息
				 */
				Agent agent = new Agent();
				// The mobile number is used twice: in the Agent tagged on the phone button and as
				// the plain tag of the message button.
				String phoneNumber = (agent.mobile = entry.getString("mobile"));
				agent.name = entry.getString("agent");
				agent.ext_number1 = entry.optString("ext_number1");
				agent.ext_number2 = entry.optString("ext_number2");
				StringBuilder agentsb = new StringBuilder();
				agentsb.append(entry.getString("conpany")).append("\n");
				agentsb.append(entry.getString("agent")).append("\n");
				agentsb.append(entry.getString("mobile"));
				((TextView) findViewById(R.id.agent_bottom_info)).setText(agentsb.toString());
				ImageView phone = (ImageView) findViewById(R.id.agent_bottom_phone);
				// onClick reads these tags back with getTag, so the casts there depend on the
				// types set here.
				phone.setTag(agent);
				ImageView massage = (ImageView) findViewById(R.id.agent_bottom_message);
				massage.setTag(phoneNumber);
				massage.setOnClickListener(SecondHouseDetail.this);
				phone.setOnClickListener(SecondHouseDetail.this);
				ImageViewAsyncLoadingTask iaLT = new ImageViewAsyncLoadingTask();
				iaLT.execute((ImageView) findViewById(R.id.agent_bottom_photo), entry.getString("picagent"));

				/*
				 * 二手房详细信息
				 */
				((TextView) findViewById(R.id.house_detail_totleprice)).setText(entry.getString("price"));
				secondHouse.totlePrice = entry.getString("price");
				((TextView) findViewById(R.id.house_detail_housetitle)).setText(entry.getString("title"));
				secondHouse.title = entry.getString("title");

				/*
				 * 房源概况
				 */

				View item1 = findViewById(R.id.housedetail_info_item1);
				TextView title1 = (TextView) item1.findViewById(R.id.housedetail_info_item_title1);
				TextView text1 = (TextView) item1.findViewById(R.id.housedetail_info_item_text1);
				title1.setText("总价：" + entry.getString("price"));
				// The start index 3 is the length of the label "总价：", so the colored range runs
				// from the end of the label to the end of the text. The same holds for the other
				// three-character labels below.
				Utils.StringUitls.setTextIntervalColor(3, title1.getText().toString().length(), Color.BLACK, title1);
				text1.setText("单价：" + entry.getString("unitprice"));
				secondHouse.unitPrice = entry.getString("unitprice");
				Utils.StringUitls.setTextIntervalColor(3, text1.getText().toString().length(), Color.BLACK, text1);

				View item2 = findViewById(R.id.housedetail_info_item2);
				TextView title3 = (TextView) item2.findViewById(R.id.housedetail_info_item_title1);
				TextView text2 = (TextView) item2.findViewById(R.id.housedetail_info_item_text1);
				title3.setText("面积：" + entry.getString("area"));
				secondHouse.are = entry.getString("area");
				Utils.StringUitls.setTextIntervalColor(3, title3.getText().toString().length(), Color.BLACK, title3);
				text2.setText("户型：" + entry.getString("roomtype"));
				Utils.StringUitls.setTextIntervalColor(3, text2.getText().toString().length(), Color.BLACK, text2);
				secondHouse.style = entry.getString("roomtype");

				View item3 = findViewById(R.id.housedetail_info_item3);
				TextView title4 = (TextView) item3.findViewById(R.id.housedetail_info_item_title1);
				TextView text3 = (TextView) item3.findViewById(R.id.housedetail_info_item_text1);
				title4.setText("楼层：" + entry.getString("floor"));
				Utils.StringUitls.setTextIntervalColor(3, title4.getText().toString().length(), Color.BLACK, title4);
				text3.setText("朝向：" + entry.getString("direction"));
				Utils.StringUitls.setTextIntervalColor(3, text3.getText().toString().length(), Color.BLACK, text3);
				secondHouse.direction = entry.getString("direction");

				TextView textView = (TextView) findViewById(R.id.housedetail_info_item_housetype);
				textView.setText("住宅类别：" + entry.getString("pptype"));
				// 5 matches the five-character label "住宅类别：".
				Utils.StringUitls.setTextIntervalColor(5, textView.getText().toString().length(), 0xaf000000, textView);

				houseDes = (TextView) findViewById(R.id.housedetail_info_item_des);
				findViewById(R.id.housedetail_info_item_des_title).setOnClickListener(SecondHouseDetail.this);
				// Kept so the description title's click handler can pass the full text to the
				// HouseDescription screen.
				desc = entry.getString("desc");
				houseDes.setText(entry.getString("desc"));
				/*
				 * 户型图
				 */
				ImageView houseLit = (ImageView) findViewById(R.id.housedetail_info_item_huxingtu);
				ImageViewAsyncLoadingTask ial = new ImageViewAsyncLoadingTask();
				ial.execute(houseLit, entry.getString("pichx"));
				/*
				 * 基本信息
				 */

				TextView commname = (TextView) findViewById(R.id.housedetail_info_item_commname);
				// Also used as the address label handed to the route screen in onClick.
				unitName = entry.getString("unit_name");
				commname.setText("小       区：" + unitName);

				((TextView) findViewById(R.id.housedetail_info_item_block)).setText("区       域："
						+ entry.getString("district"));
				((TextView) findViewById(R.id.housedetail_info_item_year)).setText("建筑年代：" + entry.getString("complete"));
				((TextView) findViewById(R.id.housedetail_info_item_zhoubianView)).setText(entry.getString("shop") + "\n"
						+ entry.getString("hospital") + "\n" + entry.getString("school"));
				((TextView) findViewById(R.id.housedetail_info_item_traffic)).setText(entry.getString("traffic") + "\n"
						+ entry.getString("subway"));
				/*
				 * 房源位置
				 */
				try {
					// This inner try catches any exception from the location part, hides the
					// address line and lets the outer parsing finish normally.
					x = entry.getDouble("x");
					y = entry.getDouble("y");
					map = (WebView) findViewById(R.id.housedetail_info_item_webview);
					// Screen width divided by density, with a height of two thirds using integer
					// division. For example, 1080 px at density 3.0 gives 360, and 360 / 3 * 2 =
					// 240.
					int a = (int) (AppContext.screenWidth / AppContext.density);
					int b = a / 3 * 2;
					Utils.MapUitls.getMapImageView(a, b, x, y, map);
					((TextView) findViewById(R.id.housedetail_info_item_adress)).setText(entry.getString("district")
							+ entry.getString("address"));
				} catch (Exception e) {
					findViewById(R.id.housedetail_info_item_adress).setVisibility(View.GONE);
					e.printStackTrace();
				}

			} catch (JSONException e) {
				// entry is still the whole response if the "entry" lookup failed, otherwise it is
				// the entry object. An "error" value is shown as a toast, and when it is missing a
				// generic parse-failure toast is shown instead.
				try {
					String errorCode = entry.getString("error");
					if (errorCode != null) {
						showToast(errorCode);
					}
				} catch (JSONException e1) {
					showToast("数据解析失败");
					e1.printStackTrace();
				}
				e.printStackTrace();
			}

			// Called on every path, with either the entry object or the raw response.
			super.onSuccess(entry);
		}

		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {
			closeLoadDialog();
			super.onFailure(e, errorResponse);
		}

		@Override
		public void onStart() {
			showLoadDialog();
			super.onStart();
		}
	};

	/**
	 * Two ways in: a SecondHouse extra (type 0) supplies community id, name, city and id.
	 * Otherwise (type 1) the intent must carry a data URI with "id" and "city" query parameters.
	 */
	void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			secondHouse = (SecondHouse) intent.getSerializableExtra("secondHouse");
			if (secondHouse != null) {
				xqid = secondHouse.communityId;
				xqname = secondHouse.communityTitle;
				city = secondHouse.ciyt_en;
				id = secondHouse.id;
			} else {
				type = 1;
				secondHouse = new SecondHouse();
				Uri uri = intent.getData();
				id = uri.getQueryParameter("id");
				secondHouse.id = id;
				city = uri.getQueryParameter("city");
			}

		}
		// onCreate sets the plain collect icon before this runs. It is switched to the collected
		// icon only if a copy with this id is already stored locally.
		if (!TextUtils.isEmpty(secondHouse.id)) {
			SecondHouseDao dao = new SecondHouseDao(this);
			SecondHouse secondHouse2 = dao.findById(secondHouse.id);
			if (secondHouse2 != null) {
				btnRight1.setBackgroundResource(R.drawable.has_collect);
			}
		}
	}

	/**
	 * Must run before any findViewById in the response handler, because those views exist only
	 * after this layout is added.
	 */
	void initView() {
		View view = getLayoutInflater().inflate(R.layout.second_house_detail, null); // house_detail is the built SKU dialog's layout
		addView(view);
		findViewById(R.id.title_btn_left).setOnClickListener(this);
		pageIndicatorView = (PageIndicatorView) findViewById(R.id.house_detail_pageIndector);
		pageIndicatorView.setStyle(1);
		findViewById(R.id.housedetail_info_item_adress).setOnClickListener(this);
		findViewById(R.id.house_detail_calculator).setOnClickListener(this);
		galleryView = (GalleryView) findViewById(R.id.house_detail_photos);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		// Toggles the favorite. If no stored copy exists, it inserts secondHouse and reports a
		// collection event; otherwise it deletes the copy by id and restores the icon.
		case R.id.title_btn_right1:
			SecondHouseDao houseDao = new SecondHouseDao(this);
			if (secondHouse != null && !TextUtils.isEmpty(secondHouse.id)) {
				SecondHouse secondHouse2 = houseDao.findById(secondHouse.id);
				if (secondHouse2 == null) {
					houseDao.insert(secondHouse);
					Utils.showMsg(getApplicationContext(), "已加入收藏");
					btnRight1.setBackgroundResource(R.drawable.has_collect);
					Map<String, String> collectInfoMap = new HashMap<String, String>();
					collectInfoMap.put("table", "esf_fangyuan_keep");
					collectInfoMap.put("city", city);
					collectInfoMap.put("esf_fangyuan_id", secondHouse.id);
					DataCollectionUtil.sendLejuData(getApplicationContext(), collectInfoMap);
				} else {
					houseDao.delete(secondHouse.id);
					btnRight1.setBackgroundResource(R.drawable.collect);
					Utils.showMsg(getApplicationContext(), "已取消收藏");
				}
			}
			break;
		case R.id.house_detail_calculator:
			DataCollectionUtil.sendUMengData(getApplicationContext(), "fangyuan_loan_calculate", "房贷计算器点击");
			Intent intent = new Intent(getApplicationContext(), MortgageCalculatorAcitivity.class);
			CityDao dao = new CityDao(getApplicationContext(), AppContext.dbVersion);
			// The city code is the lookup key for the city record the calculator receives.
			intent.putExtra("citybean", dao.findById(city));
			startActivity(intent);
			break;
		case R.id.housedetail_info_item_des_title:
			Intent intent2 = new Intent(getApplicationContext(), HouseDescription.class);
			intent2.putExtra("text", desc);
			startActivity(intent2);
			break;
		case R.id.housedetail_info_item_adress:
			Intent intent3 = new Intent(getApplicationContext(), RentHouseLookRoutAct.class);
			Bundle bundle = new Bundle();
			bundle.putDouble("x", x);
			bundle.putDouble("y", y);
			bundle.putString("address", unitName);
			// The route screen receives the stored coordinates, the community name as the address,
			// and index 0.
			bundle.putInt("index", 0);
			intent3.putExtras(bundle);
			startActivity(intent3);
			break;
		// Logs the call with the agent from the tag and the community and city fields of
		// secondHouse. In the URI route (type 1) these fields were never set except id.
		case R.id.agent_bottom_phone:
			Agent agent = (Agent) v.getTag();
			Map<String, String> phoneInfoMap = new HashMap<String, String>();
			phoneInfoMap.put("table", "esf_call");
			phoneInfoMap.put("call_source_page", "SecondHouseDetail");
			phoneInfoMap.put("esf_call_sjh", agent.mobile);
			phoneInfoMap.put("realtor", agent.name);
			phoneInfoMap.put("esf_call_xqid", secondHouse.communityId);
			phoneInfoMap.put("esf_call_xqname", secondHouse.communityTitle);
			phoneInfoMap.put("esf_call_time", Utils.getCurFormatDate());
			phoneInfoMap.put("city", secondHouse.ciyt_en);
			phoneInfoMap.put("city_name", secondHouse.ciyt_cn);
			DataCollectionUtil.sendLejuData(getApplicationContext(), phoneInfoMap);

			// The dialog gets both extension numbers joined by a comma, e.g. "8001,23", or ",",
			// when optString returned empty strings.
			PhoneDialog dialog = new PhoneDialog(this, (agent.ext_number1 + "," + agent.ext_number2));
			dialog.setTipText(null);
			dialog.disDialog();
			dialog.callPhone();
			dialog.show();
			break;
		case R.id.agent_bottom_message:
			Map<String, String> colletMessage = new HashMap<String, String>();
			colletMessage.put("table", "message_click");
			colletMessage.put("message_source_page", "SecondHouseDetail");
			DataCollectionUtil.sendLejuData(getApplicationContext(), colletMessage);
			// Opens the SMS app addressed to the agent's mobile from the tag, with a prefilled
			// enquiry body.
			Uri smsToUri = Uri.parse("smsto:" + (String) v.getTag());
			Intent mIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);
			mIntent.putExtra("sms_body", "我想咨询一下二手房屋的买卖行情。看到消息后，请尽快与我联系！【来自示例房产用户】；");
			startActivity(mIntent);
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBackgroudResouce(R.drawable.bg);
		hideButton(btnRight2);
		btnRight1.setOnClickListener(this);
		titleView.setText("房源详情");
		// Without a network, neither initData nor pullData runs, so only the title bar and the
		// toast appear.
		if (Utils.ConnectNetwork.checkNetwork(getApplicationContext())) {
			btnRight1.setBackgroundResource(R.drawable.collect);
			initData();
			pullData();
		} else {
			showToast("没有可用的连接，请检查网络！");

		}
	}

	@Override
	protected void onDestroy() {
		// map is set only when the location block was reached. Destroying the WebView here
		// releases it before the activity goes away.
		if (null != map) {
			map.destroy();
		}
		super.onDestroy();
	}
}
