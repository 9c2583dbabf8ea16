/*
 * Lays out three dots in a row and lights them one after another on a repeating Handler loop. Dot
 * 0 is lit at construction; one second later dot 1 lights, then dot 2 after another second; two
 * seconds after that, dots 1 and 2 turn black and the cycle restarts, repeating every four
 * seconds. The loop reschedules itself until release removes both message kinds and drops the
 * handler.
 */
package com.ralsanex.szb.pull.pullview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralsanex.szb.ResIds.DrawableRes;

/**
 * 视频加载中控件，三个小圆点依次点亮
 */
public class WaitingBar extends LinearLayout
{
    /**
     * The two codes only need to differ so that handleMessage can tell the light and reset steps
     * apart.
     */
    private final int animateMsg = 5;
    private final int resetMsg   = 6;
    /**
     * Starts at 1 because dot 0 is lit in initViews and is never turned off by resetPoints.
     */
    private int       pointIndex = 1;
    private Handler   handler;
    private Context   context;

    public WaitingBar(Context context)
    {
        super(context);
        this.context = context;
        initViews();
    }

    public WaitingBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public WaitingBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews()
    {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // One params object is shared by all three dots, so each gets the same 10 pixel left
        // margin.
        params.leftMargin = 10;

        for (int i = 0; i < 3; i++)
        {
            ImageView imageView = new ImageView(context);
            imageView.setLayoutParams(params);
            imageView.setBackgroundResource(DrawableRes.circle_black);
            addView(imageView);
        }
        setPointVisible(0);
        // The handler is created on the constructing thread's looper, so every animation step runs
        // on that thread.
        handler = new AnimHandler();
        scheduleNextPoint();
    }

    /**
     * 重置动画效果
     */
    void resetPoints()
    {
        int chiledCount = getChildCount();
        for (int i = 0; i < chiledCount; i++)
        {
            // Skipping index 0 keeps the first dot lit through every cycle.
            if (i != 0)
            {
                View view = getChildAt(i);
                view.setBackgroundResource(DrawableRes.circle_black);
            }
        }
        scheduleNextPoint();
    }


    /**
     * 延时点亮下一个小圆点
     */
    void scheduleNextPoint()
    {

        Message message = Message.obtain();
        message.what = animateMsg;
        handler.sendMessageDelayed(message, 1000);
    }

    /**
     * 停止动画并移除小圆点
     */
    public void release()
    {
        removeAllViews();
        if (handler != null)
        {
            handler.removeMessages(animateMsg);
            handler.removeMessages(resetMsg);
            handler = null;
        }
    }

    /**
     * 设置小圆点显示
     * @param index
     */
    void setPointVisible(int index)
    {
        // Indexes of 3 or more are ignored, since only three dots exist.
        if (index < 3)
        {
            ImageView view = (ImageView) getChildAt(index);
            view.setBackgroundResource(DrawableRes.circle_white);
        }
    }

    class AnimHandler extends Handler
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == animateMsg)
            {
                // Example: after lighting index 2, pointIndex becomes 3, so the reset is scheduled
                // and pointIndex returns to 1 for the next cycle.
                setPointVisible(pointIndex++);
                if (pointIndex < 3)
                {
                    scheduleNextPoint();
                }
                else
                {
                    Message message = Message.obtain();
                    message.what = resetMsg;
                    // The two second pause shows all three dots lit before resetPoints clears two
                    // of them.
                    handler.sendMessageDelayed(message, 2000);
                    pointIndex = 1;
                }
            }
            else if (msg.what == resetMsg)
            {
                resetPoints();
            }
        }
    }
}
