/*
 * Renders a video item (type "2") with an inline player sized to the screen width at 16:9, a
 * thumbnail loaded asynchronously and a fullscreen button. bindView configures the player and
 * installs callbacks that keep the holder's isPlaying, playFinish and isFull flags in step with
 * playback. Those callbacks also switch the shared GSYVideoManager mute: on while the video plays
 * inline, off in fullscreen and after playback stops. The holder's pause, resume and startPlay let
 * outside code drive playback, and they read and write the same flags.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.baseData.BaseDataItemProvider;
import cn.com.dradafen.circle.baseData.BaseDataItemViewHolder;
import cn.com.dradafen.circle.baseData.BaseDataOption;
import cn.com.dradafen.circle.baseData.BaseDataProviderTag;
import cn.com.dradafen.circle.baseData.bean.VideoDataBean;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.listener.SimpleStandardVideoCallBack;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

@BaseDataProviderTag(type = "2")
public class VideoDataProviders extends BaseDataItemProvider<VideoDataBean, VideoDataProviders.ViewHolder>{

    /**
     * The size is cached per provider instance, and zero means it has not been computed yet.
     */
    private int playerHeight = 0;
    private int playerWidth = 0;

    @Override
    public View bindView(Context context, int position, VideoDataBean dataBean, ViewHolder viewHolder, BaseDataOption baseDataOption) {
        // The size is computed from the screen width on the first bind only and then reused for
        // every item.
        if (playerWidth == 0) {
            playerWidth = DisplayUtils.getScreenWidth(context) - Utils.dp2px(context, 20);
            // The width is divided by 16 before it is multiplied, so truncation happens first: a
            // width of 1060 gives 66 × 9 = 594 rather than 596.
            playerHeight = playerWidth / 16 * 9;
        }
        // New params are set on every bind, so a recycled player also takes the cached size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(playerWidth, playerHeight);
        viewHolder.videoItemPlayer.setLayoutParams(layoutParams);
        VideoDataBean.VideoBean videoBean = dataBean.getVideo();
        // The tag records which thumbnail this bind expects, so a late image load meant for an
        // earlier item can be ignored. It is null when there is no video.
        viewHolder.videoItemPlayer.setTag(R.id.video_item_player, videoBean != null ? videoBean.getImg_url() : null);
        if (videoBean != null) {
            if (!TextUtils.isEmpty(videoBean.getVideo_url())) {
                // The player is set up only when a video URL is present; otherwise a recycled
                // player keeps its previous source.
                viewHolder.videoItemPlayer.setUp(videoBean.getVideo_url(), true, "");
                // The old thumbnail is removed first, so the previous item's image does not show
                // while the new one loads.
                viewHolder.videoItemPlayer.clearThumbImageView();
                if (!TextUtils.isEmpty(videoBean.getImg_url())) {
                    AsyncImageLoader.getInstance(context).loadImage(videoBean.getImg_url(), new AsyncImageLoader.ImageLoadingListener() {
                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // The thumbnail is set when loading finishes, and only if the holder
                            // is still bound to the same image.
                            if (!TextUtils.equals(videoBean.getImg_url(), (String) viewHolder.videoItemPlayer.getTag(R.id.video_item_player))) {
                                return;
                            }
                            ImageView imageView = new ImageView(context);
                            imageView.setImageBitmap(loadedImage);
                            viewHolder.videoItemPlayer.setThumbImageView(imageView);
                        }
                    });
                }
            }
            // The listener captures this holder, so fullscreen opens whichever item the player is
            // bound to now.
            viewHolder.videoItemPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackClick(v);
                    viewHolder.videoItemPlayer.startWindowFullscreen(context, false, true);
                }
            });
        }
        // This stores the adapter position on the player, and getVideoPosition reads it back.
        viewHolder.videoItemPlayer.setPlayPosition(position);
        // Each bind replaces the callback, and every callback writes into this holder's flags.
        viewHolder.videoItemPlayer.setStandardVideoAllCallBack(new SimpleStandardVideoCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                viewHolder.isPlaying = false;
                viewHolder.playFinish = true;
                // Mute is a setting on the shared manager instance, so stopping here turns sound
                // back on at that shared level.
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onClickStop(String url, Object... objects) {
                super.onClickStop(url, objects);
                viewHolder.isPlaying = false;
                viewHolder.playFinish = true;
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                viewHolder.isFull = true;
                GSYVideoManager.instance().setNeedMute(false);
            }

            @Override
            public void onPrepared(String url, Object... objects) {
                super.onPrepared(url, objects);
                viewHolder.isPlaying = true;
                // The video is muted only when it starts inline, so playback that begins in
                // fullscreen keeps its sound.
                if (!viewHolder.isFull) {
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onClickResume(String url, Object... objects) {
                super.onClickResume(url, objects);
                viewHolder.isPlaying = true;
                if (!viewHolder.isFull) {
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {
                super.onQuitFullscreen(url, objects);
                viewHolder.isFull = false;
                // Leaving fullscreen mutes again only if the video is still playing; a stopped
                // video leaves the manager unmuted.
                if (viewHolder.isPlaying) {
                    GSYVideoManager.instance().setNeedMute(true);
                }
            }
        });
        return viewHolder.getView();
    }

    @Override
    public String checkError(VideoDataBean dataBean) {
        // A missing video yields the message that it was deleted. The empty string means there is
        // no error.
        if (dataBean.getVideo() == null) {
            return "抱歉，此视频已被删除";
        }
        return "";
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new ViewHolder(View.inflate(context, R.layout.esf_item_data_video, null));
    }


    /**
     * Its public flags are written both by the player callbacks set in bindView and by pause,
     * resume and startPlay.
     */
    public static class ViewHolder extends BaseDataItemViewHolder {

        @BindView(R.id.video_item_player)
        public StandardGSYVideoPlayer videoItemPlayer;

        /**
         * This is true from prepare or resume until a pause, a stop or completion.
         */
        public boolean isPlaying = false;
        public boolean playFinish = false;
        /**
         * Only pause sets this flag, so resume acts only after this holder paused the video
         * itself.
         */
        public boolean onPause = false;
        /**
         * This is true between entering and leaving fullscreen, and it decides whether a playing
         * video is muted.
         */
        public boolean isFull = false;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Returns the position stored by bindView, which is the adapter position of the item last
         * bound to this holder.
         */
        public int getVideoPosition() {
            return videoItemPlayer.getPlayPosition();
        }

        /**
         * Nothing happens unless the video is playing, so pausing an idle player or pausing twice
         * has no effect.
         */
        public void pause() {
            if (isPlaying) {
                videoItemPlayer.onVideoPause();
                isPlaying = false;
                onPause = true;
            }

        }
        /**
         * Only a pause made through pause() is undone here; a video the user stopped is not
         * restarted.
         */
        public void resume() {
            if (onPause) {
                videoItemPlayer.onVideoResume();
                isPlaying = true;
                onPause = false;
            }
        }
        /**
         * isPlaying is set before the player has prepared, so a pause call right after startPlay
         * already takes effect.
         */
        public void startPlay() {
            isPlaying = true;
            // Releasing first drops any current playback before the new start.
            videoItemPlayer.release();
            videoItemPlayer.startPlayLogic();
            // The start button is hidden after 300 ms. The no-argument Handler uses the calling
            // thread's looper, so startPlay must run on a thread that has one, normally the main
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoItemPlayer.getStartButton().setVisibility(View.INVISIBLE);
                }
            }, 300);
        }
    }
}
