/*
 * Shows a full-screen popup with take-photo, pick-photo and cancel entries at the bottom of the
 * window. showSelectPictureView inflates a fresh content view into the single PopupWindow built in
 * the constructor. It wires each entry to dismiss the popup and then forward the click to the
 * caller's listener, so the caller tells the actions apart by the clicked view. Touches above the
 * menu panel also dismiss it.
 */
package com.ralsanex.platform.mine;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsanex.platform.R;

/**
 * 选择图片工具类
 */
public class SelectPictureUtil {

    private PopupWindow popupWindow;
    private View mDoctorView;
    private View mMenuView;
    private TextView btn_pick_photo, btn_take_photo, btn_cancel;
    private LinearLayout llMain;
    private Context context;
    private android.widget.LinearLayout.LayoutParams lp;
    private android.view.ViewGroup.MarginLayoutParams mp;
    public static EditText edtContent;
    private Button btnSearch;
    private TextView btn_content, btn_search;

    public SelectPictureUtil(Context context) {
        this.context = context;
        // One PopupWindow is created here and reused by every showSelectPictureView call.
        popupWindow = new PopupWindow(context);
    }

    /**
     * 显示选择图片的PopupWindow
     * 
     * @param anchor
     *            弹出框依附的View
     * @param itemsOnClick
     *            拍照、相册、取消按钮监听
     */
    public void showSelectPictureView(View anchor,
            final View.OnClickListener itemsOnClick) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates new content, replacing any earlier view and its listeners.
        mMenuView = inflater.inflate(R.layout.view_select_picture, null);
        popupWindow.setContentView(mMenuView);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        btn_take_photo = (TextView) mMenuView
                .findViewById(R.id.view_select_picture_tv_take);
        btn_pick_photo = (TextView) mMenuView
                .findViewById(R.id.view_select_picture_tv_pick);
        btn_cancel = (TextView) mMenuView
                .findViewById(R.id.view_select_picture_tv_cancel);
        llMain = (LinearLayout) mMenuView
                .findViewById(R.id.view_select_picture_ll_main);
        // Dismissing before forwarding means the popup is already closing when the caller's
        // handler runs.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                popupWindow.dismiss();
                itemsOnClick.onClick(v);
            }
        });
        btn_pick_photo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        itemsOnClick.onClick(v);
                    }
                });
        btn_take_photo.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        itemsOnClick.onClick(v);
                    }
                });
        // The popup covers the whole window, so this translucent dark drawable becomes the dimmed
        // backdrop behind the panel.
        ColorDrawable dw = new ColorDrawable(0x90000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        // Moves the panel from one of its own heights below its place up to rest, so it slides in
        // from the bottom over 500 ms.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);
        llMain.setAnimation(animation);
        // 设置SelectPicPopupWindow弹出窗体可点击
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        // mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Compares the touch y with the top of the menu panel, so a finger lifted anywhere
                // above the panel dismisses the popup. Returning true consumes every touch on the
                // content root.
                int height = mMenuView.findViewById(
                        R.id.view_select_picture_ll_main).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });
    }

}
