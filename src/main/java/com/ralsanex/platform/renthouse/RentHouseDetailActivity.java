/*
 * Shows the detail page for one rental listing. onCreate takes the house id and city either from a
 * serialized listing bean in the intent or from a link URI's query parameters, then inflates the
 * layout, binds the views and starts an asynchronous GET for the detail. On success the JSON is
 * parsed into a RentHouseDetailBean and copied into the text views, photo gallery and map; on
 * failure the loading dialog is only closed. One click handler serves the title buttons, the
 * description expander, the map area and the SMS and call buttons. The favourite button adds or
 * removes a listing bean in a local DAO keyed by house id, and the map, SMS and call actions do
 * nothing until the detail has arrived.
 */
package com.ralsanex.platform.renthouse;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import cn.com.dradafen.utils.Logger;
import com.ralsanex.common.util.Utils;
import com.ralsanex.common.util.Utils.StringUitls;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.RentHouseDetailGalleryAdapter;
import com.ralsanex.platform.assessment.AssessmentBaseActivity;
import com.ralsanex.platform.bean.RentHouseDetailBean;
import com.ralsanex.platform.bean.RentHouseZWSearchBean;
import com.ralsanex.platform.daobean.RentHouseDao;
import com.ralsanex.platform.dialog.PhoneDialog;
import com.ralsanex.platform.renthouse.parse.RentHouseParseUtil;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.StringConstants;

import java.util.ArrayList;
import java.util.HashMap;

import leju.common.widget.PageIndicatorView;

import org.json.JSONObject;

/**
 * Title buttons btnLeft and btnRight1, addView, the request parameter put and the request
 * callbacks are inherited from AssessmentBaseActivity and used here.
 */
public class RentHouseDetailActivity extends AssessmentBaseActivity implements OnClickListener {
	private PageIndicatorView pagePoint;
	private Gallery smallImage;
	private LinearLayout descriptionContainer;

	private TextView houseTip, price, time, floor, huxing, direction, zhuangxiu;
	private TextView houseArea, description;
	private TextView xiaoqu, block, subway, bus, location, school, shop, hospital;
	private TextView company, agent, num;
	private RentHouseDao rentHouseDao;
	private ImageView expandImageView, locationImageView, agentImage;
	private RelativeLayout trafficLinear;
	private ImageButton sendMsg, callBtn;
	/**
	 * True while the description shows all its lines; flipped on each tap of the description or
	 * its container.
	 */
	private boolean isExpand;
	/**
	 * Line limit for the collapsed description, and the count at or below which the expand arrow
	 * is hidden.
	 */
	private final int descriptionMaxLines = 5;
	private WebView mMapView;
	/**
	 * Root of the inflated layout; most lookups in initView go through it, so it must be set
	 * first.
	 */
	private View view;
	private RentHouseDetailBean detailBean;
	private String houseId;
	/**
	 * Full-size picture URLs from the detail, passed to the big-picture screen on a gallery tap.
	 */
	private ArrayList<String> picList;
	private RentHouseDetailGalleryAdapter adapter;
	/**
	 * Listing handed in by the caller, or null when opened from a link; favouriting builds one
	 * from the detail. While it is null, setDetailData also takes the page title and city name
	 * from the detail.
	 */
	private RentHouseZWSearchBean rentHouseBean;
	/**
	 * cityEN goes into the request and analytics records; cityCN goes into titles, the route
	 * screen and stored favourites.
	 */
	private String cityEN, cityCN;

	private void initData() {
		isExpand = false;
	}

	/**
	 * Two lookups use the activity's findViewById instead of view; they resolve because onCreate
	 * adds view to the activity before calling this.
	 */
	private void initView() {
		smallImage = (Gallery) view.findViewById(R.id.rent_house_small_imageview);
		pagePoint = (PageIndicatorView) view.findViewById(R.id.rent_house_detail_pagepoint);
		houseTip = (TextView) view.findViewById(R.id.rent_house_detail_housename);
		price = (TextView) view.findViewById(R.id.rent_house_detail_price);
		houseArea = (TextView) view.findViewById(R.id.rent_house_detail_area);
		huxing = (TextView) view.findViewById(R.id.rent_house_detail_houseStyle);
		direction = (TextView) view.findViewById(R.id.rent_house_detail_housedrection);
		zhuangxiu = (TextView) view.findViewById(R.id.rent_house_detail_zhuangxiu);
		floor = (TextView) view.findViewById(R.id.rent_house_detail_floor);
		time = (TextView) view.findViewById(R.id.rent_house_detail_time);
		descriptionContainer = (LinearLayout) view.findViewById(R.id.rent_house_detail_description_container);
		description = (TextView) view.findViewById(R.id.rent_house_detail_house_description);
		xiaoqu = (TextView) view.findViewById(R.id.rent_house_detail_xiaoqu);
		block = (TextView) view.findViewById(R.id.rent_house_detail_block);
		subway = (TextView) view.findViewById(R.id.rent_house_detail_subway);
		bus = (TextView) view.findViewById(R.id.rent_house_detail_bus);
		location = (TextView) view.findViewById(R.id.rent_house_detail_location);
		school = (TextView) view.findViewById(R.id.rent_house_detail_school);
		shop = (TextView) view.findViewById(R.id.rent_house_detail_shop);
		hospital = (TextView) view.findViewById(R.id.rent_house_detail_hospital);
		trafficLinear = (RelativeLayout) findViewById(R.id.rent_house_detail_location_linear);
		locationImageView = (ImageView) findViewById(R.id.rent_house_detail_location_image);
		company = (TextView) view.findViewById(R.id.rent_house_detail_company);
		agent = (TextView) view.findViewById(R.id.rent_house_detail_fabu_name);
		num = (TextView) view.findViewById(R.id.rent_house_detail_call_num);
		mMapView = (WebView) view.findViewById(R.id.rent_house_detail_webview);
		sendMsg = (ImageButton) view.findViewById(R.id.rent_house_detail_send_msg);
		callBtn = (ImageButton) view.findViewById(R.id.rent_house_detail_call_num_btn);
		agentImage = (ImageView) view.findViewById(R.id.rent_house_detail_touxiang);
		expandImageView = (ImageView) view.findViewById(R.id.rent_house_detail_house_expand);
	}
	
	
	/**
	 * houseid is added only when non-blank, while city is sent as it stands. The reply comes back
	 * through onRequestSuccess or onRequestFailure, and both close the dialog opened here.
	 */
	private void loadHouseDetail() {
		put("city", cityEN);
		if (StringUitls.isNotBlank(houseId))
			put("houseid", houseId);
		showLoadDialog();
		doAsyncRequestGet(StringConstants.HOUSE_DETAIL_URL);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the gallery when the page returns to the front, such as after the big-picture
		// screen closes.
		if (adapter != null)
			adapter.notifyDataSetChanged();
	}

	private void setDetailData(RentHouseDetailBean detailBean) {
		
		// A null result from the parser leaves every view as inflated and skips all the work
		// below.
		if(null != detailBean) {
			this.detailBean = detailBean;
			picList = detailBean.getPics();
			adapter = new RentHouseDetailGalleryAdapter(this, picList);
			smallImage.setAdapter(adapter);
			// Indicator sized to the number of pictures, starting at the first; the gallery
			// selection listener moves it.
			pagePoint.setPropertise(picList.size(), 0);
			houseTip.setText(detailBean.getTitle());
			price.setText(detailBean.getRentprice());
			// The area gets the square-metre suffix appended, so "80" is shown as "80平米".
			houseArea.setText(detailBean.getArea() + "平米");
			huxing.setText(detailBean.getRoomtype());
			direction.setText(detailBean.getDirection());
			zhuangxiu.setText(detailBean.getFitment());
			floor.setText(detailBean.getFloor());
			time.setText(detailBean.getInputdate());
			description.setText(detailBean.getDesc());
			xiaoqu.setText(detailBean.getUnit_name());
			block.setText(detailBean.getBlock());
			subway.setText(detailBean.getSubway());
			bus.setText(detailBean.getBus());
			location.setText(detailBean.getAddress());
			school.setText(detailBean.getSchool());
			shop.setText(detailBean.getShop());
			hospital.setText(detailBean.getHospital());
			company.setText(detailBean.getConpany());
			agent.setText(detailBean.getAgent());
			num.setText(detailBean.getMobile());
			// Only a link-opened page lacks a listing bean, so only then are the title and cityCN
			// taken from the detail; favourites saved later then store that city name.
			if (rentHouseBean == null) {
				cityCN = detailBean.getCity();
				setTitle(detailBean.getCity() + "-租房-详情");
			}
	
			// The line count is known only after layout, so the check is posted to the view's
			// queue. Text of 1 to 5 lines hides the arrow and disables the container; a count of 0
			// leaves both unchanged.
			description.post(new Runnable() {
				@Override
				public void run() {
					int count = description.getLineCount();
					if (count > 0 && count <= descriptionMaxLines) {
						expandImageView.setVisibility(View.GONE);
						descriptionContainer.setEnabled(false);
					}
				}
			});
	
			new ImageViewAsyncLoadingTask().execute(agentImage, detailBean.getPicagent());
	
			// Size in density-independent units: a 1080 px screen at density 3.0 gives width 360
			// and height 120 for the map image.
			int width = (int) (AppContext.screenWidth / AppContext.density);
			int height = width / 3;
			// Double.valueOf throws on a malformed coordinate; the catch skips only the map and
			// keeps the data already shown.
			try {
				if (StringUitls.isNotBlank(detailBean.getX()) && StringUitls.isNotBlank(detailBean.getY())) {
					Utils.MapUitls.getMapImageView(width, height, Double.valueOf(detailBean.getX()), Double.valueOf(detailBean.getY()), mMapView);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}		
	}

	private void setViewListener() {
		// Keeps the page indicator on the same index as the gallery's selected picture.
		smallImage.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
				pagePoint.setCurrentPosition(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		smallImage.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
				// Opens the big-picture screen at the tapped index with both the full and
				// thumbnail lists.
				Intent intent = new Intent(RentHouseDetailActivity.this, RentHouseBigPicAct.class);
				intent.putExtra("curPosition", position);
				intent.putStringArrayListExtra("piclist", picList);
				intent.putStringArrayListExtra("smallpiclist", detailBean.getPics_thum());
				startActivity(intent);
			}
		});
		btnLeft.setOnClickListener(this);
		btnRight1.setOnClickListener(this);
		trafficLinear.setOnClickListener(this);
		locationImageView.setOnClickListener(this);
		sendMsg.setOnClickListener(this);
		callBtn.setOnClickListener(this);
		description.setOnClickListener(this);
		descriptionContainer.setOnClickListener(this);
	}

	private void showCallDialog(Context context, String phoneNum) {
		PhoneDialog dialog = new PhoneDialog(context, phoneNum);
		dialog.callPhone();
		dialog.disDialog();
		dialog.setTipText(getString(R.string.call_tip));
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_btn_left:
			finish();
			break;
		case R.id.title_btn_right1://收藏
			if(rentHouseDao == null)
				rentHouseDao = new RentHouseDao(this);
			// Presence in the DAO decides between remove and add. The DAO is created here when
			// missing because onCreate creates it only for a non-blank houseId.
			RentHouseZWSearchBean bean = rentHouseDao.findById(houseId);
			if(null != bean) {//已收藏,取消收藏
				rentHouseDao.delete(houseId);
				Utils.showMsg(RentHouseDetailActivity.this, "已取消收藏");
				btnRight1.setBackgroundResource(R.drawable.collect);
			} else {//加入收藏
				// A link-opened page has no listing bean, so one is built from the detail fields.
				// If the detail has not loaded yet, neither exists and the add does nothing.
				if(null == rentHouseBean && null != detailBean) {
					rentHouseBean = new RentHouseZWSearchBean();
					rentHouseBean.setId(houseId);
					rentHouseBean.setMobile(detailBean.getMobile());
					rentHouseBean.setTitle(detailBean.getTitle());
					rentHouseBean.setRoomtype(detailBean.getRoomtype());
					rentHouseBean.setPrice(detailBean.getRentprice());
					rentHouseBean.setPic(detailBean.getPic_thum());
					rentHouseBean.setUnit(detailBean.getUnit_name());
					rentHouseBean.setRenttype(detailBean.getRenttype());
				}
				if(null != rentHouseBean) {
					// City fields are overwritten with the page's current values, so the stored
					// favourite keeps the city it was viewed in.
					rentHouseBean.setCityCN(cityCN);
					rentHouseBean.setCityEN(cityEN);
					Utils.showMsg(RentHouseDetailActivity.this, "已加入收藏");
					rentHouseDao.insert(rentHouseBean);
					btnRight1.setBackgroundResource(R.drawable.has_collect);
					//添加收藏数据采集
					HashMap<String,  String> paramsMap = new HashMap<String, String>();
					paramsMap.put("table", "zufang_detail_keep");
					paramsMap.put("zf_fy_id", houseId);
					paramsMap.put("city", cityEN);
					DataCollectionUtil.sendLejuData(this, paramsMap);
				}
			}
			break;
		//描述
		case R.id.rent_house_detail_description_container:
		case R.id.rent_house_detail_house_description:
			// Switches between the 5-line limit and a limit of 500 lines, swapping the arrow icon
			// to match.
			if (isExpand) {
				isExpand = false;
				description.setMaxLines(descriptionMaxLines);
				expandImageView.setBackgroundResource(R.drawable.down_in_icon);
			} else {
				isExpand = true;
				description.setMaxLines(500);
				expandImageView.setBackgroundResource(R.drawable.assessment_right_in_icon);
			}
			break;
		case R.id.rent_house_detail_location_linear://位置和周边配置
		case R.id.rent_house_detail_location_image://位置和周边配置
			Logger.d("onClick go to RentHouseLookRoutAct");
			// Coordinates are parsed again here; a malformed value breaks out of the switch
			// without opening the route screen.
			if (detailBean != null && StringUitls.isNotBlank(detailBean.getX()) && StringUitls.isNotBlank(detailBean.getY())) {
				double x, y;
				try {
					x = Double.valueOf(detailBean.getX());
					y = Double.valueOf(detailBean.getY());
				} catch (NumberFormatException e) {
					e.printStackTrace();
					break;
				}
				Intent intent = new Intent(this, RentHouseLookRoutAct.class);
				Bundle bundle = new Bundle();
				bundle.putDouble("x", x);
				bundle.putDouble("y", y);
				bundle.putInt("index", 1);
				bundle.putString("address", detailBean.getAddress());
				bundle.putString("city", cityCN);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		//给房东发消息
		case R.id.rent_house_detail_send_msg:
			// An analytics record is sent first, then the system SMS app opens on an smsto URI
			// with a body text taken from resources.
			if (detailBean != null && StringUitls.isNotBlank(detailBean.getMobile())) {
				// 数据采集
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("table", "message_click");
				paramsMap.put("message_source_page", "RentHouseDetailActivity");
				paramsMap.put("message_click_time", Utils.getCurFormatDate());
				DataCollectionUtil.sendLejuData(this, paramsMap);
				
				Intent sendIntent = new Intent(Intent.ACTION_VIEW);
				sendIntent.setData(Uri.parse("smsto:" + detailBean.getMobile()));
				sendIntent.putExtra("sms_body", getString(R.string.rent_house_detail_sms_body));
				startActivity(sendIntent);
			}
			break;
		// 给房东打电话
		case R.id.rent_house_detail_call_num_btn:
			if (detailBean != null && StringUitls.isNotBlank(detailBean.getMobile())) {
				// Analytics record holding the called number, house id, estate name, city and
				// agent.
				HashMap<String, String> paramsMap = new HashMap<String, String>();
				paramsMap.put("table", "zf_call");
				paramsMap.put("call_source_page", "RentHouseDetailActivity");
				paramsMap.put("zf_call_time", Utils.getCurFormatDate());
				paramsMap.put("zf_call_sjh", detailBean.getMobile());
				paramsMap.put("zf_call_xqid", houseId);
				paramsMap.put("zf_call_xqname", detailBean.getUnit_name());
				paramsMap.put("city", cityEN);
				paramsMap.put("city_name", cityCN);
				paramsMap.put("realtor", detailBean.getAgent());
				DataCollectionUtil.sendLejuData(this, paramsMap);
				// The dialog gets the two extension numbers joined by a comma, so "400" and "123"
				// give "400,123".
				showCallDialog(this,detailBean.getExt_number1() +","+ detailBean.getExt_number2());
			}
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The hollow favourite icon is set first; it is switched to the filled one at the end of
		// onCreate if the listing is already stored.
		showButton(btnRight1, R.drawable.collect);
		showButton(btnLeft, R.drawable.btn_back);
		cityEN = AppContext.cityEN;
		cityCN = AppContext.cityCN;
		setTitle("租房-详情");
		Intent intent = getIntent();
		// With a listing bean, its id and any non-blank city names win over the app-wide city
		// values.
		rentHouseBean = (RentHouseZWSearchBean)intent.getSerializableExtra("renthousebean");
		if (rentHouseBean != null) {
			houseId = rentHouseBean.getId();
			if(StringUitls.isNotBlank(rentHouseBean.getCityCN()))
				cityCN = rentHouseBean.getCityCN();
			if(StringUitls.isNotBlank(rentHouseBean.getCityEN()))
				cityEN = rentHouseBean.getCityEN();
			setTitle(cityCN + "-租房-详情");
		} else {
			// The link route applies only when the "type" extra is non-blank. Otherwise houseId
			// stays null and the request goes out without houseid.
			if (StringUitls.isNotBlank(intent.getStringExtra("type"))) {// 页面跳转
				Uri u = intent.getData();
				if (u != null) {
					cityEN = u.getQueryParameter("city");
					houseId = u.getQueryParameter("id");
				}
			}
		}
		// The layout must be inflated and added before initView, which also looks up two views
		// through the activity.
		view = View.inflate(this, R.layout.rent_house_detail, null);
		addView(view);
		initView();
		initData();
		loadHouseDetail();
		setViewListener();
		// Shows the filled icon when this house is already a stored favourite.
		if(!TextUtils.isEmpty(houseId)) {
			rentHouseDao = new RentHouseDao(getApplicationContext());
			if(null != rentHouseDao.findById(houseId)) {//已收藏
				btnRight1.setBackgroundResource(R.drawable.has_collect);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		// Releases the map WebView before the base class finishes tearing down the activity.
		if (mMapView != null)
			mMapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onRequestFailure(int code, String result) {
		super.onRequestFailure(code, result);
		Logger.d("json result="+result);
		closeLoadDialog();
	}

	@Override
	protected void onRequestSuccess(JSONObject result) {
		Logger.d("json result="+result.toString());
		closeLoadDialog();
		// The response is parsed from its string form; the parser's result, even null, goes
		// straight to setDetailData.
		RentHouseDetailBean bean = RentHouseParseUtil.parseRentHouseDetail(result.toString());
		setDetailData(bean);
	}
	
}
