/*
 * Wraps an inflated layout holding an expandable list of conditions plus reset and confirm
 * buttons, with a ConditionGridAdapter, created without data, holding the choices. Both
 * constructors call initView and then bindListeners. The order matters because bindListeners uses
 * the list and buttons that initView finds. Condition changes and display names go from the
 * adapter straight to listeners set through this view. The buttons first record the click for
 * analytics and then forward it to the caller's listener.
 */
package com.ralsanex.platform.mine.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.condition.ConditionGridAdapter;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView;

import java.util.List;

/**
 * 更多条件单选视图
 */
public class MoreSingleChoiceConditionView extends LinearLayout {
    private ExpandableListView listView;
    /**
     * Built in initView, so the setters that delegate to it work any time after construction.
     */
    private ConditionGridAdapter adapter;
    private OnClickListener confirmListener;
    private OnClickListener resetListener;
    private TextView confirmButton;
    private TextView resetButton;

    public MoreSingleChoiceConditionView(Context context) {
        super(context);
        initView(context);
        bindListeners();
    }

    private void bindListeners() {
        // Returning false leaves the click unhandled, so the list's default child-click handling
        // still runs after the click is tracked.
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent,
                                        View v,
                                        int groupPosition,
                                        int childPosition,
                                        long id) {
                AnalyticsAgent.trackChildClick(parent,v,groupPosition,childPosition);
                return false;
            }
        });

        // Returning true consumes the group click, so tapping a group header does not expand or
        // collapse it.
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                AnalyticsAgent.trackGroupClick(parent,v,groupPosition);
                return true;//拦截分组点击
            }
        });

        resetButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                // The selection is cleared before the caller's listener runs, so that listener is
                // called after the reset has happened.
                adapter.clearSelection(); // 清空选择
                if (resetListener != null) {
                    resetListener.onClick(v);
                }
            }
        });

        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int arg0) {

            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    private void initView(Context context) {
        // Inflates into this view itself with attach set to true, so the children found below
        // belong to this LinearLayout.
        LayoutInflater.from(context).inflate(2131494082, this, true);
        listView = findViewById(R.id.expandableListView_house_more);
        resetButton = findViewById(R.id.more_condition_reset);
        confirmButton = findViewById(R.id.more_condition_confirm);

        adapter = new ConditionGridAdapter(context, null);
        listView.setAdapter(adapter);

    }

    /**
     * 更多确定监听器
     */
    public void setOnConditionConfirmListener(OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * This setter and the next pass the listener through to the adapter; this view keeps no copy.
     */
    public void setOnConditionDisplayNameChangedListener(ConditionMoreView.ConditionDisplayNameListener listener) {
        adapter.setMoreListener(listener);
    }

    public void setOnConditionMoreChangedListener(ConditionChangeListener listener) {
        adapter.setSingleChoiceListener(listener);
    }

    /**
     * 重置监听器
     */
    public void setOnConditionResetListener(OnClickListener listener) {
        this.resetListener = listener;
    }

    /**
     * Does the same set-up as the one-argument constructor; this is the constructor used when the
     * view is inflated from XML.
     */
    public MoreSingleChoiceConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        bindListeners();
    }


    /**
     * 更多切换监听器
     *
     */
    public interface ConditionChangeListener {
        /** 条件发生变化 */
        void onConditionsChanged(List<ConditionData> data);
    }
}
