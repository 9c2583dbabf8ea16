/*
 * Shows three guide images in a ViewPager and, while no guide marker is stored in preferences, a
 * privacy dialog on top. Accepting the dialog stores the app version as the marker and initialises
 * the SDKs, so later launches skip the dialog. Tapping the third image either finishes the
 * activity or opens MainActivity and then finishes, depending on the launching intent. The pager
 * adapter reads guideViews directly, so initGuideViews must fill that list before the adapter is
 * attached.
 */
package com.ralsanex.platform;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.share.DeviceUtil;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.util.AppInitializer;
import com.ralsanex.platform.view.PrivacyPolicyDialog;
import com.platform.lib.util.StatusBarHelper;

import java.util.ArrayList;

public class GuideActivity extends Activity {// 引导页

    private ArrayList<View> guideViews;
    private ViewPager viewPager;
    private Dialog guideDialog;

    /**
     * Copies the extras of the given intent onto a new explicit intent; a null intent starts the
     * guide with no extras.
     */
    public static void start(Context context, Intent intent) {
        Intent intentRun = new Intent();
        intentRun.setClass(context, GuideActivity.class);
        if (intent != null) {
            intentRun.putExtras(intent);
        }
        context.startActivity(intentRun);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setTranslucentStatus(this);
        StatusBarHelper.setStatusBarLightMode(this, true);
        setContentView(R.layout.activity_guide);
        // Any non-empty stored value suppresses the dialog; only the positive button in
        // onDialogResult writes one.
        if (TextUtils.isEmpty(SpUtil.getString("com.ralsanex.platform.USR_GUIDE", ""))) {
            PrivacyPolicyDialog.Builder builder = new PrivacyPolicyDialog.Builder(this, (which, extra, val) -> onDialogResult(which, extra, val));
            guideDialog = builder.build();
            guideDialog.show();
        }

        viewPager = findViewById(R.id.guide_viewpager);

        // Must run before setAdapter, because getCount reads guideViews.size() and the list is
        // null until this call.
        initGuideViews();


        viewPager.setAdapter(pagerAdapter);
    }


    /**
     * Created with the activity instance, before onCreate, but it only touches guideViews when the
     * pager calls it after setAdapter.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {

        @Override
        // 判断返回的View是否和传入的对象相同
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page's key object is its own view, as returned by instantiateItem, so identity
            // comparison matches them.
            return arg0 == arg1;
        }

        @Override
        //获取item的个数
        public int getCount() {
            return guideViews.size();
        }

        //实例化的页面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view instances are reused for every instantiation, so destroyItem can
            // remove them again by position.
            container.addView(guideViews.get(position), 0);
            return guideViews.get(position);
        }

        //将要销毁的页面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(guideViews.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }
    };

    /**
     * 初始化引导图片列表
     */
    private void initGuideViews() {
        guideViews = new ArrayList<>();
        guideViews.add(createGuideView(R.mipmap.vp_guide_image1));
        guideViews.add(createGuideView(R.mipmap.vp_guide_image2));
        // Only the last page reacts to taps; the first two are plain images.
        View view3 = createGuideView(R.mipmap.vp_guide_image3);
        guideViews.add(view3);
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                Intent intent = getIntent();
                // An intent whose source extra equals "setting" just finishes this screen; any
                // other intent, or none, starts MainActivity first.
                if (intent != null && intent.hasExtra("source") && "setting".equals(intent.getStringExtra("source"))) {
                    finish();
                } else {
                    Intent intentMain = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intentMain);
                    finish();
                }
            }
        });
    }


    private View createGuideView(int resId) {
        // Inflated with no parent; the container supplies layout params when instantiateItem adds
        // the view.
        View view = View.inflate(this, R.layout.item_guide_vp, null);
        ((ImageView) view.findViewById(R.id.iv_vpguide)).setImageResource(resId);
        return view;
    }

    /**
     * 检查点击结果
     */
    private void onDialogResult(int which, int extra, Object val) {
        // Only the positive button stores the marker and initialises SDKs; any other result leaves
        // the marker empty, so the dialog returns on the next launch.
        if (which == R.id.positiveButton) {
            SpUtil.putValue("com.ralsanex.platform.USR_GUIDE", DeviceUtil.getAppVersion(LejuApplication.getAppContext()));
            AppInitializer.initSdks(getApplication());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing a still-showing dialog before the activity's window goes away avoids
        // Android's leaked-window error.
        if (guideDialog != null && guideDialog.isShowing()) {
            guideDialog.dismiss();
        }
    }
}
