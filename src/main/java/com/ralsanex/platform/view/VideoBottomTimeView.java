/*
 * Two labels that show a video's played time and total time, fed by progress callbacks from the
 * video SDK's controller. reset runs during construction: it pushes the current video's position
 * and duration into the labels and registers this view as a progress listener, and hide
 * unregisters it. Each progress or drag update rewrites both labels and stores the position
 * rounded to whole seconds for getCurrentTime.
 */
package com.ralsanex.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.utils.VDUtility;
import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

/**
 * 显示视频队列的 底部 时间View
 */

public class VideoBottomTimeView extends LinearLayout implements
        VDVideoViewListeners.OnProgressUpdateListener, VDBaseWidget {
    private Context context;

    private TextView positionView;// 已播放时间

    private TextView durationView;// 总播放时间

    /**
     * Position in whole seconds, rounded from the last millisecond position received.
     */
    private long currentTime = 0;

    public VideoBottomTimeView(Context context) {
        super(context);
        initView(context);
    }

    public VideoBottomTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoBottomTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.video_bottom_time_layout, null);
        addView(view);

        positionView = (TextView) findViewById(R.id.mVideoPosition);
        durationView = (TextView) findViewById(R.id.mVideoDuration);

        // This must run after the labels are looked up, because it may write to them straight
        // away.
        reset();
    }

    /**
     * 获取到当前播放的时间
     */
    public long getCurrentTime() {
        return currentTime;
    }

    /**
     * 获取总的播发时间
     */
    public String getTotalTime() {
        // Returns the formatted label text, not a millisecond count.
        return durationView.getText().toString();
    }

    @Override
    public void hide() {
        VDVideoViewController controller = VDVideoViewController
                .getInstance(getContext());
        if (controller != null) {
            // When the controller lookup yields null, nothing is removed.
            controller.removeOnProgressUpdateListener(this);
        }
    }

    @Override
    public void onDragProgess(long position, long duration) {
        // A drag of the progress is shown the same way as playback progress.
        onProgressUpdate(position, duration);
    }

    @Override
    public void onProgressUpdate(long position, long duration) {
        if (positionView != null) {
            positionView.setText(VDUtility.generatePlayTime(position));
        }
        if (durationView != null) {
            durationView.setText(VDUtility.generatePlayTime(duration));
        }

        // Rounds milliseconds to the nearest second: 1499 has remainder 499 and becomes 1, while
        // 1500 has remainder 500, is raised to 2500 and becomes 2.
        currentTime = position % 1000 < 500 ? position : position + 1000;
        currentTime = currentTime / 1000;
    }

    @Override
    public void reset() {
        VDVideoViewController controller = VDVideoViewController
                .getInstance(getContext());
        if (controller != null) {
            VDVideoInfo currentVideo = controller.getCurrentVideo();
            if (currentVideo != null) {
                onProgressUpdate(currentVideo.mVideoPosition,
                        currentVideo.mVideoDuration);
            }
            // Registration happens on every reset and lasts until hide removes it; with no
            // controller nothing is shown or registered.
            controller.addOnProgressUpdateListener(this);
        }
    }

}
