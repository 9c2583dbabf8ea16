/*
 * Top title bar that inflates one bar layout into itself and starts hidden. Callers configure it
 * through chained setters, each of which looks up a child by id and changes its text, listener or
 * visibility. setTitleText and showing the left or back button also make the whole bar visible,
 * while the other setters leave the bar's visibility unchanged. The centre area shows either an
 * image or text, and the menu setters hide the centre text in favour of a menu label on the right.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import cn.com.dradafen.R;

public class TitleLayout extends LinearLayout {

    public TitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleLayout(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View titleView = LayoutInflater.from(context).inflate(R.layout.layout_toptitle, null);
        addView(titleView);
        // The bar stays GONE until a title is set or the left button is shown.
        setBarVisible(false);
    }

    public TitleLayout setLeftClickListener(OnClickListener listener) {
        findViewById(R.id.common_top_button_in_left).setOnClickListener(listener);
        return this;
    }

    public TitleLayout setRightClickListener(OnClickListener listener) {
        findViewById(R.id.common_top_button_in_right).setOnClickListener(listener);
        return this;
    }

    public TitleLayout setCenterImage(int resId) {
        // Showing the centre image also shows the right button and hides the centre text;
        // setCenterText does the reverse swap, so only the content from the latest call is
        // visible.
        findViewById(R.id.common_top_button_in_right).setVisibility(View.VISIBLE);
        ImageView image = (ImageView) findViewById(R.id.icon_minedetail_userbigicon);
        image.setImageResource(resId);
        image.setVisibility(View.VISIBLE);
        findViewById(R.id.center_text).setVisibility(View.GONE);
        return this;
    }

    public TitleLayout setCenterText(String title) {
        findViewById(R.id.common_top_button_in_right).setVisibility(View.VISIBLE);
        TextView textView = (TextView) findViewById(R.id.center_text);
        textView.setText(title);
        textView.setVisibility(View.VISIBLE);
        findViewById(R.id.icon_minedetail_userbigicon).setVisibility(View.GONE);
        return this;
    }

    public TitleLayout setCenterTextColor(@ColorInt int color) {
        TextView textView = (TextView) findViewById(R.id.center_text);
        textView.setTextColor(color);
        return this;
    }

    public TitleLayout setSubtitle(String subtitle) {
        TextView subtitleText = (TextView) findViewById(R.id.common_top_title_in_center);
        // Null or empty text hides the subtitle view instead of showing it blank.
        if (TextUtils.isEmpty(subtitle)) {
            subtitleText.setVisibility(View.GONE);
        } else {
            subtitleText.setText(subtitle);
            subtitleText.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public TitleLayout setLeftVisible(boolean visible) {
        findViewById(R.id.common_top_button_in_left).setVisibility(visible ? View.VISIBLE : View.GONE);
        // the back mark is part of the bar, so showing it shows the bar
        return visible ? setBarVisible(true) : this;
    }

    public TitleLayout setRightVisible(boolean visible) {
        // Unlike setLeftVisible, this never changes the bar's own visibility.
        findViewById(R.id.common_top_button_in_right).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public View getRightView() {
        return findViewById(R.id.common_top_button_in_right);
    }

    public TitleLayout setBarVisible(boolean visiable) {
        if (visiable) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * 设置底部线的显示
     *
     * @param visible true显示
     *                fale隐藏
     */
    public TitleLayout setDividerVisible(boolean visible) {
        View view = findViewById(R.id.divider);
        if (visible) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public void setTitleListener(OnClickListener listener) {
        // This is the same view id that setSubtitle fills, so the listener fires on taps on the
        // subtitle.
        findViewById(R.id.common_top_title_in_center).setOnClickListener(listener);
    }

    public TitleLayout setBackVisible(boolean visible) {
        // Alias of setLeftVisible, so showing the back button also shows the bar.
        return setLeftVisible(visible);
    }

    public TitleLayout setBackClickListener(OnClickListener listener) {
        return setLeftClickListener(listener);
    }

    public TitleLayout setTitleText(String title) {
        TextView titleText = (TextView) findViewById(R.id.title_name_tv);
        titleText.setText(title);
        // Setting a title reveals the bar that initView hid.
        return setBarVisible(true);
    }

    public TitleLayout setMenuText(String text) {
        TextView menuText = showMenu();
        menuText.setText(text);
        return this;
    }

    public TitleLayout setMenuIcon(int resId) {
        TextView menuText = showMenu();
        // The icon goes to the left of the menu text; 0 for the other three sides means no
        // drawable there.
        menuText.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        return this;
    }

    /**
     * Shared by setMenuText and setMenuIcon: it shows the right button, hides the centre text and
     * shows the menu label. If the hosting context implements OnClickListener, that context
     * becomes the menu's click handler; otherwise any earlier listener is left as is.
     */
    private TextView showMenu() {
        findViewById(R.id.common_top_button_in_right).setVisibility(View.VISIBLE);
        findViewById(R.id.center_text).setVisibility(View.GONE);
        TextView menuText = (TextView) findViewById(R.id.title_menu_tv);
        menuText.setVisibility(View.VISIBLE);
        if (getContext() instanceof OnClickListener) {
            menuText.setOnClickListener((OnClickListener) getContext());
        }
        return menuText;
    }
}
