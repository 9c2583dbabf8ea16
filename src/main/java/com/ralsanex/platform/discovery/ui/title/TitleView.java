/*
 * A title bar that inflates view_title into itself and routes taps on its two images. A tap on the
 * back image goes to a replaceable click listener. A tap on the right image opens a popup list
 * built from the current menu beans, and only when that list is not empty. Item taps in the popup
 * go to a MenuItemClickHandler built with this view.
 */
package com.ralsanex.platform.discovery.ui.title;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.message.title.RightMenuBean;
import com.ralsanex.socket.ui.title.RightMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public class TitleView extends RelativeLayout implements View.OnClickListener {

    private TextView titleText;
    private ImageView backImage;
    private ImageView rightImage;
    /**
     * Replaced by a new PopupWindow every time the menu opens.
     */
    PopupWindow popupWindow;

    /**
     * Until setListener is called, back taps go to a BackClickListener bound to this view.
     */
    private View.OnClickListener clickListener = new BackClickListener(this);
    MenuItemClickListener menuItemClickListener = new DefaultMenuItemListener(this);


    private Context context;

    private List<RightMenuBean> menuBeans = new ArrayList<>();

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // The layout is inflated without a parent and then added with explicit params, so it fills
        // the width and wraps its height.
        View view = View.inflate(context, R.layout.view_title, null);
        titleText = view.findViewById(R.id.tv_titile_name);
        backImage = view.findViewById(R.id.back);
        rightImage = view.findViewById(R.id.right);
        backImage.setOnClickListener(this);
        rightImage.setOnClickListener(this);
        this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The popup is anchored to this whole title bar, not to the right image. It is shifted left so
     * its right edge lines up with the anchor's right edge: with a 480px popup under a 1080px bar,
     * the x offset is -(480 - 1080) = 600.
     */
    private void showMenuPopup(View anchor) {
        // 160dp converted to pixels, for example 480px at a density of 3.0.
        int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 160, getResources().getDisplayMetrics());
        View view = LayoutInflater.from(context).inflate(R.layout.popup_title_menu, null);
        ListView listView = view.findViewById(R.id.popup_listview);
        listView.setAdapter(new RightMenuAdapter(context, menuBeans));
        listView.setOnItemClickListener(new MenuItemClickHandler(this));
        popupWindow = new PopupWindow(popupWidth, LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(view);
        popupWindow.setTouchable(true);
        // Outside-touchable plus focusable with a background drawable lets a touch outside the
        // popup or the back key close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //弹窗右边缘与锚点右边缘对齐
        popupWindow.showAsDropDown(anchor, -(popupWidth - anchor.getWidth()), 0);
    }


    @Override
    public void onClick(View view) {
        // If no menu beans are set, tapping the right image does nothing.
        if (view.getId() == R.id.right) {
            if (menuBeans.size() > 0) {
                showMenuPopup(this);
            }
        } else if (view.getId() == R.id.back) {
            clickListener.onClick(view);
        }
    }


    /**
     * Replaces the default back behaviour; passing null makes the next back tap throw a
     * NullPointerException.
     */
    public void setListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setTitle(String title) {
        titleText.setText(title);
    }


    public void setRightResource(int res) {
        rightImage.setImageResource(res);
    }


    /**
     * Keeps the caller's list itself, so later changes to it show up the next time the menu opens;
     * a null list makes a right-image tap throw.
     */
    public void setMenuBeans(List<RightMenuBean> beans) {
        this.menuBeans = beans;
    }


    public void setOnMenuItemClickListener(MenuItemClickListener listener) {
        menuItemClickListener = listener;
    }


}
