/*
 * Describes sticker expressions and maps sticker names to Android resources. One method loads the
 * string array of names for a sticker type, another turns a file name into a drawable resource ID,
 * and a third builds a user's server path.
 */
package com.bellabex.openchat.bean;

import android.content.Context;

import com.bellabex.openchat.lib.ResArray;
import com.bellabex.openchat.util.MathUtil;

/**
 * 贴图表情的信息
 */
public class PasterExpressionInfo {

    /**
     * 贴图的文件路径，如bili.gif
     */
    public String emoji_url;
    /**
     * 贴图的描述，如"笨狸"
     */
    public String desc;
    /**
     * 贴图的名字，如bili
     */
    public String emoji_name;

    public static int TYPE_PASTER = 1;//贴图
    public static int TYPE_IKKYU = 2;//一休
    public static int TYPE_CAT = 3;
    public static int TYPE_UNCLE_MAO = 4;
    public static int TYPE_COS = 5;
    public static int TYPE_YOYO = 6;
    public static int TYPE_ERRENZHUAN = 7;//二人转
    public static int TYPE_YAOJI_WM = 8;
    public static int TYPE_QUNZU = 9;


    /**
     * Only TYPE_ERRENZHUAN has an array; every other type returns null, so callers must handle
     * null.
     */
    public static String[] getPasterExpressions(Context context, int type) {

        String[] expressions = null;
        if (type == TYPE_ERRENZHUAN) {
            expressions = context.getResources()
                    .getStringArray(ResArray.getArray_exps_errenzhuan());
        }

        return expressions;
    }

    /**
     * 用贴图文件名获取贴图表情的资源
     *
     * @return
     */
    public static int getPasterExpressionResource(String expName, Context context) {
        int resource = 0;
        // Null or empty names return 0, the same value getIdentifier gives for an unknown name.
        if (expName != null && !expName.equals("")) {
            if (expName.contains(".")) {
                // Strips only the last extension: "bili.gif" becomes "bili", and "a.b.gif" becomes
                // "a.b".
                expName = expName.substring(0, expName.lastIndexOf("."));
            }
            if (MathUtil.isNumeric(expName)) {//如果是数字
                // Example: "123.gif" becomes "123", then "p123" before the drawable lookup.
                expName = "p" + expName;//资源名不能以数字开头，所以加个前缀
            }
            //获取R.drawable.expName
            resource = context.getResources().getIdentifier(expName, "drawable",
                    context.getPackageName());
        }
        return resource;
    }

    /**
     * For uid "42" this returns "/emoji/system/user/42/", including the trailing slash.
     */
    public static String getDiyExpressionServerPath(String uid) {
        return "/emoji/system/user/" + uid + "/";
    }
}
