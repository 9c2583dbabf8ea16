/*
 * Shows a building's introduction: its property facts and description, plus entry points to a map
 * of nearby places. onCreateView runs initData, inflates the layout and binds every text view and
 * map entry once. lazyLoad then requests house/detail.json with the city and building id while
 * introduction is still null, with the loading dialog shown. refreshView copies introduction's
 * fields one to one into the text views. Clicks on the map link, the map image and the five
 * category rows call openMap, which passes the building's coordinates and address to
 * MapNearSearchActivity together with a category flag.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.LazyFragment;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfoDetailBean.NewHouseInfoEntity;
import com.ralsanex.platform.searchhouse.bean.NewHouseIntroductionBean;
import com.ralsanex.platform.recommend.ui.house_info.MapNearSearchActivity;
import com.ralsanex.platform.view.LoadLayout;

/**
 * 楼盘详情-楼盘介绍 页面
 * 
 */
public class NewHouseIntroductionFragment extends LazyFragment implements
		OnClickListener {

	/** 自身所在的Activity */
	public NewHouseDetailInfoActivity detailActivity;
	/** 楼盘介绍数据 */
	NewHouseIntroductionBean introduction = null;
	/** 楼盘ID */
	public String houseId = null;
	/** 城市ID */
	public String cityId = null;
	/** 地区名 */
	public String areaName = null;
	
	/** 顶部视图 */
	View headerView;
	/** 加载状态布局 */
	LoadLayout loadLayout;
	/** 导航加载进度条 */
	private View loadingView;
	/** 导航加载提示语 */
    private TextView loadingText;
    /** 加载弹出框显示视图 */
	private View loadingDialogView;

	// 内容控件
	private TextView archTypeText;// 建筑类型
	private TextView houseTypeText;// 户型
	private TextView mainHouseTypeText;// 主力户型
	private TextView greenRatioText;// 绿化率
	private TextView plotRatioText;// 容积率
	private TextView propertyFeeText;// 物业费
	private TextView waterUsageText;// 供水
	private TextView planUserCountText;// 规划户数
	private TextView propertyDurationText;// 产权年限
	private TextView coverageAreaText;// 占地面积
	private TextView buildingAreaText;// 建筑面积
	private TextView developerText;// 开发商
	private TextView licenceText;// 预售许可
	private TextView fitmentCompanyText;// 装修公司
	private TextView elevatorCountText;// 梯户比
	private TextView saleAddressText;// 售楼处
	private TextView openTimeText;// 开盘时间
	private TextView deliverTimeText;// 交付时间
	private TextView saleText;// 销售电话

	private TextView mapLink;// 查看地图

	private TextView introduceText;// 楼盘简介

	private LinearLayout transportLayout;// 交通部分
	private LinearLayout foodLayout;// 餐饮部分
	private LinearLayout schoolLayout;// 学校部分
	private LinearLayout hospitalLayout;// 医院部分
	private LinearLayout bankLayout;// 银行部分

	private ImageView mapImage;
	/**
	 * Kept across onCreateView calls so that initView and initListener bind views only once; it is
	 * cleared in onDestroy.
	 */
	private View rootView;
	/**
	 * Set in onCreateView; lazyLoad fetches only when this flag and visible are both true.
	 */
	private boolean created;

	/**
	 * modeAll is the mode that lazyLoad passes to loadData.
	 */
	private final int modeAll = 0;
	private final int modeOne = 1;
	Handler handler = new IntroductionHandler(this);

	@Override
	protected void initData() {
		super.initData();

		// detailActivity is set by onAttach before onCreateView calls this; the ids are copied
		// once.
		houseId = detailActivity.hid;
		cityId = detailActivity.cityCode;
		areaName = detailActivity.cityName;
	}

	@Override
	public void showLoadingDialog(String text, int mode) {
		// A null or empty text falls back to the default tip. Mode 0 hides the inline progress
		// view, mode 1 shows it, and other values leave it alone.
		String tip = TextUtils.isEmpty(text) ? "加载中..." : text;
		loadingText.setText(tip);
		if (mode == 0) {
			loadingView.setVisibility(View.GONE);
		} else if (mode == 1) {
			loadingView.setVisibility(View.VISIBLE);
		}
		// The dialog is created on first use and reused afterwards; its content view is attached
		// again on every call.
		if (null == loadingDialog) {
			loadingDialog = new Dialog(getActivity(), R.style.CommonProgressDialog);
			loadingDialog.setCanceledOnTouchOutside(false);
		}
		loadingDialog.setContentView(loadingDialogView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		loadingDialog.show();
	}

	@Override
	protected void loadData(int mode) {
		super.loadData(mode);

		HttpRequest httpRequest = new HttpRequest(context,
				new IntroductionRequestListener(this));

		// An empty or null cityId falls back to the current location's city code.
		if (TextUtils.isEmpty(cityId)) {
			httpRequest.addParam("city", LocationConfig.currentCityCode);
		} else {
			httpRequest.addParam("city", cityId);
		}
		httpRequest.addParam("hid", houseId);
		// Passing null with mode 1 shows the default tip with the inline progress view visible.
		showLoadingDialog(null, 1);
		httpRequest.request(3, "house/detail.json");
	}

	@Override
	protected void initView() {
		super.initView();
		
		// The dialog content is inflated apart from rootView and kept for showLoadingDialog.
		loadingView = rootView.findViewById(R.id.ll_loading);
		loadingDialogView = View.inflate(context, R.layout.layout_loading_dialog, null);
		loadingText = (TextView)loadingDialogView.findViewById(R.id.tv_tip);
		
		headerView = rootView.findViewById(R.id.header);
		loadLayout = (LoadLayout) rootView.findViewById(R.id.loadLayout);
		// 内容控件
		archTypeText = (TextView) rootView
				.findViewById(R.id.house_info_building_type);
		houseTypeText = (TextView) rootView.findViewById(R.id.house_info_type);
		mainHouseTypeText = (TextView) rootView
				.findViewById(R.id.house_info_main_hourse_type);
		greenRatioText = (TextView) rootView
				.findViewById(R.id.house_info_greenratio);
		plotRatioText = (TextView) rootView
				.findViewById(R.id.house_info_plotratio);
		propertyFeeText = (TextView) rootView
				.findViewById(R.id.house_info_property_fee);
		waterUsageText = (TextView) rootView
				.findViewById(R.id.house_info_tablewater);
		planUserCountText = (TextView) rootView
				.findViewById(R.id.house_info_plan_user_count);
		propertyDurationText = (TextView) rootView
				.findViewById(R.id.house_info_property_duration);
		coverageAreaText = (TextView) rootView
				.findViewById(R.id.house_info_coverage_area);
		buildingAreaText = (TextView) rootView
				.findViewById(R.id.house_info_building_area);
		developerText = (TextView) rootView.findViewById(R.id.house_info_dev);
		licenceText = (TextView) rootView
				.findViewById(R.id.house_info_presale_approve);
		fitmentCompanyText = (TextView) rootView
				.findViewById(R.id.house_info_fitment_company);
		elevatorCountText = (TextView) rootView
				.findViewById(R.id.house_info_elevator_count);
		saleAddressText = (TextView) rootView
				.findViewById(R.id.house_info_saleaddress);
		openTimeText = (TextView) rootView
				.findViewById(R.id.house_info_open_time);
		deliverTimeText = (TextView) rootView
				.findViewById(R.id.house_info_deliver_time);
		saleText = (TextView) rootView
				.findViewById(R.id.house_info_sale);
		mapLink = (TextView) rootView.findViewById(R.id.tv_map_link);
		introduceText = (TextView) rootView.findViewById(R.id.house_info_introduce);
		transportLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_transport);
		foodLayout = (LinearLayout) rootView.findViewById(R.id.ll_food);
		schoolLayout = (LinearLayout) rootView.findViewById(R.id.ll_school);
		hospitalLayout = (LinearLayout) rootView.findViewById(R.id.ll_hospital);
		bankLayout = (LinearLayout) rootView.findViewById(R.id.ll_bank);
		mapImage = (ImageView) rootView.findViewById(R.id.iv_map);

	}

	@Override
	protected void initListener() {
		super.initListener();

		// The map link, the map image and the five category rows all go to onClick, which picks
		// the search flag from the view id.
		mapLink.setOnClickListener(this);

		transportLayout.setOnClickListener(this);
		foodLayout.setOnClickListener(this);
		schoolLayout.setOnClickListener(this);
		hospitalLayout.setOnClickListener(this);
		bankLayout.setOnClickListener(this);
		mapImage.setOnClickListener(this);
		
		// Error clicks on the load layout go to a separate listener rather than to onClick.
		loadLayout.setErrorClickListener(new IntroductionErrorClickListener(this));
	}

	@Override
	protected void refreshView() {
		super.refreshView();

		// Nothing is written until introduction has been loaded; each field is shown as received,
		// with no formatting or fallback.
		if (introduction == null) {
			return;
		}

		archTypeText.setText(introduction.archtype);
		houseTypeText.setText(introduction.hometype);
		mainHouseTypeText.setText(introduction.main_housetype);
		greenRatioText.setText(introduction.greenratio);
		plotRatioText.setText(introduction.plotratio);
		propertyFeeText.setText(introduction.property_fee);
		waterUsageText.setText(introduction.tablewater);
		planUserCountText.setText(introduction.plan_user_count);
		propertyDurationText.setText(introduction.property_duration);
		coverageAreaText.setText(introduction.coverage_area);
		buildingAreaText.setText(introduction.building_area);
		developerText.setText(introduction.developer);
		licenceText.setText(introduction.licence);
		fitmentCompanyText.setText(introduction.fitment_company);
		elevatorCountText.setText(introduction.elevator_count);
		saleAddressText.setText(introduction.saleaddress);
		openTimeText.setText(introduction.opentime);
		deliverTimeText.setText(introduction.delivertime);
		saleText.setText(introduction.saletext);
		introduceText.setText(introduction.introduce);
	}
	
	@Override
    public void dismissLoading() {
	    // The inline progress view is hidden only if the dialog was showing.
	    if(null != loadingDialog && loadingDialog.isShowing()){
    	    loadingDialog.dismiss();
    	    loadingView.setVisibility(View.GONE);
        }
    }

	@Override
	protected String getPageName() {
		return "楼盘详情详细介绍";
	}

	/**
	 * 判断显示
	 */
	@Override
	protected void lazyLoad() {
		// Data is fetched only once: after introduction is set, later visibility changes send no
		// further requests.
		if (created && visible) {
			if (null == introduction) {
				loadData(modeAll);
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires NewHouseDetailInfoActivity as the host; initData and openMap read its
		// fields.
		detailActivity = (NewHouseDetailInfoActivity) activity;
	}

	@Override
	public void onClick(View view) {

		// Ids not listed here fall through without any action.
		switch (view.getId()) {
		case R.id.ll_transport:// 交通

			// These are the search flags passed to the map screen. Flag 0, from the map link,
			// opens it without a category. mapImage has this listener too and opens it the same
			// way.
			openMap(1);
			break;
		case R.id.ll_food:// 餐饮
			openMap(2);
			break;
		case R.id.ll_school:// 学校
			openMap(3);
			break;
		case R.id.ll_hospital:// 医院
			openMap(5);
			break;
		case R.id.ll_bank:// 银行
			openMap(7);
			break;
		case R.id.tv_map_link:
		case R.id.iv_map:

			openMap(0);
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Views and listeners are set up only the first time; later calls reuse rootView.
		if (null == rootView) {
			initData();

			rootView = View.inflate(context,
					R.layout.fragment_newhouse_introductions, null);

			initView();
			initListener();
		}

		created = true;

		// lazyLoad runs after the flag is set, so a page that is already visible begins loading
		// immediately.
		lazyLoad();

		return rootView;
	}

	@Override
	public void onDestroy() {
		// introduction itself is not cleared here; only the ids, rootView and the activity
		// reference are dropped.
		houseId = null;
		cityId = null;
		areaName = null;

		rootView = null;

		detailActivity = null;

		System.gc();

		super.onDestroy();
	}
	

	/**
	 * 打开地图模式，获取公交、餐饮、学校、医院、银行等
	 */
    private void openMap(int searchFlag) {

        Bundle bundle = new Bundle();
        // Nothing opens unless the activity reference, its houseInfo and introduction are all
        // present, so clicks before loading finishes or after onDestroy are ignored.
        if (null != detailActivity) {
            NewHouseInfoEntity houseInfo = detailActivity.houseInfo;
            if (null != houseInfo && null != introduction) {
                // Coordinates come from the activity's houseInfo (coordx2 as longitude, coordy2 as
                // latitude), while address and city come from introduction.
                bundle.putDouble("longitude", Double.valueOf(houseInfo.coordx2));
                bundle.putDouble("latitude", Double.valueOf(houseInfo.coordy2));
                // index is always 2 here, and searchFlag is the value chosen in onClick.
                bundle.putInt("index", 2);
                bundle.putString("address", introduction.address);
                bundle.putString("city", introduction.city);
                bundle.putInt("searchFlag", searchFlag);
                
                
                Intent intent = new Intent(context, MapNearSearchActivity.class);
                // The new-task flag lets startActivity succeed even when context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
	}
}
