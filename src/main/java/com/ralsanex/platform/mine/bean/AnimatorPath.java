package com.ralsanex.platform.mine.bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A path for an animator to follow: the points in order (a start point, then cubic curves), each
 * a PathPoint that PathEvaluator runs along.
 */
public class AnimatorPath {

    private final List<PathPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(PathPoint.moveTo(x, y));
    }

    public void curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        points.add(PathPoint.curveTo(c0X, c0Y, c1X, c1Y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        return points;
    }
}
