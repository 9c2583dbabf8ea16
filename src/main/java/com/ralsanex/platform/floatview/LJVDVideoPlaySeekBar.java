/*
 * A seek bar that mirrors the controller's playback position and buffering and turns user drags
 * into seeks. reset pushes the current video's position once and registers for progress and
 * buffering updates; hide unregisters both. While the thumb moves, each user change goes to the
 * controller as a fraction of the last known duration. On release the final position is logged,
 * then sought through DLNAController when DLNA is active or through the player, which is then
 * started. Drawable ids use -1 for none, and only positive ids are applied.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.ralsanex.platform.R;
import com.sina.sinavideo.sdk.VDVideoViewController;
import com.sina.sinavideo.sdk.VDVideoViewListeners;
import com.sina.sinavideo.sdk.data.VDSDKLogData;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.dlna.DLNAController;
import com.sina.sinavideo.sdk.utils.VDSDKLogManager;
import com.sina.sinavideo.sdk.widgets.VDBaseWidget;

public class LJVDVideoPlaySeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener,
		VDVideoViewListeners.OnProgressUpdateListener, VDVideoViewListeners.OnBufferingUpdateListener, VDBaseWidget {
	/**
	 * Last positive duration from onProgressUpdate. It stays 0 until an update arrives, and while
	 * it is 0 onProgressChanged does no drag seeking.
	 */
	private long duration;

	private int defaultProgressDrawable = R.drawable.play_seekbar_background;
	private int defaultThumb = R.drawable.play_ctrl_sound_ball;

	private int progressDrawableRes = -1;
	private int thumbRes = -1;
	
	private boolean useDefaultDrawable = true; 

	/**
	 * Ids of 0 or less are skipped, so the bar keeps whatever drawable it already has.
	 */
	private void applyDrawables() {
		if (progressDrawableRes > 0) {
			setProgressDrawable(getResources().getDrawable(progressDrawableRes));
		}
		if (thumbRes > 0) {
			setThumb(getResources().getDrawable(thumbRes));
		}
	}

	/**
	 * 自定义进度条和拖动块
	 * 
	 * @param progressDrawableRes
	 *            进度条背景
	 * @param thumbRes
	 *            拖动块
	 */
	public void setDrawableResource(int progressDrawableRes, int thumbRes) {
		// Non-positive ids are replaced by the defaults, so a caller can pass 0 for one argument
		// to keep the default for that part.
		this.progressDrawableRes = progressDrawableRes > 0 ? progressDrawableRes
				: defaultProgressDrawable;
		this.thumbRes = thumbRes > 0 ? thumbRes : defaultThumb;
		applyDrawables();
	}

	public LJVDVideoPlaySeekBar(Context context, boolean useDefaultDrawable) {
		super(context);
		
		this.useDefaultDrawable = useDefaultDrawable;
		if (useDefaultDrawable) {
			this.progressDrawableRes = defaultProgressDrawable;
			this.thumbRes = defaultThumb;
			setProgressDrawable(getResources()
					.getDrawable(this.progressDrawableRes));
			setThumb(getResources().getDrawable(this.thumbRes));
		}
		initListener();
	}
	
	public LJVDVideoPlaySeekBar(Context context) {
		this(context, true);
	}
	
	public LJVDVideoPlaySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs,
				new int[] { 
				R.attr.useDefaultDrawable, 
				android.R.attr.progressDrawable,
				android.R.attr.thumb });
		if (array != null) {
			// useDefaultDrawable is read first because it picks the fallback for the next two
			// reads. When true, a missing attribute falls back to the default drawable. When
			// false, the id stays -1, and applyDrawables leaves the styled drawable untouched.
			useDefaultDrawable = array.getBoolean(0, useDefaultDrawable);
			progressDrawableRes = array.getResourceId(1, useDefaultDrawable ? defaultProgressDrawable : progressDrawableRes);
			thumbRes = array.getResourceId(2, useDefaultDrawable ? defaultThumb : thumbRes);
			array.recycle();
		}
		applyDrawables();
		initListener();
	}

	public void reset() {
		VDVideoViewController controller = VDVideoViewController
				.getInstance(getContext());
		if (controller != null) {
			VDVideoInfo currentVideo = controller.getCurrentVideo();
			if (currentVideo != null) {
				// The current position is pushed before registering, so the bar is right without
				// waiting for the next update.
				onProgressUpdate(currentVideo.mVideoPosition,
						currentVideo.mVideoDuration);
			}
			controller.addOnProgressUpdateListener(this);
			controller.addOnBufferingUpdateListener(this);
		}
	}

	public void hide() {
		VDVideoViewController controller = VDVideoViewController
				.getInstance(getContext());
		if (controller != null) {
			controller.removeOnProgressUpdateListener(this);
		}
		if (controller != null) {
			controller.removeOnBufferingUpdateListener(this);
		}
	}

	@Override
	public void onProgressUpdate(long progress, long duration) {
		// Updates with a duration of 0 or less are ignored, leaving progress and max unchanged;
		// positions are cast to int for the widget.
		if (duration > 0) {
			this.duration = duration;
			if (getMax() != duration && duration > 0) {
				setMax((int) duration);
			}
			setProgress((int) progress);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Only user changes are forwarded; the setProgress calls made by updates also arrive here
		// with fromUser false and so do not feed back into the controller.
		if (fromUser) {
			VDVideoViewController controller = VDVideoViewController
					.getInstance(getContext());
			if (controller != null && duration > 0) {
				// The position becomes a fraction of the duration: progress 30000 of duration
				// 120000 gives 0.25 for dragProgressTo.
				float per = (float) progress / (float) duration;
				controller.dragProgressTo(per);
			}
			if (null != controller) {
				controller.notifyHideControllerBar(VDVideoViewController.DEFAULT_DELAY);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		VDVideoViewController controller = VDVideoViewController.getInstance(this.getContext());;
        if(null != controller){
            if(!DLNAController.mIsDLNA){
                if(null != controller.getPlayerInfo()){
                    // The start position is logged only for local playback with player info
                    // present; every touch start also calls notifyHideControllerBar with the
                    // default delay.
                    VDSDKLogData.getInstance().mSeekFrom = this.getProgress();
                }
            }
            controller.notifyHideControllerBar(VDVideoViewController.DEFAULT_DELAY);
        }
	}
	
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		VDSDKLogData.getInstance().mSeekTo = this.getProgress();

		VDVideoViewController controller = VDVideoViewController.getInstance(getContext());
		if (null != controller) {
			controller.notifyHideControllerBar(
					VDVideoViewController.DEFAULT_DELAY);
		}
		// With DLNA active the seek goes only to DLNAController. Otherwise the player seeks and
		// start is called even if playback was paused.
		if (DLNAController.mIsDLNA) {
			DLNAController.getInstance(getContext()).seek(getProgress());
		} else {
            if(null != controller){controller.seekTo(getProgress());}
            if(null != controller){controller.start();}
		}
		if (null != controller) {
			controller.mLogHighPingTag = true;
			VDSDKLogManager.getInstance().onSeek(
					controller.mVDVideoListInfo.getIndex());
		}
	}

	@Override
	public void onBufferingUpdate(int percent) {
		// Percent is scaled against max with integer division first: max 120000 at 40 percent
		// gives 1200 * 40 = 48000.
		setSecondaryProgress(getMax() / 100 * percent);
	}

	@Override
	public void onDragProgess(long progress, long duration) {
		setProgress((int) progress);
	}

	private void initListener() {
		setOnSeekBarChangeListener(this);
	}
}
