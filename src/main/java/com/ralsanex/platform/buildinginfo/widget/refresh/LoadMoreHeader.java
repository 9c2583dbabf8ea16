/*
 * Supplies the view for a refresh header. createView inflates a layout holding a hint text and an
 * arrow icon and keeps both, and the gesture callbacks swap their text and image. createView has
 * to run before the other callbacks, which use those views.
 */
package com.ralsanex.platform.buildinginfo.widget.refresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;

public class LoadMoreHeader implements RefreshHeader {
    private final Context context;
    private TextView hintView;

    private ImageView arrowView;


    public LoadMoreHeader(Context context) {
        this.context = context;
    }

    @Override
    public View createView(ViewGroup parent) {
        View v = LayoutInflater.from(context).inflate(2131494468, parent, false);
        hintView = v.findViewById(R.id.text);
        arrowView = v.findViewById(R.id.arrow_ic);
        return v;
    }

    /**
     * Pull progress is ignored, so the hint stays as the last slide, release or reset left it.
     */
    @Override
    public void onPull(float movedX, float rate, View content) {

    }

    @Override
    public void onSlide(int movedX, View content) {
        hintView.setText( "\u6ed1\u52a8\u67e5\u770b\u66f4\u591a");
        arrowView.setImageResource(2131234121);

    }

    /**
     * Release switches to a second hint text and arrow image; onSlide or onReset switches back.
     */
    @Override
    public void onRelease(View content) {
        hintView.setText("\u91ca\u653e\u67e5\u770b\u66f4\u591a");
        arrowView.setImageResource(2131234120);
    }

    /**
     * Reset shows the same text and icon as slide, so the header returns to its idle hint
     * after a reset.
     */
    @Override
    public void onReset(View content) {
        hintView.setText("\u6ed1\u52a8\u67e5\u770b\u66f4\u591a");
        arrowView.setImageResource(2131234121);
    }

}
