/*
 * Shows a popup with one wheel of strings and reports the chosen item through OnSelectedListener.
 * setData stores the initial value, list and index, then builds the content view, so it must be
 * called before showAtBottom. Calling setData again inflates a fresh view and adapter. Turning the
 * first wheel updates selectedIndex and selectedValue, the confirm button passes them to the
 * listener, and both buttons dismiss the popup.
 */
package com.ralsanex.platform.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralsanex.platform.R;

import java.util.ArrayList;

/**
 * 单选列表弹出框
 */
public class SingleSelectedView extends PopupWindow implements View.OnClickListener, OnWheelChangedListener {
    private Context context = null;
    String selectedValue;//选中值
    int selectedIndex;
    View contentView;
    ArrayList<String> items = null;
    ArrayWheelAdapter adapter;


    private WheelView levelOneWheel;
    private WheelView levelTwoWheel;
    OnSelectedListener onSelectedListener;//选中监听

    private boolean initialized = false;

    public SingleSelectedView(Context context) {
        super(context);
        this.context = context;
    }

    public SingleSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    void setupViews() {
        // contentView must already be inflated by initView, and the layout must contain level_1,
        // level_2, confim and cancel.
        levelOneWheel = (WheelView) contentView.findViewById(R.ViewIds.level_1);
        levelOneWheel.addOnWheelChangedListener(this);
        adapter = new ArrayWheelAdapter(context, items, -1);
        levelOneWheel.setViewAdapter(adapter);

        levelOneWheel.setCurrentItem(selectedIndex);

        levelTwoWheel = (WheelView) contentView.findViewById(R.ViewIds.level_2);

        // The inflated layout also holds a second wheel; it is hidden so only one list shows.
        levelTwoWheel.setVisibility(View.GONE);

        contentView.findViewById(R.ViewIds.confim).setOnClickListener(this);
        contentView.findViewById(R.ViewIds.cancel).setOnClickListener(this);
    }

    /**
     * 初始化界面
     */
    void initView(Context context) {
        contentView = android.view.View.inflate(context, R.layout.assessment_activity_two_level_dict, null);
        setContentView(contentView);
        setClippingEnabled(false);
        setFocusable(true);
        setOutsideTouchable(false);

        // An alpha of 00 makes the popup background fully transparent.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00FFFFFF")));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setupViews();
    }

    public void showAtBottom(View parent) {
        showAtLocation(parent, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    public void onWheelChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel.equals(levelOneWheel)) {
            selectedIndex = newValue;
            // newValue must be a valid index into items. Until the wheel moves, confirm reports
            // the value and index exactly as passed to setData.
            selectedValue = items.get(newValue);
            return;
        }
    }

    public void setData(String selectedValue, ArrayList<String> items, int selectedIndex) {
        this.selectedValue = selectedValue;
        this.items = items;
        this.selectedIndex = selectedIndex;
        initView(context);
    }

    public interface OnSelectedListener {
        void onConfirm(String selected, int selectedIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This case has no break, so after notifying the listener it falls through to cancel,
            // and confirming also dismisses the popup.
            case R.ViewIds.confim:
                if (onSelectedListener != null) {
                    onSelectedListener.onConfirm(selectedValue, selectedIndex);
                }
            case R.ViewIds.cancel:
                this.dismiss();
                break;
        }
    }


}
