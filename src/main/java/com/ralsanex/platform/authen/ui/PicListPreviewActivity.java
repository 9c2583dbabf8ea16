/*
 * Shows a swipeable full-screen preview of a list of SendImage entries passed in the launching
 * Intent, with the description of the current image in a text view. init reads the list from the
 * photoListKey extra and then calls initView, which drops entries whose src is null so that the
 * pager pages and the images list stay index-aligned. A tap on the bottom bar, the pager or a
 * photo closes the screen with no transition animation.
 */
package com.ralsanex.platform.authen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authen.adapter.PicListPagerAdapter;
import com.ralsanex.platform.authen.bean.SendImage;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class PicListPreviewActivity extends BaseActivity {

    public static final String TAG = PicListPreviewActivity.class.getSimpleName();
    private PicListPagerAdapter adapter;
    private ViewPager viewPager;
    private FrameLayout container;
    private TextView descriptionView;

    /**
     * Intent extra key under which callers put the serializable List<SendImage> to preview.
     */
    public static String photoListKey = "preview_photo_list";
    private List<SendImage> images = new ArrayList<>();

    private void initView() {

        descriptionView = (TextView) findViewById(R.id.description);
        container = (FrameLayout) findViewById(R.id.bottom_bar);
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
                overridePendingTransition(0, 0);
            }
        });

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
                overridePendingTransition(0, 0);
            }
        });
        // Building strList and shownImages in the same loop keeps page i and images.get(i)
        // pointing at the same entry, even after null-src entries are skipped.
        if (images != null && images.size() > 0) {
            List<String> strList = new ArrayList<>();
            List<SendImage> shownImages = new ArrayList<>();
            for (int i  = 0; i < images.size(); i++) {
                String photo = images.get(i).src;
                if (photo != null) {
                    strList.add(photo);
                    shownImages.add(images.get(i));
                }
            }
            images = shownImages;
            adapter = new PicListPagerAdapter(this, strList, new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finish();
                    overridePendingTransition(0, 0);
                }
            });
        }

        // When the extra is missing or empty, adapter stays null, so the pager shows no pages and
        // no description is set.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // The page-change listener is attached only after setCurrentItem(0), so the first page's
        // description has to be set here.
        if (images != null && images.size() > 0) {
            String description = images.get(0).description;
            if (description != null) {
                descriptionView.setText(description);
            }
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Relies on images having been filtered above; if it were unfiltered, a skipped
                // null-src entry would shift every later description by one.
                String description = images.get(position).description;
                if (description != null) {
                    descriptionView.setText(description);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_preview_pic_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Unchecked cast of the serializable extra; a missing extra gives null, which the null
        // checks in initView handle.
        images =(List<SendImage>) intent.getSerializableExtra(photoListKey);
        initView();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}
