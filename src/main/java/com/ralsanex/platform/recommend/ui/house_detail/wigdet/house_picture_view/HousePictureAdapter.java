/*
 * Supplies the house-type cards shown in a horizontal list. Each card shows the room description,
 * a formatted area, a price and tags for one house type, and a tap on the card passes that house
 * type to a registered listener. Data enters through setHouseTypes, which copies it into the
 * adapter's own list and refreshes. RecyclerView then calls onCreateViewHolder to inflate a row
 * and onBindViewHolder to fill it from the item at that position.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_picture_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;

import java.util.ArrayList;
import java.util.List;

public class HousePictureAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * This is the adapter's own list and is never null. Only setHouseTypes replaces its contents,
     * so later adds or removes on the caller's list do not reach the adapter.
     */
    private List<DetailMiddleBean.EntryBean.HousetypeBean> houseTypes;
    private PictureClickListener clickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The raw adapter type hands back a plain RecyclerView.ViewHolder. The cast depends on
        // onCreateViewHolder always producing this adapter's ViewHolder.
        bindItem((ViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public HousePictureAdapter(Context context) {
        this.context = context;
        houseTypes=new ArrayList<>();
    }
    public void setOnPictureClickListener(PictureClickListener clickListener){
        this.clickListener=clickListener;
    }

    public void setHouseTypes(List<DetailMiddleBean.EntryBean.HousetypeBean> houseTypes) {
        // A null argument is ignored and the previous items stay. An empty list clears every card.
        if(houseTypes!=null) {
            this.houseTypes.clear();
            this.houseTypes.addAll(houseTypes);
            notifyDataSetChanged();
        }
    }

    public ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_house_picture_view, parent, false);
        return new ViewHolder(view);
    }

    public void bindItem(ViewHolder holder, int position) {
        final DetailMiddleBean.EntryBean.HousetypeBean houseType = houseTypes.get(position);
        // Holders are recycled, so a null item must clear the text, hide the tags and drop the old
        // click listener. Without this, the card would keep showing and reacting as a previous
        // house type. INVISIBLE keeps the tag area's space, so the card keeps its size.
        if(houseType==null){
            holder.itemHousePictureTitle.setText(null);
            holder.itemHousePictureSize.setText(null);
            holder.itemHousePicturePrice.setText(null);
            holder.itemHousePictureTagView.setVisibility(View.INVISIBLE);
            holder.itemHousePictureCardAll.setOnClickListener(null);
            return;
        }
        //设置标题（户型）
        bindHouseType(holder,houseType);
        // The listener captures this position's house type and reads clickListener only at tap
        // time, so a listener set after binding still receives clicks.
        holder.itemHousePictureCardAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.onPictureClick(houseType);
                }
            }
        });
    }
    private void bindHouseType(ViewHolder holder,DetailMiddleBean.EntryBean.HousetypeBean houseType){
        holder.itemHousePictureTitle.setText(houseType.room_parlor_toilet_desc);
        // The area value is inserted into the house_size2 string resource through String.format.
        holder.itemHousePictureSize.setText(String.format(context.getString(R.string.house_size2),houseType.area_value));
        holder.itemHousePicturePrice.setText(houseType.hx_price_sum);
        holder.itemHousePictureTagView.setVisibility(View.VISIBLE);
        holder.itemHousePictureTagView.setTags(houseType.tags_name,1,2);
    }

    @Override
    public int getItemCount() {
        return houseTypes.size();
    }

    /**
     * Holds one card's views. ButterKnife.bind fills them in through the matching binding class
     * when the holder is constructed.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_house_picture_card_all)
        View itemHousePictureCardAll;
        @BindView(R.id.item_house_picture_title)
        TextView itemHousePictureTitle;
        @BindView(R.id.item_house_picture_status)
        TextView itemHousePictureStatus;
        @BindView(R.id.item_house_picture_size)
        TextView itemHousePictureSize;
        @BindView(R.id.item_house_picture_price)
        TextView itemHousePicturePrice;
        @BindView(R.id.item_house_picture_tag_view)
        TagView itemHousePictureTagView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * Receives the house type of a tapped card. The value is never null, because cards with a null
     * item have no click listener.
     */
    public interface PictureClickListener{
        void onPictureClick(DetailMiddleBean.EntryBean.HousetypeBean houseType);
    }
}
