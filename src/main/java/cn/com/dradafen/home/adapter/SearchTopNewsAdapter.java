/*
 * Lists top news items for search with a title, a meta line and an image. The meta line joins type
 * and date, and the constructor's context is used only to reach the image loader.
 */
package cn.com.dradafen.home.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.home.bean.NewHomeInfoBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchTopNewsAdapter extends BaseQuickAdapter<NewHomeInfoBean.NewsInfoBean.NewstopBean, BaseViewHolder> {

    private final Context context;

    public SearchTopNewsAdapter(Context context, List<NewHomeInfoBean.NewsInfoBean.NewstopBean> data) {
        super(R.layout.esf_item_search_topnews, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeInfoBean.NewsInfoBean.NewstopBean item) {
        helper.setText(R.id.item_search_topnews_tv, item.getTitle());
        // A type T and date D render as "T  D 发布", with two spaces before the date and one before
        // the suffix.
        helper.setText(R.id.item_search_topnews_data_tv, item.getType() + "  " + item.getDate() + " 发布");
        // The image URL from getImg() loads asynchronously into the row's image view.
        AsyncImageLoader.getInstance(context).displayImage(item.getImg(), (ImageView) helper.getView(R.id.item_search_topnews_iv));
    }
}
