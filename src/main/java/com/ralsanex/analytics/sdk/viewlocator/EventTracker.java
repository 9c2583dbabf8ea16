/*
 * Builds analytics events as JSON and routes each one of two ways. While AnalyticsSdk.lazyInit is
 * set, events wait in the static pendingEvents map keyed by a unique millisecond time, and
 * flushPendingEvents later adds the common fields and posts them in one request. Otherwise the
 * fields from buildBaseEvent are merged in, the event is stored encrypted in EventStore, and
 * persistAndMaybeUpload posts every stored row once the count reaches maxCacheSize or the caller
 * forces it, deleting the sent rows on success. Shared static state includes the uploading flag,
 * the previous page and its start time for page durations, and a profile JSON filled
 * asynchronously by LocationHelper.
 */
package com.ralsanex.analytics.sdk.viewlocator;

import static com.ralsanex.analytics.sdk.viewlocator.DeviceInfoUtils.mergeJson;

import android.text.TextUtils;

import com.ralsanex.analytics.sdk.AnalyticsSdk;
import com.ralsanex.analytics.sdk.BaseConfig;
import com.ralsanex.analytics.sdk.Logger;
import com.ralsanex.analytics.sdk.callback.UploadCallback;
import com.ralsanex.analytics.sdk.data.EventStore;
import com.ralsanex.analytics.sdk.network.HttpPoster;
import com.ralsanex.analytics.sdk.viewnode.ViewNode;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventTracker {

    public static String appKey = "";
    public static String userId = "";
    public static String channelId = "";
    public static String customId = "";
    public static String previousPage = "";
    /**
     * Count of stored events that triggers a batch upload; with 5, the fifth stored event starts
     * one.
     */
    public static int maxCacheSize = 5;
    public static long pageStartTime = 0;
    /**
     * Set while a batch post is in flight so unforced saves do not start another; cleared by the
     * upload callbacks or on an exception.
     */
    public static volatile boolean uploading = false;
    /**
     * Events queued during lazy initialization, keyed by the millisecond value from
     * nextPendingKey, which later becomes the event's t field; emptied only after a successful
     * flush.
     */
    public static Map<Long,JSONObject> pendingEvents = new HashMap<>();
    /**
     * Id of the latest element click, regenerated on every trackElementClick call even when that
     * event is only queued.
     */
    public static String currentTrackId = "";

    public static LocationHelper profileLoader;

    /**
     * Profile fields merged into each base event; null until the LocationHelper callback delivers
     * a result.
     */
    public static JSONObject profileJson;

    /**
     * Uses a forced upload: the start event triggers a post of all stored events even below
     * maxCacheSize and even while another upload is running.
     */
    public static void trackAppStart() {
        JSONObject appStartTrack = new JSONObject();

        try {
            appStartTrack.put("e", "start");

            // 延迟初始化时先缓存事件，初始化后再统一上报
            if (AnalyticsSdk.lazyInit) {
                // The cap is checked before inserting: with 10 queued the 11th is still accepted,
                // and from then on the exception is thrown, caught below and only printed, so the
                // event is dropped.
                if (pendingEvents.size() > 10) {
                    throw new InvalidParameterException("sdk 未调用initAPI初始化方法");
                }

                pendingEvents.put(nextPendingKey(), appStartTrack);
                return;
            }

            mergeJson(buildBaseEvent(System.currentTimeMillis()), appStartTrack);

            Logger.info("LJAWorkUtil", "track event:\n" + LogFormatter.formatJson(appStartTrack.toString()));

            persistAndMaybeUpload(appStartTrack, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts from the current millisecond and counts up past taken keys, so two events queued in
     * the same millisecond get t and t+1 as timestamps.
     */
    private static long nextPendingKey() {
        long key = System.currentTimeMillis();
        while (pendingEvents.containsKey(key)) {
            key++;
        }
        return key;
    }

    /**
     * Collects the fields shared by each event: app key, timestamp, user id, device id, SDK
     * version, session start and channel, plus device details serialized under ua. Carrier is left
     * out when it cannot be resolved. If profileJson is still null after loadProfile returns, lp,
     * lc, j and w are set to empty strings so those keys exist before a profile arrives. On an
     * exception the partly filled object is returned.
     */
    protected static JSONObject buildBaseEvent(long timestamp) {
        JSONObject baseEvent = new JSONObject();
        try {
            baseEvent.put("a", appKey);
            baseEvent.put("t", timestamp);
            baseEvent.put("uid", userId);
            baseEvent.put("d", DeviceInfoUtils.getDeviceId());
            baseEvent.put("v", "1.4.3");
            baseEvent.put("os","android");
            baseEvent.put("s", DeviceInfoUtils.getSessionStartTime());
            baseEvent.put("c",channelId);

            JSONObject extensions = new JSONObject();
            extensions.put("os_version", BuildInfo.getOsVersion());
            extensions.put("manufacturer", BuildInfo.getManufacturer());
            extensions.put("model", BuildInfo.getModel());
            extensions.put("app_version", AppInfo.getAppVersion(BaseConfig.appContext));

            String carrier = DeviceInfoUtils.getCarrierName(BaseConfig.appContext);
            if (!TextUtils.isEmpty(carrier)){
                extensions.put("carrier", carrier);
            }

            extensions.put("network_type", NetworkUtils.getNetworkType(BaseConfig.appContext));


            // ua holds a JSON string, not a nested object, so receivers must parse it a second
            // time.
            baseEvent.put("ua", extensions.toString());

            // An empty profile triggers a reload too, not only a null one.
            if (null == profileJson || profileJson.length()==0){
                loadProfile();
            }

            if (null!=profileJson){
                // Profile keys overwrite base keys of the same name.
                mergeJson(profileJson , baseEvent);
            }else{
                JSONObject defaultProfile =new JSONObject();
                defaultProfile.put("lp","");
                defaultProfile.put("lc","");
                defaultProfile.put("j","");
                defaultProfile.put("w" , "");
                mergeJson(defaultProfile,baseEvent);
            }

            return baseEvent;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return baseEvent;
    }

    /**
     * Runs at most one LocationHelper at a time: profileLoader stays set until the callback stores
     * the result, stops locating and clears the field, after which an empty profile can start a
     * new request.
     */
    private static void loadProfile() {


        if (null==profileLoader){
            profileLoader = new LocationHelper();
            profileLoader.setCallback(new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(JSONObject location) {

                    profileJson = location;

                    if (null!=profileLoader){
                        profileLoader.stopLocating();
                        profileLoader=null;
                    }
                }
            });

            profileLoader.startLocating();
        }

    }

    /**
     * Always 32 characters: a bare hex UUID, or, when appKey is longer than 4 characters, its
     * first 4 characters followed by the first 28 UUID characters, e.g. appKey abcdef gives abcd
     * plus 28 hex digits.
     */
    private static String generateTrackId(){
        String uuid = UUID.randomUUID().toString().replace("-", "");
        if (appKey.length() > 4){
            uuid = appKey.substring(0,4) + uuid.substring(0,28);
        }
        Logger.info("trackid" , uuid +"==" + uuid.length());


        return uuid;
    }


    /**
     * Posts all queued events in one array, each merged with common fields built for its own queue
     * time. The queue is cleared only on success; on failure it is kept in memory, and these
     * events are never written to EventStore.
     */
    public static void flushPendingEvents(){
        try {
            if (pendingEvents.size() ==0){
                return;
            }

            Iterator<Map.Entry<Long, JSONObject>> iterator = pendingEvents.entrySet().iterator();
            JSONArray jsonArray = new JSONArray();

            while (iterator.hasNext()) {
                Map.Entry<Long, JSONObject> pendingEntry = iterator.next();
                JSONObject eventJSONObject = pendingEntry.getValue();
                mergeJson(buildBaseEvent(pendingEntry.getKey()), eventJSONObject);

                Logger.info("LJAWorkUtil", "pro event:\n" + LogFormatter.formatJson(eventJSONObject.toString()));
                jsonArray.put(eventJSONObject);

            }

            HttpPoster.postEvent(jsonArray.toString(), new UploadCallback() {
                @Override
                public void success() {
                    pendingEvents.clear();
                    Logger.info("upload pro event", "上报成功，清除缓存：");
                }

                @Override
                public void onFailure() {
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The element id joins page path and element_id, e.g. screen_name Main and element_id btn give
     * Main/btn; without an element_id, element_selector is used as is. The upload is unforced, so
     * the event is only stored until the cache threshold is reached.
     */
    public static void trackElementClick(String eventType, final JSONObject eventJSONObject, ViewNode viewNode) {
        JSONObject elementClick = new JSONObject();
        currentTrackId = generateTrackId();
        try {

            String pagerPath = eventJSONObject.optString("screen_name");
            String elementId = eventJSONObject.optString("element_id");
            if (!TextUtils.isEmpty(elementId)) {
                elementId = pagerPath +"/"+elementId;
            }else{
                elementId= eventJSONObject.optString("element_selector");
            }
            // customId is normalized to an empty string because JSONObject.put with a null value
            // removes the key, which would drop ci.
            if (TextUtils.isEmpty(customId)){
                customId = "";
            }

            elementClick.put("ci", customId);
            elementClick.put("e",eventType);
            elementClick.put("ei",elementId);
            elementClick.put("cp",pagerPath);
            elementClick.put("td", currentTrackId);
            elementClick.put("ec", eventJSONObject.optString("ec"));
            elementClick.put("et", eventJSONObject.optString("et"));
            elementClick.put("ext" , "");
            // 延迟初始化时先缓存事件，初始化后再统一上报
            if (AnalyticsSdk.lazyInit) {
                if (pendingEvents.size() > 10) {
                    throw new InvalidParameterException("sdk 未调用initAPI初始化方法");
                }

                pendingEvents.put(nextPendingKey(), elementClick);
                return;
            }

            mergeJson(buildBaseEvent(System.currentTimeMillis()), elementClick);



            Logger.info("LJAWorkUtil", "track event:\n" + LogFormatter.formatJson(elementClick.toString()));


            trackBuffered(elementClick);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面浏览事件，记录来源页面与停留时长
     */
    public static void trackPageView(String pageTitle) {
        // pd is the time since the previous page view; the first call reports START as rp and 0 as
        // pd. Example: page A at 1000 ms then page B at 4000 ms gives B an rp of A and a pd of
        // 3000.
        JSONObject event = new JSONObject();


        try {
            long currentTime = System.currentTimeMillis();
            event.put("e", "pagePath");
            event.put("cp",pageTitle);

            if (TextUtils.isEmpty(previousPage)) {
                previousPage = "START";
                pageStartTime = currentTime;
            }

            if (TextUtils.isEmpty(customId)){
                customId = "";
            }

            event.put("ci", customId);
            event.put("rp",previousPage);
            event.put("pd",(currentTime - pageStartTime));
            event.put("ext" , "");

            // 延迟初始化时先缓存事件，初始化后再统一上报
            if (AnalyticsSdk.lazyInit) {
                if (pendingEvents.size() > 10) {
                    throw new InvalidParameterException("sdk 未调用initAPI初始化方法");
                }

                // Returns before previousPage and pageStartTime are updated, so page views queued
                // during lazy init all report the same rp and measure pd from the same start.
                pendingEvents.put(nextPendingKey(), event);
                return;
            }

            mergeJson(buildBaseEvent(currentTime), event);



            Logger.info("LJAWorkUtil", "track event:\n" + LogFormatter.formatJson(event.toString()));

            // A BACKGROUND page forces an upload of everything stored; other pages are only
            // buffered.
            if ("BACKGROUND".equals(pageTitle)) {

                persistAndMaybeUpload(event, true);
            }
            else{
                trackBuffered(event);
            }
            // Recorded after the event is built, so the next page view reports this page as rp and
            // measures pd from currentTime.
            previousPage = pageTitle;
            pageStartTime = currentTime;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unforced path: the event is stored, and an upload starts only at the threshold and only when
     * none is running.
     */
    private static void trackBuffered(JSONObject event) {
        persistAndMaybeUpload(event , false);
    }

    /**
     * 保存到数据库
     * @param eventJSONObject
     */
    private synchronized static void persistAndMaybeUpload(JSONObject eventJSONObject , boolean isForce) {

        // Synchronized on the class, so saving, counting and starting an upload happen as one step
        // per event. Events are dropped while the SDK is not initialized. Each event is stored
        // encrypted before the upload decision, so it is kept even when no upload starts.
        try {
            if (!AnalyticsSdk.initialized) {
                return;
            }

            // 先写入数据库
            String encryptedObject = CryptoUtils.encrypt(eventJSONObject.toString());
            EventStore.getInstance().saveContent(encryptedObject);
            // 如果当前数量大于等于 最大阈值，查询数据并且上传
            if (!uploading || isForce) {


                int size = EventStore.getInstance().count();

                Logger.info("db" , "数量：" + size);

                // With maxCacheSize 5 and no upload running, saves that leave 1 to 4 rows do
                // nothing more, and the fifth posts all five.
                if (size >= maxCacheSize || isForce) {
                    uploading = true;
                    // loadEvents maps row id to ciphertext; every id is collected, including rows
                    // whose decrypted text is empty, so all loaded rows are deleted after a
                    // successful post.
                    Map<Integer, String> map = EventStore.getInstance().loadEvents();



                    Iterator it = map.entrySet().iterator();
                    List idList = new ArrayList();
                    JSONArray jsonArray = new JSONArray();


                    while (it.hasNext()) {
                        Map.Entry en = (Map.Entry)it.next();
                        idList.add(en.getKey().toString());
                        String content = CryptoUtils.decrypt((String)en.getValue());
                        if (!TextUtils.isEmpty(content)){
                            jsonArray.put(new JSONObject(content));
                        }
                    }
                    Logger.info("reportData", "jsonArray：" + jsonArray);


                    HttpPoster.postEvent(jsonArray.toString(), new UploadCallback() {
                        @Override
                        public void success() {
                            // Rows are deleted only after the post succeeds; on failure they stay
                            // stored and go out with a later upload.
                            Logger.info("delete event", "上报成功，删除结果："
                                    + EventStore.getInstance().deleteByIds(formatIdList(idList)));
                            uploading = false;
                        }

                        @Override
                        public void onFailure() {
                            uploading = false;
                        }
                    });
                }


            }
        } catch (Exception e) {
            // Clears the flag so a failure before the post does not block later uploads.
            uploading = false;
            e.printStackTrace();
        }

    }

    /**
     * Turns List.toString output into a parenthesized list, e.g. [3, 7, 9] becomes (3, 7, 9), the
     * form passed to deleteByIds.
     */
    private static String formatIdList(List<String> idList) {
        String temp = idList.toString().replace("[", "(").replace("]", ")");
        Logger.info("删除event:" , temp);
        return temp;
    }


    /**
     * An empty event name records nothing; params goes into ext as given, and a null params leaves
     * ext out because put removes the key.
     */
    public static void trackCustomEvent(String customEvent , String params){
        if (TextUtils.isEmpty(customEvent)){
            return;
        }

        JSONObject event = new  JSONObject();

        try {
            event.put("e","customEvent");
            event.put("ei",customEvent);
            event.put("ext" , params);
            if (TextUtils.isEmpty(customId)){
                customId = "";
            }

            event.put("ci", customId);

            // 延迟初始化时先缓存事件，初始化后再统一上报
            if (AnalyticsSdk.lazyInit) {
                if (pendingEvents.size() > 10) {
                    throw new InvalidParameterException("sdk 未调用initAPI初始化方法");
                }

                pendingEvents.put(nextPendingKey(), event);
                return;
            }

            mergeJson(buildBaseEvent(System.currentTimeMillis()), event);



            Logger.info("LJAWorkUtil", "track event:\n" + LogFormatter.formatJson(event.toString()));

            trackBuffered(event);
        }catch (Exception e){
            e.printStackTrace();
        }



    }

    /**
     * Works like trackCustomEvent, but the caller chooses e; both eventType and eventId must be
     * non-empty or nothing is recorded.
     */
    public static void trackEvent(String eventType,String eventId,String params){
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventType)){
            return;
        }

        JSONObject event = new  JSONObject();

        try {
            event.put("e",eventType);
            event.put("ei",eventId);
            event.put("ext" , params);
            if (TextUtils.isEmpty(customId)){
                customId = "";
            }

            event.put("ci", customId);

            // 延迟初始化时先缓存事件，初始化后再统一上报
            if (AnalyticsSdk.lazyInit) {
                if (pendingEvents.size() > 10) {
                    throw new InvalidParameterException("sdk 未调用initAPI初始化方法");
                }

                pendingEvents.put(nextPendingKey(), event);
                return;
            }

            mergeJson(buildBaseEvent(System.currentTimeMillis()), event);

            Logger.info("LJAWorkUtil", "track event:\n" + LogFormatter.formatJson(event.toString()));

            trackBuffered(event);
        }catch (Exception e){
            e.printStackTrace();
        }



    }

}
