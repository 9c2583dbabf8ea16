/*
 * Interpolates between two PathPoints for an animator. The end point's operation picks the shape,
 * and the result is a new move-to point.
 */
package com.ralsanex.platform.mine.bean;

import com.nineoldandroids.animation.TypeEvaluator;

import java.io.Serializable;

public class PathEvaluator implements TypeEvaluator<PathPoint>, Serializable {

    /**
     * Quadratic Bezier value rounded to a long; for t=0.5, p0=0, p1=10 and p2=0 it gives 0.25*0 +
     * 0.5*10 + 0.25*0 = 5.
     */
    private long calcBezier(float t, float p0, float p1, float p2) {
        return Math.round(Math.pow(1 - t, 2) * p0 + 2 * (1 - t) * t * p1 + Math.pow(t, 2) * p2);
    }

    @Override
    public PathPoint evaluate(float time, PathPoint startValue, PathPoint endValue) {
        float x = 0;
        float y = 0;
        // CURVE: cubic curve, LINE: straight line, otherwise jump to the end point
        if (endValue.mOperation == PathPoint.CURVE) {
            // At time 0.5 the four weights are 1/8, 3/8, 3/8 and 1/8, so both control points pull
            // equally on the result.
            x = startValue.mX * ((1 - time) * (1 - time) * (1 - time))
                    + endValue.mControl0X * ((1 - time) * (3 * (1 - time)) * time)
                    + endValue.mControl1X * (3 * (1 - time) * time * time)
                    + endValue.mX * (time * time * time);
            y = startValue.mY * ((1 - time) * (1 - time) * (1 - time))
                    + endValue.mControl0Y * ((1 - time) * (3 * (1 - time)) * time)
                    + endValue.mControl1Y * (3 * (1 - time) * time * time)
                    + endValue.mY * (time * time * time);
        } else if (endValue.mOperation == PathPoint.LINE) {
            // Moving from (0,0) to (10,20), time 0.5 gives (5,10).
            x = startValue.mX + time * (endValue.mX - startValue.mX);
            y = startValue.mY + time * (endValue.mY - startValue.mY);
        } else {
            // Any other operation returns the end point for every time value.
            x = endValue.mX;
            y = endValue.mY;
        }
        return PathPoint.moveTo(x, y);
    }
}
