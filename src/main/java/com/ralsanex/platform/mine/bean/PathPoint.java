/*
 * Describes one point of an animation path: a move, a straight line, or a cubic Bézier curve
 * ending at (mX, mY). Points are built only through the static factories, since both constructors
 * are private.
 */
package com.ralsanex.platform.mine.bean;

import java.io.Serializable;

/**
 * 动画路径上的一个点：移动到、直线到或三阶贝塞尔曲线到该点
 */
public class PathPoint implements Serializable {

    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int CURVE = 2;

    public float mX, mY;
    /**
     * The control points are set only for CURVE; for MOVE and LINE they keep the default value 0f.
     */
    public float mControl0X, mControl0Y;
    public float mControl1X, mControl1Y;
    /**
     * Holds MOVE (0), LINE (1) or CURVE (2), which tells the reader of the point which fields
     * count.
     */
    public int mOperation;

    private PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    private PathPoint(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        // This delegates so that the operation and end point are set in one place, and then adds
        // the two control points.
        this(CURVE, x, y);
        mControl0X = c0X;
        mControl0Y = c0Y;
        mControl1X = c1X;
        mControl1Y = c1Y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint lineTo(float x, float y) {
        return new PathPoint(LINE, x, y);
    }

    public static PathPoint curveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        return new PathPoint(c0X, c0Y, c1X, c1Y, x, y);
    }
}
