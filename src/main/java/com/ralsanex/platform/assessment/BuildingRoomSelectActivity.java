/*
 * Drives a three-column picker in which the user narrows from road to building to room, then hands
 * the choice back to the caller. At startup one building request is sent for the community id from
 * the intent. Its response fills the building column and, the first time only, the road column,
 * making the first road current. Tapping a road or building either reuses a cached list or sends a
 * new request; mCurRequestType tells onRequestSuccess which JSON shape to parse. The binder
 * colours every row from the current road, building id and room id, so those fields must be set
 * before notifyDataSetChanged redraws a list.
 */
package com.ralsanex.platform.assessment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuildingRoomSelectActivity extends AssessmentBaseActivity
        implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Type tags stored on each Item; onItemClick and the binder branch on them to choose column
     * behaviour and colours.
     */
    private static final int VIEW_TYPE_ROAD = 1;
    private static final int VIEW_TYPE_BUILDING = 2;
    private static final int VIEW_TYPE_ROOM = 3;

    /**
     * Each column has a normal and a focus pair of colours; the resting background of the building
     * and room columns equals the focused background of the column to their left.
     */
    private static final int VIEW_BG_COLOR_NORMAL_ROAD =
            Color.parseColor("#F3F3F3");
    private static final int VIEW_BG_COLOR_FOCUS_ROAD =
            Color.parseColor("#F0F0F0");
    private static final int VIEW_BG_COLOR_NORMAL_BUILDING =
            Color.parseColor("#F0F0F0");
    private static final int VIEW_BG_COLOR_FOCUS_BUILDING =
            Color.parseColor("#B3B3B3");
    private static final int VIEW_BG_COLOR_NORMAL_ROOM =
            Color.parseColor("#B3B3B3");
    private static final int VIEW_BG_COLOR_FOCUS_ROOM =
            Color.parseColor("#909090");

    private static final int FONT_COLOR_NORMAL_ROAD =
            Color.parseColor("#666666");
    private static final int FONT_COLOR_FOCUS_ROAD =
            Color.parseColor("#333333");
    private static final int FONT_COLOR_NORMAL_BUILDING =
            Color.parseColor("#666666");
    private static final int FONT_COLOR_FOCUS_BUILDING =
            Color.parseColor("#ffffff");
    private static final int FONT_COLOR_NORMAL_ROOM =
            Color.parseColor("#666666");
    private static final int FONT_COLOR_FOCUS_ROOM =
            Color.parseColor("#333333");

    private ListView mRoadListView;
    private ListView mBuildingListView;
    private ListView mRoomListView;
    /**
     * Each row is a one-entry map whose key "item" holds an Item, matching the "item" key given to
     * every SimpleAdapter; the adapters keep these exact list instances, so the lists are cleared
     * and refilled in place.
     */
    private List<Map<String, Item>> mRoadData;
    private List<Map<String, Item>> mBuildingData;
    private List<Map<String, Item>> mRoomData;
    /**
     * Parsed lists by key: a road name maps to its building rows, and road + "_" + building id
     * maps to that building's room rows; only non-empty responses are stored.
     */
    private Map<String, List<Map<String, Item>>> mDataCache;
    private SimpleAdapter mRoadAdapter;
    private SimpleAdapter mBuildingAdapter;
    private SimpleAdapter mRoomAdapter;
    /**
     * Source of the "isNew" and "id" extras, and also the intent that carries the chosen values
     * back in setResult.
     */
    private Intent mIntent;

    private TextView mCurRoadView;
    private String mCurRoad;
    private TextView mCurBuildingView;
    private String mCurBuilding;
    private String mCurBuildingId;
    private TextView mCurRoomView;
    private String mCurRoom;
    private String mCurRoomId;
    /**
     * Names the parser to run on the next response; it holds the "cricesf" path even when
     * isNewHouse selects a "cricxf" endpoint, because onRequestSuccess compares only against these
     * two strings.
     */
    private String mCurRequestType;
    private String mCurCommId;
    private boolean isNewHouse = true;

    /**
     * Builds three lists that share one row layout and binder, then sends the first building
     * request with no address, so the response can also supply the road list.
     */
    private void initViews() {
        addDataLayout(R.layout.assessment_activity_building_room_select, true);

        setTitle("楼栋选择");
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);

        // The lists must exist before the adapters are built, since each adapter keeps a reference
        // to its list.
        mDataCache = new HashMap<String, List<Map<String, Item>>>();
        mRoadData = new ArrayList<Map<String, Item>>();
        mBuildingData = new ArrayList<Map<String, Item>>();
        mRoomData = new ArrayList<Map<String, Item>>();
        mIntent = getIntent();

        mRoadListView = (ListView) findViewById(R.id.list_road);
        mRoadAdapter = new SimpleAdapter(this, mRoadData,
                R.layout.assessment_activity_building_room_select_item,
                new String[] { "item" }, new int[] { R.id.text1 });
        mRoadAdapter.setViewBinder(new SimpleViewBinder());
        mRoadListView.setAdapter(mRoadAdapter);
        mRoadListView.setOnItemClickListener(this);

        mBuildingListView = (ListView) findViewById(R.id.list_building);
        mBuildingAdapter = new SimpleAdapter(this, mBuildingData,
                R.layout.assessment_activity_building_room_select_item,
                new String[] { "item" }, new int[] { R.id.text1 });
        mBuildingAdapter.setViewBinder(new SimpleViewBinder());
        mBuildingListView.setAdapter(mBuildingAdapter);
        mBuildingListView.setOnItemClickListener(this);

        mRoomListView = (ListView) findViewById(R.id.list_room);
        mRoomAdapter = new SimpleAdapter(this, mRoomData,
                R.layout.assessment_activity_building_room_select_item,
                new String[] { "item" }, new int[] { R.id.text1 });
        mRoomAdapter.setViewBinder(new SimpleViewBinder());
        mRoomListView.setAdapter(mRoomAdapter);
        mRoomListView.setOnItemClickListener(this);

        // isNewHouse picks both the endpoint family and the parameter name for the community id:
        // unit_id for cricxf, uuid for cricesf.
        isNewHouse = mIntent.getBooleanExtra("isNew", true);
        mCurCommId = mIntent.getStringExtra("id");
        putCity();
        mCurRequestType = "cricesf/building.json";
        if (isNewHouse) {
            put("unit_id", mCurCommId);
            doAsyncRequestGet("cricxf/building.json");
        } else {
            put("uuid", mCurCommId);
            doAsyncRequestGet("cricesf/building.json");
        }
    }

    /**
     * Same request as at startup plus address = mCurRoad, so the caller must set mCurRoad first;
     * the response is appended to mBuildingData, which the caller has just cleared.
     */
    private void loadingBuildingInfo() {
        mCurRequestType = "cricesf/building.json";
        if (isNewHouse) {
            put("unit_id", mCurCommId);
            put("address", mCurRoad);
            doAsyncRequestGet("cricxf/building.json");
        } else {
            put("uuid", mCurCommId);
            put("address", mCurRoad);
            doAsyncRequestGet("cricesf/building.json");
        }
    }

    /**
     * Both branches send block_id; only the path differs. The response is cached under the road
     * and building id that are current when it arrives.
     */
    private void loadingRoomInfo() {
        mCurRequestType = "cricesf/room_list.json";
        if (isNewHouse) {
            put("block_id", mCurBuildingId);
            doAsyncRequestGet("cricxf/room_list.json");
        } else {
            put("block_id", mCurBuildingId);
            doAsyncRequestGet("cricesf/room_list.json");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.title_btn_left:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * The Item comes from the view tag that SimpleViewBinder set, and item.type, not which
     * ListView fired, decides the column.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        Item item = (Item) view.getTag();

        TextView textView = (TextView) view;
        if (item.type == VIEW_TYPE_ROAD) {
            // Tapping the road that is already current does nothing, so its cached buildings and
            // rooms stay as they are.
            if (!item.name.equals(mCurRoad)) {
                if (mCurRoadView != null) {
                    mCurRoadView.setBackgroundColor(VIEW_BG_COLOR_NORMAL_ROAD);
                    mCurRoadView.setTextColor(FONT_COLOR_NORMAL_ROAD);
                } else {
                    // With no road clicked yet, the first road was highlighted by the binder as
                    // the default mCurRoad, and it is reset to normal here.
                    TextView firstView = (TextView) parent.getChildAt(0);
                    firstView.setBackgroundColor(VIEW_BG_COLOR_NORMAL_ROAD);
                    firstView.setTextColor(FONT_COLOR_NORMAL_ROAD);
                }

                textView.setBackgroundColor(VIEW_BG_COLOR_FOCUS_ROAD);
                textView.setTextColor(FONT_COLOR_FOCUS_ROAD);
                mCurRoadView = textView;
                mCurRoad = item.name;

                // On a cache hit the building column refills at once; on a miss it stays empty
                // until the response appends the new rows.
                @SuppressWarnings("unchecked")
                List<Map<String, Item>> data = mDataCache.get(mCurRoad);
                mBuildingData.clear();
                if (data != null) {
                    mBuildingData.addAll(data);
                } else {
                    loadingBuildingInfo();
                }
                mBuildingAdapter.notifyDataSetChanged();
                // "-1" matches no building id in the binder, so no building row stays highlighted;
                // the room column is emptied because its rooms belonged to the previous building.
                mCurBuildingId = "-1";
                mCurBuilding = "";

                mRoomData.clear();
                mRoomAdapter.notifyDataSetChanged();
                mCurRoomId = "-1";
                mCurRoom = "";
            }
        } else if (item.type == VIEW_TYPE_BUILDING) {
            // Buildings are compared by id rather than by name, and re-tapping the current one
            // does nothing.
            if (!item.id.equals(mCurBuildingId)) {
                // There is no else branch because no building row starts highlighted:
                // mCurBuildingId starts null and is later reset to "-1".
                if (mCurBuildingView != null) {
                    mCurBuildingView
                            .setBackgroundColor(VIEW_BG_COLOR_NORMAL_BUILDING);
                    mCurBuildingView.setTextColor(FONT_COLOR_NORMAL_BUILDING);
                }

                textView.setBackgroundColor(VIEW_BG_COLOR_FOCUS_BUILDING);
                textView.setTextColor(FONT_COLOR_FOCUS_BUILDING);
                mCurBuildingView = textView;
                mCurBuildingId = item.id;
                mCurBuilding = item.name;

                // Room cache key, for example road "A" and building id "12" give "A_12".
                @SuppressWarnings("unchecked")
                List<Map<String, Item>> roomData = mDataCache.get(mCurRoad
                        + "_" + mCurBuildingId);
                if (roomData == null) {
                    mRoomData.clear();
                    loadingRoomInfo();
                } else {
                    mRoomData.clear();
                    mRoomData.addAll(roomData);
                }
                mRoomAdapter.notifyDataSetChanged();
                mCurRoomId = "-1";
                mCurRoom = "";
            }
        } else {
            // A room tap always ends the screen, even if the same room is tapped again.
            if (mCurRoomView != null) {
                mCurRoomView.setBackgroundColor(VIEW_BG_COLOR_NORMAL_ROOM);
                mCurRoomView.setTextColor(FONT_COLOR_FOCUS_ROOM);
            }

            textView.setBackgroundColor(VIEW_BG_COLOR_FOCUS_ROOM);
            textView.setTextColor(FONT_COLOR_NORMAL_ROOM);

            mCurRoomView = textView;
            mCurRoomId = item.id;

            // The caller reads these five extras after checking for result code 100; the building
            // and room ids stay strings.
            mIntent.putExtra("road", mCurRoad);
            mIntent.putExtra("building", mCurBuilding);
            mIntent.putExtra("room", item.name);
            mIntent.putExtra("building_id", mCurBuildingId);
            mIntent.putExtra("room_id", mCurRoomId);
            setResult(100, mIntent);
            finish();
        }
    }

    /**
     * The branch is picked by mCurRequestType; a missing "entry" or top-level array throws
     * JSONException, which shows the parse-failure message, while a bad single row is logged and
     * skipped.
     */
    @Override
    public void onRequestSuccess(JSONObject result) {
        try {
            if ("cricesf/building.json".equals(mCurRequestType)) { // 楼栋列表
                JSONObject entry = result.getJSONObject("entry");
                JSONArray blocks = entry.getJSONArray("blocks");
                // Rows are gathered apart from mBuildingData so the same list can be appended and
                // also cached.
                List<Map<String, Item>> datas = new ArrayList<Map<String, Item>>();
                for (int i = 0; i < blocks.length(); i++) {
                    try {
                        JSONObject city = (JSONObject) blocks.getJSONObject(i);

                        Map<String, Item> data = new HashMap<String, Item>();
                        Item item = new Item();
                        item.type = VIEW_TYPE_BUILDING;
                        item.id = city.getString("blockid");
                        item.name = city.getString("name");
                        data.put("item", item);
                        datas.add(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With no buildings, the message shows only when roads were already loaded; on the
                // first response the road check below reports instead if addresses are also empty.
                if (datas.size() > 0) {
                    mBuildingData.addAll(datas);
                    mBuildingAdapter.notifyDataSetChanged();
                } else {
                    if (mRoadData != null && mRoadData.size() > 0) {
                        Utils.showMsg(BuildingRoomSelectActivity.this, "未获取到楼房信息！");
                    }
                }

                // Addresses are read only while the road column is empty, which means on the first
                // response; later building responses for a chosen road skip this block.
                if (mRoadData == null || mRoadData.size() == 0) {
                    JSONArray addresses = entry.getJSONArray("addresses");
                    for (int i = 0; i < addresses.length(); i++) {
                        try {
                            Map<String, Item> data = new HashMap<String, Item>();
                            Item item = new Item();
                            item.type = VIEW_TYPE_ROAD;
                            item.name = addresses.getString(i);
                            data.put("item", item);
                            mRoadData.add(data);

                            // Making the first address current lets the binder highlight it, and
                            // onItemClick relies on that when it resets the first child.
                            if (i == 0) {
                                mCurRoad = item.name;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (mRoadData.size() > 0) {
                        mRoadAdapter.notifyDataSetChanged();
                    } else {
                        Utils.showMsg(BuildingRoomSelectActivity.this,
                                "未获取到路/弄信息！");
                    }
                }

                // On the first response mCurRoad was just set to the first address, so the initial
                // building list is stored under that road.
                if (mCurRoad != null && datas != null && datas.size() > 0) {
                    mDataCache.put(mCurRoad, datas);
                }

            } else if ("cricesf/room_list.json".equals(mCurRequestType)) {
                // Unlike the building response, entry here is itself the array of rooms.
                JSONArray entry = result.getJSONArray("entry");
                List<Map<String, Item>> datas = new ArrayList<Map<String, Item>>();
                for (int i = 0; i < entry.length(); i++) {
                    try {
                        JSONObject city = (JSONObject) entry.getJSONObject(i);

                        Map<String, Item> data = new HashMap<String, Item>();
                        Item item = new Item();
                        item.type = VIEW_TYPE_ROOM;
                        item.id = city.getString("room_id");
                        item.name = city.getString("room_number");
                        data.put("item", item);
                        datas.add(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Rooms are cached and shown only when at least one row parsed; an empty result
                // leaves the cleared room column empty.
                if (datas.size() > 0) {
                    mDataCache.put(mCurRoad + "_" + mCurBuildingId, datas);
                    mRoomData.clear();
                    mRoomData.addAll(datas);
                    mRoomAdapter.notifyDataSetChanged();
                } else {
                    Utils.showMsg(BuildingRoomSelectActivity.this, "未获取到房号信息！");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Utils.showMsg(BuildingRoomSelectActivity.this, "数据解析失败,请稍后重试！");
        }
    }

    /**
     * Binds the single "item" key into text1; returning true tells SimpleAdapter the binding is
     * handled. Colours are recomputed on every bind because ListView recycles row views, so the
     * highlight follows the current-selection fields and not the view. The tag set here is what
     * onItemClick reads back.
     */
    class SimpleViewBinder implements SimpleAdapter.ViewBinder {
        @Override
        public boolean setViewValue(View view, Object data,
                String textRepresentation) {
            Item obj = (Item) data;
            TextView textView = (TextView) view;
            textView.setText(obj.name);

            if (obj.type == VIEW_TYPE_ROAD) {
                if (obj.name.equals(mCurRoad)) {
                    textView.setBackgroundColor(VIEW_BG_COLOR_FOCUS_ROAD);
                    textView.setTextColor(FONT_COLOR_FOCUS_ROAD);
                } else {
                    textView.setBackgroundColor(VIEW_BG_COLOR_NORMAL_ROAD);
                    textView.setTextColor(FONT_COLOR_NORMAL_ROAD);
                }
            } else if (obj.type == VIEW_TYPE_BUILDING) {
                if (obj.id.equals(mCurBuildingId)) {
                    textView.setBackgroundColor(VIEW_BG_COLOR_FOCUS_BUILDING);
                    textView.setTextColor(FONT_COLOR_FOCUS_BUILDING);
                } else {
                    textView.setBackgroundColor(VIEW_BG_COLOR_NORMAL_BUILDING);
                    textView.setTextColor(FONT_COLOR_NORMAL_BUILDING);
                }
            } else {
                if (obj.id.equals(mCurRoomId)) {
                    textView.setBackgroundColor(VIEW_BG_COLOR_FOCUS_ROOM);
                    textView.setTextColor(FONT_COLOR_FOCUS_ROOM);
                } else {
                    textView.setBackgroundColor(VIEW_BG_COLOR_NORMAL_ROOM);
                    textView.setTextColor(FONT_COLOR_NORMAL_ROOM);
                }
            }
            view.setTag(obj);
            return true;
        }
    }

    /**
     * id holds blockid for buildings and room_id for rooms and is never set for roads; name is the
     * address, building name or room number.
     */
    class Item {
        public int type;
        public String id;
        public String name;
    }
}
