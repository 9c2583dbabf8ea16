/* Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), not served: the pull arrow. */
package com.scwang.smartrefresh.layout.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public class ArrowDrawable extends PaintDrawable {

    private final Path mPath = new Path();

    /**
     * This stub rebuilds the path on every draw and draws its own outline. The library's
     * ArrowDrawable uses other geometry and rebuilds its path only when the bounds change size.
     */
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float w = bounds.width();
        float h = bounds.height();
        if (w <= 0 || h <= 0) {
            return;
        }
        float line = Math.max(1f, w / 8f);
        mPath.reset();
        mPath.moveTo(bounds.left + w / 2f - line / 2f, bounds.top);
        mPath.lineTo(bounds.left + w / 2f + line / 2f, bounds.top);
        mPath.lineTo(bounds.left + w / 2f + line / 2f, bounds.top + h * 0.7f);
        mPath.lineTo(bounds.left + w * 0.85f, bounds.top + h * 0.55f);
        mPath.lineTo(bounds.left + w / 2f, bounds.bottom);
        mPath.lineTo(bounds.left + w * 0.15f, bounds.top + h * 0.55f);
        mPath.lineTo(bounds.left + w / 2f - line / 2f, bounds.top + h * 0.7f);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
