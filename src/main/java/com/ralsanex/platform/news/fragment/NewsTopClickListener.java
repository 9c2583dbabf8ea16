package com.ralsanex.platform.news.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.news.bean.NewsEntry;
import com.ralsanex.platform.news.bean.ParameterBean;
import com.ralsanex.platform.util.UrlOpenUtil;

/**
 * A tap on a top news row (a headline or a topic item): a row with a link opens the link (in the
 * app when it can), any other opens the article by its id.
 */
class NewsTopClickListener implements AdapterView.OnItemClickListener {

    private final NewsTopFragment fragment;

    NewsTopClickListener(NewsTopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Context context = parent.getContext();
        Object row = parent.getAdapter().getItem(position);
        if (!(row instanceof NewsEntry.HeadLineBean)) {
            return; // the load-more footer
        }
        NewsEntry.HeadLineBean item = (NewsEntry.HeadLineBean) row;
        if (StringUtils.isNotEmpty(item.link)) {
            if (UrlOpenUtil.canOpenInApp(context, item.link)) {
                UrlOpenUtil.openUrl(context, item.link, true);
            } else {
                UrlOpenUtil.openUrl(context, item.link);
            }
        } else {
            ParameterBean parameter = new ParameterBean();
            parameter.setNews_id(item.news_id);
            parameter.setCity(item.city);
            parameter.setType(item.type);
            parameter.setVid(item.vid);
            parameter.setPlatform(item.platform);
            UrlOpenUtil.openNews(context, parameter);
        }
    }
}
