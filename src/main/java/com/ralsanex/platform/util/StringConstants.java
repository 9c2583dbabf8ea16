package com.ralsanex.platform.util;

public class StringConstants {

	/**
	 * Bracketed tags that stand in for non-text chat messages, such as voice, image or location.
	 */
	public static final String chatPlaceholders[] = new String[] { "[语音]",
			"[图片]", "[位置]", "[文件]", "[视频]", "[红包]", "[转账]", "[优惠券]" };
	/**
	 * These flags and the URL fields are public and not final, so any code can reassign them at
	 * runtime.
	 */
	public static boolean defaultEnabledFlag = true;
	public static boolean defaultDisabledFlag = false;

	/**
	 * Paths without a scheme are relative to a base URL that is not defined here. Entries starting
	 * with http are full addresses and are used as they stand.
	 */
	public static String cityListUrl = "city/lists.json";
	public static String ersfCityUrl = "city/get_ersf.json";
	public static String geoCityUrl = "city/geocity.json";
	public static String getCityUrl = "city/get_city.json";
	public static String recommendIndexUrl = "recommend/index.json";
	public static String recommendNewsUrl = "recommend/news_v41.json";
	/** The older recommend page (recommend.RecommendFragment): its banners, nav and activity entry (city). */
	public static String URL_RECOMMEND_HOME = recommendIndexUrl;
	/** A page of its news list (city, time of the first page, page). */
	public static String URL_RECOMMEND_NEWS = recommendNewsUrl;
	public static String esfListUrl = "esf/get_esf_list.json";
	/** A page of the city's viewing groups for the map (city, page). */
	public static final String KFT_MAP_URL = "lookhouse/kft_map.json";
	/** The older rent list (renthouse.RentHouseFragmentList): a page of listings by city and conditions. */
	public static String HOUSE_SEARCH_URL = "zf/search.json";
	/** The older rent list in one community's mode (unitid). */
	public static String RENT_HOUSE_UNIT_URL = "zf/unit_house.json";
	/** The older rent map (renthouse.RentHouseFragmentMapView): communities with listings near x/y. */
	public static String RENT_HOUSE_MAP_URL = "zf/map_search.json";
	/** The older screens' API base (the setting app.server, as HttpRequest.getBaseUrl gives it at start). */
	public static String BASE_URL = com.ralsanex.platform.http.HttpRequest.getBaseUrl();
	/** The loan page (loan.LejuLoanActivity), below the API base; the caller appends the IMEI, then "&city=". */
	public static String LEJU_LOAN_URL = BASE_URL + "loan/index.html?imei=";
	/** A rental listing's details (renthouse.RentHouseDetailActivity): city and houseid. */
	public static String HOUSE_DETAIL_URL = "zf/house_info.json";
	/** a user's favourite new houses: operate xadd/xdel a house (the older detail page) */
	public static String HOUSE_COLLECT = "user/collect_house.json";
	/** A gold agent's house for sale (secondhandhouse.AgentOnSaleHouseDetailActivity): houseid, city and agentid. */
	public static String CMD_FNJESF_SALEINFO = "fnjesf/saleinfo.json";
	/** A gold agent's house to let (secondhandhouse.AgentOnRentHouseDetailActivity): houseid, city and agentid. */
	public static String CMD_FNJEST_RENTINFO = "fnjesf/rentinfo.json";
	public static String firstSwitchCityKey = "is_first_switch_city_key";
	/** The preference the older recommend page reads to open the city picker (true until a city is applied). */
	public static String PREF_NEED_SELECT_CITY = firstSwitchCityKey;

	public static String adImageUrl = "http://src.realty.example/imp/imp/deal/34/39/4/a789c39605e068424dec6510830_p10_mk10.png";

	public static String checkWhiteUrl = "activity/check_white.json";
	public static String showIndexUrl = "show/index.json";
	public static String showSubcolumnUrl = "show/subcolumn.json";
	/** A news column's page (NewsDataSource): the sub-column list, with page and last_date. */
	public static String URL_NEWS_LIST = showSubcolumnUrl;
	public static String newsInfoUrl = "news/info.json";
	public static String newsPhotoUrl = "news/photo.json";
	public static String newsOtherUrl = "news/other.json";
	public static String adNewsInfoUrl = "ad/ad_news_info.json";
	public static String jiajuNewsInfoUrl = "news/jiaju_info.json";
	public static String jiajuNewsOtherUrl = "news/jiaju_other.json";
	public static String videoNewsOtherUrl = "news/video_other.json";
	public static String newsCommentsUrl = "news/get_comment.json";
	/** A page of a news article's comments (ReviewDataSource): page and the article's newid. */
	public static String URL_NEWS_REVIEW = newsCommentsUrl;
	public static String addNewsCommentUrl = "news/add_comment.json";
	public static String replyNewsCommentUrl = "news/replay_comment.json";
	public static String praiseNewsCommentUrl = "news/praise_comment.json";
	public static String praiseNewsUrl = "news/praise_news.json";
	public static String childNewsCommentsUrl = "news/get_childcomment.json";
	public static String searchNewsUrl = "news/search_news.json";
	public static String newsStylesCssPath = "touch/resources/styles/app_news_styles.css";
	public static String cityInfoUrl = "city/city_info.json";
	/** A city's record (city), which the older recommend page applies after a city switch. */
	public static String URL_CITY_INFO = cityInfoUrl;
	public static String houseMapListsDistUrl = "house/map_lists_dist.json";
	public static String houseMapListsUrl = "house/map_lists.json";
	/** The older map search (searchhouse.ui.SearchHourseMapActivity): district counts or houses, by "type". */
	public static final String AREA_MAP_URL = "house/area_map.json";
	/** Communities near a place (lat, lng). */
	public static final String NEARBY_AREA_URL = "house/nearby_area.json";
	/** New houses near a place (lat, lng): the map search's houses around the device (searchhouse.ui.SearchHouseFragment). */
	public static String NEARBY_HOUSE_URL = "house/nearby_house.json";
	/** Whether the map search's house popup is shown (set when it shows, cleared when it is dismissed). */
	public static boolean popupShowing = false;
	public static String houseMarketInfoUrl = "house/market_info.json";
	public static String houseMapInfoUrl = "house/map_house_info.json";
	public static String hotSpotMapUrl = "house/hot_spot_map.json";
	public static String cityPriceUrl = "house/city_price.json";
	public static String hotHouseUrl = "house/hot_house.json";

	public static String lookHouseAppListUrl = "lookhouse/che_getapplist.json";
	public static String lookHouseMapListUrl = "lookhouse/map_list.json";
	public static String lookHouseHotLineUrl = "lookhouse/kft_hot_line.json";
	public static String lookHouseLineInfoUrl = "lookhouse/line_info.json";
	public static String lookHouseCodeUrl = "lookhouse/get_code.json";
	public static String lookHouseSignupUrl = "lookhouse/signup.json";
	public static String lookHouseTimeUrl = "lookhouse/che_get_time.json";
	public static String lookHouseCheSignupUrl = "lookhouse/che_signup.json";
	public static String houseOperateUrl = "user/house_operate.json";

	public static String groupListUrl = "http://172.16.215.97:9192/api/leim/getGroupList.json";
	public static String thirdLoginUrl = "user/third_login.json";
	public static String activityListsUrl = "activity/lists.json";
	public static String newHouseActivityListsUrl = "activity/nh_lists.json";
	public static String videoListUrl = "house/shipin_list.json";
	public static String liveListUrl = "house/zhibo_list.json";
	public static String hangPaiListUrl = "house/hangpai_list.json";
	public static String pictureListUrl = "house/tujie_list.json";
	public static String pictureInfoUrl = "house/tujie_info.json";
	public static String houseCommentsUrl = "house/get_house_comment.json";
	public static String houseOtherUrl = "house/other.json";
	public static String deleteUserUrl = "user/del_user.json";
	public static String isMemberUrl = "user/is_member.json";
	public static String addHouseCommentUrl = "house/add_house_comment.json";

	public enum Platform {
		XINFANG("xf", "1"), JIAJU("jiaju", "2"), ESF("esf", "3"), NONE("", "");

		public String key;
		public String typeId;

		Platform(String key, String typeId) {
			this.key = key;
			this.typeId = typeId;
		}

		/**
		 * Matches typeId by equals against each constant in order. A null or unknown typeId
		 * returns NONE, and so does an empty string, because NONE's typeId is "".
		 */
		public static Platform fromTypeId(String typeId) {

			for (int i = 0; i < Platform.values().length; i++) {

				if (Platform.values()[i].typeId.equals(typeId)) {
					return Platform.values()[i];
				}
			}
			return Platform.NONE;
		}
	}

}
