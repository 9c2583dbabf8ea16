/*
 * Chat title bar built from an inflated layout with a title, an online-status label, a back button
 * and a right button. Both buttons route to onClick, which logs the click. It then either forwards
 * the click to the listener given to setListener or, when setMenuBeans supplied items, opens a
 * popup list of them right-aligned below this bar. Tapping a popup entry passes its MenuItemType
 * to the listener set with setOnMenuItemClickListener and dismisses the popup. Both listeners
 * start with defaults, so taps made before either setter is called still reach a listener.
 */
package com.ralsanex.platform.message.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import cn.com.dradafen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天标题栏.
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {

    private TextView titleText;
    private ImageView backButton;
    private ImageView rightButton;
    private Context context;
    /**
     * Default used until setListener is called. It only logs the click, so until then the back
     * button and a menu-less right button do nothing else.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AnalyticsAgent.trackClick(v);
        }
    };
    private PopupWindow popupWindow;
    private TextView onlineStatus;

    /**
     * An empty list makes the right button act as a plain button. setMenuBeans swaps the
     * reference, and the adapter is rebuilt from this field each time the popup opens, so the
     * popup reflects the list as it stands at that moment.
     */
    private List<MenuItem2> menuItems = new ArrayList<>();
    private MenuItemClickListener menuItemListener = new MenuItemClickListener() {
        @Override
        public void onMenuItemClick(MenuItemType item) {
        }
    };

    public interface MenuItemClickListener {
        void onMenuItemClick(MenuItemType item);
    }

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated without a parent and then added with an explicit full-width
        // height taken from title_chat_bar_height, because inflating with a null root drops the
        // layout's own root params.
        View view = View.inflate(context, R.layout.view_title, null);
        titleText = view.findViewById(R.id.tv_titile_name);
        onlineStatus = view.findViewById(R.id.tv_online_status);
        backButton = view.findViewById(R.id.back);
        rightButton = view.findViewById(R.id.right);
        backButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                context.getResources().getDimensionPixelOffset(R.dimen.title_chat_bar_height));
        addView(view, layoutParams);
    }

    /**
     * 展示菜单PopupWindow.
     * 
     * @param anchorView anchor
     */
    private void showMenuPopup(View anchorView) {
        // The popup is 160dp wide; at a display density of 2.0 this gives 320 px. The same value
        // is reused below to right-align the popup.
        int offsetX = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160,
                getResources().getDisplayMetrics());
        final View rootView = LayoutInflater.from(context).inflate(R.layout.view_menu_list_pupop, null);
        ListView list = rootView.findViewById(R.id.menu_list);
        list.setAdapter(new MenuAdapter(context, menuItems));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                MenuItem2 item = (MenuItem2) parent.getItemAtPosition(position);
                menuItemListener.onMenuItemClick(item.getType());
                popupWindow.dismiss();
            }
        });
        // A new PopupWindow is created on every open and replaces this field, so the item listener
        // above always dismisses the window that is currently shown.
        popupWindow = new PopupWindow(offsetX, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(rootView);
        popupWindow.setTouchable(true);
        // Outside-touchable plus focusable lets a tap outside the popup, or the back key, dismiss
        // it. A background drawable is set because some platform versions only dismiss on outside
        // touches when the popup has a background.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int offsetY = 0;
        // The x offset shifts the popup left by its width minus the anchor's width so that their
        // right edges line up. For example, a 320 px popup under a 1080 px bar gets x = -(320 -
        // 1080) = 760 and spans 760 to 1080.
        popupWindow.showAsDropDown(anchorView, -(offsetX - anchorView.getWidth()), offsetY);
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackClick(v);
        if (v.getId() == R.id.right) {
            // When menu items are present, the right button opens the popup instead of notifying
            // clickListener.
            if (menuItems.size() > 0) {
                showMenuPopup(this);
            } else {

                clickListener.onClick(v);
            }
        } else if (v.getId() == R.id.back) {
            clickListener.onClick(v);
        }
    }

    public void setListener(OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public void setMenuBeans(List<MenuItem2> items) {
        menuItems = items;
    }

    /**
     * 设置在线状态.
     * 
     * @param enable true 在线，false 不在线
     */
    public void setOnLineStatus(boolean enable) {
        // Every call makes the label visible. Online versus offline is carried only by the view's
        // enabled state, not by its text.
        onlineStatus.setVisibility(VISIBLE);
        onlineStatus.setEnabled(enable);
    }

    public void setOnMenuItemClickListener(MenuItemClickListener listener) {
        menuItemListener = listener;
    }

    public void setRightResource(int resId) {
        rightButton.setImageResource(resId);
    }

    /**
     * Sets the title text.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

}
