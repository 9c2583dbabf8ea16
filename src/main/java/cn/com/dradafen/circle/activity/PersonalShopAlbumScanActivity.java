/*
 * Shows a full-screen, swipeable gallery of album images passed in through the launching Intent,
 * starting at a chosen page. onCreate binds the views, moves the close button, reads the list and
 * start index, attaches a page listener, then sets the adapter and the current item. The inner
 * adapter and the page listener both read the activity's albumBeanList, so that field must be
 * filled before the adapter is set. Every click on the bound views is tracked, and only the close
 * button does anything further, finishing the activity.
 */
package cn.com.dradafen.circle.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.bean.PersonalShopAlbumBean;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.views.LoopViewPager.LoopViewPager;
import cn.com.dradafen.views.TouchImageView;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class PersonalShopAlbumScanActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    LoopViewPager viewPager;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_describe)
    TextView tv_describe;


    /**
     * Deserialized from the "albumBeanList" extra. It stays null when the extra is absent, and in
     * that case the adapter reports zero pages.
     */
    List<PersonalShopAlbumBean> albumBeanList;
    /**
     * Starting page, read from the "index" extra; it defaults to 0 when the extra is missing.
     */
    private int index;

    // Pushes the close button below a tall status bar
    private void updateStatusBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = DisplayUtils.getStatusBarHeight(this);
            // Acts only when the status bar is taller than 25dp. For example, a 32dp bar at
            // density 2 is 64px against a 50px threshold, so the top margin becomes 64 + 50 =
            // 114px.
            if (statusBarHeight > Utils.dp2px(this, 25)) {
                RelativeLayout.LayoutParams iv_close_params = (RelativeLayout.LayoutParams) iv_close.getLayoutParams();
                iv_close_params.topMargin = statusBarHeight + Utils.dp2px(this, 25);
                iv_close.setLayoutParams(iv_close_params);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esf_activity_personal_shop_album_scan);
        ButterKnife.bind(this);

        updateStatusBarHeight();

        // The cast is unchecked, so the extra must hold a list of PersonalShopAlbumBean.
        albumBeanList = (List<PersonalShopAlbumBean>) getIntent().getSerializableExtra("albumBeanList");
        index = getIntent().getIntExtra("index", 0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The caption is "current|total" followed by the introduction. For example,
                // position 0 of 5 gives "1|5" and four spaces, then page 0's introduction. The
                // caption is rewritten on every scroll callback rather than only when a page is
                // selected.
                tv_describe.setText((position + 1) + "|" + albumBeanList.size() + "    " + albumBeanList.get(position).getIntroduction());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set only after albumBeanList has been read, because getCount and
        // instantiateItem both read that field.
        viewPager.setAdapter(new MyAdapter(this));
        viewPager.setCurrentItem(index);
    }

    @OnClick({R.id.viewPager, R.id.iv_close, R.id.tv_describe})
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        // Tracking runs before the switch, so all three views are reported. Clicks on viewPager
        // and tv_describe then end with no further action.
        switch (v.getId()) {
            case R.id.viewPager:
                break;
            case R.id.iv_close:
                finish();
                break;
        }
    }

    /**
     * Each position gets a newly created page view, and that view also serves as the page's key
     * object. isViewFromObject relies on that identity, and so does destroyItem.
     */
    class MyAdapter extends PagerAdapter {
        private final Context mContext;

        public MyAdapter(Context context) {
            mContext = context;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object != null) {
                if (object instanceof View)
                    container.removeView((View) object);
            }
        }

        @Override
        public int getCount() {
            return albumBeanList == null ? 0 : albumBeanList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TouchImageView imageView = new TouchImageView(mContext);
            PersonalShopAlbumBean albumBean = albumBeanList.get(position);
            // A page whose URL is null or empty is still added to the container, but without an
            // image.
            if (!TextUtils.isEmpty(albumBean.getUrl())) {
                AsyncImageLoader.getInstance(mContext).displayImage(albumBean.getUrl(), imageView);
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

}
