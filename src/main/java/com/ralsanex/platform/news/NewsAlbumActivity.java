/*
 * Shows a full-screen photo album. init reads a list of PhotoIten items from the launching Intent
 * and calls initView, which hands them to a HackyViewPager through SamplePagerAdapter. Each page
 * is a PhotoView filled by Universal Image Loader, and the load callbacks drive the placeholder
 * images and the activity's loading dialog. The page-change listener and the startup code write
 * the same three labels: the one-based position, the total count and the photo's date.
 */
package com.ralsanex.platform.news;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.news.bean.NewsDetailInfoEntry;
import com.ralsanex.platform.searchhouse.photoview.HackyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.Serializable;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class NewsAlbumActivity extends BaseActivity {

    public static final String TAG = NewsAlbumActivity.class.getSimpleName();

    private Context context;
    private TextView img_index_text;
    private TextView img_total_text;
    private TextView img_date_text;
    private ViewPager mViewPager;

    private View content_layout;

    /**
     * Stays null when the Intent carries no list; the adapter and the label code both check for
     * that.
     */
    private ArrayList<NewsDetailInfoEntry.PhotoIten> photo;

    @Override
    protected View onCreateView() {
        return LayoutInflater.from(this).inflate(R.layout.news_album_layout, null);
    }

    @Override
    protected void init() {
        context = this;

        // Callers must put an ArrayList of PhotoIten under "parameter_key". The cast is unchecked,
        // so a list of some other type only fails later, when an item is read as a PhotoIten.
        Serializable serializable = getIntent().getSerializableExtra("parameter_key");
        if (serializable != null) {
            photo = (ArrayList<NewsDetailInfoEntry.PhotoIten>) serializable;
        }

        // initView runs after photo is assigned, since it hands the list to the adapter and reads
        // it for the first labels.
        initView();
    }

    @Override
    protected void initView() {
        setTitleMsg("相册");

        img_index_text = (TextView) findViewById(R.id.img_index_text);
        img_total_text = (TextView) findViewById(R.id.img_total_text);
        img_date_text = (TextView) findViewById(R.id.img_date_text);

        // The layout's view_pager must be a HackyViewPager, or this cast throws.
        mViewPager = (HackyViewPager) findViewById(R.id.view_pager);
        // A null list is allowed here: getCount then reports zero pages.
        mViewPager.setAdapter(new SamplePagerAdapter(this, photo));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                if (photo != null) {
                    NewsDetailInfoEntry.PhotoIten photoIten = photo.get(index);
                    // The index is zero-based, so index 2 in a five-photo list shows "3/" and "5".
                    img_index_text.setText((index + 1) + "/");
                    img_total_text.setText(photo.size() + "");
                    img_date_text.setText(photoIten.date);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // ViewPager does not fire onPageSelected for the page shown at start, so photo 0's labels
        // are set here. With a null or empty list the labels keep their layout values.
        if (photo != null && photo.size() > 0) {
            NewsDetailInfoEntry.PhotoIten photoIten = photo.get(0);
            img_index_text.setText("1/");
            img_total_text.setText(photo.size() + "");
            img_date_text.setText(photoIten.date);
        }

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
    protected void loadData(int reqeustFlag) {
        super.loadData(reqeustFlag);


    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.NEWS_ALBUM.tagName;
    }

    /**
     * Static, so it holds no implicit reference to the activity; the explicit albumActivity
     * reference is used only to show and close the loading dialog.
     */
    static class SamplePagerAdapter extends PagerAdapter {

        private ArrayList<NewsDetailInfoEntry.PhotoIten> photo;

        private NewsAlbumActivity albumActivity;

        public SamplePagerAdapter(NewsAlbumActivity albumActivity, ArrayList<NewsDetailInfoEntry.PhotoIten> photo) {
            this.albumActivity = albumActivity;
            this.photo = photo;
        }

        @Override
        public int getCount() {
            return photo != null ? photo.size() : 0;
        }

        @Override
        public View instantiateItem(ViewGroup container, final int position) {
            // Pages are built fresh each time: a new PhotoView for each instantiated position,
            // with no recycling.
            final NewsDetailInfoEntry.PhotoIten iten = photo.get(position);

            final PhotoView photoView = new PhotoView(container.getContext());
            ImageLoader.getInstance().displayImage(iten.pic, photoView, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // A started load shows the dialog and puts the default banner in as a
                    // placeholder. The three end callbacks each close the dialog, and a failure or
                    // a cancel swaps in the load-error banner.
                    albumActivity.showLoadDialog();
                    photoView.setImageResource(R.mipmap.newhouse_building_info_banner_default);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    albumActivity.closeLoadDialog();
                    photoView.setImageResource(R.mipmap.newhouse_building_info_banner_load);

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    albumActivity.closeLoadDialog();
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    albumActivity.closeLoadDialog();
                    photoView.setImageResource(R.mipmap.newhouse_building_info_banner_load);
                }
            });
            // The view must be added to the container and also returned, because isViewFromObject
            // matches a page to its key by identity.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the PhotoView itself, so it can be removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

    }

    private void toggleViewPagerScrolling() {
        if (isViewPagerActive()) {
            ((HackyViewPager) mViewPager).toggleLock();
        }
    }

    private boolean isViewPagerActive() {
        return (mViewPager != null && mViewPager instanceof HackyViewPager);
    }
}
