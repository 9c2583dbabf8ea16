/*
 * Shows a three-level filter picker: a first ListView of condition groups, a second list of a
 * group's sub conditions, and an optional third list under a chosen second item, plus confirm and
 * reset buttons. Each item click records the checked ConditionData of its level and builds a
 * merged ConditionData whose transfer value joins the checked values with commas. Confirm hands
 * that merged value, a checked item or a row 0 default to the ConditionChangedListener, then uses
 * the Handler to copy the checked lists into snapshots. bindConditions loads the data, restores
 * checks from those lists, and then applies outside conditions from the activity's condition map
 * or the static saved key and value. Reset clears every list and reports a default row straight
 * away.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.condition.ConditionBuilder;
import com.ralsanex.platform.searchhouse.adapter.ConditionListAdapter;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.ui.v2.SearchHouseResultActivity;
import com.platform.lib.util.StringUtils2;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConditionNormalView extends LinearLayout {
    private ListView firstList;
    private ListView secondList;
    private TextView confirmButton;
    private TextView resetButton;
    private ListView thirdList;
    private View coverView;
    /**
     * One adapter per level. Each starts with null data and is filled through setData by clicks,
     * bindConditions or reset.
     */
    private ConditionListAdapter<ConditionData> firstAdapter;
    private ConditionListAdapter<ConditionData> secondAdapter;
    protected ConditionListAdapter<ConditionData> thirdAdapter;
    /**
     * Items checked at each level by the latest click or applyCondition. Confirm reports from
     * these lists, and copyToChecked refills them.
     */
    private List<ConditionData> firstChecked = new ArrayList<>();
    /**
     * Copies of the checked lists, taken by the handler after a confirm. bindConditions and reset
     * copy them back, which undoes picks made since the last confirm.
     */
    private List<ConditionData> firstSnapshot = new ArrayList<>();
    private List<ConditionData> secondSnapshot = new ArrayList<>();
    private List<ConditionData> thirdSnapshot = new ArrayList<>();
    /**
     * Set by loadConditions from the activity's condition map and read by the next bindConditions.
     */
    private HashMap<String, String> conditionMap;
    public String selectedValue;
    private List<ConditionData> secondChecked = new ArrayList<>();
    private List<ConditionData> thirdChecked = new ArrayList<>();
    /**
     * Level of the latest click or applied condition: 1, 2 or 3.
     */
    public int selectedLevel;
    /**
     * Combined pick of the latest click, with comma-joined transfer values. It is null after
     * reset, clearSelection, an empty pick, or a bind that finds a non-empty condition map.
     */
    private ConditionData mergedData;
    /**
     * Receives the message that confirm sends, and copies the checked lists into the snapshots.
     */
    public Handler handler;
    public Message message;
    /**
     * Row 0 fallbacks. The first and second are field-by-field copies made by
     * snapshotDefaultSelections; the third is the first sub condition of the last clicked second
     * item.
     */
    private ConditionData firstDefaultData;
    private ConditionData secondDefaultData;
    private ConditionData thirdDefaultData;
    /**
     * Stays true until a bind finds a real pick. While true, the next bindConditions resets every
     * list to row 0.
     */
    private boolean noSelection = true;
    /**
     * Raised by each confirm and used as the message what, so only the latest confirm's message
     * copies the snapshots.
     */
    public int requestId = 0;
    /**
     * A diff_district value waiting for a second-level match that lets setThirdSelect apply it.
     */
    public String pendingThirdValue;
    /**
     * Static, so shared by every instance of this view. When both are non-empty, loadConditions
     * applies this pair instead of the condition map. Confirm empties both.
     */
    public static String savedKey;
    public static String savedValue;
    /**
     * True after a confirm and false after any list click. It decides where bindConditions
     * restores checks from.
     */
    public boolean confirmed;
    /**
     * Clears every check in the second list and checks row 0 alone. Called from a first-level
     * click before the second adapter gets its new data, so row 0 starts as the only checked row.
     */
    private void resetSecondList(List<ConditionData> checkedItems, String transferKey) {
        this.secondList.clearChoices();
        this.secondList.setItemChecked(0, true);

    }

    /**
     * Copies row 0 of the first list, and of the second list when it is visible, into new
     * ConditionData objects used as fallbacks by confirm and reset. Because each fallback is a new
     * object filled field by field, setOnlyName on it does not touch the adapter item. An empty
     * first list leaves firstDefaultData as it was.
     */
    private void snapshotDefaultSelections() {
        if (this.firstList.getCount() > 0) {
            ConditionData conditionData = (ConditionData) this.firstList.getItemAtPosition(0);
            if (conditionData != null) {
                this.firstDefaultData = new ConditionData(conditionData.getTransferKey(), conditionData.getTransferValue(),
                        conditionData.getDisplayName());
                this.firstDefaultData.setLatitude(conditionData.getLatitude());
                this.firstDefaultData.setFirstIndex(conditionData.getFirstIndex());
                this.firstDefaultData.setSecondIndex(conditionData.getSecondIndex());
                this.firstDefaultData.setThirdIndex(conditionData.getThirdIndex());
                this.firstDefaultData.setDrawableId(conditionData.getDrawableId());
                this.firstDefaultData.setLongitude(conditionData.getLongitude());
                this.firstDefaultData.setConditionDatas(conditionData.getConditionDatas());
            }
        }
        // The second level gets a new default only when its list is visible and non-empty;
        // otherwise its earlier value stays.
        if (this.secondList.getVisibility() == View.VISIBLE && this.secondList.getCount() > 0) {
            ConditionData conditionData = (ConditionData) this.secondList.getItemAtPosition(0);
            if (conditionData != null) {
                this.secondDefaultData = new ConditionData(conditionData.getTransferKey(), conditionData.getTransferValue(),
                        conditionData.getDisplayName());
                this.secondDefaultData.setLatitude(conditionData.getLatitude());
                this.secondDefaultData.setFirstIndex(conditionData.getFirstIndex());
                this.secondDefaultData.setSecondIndex(conditionData.getSecondIndex());
                this.secondDefaultData.setThirdIndex(conditionData.getThirdIndex());
                this.secondDefaultData.setDrawableId(conditionData.getDrawableId());
                this.secondDefaultData.setLongitude(conditionData.getLongitude());
                this.secondDefaultData.setConditionDatas(conditionData.getConditionDatas());
            }
        }
    }

    /**
     * Inflates the layout into this view and finds the three lists and the buttons. It starts with
     * the second and third lists hidden and gives each list an empty ConditionListAdapter.
     */
    private void initViews(Context context) {
        LayoutInflater l = LayoutInflater.from(context);
        l.inflate(R.layout.view_condition_normal,this, true);
        firstList = (ListView) findViewById(R.id.socialeye_condition_list);
        secondList = (ListView) findViewById(R.id.socialeye_area_list);
        confirmButton = (TextView) findViewById(R.id.popuwindow_confrim);
        resetButton = (TextView) findViewById(R.id.popuwindow_reset);
        // Hidden until a first-level click or bindConditions picks a group that has sub
        // conditions.
        secondList.setVisibility(View.GONE);
        thirdList = (ListView) findViewById(R.id.condition_area_list);
        // Hiding the third list also sets the first list's weight to 0.15, so firstList must
        // already be found before this call.
        setSubConditionVisible(View.GONE);
        coverView = findViewById(R.id.condition_cover_view);

        firstAdapter = new ConditionListAdapter<>(context, null);
        secondAdapter = new ConditionListAdapter<>(context, null);
        thirdAdapter = new ConditionListAdapter<>(context, null);
        firstList.setAdapter(firstAdapter);
        secondList.setAdapter(secondAdapter);
        thirdList.setAdapter(thirdAdapter);
        // After a confirm, copy the checked items of each level into the snapshots
        this.handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only the message of the latest confirm copies. requestId rises on every confirm,
                // so an older message whose what no longer matches is skipped.
                if(msg.what==requestId){
                    firstSnapshot.clear();
                    for(int i=0;i<firstChecked.size();i++){
                        firstSnapshot.add(firstChecked.get(i));
                    }
                    secondSnapshot.clear();
                    for(int i=0;i<secondChecked.size();i++){
                        secondSnapshot.add(secondChecked.get(i));
                    }
                    thirdSnapshot.clear();
                    for(int i=0;i<thirdChecked.size();i++){
                        thirdSnapshot.add(thirdChecked.get(i));
                    }
                }
                // Drops any still-queued message with the what of the last one sent. message is
                // the field that confirm writes just before sending.
                removeMessages(message.what);
            }
        };
    }

    /**
     * Both constructors set up the same views. initListeners needs the lists found by initViews,
     * so the two calls must run in this order.
     */
    public ConditionNormalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        initListeners();
    }

    public ConditionNormalView(Context context) {
        super(context);
        initViews(context);
        initListeners();
    }

    /**
     * Re-checks list rows from saved ConditionData, using the indexes stored in each item. For
     * level "frist" it checks the item's first index in the first list and loads that item's sub
     * conditions into the second adapter. For other levels it scrolls to and checks the item's
     * second index in the second list. Unknown keys are skipped.
     */
    private void restoreSelections(List<ConditionData> items, String level) {
        for (int i = 0; i < items.size(); i++) {
            switch (items.get(i).getTransferKey()) {
                case "housetype":
                case "mianji":
                    if (level.equals("frist")) {
                        this.firstList.setItemChecked(items.get(i).getFirstIndex(), true);
                        this.secondAdapter.setData(items.get(i).getConditionDatas());
                    } else {
                        this.secondList.setSelection(items.get(i).getSecondIndex());
                        this.secondList.setItemChecked(items.get(i).getSecondIndex(), true);


                    }
                    break;
                case "subway":
                    if (level.equals("frist")) {
                        this.firstList.setItemChecked(items.get(i).getFirstIndex(), true);
                        this.secondAdapter.setData(items.get(i).getConditionDatas());
                    } else {
                        // subway items turn on check icons in the second adapter before
                        // re-checking.
                        this.secondAdapter.showCheckIcon = true;
                        this.secondList.setSelection(items.get(i).getSecondIndex());
                        this.secondList.setItemChecked(items.get(i).getSecondIndex(), true);
                    }
                    break;
                case "pricerange":
                case "totalrange":
                    if (level.equals("frist")) {
                        this.firstList.setItemChecked(items.get(i).getFirstIndex(), true);
                        this.secondAdapter.setData(items.get(i).getConditionDatas());
                    } else {
                        this.secondList.setSelection(items.get(i).getSecondIndex());
                        this.secondList.setItemChecked(items.get(i).getSecondIndex(), true);
                    }
                    break;
                case "district":
                    if (level.equals("frist")) {
                        this.firstList.setItemChecked(items.get(i).getFirstIndex(), true);
                        this.secondAdapter.setData(items.get(i).getConditionDatas());
                    } else if (level.equals("second")) {
                        this.secondList.setSelection(items.get(i).getSecondIndex());
                        this.secondList.setItemChecked(items.get(i).getSecondIndex(), true);
                    }
                    break;
                case "distance":
                    if (level.equals("frist")) {
                        this.firstList.setItemChecked(items.get(i).getFirstIndex(), true);
                        this.secondAdapter.setData(items.get(i).getConditionDatas());
                    } else {
                        this.secondList.setSelection(items.get(i).getSecondIndex());
                        this.secondList.setItemChecked(items.get(i).getSecondIndex(), true);


                    }
                    break;
                // This case ignores the level: a diff_district item always checks its third index
                // in the third list.
                case "diff_district":
                    this.thirdList.setItemChecked(items.get(i).getThirdIndex(), true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Checks the first first-list row whose transfer value equals transferValue, makes it the only
     * choice, and records it in firstSelections. With no match nothing changes. transferValue must
     * not be null, because equals is called on it.
     */
    private void setFristSelect(String transferValue) {
        for (int i = 0; i < this.firstAdapter.getCount(); i++) {
            if (transferValue.equals(this.firstAdapter.getItem(i).getTransferValue())) {
                this.firstList.clearChoices();
                this.firstList.setItemChecked(i, true);
                this.firstSelections.add(this.firstAdapter.getItem(i));
                return;
            }
        }
    }

    /**
     * Shows or hides the third list and sets the first list's weight to match. The weight is 0.3
     * unless visibility is GONE, when it is 0.15, so INVISIBLE keeps the 0.3 weight.
     */
    private void setSubConditionVisible(int visible) {
        LinearLayout.LayoutParams paramsFirst = (LinearLayout.LayoutParams) this.firstList.getLayoutParams();
        this.thirdList.setVisibility(visible);
        float f = 0.3f;
        if (visible == View.GONE) {
            f = 0.15f;
        }
        paramsFirst.weight = f;
        this.firstList.setLayoutParams(paramsFirst);
    }

    /**
     * Makes the third list visible, then checks the first row whose transfer value matches and
     * adds it to thirdSelections and thirdChecked. The third adapter must already hold its data.
     * Without a match no row is checked and pendingThirdValue is kept.
     */
    private void setThirdSelect(String transferValue) {
        setSubConditionVisible(View.VISIBLE);
        for (int i = 0; i < this.thirdAdapter.getCount(); i++) {
            if (transferValue.equals(this.thirdAdapter.getItem(i).getTransferValue())) {
                this.thirdList.clearChoices();
                this.thirdList.setItemChecked(i, true);
                this.thirdSelections.add(this.thirdAdapter.getItem(i));
                this.thirdChecked.add(this.thirdAdapter.getItem(i));
                // Emptying pendingThirdValue stops setSecontSelect from applying the same third
                // pick again.
                this.pendingThirdValue="";
                return;
            }
        }
    }

    /**
     * These lists hold the merged item built by the latest click at each level, or the item found
     * by a select call.
     */
    private List<ConditionData> firstSelections = new ArrayList<>();
    private List<ConditionData> secondSelections = new ArrayList<>();
    private List<ConditionData> thirdSelections = new ArrayList<>();


    /**
     * Wires the three list click handlers, which rebuild their level's checked list and
     * mergedData. It also wires reset and confirm, which report to conditionListener.
     */
    private void initListeners() {
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent,view,position);
                // A click marks the pick as unconfirmed, so the next bindConditions restores from
                // the snapshots rather than from these checks.
                selectedLevel = 1;
                resultLevel = 1;
                confirmed=false;
                firstAdapter.notifyDataSetInvalidated();
                ConditionData selectedConditionData = (ConditionData) parent.getItemAtPosition(position);
                List<ConditionData> conditionDatas = selectedConditionData.getConditionDatas();
                boolean hasSubConditions = StringUtils2.isCollectionNotEmpty(conditionDatas);
                // The second list shows only when the clicked group has sub conditions.
                secondList.setVisibility(hasSubConditions ? View.VISIBLE : View.GONE);
                if(conditionDatas!=null) {
                    // The key of the first sub condition picks the second list's mode. subway,
                    // pricerange and totalrange allow several checked rows with check icons; any
                    // other key allows only one.
                    if(conditionDatas.get(0).getTransferKey().equals("subway")||conditionDatas.get(0).getTransferKey().equals("pricerange")||conditionDatas.get(0).getTransferKey().equals("totalrange")) {
                        secondAdapter.showCheckIcon=true;
                        secondAdapter.notifyDataSetChanged();
                        secondList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
                    }else {
                        secondAdapter.showCheckIcon=false;
                        secondAdapter.notifyDataSetChanged();
                        secondList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                    } }
                if(conditionDatas!=null) {
                    // Runs only when the group has a sub-condition list, and leaves row 0 as the
                    // single checked row before the new data arrives.
                    resetSecondList( secondChecked, conditionDatas.get(0).getTransferKey());

                }



                // In multiple mode, row 0 is an exclusive choice when the click leaves the row
                // checked. Checking row 0 clears every other row, and checking another row
                // unchecks row 0. For example, with rows 2 and 3 checked, clicking row 0 leaves
                // only row 0 checked.
                if (firstList.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
                    if (firstList.isItemChecked(position)) {
                        if (position == 0) {
                            firstList.clearChoices();
                            firstList.setItemChecked(0, true);
                        } else {
                            firstList.setItemChecked(0, false);
                        }
                    }
                }

                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        secondList.clearFocus();
                        secondList.setSelectionAfterHeaderView();
                    }
                },0);

                // A group without sub conditions leaves the second adapter empty.
                secondAdapter.setData(hasSubConditions ? conditionDatas : null);
                // A new first-level pick discards any third level: when the third list had rows,
                // it is hidden, unchecked and emptied.
                if (thirdList.getAdapter().getCount() != 0) {
                    setSubConditionVisible(View.GONE);
                    thirdList.clearChoices();
                    thirdAdapter.setData(null);
                }
                firstAdapter.getItem(position);
                // The returned array can hold entries whose value is false, so valueAt is tested
                // before an item counts as checked.
                SparseBooleanArray checkedPositions = firstList.getCheckedItemPositions();
                firstChecked.clear();
                firstSelections.clear();
                mergedData = new ConditionData();

                String transferValues="";
                for (int i = 0; i < checkedPositions.size(); i++) {
                    ConditionData data = (ConditionData) firstList.getAdapter().getItem
                            (checkedPositions.keyAt(i));
                    if (checkedPositions.valueAt(i)) {
                        firstChecked.add(data);
                        // Checked transfer values are joined with commas in ascending position
                        // order, so rows valued "a" and "c" give "a,c". Every other field of
                        // mergedData comes from the last checked row.
                        if(TextUtils.isEmpty(transferValues)) {
                            transferValues = data.getTransferValue();

                        }else {
                            transferValues=transferValues + "," + data.getTransferValue();

                        }
                        mergedData.setPriorDisplayName(data.getPriorDisplayName());
                        mergedData.setDisplayName(data.getDisplayName());
                        mergedData.setTransferKey(data.getTransferKey());
                        mergedData.setTransferValue(transferValues);
                        mergedData.setPriorDisplayName(data.getPriorDisplayName());
                        mergedData.setLatitude(data.getLatitude());
                        mergedData.setFirstIndex(data.getFirstIndex());
                        mergedData.setSecondIndex(data.getSecondIndex());
                        mergedData.setThirdIndex(data.getThirdIndex());
                        mergedData.setDrawableId(data.getDrawableId());
                        mergedData.setLongitude(data.getLongitude());
                        mergedData.setConditionDatas(data.getConditionDatas());

                    }
                }
                firstSelections.add(mergedData);
                // resultLevel 2 lets confirm report the picked items. It is set when the group has
                // no sub conditions or is keyed housetype or mianji. Any other group with sub
                // conditions stays at 1, and confirm then reports defaults.
                if(!hasSubConditions||mergedData.getTransferKey().equals("housetype")||mergedData.getTransferKey().equals("mianji")) {
                    resultLevel=2;
                }
                // If no checked row yields a value, the pick falls back to row 0, unless the
                // merged name is "不限". mergedData becomes null, so confirm falls back to the
                // checked lists or to the defaults.
                if (TextUtils.isEmpty(transferValues)&&!"不限".equals(mergedData.getDisplayName())) {
                    mergedData=null;
                    firstSelections.clear();
                    firstList.setItemChecked(0, true);
                    return;

                }


            }
        });
        // A second-level click rebuilds the third list from the clicked item's sub conditions. It
        // then recomputes secondChecked and mergedData the same way as the first level.
        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent,view,position);
                selectedLevel = 2;
                resultLevel = 2;
                confirmed=false;
                secondAdapter.notifyDataSetInvalidated();
                ConditionData selectedSubData = (ConditionData) parent.getItemAtPosition(position);
                List<ConditionData> subConditions = selectedSubData.getConditionDatas();
                boolean hasSubConditions = StringUtils2.isCollectionNotEmpty(subConditions);


                // Same exclusive row 0 rule as the first list, but applied on every click in
                // multiple mode, whether or not the clicked row ended up checked.
                if (secondList.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
                    if (position == 0) {
                        secondList.clearChoices();
                        secondList.setItemChecked(0, true);
                    } else {
                        secondList.setItemChecked(0, false);
                    }
                }


                // Third list visibility follows the clicked item, and its checks are cleared
                // either way.
                setSubConditionVisible(hasSubConditions ? View.VISIBLE : View.GONE);
                thirdList.clearChoices();
                if (hasSubConditions) {
                    // The first sub condition becomes thirdDefaultData, the fallback confirm uses
                    // while the third list is visible. Unlike the other two defaults, it is the
                    // adapter item itself, not a copy.
                    thirdDefaultData=subConditions.get(0);
                    thirdList.setItemChecked(0, true);
                    thirdAdapter.showCheckIcon=true;
                    thirdAdapter.notifyDataSetChanged();
                }
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        thirdList.clearFocus();
                        thirdList.setSelectionAfterHeaderView();

                    }
                },0);
                thirdAdapter.setData(hasSubConditions ? subConditions : null);

                SparseBooleanArray checkedPositions = secondList.getCheckedItemPositions();
                secondChecked.clear();
                secondSelections.clear();
                mergedData = new ConditionData();

                String transferValues = "";
                for (int i = 0; i < checkedPositions.size(); i++) {
                    ConditionData data = (ConditionData) secondList.getAdapter().getItem(checkedPositions.keyAt(i));


                    if (checkedPositions.valueAt(i)) {
                        secondChecked.add(data);
                        if (TextUtils.isEmpty(transferValues)) {
                            transferValues = data.getTransferValue();
                        } else {
                            transferValues = transferValues+ "," + data.getTransferValue();
                        }
                        mergedData.setPriorDisplayName(data.getPriorDisplayName());
                        mergedData.setDisplayName(data.getDisplayName());
                        mergedData.setTransferKey(data.getTransferKey());
                        mergedData.setTransferValue(data.getTransferValue());
                        mergedData.setTransferValue(transferValues);
                        mergedData.setLatitude(data.getLatitude());
                        mergedData.setFirstIndex(data.getFirstIndex());
                        mergedData.setSecondIndex(data.getSecondIndex());
                        mergedData.setThirdIndex(data.getThirdIndex());
                        mergedData.setDrawableId(data.getDrawableId());
                        mergedData.setLongitude(data.getLongitude());
                        mergedData.setConditionDatas(data.getConditionDatas());
                    }
                    // This runs for every checked-position entry, checked or not, and the last
                    // entry in position order wins. When an entry's first sub condition is
                    // diff_district, it sets ConditionBuilder.initialized and blanks mergedData's
                    // transfer value. defaultText becomes "" if that child has a value, or the
                    // clicked row's transfer value if it does not.
                    if (data.getConditionDatas() != null && data.getConditionDatas().get(0).getTransferKey().equals("diff_district")) {
                        ConditionBuilder.initialized = true;
                        mergedData.setTransferValue("");
                        if (!TextUtils.isEmpty(data.getConditionDatas().get(0).getTransferValue())) {
                            ConditionBuilder.defaultText = "";
                        } else {
                            ConditionBuilder.defaultText = secondAdapter.getItem(position).getTransferValue();
                        }
                    } else {
                        ConditionBuilder.initialized = false;
                    }
                }
                secondSelections.add(mergedData);
                // This tests the local joined string, not mergedData, so a value blanked by the
                // diff_district case does not by itself cause the fallback to row 0.
                if (TextUtils.isEmpty(transferValues) && !"不限".equals(mergedData.getDisplayName())) {
                    mergedData = null;
                    secondSelections.clear();
                    secondList.setItemChecked(0, true);
                    return;
                }

            }


        });

        // A third-level click builds mergedData from the checked third rows. bindConditions sets
        // the third list to multiple mode, so the exclusive row 0 rule below applies.
        thirdList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent,view,position);
                selectedLevel = 3;
                resultLevel = 3;
                confirmed=false;
                thirdAdapter.notifyDataSetInvalidated();
                thirdAdapter.getItem(position);
                if (thirdList.getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
                    if (position == 0) {
                        thirdList.clearChoices();
                        thirdList.setItemChecked(0, true);
                    } else {
                        thirdList.setItemChecked(0, false);
                    }
                }

                mergedData = new ConditionData();

                SparseBooleanArray checkedPositions = thirdList.getCheckedItemPositions();
                thirdChecked.clear();
                thirdSelections.clear();
                String transferValues = "";
                for (int i = 0; i < checkedPositions.size(); i++) {
                    ConditionData data = (ConditionData) thirdList.getAdapter().getItem(checkedPositions.keyAt(i));
                    if (checkedPositions.valueAt(i)) {
                        thirdChecked.add(data);
                        if (TextUtils.isEmpty(transferValues)) {
                            transferValues = data.getTransferValue();
                        } else {
                            transferValues=transferValues + "," + data.getTransferValue();
                        }
                        mergedData.setPriorDisplayName(data.getPriorDisplayName());
                        mergedData.setDisplayName(data.getDisplayName());
                        mergedData.setTransferKey(data.getTransferKey());
                        mergedData.setTransferValue(transferValues);
                        mergedData.setPriorDisplayName(data.getPriorDisplayName());
                        mergedData.setLatitude(data.getLatitude());
                        mergedData.setFirstIndex(data.getFirstIndex());
                        mergedData.setSecondIndex(data.getSecondIndex());
                        mergedData.setThirdIndex(data.getThirdIndex());
                        mergedData.setDrawableId(data.getDrawableId());
                        mergedData.setLongitude(data.getLongitude());
                        mergedData.setConditionDatas(data.getConditionDatas());

                    }
                }
                thirdSelections.add(mergedData);
                // An empty pick nulls mergedData and re-checks row 0, as at the other levels.
                if (TextUtils.isEmpty(transferValues) && !"不限".equals(mergedData.getDisplayName())) {
                    mergedData = null;
                    thirdSelections.clear();
                    thirdList.setItemChecked(0, true);
                    return;

                } else {

                    // A third-level pick is shown under the name of the first checked second-level
                    // item, when there is one.
                    if (!secondChecked.isEmpty()) {
                        mergedData.setDisplayName(secondChecked.get(0).getDisplayName());
                    }
                }


            }
        });
        // Reset empties the activity's shared condition map and every checked, selection and
        // snapshot list, then re-checks row 0. It reports a default at once instead of waiting for
        // confirm.
        resetButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                SearchHouseResultActivity.Companion.getConditionMap().clear();
                resultLevel=1;
                firstSelections.clear();
                firstChecked.clear();
                secondChecked.clear();
                secondSelections.clear();
                firstSnapshot.clear();
                secondSnapshot.clear();
                thirdChecked.clear();
                thirdSelections.clear();
                thirdSnapshot.clear();
                firstList.clearChoices();
                firstList.setItemChecked(0, true);
                secondList.clearChoices();
                thirdList.clearChoices();

                // With the second list visible, it is refilled from the sub conditions of
                // first-list row 0, and the second level's default is reported. Otherwise the
                // first level's default is reported.
                if (secondList.getVisibility() == View.VISIBLE) {
                    ConditionData first = (ConditionData) firstList.getAdapter().getItem(0);
                    secondAdapter.setData(first.getConditionDatas());
                    secondList.setItemChecked(0, true);
                    thirdList.setItemChecked(0, true);
                    setSubConditionVisible(View.GONE);
                    // Filled on demand here, so the listener call below has a value.
                    if (secondDefaultData == null) {
                        snapshotDefaultSelections();
                    }
                    // onlyName is "onlyname" only during the listener call and is set back to ""
                    // afterwards.
                    secondDefaultData.setOnlyName("onlyname");
                    conditionListener.onConditionChanged(secondDefaultData);
                    secondDefaultData.setOnlyName("");
                } else {
                    // firstDefaultData comes from an earlier bindConditions or confirm, through
                    // snapshotDefaultSelections.
                    firstDefaultData.setOnlyName("onlyname");
                    conditionListener.onConditionChanged(firstDefaultData);
                    firstDefaultData.setOnlyName("");
                }
                // Also resets the static ConditionBuilder flags that second-level clicks set.
                mergedData = null;
                ConditionBuilder.initialized = false;
                ConditionBuilder.defaultText = "";
            }
        });


        // Confirm reports one ConditionData, then queues a message that copies the checked lists
        // into the snapshots.
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // A new requestId makes the handler ignore any message queued by an earlier
                // confirm.
                requestId++;
                SearchHouseResultActivity.Companion.getConditionMap().clear();
                // With the static pair empty, the next loadConditions reads the activity's
                // condition map instead.
                savedKey = "";
                savedValue = "";
                // Refreshes the row 0 defaults from the current lists before any of them may be
                // reported.
                snapshotDefaultSelections();
                // Picked items are reported only when resultLevel is not 1. The order of
                // preference is mergedData, then the first third, second or first checked item.
                // For example, clicking a first-level group that has sub conditions and is not
                // keyed housetype or mianji leaves resultLevel at 1, so a default is reported.
                if((firstChecked.size()>0||secondChecked.size()>0||thirdChecked.size()>0)&&resultLevel!=1) {
                    if (mergedData != null) {
                        conditionListener.onConditionChanged(mergedData);
                    } else if (thirdChecked != null && thirdChecked.size() > 0) {
                        conditionListener.onConditionChanged(thirdChecked.get(0));
                    } else if (secondChecked != null && secondChecked.size() > 0) {
                        conditionListener.onConditionChanged(secondChecked.get(0));
                    } else if (firstChecked != null && firstChecked.size() > 0) {
                        conditionListener.onConditionChanged(firstChecked.get(0));
                    }
                }
                else {
                    // Defaults go from the deepest visible level upward. Reporting the second
                    // default also clears the second and third checked lists, so the handler saves
                    // them as empty snapshots.
                    if (thirdList.getVisibility() == View.VISIBLE && thirdDefaultData != null) {
                        conditionListener.onConditionChanged(thirdDefaultData);
                    } else if (secondList.getVisibility() == View.VISIBLE && secondDefaultData != null) {
                        secondChecked.clear();
                        thirdChecked.clear();
                        conditionListener.onConditionChanged(secondDefaultData);
                    } else if (firstList.getVisibility() == View.VISIBLE && firstDefaultData != null) {
                        conditionListener.onConditionChanged(firstDefaultData);
                    }
                }
                // confirmed lets the next bindConditions restore straight from the checked lists.
                confirmed=true;
                message=new Message();
                message.what=requestId;
                handler.sendMessage(message);
            }

        });
    }
    /**
     * Empties the checked, selection and snapshot lists of all three levels. The list views and
     * mergedData are left as they are.
     */
    public void clearAll() {
        this.firstChecked.clear();
        this.firstSelections.clear();
        this.firstSnapshot.clear();
        this.thirdSnapshot.clear();
        this.secondChecked.clear();
        this.secondSelections.clear();
        this.secondSnapshot.clear();
        this.thirdChecked.clear();
        this.thirdSelections.clear();
        this.thirdSnapshot.clear();
    }

    /**
     * Loads the first-level data and rebuilds the checked state for it. selectData gives the
     * first, second and third indexes to show, with -1 meaning none, and selectKey picks the first
     * list's mode. The checked lists are first refilled from the snapshots, which drops picks made
     * since the last confirm. Unless it returns early, the method ends by refreshing defaults and
     * applying outside conditions through loadConditions.
     */
    public void bindConditions(List<ConditionData> fisrtConditions, ConditionData selectData, String selectKey) {
        this.firstAdapter.setData(fisrtConditions);
        copyToChecked(this.firstSnapshot, this.secondSnapshot, this.thirdSnapshot);
        // housetype_tag or area_tag makes the first list multiple-choice, with check icons and row
        // 0 checked. Any other key, including null or "", makes it single-choice.
        if ((selectKey != null && "housetype_tag".equals(selectKey)) || "area_tag".equals(selectKey)) {
            this.firstList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            this.firstList.setItemChecked(0, true);
            this.firstAdapter.showCheckIcon = true;
        } else {
            this.firstList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        }
        // The third list is always multiple-choice after a bind.
        this.thirdList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        // noSelection, left by the previous bind, resets every list to row 0. The third list is
        // reset only when it is visible or has nothing checked.
        if (this.noSelection) {
            this.firstList.clearChoices();
            this.firstList.setItemChecked(0, true);
            this.secondList.clearChoices();
            this.secondList.setItemChecked(0, true);
            if (this.thirdList.getVisibility() == View.VISIBLE || this.thirdChecked.size() == 0) {
                this.thirdList.clearChoices();
                this.thirdList.setItemChecked(0, true);
            }
        }
        // Without data, selectData or a first index, only the first list stays shown, defaults are
        // refreshed, and loadConditions is skipped.
        if (StringUtils2.isCollectionEmpty(fisrtConditions) || selectData == null || selectData.getFirstIndex() == -1)                    {
            secondList.setVisibility(View.GONE);
            secondAdapter.setData(null);
            setSubConditionVisible(View.GONE);
            thirdAdapter.setData(null);
            snapshotDefaultSelections();
            return;
        }
        // In single mode with nothing checked, selectData's first index is checked; otherwise
        // saved checks are restored.
        if (firstList.getChoiceMode() == ListView.CHOICE_MODE_SINGLE && firstChecked.size() == 0) {
            firstList.setItemChecked(selectData.getFirstIndex(), true);
        } else {
           // copyToChecked has just filled firstChecked from firstSnapshot, so both branches
           // restore the same items; the unconfirmed branch clears the old choices first.
           if (firstChecked != null && firstChecked.size() > 0) {
                if (confirmed) {
                    restoreSelections(firstChecked, "frist");
                } else {
                    firstList.clearChoices();
                    restoreSelections(firstSnapshot, "frist");
                }
                // noSelection is set false whenever there is more than one checked item or the
                // first is not "不限". This decides whether the next bind resets the rows to 0.
                if (firstChecked.size() > 1 || !"不限".equals(firstChecked.get(0).getDisplayName())) {
                    noSelection = false;
                    firstList.setItemChecked(0, false);
                }
            } else {
                noSelection = true;
            }
        }
        // The group at selectData's first index decides whether the second list shows and, by its
        // key, the list's choice mode, as a first-level click does.
        if (StringUtils2.isCollectionNotEmpty(fisrtConditions.get(selectData.getFirstIndex()).getConditionDatas())) {
            this.secondList.setVisibility(View.VISIBLE);
             if(fisrtConditions.get(selectData.getFirstIndex()).getTransferKey().equals("subway")||fisrtConditions.get(selectData.getFirstIndex()).getTransferKey().equals("pricerange")||fisrtConditions.get(selectData.getFirstIndex()).getTransferKey().equals("totalrange")) {
                 secondAdapter.showCheckIcon = true;
                 this.secondList.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
             }
            else {
                 this.secondList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
             }


            if (selectData.getSecondIndex() != -1) {
                // conditionMap is the field set by the last loadConditions. When it is non-empty,
                // the second-level checks and mergedData are dropped so loadConditions can apply
                // the map again.
                if (this.conditionMap != null && this.conditionMap.size() > 0) {
                    this.secondSelections.clear();
                    this.mergedData=null;
                    this.secondChecked.clear();
                }
                if (this.secondChecked != null && this.secondChecked.size() > 0) {
                    if (confirmed) {
                        restoreSelections(  this.secondChecked, "second");
                    } else {
                        secondList.clearChoices();
                        restoreSelections(secondSnapshot,"second");
                    }
                    // A first saved item other than "不限" with a non-empty value unchecks row 0 and
                    // marks the bind as having a selection.
                    if (!this.secondChecked.get(0).getDisplayName().equals("不限") && !TextUtils.isEmpty(this.secondChecked.get(0).getTransferValue())) {
                        this.secondList.setItemChecked(0, false);
                        noSelection = false;
                    }
                } else {
                    noSelection = true;
                }
                // Scrolls the second list to selectData's second index; index 0 scrolls to
                // position 1 instead.
                ViewUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (selectData.getSecondIndex() == 0) {
                                secondList.setSelection(selectData.getSecondIndex() + 1);
                            } else {
                                secondList.setSelection(selectData.getSecondIndex());
                            }
                        }
                    },0);

            } else {
                // With no second index, row 0 is checked.
                this.secondList.setItemChecked(0, true);
            }
            this.secondAdapter.setData(fisrtConditions.get(selectData.getFirstIndex()).getConditionDatas());
            // The third list shows only when a second index exists and that item has sub
            // conditions. The -1 test comes first, so get is never called with -1.
            if (selectData.getSecondIndex() == -1 || !StringUtils2.isCollectionNotEmpty((fisrtConditions
                    .get(selectData.getFirstIndex()).getConditionDatas().get(selectData.getSecondIndex()))
                    .getConditionDatas())) {
                setSubConditionVisible(View.GONE);
                this.thirdAdapter.setData(null);
            } else {
                this.thirdAdapter.showCheckIcon = true;
                setSubConditionVisible(View.VISIBLE);
                // The third list scrolls the same way as the second: index 0 scrolls to position
                // 1.
                if (selectData.getThirdIndex() != -1) {
                    ViewUtil.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (selectData.getThirdIndex() == 0) {
                                thirdList.setSelection(selectData.getThirdIndex() + 1);
                            } else {
                                // This scrolls using the third index.
                                thirdList.setSelection(selectData.getThirdIndex());
                            }
                        }
                    },0);

                }
                // Third-level checks are restored the same way as the second level; diff_district
                // items use their third index.
                if (this.thirdChecked != null && this.thirdChecked.size() > 0) {
                    if (confirmed) {
                        restoreSelections( this.thirdChecked, "third");
                    } else {
                        thirdList.clearChoices();
                        restoreSelections(thirdSnapshot,"third");
                    }
                        if (!thirdChecked.get(0).getDisplayName().equals("不限") && !TextUtils
                                .isEmpty(thirdChecked.get(0).getTransferValue())) {
                            noSelection = false;
                            thirdList.setItemChecked(0, false);
                        }
                } else {
                    noSelection = true;
                }
                // The third adapter gets the sub conditions of the item at the first and second
                // indexes.
                this.thirdAdapter.setData((fisrtConditions.get(selectData.getFirstIndex()).getConditionDatas().get(selectData.getSecondIndex())).getConditionDatas());
            }
        } else {
            this.secondList.setVisibility(View.GONE);
            this.secondAdapter.setData(null);
            setSubConditionVisible(View.GONE);
            this.thirdAdapter.setData(null);
        }
        // Defaults are read after the adapters are filled, and then outside conditions are applied
        // over the restored checks.
        snapshotDefaultSelections();
        loadConditions();

    }
    /**
     * Clears focus, checks and scroll position on all three lists, then binds with an empty
     * selectKey, which makes the first list single-choice.
     */
    public void bindAndReset(List<ConditionData> fisrtConditions,
                             ConditionData selectData) {
        firstList.clearFocus();
        firstList.clearChoices();
        firstList.setSelection(0);
        secondList.clearFocus();
        secondList.clearChoices();
        secondList.setSelection(0);
        thirdList.clearFocus();
        thirdList.clearChoices();
        thirdList.setSelection(0);
        bindConditions(fisrtConditions, selectData,"");
    }
    /**
     * Applies outside conditions. It uses the static saved pair when both parts are non-empty, and
     * otherwise applies each entry of the activity's condition map.
     */
    public void loadConditions() {

        conditionMap = SearchHouseResultActivity.Companion.getConditionMap();
        if (!TextUtils.isEmpty(savedKey) && !TextUtils.isEmpty(savedValue)) {
            // If the saved value differs from the last applied one, the first and second
            // selections are dropped before it is applied.
            if (!savedValue.equals(selectedValue)) {
                firstSelections.clear();
                secondSelections.clear();
            }
            applyCondition(savedKey, savedValue);
        } else if (conditionMap != null && conditionMap.size() > 0) {
            for (Map.Entry<String, String> entry : conditionMap.entrySet()) {
                applyCondition(entry.getKey(), entry.getValue());
            }
        }


    }

    /**
     * Restores the checked lists to the last confirmed snapshots, dropping unconfirmed picks. The
     * list views are not changed.
     */
    public void reset() {
        copyToChecked(firstSnapshot, secondSnapshot, thirdSnapshot);
    }

    /**
     * Replaces the three checked lists with the items of the given lists. The ConditionData
     * objects themselves are shared, not copied.
     */
    public void copyToChecked(List<ConditionData> firstItems, List<ConditionData> secondItems, List<ConditionData> thirdItems) {
        this.firstChecked.clear();
        this.secondChecked.clear();
        this.thirdChecked.clear();
        for (int i = 0; i < firstItems.size(); i++) {
            this.firstChecked.add(firstItems.get(i));
        }
        for (int i = 0; i < secondItems.size(); i++) {
            this.secondChecked.add(secondItems.get(i));
        }
        for (int i = 0; i < thirdItems.size(); i++) {
            this.thirdChecked.add(thirdItems.get(i));
        }
    }

    /**
     * Records value as selectedValue and applies one key. housetype selects in the first list.
     * diff_district only stores the value for a later third-level match. The remaining listed keys
     * check a fixed first-list row and match the value in the second list, which must already hold
     * that group's data. Unknown keys change only selectedValue.
     */
    public void applyCondition(String key, String value) {
        this.selectedValue = value;
        switch (key) {
            case "housetype":
                this.selectedLevel = 1;
                setFristSelect(value);
                break;
            case "subway":
                this.selectedLevel = 1;
                // Fixed rows are checked by position, so the result depends on the order of the
                // first-level data passed to bindConditions.
                this.firstList.setItemChecked(1, true);

                setSecontSelect(value);

                break;
            case "district":
                this.selectedLevel = 1;
                firstList.clearFocus();
                this.firstList.setItemChecked(0, true);

                    setSecontSelect(value);

                break;
            case "distance":
                this.selectedLevel = 1;
                this.firstList.setItemChecked(2, true);
                setSecontSelect(value);

                break;
            case "totalrange":
                this.selectedLevel = 2;
                this.firstList.setItemChecked(1, true);

                    setSecontSelect(value);

                break;
            case "diff_city":
                this.selectedLevel = 3;
                this.firstList.setItemChecked(0, true);

                setSecontSelect(value);

                break;
            case "pricerange":
                this.selectedLevel = 2;
                this.firstList.setItemChecked(0, true);
                setSecontSelect(value);

                break;
            case "diff_district":
                this.selectedLevel = 3;
                this.firstList.setItemChecked(0, true);

                    // Kept until setSecontSelect finds a match and then calls setThirdSelect with
                    // it.
                    pendingThirdValue=value;

                break;
            default:
                break;
        }
    }

    /**
     * Drops mergedData and the checked lists but keeps the snapshots, selections and list views,
     * so a later reset or bind restores the snapshots.
     */
    public void clearSelection() {
        this.mergedData=null;
        this.firstChecked.clear();
        this.secondChecked.clear();
        this.thirdChecked.clear();

    }

    /**
     * Clicks on the cover view go to the given listener; this view sets no listener on it itself.
     */
    public void setCoverViewClickListener(OnClickListener listener) {
        this.coverView.setOnClickListener(listener);
    }

    /**
     * 设置高级页筛选变化监听
     */
    public void setOnConditionChangedListener(ConditionChangedListener conditionListener) {
        // Confirm and reset call this listener without a null check, so it must be set before
        // either button is used.
        this.conditionListener = conditionListener;
    }

    private ConditionChangedListener conditionListener;

    /**
     * Receives the single ConditionData chosen by confirm or reset: a merged pick, a checked item
     * or a row 0 default.
     */
    public interface ConditionChangedListener {

        void onConditionChanged(ConditionData newCondition);
    }
    /**
     * Level whose pick confirm may report. A value of 1 makes confirm report defaults instead.
     */
    public int resultLevel;
    /**
     * Checks the first second-list row whose transfer value equals value, makes it the only
     * choice, and records it in secondChecked and secondSelections. Any pending third value is
     * applied right after. With no match nothing changes.
     */
    public void setSecontSelect(String value) {
        for (int i = 0; i < this.secondAdapter.getCount(); i++) {
            if (value.equals(this.secondAdapter.getItem(i).getTransferValue())) {
                this.secondList.clearChoices();
                this.secondList.setItemChecked(i, true);
                this.secondChecked.add(this.secondAdapter.getItem(i));
                this.secondSelections.add(this.secondAdapter.getItem(i));
                if(!TextUtils.isEmpty(pendingThirdValue)) {
                    setThirdSelect(pendingThirdValue);
                }
                return;
            }
        }
    }

}
