/*
 * Renders a news article item (provider type "4") with a title, a summary and a picture loaded
 * asynchronously. Tapping the item opens the article detail screen. createViewHolder inflates and
 * binds the layout. bindView fills it from the bean's news, and checkError reports a deleted
 * article when the news is absent.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.baseData.BaseDataItemProvider;
import cn.com.dradafen.circle.baseData.BaseDataItemViewHolder;
import cn.com.dradafen.circle.baseData.BaseDataOption;
import cn.com.dradafen.circle.baseData.BaseDataProviderTag;
import cn.com.dradafen.circle.baseData.bean.NewsDataBean;
import cn.com.dradafen.home.activity.BuyHouseNewsDetailActivity;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

@BaseDataProviderTag(type = "4")
public class NewsDataProviders extends BaseDataItemProvider<NewsDataBean, NewsDataProviders.ViewHolder>{
    @Override
    public View bindView(final Context context, int position, final NewsDataBean dataBean, ViewHolder viewHolder,
                         BaseDataOption baseDataOption) {
        // With no news nothing is set, so a recycled holder keeps its earlier texts, image and
        // click listener.
        if (dataBean.getNews() != null) {
            viewHolder.newsTitleTv.setText(dataBean.getNews().getTitle());
            viewHolder.zhaiyaoTv.setText(dataBean.getNews().getZhaiyao());
            AsyncImageLoader.getInstance(context).displayImage(dataBean.getNews().getPicurl(), viewHolder.itemIv);
            // The listener is replaced on every bind and captures this bean, so a tap opens the
            // article that was bound last.
            viewHolder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackClick(v);
                    Intent intent = new Intent(context, BuyHouseNewsDetailActivity.class);
                    // The article id is passed under the extra key "id".
                    intent.putExtra("id", dataBean.getNews().getId());
                    context.startActivity(intent);
                }
            });
        }
        return viewHolder.getView();
    }

    @Override
    public String checkError(NewsDataBean dataBean) {
        // A missing article yields the message that it was deleted. The empty string means there
        // is no error.
        if (dataBean.getNews() == null) {
            return "抱歉，此文章已被删除";
        }
        return "";
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        // The layout is inflated with no parent view.
        return new ViewHolder(View.inflate(context, R.layout.esf_item_data_news, null));
    }

    public static class ViewHolder extends BaseDataItemViewHolder {
        @BindView(R.id.new_item_iv)
        ImageView itemIv;
        @BindView(R.id.new_item_title_tv)
        TextView newsTitleTv;
        @BindView(R.id.new_item_zhaiyao_tv)
        TextView zhaiyaoTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
