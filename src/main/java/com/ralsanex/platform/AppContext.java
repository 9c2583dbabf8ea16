/*
 * Sets up process-wide state when the application starts and holds it in public static fields that
 * the rest of the app reads, such as city selection, screen metrics, device identifiers, the
 * request base URL and the app version. onCreate runs the setup steps in a fixed order: city list,
 * screen size, base URL, map manager, interest-rate updater, device and channel info, database
 * upgrade hook, image cache, then the chat SDK. creatBasicRequestParams reads APP_VERSION, which
 * is only assigned during onCreate, so it gives a complete result only after startup has finished.
 */
package com.ralsanex.platform;

import android.app.Application;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.baidu.mapapi.BMapManager;
import com.bellabex.openchat.api.WmOpenChatSdk;
import com.ralsanex.common.dao.base.DBHelper;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.DeviceInfo;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.calculator.InterestsManager;
import com.ralsanex.platform.util.CityUtils;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.http.HttpRequest;
import com.loopj.android.http.RequestParams;

public class AppContext extends Application {
	public final static String appkey = "YOUR_APP_KEY";

	/**
	 * Starts as the compile-time base URL and is replaced in onCreate by the value HttpRequestUtil
	 * returns for FromIndex.DEFAULT.
	 */
	public static String URL = HttpRequest.BASE_URL;

	/**
	 * Database schema version number meant for DBHelper; the upgrade listener below acts only on
	 * specific target versions.
	 */
	public static int dbVersion = 6;// DBHelper的版本号
	// 百度地图相关参数 公用变量
	public static final String mapKey = "YOUR_BAIDU_MAP_KEY";

	/**
	 * Created and initialised with mapKey in onCreate and stays null before then.
	 */
	public static BMapManager mBMapMan = null;

	public static String cityCN = "";// 当前城市中文名
	public static String cityEN = "";// 当前城市的拼音
	public static String cityPy;// 当前城市的全拼 (CityUtils)
	public static boolean isShowMcard;// 当前城市是否显示会员卡 (CityUtils)
	public static String cityESFEN;// 二手房选择城市 (CityUtils)
	public static String CURRENT_MCARD;// 定位城市是否显示会员卡 (CityUtils)

	public static String CURRENT_X;
	public static String CURRENT_Y;
	// 当前城市中心经纬度
	public static String CURRENT_CITY_CENTER_X;
	public static String CURRENT_CITY_CENTER_Y;

	// 定位经纬度的city_code和中文名
	public static String CURRENT_LOCATION_CITY_EN;
	public static String CURRENT_LOCATION_CITY_CN;

	// 全局变量
	public static final String NEW_HOUSE = "new_house";
	public static final String SECOND_HAND_HOUSE = "second_hand_house";
	public static final String RENT_HOUSE = "rent_house";
	public static final String LOOKHOUSESUCCESS = "look_house_success";
	public static final String DESCRIPTIONINFO = "description_information";
	public static final String HOME = "home";
	// 当前打开的功能业务
	public static final String ENTRANCE = "entrance";

	public static String IMEI;
	private String TAG = "AppContext";

	// 是否支持乐看房
	public static boolean isSupportLJD;
	// 是否支持查找二手房
	public static boolean isSupportSecondHouse;
	// 当前城市的一些状态
	// 当前城市是否支持乐看房
	public static String CURRENT_LJD;
	// 当前城市是否支持二手房
	public static String CURRENT_ESF;
	// 当前定位城市是否与所选城市中心一致
	public static String IS_IN_SITE;

	// 分享channel_id(umeng)
	public static String CHANNEL_ID;
	// 应用版本号
	public static String APP_VERSION;

	public static double cityX;
	public static double cityY;

	public static final String APP_ID = "YOUR_APP_ID";

	// 根据不同屏幕分辨率 基于320的密度比
	public static float curDensity;
	// 设备密度
	public static float density;
	// 拖翻页控件原始位置距离左右的距离
	public static float GAP_FROM_EDGE;
	public static int screenWidth;
	public static int screenHeight;

	/**
	 * 请求用的公用参数
	 * 
	 * @return
	 */
	public static RequestParams creatBasicRequestParams() {
		// Builds the shared request parameters: the fixed appkey, the OS name and APP_VERSION,
		// which is null until onCreate has run.
		RequestParams params = new RequestParams();
		params.put("appkey", appkey);
		params.put("os", "android");
		params.put("v", APP_VERSION);
		return params;
	}

	/**
	 * Copies the display metrics into the static screen fields; the DisplayMetrics created on the
	 * first line is replaced right away by the resources' own instance.
	 */
	private void getScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		// Width relative to a 320 px baseline; for example, a 720 px wide screen gives 720 / 320 =
		// 2.25.
		curDensity = screenWidth / 320f;

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// 初始化城市列表的排序工作
		CityUtils.initCity(getApplicationContext());

		// 获取分辨率
		getScreenSize();

		// 获取请求的基础url
		URL = HttpRequestUtil.getBaseUrl(HttpRequestUtil.FromIndex.DEFAULT);

		// Converts 50 dp to pixels for the current display; at a density of 2.0 this gives 100 px.
		GAP_FROM_EDGE = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				50, getResources().getDisplayMetrics());
		mBMapMan = new BMapManager(getApplicationContext());
		mBMapMan.init(mapKey, null);

		// 启动利率数据更新
		InterestsManager interestsManager = new InterestsManager(
				getApplicationContext());
		// Starts the interest-rate data update while the application is created.
		interestsManager.startUpdate();
		// 初始化IMEI
		IMEI = DeviceInfo.getIMEI(getApplicationContext());
		// Reads the UMENG_CHANNEL value through Utils; APP_VERSION is set on the next line, so
		// request parameters built earlier lack the version.
		CHANNEL_ID = Utils.getChannel(getApplicationContext(), "UMENG_CHANNEL");
		APP_VERSION = Utils.getVersion(getApplicationContext());

		// 设置数据db升级监听内容
		setUpdateDbListener();
		// 初始化图片缓存
		ImageViewAsyncLoadingTask.init(this);
		//openchat初始
		WmOpenChatSdk.getInstance().init(this);

	}

	@Override
	public void onLowMemory() {
	}

	/**
	 * Registers a static upgrade callback on DBHelper, so the listener has to be in place before
	 * DBHelper performs an upgrade.
	 */
	public void setUpdateDbListener() {
		DBHelper.setOnDbUpgradeListener(new DBHelper.OnDbUpgradeListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

				StringBuffer stringBuffer = null;
				// Keys on the target version only, so a column is added only when newVersion is
				// exactly 4; every other target version does nothing.
				switch (newVersion) {
				case 4:
					try {
						stringBuffer = new StringBuffer(
								"ALTER TABLE LookHouseSaveBean ADD city_code VARCHAR(");
						// Completes the statement as ALTER TABLE LookHouseSaveBean ADD city_code
						// VARCHAR(8).
						stringBuffer.append("8").append(")");
						db.execSQL(stringBuffer.toString());
					} catch (SQLException e) {
						// A failing ALTER is only printed, so the upgrade goes on without the
						// column.
						e.printStackTrace();
					}

					break;
				default:

					break;

				}

			}
		});
	}

}
