/*
 * Each frame draws two arcs on the same bounds: first the full grey rim, then the white bar over
 * it. setProgress only stores the sweep and asks for a redraw.
 */
package com.bellabex.openchat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download progress of a chat picture (layout wm_show_chat_img_item): a grey ring with an arc of
 * the progress, given in degrees (0 to 360).
 */
public class ProgressWheel extends View {

    private final Paint rim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 4 dp stroke shared by both paints: at density 3.0 this is 12 px.
        float width = 4 * context.getResources().getDisplayMetrics().density;
        rim.setStyle(Paint.Style.STROKE);
        rim.setStrokeWidth(width);
        rim.setColor(Color.GRAY);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(width);
        bar.setColor(Color.WHITE);
    }

    /** The arc's sweep in degrees. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the arc's path, so an inset of one full stroke width keeps the
        // drawn ring inside the view.
        float inset = rim.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, rim);
        // The bar starts at -90 degrees, which is 12 o'clock, and sweeps clockwise. A progress of
        // 180 fills the right half.
        canvas.drawArc(bounds, -90, progress, false, bar);
    }
}
