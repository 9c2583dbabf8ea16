/*
 * Holds the server addresses and relative endpoint paths that the request interfaces join into
 * Retrofit @POST annotations. Base URLs come in production and test pairs, and interfaces build
 * each endpoint by constant concatenation, e.g. API_VERSION + CMD_HOME_SHOW_INDEX gives
 * "v70/show/index.json". Annotation values must be compile-time constants, so every entry has to
 * stay a static final String with a literal or constant initializer; a value computed at runtime
 * would stop the interfaces from compiling. Several names hold identical paths, and each is an
 * independent constant, so editing one leaves its twins unchanged.
 */
package com.ralsanex.platform.apiservice;

public class ApiConstant {
  /**
   * Version segments end with '/' so that joining one to a path such as "show/index.json" gives
   * "v70/show/index.json" with neither a doubled nor a missing separator.
   */
  public static final String API_VERSION_V41 = "v41/";
  public static final String API_VERSION_V70 = "v70/";
  /**
   * The request interfaces concatenate API_VERSION into their annotations, so pointing it at
   * another version constant moves every such endpoint at the next build, not at runtime; it
   * currently resolves to "v70/".
   */
  public static final String API_VERSION = API_VERSION_V70;
  public static final String BASE_URL_CLIENT_TEST = "http://advisor-test.example/v2/";
  public static final String BASE_URL_CLIENT = "https://advisor.example/v2/";
  // 客户端顾问
  public static final String BASE_URL_MF_LEJU = "https://portal.example/";
  /**
   * Test counterpart of the portal base URL above; unlike production it uses plain http rather
   * than https.
   */
  public static final String BASE_URL_MF_LEJU_TEST = "http://portal-test.example/";
  // 点评广告地址
  public static final String BASE_URL_M_DP = "http://adu.dianping.com/";
  /**
   * Test and production hold the same URL, so switching to the test environment does not change
   * the host for this service.
   */
  public static final String BASE_URL_M_DP_TEST = "http://adu.dianping.com/";

  // 直营顾问
  public static final String PROTENCIAL_REPORT = "https://advisor.example/api/worktable/potential";
  /**
   * These two hold complete URLs with their own host, unlike the relative paths below; when
   * Retrofit is given an absolute URL as the endpoint, the configured base URL is ignored.
   */
  public static final String PROTENCIAL_REPORT_TEST = "http://advisor-test.example/api/worktable/potential";

  // 以下路径均不含版本前缀，使用时拼接 API_VERSION

  // 图片上传
  public final static String UPLOAD_PICS = "user/upload_pics.json";

  /**
   * Relative paths here carry no leading '/'; a leading slash would make them resolve from the
   * host root and drop the base URL's "/v2/" segment.
   */
  public final static String CMD_AI_SEARCH_HOUSE = "house/ai.json";
  //搜索的tag
  public final static String CMD_MAP_HOT_TAGS = "house/hot_tags.json";
  //帮我找房搜索条件
  public final static String CMD_HELP_SEARCH_HOUSE_FILTER = "house/help_filter.json";
  /**
   * The new-house list filter lives under housenew/, while the help-search filter just above uses
   * house/.
   */
  public final static String CMD_SEARCH_NEWHOUSE_URL = "housenew/list_filter.json";

  //二手房筛选条件
  public static final String CMD_FILTER_SECOND_HOUSE_URL = "esf/get_esf_filters.json";
  //二手房列表接口
  public static final String CMD_SECONDHOUSE_LIST = "esf/get_esf_house_list.json";
  //二手房地图接口
  public static final String CMD_SECONDHOUSE_MAP = "esf/get_esf_map_lists.json";
  //新房搜索广告
  public static final String CMD_SEARCH_AD = "housenew/search_list_ad.json";
  //搜索列表置业顾问
  public static final String SEARCH_LIST_SALE_ZHIYE = "housenew/searchlist_salezhiye.json";

  // 搜索关键字
  public final static String CMD_ESF_KEYWORD = "esf/unit_keyword.json";
  //二手房搜索接口
  public final static String CMD_SECONDHAND_HOUSE_SEARCH = "esf/get_esf_search.json";

  //购房券接口
  public static final String HOUSE_PURCHASE = "housepurchase/index.json";
  //购房券宣传视频
  public static final String WDKP_VIDEO = "housepurchase/wdkp_video.json";

  /**
   * 首页接口
   */
  public static final String CMD_HOME_SHOW_INDEX = "show/index.json";
  /**
   * Requested by HomeRequest.getShowShowData. Its sibling CMD_HOME_SHOW_INDEX is posted by two
   * methods there, getList and getShowIndexData, which parse the same endpoint into different
   * response types.
   */
  public static final String CMD_HOME_SHOW_SHOW = "show/show.json";

  /**
   * 首页关注相关接口
   */
  public static final String CMD_HOME_GUANZHU_HOUSE = "house/guanzhu_house.json";

  public static final String CMD_HOUSE_DAY_INFO = "circle/list_day_info.json";

  //房产圈
  public static final String CMD_HOUSE_CIRCLE_LIST = "circle/index.json";
  public static final String CMD_HOUSE_CIRCLE_TOP = "circle/top.json";
  public static final String CMD_HOUSE_CIRCLE_FLOW = "circle/flow.json";
  public static final String CMD_HOUSE_CIRCLE_EMPTY = "circle/hot_list.json";
  public static final String CMD_HOUSE_CIRCLE_NEWS_LIST = "circle/news_list.json";
  public static final String CMD_HOUSE_CIRCLE_CHECK_CITY = "ask/check_city.json";
  /**
   * These two sit among the circle constants but point into ask/. CMD_HOUSE_CIRCLE_CITY_ASK_LIST
   * holds the same path as HOUSE_KNOWLEDGE_LIST, so both names reach one endpoint.
   */
  public static final String CMD_HOUSE_CIRCLE_CITY_ASK_LIST = "ask/get_city_ask_list.json";
  public static final String HOUSE_CIRCLE_SELLER_DYNAMIC = "circle/user_dynamics.json";

  public static final String HOUSE_DYNAMIC_LIST = "housenew/get_v61_dongtai.json";

  /**
   * 首页显示改变接口
   */
  public static final String CMD_HOME_INDEX_ATTENTION = "show/index_attention.json";
  /**
   * Each of these home index paths is bound to one HomeRequest method, e.g.
   * CMD_HOME_INDEX_HOT_ATTENTION to getIndexHotAttention, so changing a path here changes the URL
   * that method posts to.
   */
  public static final String CMD_HOME_INDEX_HOT_ATTENTION = "show/index_hot_attention.json";
  public static final String CMD_HOME_INDEX_DISTRICT = "show/index_district.json";
  public static final String CMD_HOME_INDEX_RECOMMEND_ATTENTION = "show/index_recommend_attention.json";
  public static final String CMD_HOME_INDEX_FEED = "show/index_feed.json";
  /**
   * Used by HomeRequest.getIndexDelFeed, which posts a single "id" form field rather than a field
   * map.
   */
  public static final String CMD_HOME_INDEX_DEL_FEED = "show/index_del_feed.json";

  //首页顶部置顶信息接口
  public final static String HOME_TOP_NEW = "show/show_top.json";
  //首页推荐楼盘接口
  public final static String HOME_MIDDLE_NEW = "show/show_house.json";
  //首页阳光家接口
  public final static String HOME_SUNNY_NEW = "show/show_sunlight.json";
  //首页资讯接口
  public final static String HOME_NEWS_NEW = "show/show_news.json";

  // 首页开屏广告
  public static final String GET_HOME_OPEN_AD = "show/open_ad.json";
  // 启动页广告
  public static final String CMD_WELCOME_AD = "ad/startad.json";

  //公共数据
  public final static String GET_COMMON_DATA = "show/common.json";

  //首页取票通知
  public static final String GET_HOME_TICKET_NOTICE = "user/get_user_show_ticket.json";
  public static final String GET_TICKET_NOTICE_LIST = "user/user_ticket_notice_list.json";

  //获取新票注册接口
  public static final String GET_NEW_TICKET = "housenew/get_new_ticket.json";

  //补贴券列表
  public static final String GET_SUBSIDY_INFO = "user/ticket_list.json";
  //得到导购券信息、导购数据
  public static final String GET_TICKET_INFO = "housenew/get_ticket_info.json";

  //新房列表接口
  public final static String CMD_NEWHOUSE_BUILDING_LIST = "housenew/lists.json";
  //地图模式搜索条件接口
  public static final String CMD_SELECT = "housenew/select.json";
  //帮我找房搜索条件保存
  public static final String HELP_FILTER_SAVE = "housenew/help_filter_save.json";
  //看房车关键字补全
  public static final String CMD_XF_SELECT = "lookhouse/che_keyword_complete.json";

  //看房团接口
  //看房团验证码
  public static final String KFT_CODE = "lookhouse/get_code.json";
  //看房团route
  public static final String KFT_INFO = "lookhouse/line_info.json";
  //看房团提交报名
  public static final String KFT_ENROLL = "lookhouse/signup.json";
  //热门线路
  public static final String CMD_KFT_HOT_LINE = "lookhouse/kft_hot_line.json";
  //新房地图看房团
  public static final String CMD_KFT_LIST = "lookhouse/map_list.json";

  //楼盘内搜索行政区
  public static final String MAP_DIST = "housenew/map_dist.json";
  /**
   * These housenew/ building-detail paths share their file names with DETAIL_TOP, DETAIL_MIDDLE,
   * DETAIL_BOTTOM and DETAIL_FOOT further down, which sit under house/ instead. The two sets
   * differ only in directory, so the directory decides which endpoint is reached.
   */
  public static final String BUILDING_INFO_API = "housenew/house_info.json";
  public static final String HOUSE_FOOTER = "housenew/house_footer.json";
  public static final String BUILDING_INFO_MIDDLE_API = "housenew/house_info_middle.json";
  public static final String BUILDING_INFO_SIDE_API = "housenew/house_info_side.json";
  //楼盘详情
  public static final String DETAIL_INFO = "housenew/house_detail.json";
  //楼盘售罄弹层
  public static final String GET_HOUSE_SALEOUT = "housenew/house_saleout_layer.json";
  //户型详情接口
  public final static String HOUSE_TYPE_LIST = "housenew/housetype_list.json";
  /**
   * The housetype info paths follow the same main/side split as the building-detail paths above.
   */
  public final static String HOUSE_TYPE_INFO_API = "housenew/housetype_info.json";
  public final static String HOUSE_TYPE_INFO_SIDE_API = "housenew/housetype_info_side.json";
  //新房相册详情
  public final static String HOUSE_ALBUM_DETAIL = "housenew/house_media_list.json";
  //评论筛选
  public final static String DETAIL_EVALUATION = "housenew/house_review.json";
  //地图楼盘列表
  public final static String MAP_LIST = "housenew/map_lists.json";
  //推荐楼盘
  public final static String EVALUTAION_RECOMMEND_API = "housenew/house_hot_recommend.json";
  //楼盘评论列表、添加评论
  public static final String HOUSE_COMMENT_LIST = "housenew/get_house_comment.json";
  public static final String HOUSE_COMMENT_ADD = "housenew/add_house_comment.json";

  /**
   * Same path as CMD_HELP_SEARCH_HOUSE_FILTER. CMD_HOUSE_SEARCH_DEF uses
   * "housenew/help_filter.json", so the directory segment is the only difference between them.
   */
  public final static String SEARCH_FILTER = "house/help_filter.json";

  //热门楼盘
  public static final String CMD_FILTER_HOT = "house/hot_house.json";

  //标签楼盘列表
  public final static String CMD_TAGS_HOUSELIST = "house/tags_houselist.json";

  //房市排行
  public static final String CMD_HOUSERANK_TYPE = "houserank/type.json";
  public static final String CMD_HOUSERANK_INDEX = "houserank/index.json";
  public static final String CMD_HOUSERANK_DETAIL = "houserank/detail.json";
  public static final String CMD_HOUSERANK_WEEKLIST = "houserank/weeklist.json";

  //微资讯
  public static final String CMD_NEWS_FLASH = "circle/get_kuaixun_list.json";

  //新房地图
  public static final String NEW_HOUSE_MAP_LISTS = "house/map_lists.json";
  //三级地址查询
  public static final String NEW_HOUSE_MAP_AREA_URL = "house/map_lists_dist.json";
  /**
   * Unlike its neighbours this names a directory ending in '/' rather than a .json file.
   */
  public static final String CMD_AGENT_URL = "touch/esf/";

  //城市列表
  public static final String ALL_CITY_LIST_URL = "city/lists.json";
  //定位城市
  public static final String CMD_LOCATION_ALL_CITY = "city/geocity.json";


  //首页知识库栏目接口
  public final static String HOUSE_KNOWLEDGE_TITLE_STUB = "ask/get_ask_column.json";
  //首页知识库列表
  public final static String HOUSE_KNOWLEDGE_LIST = "ask/get_city_ask_list.json";

  //地图热点
  public final static String HOT_SPOT_MAP = "house/hot_spot_map.json";
  //城市房价地图
  public final static String DISTRICT_PRICE_MAP = "house/city_price.json";

  //楼盘问答列表
  public final static String HOUSE_BUILD_QA_LIST = "ask/get_ask_list.json";

  //周边搜索 附近买房
  public static final String HOUSE_NEAR_SEARCH_BUYING = "house/around.json";
  // 周边搜索 附近吃喝
  public static final String HOUSE_NEAR_SEARCH_EATING = "house/around.json";

  //户型图接口
  public final static String HOUSE_PICTURE_LIST = "house/housetype.json";
  //户型图详情接口
  public final static String HOUSE_PICTURE_DETAIL = "house/housetype_detail.json";
  //楼盘操作接口
  public final static String HOUSE_OPERATE = "housenew/house_operate.json";

  //户型属性筛选
  public static final String CMD_HOUSE_SEARCH_DEF = "housenew/help_filter.json";

  // 版本升级检查
  public final static String APP_VERSION_UPDATE = "update/check.json";
  //摇一摇顾问接口
  public static final String CMD_SHAKE_AGENT = "find/shake_agent.json";

  //摇一摇新房礼品接口
  public static final String CMD_SHAKE_GIFTS = "find/shake_gifts.json";

  //摇一摇新房楼盘订阅接口
  public static final String CMD_SUBSCRIBE_PROJECT = "housenew/subscribe_project.json";
  //认筹查询
  public static final String CMD_PROJECT_INFO = "housenew/project_info.json";

  /**
   * 房市趋势图接口
   */
  //楼盘页房市趋势接口
  public static final String DETAIL_TOP = "house/house_info.json";
  //楼盘页房市趋势底部接口
  public static final String DETAIL_BOTTOM = "house/house_info_side.json";
  //楼盘页房市趋势中间接口
  public static final String DETAIL_MIDDLE = "house/house_info_middle.json";
  //楼盘页房市趋势页脚接口
  public static final String DETAIL_FOOT = "house/house_footer.json";
  //楼盘关注接口
  public static final String DETAIL_FOCUS = "housenew/guanzhu_house.json";
  //关注楼盘降价提醒接口
  public static final String DETAIL_REGIST = "house/notice.json";
//点击抢购
public static final String DETAIL_PURCHASE = "house/get_house_coupon.json";
  //楼盘优惠券列表
  public static final String COUPON_LIST_615 = "housenew/house_coupon_list.json";
  //优惠券列表
  public static final String COUPON_LIST = "coupon/lists.json";
  // 获取短信验证码 housenew/send_ver_code.json
  public static final String DETAIL_SEND_CODE = "housenew/send_ver_code.json";
  //分享
  public static final String DETAIL_SHARE = "share/house_share.json";

  //参加活动
  public static final String COUPON_ACTIVITY = "coupon/activity.json";
  //获取购房券,新
  public static final String COUPON_LIST602 = "coupon/lists602.json";
  /********************************* START ************************************/
  //领取优惠券
  public static final String RECEIVE_TICKET = "housenew/receive_ticket.json";
  /********************************** END ************************************/

  /**
   * 用户接口
   */

  // 用户注册
  public final static String USER_REG = "user/user_reg.json";

  // 用户注册 获取短信验证码
  public final static String USER_REGIEST_GET_CODE = "user/get_code.json";

  // 忘记密码
  public final static String FIND_PASS_WORD = "user/find_pwd.json";

  // 登陆
  public final static String USER_LOGIN = "user/login.json";

  // 设置密码
  public final static String USER_SET_PASS_WORD = "user/set_pwd.json";

  //修改密码
  public final static String UP_DATE_PASS_WORD = "user/update_pwd.json";

  //验证验证码
  public final static String CHECK_CODE = "user/check_code.json";

  //获取个人信息
  public final static String GET_USER_INFO = "user/get_userinfo.json";

  //修改个人信息
  public final static String MODIFY_USER_INFO = "user/change_userinfo.json";

  //我的评论
  public static final String CMD_MY_COMMENT = "user/user_comment.json";
  /**
   * CMD_MY_COMMENT, MINE_COMMENT_HOUSE and MINE_COMMENT_CONTENT all hold "user/user_comment.json",
   * and MINE_FOLLOW_HOUSE and MINE_FOLLOW_PERSON both hold "user/guanzhu_list.json"; each pair or
   * trio reaches one endpoint.
   */
  public static final String MINE_COMMENT_HOUSE = "user/user_comment.json";
  // 删除我的评论
  public static final String DEL_COMMENT = "user/delete_comment.json";
  //我关注的楼盘列表
  public static final String MINE_FOLLOW_HOUSE = "user/guanzhu_list.json";
  //我关注的人
  public static final String MINE_FOLLOW_PERSON = "user/guanzhu_list.json";
  //取消关注
  public static final String DIS_UNFOLLOW = "user/del_guanzhu.json";
  //我的收藏列表
  public static final String MINE_COLLECT_LIST = "user/collect_news.json";
  //删除收藏
  public static final String DEL_COLLECT = "user/news_operate.json";
  //我的评论内容
  public static final String MINE_COMMENT_CONTENT = "user/user_comment.json";
  //通用近期反馈接口
  public static final String CMD_FEED_BACK = "user/user_suggest.json";

  // 用户购房意向列表接口
  public static final String CMD_PURCHASE = "user/user_intention.json";
  // 用户购房意向设置接口
  public static final String CMD_UPDATE_PURCHASE = "user/user_save_intention.json";

  // 退出用户登录
  public static final String USER_INFO_LOGIN_OUT = "user/del_user.json";

  /************************** 意向用户绑定 **************************/
  // 检测原手机号接口
  public static final String CHECK_OLD_MOBILE = "user/check_oldmobile.json";

  /**
   * 我的金券钱包
   */
  public static final String CMD_WALLET_LIST = "user/user_package.json";
  //代金券列表增加金额菜单
  public static final String MINE_PACKAGE_CATEGORY = "user/user_package_v50_menu.json";
  //房屋代金券列表
  public static final String MINE_PACKAGE_LIST = "user/user_package_v50.json";
  //拉新分享
  public static final String USER_SHARE_GIFT = "laxin/fx_index.json";
  //我的拉新
  public static final String USER_SHARE_MY_GIFT = "laxin/fx_my.json";
  //点赞图片接口-楼盘详情里的点赞
  public final static String CMD_HOUSE_CIRCLE_PRAISE = "circle/praise_news.json";


  //我的意愿单
  public static final String MINE_WISH_ORDER = "user/get_wish.json";
  //用户二维码
  public static final String USER_QRCODE = "user/user_qrcode.json";

  //点赞
  public static final String ADD_PRAISE = "user/add_praise.json";

  /********************** 订单 *********************/
  public final static String WALL_ORDER_CANCLE = "user/cancel_order.json";
  public final static String WALL_ORDER_LIST = "user/user_order.json";
  public final static String WALL_ORDER_DETAIL = "user/order_detail.json";
  /**
   * The order constants around this one live under user/, but this one points into wallet/; the
   * WALL_ prefix alone does not tell which directory a path uses.
   */
  public final static String WALL_UNDER_LINE_ORDER = "wallet/underline_ignore.json";
//确认支付
  public final static String WALL_PAY_ORDER = "user/pay_order.json";

  //修改手机号

  //获取短信验证码
  public static final String BIND_CODE = "user/bind_code.json";

  //绑定新手机号
  public static final String BIND_NEW_MOBILE = "user/bind_newmobile.json";

  // 刷新图片验证码
  public static final String CMD_REFRESH_IMAGE_CODE = "user/refresh_imgcode.json";

  // 关注城市
  public static final String CMD_ATTENTION_CITY = "user/user_intention_city.json";
  //顾问分享卡片分类
  public static final String CMD_CARD_CATEGORY = "user/get_card_by_class.json";

  //顾问员工信息
  public static final String CMD_CONSULTANT_INFO = "user/get_zhiye_info.json";

  //消息数量
  public static final String SYS_MESSAGE = "user/get_message_count.json";

  /********************************* START 取消订单 ************************************/
  public static final String USER_ORDER_REFUND_REASON = "user/get_refund_reason.json";
  //退款购房券
  public static final String WALL_ORDER_REFUND = "user/refund_order.json";

  //看房车接口
  //看房车首页
  public static final String USER_CAR = "user/user_zhuanche.json";
  //我的看房团
  public static final String USER_HOUSE_CAR = "user/user_kft.json";

  //问答、账号接口
  public static final String GET_AGGREGATION_INFO = "cloudtheme/info.json";
  /**
   * GET_QUE_LIST repeats HOUSE_BUILD_QA_LIST's path, CMD_GET_ASK_COLUMN repeats
   * HOUSE_KNOWLEDGE_TITLE_STUB's, and CMD_ACCOUT_SEARCH_TAG repeats the search-tag constant in the
   * account group below, so each pair reaches the same endpoint.
   */
  public static final String GET_QUE_LIST = "ask/get_ask_list.json";
  public static final String GET_COMMENT_LIST = "ask/get_user_comment_list.json";
  public static final String GET_IM_LIST = "housenew/im_zygw.json";
  public static final String GET_ACCOUNT_INFO = "lejuaccount/get_account_info.json";
  public static final String QUE_DETAIL = "ask/get_ask_detail.json";
  public static final String QUE_PRAISE = "ask/praise_ask.json";
  public static final String QUE_COMMENT = "ask/comment_reply.json";
  public static final String CMD_SEND_QUESTION = "ask/send_question.json";
  public static final String CMD_GET_ASK_COLUMN = "ask/get_ask_column.json";
  public static final String CMD_ACCOUT_SEARCH_TAG = "lejuaccount/search_tags.json";
  //上报IM事件
  public static final String USEREVENT_REPORT = "show/push_im.json";
  //新楼盘关注顾问、关注楼盘、关注用户
  public static final String EXPLORE_GUAN_ZHU_HOUSE = "housenew/guanzhu_house.json";
  /**
   * EXPLORE_GUAN_ZHU_HOUSE just above holds the same housenew/ path as DETAIL_FOCUS. That path
   * differs from the house/ path in CMD_HOME_GUANZHU_HOUSE, which HomeRequest.getGuanzhuHouse
   * posts to, while this user variant sits under user/.
   */
  public static final String EXPLORE_GUAN_ZHU_USER = "user/guanzhu_user.json";
  public static final String EXPLORE_PRAISE = "shortvideo/praise.json";
  /********************************* START 开发云接口 *****************************************/
  //城市定位接口
  public static final String CMD_GET_LOC_CITY = "city/geo_city.json";
  /**
   * The locating path just above, used by ChooseCityRequest.getCity, is "city/geo_city.json" with
   * an underscore, distinct from CMD_LOCATION_ALL_CITY's "city/geocity.json". GET_TICKET lives in
   * cloudtheme/ and is a separate endpoint from RECEIVE_TICKET in housenew/.
   */
  public static final String GET_TICKET = "cloudtheme/receive_ticket_status.json";
  //vr接口
  public static final String GET_VR_INFO = "cloudtheme/house_vr.json";
  //个人认证
  public static final String PERSON_LEJU_REG = "lejuaccount/person_reg.json";
  //企业认证
  public static final String PERSON_COMPANY_REG = "lejuaccount/company_reg.json";

  //看房车接口
  //专车预约
  public static final String CAR_APPOINTMENT = "lookhouse/che_signup.json";
  //地址搜索
  public static final String CMD_CAR_LOCATION_SELECT = "lookhouse/addr_complete.json";
  //查询楼盘支持
  public static final String CMD_CAR_HOUSE = "lookhouse/che_gethouselist.json";
  //查询楼盘时间
  public static final String CAR_TIME = "lookhouse/che_get_time.json";

  //开发云价格
  public static final String Get_PRICE_DATE = "cloudtheme/house_price_date.json";

  /********************************* START 账号 *****************************************/

  //生成token
  public static final String GET_GENERATE_TOKEN = "user/generate_token.json";
  //检查账号是否存在
  public static final String LEJU_CHECK_CARD = "lejuaccount/check_exists.json";
  /**
   * This message-status path lives under user/, as SYS_MESSAGE does for counts, while the message
   * count and list constants further down use lejuaccount/.
   */
  public static final String CHANGE_MESSAGE_STATUS = "user/change_message_status.json";
  //所有账号数据接口
  //账号文章
  public static final String LEJU_ACCOUNT_ARTICLES = "lejuaccount/get_account_articles.json";
  //修改文章
  public static final String LEJU_CHANGE_ARTICLE = "lejuaccount/change_article.json";
  //帐号分析
  public static final String LEJU_ACOUNT_ANALYSIS = "lejuaccount/account_analysis.json";
  //搜索标签
  public static final String LEJU_ACCOUT_SEARCH_TAG = "lejuaccount/search_tags.json";
  //24小时统计数据
  public static final String LEJU_DAILY_COUNT = "lejuaccount/get_daily_count.json";
  //消息数量
  public static final String LEJU_MESSAGE_COUNT = "lejuaccount/get_message_count.json";
  //添加原创声明
  public static final String LEJU_ADD_ORIGING = "lejuaccount/account_add_original.json";
  //申请v标
  public static final String LEJU_ADD_V = "lejuaccount/account_add_priv.json";
  //消息列表
  public static final String LEJU_MESSAGE_LIST = "lejuaccount/get_message_list.json";
  //修改账号简介
  public static final String LEJU_UPDATE_INTRO = "lejuaccount/update_account_info.json";

  //移动端账号用的接口
  //看文章标签
  public static final String LEJU_ACCOUNT_GET_TAG = "lejuaccount/get_tags_from_article.json";
  //留资
  public static final String USER_REGIST = "circle/dynamic_liuzi.json";
  //查询是否是原创
  public static final String LEJU_ACCOUNT_IS_ORIGINAL = "lejuaccount/is_original.json";
  public static final String LEJU_ACCOUNT_POST_ARTICLE = "lejuaccount/article_operate.json";


  //房源点评
  public static final String CMD_BLACK_CAT = "show/black_cat.json";


  //视频房源页接口
  public static final String SHORT_VIDEO_DYNAMIC_LIST = "shortvideo/dynamic_list.json";
  public static final String SHORT_VIDEO_TOPIC_LIST = "shortvideo/get_topic_list.json";

  /********************************** 新房3.0 ******************************************/
  public static final String LIVE_INDEX = "live/index.json";
  /**
   * Holds the same path as CMD_FEED_BACK, so both names post to one endpoint.
   */
  public static final String LIVE_REPORT = "user/user_suggest.json";
  public static final String CITY_REPORT = "show/push_city.json";

  //谈判
  public static final String TAN_PAN_INDEX = "tanpan/index.json";
  public static final String TAN_PAN_AGREEMENT = "tanpan/agreement.json";

  /********************************* PAGE START ******************************************/
  // 页面广告
  public static final String CMD_PAGE_AD = "api/index/ad.json";

  // 旺铺
  public static final String GET_SHOP_LIST = "wisecity/get_shop_list";

  // 账号关注
  public static final String CMD_HOUSE_CIRCLE_ATTENTION = "circle/guanzhu_account.json";
  //我的钱包
  public static final String WALL_MY_WALLET = "wallet/my_wallet.json";
  //冻结金额
  public static final String WALL_FREEZE = "wallet/my_wallet_freeze.json";
  public static final String WALL_lIST_DETAIL = "wallet/my_wallet_order.json";
  public static final String WALL_CREATE_RECHARGE = "wallet/create_recharge.json";
  /**
   * Wallet paths mirror several user/ ones by file name. WALL_UPDATE_PWD is
   * "wallet/update_pwd.json" where UP_DATE_PASS_WORD is "user/update_pwd.json", and
   * WALL_FIND_PASS_WORD and FIND_PASS_WORD split the same way.
   */
  public static final String WALL_UPDATE_PWD = "wallet/update_pwd.json";
  public static final String WALL_FIND_PASS_WORD = "wallet/find_pwd.json";
  public static final String WALL_GET_FIND_PASS_CODE = "wallet/get_sms.json";
  public static final String WALL_RESET_PASSWORD = "wallet/find_password_re_password.json";
  public static final String WALL_GET_BANK_INFO = "wallet/get_bank_card_info.json";
  public static final String WALL_GET_PERSON_INFO = "wallet/get_auth_info.json";
  public static final String WALL_GET_CODE = "wallet/get_mobile_code.json";
  public static final String WALL_PERSON_AUTH = "wallet/authauto.json";
  public static final String WALL_CREATE_POSTAL = "wallet/create_postal.json";
  public static final String WALL_BIND_BACK = "wallet/bind_bank_card.json";
  //解除银行卡绑定
  public static final String WALL_UNBIND_BANK_CARD = "wallet/unbind_bank_card.json";
  /**
   * Same path as WALL_GET_PERSON_INFO above, "wallet/get_auth_info.json".
   */
  public static final String WALL_AUTH_INFO = "wallet/get_auth_info.json";
  public static final String WALL_CHECK_USER = "wallet/check_user.json";
  /**
   * Parallels USER_SET_PASS_WORD: the same set_pwd.json file, but under wallet/ instead of user/.
   */
  public static final String WALL_SET_PASSWORD = "wallet/set_pwd.json";
  //银行卡列表
  public static final String WALL_BANK_LIST = "wallet/bank_lists.json";
  /**
   * Prefixed with API_VERSION, this becomes "v70/show/festival_skin.json".
   */
  public static final String GET_FESTIVAL_STATUS = "show/festival_skin.json";
}
