/*
 * Builds one page per banner item when the pager asks and removes it when the pager drops it. The
 * page view itself is the key the pager keeps, which is why instantiateItem returns it and
 * isViewFromObject compares by identity. The list is kept as passed in, and getCount reads its
 * size on each call.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.news.bean.NewsFirstEntry;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.util.UrlOpenUtil;

import java.util.List;

/**
 * The pages of the news top banner (NewsFirstFragment): each top item's picture and title; a tap
 * opens its link (in the app when it can) or else the article.
 */
public class HomeBannerAdapter extends PagerAdapter {

    private final Context context;
    private final List<NewsFirstEntry.TopBeanX.TopBean> items;

    public HomeBannerAdapter(Context context, List<NewsFirstEntry.TopBeanX.TopBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final NewsFirstEntry.TopBeanX.TopBean item = items.get(position);
        // Inflated with attachToRoot false and added by hand below, since instantiateItem must put
        // the page into the container itself.
        View page = LayoutInflater.from(context).inflate(R.layout.news_first_banner_item, container, false);
        ImageView image = (ImageView) page.findViewById(R.id.recommend_head_img);
        ImageLoader2.load(image, item.getPic(), R.mipmap.news_detail_top_img_load, R.mipmap.news_detail_top_img_load, R.mipmap.news_detail_top_img_load);
        ((TextView) page.findViewById(R.id.recommend_top_title)).setText(item.getTitle());
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty link wins. When UrlOpenUtil.canOpenInApp accepts it, openUrl gets
                // the extra true argument, otherwise the two-argument form is used. An item with
                // no link opens the article by its news_id and city instead.
                if (StringUtils.isNotEmpty(item.getLink())) {
                    if (UrlOpenUtil.canOpenInApp(context, item.getLink())) {
                        UrlOpenUtil.openUrl(context, item.getLink(), true);
                    } else {
                        UrlOpenUtil.openUrl(context, item.getLink());
                    }
                } else {
                    ParameterBean parameter = new ParameterBean();
                    parameter.setNews_id(item.getNews_id());
                    parameter.setCity(item.getCity());
                    UrlOpenUtil.openNews(context, parameter);
                }
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
