/*
 * Reports RecyclerView items as exposure and click events. It reads items by position from an
 * ExposureDataProvider rather than the adapter, and reads visible positions from the layout
 * manager. For a tagged view, init loads the tag class into exposureFields, adds a touch listener
 * that turns taps into click events, and adds a scroll listener that records firstVisible and
 * lastVisible and starts scans. setAdapter adds a data observer that also scans on full data
 * changes. collectVisibleExposure builds a map keyed by content id through collectItemData,
 * exposeNew removes ids already in exposedEvents, reportExposure posts the rest, and reportClick
 * skips ids in clickedKeys.
 */
package com.ralsanex.exposure;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralsanex.exposure.support.ExposureDataProvider;
import com.ralsanex.exposure.support.ExposureGlobals;
import com.ralsanex.exposure.support.ExposureListener;
import com.ralsanex.exposure.support.ExposureLogger;
import com.ralsanex.exposure.support.ExposureParser;
import com.ralsanex.exposure.support.JsonPoster;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExposureRecycleView extends RecyclerView {

    /**
     * Source of item objects by position. Until it is set, collectItemData meets a null, and the
     * catch turns every item into an empty map, so nothing is reported.
     */
    private ExposureDataProvider exposureDataListener;
    /**
     * Set on each onScrolled. lastVisible is the last position scanned, and firstVisible becomes
     * the start of the next scan.
     */
    private volatile int lastVisible;
    private volatile int firstVisible;
    private Context context;
    /**
     * Every content id ever sent as an exposure; it keeps each id to a single report.
     */
    private Map<String, String> exposedEvents = new HashMap<>();
    /**
     * Maps item field names to output JSON keys, and its "content_id" entry names the key field.
     * It is null when the tag class fails to load, and then scans return null.
     */
    private Map<String, String> exposureFields;
    private ArrayList<String> clickedKeys = new ArrayList<>();
    private volatile int exposedUpTo;
    private LayoutManager layoutManager;
    /**
     * When non-null, it receives taps and long presses before any click is reported.
     */
    private ExposureListener childTouchCallback;
    private PageChannelProvider pageChannelProvider;
    /**
     * Adapter that currently carries exposureObserver, so setAdapter can detach the observer from
     * it.
     */
    private Adapter observedAdapter;
    private AdapterDataObserver exposureObserver;

    /**
     * Every constructor runs init, which throws if ExposureGlobals.pageId is empty.
     */
    public ExposureRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ExposureRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExposureRecycleView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Adds the shared page, time and user fields to each item's JSON and posts all of them in one
     * array. user_flag falls back to the device id when there is no app key, and an exception
     * drops the batch.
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
                    ExposureLogger.log("ExposureRecycleView", "exposureEventData:" + exposureEventData.toString());
                    jsonArray.put(exposureEventData);
                }
            }
            JsonPoster.postJson("http://collector.example/sdk/?site=bigdata&ctl=collect&act=expose", jsonArray.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A position at or beyond the provider's list size returns an empty map before any reflection.
     * Every matched field value is cast to String, so a field of another type throws and the catch
     * drops the whole item. The result holds at most one entry, keyed by content id.
     */
    private Map<String, String> collectItemData(int position, boolean isClick) {
        Map<String, String> exposureEvent = new HashMap<>();
        try {
            if (exposureDataListener.getExposureData() == null || exposureDataListener.getExposureData().size() <= position) {
                return exposureEvent;
            }
            Object item = exposureDataListener.getExposureData().get(position);
            if (item == null) return exposureEvent;
            JSONObject itemData = new JSONObject();
            Class itemClass = item.getClass();
            Field[] fields = itemClass.getDeclaredFields();
            String contentId = "";
            for (Field field : fields) {
                //不是指定的就跳过的
                if (!field.isSynthetic() && exposureFields.containsKey(field.getName())) {
                    if (isClick) {
                        itemData.put("click_area", position);
                    } else {
                        itemData.put("expose_area", position);
                    }
                    field.setAccessible(true);
                    String value = (String) field.get(item);
                    itemData.put(exposureFields.get(field.getName()), value);
                    if (field.getName().equals(exposureFields.get("content_id"))) {
                        // Reads the content id a second time by looking up the same field by name;
                        // the value equals the one just written.
                        Field contentIdField = itemClass.getDeclaredField(exposureFields.get("content_id"));
                        contentIdField.setAccessible(true);
                        contentId = (String) contentIdField.get(item);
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

    private void init(Context context) {
        if (TextUtils.isEmpty(ExposureGlobals.pageId)) {
            throw new NullPointerException("ExposureRecycleView is not init");
        }
        this.context = context;
        // The tag (set in xml) names the Activity or Fragment whose fields are reported; a view
        // built in code, or from xml without a tag, has none and reports nothing.
        if (getTag() == null) {
            // Returning here skips both the touch listener and the scroll listener, so an untagged
            // view reports neither clicks nor exposures.
            return;
        }
        // If loading the class or buildParams throws, no touch listener is added, but the scroll
        // listener below still is, and its scans find no fields.
        try {
            Class<?> clazz = Class.forName((String) getTag());
            exposureFields = ExposureParser.buildParams(clazz);
            //点击的
            addOnItemTouchListener(new ExposureTouchListener(this, new ExposureListener() {
                // The delegate runs before reporting, and the adapter position of the tapped child
                // indexes the provider's list.
                @Override
                public void onItemClick(View view) {
                    if (childTouchCallback != null) {
                        childTouchCallback.onItemClick(view);
                    }
                    int position = getChildAdapterPosition(view);
                    Map<String, String> collectItemData = collectItemData(position, true);
                    reportClick(collectItemData);
                }

                @Override
                public void onItemLongPress(View view) {
                    if (childTouchCallback != null) {
                        childTouchCallback.onItemLongPress(view);
                    }
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //曝光
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Read on every scroll, so a layout manager set after init is picked up.
                layoutManager = recyclerView.getLayoutManager();

                Log.e("ExposureRecycleView", "onScrolled dx:" + dx);

                // GridLayoutManager extends LinearLayoutManager, so a grid passes this check and
                // the next one; the second scan reads the same positions, and exposeNew drops the
                // repeats.
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    //获取最后一个可见子项的位置
                    lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                    firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
                    ExposureLogger.log("ExposureListView", "isVisible:" + isVisibleOnScreen());
                    // Scans during scrolling only while the first item is visible and the view is
                    // on screen, so the opening items are reported before a scroll settles.
                    if (firstVisible == 0 && isVisibleOnScreen()) {
                        Map<String, String> allVisibleEvent = collectVisibleExposure();
                        exposeNew(allVisibleEvent);
                    }
                }
                if (layoutManager instanceof GridLayoutManager) {
                    Log.e("ExposureRecycleView", "GridLayoutManager............");
                    GridLayoutManager gLayoutManager = (GridLayoutManager) layoutManager;
                    //获取最后一个可见view的位置
                    lastVisible = gLayoutManager.findLastVisibleItemPosition();
                    firstVisible = gLayoutManager.findFirstVisibleItemPosition();
                    ExposureLogger.log("ExposureListView", "isVisible:" + isVisibleOnScreen());
                    if (firstVisible == 0 && isVisibleOnScreen()) {
                        Map<String, String> allVisibleEvent = collectVisibleExposure();
                        exposeNew(allVisibleEvent);
                    }
                }
                if (layoutManager instanceof StaggeredGridLayoutManager) {
                    Log.e("ExposureRecycleView", "StaggeredGridLayoutManager............");
                    StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    //获取可见
                    int[] last = staggeredGridLayoutManager.findLastVisibleItemPositions(null);
                    if (last.length != 0) {
                        int maxLast = last[0];
                        for (int pos : last) {
                            maxLast = Math.max(maxLast, pos);
                        }
                        lastVisible = maxLast;
                    }
                    //获取第一个可见view的位置
                    int[] first = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
                    // firstVisible takes the smallest non-negative span position and skips empty
                    // spans, which report -1. For [-1, 4, 2], minFirst starts at -1, takes 4
                    // because it is negative, then takes 2. If every span reports -1, it stays -1.
                    if (first.length != 0) {
                        int minFirst = first[0];
                        for (int pos : first) {
                            if (pos >= 0 && (minFirst < 0 || pos < minFirst)) {
                                minFirst = pos;
                            }
                        }
                        firstVisible = minFirst;
                    }
                    ExposureLogger.log("ExposureListView", "isVisible:" + isVisibleOnScreen());
                    if (firstVisible == 0 && isVisibleOnScreen()) {
                        Map<String, String> allVisibleEvent = collectVisibleExposure();
                        exposeNew(allVisibleEvent);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.e("ExposureRecycleView", "onScrollStateChanged.......");
                // Once scrolling stops, one scan covers every item passed since the last scan.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Map<String, String> allVisibleEvent = collectVisibleExposure();
                    exposeNew(allVisibleEvent);
                }
            }
        });
    }

    private boolean isVisibleOnScreen() {
        Rect rect = new Rect();
        return getLocalVisibleRect(rect);
    }

    /**
     * The map holds at most one entry, so clicking an item whose id is already in clickedKeys
     * posts nothing. A post happens only when an event was built.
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

                    jsonArray.put(jsonEvent);
                    ExposureLogger.log("ExposureListView", "exposureClickEventData:" + jsonEvent.toString());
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
     * The scan is inclusive of lastVisible. For example, exposedUpTo 0 with firstVisible 2 and
     * lastVisible 6 scans 0 through 6 and sets exposedUpTo to 2. It returns null when no fields
     * are configured.
     */
    private synchronized Map<String, String> collectVisibleExposure() {
        if (exposureFields == null || exposureFields.size() == 0) return null;

        Map<String, String> allVisible = new HashMap<>();
        for (int i = exposedUpTo; i <= lastVisible; i++) {
            allVisible.putAll(collectItemData(i, false));
        }
        exposedUpTo = firstVisible;
        ExposureLogger.log("ExposureListView", "firstVisibleItem:" + exposedUpTo + "visibleItemCount:" + lastVisible);
        return allVisible;
    }


    /**
     * Removes ids that were already exposed from the caller's map itself and records the new ones,
     * so each content id is posted once. Null or empty input does nothing.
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
     * 刷新时重新上报
     */
    @Override
    public void setAdapter(Adapter adapter) {
        // Each call moves the observer from the previously observed adapter to this one.
        if (observedAdapter != null && exposureObserver != null) {
            observedAdapter.unregisterAdapterDataObserver(exposureObserver);
            observedAdapter = null;
        }
        super.setAdapter(adapter);
        // With a null adapter no observer is registered, and any earlier one has been detached
        // above.
        if (adapter == null) {
            return;
        }
        // Only onChanged is overridden, so only full data-set change notifications trigger a scan,
        // not range notifications such as inserts. Since exposedEvents keeps every id, a refresh
        // posts only content ids not yet exposed.
        exposureObserver = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                exposeNew(collectVisibleExposure());
            }
        };
        adapter.registerAdapterDataObserver(exposureObserver);
        observedAdapter = adapter;
    }

    /**
     * Must be set for any event to carry data; its list is indexed by adapter position.
     */
    public void setExposureDataListener(ExposureDataProvider exposureDataProvider) {
        this.exposureDataListener = exposureDataProvider;
    }

    public void setExposurePageChannelListener(PageChannelProvider pageChannelProvider) {
        this.pageChannelProvider = pageChannelProvider;
    }

}
