/*
 * Binds each topic row by position from the shared list: both texts are set directly, and the
 * picture's URL is handed to ImageLoader2.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.lib.image.ImageLoader2;

/**
 * The topics of the older home page's "recommended" section (recommend_jptj.up_tags): each with its
 * picture, title and description.
 */
public class HomeRecommendAdapter extends BaseRecyclerAdapter<HomeEntry.EntryBean.RecommendJptjBean.UpTagsBean> {

    public HomeRecommendAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(inflater.inflate(R.layout.home_recommend_item, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HomeEntry.EntryBean.RecommendJptjBean.UpTagsBean tag = getData().get(position);
        ((TextView) holder.findView(holder.itemView, R.id.item_title_text)).setText(tag.title);
        ((TextView) holder.findView(holder.itemView, R.id.item_describe_text)).setText(tag.desc);
        // The same failure picture is passed for both drawable arguments after the URL, so that
        // picture shows whichever of those cases ImageLoader2 meets.
        ImageLoader2.loadImage((ImageView) holder.findView(holder.itemView, R.id.item_img), tag.pic,
                R.mipmap.ic_new_house_list_top_fail, R.mipmap.ic_new_house_list_top_fail);
    }
}
