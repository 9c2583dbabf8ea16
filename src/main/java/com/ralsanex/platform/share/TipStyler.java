/*
 * Shows a tip in a TextView styled by TipType. ERR uses deep grey text with the error_tip icon,
 * and CORRECT uses theme red with the tip_correct icon. The icon sits left of the text with a 10dp
 * gap.
 */
package com.ralsanex.platform.share;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

public class TipStyler {
    public static void showTip(Context context, TextView tv, String content, TipType type) {
        Drawable drawable1 = context.getResources().getDrawable(R.drawable.error_tip);
        if (tv == null)
            return;
        tv.setVisibility(View.VISIBLE);
        tv.setText("");
        int tempColor = R.color.deep_grey;

        // type must not be null, since switching on a null enum throws a NullPointerException; the
        // defaults set above already match ERR.
        switch (type) {
            case ERR:
                tempColor = R.color.deep_grey;
                drawable1 = context.getResources().getDrawable(R.drawable.error_tip);
                break;
            case CORRECT:
                tempColor = R.color.theme_red;
                drawable1 = context.getResources().getDrawable(R.drawable.tip_correct);
                break;
        }

        tv.setTextColor(context.getResources().getColor(tempColor));
        tv.setText(content);
        // 10dp is converted to pixels with the screen density and truncated, e.g. 20 pixels at
        // density 2.0.
        tv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
    }

    public enum TipType {
        ERR, CORRECT
    }
}
