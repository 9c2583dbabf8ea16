/*
 * Fills each question row with its title, asker name, content text and avatar image.
 * BaseQuickAdapter calls convert once per visible item, and the context passed to the constructor
 * is used only to get the image loader.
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

public class HomeAskAdapter extends BaseQuickAdapter<NewHomeInfoBean.AskBean.AskItemBean, BaseViewHolder> {

    Context context;

    public HomeAskAdapter(Context context, List<NewHomeInfoBean.AskBean.AskItemBean> data) {
        super(R.layout.esf_item_home_ask, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewHomeInfoBean.AskBean.AskItemBean item) {
        helper.setText(R.id.home_ask_title_tv, item.getTitle());
        helper.setText(R.id.home_ask_name_tv, item.getUsername());
        helper.setText(R.id.home_ask_content_tv, item.getContent());
        // The avatar loads asynchronously, so a recycled row may briefly show the previous image.
        AsyncImageLoader.getInstance(context).displayImage(item.getHeaderurl(), (ImageView) helper.getView(R.id.home_ask_iv));
    }
}
