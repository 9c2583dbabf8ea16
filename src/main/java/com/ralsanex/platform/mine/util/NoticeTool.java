/*
 * Shows a status message on a TextView, coloured and prefixed by a left icon, both chosen by
 * NoticeType.
 */
package com.ralsanex.platform.mine.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ralsanex.platform.R;

/**
 * 显示提示信息的工具类
 */
public class NoticeTool {

    /**
     * Selects the colour and icon pair: ERR uses the error colour and icon, CORRECT uses the right
     * colour and icon.
     */
    public enum  NoticeType {
        ERR,CORRECT
    }


    /**
     * 显示错误或者通过 的提示
     */
    public static void showNotice(Context context,TextView noticeTv,String msg,NoticeType noticeType){
        // These defaults match ERR and are replaced inside the switch.
        int textColor = R.color.error_color;
        Drawable drawable = context.getResources().getDrawable(R.mipmap.notice_err);
        // When the TextView is null, nothing is shown, although the default icon has already been
        // loaded.
        if (noticeTv!=null){
            noticeTv.setVisibility(View.VISIBLE);
            noticeTv.setText("");
            switch (noticeType) {
                case ERR:
                    textColor = R.color.error_color;
                    drawable = context.getResources().getDrawable(R.mipmap.notice_err);
                    break;
                case CORRECT:
                    textColor = R.color.right_color;
                    drawable = context.getResources().getDrawable(R.mipmap.notice_correct);
                    break;
            }
            noticeTv.setTextColor(context.getResources().getColor(textColor));
            noticeTv.setText(msg);
            // Converts 10dp to pixels using the display density; for example, at density 2.0 this
            // gives 20px of gap between icon and text.
            noticeTv.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics()));
            noticeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }


    }
}
