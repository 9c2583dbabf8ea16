/*
 * Test screen for the floating video window. One button starts a fixed sample video through
 * FloatViewService in vertical full-screen mode, and a second button shows a toast.
 * FloatViewManager is created from the application context in init and receives the activity's
 * pause and resume. Orientation changes switch the window between full-screen and normal layout
 * flags.
 */
package com.ralsanex.platform.news;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.floatview.FloatViewController;
import com.ralsanex.platform.floatview.FloatViewManager;
import com.ralsanex.platform.floatview.FloatViewService;
import com.ralsanex.platform.floatview.VDVideoBean;
import com.sina.sinavideo.sdk.utils.VDUtility;

public class VideoVerticalActivity extends BaseActivity {
    private String TAG = VideoVerticalActivity.class.getSimpleName();
    private Context context;
    private ViewGroup parentLayout;
    private FloatViewManager floatController;

    /**
     * Landscape adds FLAG_FULLSCREEN and, except on the device model that VDUtility checks,
     * FLAG_LAYOUT_NO_LIMITS. Portrait clears both flags.
     */
    private void setFullScreen(boolean on) {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        if (on) {
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            if (!VDUtility.isSamsungNoteII()) {
                getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        } else {
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_video_vertical_layout;
    }

    @Override
    protected void init() {
        context = this;
        parentLayout = (ViewGroup) findViewById(R.id.video_parent_layout);

        // The extra is read but its value is not kept, so the intent does not affect what is
        // shown.
        getIntent().getSerializableExtra("parameter_key");

        // Created from the application context rather than the activity; the activity itself is
        // passed in only on resume.
        floatController = FloatViewManager.create(getApplicationContext());

        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.show_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The video shown is hard-coded, not taken from the intent.
                VDVideoBean videoBean = new VDVideoBean();
                videoBean.title = "示例视频";
                videoBean.videoId = "250535951";
                videoBean.url = "http://v.iask.com/v_play_ipad.php?vid=131396797&tags=videoapp_android";
                FloatViewService.showVideo(context, videoBean, FloatViewController.FloatType.Vertical_Full);
            }
        });

        findViewById(R.id.test_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(context, "test onclick", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:

                setFullScreen(true);

                break;
            case Configuration.ORIENTATION_PORTRAIT:

                setFullScreen(false);

                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded so the float controller follows the activity's
        // visibility.
        floatController.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        floatController.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }
}
