/*
 * Full-screen image viewer fed by intent extras: full images, optional thumbnails, optional
 * "locations" and a start index. PicPreviewAdapter supplies the pages and reports loading start,
 * progress and end, which drive the circular progress view. A page-scroll listener keeps an
 * "n/total" counter up to date. When locations are passed, back is handed to the current page's
 * transformOut and finish replaces the window transition with empty animations.
 */
package cn.com.dradafen.home.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.home.adapter.PicPreviewAdapter;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.views.CircleProgressView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;

public class PicPreviewActivity extends TitleActivity{
    @BindView(R.id.pic_preview_pager)
    ViewPager picPager;
    @BindView(R.id.num_tv)
    TextView numTv;
    @BindView(R.id.pic_preview_back)
    ImageView picBack;
    @BindView(R.id.circleProBar)
    CircleProgressView circleProBar;
    private ArrayList<String> imgList;
    private ArrayList<String> thumbList;
    private ArrayList<String> locations;
    private PicPreviewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.esf_activity_pic_preview);
        hideHeader();
        // Binding runs after addView so the annotated view ids exist in the content hierarchy.
        ButterKnife.bind(this);

        updateStatusBarHeight();

        // Without a "startIndex" extra the pager opens at the first image.
        int startIndex = getIntent().getIntExtra("startIndex", 0);
        imgList = getIntent().getStringArrayListExtra("imgList");
        thumbList = getIntent().getStringArrayListExtra("thumbList");
        locations = getIntent().getStringArrayListExtra("locations");
        // Without an image list no adapter is set, and the pager stays empty.
        if(imgList != null){
            if(thumbList == null){
                // Thumbnails fall back to the full image list when none are given.
                thumbList = imgList;
            }
            adapter = new PicPreviewAdapter(this, thumbList, imgList, locations, new PicPreviewAdapter.OnLoadingListener() {

                @Override
                public void onLoadingStart() {
                    circleProBar.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadingEnd() {
                    circleProBar.setVisibility(View.GONE);
                    // Progress is reset to 0 so the next image's load starts from an empty circle.
                    circleProBar.setProgress(0);
                }

                @Override
                public void onProgressUpdate(int progress, int total) {
                    // Same percent calculation as elsewhere: 30 of 120 gives 0.25 * 100 = 25.
                    circleProBar.setProgress((int) (progress / (double) total * 100));
                }
            });
            picPager.setAdapter(adapter);
            picPager.setCurrentItem(startIndex);
        }


        picPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                // The counter update is posted to the main looper rather than set inside the
                // scroll callback.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Position is 0-based, so the first image reads "1/n" with n the full
                        // image count.
                        numTv.setText(position + 1 + "/" + imgList.size());
                    }
                });
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        picBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackClick(v);
                finish();
            }
        });

    }

    private void updateStatusBarHeight() {
        // Only from Lollipop on, and only when the status bar is taller than 25dp, is the back
        // button pushed down by the status bar height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            int statusBarHeight = DisplayUtils.getStatusBarHeight(PicPreviewActivity.this);
            if(statusBarHeight > Utils.dp2px(this, 25)){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) picBack.getLayoutParams();
                params.topMargin = statusBarHeight;
                picBack.setLayoutParams(params);
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        if(locations != null){
            // Empty enter and exit animations are used only when locations were passed.
            overridePendingTransition(R.anim.esf_anim_empty, R.anim.esf_anim_empty);
        }
    }

    @Override
    public void onBackPressed() {
        // With no locations or no current page, back falls through to the default handling.
        if(adapter != null && adapter.getPrimaryItem() != null && locations != null){
            // The current page's transformOut is called in place of the default back handling.
            adapter.getPrimaryItem().transformOut();
        } else {
            super.onBackPressed();
        }
    }
}
