/*
 * A filter panel that inflates a layout holding an expandable list of conditions, plus close,
 * reset and confirm controls. The list content and the selection state live in a
 * MoreConditionAdapter; setConditions loads data into it, and the change and display-name
 * callbacks are handed straight to it. Reset clears the adapter first and then notifies the
 * caller. Confirm only forwards the click. Listeners stored here may be set at any time.
 */
package com.ralsanex.platform.wallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.ralsanex.platform.R;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView;
import com.ralsanex.platform.wallet.adapter.MoreConditionAdapter;

import java.util.List;

public class MoreSingleChoiceConditionView extends LinearLayout {
    private MoreConditionAdapter adapter;
    private LinearLayout closeLayout, resetLayout;
    private Button confirmButton;
    private ExpandableListView listView;
    private View.OnClickListener confirmListener;
    private View.OnClickListener resetListener;

    public MoreSingleChoiceConditionView(Context context) {
        super(context);
        // initViews must run before bindListeners, because binding dereferences the views it looks
        // up.
        initViews(context);
        bindListeners();
    }

    public MoreSingleChoiceConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        bindListeners();
    }

    private void bindListeners() {
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int parentIndex, int childIndex, long l) {
                // Returning false leaves the child click unconsumed, so the list's default
                // handling still runs.
                return false;
            }
        });

        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true consumes every group tap, so tapping a header never expands or
                // collapses it.
                return true;
            }
        });
        resetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter clears its state before the caller's reset listener runs, so that
                // listener sees the cleared state.
                adapter.reset();
                if (resetListener != null) {
                    resetListener.onClick(v);
                }
            }
        });
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {

            }
        });
        listView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int i) {

            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A confirm tap before a listener is registered does nothing.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                }
            }
        });
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_condition_more_view, this, true);
        listView = (ExpandableListView) findViewById(R.id.elv_condition);
        closeLayout = (LinearLayout) findViewById(R.id.ll_condition_close);
        resetLayout = (LinearLayout) findViewById(R.id.ll_condition_reset);
        confirmButton = (Button) findViewById(R.id.btn_ok);
        // The adapter starts with null data until setConditions supplies some.
        adapter = new MoreConditionAdapter(context, null);
        listView.setAdapter(adapter);
    }

    public void setConditionCloseListener(OnClickListener listener) {
        // Unlike confirm and reset, the close listener goes directly onto the layout and is not
        // wrapped, so a later call replaces it.
        closeLayout.setOnClickListener(listener);
    }

    public void setOnConditionConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setOnConditionDisplayNameChangedListener(ConditionMoreView.ConditionDisplayNameListener onDisplayNameChangedListener) {
        adapter.setOnDisplayNameChangedListener(onDisplayNameChangedListener);
    }

    public void setOnConditionMoreChangedListener(OnConditionMoreChangedListener onMoreChangedListener) {
        adapter.setOnConditionMoreChangedListener(onMoreChangedListener);
    }

    public void setOnConditionResetListener(View.OnClickListener listener) {
        this.resetListener = listener;
    }

    public void setConditions(List<ConditionData> conditions, List<ConditionData> selected) {
        // The list view itself is passed to the adapter together with the previously selected
        // conditions.
        adapter.setData(conditions, listView, selected);
        // After each data load, the list scrolls back to the first row.
        listView.setSelection(0);
    }

    /**
     * 选中的条件发生变化时回调
     */
    public interface OnConditionMoreChangedListener {
        /**
         * Receives the current list of selected conditions.
         */
        void onMoreChanged(List<ConditionData> list);
    }
}
