/*
 * Turns link strings into navigation. http and https links open the in-app WebViewActivity,
 * lejuplatform links are dispatched by host and path to app screens, tel links open a dial dialog,
 * and any other scheme goes to the system as an ACTION_VIEW intent. The openLink variants use
 * isHttpUrl to choose between openWebUrl and routeLink, and routeLink trims and parses the string
 * before routeUri dispatches it. Two separate helpers launch WeChat mini programs and WeChat
 * customer-service chats through the WeChat OpenSDK. Several branches cast the context to
 * Activity, so those links need an Activity context.
 */
package com.ralsanex.platform.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.home.activity.EsfMainActivity;
import cn.com.dradafen.house.activity.HouseDetailActivity;
import cn.com.dradafen.house.activity.HouseListActivity;

import com.ralsanex.platform.CityFlags;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.MainActivity;
import com.ralsanex.platform.ViewUtilsKt;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.buildinginfo.evaluation.ui.EvaluationActivity;
import com.ralsanex.platform.discount.ActivitiesActivity;
import com.ralsanex.platform.discount.PurchaseActivity;
import com.ralsanex.platform.housecircle.ui.HouseKnowledgeByCityActivity;
import com.ralsanex.platform.housecirclenew.HouseCircleActivity;
import com.ralsanex.platform.housecirclenew.TabNavViewModel;
import com.ralsanex.platform.live.ui.activity.LiveActivity;
import com.ralsanex.platform.mapsearch.ui.activity.MapSearchActivity;
import com.ralsanex.platform.message.MessageNotifier;
import com.ralsanex.platform.recommend.ui.album.util.ClickThrottle;
import com.ralsanex.platform.searchhouse.ui.v2.IntelligentSearchHouseActivity;
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity;
import com.ralsanex.platform.condition.ImpressionTracker;
import com.ralsanex.platform.ui.message.TicketNoticeListActivity;
import com.ralsanex.platform.ui.mine.FeedBackActivity;
import com.ralsanex.platform.ui.mine.onekeylogin.OneKeyLogin;
import com.ralsanex.platform.ui.shortvideo.ShortVideoListActivity;
import com.ralsanex.platform.view.PhoneCaller;
import com.platform.lib.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class UrlRouter {
    /**
     * Only http and https are accepted, and the match ignores case. Any other scheme returns
     * silently. The optional title uses only its first element, and an empty one is ignored.
     */
    public static void openWebUrl(Context context, String openUrl, boolean isShare, String... title) {
        if (TextUtils.isEmpty(openUrl)) {
            return;
        }

        // Trimming the whole string matters here. isHttpUrl accepts a scheme with surrounding
        // spaces because it trims only the scheme, and trimming before parsing makes the scheme
        // check below match too.
        Uri uri = Uri.parse(openUrl.trim());
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }

        // No FLAG_ACTIVITY_NEW_TASK is set, unlike the http branch of routeUri, so the context is
        // expected to be an Activity. The url extra is the trimmed, reparsed form.
        Intent intent = new Intent();
        intent.setClass(context, WebViewActivity.class);
        intent.putExtra("url", uri.toString());
        intent.putExtra("share", isShare);

        if (title != null && title.length > 0) {
            if (!TextUtils.isEmpty(title[0])) {
                intent.putExtra("title", title[0]);
            }
        }
        context.startActivity(intent);
    }

    public static boolean isHttpUrl(Context context, String openUrl) {
        if (TextUtils.isEmpty(openUrl)) {
            return false;
        }

        Uri uri = Uri.parse(openUrl);
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (!TextUtils.isEmpty(scheme) &&
                ("http".equalsIgnoreCase(scheme.trim()) || "https".equalsIgnoreCase(scheme.trim()))) {
            return true;
        }

        return false;
    }

    /**
     * The first title, when present, goes to ImpressionTracker even if userName is empty and
     * nothing is launched. A new IWXAPI is created on each call. Without WeChat installed a toast
     * is shown, a failed registerApp ends the call silently, and a failed sendReq shows a failure
     * toast.
     */
    public static void openWeChatMiniProgram(String userName, String path, String... title) {
        if (title != null && title.length > 0 && !TextUtils.isEmpty(title[0])) {
            ImpressionTracker.track(title[0], null);
        }

        if (TextUtils.isEmpty(userName)) {
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(LejuApplication.getAppContext(), "YOUR_WX_APP_ID");

        if (!api.isWXAppInstalled()) {
            ToastUtils.getInstance().showText(LejuApplication.getAppContext(), "需要先安装微信才能打开微信小程序");
            return;
        }

        // 将该app注册到微信
        if (api.registerApp("YOUR_WX_APP_ID")) {
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path;                            // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            if (!api.sendReq(req)) {
                ToastUtils.getInstance().showText(LejuApplication.getAppContext(), "微信小程序拉起失败");
            }
        }
    }

    /**
     * http and https links always open in the web view with sharing on; other links are routed
     * with no sharing or title.
     */
    public static void openLink(Context context, String openUrl) {
        if (isHttpUrl(context, openUrl)) {
            openWebUrl(context, openUrl, true);
        } else {
            routeLink(context, openUrl);
        }
    }

    /**
     * Same as openLink, except the sharing flag comes from the caller.
     */
    public static void openLinkWithShare(Context context, String openUrl, boolean isShare) {
        if (isHttpUrl(context, openUrl)) {
            openWebUrl(context, openUrl, isShare);
        } else {
            routeLink(context, openUrl);
        }
    }

    /**
     * The title varargs reach openWebUrl unchanged, so only the first element is used; routed
     * links ignore both title and sharing.
     */
    public static void openLinkWithTitle(Context context, String openUrl, boolean isShare, String... title) {
        if (isHttpUrl(context, openUrl)) {
            openWebUrl(context, openUrl, isShare, title);
        } else {
            routeLink(context, openUrl);
        }
    }

    /**
     * Packs city and hid extras with FLAG_ACTIVITY_NEW_TASK into an intent handed to
     * BuildingInformationActivity.launch. The id is concatenated onto an empty string, so a null
     * id becomes the text "null".
     */
    public static void openBuildingDetail(Context context, String city, String id) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        intent.putExtra("hid", "" + id);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BuildingInformationActivity.launch(context, intent);
    }

    /**
     * Dispatches on exact, case-sensitive matches of scheme, then host, then path; a lejuplatform
     * link whose host or path matches no branch does nothing. One Intent is created up front and
     * filled in by whichever lejuplatform branch runs. Query values are read only when
     * getBooleanQueryParameter reports the key present and not "false" or "0", so a parameter set
     * to 0 is treated as absent.
     */
    public static void routeUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();

        if ("lejuplatform".equals(scheme)) {
            Intent intent = new Intent();
            if ("newhouse".equals(host)) {
                if ("/detail".equals(path)) {
                    String cityCode = "";
                    if (uri.getBooleanQueryParameter("city", false)) {
                        cityCode = uri.getQueryParameter("city");
                    }
                    String hid = "";
                    if (uri.getBooleanQueryParameter("id", false)) {
                        hid = Uri.decode(uri.getQueryParameter("id"));
                    }

                    // Both the city and the id must be non-empty; otherwise the link is silently
                    // ignored.
                    if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(hid)) {
                        openBuildingDetail(context, cityCode, hid);
                    }
                } else if ("/discount".equals(path)) {
                    // The discount and activity paths open their screens with no extras.
                    intent.setClass(context, PurchaseActivity.class);
                    context.startActivity(intent);
                } else if ("/activity".equals(path)) {
                    intent.setClass(context, ActivitiesActivity.class);
                    context.startActivity(intent);
                } else if ("/review".equals(path)) {
                    String cityCode = "";
                    if (uri.getBooleanQueryParameter("city", false)) {
                        cityCode = uri.getQueryParameter("city");
                    }
                    String hid = "";
                    if (uri.getBooleanQueryParameter("hid", false)) {
                        hid = Uri.decode(uri.getQueryParameter("hid"));
                    }

                    // A review link needs both city and hid, and reads the house from the hid key
                    // rather than the id key used by /detail.
                    if (!TextUtils.isEmpty(cityCode) && !TextUtils.isEmpty(hid)) {
                        intent.setClass(context, EvaluationActivity.class);
                        intent.putExtra("city", cityCode);
                        intent.putExtra("hid", hid);
                        context.startActivity(intent);
                    }
                }
            } else if ("live".equals(host) && "/topiclist".equals(path)) {
                // The city defaults to LocationConfig's current city and is replaced only when the
                // link supplies a city parameter.
                String cityCode = LocationConfig.currentCityCode;
                if (uri.getBooleanQueryParameter("city", false)) {
                    cityCode = uri.getQueryParameter("city");
                }

                LiveActivity.launcher.start(context, cityCode);
            } else if ("live".equals(host) && "/liveroom".equals(path)) {
                String room_id = "";
                // Without a room_id parameter this link does nothing; the decoded id is passed to
                // ViewUtilsKt.openLink along with a fixed "1" and empty strings.
                if (uri.getBooleanQueryParameter("room_id", false)) {
                    room_id = Uri.decode(uri.getQueryParameter("room_id"));
                    ViewUtilsKt.openLink(context, "", room_id, "1", "", "", "");
                }

            } else if ("video".equals(host) && "/topiclist".equals(path)) {
                intent.setClass(context, ShortVideoListActivity.class);
                context.startActivity(intent);
            } else if ("login".equals(host)) {
                // Login starts only when ClickThrottle.isIntervalElapsed returns true, and the
                // context is cast to Activity, so it must be one.
                if (ClickThrottle.INSTANCE.isIntervalElapsed()) {
                    OneKeyLogin.INSTANCE.initOneKeyLogin(5, (Activity) context);
                }
            } else if ("mine".equals(host)) {
                if ("/orderlist".equals(path)) {
                    // Tab 4 is selected on the shared tab manager before MainActivity is brought
                    // forward with CLEAR_TOP; order-list and card-pack links take the same route.
                    BottomTabLayoutManager.getInstance().selectTab(4);
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else if ("/cardpack".equals(path)) {
                    BottomTabLayoutManager.getInstance().selectTab(4);
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } else if ("/login".equals(path)) {
                    // lejuplatform://mine/login
                    if (ClickThrottle.INSTANCE.isIntervalElapsed()) {
                        OneKeyLogin.INSTANCE.initOneKeyLogin(5, (Activity) context);
                    }
                }
            } else if ("buyhousesun".equals(host)) {
                // lejuplatform://buyhousesun/entry
                if ("/entry".equals(path)) {
                    // The home tab is selected only when CityFlags.showHomeTab is set;
                    // MainActivity is started either way.
                    if (CityFlags.showHomeTab) {//是否显示底部首页
                        BottomTabLayoutManager.getInstance().selectTab(0);
                    }
                    intent.setClass(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                }
            } else if ("mapsearch".equals(host)) {
                // lejuplatform://mapsearch/entry
                if ("/entry".equals(path)) {
                    intent.setClass(context, MapSearchActivity.class);
                    context.startActivity(intent);
                }
            } else if ("buyhousecircle".equals(host) && "/entry".equals(path)) {
                // lejuplatform://buyhousecircle/entry
                String isShowSort = uri.getQueryParameter("is_show_sort");
                String city = uri.getQueryParameter("city");
                // is_show_sort picks the target. If it is missing or "1", HouseCircleActivity
                // opens; "0" switches the main screen to tab 3 without starting any activity; any
                // other value does nothing. A tab name missing from TabNavViewModel's tab index
                // map adds no target. Example: is_show_sort=0 with a known tab name passes that
                // tab's index to setCircleNum.
                if (isShowSort == null || "1".equals(isShowSort)) {
                    intent.setClass(context, HouseCircleActivity.class);
                    if (uri.getBooleanQueryParameter("tab", false)) {
                        String tabName = uri.getQueryParameter("tab");
                        TabNavViewModel.Companion companion = TabNavViewModel.Companion;
                        if (companion.getTabIndexMap().containsKey(tabName)) {
                            Integer circleNum = companion.getTabIndexMap().get(tabName);
                            intent.putExtra("targetTab", circleNum);
                        }
                    }
                    if (!TextUtils.isEmpty(city)) {
                        intent.putExtra("city", city);
                    }
                    context.startActivity(intent);
                } else if ("0".equals(isShowSort)) {
                    BottomTabLayoutManager.getInstance().selectTab(3);
                    if (uri.getBooleanQueryParameter("tab", false)) {
                        String tabName = uri.getQueryParameter("tab");
                        TabNavViewModel.Companion companion = TabNavViewModel.Companion;
                        if (companion.getTabIndexMap().containsKey(tabName)) {
                            Integer circleNum = companion.getTabIndexMap().get(tabName);
                            BottomTabLayoutManager.getInstance().setCircleNum(circleNum);
                        }
                    }
                }
            } else if ("qa".equals(host)) {
                // lejuplatform://qa/list
                if ("/list".equals(path)) {
                    // The city is always LocationConfig's current city; a city parameter in the
                    // link is not read.
                    intent.putExtra("city", LocationConfig.currentCityCode);
                    intent.setClass(context, HouseKnowledgeByCityActivity.class);
                    context.startActivity(intent);
                }
            } else if ("search".equals(host)) {
                // lejuplatform://search/result
                // lejuplatform://search/result?city=sh
                // lejuplatform://search/result?car_ticket=1
                if ("/result".equals(path)) {
                    // With a city parameter, the result screen opens directly even if the value is
                    // empty. Without one, whichever of vr_look_house and car_ticket are present
                    // are collected into a header map for startDefault.
                    if (uri.getBooleanQueryParameter("city", false)) {
                        String cityCode = uri.getQueryParameter("city");

                        if (!TextUtils.isEmpty(cityCode)) {
                            intent.putExtra("city", cityCode);
                        }

                        intent.setClass(context, SearchHouseResultActivity.class);
                        context.startActivity(intent);
                    } else {
                        Map<String, String> headerMap = new HashMap<>();
                        if (uri.getBooleanQueryParameter("vr_look_house", false)) {
                            headerMap.put("vr_look_house", uri.getQueryParameter("vr_look_house"));
                        }

                        if (uri.getBooleanQueryParameter("car_ticket", false)) {
                            headerMap.put("car_ticket", uri.getQueryParameter("car_ticket"));
                        }

                        SearchHouseResultActivity.Companion.startDefault(context, headerMap);
                    }

                } else if ("/helpFindHouse".equals(path)) {
                    // lejuplatform://search/helpFindHouse
                    intent.setClass(context, IntelligentSearchHouseActivity.class);
                    context.startActivity(intent);
                }
            } else if ("message".equals(host)) {
                // lejuplatform://message/ticketNoticeList
                if ("/ticketNoticeList".equals(path)) {
                    // A logged-out user is sent to MainActivity instead of the notice list.
                    if (LoginManager.getInstance().isLoggedIn()) {
                        String uid = LoginManager.getInstance().getUid();
                        intent.setClass(context, TicketNoticeListActivity.class);
                        intent.putExtra("uid", uid);
                    } else {
                        intent.setClass(context, MainActivity.class);
                    }
                    context.startActivity(intent);
                }
            } else if ("chat".equals(host)) {
                if ("/entry".equals(path)) {
                    String groupId = "";
                    if (uri.getBooleanQueryParameter("groupId", false)) {
                        groupId = uri.getQueryParameter("groupId");
                    }

                    String chatType = "";
                    if (uri.getBooleanQueryParameter("chatType", false)) {
                        chatType = uri.getQueryParameter("chatType");
                    }

                    String chatName = "";
                    if (uri.getBooleanQueryParameter("username", false)) {
                        chatName = uri.getQueryParameter("username");
                    }
                    // The chat name comes from username and falls back to houseName when username
                    // is absent or empty.
                    if (TextUtils.isEmpty(chatName)) {
                        if (uri.getBooleanQueryParameter("houseName", false)) {
                            chatName = uri.getQueryParameter("houseName");
                        }
                    }

                    String chatImage = "";
                    if (uri.getBooleanQueryParameter("header", false)) {
                        chatImage = uri.getQueryParameter("header");
                    }

                    String cityCode = "";
                    if (uri.getBooleanQueryParameter("city", false)) {
                        cityCode = uri.getQueryParameter("city");
                    }

                    String hid = "";
                    if (uri.getBooleanQueryParameter("hid", false)) {
                        hid = uri.getQueryParameter("hid");
                    }

                    // Only imid is required: without it nothing opens, while every other missing
                    // field is passed as an empty string.
                    if (uri.getBooleanQueryParameter("imid", false)) {
                        String imid = uri.getQueryParameter("imid");
                        MessageNotifier.openChat(context, imid, groupId, chatType, chatName, chatImage, cityCode, hid);
                    }
                }
            } else if ("feedback".equals(host)) {
                if ("/entry".equals(path)) {
                    intent.setClass(context, FeedBackActivity.class);
                    context.startActivity(intent);
                }
            } else if ("cn.com.dradafen".equals(host)) {
                // Each of these screens receives the whole link as intent data to read its
                // parameters. Community and house detail also copy sourceCommunityId and pid into
                // extras, which are null when absent.
                if ("/home".equals(path)) {
                    // lejuplatform://cn.com.dradafen/home?city=北京
                    intent.setClass(context, EsfMainActivity.class);
                    intent.setData(uri);
                    context.startActivity(intent);
                } else if ("/houselist".equals(path)) {
                    // lejuplatform://cn.com.dradafen/houselist?city=北京&keyWords=西三旗
                    // lejuplatform://cn.com.dradafen/houselist?city=北京&districtNames=西城
                    intent.setClass(context, HouseListActivity.class);
                    intent.setData(uri);
                    context.startActivity(intent);
                } else if ("/communityDetail".equals(path)) {
                    // lejuplatform://cn.com.dradafen/communityDetail?city=北京&sourceCommunityId=
                    intent.setClass(context, CommunityDetailActivity.class);
                    intent.setData(uri);
                    intent.putExtra("sina_id", uri.getQueryParameter("sourceCommunityId"));
                    context.startActivity(intent);
                } else if ("/houseDetail".equals(path)) {
                    // lejuplatform://cn.com.dradafen/houseDetail?city=北京&pid=
                    intent.setClass(context, HouseDetailActivity.class);
                    intent.setData(uri);
                    intent.putExtra("houseid", uri.getQueryParameter("pid"));
                    context.startActivity(intent);
                }
            }
        } else {
            // Outside lejuplatform the scheme match is case-sensitive, unlike isHttpUrl. Web links
            // get FLAG_ACTIVITY_NEW_TASK, so any context can start them.
            if ("http".equals(scheme) || "https".equals(scheme)) {
                Intent intent = new Intent();
                intent.setClass(context, WebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", uri.toString());
                context.startActivity(intent);
            } else {
                if ("tel".equals(scheme)) {
                    // For tel: links the host, or the scheme-specific part when there is no host,
                    // is passed as the number, and the context must be an Activity.
                    PhoneCaller.showDialDialog((Activity) context,
                            TextUtils.isEmpty(host) ? uri.getSchemeSpecificPart() : host);
                } else {
                    // Any other scheme is handed to the system. A failure to start, such as no app
                    // handling the scheme, is printed and otherwise ignored.
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * A null or empty string is ignored; otherwise the trimmed text is parsed and dispatched by
     * routeUri.
     */
    public static void routeLink(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url.trim());
            routeUri(context, uri);
        }
    }

    /**
     * Does nothing for an empty url, or when the installed WeChat reports a supported API level
     * below requiredSdkVersion. The result of sendReq is not checked, so a failure shows no
     * message.
     */
    public static void openCustomerServiceChat(String url) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        if (TextUtils.isEmpty(url)) {
            return;
        }

        IWXAPI api = WXAPIFactory.createWXAPI(LejuApplication.getAppContext(), "YOUR_WX_APP_ID");
        int requiredSdkVersion = 671090490;
        if (api.getWXAppSupportAPI() >= requiredSdkVersion) {
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECOM_CORP_ID";
            req.url = url;
            api.sendReq(req);
        }
    }
}
