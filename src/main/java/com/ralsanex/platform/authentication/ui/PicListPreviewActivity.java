/*
 * Shows a list of SendImage entries full screen in a ViewPager and displays each page's
 * description; tapping the root, the pager or a photo closes the screen. Entries with a null src
 * get no page. For that reason pageIndexes records, for each page position, the index of its entry
 * in imageList, and both the start page and the caption lookup go through that mapping. The list
 * comes from the intent extra named by UserCommentListActivity, and the starting entry comes from
 * extra_start_index.
 */
package com.ralsanex.platform.authentication.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.authentication.adapter.ImagePreviewAdapter;
import com.ralsanex.platform.authentication.bean.SendImage;
import com.ralsanex.platform.searchhouse.ui.UserCommentListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 圖片预览
 */
public class PicListPreviewActivity extends BaseActivity {

    public static final String TAG = PicListPreviewActivity.class
            .getSimpleName();
    private ViewPager viewPager;
    private TextView photoMsgView;
    private ImagePreviewAdapter adapter;

    /**
     * An index into imageList, not a page position; entries without a src make the two differ.
     */
    private int startIndex = 0;
    private List<SendImage> imageList = new ArrayList<SendImage>();
    private FrameLayout rootLayout;

    @Override
    protected void init() {
        // Null when the intent carries no such extra, in which case initView leaves the pager
        // without an adapter.
        imageList = (List<SendImage>) getIntent().getSerializableExtra(
                UserCommentListActivity.EXTRA_PREVIEW_PHOTO_LIST);
        initView();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    protected void initView() {

        photoMsgView = (TextView) findViewById(R.id.photo_msg_tv);
        rootLayout = (FrameLayout) findViewById(R.id.root_layout);

        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager = (ViewPager) findViewById(R.id.view_pager);

        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Read from the intent; the pager below opens at the page showing this list entry.
        startIndex = getIntent().getIntExtra("extra_start_index", 0);
        // Position i in this list is page i, and its value is the imageList index that page shows.
        final ArrayList<Integer> pageIndexes = new ArrayList<Integer>();
        if (imageList != null && imageList.size() > 0) {
            ArrayList<String> urls = new ArrayList<String>();
            for (int i = 0; i < imageList.size(); i++) {
                String src = imageList.get(i).src;
                if (src != null) {
                    urls.add(src);
                    pageIndexes.add(i);
                }
            }
            adapter = new ImagePreviewAdapter(this, urls,
                    new uk.co.senab.photoview.PhotoViewAttacher.OnPhotoTapListener() {
                        @Override
                        public void onPhotoTap(View arg0, float arg1, float arg2) {
                            finish();
                            // Passing 0 and 0 closes the screen with no exit animation.
                            overridePendingTransition(0, 0);
                        }
                    });
        }
        viewPager.setAdapter(adapter);
        // indexOf gives -1 when the start entry has no page, and max turns that into page 0. For
        // example, srcs [a, null, c] give pages [0, 2]: start index 2 opens page 1, and start
        // index 1 opens page 0.
        int startPage = Math.max(0, pageIndexes.indexOf(startIndex));
        viewPager.setCurrentItem(startPage);

        // Skipped when no entry has a src, so the caption lookup never reads from an empty
        // mapping.
        if (!pageIndexes.isEmpty()) {
            String description = imageList.get(pageIndexes.get(startPage)).description;
            if (description != null) {
                photoMsgView.setText(description);
            }

        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                // Maps the page position back to its imageList entry.
                String description = imageList.get(pageIndexes.get(arg0)).description;
                if (description != null) {
                    photoMsgView.setText(description);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @Override
    protected void loadData(int callfrom) {
        super.loadData(callfrom);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        finish();
        // Closes without an exit animation, the same way a photo tap does.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected void fillData() {
        super.fillData();
    }

    @Override
    protected String getUMengTagName() {
        return "预览图片";
    }
}
