/*
 * Static helpers used across the app: MD5 hashing, full-width to half-width conversion, title
 * truncation, deep copies through Java serialization, list de-duplication, screen and device
 * queries, and navigation to house detail, shop, web and map screens. Several lookups cache their
 * first result in static fields (screen size, device brand, model and release), so later calls
 * return that value whatever context is passed. getDeviceId calls getMd5AndroidId, which calls
 * MD5, and falls back to getUUID, which generates a random identifier once and keeps it through
 * SharedPreferenceUtil. runWithImark and gotoHouseDetail both turn data into an Intent, start it,
 * and record named events through MobclickAgent.
 */
package cn.com.dradafen.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.dradafen.EsfHelper;
import cn.com.dradafen.agent_shop.activity.AgentShopActivity;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.FileUtils;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.home.bean.CommonBean;
import cn.com.dradafen.house.activity.HouseDetailActivity;
import cn.com.dradafen.house.activity.HouseOnMapActivity;
import cn.com.dradafen.map.activity.MapSearchActivity;
import cn.com.dradafen.utils.activity.WebViewActivity;
import cn.com.dradafen.utils.http.RequestParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class Utils {

    /**
     * Screen size cache in pixels, where -1 means not yet measured; the first getDisplayWidth or
     * getDisplayHeight call fills it, and this class does not reset it, so the size from that
     * first call is kept even after a rotation.
     */
    static int displayWidth = -1;
    static int displayHeight = -1;

    /**
     * Lazily filled from android.os.Build by the matching getters; a null or empty value triggers
     * a fresh read.
     */
    static String deviceModel;
    static String deviceBRAND;
    static String deviceVersion;

    /**
     * Returns "" for null or empty input; otherwise hashes the UTF-8 bytes and hex-encodes the
     * 16-byte digest into 32 lowercase characters.
     */
    public static String MD5(String md5) {
        if (!TextUtils.isEmpty(md5)) {
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("MD5");
                md.reset();
                md.update(md5.getBytes(StandardCharsets.UTF_8));
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            byte[] bytes = md.digest();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 ("ff") instead of a
                // sign-extended int; toHexString drops the leading zero, so byte 0x0A gives "a"
                // and is padded to "0a" to keep every byte at two characters.
                if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                    builder.append("0").append(Integer.toHexString(0xFF & bytes[i]));
                } else {
                    builder.append(Integer.toHexString(0xFF & bytes[i]));
                }
            }
            return builder.toString();
        } else {
            return "";
        }

    }

    /**
     * Works on a copy of the input, converting Unicode full-width characters to their half-width
     * ASCII forms and leaving all other characters unchanged; a null input throws.
     */
    public static String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 (U+3000, the ideographic space) becomes an ordinary space.
            if (c[i] == 12288) {
                c[i] = (char) 32;
            } else if (c[i] > 65280 && c[i] < 65375) {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static StateListDrawable addStateDrawable(Context context, int idFocused,
                                                     int idUnFocused) {
        // StateListDrawable uses the first state set the view matches, in the order they were
        // added, so checked, pressed and selected all show the focused drawable; the empty set
        // matches any state and must stay last as the fallback.
        StateListDrawable sd = new StateListDrawable();
        Drawable focused = context.getResources().getDrawable(idFocused);
        Drawable unfocused = context.getResources().getDrawable(idUnFocused);
        sd.addState(new int[]{android.R.attr.state_checked}, focused);
        sd.addState(new int[]{android.R.attr.state_pressed}, focused);
        sd.addState(new int[]{android.R.attr.state_selected}, focused);
        sd.addState(new int[]{}, unfocused);
        return sd;
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call.
     */
    public static void callPhone(Context context, String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such
            // as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // A null or empty number shows a short toast saying there is no phone number instead
            // of opening the dialer.
            Toast.makeText(context, "暂无电话号码", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 泛型深度克隆
     */
    public static <T> ArrayList<T> deepCopy(ArrayList<T> list) {
        // Copies by serializing the whole list into memory and reading it back, so every element
        // and everything it references must be Serializable; otherwise the write throws
        // NotSerializableException, an IOException, and the method returns null.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(list);

            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream in = new ObjectInputStream(bis);
            return (ArrayList<T>) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Callback that decides whether a source element matches a target; true means the element is
     * dropped.
     */
    public interface OnDuplicateAction<T, B> {
        boolean duplicate(T t, B b);
    }

    /**
     * 去掉与目标对象重复的元素及列表中自身的重复元素
     *
     * @param sourceList 原始数组
     * @param target     目标对象
     * @param action     执行回调
     * @return 处理后的列表
     */
    public static <T, B> List<T> deleteDuplicate(List<T> sourceList, B target, OnDuplicateAction<T, B> action) {
        // A null target returns a new empty list, not the source elements, even when the source
        // list has items.
        if (sourceList == null || sourceList.size() <= 0 || target == null) {
            return new ArrayList<T>();
        }

        List<T> newList = new ArrayList<>();

        for (T t : sourceList) {
            // An element is kept only when the callback reports no match with the target and no
            // equal element (by equals) is already kept; for example, source [a, b, a, c] with a
            // callback matching only c yields [a, b].
            if (!action.duplicate(t, target) && !newList.contains(t)) {
                newList.add(t);
            }
        }

        return newList;
    }

    /**
     *
     * @param sourceList    原始数组
     * @param targetList    目标数组
     * @param action        执行回调
     * @param <T>      保存原始列表中的泛型
     * @param <B>      保存目标数组中泛型
     * @return  处理后的列表
     */
    public static <T, B> List<T> deleteDuplicate(List<T> sourceList, List<B> targetList, OnDuplicateAction<T, B> action) {
        // When either list is null or empty, the source list itself is returned (the same
        // instance), or a new empty list when the source is null.
        if(sourceList == null || sourceList.size() <= 0 || targetList == null
                || targetList.size() <= 0){
            return sourceList == null ? new ArrayList<T>() : sourceList;
        }

        List<T> newList = new ArrayList<>();

        // Unlike the single-target overload, repeats inside the source list are kept; an element
        // is dropped if the callback matches any target, and the inner loop still calls the
        // callback for every remaining target.
        for (T t : sourceList) {
            boolean duplicate = false;
            for (B b : targetList) {
                if(action.duplicate(t, b)){
                    duplicate = true;
                }
            }
            if(!duplicate){
                newList.add(t);
            }
        }

        return newList;
    }

    /**
     * @return 深度复制后的对象
     */
    public static <T> T deepCopy(T list) {
        // Same serialization round trip as the list overload, for any single object; returns null
        // when the object graph cannot be written or a class cannot be resolved on read.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(list);
            ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
            ObjectInputStream in = new ObjectInputStream(bis);
            return (T) in.readObject();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 把dp转换成px
     */
    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 2.75 and 10 dp give
        // 27.5 + 0.5 = 28.0, so 28; density 1.5 and 3 dp give 4.5 + 0.5 = 5.0, so 5.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) ((dp * scale) + 0.5);
    }

    /**
     * Reads a string meta-data entry from the app's manifest; it returns "" for a null context, an
     * empty key, a missing metaData bundle, an absent key or any exception, so the result is never
     * null.
     */
    public static String getAppMetaData(Context ctx, String key) {
        if (ctx == null || TextUtils.isEmpty(key)) {
            return "";
        }
        String resultData = null;
        try {
            PackageManager packageManager = ctx.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
                        ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultData != null ? resultData : "";
    }

    /**
     * Reads the whole file into memory in 1000-byte chunks; returns null when the file is missing
     * or a read fails.
     */
    public static byte[] getBytes(String filePath) {
        byte[] buffer = null;
        try {
            File file = new File(filePath);
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            try {
                while ((n = fis.read(b)) != -1) {
                    bos.write(b, 0, n);
                }
            } finally {
                // This finally closes the input stream even when a read throws; the outer catch
                // then leaves the result as null.
                fis.close();
            }
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer;
    }

    /**
     * The first call copies Build.BRAND into the static cache; later calls return the cached
     * value.
     */
    public static String getDeviceBRAND() {
        if (TextUtils.isEmpty(deviceBRAND)) {
            deviceBRAND = android.os.Build.BRAND;
        }
        return deviceBRAND;
    }

    // 获取设备 ID
    public static String getDeviceId(Context context) {
        // Prefers the hashed Android ID; because MD5 returns "" for null or empty input, a missing
        // Android ID falls through to the stored random UUID. A null context gives "".
        if (context != null) {
            String androidId = getMd5AndroidId(context);
            if (!TextUtils.isEmpty(androidId)) {
                return androidId;
            }
            return getUUID(context);
        }
        return "";
    }

    public static String getDeviceModel() {
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = android.os.Build.MODEL;
        }
        return deviceModel;
    }

    public static String getDeviceVersion() {
        if (TextUtils.isEmpty(deviceVersion)) {
            deviceVersion = android.os.Build.VERSION.RELEASE;
        }
        return deviceVersion;
    }

    /**
     * 获取屏幕高度(竖屏)
     *
     */
    public static int getDisplayHeight(Context context) {

        // Once measured, the cached height is returned without using the context; the height is
        // read in pixels from the default display, as oriented at the time of the first call.
        if (displayHeight > 0) {
            return displayHeight;
        }

        DisplayMetrics display = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(display);
        displayHeight = display.heightPixels;
        return displayHeight;
    }

    /**
     * 获取屏幕的宽度
     *
     */
    public static int getDisplayWidth(Context context) {
        // Same caching as getDisplayHeight, so a width measured in one orientation is still
        // returned after a rotation.
        if (displayWidth > 0) {
            return displayWidth;
        }

        DisplayMetrics display = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(display);
        displayWidth = display.widthPixels;
        return displayWidth;
    }

    /**
     * Returns the root path of primary external storage only when its state is MEDIA_MOUNTED,
     * otherwise null; saveImage treats null as storage being unavailable.
     */
    public static String getExtStorePath() {
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(
                Environment.getExternalStorageState());// 判断sd卡是否存在
        String path = null;
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory().getPath(); // 获取SD卡根目录
        }
        return path;
    }

    /**
     * Receives the chosen map screen Intent; starting it is left to the receiver.
     */
    public interface GetMapIntentCallBack {
        void onGetMapIntent(Intent intent);
    }

    /**
     * 根据公共配置选择地图页面
     */
    public static void getMapIntent(final Context context, final GetMapIntentCallBack callBack) {

        // The choice arrives through AppDataManager's listener, so the callback may run after this
        // method has returned; a null callBack means nothing is delivered.
        AppDataManager.getCommonData(context, new AppDataManager.OnGetDataListener<CommonBean>() {
            @Override
            public void onGetData(CommonBean data) {
                if (callBack != null) {
                    // isReliable 为 1 时使用 MapSearchActivity
                    if ("1".equals(data.getIsReliable())) {
                        callBack.onGetMapIntent(new Intent(context, MapSearchActivity.class));
                    } else {
                        callBack.onGetMapIntent(new Intent(context, HouseOnMapActivity.class));
                    }
                }
            }
        });
    }

    /***
     * 获取 Md5 格式小写 androidId
     */
    public static String getMd5AndroidId(Context context) {
        // Yields "" when the Android ID is null or empty, because MD5 returns "" for such input;
        // getDeviceId relies on this to fall back to the UUID.
        return MD5(EsfHelper.getAndroidId(context)).toLowerCase();
    }

    /**
     * 按中英文计算截取长度，超出部分以省略号结尾
     *
     * @param name
     * @param maxCharSum 最大字符数
     * @return
     */
    public static String getTitleText(String name, int maxCharSum) {
        // Names no longer than maxCharSum are returned whole, only passed through ToDBC.
        if (name.length() <= maxCharSum) {
            return ToDBC(name);
        }
        int count = 0;
        String newName = "";

        // Counts CJK Unified Ideographs (U+4E00 to U+9FA5) among the first maxCharSum characters;
        // every other character counts as half width when the cut point is computed.
        for (int i = 0; i < maxCharSum; i++) {
            if (String.valueOf(name.charAt(i)).matches("[\u4E00-\u9FA5]")) {
                ++count;
            }
        }
        // Each non-CJK character in the window earns half a character of extra room: maxCharSum 10
        // with 4 CJK characters gives 10 + 6/2 = 13, all CJK gives 10, and integer division turns
        // 5 non-CJK characters into +2.
        int end = maxCharSum + ((maxCharSum - count) / 2);

        // If the widened cut lies past the end of the name, the whole name is kept without an
        // ellipsis; for example, a 12-character name with end 13 is returned complete.
        if (end > name.length()) {
            newName = ToDBC(name);
        } else {
            // The cut is made on the original text and ToDBC runs afterwards; the ellipsis is
            // three ASCII dots appended after the cut.
            newName = name.substring(0, end) + "...";
            newName = ToDBC(newName);
        }

        return newName;
    }

    /**
     * The value is generated once and stored in preferences, so the same identifier comes back on
     * later calls and later launches; a null context gives "" and stores nothing.
     */
    public static String getUUID(Context context) {
        String uuid = "";
        if (context != null) {
            uuid = SharedPreferenceUtil.getString(context,
                    "leju_esf_device_uuid");
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                // 存储起来
                SharedPreferenceUtil.saveString(context,
                        "leju_esf_device_uuid", uuid);
            }
        }
        return uuid;
    }

    public static String getVersion(Context context) {
        // This default is returned when the context is null or the package lookup throws.
        String version = "5.2.0";
        if (context != null) {
            try {
                version = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        // Same fallback pattern as getVersion, with a fixed default code.
        int versionCode = 520;
        if (context != null) {
            try {
                versionCode = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).versionCode;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return versionCode;
    }

    /**
     * 跳转到房源详情
     *
     * @param context
     * @param bean          目标房源
     * @param umengHeadCode 友盟写入时头标识
     */
    public static void gotoHouseDetail(Context context, HouseBean bean, String umengHeadCode) {
        // Showtype picks the screen: 0, 1, 4 and 5 open HouseDetailActivity with the bean under
        // "houseBean", while 2 and 3 open WebViewActivity; other values and a null bean do
        // nothing. Each branch records an event named umengHeadCode plus a suffix, and only when
        // umengHeadCode is non-empty.
        if (bean != null) {
            switch (bean.getShowtype()) {
                case 0:
                case 1:
                    Intent intent = new Intent(context, HouseDetailActivity.class);
                    intent.putExtra("houseBean", bean);
                    context.startActivity(intent);
                    if (!TextUtils.isEmpty(umengHeadCode)) {
                        MobclickAgent.onEvent(context, umengHeadCode + "_house_tap");
                    }
                    break;
                case 2:
                    // Showtype 2 opens the web page only when jumpurl is non-empty, but its event
                    // is still recorded when no page opens.
                    if (!TextUtils.isEmpty(bean.getJumpurl())) {
                        Intent wintent = new Intent(context, WebViewActivity.class);
                        wintent.putExtra("houseurl", bean.getJumpurl());
                        context.startActivity(wintent);
                    }
                    if (!TextUtils.isEmpty(umengHeadCode)) {
                        MobclickAgent.onEvent(context, umengHeadCode + "_cpc_tap");
                    }
                    break;

                case 3:
                    // Showtype 3 passes the title and houseurl rather than jumpurl.
                    Intent intent3 = new Intent(context, WebViewActivity.class);
                    intent3.putExtra("housetitle", bean.getTitle());
                    intent3.putExtra("houseurl", bean.getHouseurl());
                    context.startActivity(intent3);
                    if (!TextUtils.isEmpty(umengHeadCode)) {
                        MobclickAgent.onEvent(context, umengHeadCode + "_fhouse_detail_tap");
                    }
                    break;
                case 4:
                case 5:
                    Intent intent4 = new Intent(context, HouseDetailActivity.class);
                    intent4.putExtra("houseBean", bean);
                    context.startActivity(intent4);
                    if (!TextUtils.isEmpty(umengHeadCode)) {
                        MobclickAgent.onEvent(context, umengHeadCode + "_house_tap");
                    }
                    break;
            }
        }
    }

    /**
     * 跳转门店
     *
     * @param context
     * @param rid     店铺RID
     * @param tpl     模板
     * @param role    机构
     */
    public static void gotoShop(Context context, String rid, String tpl, String role, int pos) {
        // A null rid, tpl or role is sent as "", so the shop screen always receives string extras
        // for all three.
        Intent intent = new Intent(context, AgentShopActivity.class);
        intent.putExtra("rid", rid == null ? "" : rid);
        intent.putExtra("tpl", tpl == null ? "" : tpl);
        intent.putExtra("role", role == null ? "" : role);
        context.startActivity(intent);
    }

    public static void gotoShop(Context context, String rid, String tpl, String role) {
        gotoShop(context, rid, tpl, role, -1);
    }

    /**
     * 隐藏输入法
     */
    public static void hideInputMethod(View view) {
        // Hides the keyboard attached to the view's window; any exception, such as from a null
        // view, is printed and swallowed.
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * IM数据上传
     *
     * @param context
     * @param ex
     * @param agentId
     * @param puid
     * @param houseId
     */
    public static void imEvent(Context context, JSONObject ex, String agentId, String puid, String houseId) {
        // Sends an "im_ck" event only when the context is a TitleActivity; other contexts send
        // nothing. The IDs go as "ps."-prefixed params, and ex is passed through unchanged.
        if (context instanceof TitleActivity) {
            RequestParams params = new RequestParams();
            params.put("ps.agent_id", agentId);
            params.put("ps.puid", puid);
            params.put("ps.house_id", houseId);
            ApiUtils.collectEventData(context, "im_ck", ex, params);
        }
    }

    /**
     * 跳跃动画
     *
     * @param view        目标控件
     * @param listener    动画监听
     * @param handlerTask 动画期间事件
     */
    public static void jumpAnimation(View view, Animation.AnimationListener listener, Runnable handlerTask) {
        // Defaults: the view starts 10 pixels above its rest position, moves back over 600 ms, and
        // handlerTask is posted 20 ms after the start.
        Utils.jumpAnimation(view, listener, handlerTask, -10f, 600, 20);
    }

    public static void jumpAnimation(View view, Animation.AnimationListener listener, Runnable handlerTask, float fromYDelta, long duration, long delayMillis) {
        // The view is drawn offset by fromYDelta and slides linearly back to its normal place;
        // setFillAfter keeps the final frame once the animation ends.
        TranslateAnimation an = new TranslateAnimation(0, 0, fromYDelta, 0);

        an.setFillAfter(true);

        an.setInterpolator(new LinearInterpolator());
        an.setRepeatCount(0);
        an.setDuration(duration);

        view.startAnimation(an);
        an.setAnimationListener(listener);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, normally the main thread; handlerTask runs on its delay whether or not the
        // animation has finished.
        new Handler().postDelayed(handlerTask, delayMillis);
    }

    public static void phoneEvent(Context context, JSONObject ext, String extCode, String out_id, String agentId, String houseId, String sinaId, String pos, String source) {
        // Same TitleActivity check as imEvent, sending "phone_ck" with seven "ps."-prefixed
        // params.
        if (context instanceof TitleActivity) {
            RequestParams params = new RequestParams();
            params.put("ps.ext_code", extCode);
            params.put("ps.out_id", out_id);
            params.put("ps.agent_id", agentId);
            params.put("ps.house_id", houseId);
            params.put("ps.sina_id", sinaId);
            params.put("ps.pos", pos);
            params.put("ps.source", source);
            ApiUtils.collectEventData(context, "phone_ck", ext, params);
        }
    }

    /**
     * 控制最大值与最小值，并比较实际值是否在范围内
     *
     * @param fact
     * @param value1
     * @param value2
     * @return
     */
    public static boolean rangeInDefined(double fact, double value1, double value2) {
        // True when fact lies between the two bounds, inclusive, in either order. With bounds 10
        // and 1: fact 5 gives max(1,5)=5 and min(5,10)=5, true; fact 12 gives 12 against 10,
        // false; fact 10 gives 10 against 10, true.
        return Math.max(Math.min(value1, value2), fact) == Math
                .min(fact, Math.max(value1, value2));
    }


    /**
     * 请求焦点
     *
     * @param edit 请求焦点目标
     */
    public static void requestFocus(EditText edit) {
        // Both focusable flags are set first so that requestFocus can take effect, including in
        // touch mode.
        edit.setFocusable(true);
        edit.setFocusableInTouchMode(true);
        edit.requestFocus();
    }

    /**
     * imark is an '&'-separated list of tokens applied in order; for example,
     * "class=a.b.C&int=page:2&umeng=x" starts a.b.C with the int extra page=2 and records event x.
     * Returns true only when an Intent was built and started; a null or empty imark returns false.
     */
    public static boolean runWithImark(Context context, String imark, String title) {
        String[] imarkS;
        if (!TextUtils.isEmpty(imark)) {
            if (imark.contains("&")) {
                imarkS = imark.split("&");
            } else {
                imarkS = new String[]{imark};
            }
        } else {
            imarkS = new String[0];
        }
        Intent intent = null;
        boolean isClass = false;
        Class<?> toClass = null;
        for (String Ijump : imarkS) {
            // A class= or url= token replaces any Intent built so far, so extras from earlier
            // tokens are lost; if the class cannot be loaded, the earlier Intent stays.
            if (Ijump.startsWith("class=")) {
                try {
                    toClass = Class.forName(Ijump.replace("class=", ""));
                    isClass = true;
                    intent = new Intent(context, toClass);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (Ijump.startsWith("url=")) {
                intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("housetitle", title);
                intent.putExtra("houseurl", Ijump.replace("url=", ""));
            } else if (Ijump.startsWith("string=")) {
                // Extra tokens take effect only after a class= or url= token has built an Intent,
                // and earlier ones are ignored. The value is the text between the first and second
                // colon, so "string=k:a:b" stores "a".
                if (intent != null) {
                    String[] extra = Ijump.replace("string=", "").split(":");
                    intent.putExtra(extra[0], extra[1]);
                }
            } else if (Ijump.startsWith("int=")) {
                if (intent != null) {
                    String[] extra = Ijump.replace("int=", "").split(":");
                    intent.putExtra(extra[0], Integer.parseInt(extra[1]));
                }
            } else if (Ijump.startsWith("boolean=")) {
                if (intent != null) {
                    String[] extra = Ijump.replace("boolean=", "").split(":");
                    intent.putExtra(extra[0], Boolean.parseBoolean(extra[1]));
                }
            } else if (Ijump.startsWith("umeng=")) {
                // umeng= events are recorded whether or not a screen ends up being started.
                MobclickAgent.onEvent(context, Ijump.replace("umeng=", ""));
            }
        }
        if (intent != null) {
            boolean compareTo = false;
            // When the target class is the caller's own Activity class, the new instance is
            // started and the current one finished with no transition, so the screen appears to
            // reload in place.
            if (isClass && context instanceof Activity) {
                compareTo = context.getClass().equals(toClass);
            }
            context.startActivity(intent);
            if (compareTo) {
                ((Activity) context).overridePendingTransition(0, 0);
                ((Activity) context).finish();
            }
            return true;
        }
        return false;
    }

    public static void saveImage(Context context, String fileName, Bitmap image, OnSaveImageListener callBack) {

        // A null bitmap returns without calling callBack, so neither onSuccess nor onFail fires.
        if (image == null) {
            return;
        }

        File file = null;
        if (getExtStorePath() != null) {
            // Images go into Pictures/ESFSaveImage under the external storage root; mkdir creates
            // only the last directory level, so the parent directory must already exist.
            file = new File(Environment.getExternalStorageDirectory().getPath() + "/Pictures/ESFSaveImage");
            if (!file.exists()) {
                file.mkdir();
            }
            String name = fileName + ".jpg";
            File fileImage = new File(file, name);
            // An existing file with the same name is deleted through FileUtils before writing, so
            // the new image replaces it.
            if (fileImage.exists()) {
                // 如果已经存在，要先删除
                FileUtils.delDataFile(context, file.getPath() + File.separator + fileName + ".jpg");
            }
            FileOutputStream out = null;
            Uri uri = null;
            try {
                out = new FileOutputStream(fileImage);
                // 100 is the highest JPEG quality setting.
                image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                uri = Uri.fromFile(fileImage);
                // The broadcast asks the media scanner to index the new file so that it shows up
                // in gallery apps.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                if (callBack != null) {
                    callBack.onSuccess();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (callBack != null) {
                    callBack.onFail("文件不存在");
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (callBack != null) {
                    callBack.onFail(e.getMessage());
                }
            } finally {
                // Closes the stream here when an exception skipped the close inside the try block.
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // Unmounted storage is reported as a failure with a message saying storage is
            // unavailable.
            if (callBack != null) {
                callBack.onFail("存储不可用");
            }
        }
    }

    /**
     * 保存最近访问的小区
     *
     * @param context  上下文
     * @param commName 小区名称
     * @param commId   小区ID
     * @param bjCityId 城市ID
     */
    public static void saveLastCommunity(Context context,
                                         String commName, String commId, String bjCityId) {
        // Keeps up to three recent communities per city as comma-separated "name:id" entries,
        // newest first, under "lastCommunity" plus the city ID.
        StringBuilder sb = new StringBuilder();
        String result = SharedPreferenceUtil.getString(context, "lastCommunity" + bjCityId);
        String current = commName + ":" + commId;
        if (!TextUtils.isEmpty(result)) {

            String[] items = result.split(",");

            LinkedList<String> itemList = new LinkedList<String>();
            Collections.addAll(itemList, items);


            // Removing an existing copy before adding moves a revisited community to the front
            // instead of duplicating it: "A:1,B:2,C:3" with current "B:2" becomes "B:2,A:1,C:3".
            for (int i = 0; i < itemList.size(); i++) {
                if (current.equals(itemList.get(i))) {
                    itemList.remove(i);
                    break;
                }
            }

            // If three entries remain, the oldest is dropped so the list stays at three after
            // adding: "A:1,B:2,C:3" with new "D:4" becomes "D:4,A:1,B:2".
            if(itemList.size() > 2){
                itemList.removeLast();
            }

            itemList.addFirst(current);

            // Joins the entries with commas and no trailing comma, matching the split on the next
            // read.
            for (int i = 0; i < itemList.size(); i++) {
                if(i == itemList.size() -1){
                    sb.append(itemList.get(i));
                }else{
                    sb.append(itemList.get(i)).append(",");
                }
            }

            SharedPreferenceUtil.saveString(context, "lastCommunity" + bjCityId, sb.toString());
        } else {
            SharedPreferenceUtil.saveString(context, "lastCommunity" + bjCityId, current);
        }
    }

    public static void showAndHiddenAnimation(final View target, boolean show, long length) {
        float from;
        float to;

        // Visibility is set before animating in both branches: a shown view becomes VISIBLE before
        // it fades in, and a hidden view becomes INVISIBLE at once while the alpha animation is
        // applied.
        if (show) {
            target.setVisibility(View.VISIBLE);
            from = 0;
            to = 1;
        } else {
            from = 1;
            to = 0;
            target.setVisibility(View.INVISIBLE);
        }

        AlphaAnimation animation = new AlphaAnimation(from, to);
        animation.setDuration(length);
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing the finished animation drops its retained fill state, so the view's own
                // visibility decides how it looks afterwards.
                target.clearAnimation(); //清除动画
            }
        });
        target.setAnimation(animation);
        animation.start();
    }


    /**
     * 显示输入法
     *
     * @param editText 输入框
     */
    public static void showInputMethod(EditText editText) {
        try {
            InputMethodManager inputManager = (InputMethodManager) editText
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Focus is requested first because the keyboard is shown for the focused editor; any
            // exception is printed and swallowed.
            editText.requestFocus();
            inputManager.showSoftInput(editText, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用本地播放器播放视频
     *
     * @param context
     * @param video_common
     */
    public static void skipLocalPlayer(Context context, String video_common) {
        Uri uri = Uri.parse(video_common);
        if (!video_common.startsWith("http")) {
            uri = Uri.parse("file://" + video_common);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "video/mp4");
        context.startActivity(intent);
    }

    public interface OnSaveImageListener {
        void onSuccess();

        void onFail(String msg);
    }

    public static class ConnectNetwork {
        /**
         * 检测当前网络是否可用
         */
        public static boolean checkNetwork(Context context) {
            // Returns false when there is no active network; otherwise returns what
            // NetworkInfo.isAvailable reports for the active network.
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager.getActiveNetworkInfo() != null ? manager.getActiveNetworkInfo().isAvailable() : false;
        }
    }

    public static String getIMEI(Context context) {
        return "";
    }


}
