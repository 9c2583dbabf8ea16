/*
 * Places distance-labelled point views horizontally across the view according to how far each
 * point's bearing is from the phone's compass heading, and shows only points within 30 degrees on
 * either side. addPoint registers a point, but the point is attached to the layout only when
 * setSensorData feeds a heading and updatePointViews positions it; the vertical position is the
 * fixed centerY given through setActivity. A point almost straight ahead, or one the user touches,
 * becomes selectedPoi and is reported through centerListener with 1; a selected point that leaves
 * the range is reported as null with 0.
 */
package com.ralsanex.platform.discovery.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.discovery.bean.Poi;

import java.util.ArrayList;

/**
 * 雷达显示点的view
 */
public class BuildView extends AbsoluteLayout {

    //根据手机当前的偏转角度，计算每个点相对组件中心的水平位置
    //偏离左右各30度以外的点不显示

    Activity activity;
    Context context = null;

    ArrayList<View> pointViews = new ArrayList<>();
    ArrayList<Poi> pois = new ArrayList<>();

    /**
     * Supplied through setActivity as the distance to the top; never derived from the view's
     * height.
     */
    private int centerY;//中点的y坐标
    private int centerX;//中点的x坐标

    //选中点的事件， 选中点是指 跟手机方向相对应的点
    private Poi selectedPoi = null;

    //点击某点时选中该点
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Poi poi = (Poi) v.getTag();
            if (poi != null) {
                selectedPoi = poi;
                centerListener.onPointSelected(selectedPoi, 1);
            }
        }
    };

    // 计算点的角度与当前手机方向的角度差
    private double computeAngleDiff(Poi poi, double angle) {
        // Wraps differences across north so the shorter side is used: a point at 350 with heading
        // 5 gives 345, which becomes -15; a point at 10 with heading 350 gives -340, which becomes
        // 20.
        double diff = poi.angle - angle;//和当前手机方向的 差值
        //角的范围是0-360
        if (diff >= 340 - 10 && diff <= 360) {
            diff = -(360 - diff);
        } else if (diff >= -360 && diff <= -(340 - 10)) {
            diff += 360;
        }
        return diff;
    }

    /**
     * 更新界面点的位置
     *
     * @param angle 表示手机指南针与正北方向的角度
     */
    private void updatePointViews(double angle) {
        double att = 30;
        for (View v : pointViews) {
            Poi poi = (Poi) v.getTag();

            double diff = computeAngleDiff(poi, angle);
            double halfWidth = getWidth() / 2;
            // Maps ±30 degrees onto ±half the width: on a 600 px wide view, a difference of 15
            // puts the point 150 px right of centre.
            if (Math.abs(diff) <= att) {
                double px = diff * (halfWidth / att);
                // Within 5 px of centre, about half a degree at that width, the point is selected
                // automatically; this fires again on every sensor update while it stays there.
                if (Math.abs(px) < 5) {
                    selectedPoi = poi;
                    centerListener.onPointSelected(selectedPoi, 1);
                }
                //定位这个点 的位置
                placeView(v, (int) (((double) centerX) + px - v.getWidth() / 2), centerY - v.getHeight() / 2);
            } else {
                if (poi == selectedPoi) {
                    selectedPoi = null;
                    centerListener.onPointSelected(selectedPoi, 0);//不选中
                }
                removeView(v);//偏离部分不显示这个点。
            }
        }
    }


    /**
     * 定位这个点 的位置
     *
     * @param v  要显示的点
     * @param px 坐标x
     * @param py 坐标y
     */
    private void placeView(View v, int px, int py) {
        // A point moves by being removed and re-added with new absolute layout params; removeView
        // on a view that is not yet attached does nothing.
        removeView(v);
        addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, px, py));
        invalidate();
    }

    /**
     * 初始化组件中心的x坐标
     */
    public void updateCenter() {
        centerX = getWidth() / 2;
    }

    /**
     * 添加一个点到 组件内部
     *
     * @param poi 表示一个楼盘点
     */
    public void addPoint(Poi poi) {
        pois.add(poi);
        //根据楼盘点的距离 使用不同的样式view表示
        View v;
        // Points nearer than 1000 use the small layout and all others the big one; the label
        // truncates the distance, so 1234.7 becomes 1234m.
        if (poi.distance < 1000) {
            v = View.inflate(getContext(), R.layout.scan_radar_small_point, null);
        } else {
            v = View.inflate(getContext(), R.layout.scan_radar_big_point, null);
        }
        TextView tv = v.findViewById(R.id.tv_houses_name);
        tv.setText(String.valueOf((int) poi.distance) + "m");

        // 设值
        v.setTag(poi);
        //添加点击事件
        v.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both press and release select the touched point, and returning true consumes the
                // whole gesture.
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    Poi poi = (Poi) v.getTag();
                    if(poi != null)
                    {
                        selectedPoi = poi;
                        centerListener.onPointSelected(selectedPoi, 1);
                    }
                }
                else if(event.getAction() == MotionEvent.ACTION_UP)
                {
                    Poi poi = (Poi) v.getTag();
                    if(poi !=null ) {
                        selectedPoi = poi;
                        centerListener.onPointSelected(selectedPoi, 1);
                    }
                }
                return true;
            }
        });

        // 保存view
        pointViews.add(v);
    }

    /**
     * 清除组件所有点内容
     */
    public void clearPoints() {
        for (View v : pointViews) {
            removeView(v);
        }
        pois.clear();
        pointViews.clear();
        invalidate();
    }

    public BuildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setActivity(Activity activity, int distanceToTop) {
        this.activity = activity;
        centerY = distanceToTop;
    }

    public void setSensorData(float[] event) {
        // Until both centre coordinates are positive, each call only measures centerX from the
        // current width; after that, event[0] is taken as the heading in degrees.
        if (centerX > 0 && centerY > 0) {
            updatePointViews(event[0]);
        } else {
            updateCenter();
        }
    }


    /**
     * 接口
     */
    public CenterUpdateListener centerListener;
    public interface CenterUpdateListener {
        /**
         * 组件控件选中某点时的回调方法
         * @param poi 点
         * @param visibility 状态
         */
        void onPointSelected(Poi poi, int visibility);
    }

    /**
     * Must be set before sensor data or touches arrive, because the listener is called without a
     * null check.
     */
    public void setmUpdateScanRaderCenterListener(CenterUpdateListener centerListener) {
        this.centerListener = centerListener;
    }
}
