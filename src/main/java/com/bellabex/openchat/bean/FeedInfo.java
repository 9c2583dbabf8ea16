/*
 * Holds one feed post or news item in public fields, and parses the raw message strings that carry
 * such items. Every static parser reads the same envelope: the message is a JSON object whose
 * "body" value is itself JSON text. Inside body, "status" may be either a nested object or a
 * string holding JSON, so each parser either checks for a null object or catches the failure and
 * retries on the string form. The text helpers all start from getFeedTxt and then parse that text
 * as JSON in turn. Equality and hashing rest only on feedid.
 */
package com.bellabex.openchat.bean;

import android.graphics.Point;

import com.bellabex.openchat.core.util.ApiUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻或者帖子的具体信息Bean
 */
public class FeedInfo implements Serializable, Cloneable {
    /**
     * No method in this class assigns fflag, so a parsed FeedInfo keeps 0, which matches none of
     * these values.
     */
    public static final int PIC_FFLAG = 1;
    public static final int ACTIVITY_FFLAG = 2;
    public static final int TEXT_FFLAG = 3;
    public static final int REPOST_FFLAG = 4;
    public static final int NOTICE_FFLAG = 5;

    public static final int SHOW_GROUP = 0;
    public static final int SHOW_PHOTO = 1;
    public static final int SHOW_BOTH = 2;

    public String activityName;
    public String feedid;
    public String fakeFeedId; // 假的feedId
    public int likeCount;
    public int commentCount;
    public boolean isLike;
    public int fflag;
    public int isExpand = 0;
    public String activityTime;
    public String groupid;// 所属群组信息
    public int scanPicIndex = 0;

    public String pic; // 多张图片的话，中间以半角逗号（','）分隔
    public String url; // 链接
    public String lat;
    public String lon;
    public String address;
    public UserInfo userInfo;// 发布者用户信息
    public GroupInfo groupInfo;
    public String text;
    public String time;
    public String[] pics; // 图片链接数组
    public String pluginId;
    public String likeuser;
    public String uid;
    public FeedCommentInfo commentInfo1;
    public FeedCommentInfo commentInfo2;
    public List<FeedCommentInfo> commentInfos;

    public HashMap<String, String> likeUserNameList;

    public RePostResponse rePostInfo; // 该条信息的转发信息
    public String rePostInfoId;
    public boolean isEssence; // 是否是精品贴
    public boolean isTop; // 是否是置顶贴

    public String comment1Json;
    public String comment2Json;
    public boolean isDelete = false;
    public boolean updateFailed = false;

    /**
     * Object.clone copies the fields shallowly, so userInfo, pics, commentInfos and the other
     * references are shared, and editing one copy's list or array shows in the other.
     */
    @Override
    public FeedInfo clone() throws CloneNotSupportedException {
        return (FeedInfo) super.clone();
    }

    private static final String TAG = FeedInfo.class.getSimpleName();

    /**
     * A missing status object makes statusJson null, so the first statusJson call throws
     * NullPointerException and the broad catch moves on to the string-form retry. If the retry
     * also fails, the result is whatever the first attempt built: null when msg or body does not
     * parse, or a FeedInfo holding only userInfo when status was the problem.
     */
    public static FeedInfo getFeedInfo(String msg) {
        FeedInfo feedInfo = null;

        try {
            // 先按status为JSON对象解析
            JSONObject msgJson = new JSONObject(msg);
            // body is JSON text inside the outer object, so it is parsed a second time; a missing
            // body yields an empty string, which makes this constructor throw.
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));

            JSONObject statusJson = bodyJson.optJSONObject("status");

            JSONObject userJsonObject = bodyJson.optJSONObject("user");

            feedInfo = new FeedInfo();

            if (userJsonObject != null) {
                UserInfo u = UserInfo.getUserInfo(userJsonObject, UserInfo.class);
                feedInfo.userInfo = u;
            }

            feedInfo.time = statusJson.optString("created_at");
            feedInfo.feedid = statusJson.optString("id");

            // 获取地理信息
            JSONObject geoJson = statusJson.optJSONObject("geo");
            if (geoJson != null) {
                feedInfo.address = geoJson.optString("address");
                // Latitude is read from index 0 and longitude from index 1, so [31.2, 121.4] gives
                // lat "31.2" and lon "121.4"; a missing index yields an empty string.
                JSONArray coordinates = geoJson.optJSONArray("coordinates");
                if (coordinates != null) {
                    feedInfo.lat = coordinates.optString(0);
                    feedInfo.lon = coordinates.optString(1);
                }
            }

            // A pic of "a.jpg,b.jpg" gives pics {"a.jpg", "b.jpg"}; a missing pic gives "" and so
            // a one-element array holding "", never an empty array.
            feedInfo.pic = statusJson.optString("pic");
            // 判断是否是多张图片，图片地址以逗号分隔
            feedInfo.pics = feedInfo.pic.split(",");
            feedInfo.groupid = statusJson.optString("group_id");
            feedInfo.commentCount = statusJson.optInt("comments_count");
            feedInfo.likeCount = statusJson.optInt("likes_count");
            feedInfo.isLike = statusJson.optBoolean("is_liked");

            feedInfo.text = statusJson.optString("text");
        } catch (Exception e) {
            // feedInfo is replaced only after status parses as text, so a failure before that
            // point keeps the first attempt's object.
            try {
                // 失败时按status为JSON字符串解析
                JSONObject msgJson = new JSONObject(msg);
                JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
                String status = bodyJson.optString("status");
                JSONObject statusJson = new JSONObject(status);

                JSONObject userJsonObject = bodyJson.optJSONObject("user");

                feedInfo = new FeedInfo();

                if (userJsonObject != null) {
                    UserInfo u = UserInfo.getUserInfo(userJsonObject, UserInfo.class);
                    feedInfo.userInfo = u;
                }

                feedInfo.time = statusJson.optString("created_at");
                feedInfo.feedid = statusJson.optString("id");

                // 获取地理信息
                JSONObject geoJson = statusJson.optJSONObject("geo");
                if (geoJson != null) {
                    feedInfo.address = geoJson.optString("address");
                    JSONArray coordinates = geoJson.optJSONArray("coordinates");
                    if (coordinates != null) {
                        feedInfo.lat = coordinates.optString(0);
                        feedInfo.lon = coordinates.optString(1);
                    }
                }

                feedInfo.pic = statusJson.optString("pic");
                // 判断是否是多张图片，图片地址以逗号分隔
                feedInfo.pics = feedInfo.pic.split(",");
                feedInfo.groupid = statusJson.optString("group_id");
                feedInfo.commentCount = statusJson.optInt("comments_count");
                feedInfo.likeCount = statusJson.optInt("likes_count");
                feedInfo.isLike = statusJson.optBoolean("is_liked");

                feedInfo.text = statusJson.optString("text");
            } catch (JSONException e1) {
            }
        }

        return feedInfo;
    }

    /**
     * 获取信息POI信息
     * 
     * @param msg
     * @return
     */
    public static POIInfo getFeedPoi(String msg) {
        // Returns null when parsing fails or status has no geo object; when geo has no coordinates
        // array, lat and lon stay unset.
        POIInfo poiInfo = null;
        try {
            JSONObject msgJson = new JSONObject(msg);
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));

            JSONObject statusJson = bodyJson.optJSONObject("status");
            // Unlike getFeedInfo, the string form of status is tried here by checking for null
            // rather than by catching an exception.
            if (statusJson == null) {
                statusJson = new JSONObject(bodyJson.optString("status"));
            }
            JSONObject geoJson = statusJson.optJSONObject("geo");
            if (geoJson != null) {
                poiInfo = new POIInfo();
                JSONArray coordinates = geoJson.optJSONArray("coordinates");
                if (coordinates != null) {
                    poiInfo.lat = coordinates.optString(0);
                    poiInfo.lon = coordinates.optString(1);
                }

                poiInfo.address = geoJson.optString("address");
            }

        } catch (JSONException e) {
        }
        return poiInfo;

    }

    /**
     * 判断信息是否置顶
     * 
     * @param msg
     * @return
     */
    public static boolean isTop(String msg) {
        boolean top = false;
        try {
            JSONObject msgJson = new JSONObject(msg);
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));

            JSONObject statusJson = bodyJson.optJSONObject("status");
            if (statusJson == null) {
                statusJson = new JSONObject(bodyJson.optString("status"));
            }
            // Only an integer istop of exactly 1 counts as pinned; a missing key defaults to 0,
            // and a parse failure also gives false.
            if (statusJson.optInt("istop", 0) == 1) {
                top = true;
            }
        } catch (JSONException e) {
        }
        return top;

    }

    /**
     * 获取信息图片信息
     * 
     * @param msg
     * @return
     */
    public static String getFeedPic(String msg) {
        String newsPic = null;
        try {
            JSONObject msgJson = new JSONObject(msg);
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            JSONObject statusJson = bodyJson.optJSONObject("status");
            if (statusJson == null) {
                statusJson = new JSONObject(bodyJson.optString("status"));
            }

            // A parsed status without pic gives an empty string; null is returned only when
            // parsing failed.
            newsPic = statusJson.optString("pic");
        } catch (JSONException e) {
        }
        return newsPic;

    }

    /**
     * 获取信息的文字信息
     * 
     * @param msg
     * @return
     */
    public static String getFeedTxt(String msg) {
        String newsTxt = null;
        try {
            JSONObject msgJson = new JSONObject(msg);
            JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
            // A null status object throws on the next line and sends control to the string-form
            // retry; null is returned if both attempts fail.
            JSONObject statusJson = bodyJson.optJSONObject("status");

            newsTxt = statusJson.optString("text");
        } catch (Exception e) {
            try {
                JSONObject msgJson = new JSONObject(msg);
                JSONObject bodyJson = new JSONObject(msgJson.optString("body"));
                String status = bodyJson.optString("status");
                JSONObject statusJson = new JSONObject(status);

                newsTxt = statusJson.optString("text");
            } catch (Exception e1) {
            }
        }

        return newsTxt;
    }

    /**
     * 获取帖子展示的文字内容
     * 
     * @param msg
     * @return
     */
    public static String getFeedShowTxtContent(String msg) {
        // When the feed text is a JSON object with a topic, the topic replaces it: {"topic":"Hi"}
        // gives "Hi". Any failure, such as plain text or a missing topic, leaves the raw text.
        String newsTxt = getFeedTxt(msg);
        try {
            JSONObject msgJson = new JSONObject(newsTxt);

            newsTxt = msgJson.getString("topic");
        } catch (Exception e) {

        }

        return newsTxt;
    }

    /**
     * 获取帖子pubWeb的链接地址
     * 
     * @param msg
     * @return
     */
    public static String getFeedPubWebUrl(String msg) {
        String newsTxt = getFeedTxt(msg);
        String url = null;
        try {
            // url stays null unless the text is a JSON object with a description object; a
            // description without url gives an empty string.
            JSONObject msgJson = new JSONObject(newsTxt);
            JSONObject desJson = msgJson.getJSONObject("description");
            url = desJson.optString("url");
        } catch (Exception e) {

        }

        return url;
    }

    /**
     * 获取帖子详情的插件id
     * 
     * @param msg
     * @return
     */
    public static int getPhoneGapFeedDetailPluginId(String msg) {
        String newsTxt = getFeedTxt(msg);
        int pluginId = 0;
        try {
            JSONObject msgJson = new JSONObject(newsTxt);
            JSONObject desJson = msgJson.getJSONObject("description");
            // 0 is both the opcom_id fallback and the result when the text is not JSON or lacks
            // description.
            pluginId = desJson.optInt("opcom_id", 0);
        } catch (Exception e) {
        }

        return pluginId;
    }

    /**
     * 取feedinfo帖子图片的长宽
     * 
     * @param pic 图片地址
     * @return
     */
    public static Point getFeedPicSize(String pic) {
        Point point = null;
        try {
            // With the server prefix stripped, the name must begin with width and height, each
            // followed by a hyphen: "640-480-x.jpg" gives Point(640, 480). With only one hyphen,
            // the second indexOf returns -1 and substring throws; that case, non-numeric parts and
            // a null pic all give null.
            String str = "http://" + ApiUtil.defaultImgServer + "/pic/";
            if (pic.startsWith(str)) {
                pic = pic.replace(str, "");
            }
            if (pic.contains("-")) {
                String widthStr = pic.substring(0, pic.indexOf("-"));
                pic = pic.substring(pic.indexOf("-") + 1);
                String heightStr = pic.substring(0, pic.indexOf("-"));
                point = new Point(Integer.valueOf(widthStr), Integer.valueOf(heightStr));
            }
        } catch (Exception e) {
        }

        return point;
    }

    /**
     * 自定义equals方法，代表两个信息是否是同一个信息
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FeedInfo)) {
            return false;
        }
        FeedInfo f = (FeedInfo) o;
        // Two feeds match on feedid alone, whatever their other fields hold; this object's feedid
        // is dereferenced, so it has to be set before comparing.
        return feedid.equals(f.feedid);
    }

    @Override
    public int hashCode() {
        // Hashes only feedid, in line with equals, so hashed sets and maps treat copies of the
        // same post as one; a null feedid hashes to 0.
        return feedid == null ? 0 : feedid.hashCode();
    }
}
