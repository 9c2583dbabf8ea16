/*
 * Turns list rows into exposure events as they come into view and into click events when tapped,
 * and posts each batch as a JSON array. init loads the tag's class through
 * ExposureParser.buildParams into exposureFields and registers this view as its own scroll and
 * item-click listener. Listeners supplied from outside become delegates that these callbacks call.
 * Scroll callbacks record the visible window, and collectVisibleExposure turns newly covered
 * positions into a map keyed by content id through collectItemData. exposeNew drops ids already in
 * exposedEvents before reportExposure posts the rest, and clicks go through reportClick, which
 * skips ids in clickedKeys.
 */
package com.ralsanex.exposure;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.exposure.support.ExposureGlobals;
import com.ralsanex.exposure.support.ExposureLogger;
import com.ralsanex.exposure.support.ExposureParser;
import com.ralsanex.exposure.support.JsonPoster;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * ListView that reports item exposures while scrolling and item clicks. It requires
 * ExposureGlobals.pageId to be set, and its tag holds the class name that names the fields to
 * report; without a tag it reports nothing.
 */
public class ExposureListView extends ListView implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    /**
     * Together with visibleItemCount, this mirrors the latest onScroll arguments and bounds the
     * range of collectVisibleExposure.
     */
    private volatile int firstVisibleItem;

    private volatile int visibleItemCount;
    private ArrayList<String> pendingKeys = new ArrayList<>();
    /**
     * Holds every content id ever sent as an exposure, so each id is reported at most once for the
     * life of the view.
     */
    private Map<String, String> exposedEvents = new HashMap<>();
    /**
     * Keys are item field names to report and values are the JSON keys they are written under. The
     * entry under "content_id" names the field whose value becomes the event key. This is null
     * without a tag class, which turns exposure collection off.
     */
    private Map<String, String> exposureFields;
    /**
     * Content ids already sent as clicks; a later click on the same item posts nothing.
     */
    private ArrayList<String> clickedKeys = new ArrayList<>();
    /**
     * Position where the next exposure scan starts; each scan moves it to the first visible
     * position.
     */
    private volatile int exposedUpTo;
    private Context context;
    private OnItemClickListener itemClickListener;
    private AbsListView.OnScrollListener scrollListener;
    private PageChannelProvider pageChannelProvider;

    /**
     * Every constructor runs init, so ExposureGlobals.pageId must be set before the view is
     * inflated or created, or construction throws.
     */
    public ExposureListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public ExposureListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ExposureListView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    /**
     * Adds the shared page, time and user fields to each item's JSON and posts them all in one
     * array. user_flag is the app key when one is set, otherwise the device id. Any JSON or
     * posting exception is printed and the whole batch is dropped.
     */
    private void reportExposure(Map<String, String> exposureEvent) {
        try {
            if (exposureEvent.size() == 0) {
                return;
            }
            JSONArray jsonArray = new JSONArray();
            for (String key : exposureEvent.keySet()) {
                String eventData = exposureEvent.get(key);

                if (!TextUtils.isEmpty(eventData)) {
                    JSONObject exposureEventData = new JSONObject(eventData);
                    exposureEventData.put("page_channel", ExposureParser.resolveChannel(pageChannelProvider, exposureFields));
                    exposureEventData.put("expose_time", System.currentTimeMillis());
                    exposureEventData.put("channel_type", "app");
                    exposureEventData.put("device_type", "android");
                    exposureEventData.put("business_name", ExposureGlobals.pageId);
                    exposureEventData.put("app_id", ExposureGlobals.pageId);
                    exposureEventData.put("version", "2.0.0");
                    exposureEventData.put("user_flag", !TextUtils.isEmpty(ExposureGlobals.appKey) ? ExposureGlobals.appKey : ExposureGlobals.deviceId);
                    ExposureLogger.log("ExposureListView", "exposureEventData:" + exposureEventData.toString());
                    jsonArray.put(exposureEventData);
                }
            }
            JsonPoster.postJson("http://collector.example/sdk/?site=bigdata&ctl=collect&act=expose", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies each field declared on the adapter item's own class that exposureFields names,
     * leaving out inherited fields, tagging it with the position as click_area or expose_area. The
     * result holds at most one entry, keyed by content id. A null item, or a missing or empty
     * content id, yields an empty map.
     */
    private Map<String, String> collectItemData(int position, boolean isClick) {
        Map<String, String> exposureEvent = new HashMap<>();
        try {
            Object item = getItemAtPosition(position);
            if (item == null) return exposureEvent;
            JSONObject itemData = new JSONObject();
            Class itemClass = item.getClass();
            Field[] fields = itemClass.getDeclaredFields();
            String contentId = "";
            for (Field field : fields) {
                if (!field.isSynthetic() && exposureFields.containsKey(field.getName())) {
                    if (isClick) {
                        itemData.put("click_area", position);
                    } else {
                        itemData.put("expose_area", position);
                    }

                    // The field is made accessible so private fields can be read; any other
                    // failure drops the whole item in the catch below.
                    field.setAccessible(true);
                    itemData.put(exposureFields.get(field.getName()), field.get(item));
                    if (field.getName().equals(exposureFields.get("content_id"))) {
                        // The content id field must hold a String; any other type throws, and the
                        // item is dropped.
                        contentId = (String) field.get(item);
                    }
                }
            }
            if (!TextUtils.isEmpty(contentId)) {
                exposureEvent.put(contentId, itemData.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exposureEvent;
    }

    private void init() {
        if (TextUtils.isEmpty(ExposureGlobals.pageId)) {
            throw new NullPointerException("ExposureListView is not init");
        }
        // The tag (set in xml) names the Activity or Fragment whose fields are reported; a view
        // built in code, or from xml without a tag, has none and reports nothing.
        if (getTag() == null) {
            return;
        }
        try {
            Class<?> clazz = Class.forName((String) getTag());
            exposureFields = ExposureParser.buildParams(clazz);

            // Only reached with a tag class that loads, so an untagged view keeps plain ListView
            // behaviour.
            setOnScrollListener(this);
            setOnItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getLocalVisibleRect returns false when the view is fully clipped or off screen.
     */
    private boolean isVisibleOnScreen() {
        Rect rect = new Rect();
        return getLocalVisibleRect(rect);
    }

    /**
     * Posts a click event for each content id not yet in clickedKeys. The map from collectItemData
     * holds at most one entry, so a repeated click on the same item sends nothing, and a post
     * happens only when an event was built.
     */
    private void reportClick(Map<String, String> collectItemData) {
        try {
            if (collectItemData.size() == 0) {
                return;
            }
            JSONArray jsonArray = new JSONArray();
            for (String key : collectItemData.keySet()) {
                if (clickedKeys.contains(key)) {
                    break;
                }

                String eventData = collectItemData.get(key);
                if (!TextUtils.isEmpty(eventData)) {
                    JSONObject jsonEvent = new JSONObject(eventData);
                    jsonEvent.put("page_channel", ExposureParser.resolveChannel(pageChannelProvider, exposureFields));
                    jsonEvent.put("click_time", System.currentTimeMillis());
                    jsonEvent.put("channel_type", "app");
                    jsonEvent.put("business_name", ExposureGlobals.pageId);
                    jsonEvent.put("app_id", ExposureGlobals.pageId);
                    jsonEvent.put("version", "2.0.0");
                    jsonEvent.put("user_flag", !TextUtils.isEmpty(ExposureGlobals.appKey) ? ExposureGlobals.appKey : ExposureGlobals.deviceId);

                    ExposureLogger.log("ExposureListView", "exposureClickEventData:" + jsonEvent.toString());
                    jsonArray.put(jsonEvent);

                    clickedKeys.add(key);
                }
            }
            if (jsonArray.length() != 0) {
                JsonPoster.postJson("http://collector.example/sdk/?site=bigdata&ctl=collect&act=click", jsonArray.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no fields are configured, and exposeNew ignores that. For example,
     * exposedUpTo 0 with firstVisibleItem 3 and visibleItemCount 5 scans 0 to 7 and sets
     * exposedUpTo to 3. A next scan with 6 and 5 then covers 3 to 10, including the rows scrolled
     * past.
     */
    private Map<String, String> collectVisibleExposure() {
        if (exposureFields == null || exposureFields.size() == 0) return null;

        Map<String, String> allVisible = new HashMap<>();
        for (int i = exposedUpTo; i < firstVisibleItem + visibleItemCount; i++) {
            allVisible.putAll(collectItemData(i, false));
        }
        exposedUpTo = firstVisibleItem;
        return allVisible;
    }

    @Override
    public void deferNotifyDataSetChanged() {
        super.deferNotifyDataSetChanged();
    }

    /**
     * Stores each new content id and removes already reported ids from the caller's map itself, so
     * only the remainder is posted. Null or empty input does nothing.
     */
    public synchronized void exposeNew(Map<String, String> newExposureEvent) {
        if (newExposureEvent == null || newExposureEvent.size() == 0) return;

        ArrayList<String> toRemove = new ArrayList<>();
        for (String key : newExposureEvent.keySet()) {
            if (exposedEvents.containsKey(key)) {
                toRemove.add(key);
            } else {
                exposedEvents.put(key, newExposureEvent.get(key));
            }
        }

        for (String key : toRemove) {
            newExposureEvent.remove(key);
        }
        reportExposure(newExposureEvent);
    }

    /**
     * Reports the click to AnalyticsAgent, posts the click event, and then calls the delegate
     * listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AnalyticsAgent.trackItemClick(parent, view, position);
        Log.e("ExposureListView", "clicked:" + position);
        Map<String, String> collectItemData = collectItemData(position, true);
        reportClick(collectItemData);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(parent, view, position, id);
        }
    }

    /**
     * Exposures are collected here only while the first row is at the top and the view is on
     * screen, so the opening rows are reported without waiting for a scroll to settle.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        ExposureLogger.log("ExposureListView", "isVisible:" + isVisibleOnScreen());
        if (firstVisibleItem == 0 && isVisibleOnScreen()) {
            Map<String, String> allVisibleEvent = collectVisibleExposure();
            exposeNew(allVisibleEvent);
        }
    }

    /**
     * When scrolling comes to rest, one scan collects every row passed since the last scan.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }

        ExposureLogger.log("ExposureListView", "scrollState:" + scrollState);
        if (scrollState == SCROLL_STATE_IDLE) {
            Map<String, String> allVisibleEvent = collectVisibleExposure();
            exposeNew(allVisibleEvent);
        }
    }

    public void setExposurePageChannelListener(PageChannelProvider pageChannelProvider) {
        this.pageChannelProvider = pageChannelProvider;
    }

    /**
     * Ignores its argument and always registers this view, so exposure tracking stays in place;
     * setScrollListener is the way to receive scroll callbacks.
     */
    @Deprecated
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        super.setOnScrollListener(this);
    }

    public void setScrollListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    /**
     * Always registers this view. A non-null listener that is not an ExposureListView becomes the
     * delegate, and null keeps any earlier delegate. Excluding this view, which init passes in,
     * stops it from calling itself.
     */
    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        super.setOnItemClickListener(this);
        if (listener != null && !(listener instanceof ExposureListView)) {
            this.itemClickListener = listener;
        }
    }
}
