/*
 * A full-screen photo viewer. onCreate reads from the launching intent either a list of image URLs
 * or a list of HousePicBean items, chosen by the "isUrlList" flag, plus a start index and two
 * optional section start positions. initView then wires up a ViewPager, a page counter, a type
 * label and a two-button section switcher. The inner adapter builds each page from the same list
 * the activity holds, so the adapter and the page listener both branch on isUrlList. The page
 * listener and the radio group keep each other in step: swiping updates the counter, the label and
 * the checked button, and checking a button jumps the pager into that section.
 */
package cn.com.dradafen.house.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HousePicBean;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.views.TouchImageView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

/**
 * 二手房 图片浏览
 */
public class PhotoShowActivity extends BaseActivity {
    private ViewPager viewPager;
    private TextView tv_type;
    private ImageView iv_close;
    private TextView tv_count;
    private RadioGroup rg_pic_type;
    private RadioButton rb_sn;
    private RadioButton rb_fx;
    /**
     * Filled only when isUrlList is true; otherwise it stays null and picList holds the pictures.
     */
    private List<String> urlList;
    private List<HousePicBean> picList;
    private boolean isUrlList;
    private int index;
    /**
     * Pager positions where the "sn" and "fx" sections begin. The default of -1 means the extra
     * was absent, and the switcher is shown only when both are set.
     */
    private int snPicIndex;
    private int fxPicIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esf_activity_photo_show);
        // The flag must be read before the lists because it decides which extra is read. The
        // unchecked casts assume the caller put in a serializable List of the matching element
        // type.
        isUrlList = getIntent().getBooleanExtra("isUrlList", false);
        if (isUrlList) {
            urlList = (List<String>) getIntent().getSerializableExtra("showUrlList");
        } else {
            picList = (List<HousePicBean>) getIntent().getSerializableExtra("showPicList");
        }
        index = getIntent().getIntExtra("index", 0);
        snPicIndex = getIntent().getIntExtra("snPicIndex", -1);
        fxPicIndex = getIntent().getIntExtra("fxPicIndex", -1);
        initView();
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        tv_type = findViewById(R.id.tv_type);
        iv_close = findViewById(R.id.iv_close);
        tv_count = findViewById(R.id.tv_count);
        rg_pic_type = findViewById(R.id.rg_pic_type);
        rb_sn = findViewById(R.id.rb_sn);
        rb_fx = findViewById(R.id.rb_fx);

        updateStatusBarHeight();
        // The switcher needs both section starts. When both are present the single type label is
        // hidden; otherwise the switcher is hidden and the label shows the current picture's type.
        if (snPicIndex > -1 && fxPicIndex > -1) {
            tv_type.setVisibility(View.GONE);
        } else {
            rg_pic_type.setVisibility(View.GONE);
        }
        // Checking "sn" jumps only when the current page lies outside [snPicIndex, fxPicIndex),
        // and checking "fx" jumps only from before fxPicIndex. So a setChecked call made from
        // onPageSelected, while the page is already in that section, does not move the pager.
        // Example: with snPicIndex 0 and fxPicIndex 5, on page 6, checking sn jumps to page 0
        // without animation.
        rg_pic_type.setOnCheckedChangeListener((group, checkedId) -> {
            AnalyticsAgent.trackCheckedChanged(group, checkedId);
            if (checkedId == rb_sn.getId()) {
                if (viewPager.getCurrentItem() < snPicIndex || viewPager.getCurrentItem() >= fxPicIndex) {
                    viewPager.setCurrentItem(snPicIndex, false);
                }
            } else if (checkedId == rb_fx.getId() && viewPager.getCurrentItem() < fxPicIndex) {
                viewPager.setCurrentItem(fxPicIndex, false);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is one-based, so position 2 of 10 pictures shows "3/10". Only
                // HousePicBean pictures carry a type, so the label is updated only in that mode.
                if (isUrlList) {
                    tv_count.setText((position + 1) + "/" + urlList.size());
                } else {
                    setTypeText(picList.get(position).type);
                    tv_count.setText((position + 1) + "/" + picList.size());
                }
                //渲染导航栏上的类型设置
                if (rg_pic_type.getVisibility() == View.VISIBLE) {
                    // Pages from fxPicIndex onward belong to the "fx" section, and every earlier
                    // page checks "sn".
                    if (position >= fxPicIndex) {
                        rb_fx.setChecked(true);
                    } else {
                        rb_sn.setChecked(true);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set before setCurrentItem so that the start index falls within the page
        // count. With index 0 the current item does not change and onPageSelected is not called,
        // so the counter and label are set directly below.
        viewPager.setAdapter(new MyAdapter(this));
        viewPager.setCurrentItem(index);
        //渲染导航栏上的类型设置
        if (isUrlList) {
            tv_count.setText((index + 1) + "/" + urlList.size());
        } else {
            setTypeText(picList.get(index).type);
            tv_count.setText((index + 1) + "/" + picList.size());
        }
    }

    /**
     * Maps the type codes "sn", "fx" and "xq" to their captions. Any other value, including null,
     * clears the label.
     */
    private void setTypeText(String type) {
        if ("sn".equals(type)) {
            tv_type.setText("室内图");
        } else if ("fx".equals(type)) {
            tv_type.setText("户型图");
        } else if ("xq".equals(type)) {
            tv_type.setText("小区图");
        } else {
            tv_type.setText("");
        }
    }

    /**
     * On Lollipop and later, when the status bar is taller than 25dp, moves the close button and
     * the counter to 15dp below the status bar. Example: a 30dp status bar gives both views a top
     * margin of 45dp. The casts require both views to sit in a RelativeLayout.
     */
    private void updateStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
            if (statusBarHeight > Utils.dp2px(this, 25)) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_close.getLayoutParams();
                layoutParams.topMargin = statusBarHeight + Utils.dp2px(this, 15);
                iv_close.setLayoutParams(layoutParams);
                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) tv_count.getLayoutParams();
                layoutParams1.topMargin = statusBarHeight + Utils.dp2px(this, 15);
                tv_count.setLayoutParams(layoutParams1);
            }
        }
    }

    /**
     * Builds pages on demand from the activity's current list. getCount returns 0 for a null list,
     * so the pager then stays empty.
     */
    class MyAdapter extends PagerAdapter {
        private final Context mContext;

        public MyAdapter(Context context) {
            mContext = context;
        }

        @Override
        public int getCount() {
            if (isUrlList) {
                return urlList == null ? 0 : urlList.size();
            } else {
                return picList == null ? 0 : picList.size();
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * For bean pictures, a non-empty local path takes priority and is loaded from storage.
         * Otherwise midd_url is used, falling back to picurl when midd_url is empty. Remote loads
         * pass esf_big_image_default as the default image.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(mContext);
            if (isUrlList) {
                AsyncImageLoader.getInstance(mContext).displayImage(urlList.get(position), imageView, R.mipmap.esf_big_image_default);
            } else {
                HousePicBean bean = picList.get(position);
                if (!TextUtils.isEmpty(bean.path)) {
                    AsyncImageLoader.getInstance(mContext).displayImageFromSDcard(bean.path, imageView);
                } else {
                    String picUrl = picList.get(position).midd_url;
                    if (TextUtils.isEmpty(picUrl)) {
                        picUrl = picList.get(position).picurl;
                    }
                    AsyncImageLoader.getInstance(mContext).displayImage(picUrl, imageView, R.mipmap.esf_big_image_default);
                }
            }
            // The page view itself serves as the key object, which is why isViewFromObject
            // compares by identity and destroyItem removes that same view.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof View) {
                container.removeView((View) object);
            }
        }
    }
}
