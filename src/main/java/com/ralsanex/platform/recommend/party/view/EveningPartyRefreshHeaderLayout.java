/*
 * A pull-to-refresh header for the pull-to-refresh library's LoadingLayoutBase. It inflates a
 * layout that holds an icon and a text line inside an inner frame, and it changes the text among
 * three labels as the library reports the pull state. While a refresh runs, the icon spins without
 * end, and reset() stops it again. The labels start with built-in defaults, and the setters can
 * replace them.
 */
package com.ralsanex.platform.recommend.party.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.handmark.pulltorefresh.library.LoadingLayoutBase;

public class EveningPartyRefreshHeaderLayout extends LoadingLayoutBase {

    private final FrameLayout innerLayout;
    private final ImageView iconView;
    private final TextView infoText;

    private RotateAnimation rotateAnimation;

    private CharSequence pullLabel;
    private CharSequence refreshingLabel;
    private CharSequence releaseLabel;

    public EveningPartyRefreshHeaderLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.eveningparty_refresh_header_loadinglayout, this);
        innerLayout = (FrameLayout) findViewById(R.id.fl_inner);
        infoText = (TextView) innerLayout.findViewById(R.id.tv_eveningparty_refresh_header_info);
        iconView = (ImageView) innerLayout.findViewById(R.id.iv_eveningparty_refresh_header_icon);
        ((FrameLayout.LayoutParams) innerLayout.getLayoutParams()).gravity = Gravity.BOTTOM;
        // These are the default texts for the pull, refreshing and release states, and the
        // matching setters can replace them.
        pullLabel = "下拉可以刷新";
        refreshingLabel = "加载中，请稍等……";
        releaseLabel = "松开即可刷新";
        // At this point rotateAnimation is still null, so reset() only sets the icon image and
        // does not call clearAnimation.
        reset();
    }

    @Override
    public void pullToRefresh() {
        infoText.setText(pullLabel);
    }

    @Override
    public void onPull(float scaleOfLayout) {
        // The pull fraction is ignored. The method only makes sure the icon and text are visible,
        // and the checks skip setVisibility when the view is already shown.
        if (iconView.getVisibility() != View.VISIBLE) {
            iconView.setVisibility(View.VISIBLE);
        }
        if (infoText.getVisibility() != View.VISIBLE) {
            infoText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void releaseToRefresh() {
        infoText.setText(releaseLabel);
    }

    @Override
    public void refreshing() {
        infoText.setText(refreshingLabel);
        // The rotation is built once on the first refresh and then reused. It turns 0 to 360
        // degrees about the icon's centre in 500 ms, repeats forever, and the linear interpolator
        // keeps the speed steady.
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
            iconView.setImageResource(R.mipmap.eveningparty_header_refresh_icon);
            final LinearInterpolator lir = new LinearInterpolator();
            rotateAnimation.setInterpolator(lir);
            rotateAnimation.setDuration(500);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            iconView.setAnimation(rotateAnimation);
        }
        // This call sits outside the null check, so every refreshing() call starts the spin again,
        // including later refreshes that reuse the cached animation.
        iconView.startAnimation(rotateAnimation);
    }

    @Override
    public void reset() {
        // Once the animation exists, clearAnimation stops the spin. The icon image is then set
        // again whether or not it was spinning.
        if (rotateAnimation != null) {
            iconView.clearAnimation();
        }
        iconView.setImageResource(R.mipmap.eveningparty_header_refresh_icon);
    }

    @Override
    public int getContentSize() {
        // The result is the inner frame's height, which is 0 until the view has been laid out.
        return innerLayout.getHeight();
    }

    @Override
    public void setPullLabel(CharSequence label) {
        // The setters only store the text. A new label appears the next time the matching state
        // method runs.
        pullLabel = label;
    }

    @Override
    public void setRefreshingLabel(CharSequence label) {
        refreshingLabel = label;
    }

    @Override
    public void setReleaseLabel(CharSequence label) {
        releaseLabel = label;
    }
}
