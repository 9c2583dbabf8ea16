/*
 * Shows a full-width popup with two linked text wheels and reports the chosen pair of positions.
 * setData stores both lists and their starting positions, then bindWheels finds the wheels, gives
 * each a TextWheelAdapter and registers this object for change, scroll and button events. Until
 * setData runs, the wheel fields are null. While the wheels turn, onChanged keeps primaryIndex and
 * secondaryIndex current. When a scroll settles, onScrollingFinished moves the other wheel so the
 * primary position ends before the secondary one, and onClick hands both positions to the
 * PickListener and dismisses.
 */
package com.ralsanex.platform.mine.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.common.view.WheelView;
import com.ralsanex.common.view.listener.OnWheelChangedListener;
import com.ralsanex.common.view.listener.OnWheelScrollListener;
import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.util.ViewUtil;

import java.util.ArrayList;

public class LinkagePickerPopup extends PopupWindow implements OnWheelChangedListener, View.OnClickListener, OnWheelScrollListener{
    private WheelView primaryWheel;
    private WheelView secondaryWheel;

    private Context context = null;
    View contentView;
    int primaryIndex;
    int secondaryIndex;
    ArrayList<String> primaryItems = null;
    ArrayList<String> secondaryItems = null;
    TextWheelAdapter primaryAdapter;
    TextWheelAdapter secondaryAdapter;
    PickListener listener;

    public LinkagePickerPopup(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Any wheel that is not primaryWheel updates secondaryIndex.
        if (wheel.equals(primaryWheel)) { // 第一个滚轮选项变化
            primaryIndex = newValue;
        } else { // 第二个滚轮选项变化
            secondaryIndex = newValue;
        }
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        // Positions are compared across the two lists by index alone, and the rule kept after each
        // settled scroll is primaryIndex < secondaryIndex.
        if (wheel.equals(primaryWheel)) {
            // The last primary item leaves no later secondary slot, so primary steps back one and
            // secondary goes to its last item; with five primary items, stopping at 4 gives
            // primary 3.
            if (primaryIndex == primaryItems.size() - 1) {
                primaryWheel.setCurrentItem(primaryItems.size() - 2);
                secondaryWheel.setCurrentItem(secondaryItems.size() - 1);
                return;
            }
            // Otherwise a primary at or past the secondary drags the secondary to the next
            // position: primary 2 over secondary 1 moves secondary to 3.
            if (primaryIndex >= secondaryIndex) {
                secondaryWheel.setCurrentItem(primaryIndex + 1);
            }
        } else if (wheel.equals(secondaryWheel)) {
            // Secondary at 0 leaves no earlier primary slot, so the pair is reset to 0 and 1.
            if (secondaryIndex == 0) {
                primaryWheel.setCurrentItem(0);
                secondaryWheel.setCurrentItem(1);
                return;
            }

            // A secondary at or before the primary pulls the primary to one less: secondary 2
            // under primary 3 moves primary to 1.
            if (primaryIndex >= secondaryIndex) {
                primaryWheel.setCurrentItem(
                        secondaryIndex - 1 >= 0 ? secondaryIndex - 1 : 0);
            }
        }
    }

    void initView(Context context) {
        // Only the window is set up here; the wheels are bound later in bindWheels, once data
        // exists.
        contentView = View.inflate(context, 2131493054, null);
        this.setContentView(contentView);
        // With clipping off, the window may extend past the screen bounds.
        setClippingEnabled(false);
        this.setFocusable(true);
        this.setOutsideTouchable(false);
        // The colour has zero alpha, so the window background is invisible and only the inflated
        // layout shows.
        this.setBackgroundDrawable(
                new ColorDrawable(Color.parseColor("#00FFFFFF")));
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    void bindWheels() {
        primaryWheel = contentView.findViewById(R.id.picker_1);
        primaryWheel.addChangingListener(this);
        // -1 makes TextWheelAdapter use its default text size.
        primaryAdapter = new TextWheelAdapter(context, primaryItems, -1);
        primaryWheel.setViewAdapter(primaryAdapter);
        // The starting position is applied after the adapter is set, so the index refers to the
        // new items.
        primaryWheel.setCurrentItem(primaryIndex);
        secondaryWheel = contentView.findViewById(R.id.picker_2);
        secondaryWheel.addChangingListener(this);
        secondaryAdapter = new TextWheelAdapter(context, secondaryItems, -1);
        secondaryWheel.setViewAdapter(secondaryAdapter);
        secondaryWheel.setCurrentItem(secondaryIndex);

        // These scroll listeners drive the linkage rules in onScrollingFinished.
        primaryWheel.addScrollingListener(this);
        secondaryWheel.addScrollingListener(this);

        contentView.findViewById(R.id.btn_right).setOnClickListener(this);
        contentView.findViewById(R.id.btn_left).setOnClickListener(this);
    }

    public void setListener(PickListener listener) {
        this.listener = listener;
    }

    public void setData(ArrayList<String> primaryItems,int primaryIndex,
                        ArrayList<String> secondaryItems,int secondaryIndex){
        this.primaryItems = primaryItems;
        this.primaryIndex = primaryIndex;
        this.secondaryItems = secondaryItems;
        this.secondaryIndex = secondaryIndex;
        bindWheels();
    }

    /**
     * The contentView parameter is the anchor view and shadows the popup's own contentView field.
     */
    public void showAtBottom(Activity activity,View contentView){
        int[] location = new int[2];
        contentView.getLocationOnScreen(location);//获取控件在屏幕的位置
        int statusBarHeight= ViewUtil.getStatusBarHeight(activity);//获取通知栏高度
        // An anchor at y = 0 with the status bar showing gets the status-bar height as its y
        // offset; every other case docks at offset 0.
        if (ViewUtil.isStatusBarVisible(activity)) {
            // 通知栏是显示的
            if (location[1] == 0) {
                // 控件位于屏幕顶部时, 偏移通知栏高度
                showAtLocation(contentView, Gravity.BOTTOM, 0, location[1] + statusBarHeight );
            } else {
                //正常, 含有通知栏
                showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
            }
        } else {
            // 通知栏不显示, 直接贴底显示
            showAtLocation(contentView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        // Both buttons dismiss even with no listener; clicks on any other view are ignored.
        switch (v.getId()){
            case R.id.btn_right://确认
                if(listener!=null){
                    // Reports the positions last recorded by onChanged.
                    listener.onConfirm(primaryIndex,secondaryIndex);
                }
                dismiss();
                break;
            case R.id.btn_left://取消
                if(listener!=null){
                    listener.onCancel();
                }
                dismiss();
                break;
        }
    }

    /**
     * index1 and index2 receive primaryIndex and secondaryIndex, in that order.
     */
    public interface PickListener{
        /**
         * 确认回调
         */
        void onConfirm(int index1, int index2);
        void onCancel();
    }
}
