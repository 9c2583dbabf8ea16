/*
 * A small message dialog built by Builder. create picks an icon by iconType, adds an optional
 * message of up to two lines beneath it, and returns the dialog without showing it. A touch
 * outside the dialog never closes it, and onCreate widens its window to the full width of the
 * screen.
 */
package com.ralsanex.platform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;

import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.DensityUtils;

public class IconMessageDialog extends Dialog {
    public IconMessageDialog(Context context) {
        // Uses the action-sheet theme by default. The two-argument constructor does the rest of
        // the setup.
        this(context, R.style.AppActionSheetDialog);
    }

    private void applyFullWidth() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // Only the width is changed; the height stays as the theme sets it.
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyFullWidth();
    }

    public IconMessageDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Outside touches never close the dialog. Whether the back key can close it depends on the
        // cancelable flag passed to create.
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        private Context context;
        /**
         * 0 means no icon, 1 a 24 dp animated progress image, 2 a success image, and 3 an image
         * view with no image set.
         */
        private int iconType = 0;
        private CharSequence message;

        public Builder(Context context) {
            this.context = context;
        }

        public IconMessageDialog create(boolean isCancelable) {
            IconMessageDialog dialog = new IconMessageDialog(context);
            dialog.setCancelable(isCancelable);
            // The content view must be set before findViewById, or the container lookup finds
            // nothing.
            dialog.setContentView(R.layout.lib_dialog_icon_message);

            ViewGroup containerLayout = (ViewGroup) dialog.findViewById(R.id.container_linearLayout);
            if (iconType == 1) {
                ImageView progressImageView = new ImageView(context);
                // The view is added before its size is set, because getLayoutParams returns params
                // only once addView has assigned them.
                containerLayout.addView(progressImageView);
                progressImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                progressImageView.getLayoutParams().width = DensityUtils.dp2px(context, 24.0F);
                progressImageView.getLayoutParams().height = DensityUtils.dp2px(context, 24.0F);
                ImageLoader.getInstance().loadGifResource(context, R.drawable.daily_progress, progressImageView);
            } else if (iconType == 2 || iconType == 3) {
                ImageView successOrFailImageView = new ImageView(context);
                containerLayout.addView(successOrFailImageView);
                if (iconType == 2) {
                    successOrFailImageView.setImageResource(R.drawable.sports_record_succsd);
                }
            }

            // A null or empty message adds no text view, so the dialog can show an icon alone.
            if (message != null && message.length() > 0) {
                TextView messageTextView = new TextView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // The 12 dp gap above the text is added only when an icon sits above it.
                if (iconType != 0) {
                    layoutParams.topMargin = DensityUtils.dp2px(context, 12.0F);
                }
                messageTextView.setLayoutParams(layoutParams);
                messageTextView.setEllipsize(TextUtils.TruncateAt.END);
                messageTextView.setGravity(Gravity.CENTER);
                messageTextView.setMaxLines(2);
                messageTextView.setTextColor(ContextCompat.getColor(context, R.color.color_ff323232));
                messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                messageTextView.setText(message);
                containerLayout.addView(messageTextView);
            }

            return dialog;
        }

        public Builder setIconType(int type) {
            iconType = type;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }
    }
}
