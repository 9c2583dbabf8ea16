/*
 * Checks how PathEvaluator interpolates between two PathPoints for a straight line, a cubic curve
 * and a plain move, comparing coordinates within 0.001.
 */
package com.ralsanex.platform.mine.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PathEvaluatorTest {

    private final PathEvaluator evaluator = new PathEvaluator();

    @Test
    public void aLineSegmentMovesInProportionToTime() {
        // At t = 0.25 from (0, 40) to (100, 0), x = 0.25 × 100 = 25 and y = 40 − 0.25 × 40 = 30.
        PathPoint p = evaluator.evaluate(0.25f, PathPoint.moveTo(0, 40), PathPoint.lineTo(100, 0));
        assertEquals(25f, p.mX, 0.001f);
        assertEquals(30f, p.mY, 0.001f);
    }

    @Test
    public void aCurveStartsAndEndsOnItsEndPointsAndBendsTowardItsControls() {
        PathPoint start = PathPoint.moveTo(0, 0);
        PathPoint end = PathPoint.curveTo(0, 100, 100, 100, 100, 0);

        assertEquals(0f, evaluator.evaluate(0f, start, end).mX, 0.001f);
        assertEquals(100f, evaluator.evaluate(1f, start, end).mX, 0.001f);
        // As a cubic Bézier at t = 0.5 the weights are 1/8, 3/8, 3/8 and 1/8, so x = 3/8·100 +
        // 1/8·100 = 50 and y = 3/8·100 + 3/8·100 = 75.
        PathPoint middle = evaluator.evaluate(0.5f, start, end);
        assertEquals(50f, middle.mX, 0.001f);
        assertEquals(75f, middle.mY, 0.001f);
    }

    @Test
    public void aMoveJumpsStraightToTheEndPoint() {
        // Even at t = 0.1, a moveTo end point yields its own coordinates rather than a point part
        // way along.
        PathPoint p = evaluator.evaluate(0.1f, PathPoint.moveTo(0, 0), PathPoint.moveTo(60, 80));
        assertEquals(60f, p.mX, 0.001f);
        assertEquals(80f, p.mY, 0.001f);
    }
}
