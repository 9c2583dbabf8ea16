/*
 * Hosts the full-screen video player in an activity that can also show a share list. init
 * registers the activity with FloatViewManager. 100 ms after the views are found, it either plays
 * an open animation, when launched with the isFirst parameter, or goes straight to
 * hideAnimContainer, which hands videoContainer to FloatViewManager and starts playback.
 * startCloseAnimation empties the video container, and finish runs when that animation ends, with
 * window transitions suppressed. onResume locks orientation and activates FloatStateHelper after a
 * delay; onPause unregisters it.
 */
package com.ralsanex.platform.floatview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.ralsanex.platform.R;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LJVideoActivity extends WeiboShareActivity {
    /**
     * Set only when the launch intent's parameter_key extra is isFirst; it picks the open
     * animation and the longer activation delay in onResume.
     */
    private boolean isFirst = false;
    private ViewGroup videoContainer;
    private ViewGroup animContainer;
    private Context activityContext;
    /**
     * Portrait full screen unless onResume finds a FloatType extra in the intent.
     */
    private FloatViewController.FloatType floatType = FloatViewController.FloatType.Vertical_Full;
    private OpenAnimation openAnimation;
    private CloseAnimation closeAnimation;

    /**
     * Reached when the open animation ends, or directly when no animation is played. The container
     * is attached to FloatViewManager before the video controller is started.
     */
    public void hideAnimContainer() {
        animContainer.setVisibility(View.GONE);
        animContainer.clearAnimation();
        FloatViewManager.getInstance().attachContainer(videoContainer);
        FloatViewManager.getInstance().getVideoController().start();
    }

    /**
     * A null video is ignored. Otherwise the shared listener keeps the video, and the share type
     * picked from the list is built from it.
     */
    public void shareVideo(VDVideoBean video) {
        if (video != null) {
            shareListener.setVideo(video);
            showShareList(shareListener);
        }
    }

    public void startOpenAnimation() {
        animContainer.setVisibility(View.VISIBLE);
        animContainer.startAnimation(openAnimation);
    }

    /**
     * The video views are removed before the animation runs, and finish follows from the
     * animation's end callback.
     */
    public void startCloseAnimation() {
        videoContainer.setVisibility(View.GONE);
        videoContainer.removeAllViews();
        animContainer.setVisibility(View.VISIBLE);
        animContainer.startAnimation(closeAnimation);
    }

    @Override
    public void finish() {
        // Zero animations after finish suppress the default exit transition; getRootLayoutId does
        // the same for the enter transition.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getRootLayoutId() {
        overridePendingTransition(0, 0);
        return R.layout.activity_ljvideo_layout;
    }

    @Override
    protected void init() {
        activityContext = this;
        // Any other value, or a missing extra, leaves isFirst false.
        String type = getIntent().getStringExtra("parameter_key");
        if ("isFirst".equals(type)) {
            isFirst = true;
        }
        FloatViewManager.getInstance().setVideoActivity(this);
        initView();
    }

    @Override
    protected void initView() {
        videoContainer = (ViewGroup) findViewById(R.id.video_container_layout);
        animContainer = (ViewGroup) findViewById(R.id.anim_view_layout);
        closeAnimation = new CloseAnimation();
        closeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animContainer.setVisibility(View.GONE);
                animContainer.clearAnimation();
                // Finishing happens only here, so the activity stays open until the close
                // animation completes.
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        openAnimation = new OpenAnimation();
        openAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                hideAnimContainer();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // The choice waits 100 ms after the views are found: a first launch animates in, and any
        // other launch attaches the player at once.
        animContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFirst) {
                    startOpenAnimation();
                } else {
                    hideAnimContainer();
                }
            }
        }, 100);
    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back is consumed without calling the parent, so the activity does not finish here. A
		// CloseClick broadcast is sent instead, and closing is left to its receiver. Other keys
		// fall through to the default handling.
		boolean consume = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			Intent actionIntent = new Intent();
			actionIntent.setAction("com.ralsanex.platform.videoview_action");
			actionIntent.putExtra(
					"action_cmd_key",
					FloatViewController.VideoActionType.CloseClick);
			activityContext.sendBroadcast(actionIntent);
			break;
		default:
			consume = super.onKeyUp(keyCode, event);
			break;
		}
		return consume;
	}

	@Override
    protected void onPause() {
        super.onPause();
        // Pairs with register in onResume, so the helper is registered only between resume and
        // pause.
        FloatStateHelper.getInstance(this).unregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        FloatStateHelper.getInstance(this).register();
        // A missing or wrongly typed FloatType extra keeps the previous value.
        Object obj = getIntent().getSerializableExtra("FloatType");
        if(obj instanceof FloatViewController.FloatType){
            floatType = (FloatViewController.FloatType)obj;
        }
        // orientation value reported by FloatStateHelper
        int value = FloatStateHelper.getInstance(this).getOrientation();
        // Helper value 8 picks reverse portrait and 3 picks reverse landscape. Any other value
        // gives the plain direction for the current full type, and float types leave the
        // orientation as it is.
        switch (floatType){
            case Vertical_Full:
                switch (value){
                    case 6:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                    case 8:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                        break;
                    default:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        break;
                }
                break;
            case Horizontal_Full:
                switch (value){
                    case 1:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                    case 3:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        break;
                    default:
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        break;
                }
                break;
        }
        // The helper is activated 200 ms after resuming, or 500 ms on a first launch.
        long delay = 200;
        if (isFirst) {
            delay = 500;
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                FloatStateHelper.getInstance(activityContext).setActive(true);
            }
        }, delay);
    }

    /**
     * One listener serves all shares; its video is the one last passed to shareVideo.
     */
    ShareListener shareListener = new ShareListener();

    class ShareListener implements onShareTypeSelecedtListener {
        VDVideoBean video;
        public void setVideo(VDVideoBean video){
            this.video = video;
        }

        /**
         * Builds the parameters for the chosen share type from the stored video. With no video,
         * types 2, 3, 5 and 6 return an empty map and nothing is tracked. Unknown types return an
         * empty map and are tracked with an empty label when a video is set.
         */
        public Map<String, String> onShareTypeSelected(int sharetype) {
            Map<String,String> params = new HashMap<String,String>();
            String sharetypetxt = "";
            switch (sharetype) {
                case 1:// 新浪
                    // Content is the title, a space and the URL: title A and URL u give A u. A
                    // missing title gives a leading space before u, a missing URL leaves just the
                    // title, and with no video the content is empty.
                    StringBuffer sb = new StringBuffer();
                    if (video != null && !TextUtils.isEmpty(video.title)) {
                        sb.append(video.title);
                    }
                    if (video != null && !TextUtils.isEmpty(video.url)) {
                        sb.append(" " + video.url);
                    }
                    params.put("content", sb.toString());
                    sharetypetxt = "微博";
                    break;

                case 2://微信网页
                    if (video != null) {
                        // sb2 is never appended to, so content is an empty string, and title is
                        // null for an untitled video.
                        StringBuffer sb2 = new StringBuffer();
                        String title2 = null;
                        if (!TextUtils.isEmpty(video.title)) {
                            title2 = video.title;
                        }
                        params.put("title", title2);
                        params.put("url", video.url);
                        params.put("content", sb2.toString());
                        sharetypetxt = "微信好友";
                    }
                    break;

                case 3://微信朋友圈
                    if (video != null) {
                        StringBuffer sb3 = new StringBuffer();
                        String title3 = "";
                        if (!TextUtils.isEmpty(video.title)) {
                            title3 = video.title;
                        }
                        // When the title is empty this string starts with the space, because the
                        // title part is empty.
                        params.put("title", title3+" "+sb3.toString());
                        params.put("url", video.url);
                        sharetypetxt = "微信朋友圈";
                    }
                    break;

                case 5:
                    if(video != null) {
                        StringBuffer sb4 = new StringBuffer();
                        // Same parameters as type 2 plus the app name; title is null for an
                        // untitled video.
                        String title4 = null;
                        if (!TextUtils.isEmpty(video.title)) {
                            title4 = video.title;
                        }
                        params.put("appname", getResources().getString(R.string.app_name));
                        params.put("title", title4);
                        params.put("url", video.url);
                        params.put("content", sb4.toString());
                        sharetypetxt = "QQ好友";
                    }
                    break;
                case 6:
                    if(video != null) {
                        String title = null;
                        if (!TextUtils.isEmpty(video.title)) {
                            title = video.title;
                        }
                        params.put("title", title);
                        params.put("url",video.url);
                        // Type 6 puts a null content where types 2 and 5 put an empty string.
                        params.put("content", null);
                        params.put("appname", getResources().getString(R.string.app_name));
                        sharetypetxt = "QQ空间";
                    }
                    break;
                default:
                    break;
            }
            if(video != null) {
                // Tracking uses the video's id and name, not its title.
                EventTracker.trackShare(activityContext, "直播视频","楼盘动态", sharetypetxt, video.id, video.name);
            }
            return params;
        }
    };
}
