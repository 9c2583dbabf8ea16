/*
 * Shows a swipeable gallery of news images passed in through the intent, starting at a given
 * index. A 1-based "index/total" counter follows each page change. A photo tap toggles a
 * full-screen mode that hides the title bar and bottom bar and turns the status bar black.
 */
package com.ralsanex.platform.news;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.adapter.NewsImageAdapter;
import com.ralsanex.platform.news.bean.NewsImageBean;

import java.io.Serializable;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 查看大图
 */
public class NewsImageActivity extends BaseActivity {

    public static final String TAG = NewsImageActivity.class.getSimpleName();
    private Context context;

    private Button backButton;
    private TextView titleText;
    private RelativeLayout titleBar;
    private LinearLayout bottomLayout;
    private ViewPager viewPager;
    private TextView indexText;
    private TextView totalText;
    private NewsImageAdapter adapter;
    /**
     * Read from the intent in `initView`; 0 when the extra is absent.
     */
    private int startIndex = 0;
    /**
     * False means the bars are shown; each photo tap flips it.
     */
    private boolean fullScreen = false;

    /**
     * Precondition: `index` is within the adapter's data. The counter is 1-based: with index 2 of
     * 5 images it shows "3" and "/5".
     */
    private void updateCounter(int index) {
        NewsImageBean imageBean = (NewsImageBean) adapter.getData().get(index);
        indexText.setText(index + 1 + "");
        totalText.setText("/" + adapter.getData().size());
    }

    @Override
    protected void fillData() {
        super.fillData();
    }

    @Override
    protected void loadData(int page) {
        super.loadData(page);
    }

    @Override
    protected void setListener() {
        super.setListener();

    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id._title);
        titleText.setText(R.string.album);
        titleBar = (RelativeLayout) findViewById(R.id._rl_title);
        backButton = (Button) findViewById(R.id._back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        indexText = (TextView) findViewById(R.id.img_index_text);
        totalText = (TextView) findViewById(R.id.img_total_text);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        // A missing extra gives a null list to the adapter.
        Serializable serializable = getIntent().getSerializableExtra("parameter_key");
        startIndex = getIntent().getIntExtra("extra_start_index", 0);

        adapter = new NewsImageAdapter(this, serializable != null ? (ArrayList<NewsImageBean>) serializable : null,
                new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float v, float v1) {
                        fullScreen = !fullScreen;
                        bottomLayout.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
                        titleBar.setVisibility(fullScreen ? View.GONE : View.VISIBLE);
                        // The status bar turns black in full screen and takes the title bar color
                        // otherwise, so it matches whichever bars are visible.
                        int statusBarColor = fullScreen ? Color.BLACK : ContextCompat.getColor(NewsImageActivity.this, R.color.common_title_bar_color);
                        ViewUtil.setStatusBarColor(NewsImageActivity.this, statusBarColor);
                    }
                });
        viewPager.setAdapter(adapter);
        // The page-change listener is added after this call, so no selection callback reports the
        // start page. The explicit `updateCounter` at the end covers that page.
        viewPager.setCurrentItem(startIndex);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // The counter is set only when there are images; `startIndex` is assumed to fall within
        // the list.
        if (StringUtils.hasItems(adapter.getData())) {
            updateCounter(startIndex);
        }
    }

    @Override
    protected void init() {
        // `context` is assigned before `initView` builds anything that might use it.
        context = this;
        initView();
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWS_ALBUM.tagName;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.news_image_layout;
    }

}
