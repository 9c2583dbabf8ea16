/*
 * Draws each added point as a yellow dot on top of the image, placed around the view's centre by
 * its bearing and distance. Bearing 0 points up, angles grow clockwise, and distance is scaled so
 * that MaxUnitDistance reaches half the view's width. addPoint only stores the point, so refresh
 * must be called to redraw, while clearPoints redraws at once.
 */
package com.ralsanex.platform.discovery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.ralsanex.platform.discovery.bean.Poi;

import java.util.ArrayList;

/**
 * 画中间的radar
 */
public class CircleImageView extends ImageView {

    ArrayList<Poi> pois = new ArrayList<Poi>();

    private final Context context;
    public int mode = 0;

    /**
     * Distance mapped to the radar edge; changed through setUnitDistance.
     */
    private double MaxUnitDistance = 5000;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public double toRadians(double a) {
        return Math.PI * a / 180;
    }

    /**
     * 根据点的距离和角度计算它相对中心的坐标
     *
     * @param poi  点
     * @param axis 0表示x坐标，1表示y坐标
     * @return 对应的坐标值
     */
    public double computeCoordinate(Poi poi, int axis) {
        /**
            下面的算法主要是计算 在xy坐标系中  4段90度内点的x y值的情况
         */
        double distance = poi.distance;
        if (distance > MaxUnitDistance) {
            // A point beyond the max distance is drawn clamped to 80% of it; the shared Poi keeps
            // its own distance. Example: with max 5000, a point at 7000 is drawn at 4000.
            distance = MaxUnitDistance - MaxUnitDistance * 0.2;
        }
        // Example: with a max of 5000, a distance of 2500 gives percent 0.5; on a 400 px wide view
        // the radius is 200, so angle 0 yields (0, -100) and angle 90 yields (100, 0).
        double percent = distance / MaxUnitDistance;
        double px = 0;
        double py = 0;
        // Each branch handles one quarter turn; y is negative above the centre, matching screen
        // coordinates.
        if (0 <= poi.angle && poi.angle < 90.0) {
            px = (getWidth() / 2) * percent * Math.sin(toRadians(poi.angle));//求出x坐标
            py = -(getWidth() / 2) * percent * Math.cos(toRadians(poi.angle));//求出y坐标
        } else if (90.0 <= poi.angle
                && poi.angle < 2 * 90.0) {
            px = (getWidth() / 2) * percent
                    * Math.cos(toRadians(poi.angle - 90.0));
            py = (getWidth() / 2) * percent
                    * Math.sin(toRadians(poi.angle - 90.0));
        } else if (2 * 90.0 <= poi.angle
                && poi.angle < 3 * 90.0) {
            px = -(getWidth() / 2) * percent
                    * Math.sin(toRadians(poi.angle - 2 * 90.0));
            py = (getWidth() / 2) * percent
                    * Math.cos(toRadians(poi.angle - 2 * 90.0));
        } else if (2 * 90.0 <= poi.angle
                && poi.angle <= 4 * 90.0) {
            px = -(getWidth() / 2) * percent
                    * Math.sin(toRadians(4 * 90.0 - poi.angle));
            py = -(getWidth() / 2) * percent
                    * Math.cos(toRadians(4 * 90.0 - poi.angle));
        }
        // Any axis other than 0 or 1 returns 0.
        switch (axis) {
            case 0:
                return px;//返回点的x坐标
            case 1:
                return py;//返回点的y坐标
        }
        return 0;
    }

    /**
     * 更新视图
     */
    public void refresh() {
        invalidate();
    }

    public void addPoint(Poi point) {
        pois.add(point);
    }

    public void clearPoints() {
        pois.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Offset that moves the origin from the top-left corner to the centre; the width is used
        // for both axes.
        int mHeight = getWidth() / 2;//组件宽度的一半
        // A stroke of 2 dp, converted to pixels, sets the size of each dot.
        int mWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, context.getResources().getDisplayMetrics());//取2dp的宽度
        //画笔的配置
        Paint paint = new Paint();
        paint.setStrokeWidth(mWidth);// 设置线宽
        // The image is drawn first, so the dots appear on top of it.
        super.onDraw(canvas);
        for (int i = 0; i < pois.size(); i++) {
            Poi poi = pois.get(i);
            int x = (int) computeCoordinate(poi, 0);//根据距离和角度计算他们的x坐标
            int y = (int) computeCoordinate(poi, 1);//根据距离和角度计算他们的y坐标
            paint.setColor(Color.YELLOW);//设置画笔颜色
            //在画布上画出一个点
            canvas.drawPoint(x + mHeight, y + mHeight, paint);
        }
    }

    /**
     * 自定义接口
     */
    DrawCompleteListener drawCompleteListener;

    public interface DrawCompleteListener {
    }

    public void setOnDrawComplateListener(DrawCompleteListener listener) {
        this.drawCompleteListener = listener;
    }

    // 设置距离值
    public void setUnitDistance(double UnitDistance) {
        // Takes effect on the next draw; points beyond the new value are drawn at 80% of it.
        this.MaxUnitDistance = UnitDistance;
    }
}
