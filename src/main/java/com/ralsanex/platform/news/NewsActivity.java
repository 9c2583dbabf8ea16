/*
 * Builds the news home screen: it requests the list of sub-columns, creates one list fragment per
 * sub-column, and shows them in a ViewPager with a tab strip. A separate ad request fills the top
 * image, and the clicked ad is read back from the image's tag. `init` finds the views, attaches
 * listeners, then starts both requests. Both requests write into the same `LoadLayout`. An error
 * tap shows loading and reruns both requests after a short delay.
 */
package com.ralsanex.platform.news;

import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.LocationConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.ad.AdBean;
import com.ralsanex.platform.ad.AdLoader;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.news.adapter.NewsPagerAdapter;
import com.ralsanex.platform.news.bean.NewsFirstEntry;
import com.ralsanex.platform.news.fragment.AbstractListFragment;
import com.ralsanex.platform.news.fragment.NewsColumnFragment;
import com.ralsanex.platform.news.fragment.NewsFirstFragment;
import com.ralsanex.platform.util.NetworkUtils2;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.util.StringConstants;
import com.ralsanex.platform.util.TimeUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.mine.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 资讯首页Activity
 */
public class NewsActivity extends BaseActivity {
    /**
     * Moved between loading, error, empty and content by the column request and by the error-tap
     * retry.
     */
    private LoadLayout loadLayout;
    private ViewPager viewPager;
    /**
     * Kept hidden from `initView` until `setupPages` has pages to bind it to.
     */
    private SlidingTabLayout tabIndicator;
    /**
     * Its tag holds the `AdBean` being shown, which the click listener reads back.
     */
    private ImageView adImage;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_news_layout;
    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.COMMENT_DETAIL.tagName;
    }

    @Override
    protected void init() {
        // `initView` must come first, because the listeners and both loaders use the fields it
        // assigns.
        initView();
        setListener();
        loadAd();
        loadNewsColumns();
    }

    @Override
    protected void initView() {
        findViewById(R.id._back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadLayout = (LoadLayout) ViewUtil.findView(this, R.id.load_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);
        tabIndicator = (SlidingTabLayout) findViewById(R.id.indicator);
        // Stays hidden so no tabs show before any sub-columns exist or when the list comes back
        // empty.
        tabIndicator.setVisibility(View.GONE);
        adImage = (ImageView) findViewById(R.id.news_top_top_ad_img);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void setListener() {
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object tag = v.getTag();
                // The tag stays null until an ad has loaded, so clicks before then are ignored;
                // the `instanceof` test alone already rejects null.
                if (tag == null || !(tag instanceof AdBean)) {
                    return;
                }
                AdBean bean = (AdBean) tag;
                AdLoader.handleClick(NewsActivity.this, bean);
            }
        });

        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading shows at once, then both requests rerun 300 ms later, in columns-then-ad
                // order.
                loadLayout.showLoading();
                ViewUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadNewsColumns();
                        loadAd();
                    }
                }, 300L);
            }
        });
    }

    /**
     * 获取资讯首页广告图
     */
    private void loadAd() {
        // Only a result with type 0 and at least one bean is shown, and only its first bean. Any
        // other result leaves the image as the layout set it.
        new AdLoader<>().load(this, 1, new AdLoader.AdListener() {
            @Override
            public void onAdLoaded(int type, List<AdBean> adBeanList) {
                if (type == 0 && adBeanList != null && adBeanList.size() > 0) {
                    adImage.setVisibility(View.VISIBLE);
                    AdBean adBean = adBeanList.get(0);
                    adImage.setTag(adBean);
                    ImageLoader2.displayImage(adImage, adBean.data.pic);
                }
            }
        });
    }

    /**
     * 获取栏目接口
     */
    private void loadNewsColumns() {
        // With no network no request is sent and the error state shows; the error tap is the retry
        // path.
        if (!NetworkUtils2.Companion.isNetworkAvailable(this)) {
            loadLayout.showError();
        } else {
            loadLayout.showLoading();
            HttpRequest httpRequest = new HttpRequest(getApplicationContext(), new HttpCallback() {
                @Override
                public void onSuccess(JSONObject result) {
                    // A null result leaves the loading state in place.
                    if (result != null) {
                        NewsFirstEntry e = null;
                        try {
                            // Only the "entry" field is parsed. A parse failure is printed and
                            // leaves `e` null, which then shows as empty.
                            e = new Gson().fromJson(result.optString("entry"), new TypeToken<NewsFirstEntry>() {
                            }.getType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // An unparsable entry and an empty sub-column list both end in the empty
                        // state, not the error state.
                        if (e == null || StringUtils.isListEmpty(e.getSubcolumn())) {
                            loadLayout.showEmpty();
                        } else {
                            loadLayout.showContent();
                            setupPages(e.getSubcolumn());
                        }
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public boolean onFailure(String errorCode, String msg) {
                    loadLayout.showError();
                    return false;
                }
            });

            // Asks for page 1 at the current timestamp, for the first-page sub-column and the
            // current city, with an empty last date.
            httpRequest.addParam("page", "1");
            httpRequest.addParam("time", TimeUtil.getTimestamp());
            httpRequest.addParam("subcolumn", NewsFirstFragment.newsType);
            httpRequest.addParam("city", LocationConfig.currentCityCode);
            httpRequest.addParam("last_date", "");
            httpRequest.send(StringConstants.showSubcolumnUrl);
        }
    }

    /**
     * Builds one fragment per item, in list order. The item whose sub-column equals
     * `NewsFirstFragment.newsType` gets a `NewsFirstFragment`; every other item gets a
     * `NewsColumnFragment`. For example, items [newsType, A, B] give [first, column, column].
     */
    protected void setupPages(List<NewsFirstEntry.SubcolumnBean> items) {
        List<AbstractListFragment> fragments = new ArrayList<AbstractListFragment>();

        for (int index = 0; index < items.size(); index++) {
            NewsFirstEntry.SubcolumnBean item = items.get(index);

            AbstractListFragment fragment;

            if (NewsFirstFragment.newsType.equals(item.getSubcolumn())) {
                fragment = new NewsFirstFragment();
            } else {
                fragment = new NewsColumnFragment();
            }

            // Each fragment receives its sub-column name and value through its argument bundle.
            Bundle bundle = buildArguments(item.getSubcolumn(), item.getValue());

            fragment.setArguments(bundle);
            fragments.add(fragment);
        }

        final NewsPagerAdapter adapter = new NewsPagerAdapter(this, fragments, getSupportFragmentManager());

        viewPager.setAdapter(adapter);
        // Setting the limit to the page count keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(fragments.size());
        // The strip is bound only after the adapter is set, and is then made visible.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setVisibility(View.VISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                if (adapter != null) {
                    // Each selection logs the page title as text; a null title would be logged as
                    // "null".
                    StatisticsUtil.track(getBaseContext(), "ljmf_news_index", adapter.getPageTitle(position) + "", "标签", "");
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
    }

    private Bundle buildArguments(String tabName, String category) {
        Bundle bundle = new Bundle();
        bundle.putString("sub_column_name", tabName);
        bundle.putString("sub_column_value", category);
        return bundle;
    }

}
