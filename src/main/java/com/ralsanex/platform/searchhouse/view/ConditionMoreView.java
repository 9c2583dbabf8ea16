/*
 * Panel that lets the user pick extra search conditions from an expandable list and then reset or
 * confirm them. It inflates its own layout and creates an empty ConditionExpandableAdapter, and
 * both constructors then attach handlers that report to AnalyticsAgent before acting. Condition
 * data and the current selection reach the adapter through setConditions. The confirm and reset
 * buttons update the adapter first and then call the caller's optional listeners. The display-name
 * and data-change listeners are stored on the adapter, not in this view.
 */
package com.ralsanex.platform.searchhouse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.adapter.ConditionExpandableAdapter;
import com.ralsanex.platform.searchhouse.bean.ConditionData;

import java.util.List;

/**
 * 条件更多View
 */

public class ConditionMoreView extends LinearLayout {

    /**
     * Optional callbacks that run after the confirm or reset button has updated the adapter; when
     * null, nothing is called.
     */
    private View.OnClickListener confirmListener;
    private View.OnClickListener resetListener;
    private ExpandableListView expandableListView;
    private TextView resetButton;
    private TextView confirmButton;
    private ConditionExpandableAdapter adapter;

    public ConditionMoreView(Context context) {
        super(context);
        initViews(context);
        // Runs after initViews because it attaches handlers to the list and buttons found there;
        // in the other order those fields would still be null.
        bindListeners();
    }

    public ConditionMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    private void bindListeners() {
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                AnalyticsAgent.trackChildClick(parent, v, groupPosition, childPosition);
                // Returning false leaves the child click unconsumed, so the list's default
                // handling still runs.
                return false;
            }
        });
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                        long id) {
                AnalyticsAgent.trackGroupClick(parent, v, groupPosition);
                // Returning true consumes group taps, so tapping a header does not expand or
                // collapse it on its own.
                return true;
            }
        });
        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });
        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {

            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // The selection is cleared in the adapter before the caller's reset listener runs.
                adapter.clearSelection();
                if (resetListener != null) {
                    resetListener.onClick(v);
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                // The adapter commits the selection before the confirm listener is told.
                adapter.refreshSelection(true);
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    private void initViews(Context context) {
        // Inflated with attachToRoot true, so the layout's views become children of this
        // LinearLayout and the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.condition_more_view, this, true);
        expandableListView = (ExpandableListView) findViewById(R.id.condition_listview);
        resetButton = ((TextView) findViewById(R.id.condition_reset_btn));
        confirmButton = ((TextView) findViewById(R.id.condition_confirm_btn));
        // The adapter starts without data; setConditions supplies it later.
        adapter = new ConditionExpandableAdapter(context, null);
        expandableListView.setAdapter(adapter);
    }

    public void setConditions(List<ConditionData> data, List<ConditionData> selection) {
        // Passes the list view along with the data and selection, then scrolls to the first row.
        adapter.bindData(data, expandableListView, selection);
        expandableListView.setSelection(0);
    }

    /**
     * Unlike the reset button, this clears the selection without calling the reset listener and
     * also scrolls back to the first row.
     */
    public void reset() {
        adapter.clearSelection();
        expandableListView.setSelection(0);
    }

    public void setOnConditionConfirmListener(
            View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setOnConditionDisplayNameChangedListener(
            ConditionDisplayNameListener listener) {
        // Handed to the adapter, which decides when to call it.
        adapter.setSummaryListener(listener);
    }

    public void setOnConditionMoreChangedListener(
            ConditionMoreChangedListener listener) {
        adapter.setDataListener(listener);
    }

    public void setOnConditionResetListener(View.OnClickListener resetListener) {
        this.resetListener = resetListener;
    }

    /**
     * Receives a list of ConditionData from the adapter it is registered with through
     * setOnConditionMoreChangedListener.
     */
    public interface ConditionMoreChangedListener {
        void onMoreChanged(List<ConditionData> conditions);
    }

    /**
     * Receives a text summary from the adapter it is registered with through
     * setOnConditionDisplayNameChangedListener.
     */
    public interface ConditionDisplayNameListener {
        void onDisplayNameChanged(String contentDesc);
    }
}
