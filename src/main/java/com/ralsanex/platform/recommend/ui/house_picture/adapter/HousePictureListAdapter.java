/*
 * Fills a RecyclerView with house floor-plan entries and reports taps on a row. The owner calls
 * setItems to replace the whole list. RecyclerView then calls onCreateViewHolder, which inflates a
 * row and lets ButterKnife fill the holder's fields, and onBindViewHolder, which goes through
 * bindRow to bindItem to copy one entry's texts, tags, sale badge and picture into the views. A
 * tap on a row's outer layout passes that row's entry to the listener given to
 * setOnItemClickListener.
 */
package com.ralsanex.platform.recommend.ui.house_picture.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.HousePictureListBean;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HousePictureListAdapter extends RecyclerView.Adapter<HousePictureListAdapter.ViewHolder> {

    private Context context;
    /**
     * A list owned by the adapter that setItems copies into, so later changes to the caller's list
     * are not shown until setItems is called again.
     */
    private List<HousePictureListBean.EntryBean.ListBean> items;
    private OnItemClickListener onItemClickListener;

    public HousePictureListAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A null argument is ignored and the current rows stay. Otherwise the old rows are replaced
     * (an empty list clears them) and one notifyDataSetChanged redraws everything.
     */
    public void setItems(List<HousePictureListBean.EntryBean.ListBean> items) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public HousePictureListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(HousePictureListAdapter.ViewHolder holder, int position) {
        bindRow(holder, position);
    }

    public HousePictureListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the
        // RecyclerView, while RecyclerView itself attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.item_house_picture_list_fragment, parent, false);
        return new HousePictureListAdapter.ViewHolder(view);
    }

    public void bindRow(HousePictureListAdapter.ViewHolder holder, int position) {
        // A null entry is skipped, so the holder's views and click listener stay as they were from
        // its previous binding.
        final HousePictureListBean.EntryBean.ListBean bean = items.get(position);
        if (bean == null) {
            return;
        }
        bindItem(holder, bean);
        // The click listener is set on every bind because holders are reused, so it must capture
        // the bean at the current position. The listener field is read at click time, so a
        // listener set after binding still receives taps.
        holder.itemHousePictureListAllCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });
    }

    private void bindItem(ViewHolder holder, HousePictureListBean.EntryBean.ListBean bean) {
        holder.itemHousePictureType.setText(bean.descrip);
        holder.itemHousePictureNameTv.setText(bean.room_parlor_toilet_desc);
        // The area value fills the placeholder in the house_size2 string resource.
        holder.itemHousePictureAddress.setText(String.format(context.getString(R.string.house_size2), bean.area_value));
        holder.itemHousePicturePriceText.setText(bean.hx_price_sum);
        holder.itemHousePictureListTagView.setTags(bean.tags_name, 1, 2);
        // recycled holders may have hidden the tag before
        holder.itemHousePictureTag.setVisibility(View.VISIBLE);
        // Comparing from the literal side keeps a null sale_status from throwing. A null status,
        // or any value other than "在售", "待售" and "售空", hides the badge.
        if ("在售".equals(bean.sale_status)) {
            holder.itemHousePictureTag.setImageResource(R.mipmap.house_picture_saling);
        } else if ("待售".equals(bean.sale_status)) {
            holder.itemHousePictureTag.setImageResource(R.mipmap.house_picture_wait);
        } else if ("售空".equals(bean.sale_status)) {
            holder.itemHousePictureTag.setImageResource(R.mipmap.house_picture_empty);
        } else {
            holder.itemHousePictureTag.setVisibility(View.GONE);
        }
        ImageLoader.getInstance().loadCenterCrop(context, holder.itemHousePictureImage, bean.pic_url);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_house_picture_image)
        ImageView itemHousePictureImage;
        @BindView(R.id.item_house_picture_type)
        TextView itemHousePictureType;
        @BindView(R.id.item_house_picture_name_tv)
        TextView itemHousePictureNameTv;
        @BindView(R.id.item_house_picture_divider)
        TextView itemHousePictureDivider;
        @BindView(R.id.item_house_picture_address)
        TextView itemHousePictureAddress;
        @BindView(R.id.item_house_picture_price_text)
        TextView itemHousePicturePriceText;
        @BindView(R.id.item_house_picture_tag)
        ImageView itemHousePictureTag;
        @BindView(R.id.item_house_picture_list_tag_view)
        TagView itemHousePictureListTagView;
        @BindView(R.id.item_house_picture_list_all_cl)
        ConstraintLayout itemHousePictureListAllCl;

        /**
         * ButterKnife.bind fills the annotated fields through
         * HousePictureListAdapter$ViewHolder_ViewBinding, so each field is set once the
         * constructor returns.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(HousePictureListBean.EntryBean.ListBean item);
    }
}
