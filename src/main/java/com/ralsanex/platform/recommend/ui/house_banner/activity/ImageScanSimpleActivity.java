/*
 * Full-screen image viewer. The launching Intent supplies a start index and a serializable list of
 * PhotoBean. init builds a ViewPager whose pages each load one photo's src into a zoomable
 * PhotoView. Tapping a photo closes the activity. No presenter is used, since initPresenter
 * returns null.
 */
package com.ralsanex.platform.recommend.ui.house_banner.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.ralratra.chat.R;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.common.bean.PhotoBean;
import com.ralsanex.platform.view.MyViewPager;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ImageScanSimpleActivity extends BaseActivity {

    /**
     * Start page index, read from the "position" extra; it is 0 when the extra is absent.
     */
    private int position;
    private List<PhotoBean> photoPaths;
    private Activity        activity;
    @BindView(R.id.big_img_vp)
    MyViewPager bigImgVp;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_image_scan_simple;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        activity = this;
        Intent intent = getIntent();
        photoPaths = new ArrayList<>();
        position = intent.getIntExtra("position", 0);
        // Unchecked cast: the "paths" extra must be a serializable List of PhotoBean. If the extra
        // is missing, the list is null and the adapter reports zero pages.
        photoPaths = (List<PhotoBean>) intent.getSerializableExtra("paths");
        initView();
    }

    private void initView() {
        StatusBarHelper.setStatusBarMode(this, false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.black));

        bigImgVp.setDisableScroll(false);
        bigImgVp.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object o) {
                // Each page is the inflated view itself, so a page matches its key by identity.
                return view == o;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return photoPaths == null ? 0 : photoPaths.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View v = LayoutInflater.from(ImageScanSimpleActivity.this).inflate(R.layout.item_image_view_pager_new, null);
                PhotoView photoView = v.findViewById(R.id.photo_view);
                photoView.setOnPhotoTapListener(new OnPhotoTapListener() {

                    @Override
                    public void onPhotoTap(ImageView view, float x, float y) {
                        Log.d("ImageScanSimpleActivity", "PhotoView点击事件");
                        if (!activity.isFinishing()) activity.finish();
                    }
                });
                ProgressBar progress = v.findViewById(R.id.progress);
                if (progress == null) return false;
                // Here position is the page parameter, which shadows the activity's start-index
                // field.
                ImageLoader.getInstance().loadCenterCrop(ImageScanSimpleActivity.this, photoView, photoPaths.get(position).src);
                container.addView(v);
                return v;
            }
        });
        // Moves to the start page with smooth scrolling. ViewPager clamps an out-of-range index to
        // the valid page range.
        bigImgVp.setCurrentItem(position, true);
    }


    @Override
    protected BasePresenter initPresenter() {
        return null;
    }


}
