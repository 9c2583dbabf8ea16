/*
 * Shows a new-home project's full information page. It reads a city and a house id from the
 * launching intent and requests the project detail from the server. The returned bean becomes an
 * introduction text plus three lists of label–value rows: basic info with a map entry, planning,
 * and supporting facilities. init must run first, because it creates the three adapters that
 * bindDetail fills. loadData moves loadLayout between its loading, error and content states, and a
 * tap on the error view repeats the request; the pending call is cancelled when the screen is
 * destroyed.
 */
package com.ralsanex.platform.searchhouse.details;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.http.RequestManager;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.searchhouse.details.adapter.HousesDetailMoreAdapter;
import com.ralsanex.platform.searchhouse.details.analytics.HouseTextUtils;
import com.ralsanex.platform.searchhouse.details.bean.HousesDetailMoreBean;
import com.ralsanex.platform.searchhouse.details.bean.ProjectagBean;
import com.ralsanex.platform.searchhouse.details.view.MyScrollView;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.view.MyFullListView;
import com.ralsanex.platform.wallet.util.JsonUtil;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 楼盘详情-项目信息与更多
 */
public class HousesDetailMoreActivity extends WeiboShareActivity {

  private MyScrollView scrollView;
  private TextView synopsisTitle;
  private TextView synopsisContent;
  private View divider1;

  private LinearLayout basicInfoLayout;
  private TextView basicInfoTitle;
  private View divider2;
  private MyFullListView basicInfoList;
  private View divider3;
  /**
   * Created once in init, and only when both intent extras are present; bindDetail calls it
   * without a null check.
   */
  private HousesDetailMoreAdapter basicInfoAdapter;

  private LinearLayout planInfoLayout;
  private TextView planInfoTitle;
  private View divider4;
  private MyFullListView planInfoList;
  private View divider6;
  /**
   * Same lifecycle as basicInfoAdapter; it receives the planning rows.
   */
  private HousesDetailMoreAdapter planInfoAdapter;

  private LinearLayout supportingInfoLayout;
  private TextView supportingInfoTitle;
  private View divider7;
  private MyFullListView supportingInfoList;
  /**
   * Same lifecycle as basicInfoAdapter; it receives the supporting-facility rows.
   */
  private HousesDetailMoreAdapter supportingAdapter;

  private LoadLayout loadLayout;
  private RelativeLayout titleBar;
  private Button backButton;
  private FrameLayout rightContainer;
  private ImageView rightIcon;
  private TextView rightText;
  private TextView titleText;

  // 网络请求相关
  private Call requestCall;
  /**
   * Both are filled from intent extras in init, and no request is sent there if either is empty;
   * loadData uses the located city code only when cityName is empty.
   */
  public String cityName = "";
  public String houseId = "";

  /**
   * Binds the activity_housesdetailmore views and wires the title bar; init runs it before
   * creating the adapters that attach to these list views.
   */
  private void initViews() {
    scrollView = (MyScrollView) findViewById(R.id.scroll_housesdetailmore);
    synopsisTitle = (TextView) findViewById(R.id.tv_housesdetailmore_synopsis);
    synopsisContent = (TextView) findViewById(R.id.tv_housesdetailmore_synopsiscentent);
    divider1 = findViewById(R.id.view_housesdetailmore_line1);

    basicInfoLayout = (LinearLayout) findViewById(R.id.rl_housesdetailmore_basicinfo);
    basicInfoTitle = (TextView) findViewById(R.id.tv_housesdetailmore_basicinfotitle);
    divider2 = findViewById(R.id.view_housesdetailmore_line2);
    basicInfoList = (MyFullListView) findViewById(R.id.lv_housesdetailmore_basicinfolist);
    divider3 = findViewById(R.id.view_housesdetailmore_line3);

    planInfoLayout = (LinearLayout) findViewById(R.id.rl_housesdetailmore_planinfo);
    planInfoTitle = (TextView) findViewById(R.id.tv_housesdetailmore_planinfotitle);
    divider4 = findViewById(R.id.view_housesdetailmore_line4);
    planInfoList = (MyFullListView) findViewById(R.id.lv_housesdetailmore_planinfolist);
    divider6 = findViewById(R.id.view_housesdetailmore_line6);

    supportingInfoLayout = (LinearLayout) findViewById(R.id.rl_housesdetailmore_supportinginfo);
    supportingInfoTitle = (TextView) findViewById(R.id.tv_housesdetailmore_supportinginfotitle);
    divider7 = findViewById(R.id.view_housesdetailmore_line7);
    supportingInfoList = (MyFullListView) findViewById(R.id.lv_housesdetailmore_supportinginfolist);

    loadLayout = (LoadLayout) findViewById(R.id.load_layout);

    titleBar = (RelativeLayout) findViewById(R.id._rl_title);
    backButton = (Button) findViewById(R.id._back);
    rightContainer = (FrameLayout) findViewById(R.id._right);
    rightIcon = (ImageView) findViewById(R.id.icon_right);
    rightText = (TextView) findViewById(R.id._baseRight_text);
    titleText = (TextView) findViewById(R.id._title);
    titleText.setText("项目信息");
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // A retry always re-requests the whole detail, because loadData does not use its page
    // argument.
    loadLayout.setErrorClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        loadData(0);
      }
    });
  }

  /**
   * Rebuilds all three row lists from scratch on each call and hands each list to its adapter, so
   * a retry replaces rows instead of adding to them. Most rows go through addProjectTag, which
   * drops empty fields; rows built directly here are kept even when their value is empty.
   */
  private void bindDetail(HousesDetailMoreBean detailMoreBean) {

    String synopsisContentStr = detailMoreBean.getIntroduce();
    HouseTextUtils.setText(synopsisContent, synopsisContentStr, "");
    //添加项目信息-基本信息数据
    List<ProjectagBean> basicInfoProjectagBeenList = new ArrayList<>();

    HousesDetailMoreBean.PriceDisplayBean priceDisplayBean = detailMoreBean.getPrice_display();
    // The price block is optional; when present, the guide-price row is added as type 0 whatever
    // its value, while its validity note goes through addProjectTag and is dropped if empty.
    if (priceDisplayBean != null) {
      String tagValue = priceDisplayBean.getPrice_display();
      String desc = priceDisplayBean.getPrice_expire_date_desc();
      ProjectagBean projectagBean = new ProjectagBean();
      projectagBean.setTagKey("指导价格：");
      projectagBean.setTagValue(tagValue);
      projectagBean.setTagType(0);
      basicInfoProjectagBeenList.add(projectagBean);
      addProjectTag(basicInfoProjectagBeenList, "价格时效：", desc, "");
    }
    String openTime = detailMoreBean.getOpentime();
    String deliverTime = detailMoreBean.getDelivertime();
    String hometype = detailMoreBean.getHometype();
    String licence = detailMoreBean.getLicence();
    String archtype = detailMoreBean.getArchtype();
    String fitment = detailMoreBean.getFitment();
    String address = detailMoreBean.getAddress();
    String sellHouseAddress = detailMoreBean.getSaleaddress();
    // Rows appear in the order they are added, and some labels come from string resources instead
    // of literals.
    addProjectTag(basicInfoProjectagBeenList, "开盘时间：", openTime, "");
    addProjectTag(basicInfoProjectagBeenList, "入住时间：", deliverTime, "");
    addProjectTag(basicInfoProjectagBeenList, "物业类型：", hometype, "");
    addProjectTag(basicInfoProjectagBeenList, getString(R.string.HousesDetailMoreActivity_licence), licence, "");
    addProjectTag(basicInfoProjectagBeenList, "建筑类别：", archtype, "");
    addProjectTag(basicInfoProjectagBeenList, "装修情况：", fitment, "");
    addProjectTag(basicInfoProjectagBeenList, "售楼地址：", sellHouseAddress, "");
    // The project address row is always appended, even when the address is empty, and it uses type
    // 1 instead of the type 0 of the price row, so basic info always holds at least one row.
    ProjectagBean addressProjectagBean = new ProjectagBean();
    addressProjectagBean.setTagKey("项目地址：");
    addressProjectagBean.setTagValue(address);
    addressProjectagBean.setTagType(1);
    basicInfoProjectagBeenList.add(addressProjectagBean);
    // Because the address row is always present, this branch always runs; map info (coordinates,
    // address, name, site) is set on the adapter before the items.
    if (basicInfoProjectagBeenList.size() > 0) {
      String coordx2 = detailMoreBean.getCoordx2();
      String coordy2 = detailMoreBean.getCoordy2();
      basicInfoAdapter.setMapInfo(coordx2, coordy2, address, detailMoreBean.getName(), detailMoreBean.getSite());
      basicInfoAdapter.setItems(basicInfoProjectagBeenList);
    }

    //项目规划
    List<ProjectagBean> planProjectagBeens = new ArrayList<>();
    String coverage_area = detailMoreBean.getCoverage_area();
    String building_area = detailMoreBean.getBuilding_area();
    String property_duration = detailMoreBean.getProperty_duration();
    String plan_user_count = detailMoreBean.getPlan_user_count();
    String plotratio = detailMoreBean.getPlotratio();
    String company_saleagent = detailMoreBean.getCompany_saleagent();
    String developer = detailMoreBean.getDeveloper();
    String company_ad = detailMoreBean.getCompany_ad();
    String property_company = detailMoreBean.getProperty_company();
    addProjectTag(planProjectagBeens, "占地面积：", coverage_area, "");
    addProjectTag(planProjectagBeens, "建筑面积：", building_area, "");
    addProjectTag(planProjectagBeens, "产　　权：", property_duration, "");
    addProjectTag(planProjectagBeens, "户　　数：", plan_user_count, "");
    addProjectTag(planProjectagBeens, getString(R.string.HousesDetailMoreActivity_plotratio), plotratio, "");
    addProjectTag(planProjectagBeens, "销售公司：", company_saleagent, "");
    addProjectTag(planProjectagBeens, getString(R.string.HousesDetailMoreActivity_developer), developer, "");
    addProjectTag(planProjectagBeens, "广告公司：", company_ad, "");
    addProjectTag(planProjectagBeens, "物业公司：", property_company, "");

    // When every planning field is empty, setItems is not called, so the adapter keeps whatever
    // items it already had.
    if (planProjectagBeens.size() > 0) {
      planInfoAdapter.setItems(planProjectagBeens);
    }

    //项目配套
    List<ProjectagBean> supportProjectagBeens = new ArrayList<>();
    String park_count = detailMoreBean.getPark_count();
    String heating = detailMoreBean.getHeating();
    String park_ratio = detailMoreBean.getPark_ratio();
    String property_fee = detailMoreBean.getProperty_fee();

    String insite_peitao = detailMoreBean.getInsite_peitao();
    String subway = detailMoreBean.getSubway();
    String traffic = detailMoreBean.getTraffic();
    String nearby_commercial = detailMoreBean.getNearby_commercial();
    String nearby_view = detailMoreBean.getNearby_view();
    String nearby_traffic = detailMoreBean.getNearby_traffic();
    String nearby_park = detailMoreBean.getNearby_park();
    String nearby_hospital = detailMoreBean.getNearby_hospital();
    String nearby_school = detailMoreBean.getNearby_school();
    // Each of these thirteen fields becomes a row only when it is non-empty, in the order listed.
    addProjectTag(supportProjectagBeens, "车位总数：", park_count, "");
    addProjectTag(supportProjectagBeens, "供暖方式：", heating, "");
    addProjectTag(supportProjectagBeens, getString(R.string.HousesDetailMoreActivity_park_ratio), park_ratio, "");
    addProjectTag(supportProjectagBeens, getString(R.string.HousesDetailMoreActivity_property_fee), property_fee, "");
    addProjectTag(supportProjectagBeens, "内部配套：", insite_peitao, "");
    addProjectTag(supportProjectagBeens, "轨道沿线：", subway, "");
    addProjectTag(supportProjectagBeens, "道路交通：", traffic, "");
    addProjectTag(supportProjectagBeens, "周边商业：", nearby_commercial, "");
    addProjectTag(supportProjectagBeens, "周边景观：", nearby_view, "");
    addProjectTag(supportProjectagBeens, "周边交通：", nearby_traffic, "");
    addProjectTag(supportProjectagBeens, "周边公园：", nearby_park, "");
    addProjectTag(supportProjectagBeens, "周边医院：", nearby_hospital, "");
    addProjectTag(supportProjectagBeens, "周边学校：", nearby_school, "");

    if (supportProjectagBeens.size() > 0) {
      supportingAdapter.setItems(supportProjectagBeens);
    }
  }

  /**
   * Appends one row through the two-argument ProjectagBean constructor, and returns silently when
   * the list is null or the key or first value is empty. A non-empty lastValue is added as a
   * suffix: firstValue "500" with lastValue "个" gives "500个". Every caller here passes "", so rows
   * carry firstValue unchanged.
   */
  private void addProjectTag(List<ProjectagBean> projectagBeans, String key, String firstValue, String lastValue) {
    if (projectagBeans == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(firstValue))
      return;

    if (TextUtils.isEmpty(lastValue)) {
      projectagBeans.add(new ProjectagBean(key, firstValue));
    } else {
      projectagBeans.add(new ProjectagBean(key, firstValue + lastValue));
    }
  }


  @Override
  protected int getRootLayoutId() {
    return R.layout.activity_housesdetailmore;
  }

  @Override
  protected void init() {
    // Base setup runs before this screen's views are bound.
    super.init();
    initViews();
    cityName = getIntent().getStringExtra("intent_tag_city");
    houseId = getIntent().getStringExtra("intent_tag_hid");
    // When an extra is missing, it only shows a toast: the adapters stay null and no request is
    // sent.
    if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(houseId)) {
      showToast("接口参数错误");
    } else {
      // The null checks keep a single adapter per list; each adapter is tagged with houseId as its
      // tracking label.
      if (basicInfoAdapter == null) {
        basicInfoAdapter = new HousesDetailMoreAdapter(this, HousesDetailMoreAdapter.HousesDetailMoreType.BASIC_INFO);
        basicInfoList.setAdapter(basicInfoAdapter);
        basicInfoAdapter.setTrackingLabel(houseId);
      }
      if (planInfoAdapter == null) {
        planInfoAdapter = new HousesDetailMoreAdapter(this, HousesDetailMoreAdapter.HousesDetailMoreType.PLAN_INFO);
        planInfoList.setAdapter(planInfoAdapter);
        planInfoAdapter.setTrackingLabel(houseId);
      }
      if (supportingAdapter == null) {
        supportingAdapter = new HousesDetailMoreAdapter(this, HousesDetailMoreAdapter.HousesDetailMoreType.SUPPORTING);
        supportingInfoList.setAdapter(supportingAdapter);
        supportingAdapter.setTrackingLabel(houseId);
      }
      loadData(0);
    }
  }

  @Override
  protected void loadData(int page) {
    // Requests house/detail.json with the city and hid, after switching loadLayout to loading; the
    // callback then ends in content or error.
    loadLayout.showLoading();
    HttpRequest httpRequest = new HttpRequest(getApplicationContext(), new HttpCallback() {
      @Override
      public void onSuccess(JSONObject response) {
        // View work is skipped once the activity is finishing, since the response can arrive after
        // the user has left.
        if (isFinishing()) {
          return;
        }
        JSONObject dataObject = getEntryObjectFromResponse(response);
        // An empty payload shows the error view so the user can retry. The same happens when the
        // JSON cannot be mapped to the bean.
        if (StringUtils.isEmpty(dataObject)) {
          loadLayout.showError();
          return;
        }
        // The payload is mapped through its JSON string form; a null bean is handled like an empty
        // payload.
        HousesDetailMoreBean detailMoreBean = JsonUtil.fromJson(dataObject.toString(), HousesDetailMoreBean.class);
        if (detailMoreBean != null) {
          loadLayout.showContent();
          bindDetail(detailMoreBean);
        } else {
          loadLayout.showError();
        }
      }

      @Override
      public boolean onFailure(String errCode, String errMsg) {
        // While finishing, it returns true without touching views; otherwise it shows the error
        // view and returns false.
        if (isFinishing()) {
          return true;
        }
        loadLayout.showError();
        return false;
      }

      @Override
      public void onComplete() {
        if (isFinishing()) {
          return;
        } else {
          // Scrolls back to the top so newly bound content starts at its beginning.
          scrollView.smoothScrollTo(0, 0);
        }

      }
    });
    // Example: an empty cityName sends city=LocationConfig.currentCityCode; otherwise the city
    // from the intent is sent.
    if (TextUtils.isEmpty(cityName)) {
      httpRequest.addParam("city", LocationConfig.currentCityCode);
    } else {
      httpRequest.addParam("city", cityName);
    }
    httpRequest.addParam("hid", houseId);
    // Only the newest call is stored, so onDestroy cancels just the most recent request.
    requestCall = httpRequest.send("house/detail.json");
  }

  @Override
  protected String getUMengTagName() {
    return UMengActivity.PageTag.NEWHOUSE_DETAILINFO_MORE.tagName;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    RequestManager.cancel(requestCall);
  }
}
