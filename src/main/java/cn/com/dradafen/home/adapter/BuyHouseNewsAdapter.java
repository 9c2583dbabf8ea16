/*
 * Binds news rows to a classic ListView through a view-holder cache. getView inflates a row layout
 * once per recycled view and stores its child views in the tag, then fills them from the item at
 * that position. setData swaps in a new list and asks the list view to redraw. Optional fields
 * (image, type, media, time) are shown or hidden per row.
 */
package cn.com.dradafen.home.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.home.bean.BuyHouseNewItemBean;

import java.util.ArrayList;
import java.util.List;

public class BuyHouseNewsAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Replaced by the constructor argument, so it can end up null; getCount treats null as zero
     * rows.
     */
    private List<BuyHouseNewItemBean.BuyHouseNews> list = new ArrayList<>();

    public BuyHouseNewsAdapter(Context context, List<BuyHouseNewItemBean.BuyHouseNews> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means getItem and getView are never asked for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Position must be within 0..getCount()-1, or List.get throws.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and the findViewById lookups; recycled rows reuse
        // the cached holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.esf_item_buy_house_news, null);
            holder = new ViewHolder();
            holder.tv_news_title = convertView.findViewById(R.id.tv_news_title);
            holder.tv_content = convertView.findViewById(R.id.tv_content);
            holder.ll_bottom = convertView.findViewById(R.id.ll_bottom);
            holder.tv_bottom_title = convertView.findViewById(R.id.tv_bottom_title);
            holder.tv_from_news = convertView.findViewById(R.id.tv_from_news);
            holder.tv_data = convertView.findViewById(R.id.tv_data);
            holder.img = convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BuyHouseNewItemBean.BuyHouseNews buyHouseNews = list.get(position);
        // Visibility is set in both branches because a recycled row may still be hidden or shown
        // from its previous item.
        if (TextUtils.isEmpty(buyHouseNews.getImg())) {
            holder.img.setVisibility(View.GONE);
        } else {
            holder.img.setVisibility(View.VISIBLE);
            AsyncImageLoader.getInstance(context).displayImage(buyHouseNews.getImg(), holder.img);
        }
        holder.tv_news_title.setText(buyHouseNews.getTitle());
        // The summary is parsed as HTML, so its markup becomes styled text instead of literal
        // tags.
        holder.tv_content.setText(Html.fromHtml(buyHouseNews.getZhaiyao()));

        if (!TextUtils.isEmpty(buyHouseNews.getType())) {
            holder.tv_bottom_title.setVisibility(View.VISIBLE);
            holder.tv_bottom_title.setText(buyHouseNews.getType());
        } else {
            holder.tv_bottom_title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(buyHouseNews.getMedia())) {
            holder.tv_from_news.setVisibility(View.VISIBLE);
            holder.tv_from_news.setText(buyHouseNews.getMedia());
        } else {
            holder.tv_from_news.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(buyHouseNews.getCtime())) {
            holder.tv_data.setVisibility(View.VISIBLE);
            holder.tv_data.setText(buyHouseNews.getCtime());
        } else {
            holder.tv_data.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Keeps the caller's list reference and triggers a full redraw; passing null shows an empty
     * list.
     */
    public void setData(List<BuyHouseNewItemBean.BuyHouseNews> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView tv_news_title;
        TextView tv_content;
        LinearLayout ll_bottom;
        TextView tv_bottom_title;
        TextView tv_from_news;
        TextView tv_data;
        ImageView img;
    }
}
