/*
 * Builds a circular pop-out menu from a center floating button and one sub-button per option, laid
 * out on an arc. Options that carry an image resource become image buttons, and the rest become
 * white text on a gray background. When a sub-button is tapped, it reports the tap to the
 * analytics agent, runs its option's listener, then fires the center button's click listener. The
 * caller receives the built menu, and nothing is kept in static state.
 */
package cn.com.dradafen.base.utils;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.views.circularFloating.FloatingActionButton;
import cn.com.dradafen.base.views.circularFloating.FloatingActionMenu;
import cn.com.dradafen.base.views.circularFloating.SubActionButton;
import cn.com.dradafen.utils.Utils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class FloatingButtonUtils {
    /**
     * Sizes are given in dp and converted to pixels with the context. The arc radius grows by 30
     * dp per option, so three options give a 90 dp radius and an empty list gives zero with no
     * sub-buttons.
     */
    public static FloatingActionMenu buildButton(Context context, int centerImage, List<OptionItem> options) {
        int centerSize = Utils.dp2px(context, 68);
        int centerMargin = Utils.dp2px(context, 12);
        int innerSize = Utils.dp2px(context, 16);
        int innerMargin = Utils.dp2px(context, 35);
        int radius = Utils.dp2px(context, 30 * options.size());
        int size = Utils.dp2px(context, 56);
        int margin = Utils.dp2px(context, 16);
        ImageView rightCenterImage = new ImageView(context);
        rightCenterImage.setDrawingCacheEnabled(true);
        rightCenterImage.setImageResource(centerImage);
        // centerParams (68 dp square, 12 dp margins) is set on the image and is also passed as the
        // button's own layout params. The 16 dp params with 35 dp margins are the ones passed
        // together with the content view.
        FrameLayout.LayoutParams centerParams = new FrameLayout.LayoutParams(centerSize, centerSize);
        centerParams.setMargins(centerMargin, centerMargin, centerMargin, centerMargin);
        rightCenterImage.setLayoutParams(centerParams);
        FrameLayout.LayoutParams rightCenterParams = new FrameLayout.LayoutParams(innerSize, innerSize);
        rightCenterParams.setMargins(innerMargin, innerMargin, innerMargin, innerMargin);
        FloatingActionButton rightCenterButton = new FloatingActionButton.Builder(context)
                .setContentView(rightCenterImage, rightCenterParams)
                .setBackgroundDrawable(R.drawable.esf_button_action_selector)
                .setPosition(4)
                .setLayoutParams(centerParams)
                .build();
        // One builder serves every option, so any per-item setting has to be reassigned inside the
        // loop.
        SubActionButton.Builder rSubBuilder = new SubActionButton.Builder(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(margin, margin, margin, margin);
        rSubBuilder.setLayoutParams(layoutParams);

        rSubBuilder.setLayoutParams(new FrameLayout.LayoutParams(size, size));
        FloatingActionMenu.Builder rightMenuBuilder = new FloatingActionMenu.Builder(context);
        for (OptionItem item : options) {
            View contentView;
            // -1 is the value OptionItem keeps when it is built from a title, so such items get a
            // TextView showing the title in 12 sp white text; any other value is shown as an
            // image.
            if (item.imageResId != -1) {
                ImageView imageView = new ImageView(context);
                contentView = imageView;
                imageView.setImageResource(item.imageResId);
            } else {
                TextView textView = new TextView(context);
                contentView = textView;
                textView.setText(item.title);
                textView.setTextColor(0xffffffff);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                if (Build.VERSION.SDK_INT <= 16) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                }

            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Content is centered inside the sub-button at its natural size.
            params.gravity = Gravity.CENTER;
            contentView.setLayoutParams(params);
            // The background is assigned on every pass, null for image items and the gray selector
            // for text items, so each item sets its own choice on the shared builder.
            rSubBuilder.setBackgroundDrawable(item.imageResId != -1 ? null :
                    context.getResources().getDrawable(R.drawable.esf_button_action_gary_selector));
            View view0 = rSubBuilder
                    .setContentView(contentView, params)
                    .build();

            // The listener captures this loop's item, so each button runs its own option's
            // listener. A null listener is skipped, but the tap is still tracked and the center
            // click still fires.
            view0.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackClick(v);
                    if (item.onClickListener != null)
                        item.onClickListener.onClick(v);
                    rightCenterButton.callOnClick();
                }
            });
            rightMenuBuilder = rightMenuBuilder.addSubActionView(view0);
        }
        // The arc runs from 270 to 180 degrees, and the menu is tied to the center button built
        // above.
        return rightMenuBuilder
                .setRadius(radius)
                .setStartAngle(270)
                .setEndAngle(180)
                .attachTo(rightCenterButton)
                .build(context);
    }

    /**
     * The title constructor leaves imageResId at -1, so the item renders as text; the image
     * constructor leaves title null.
     */
    public static class OptionItem {
        public String title;
        public int imageResId = -1;
        public View.OnClickListener onClickListener;

        public OptionItem(String title, View.OnClickListener onClickListener) {
            this.title = title;
            this.onClickListener = onClickListener;
        }

        public OptionItem(int imageResId, View.OnClickListener onClickListener) {
            this.imageResId = imageResId;
            this.onClickListener = onClickListener;
        }
    }
}
