/*
 * Feeds a RecyclerView with house entries and, when setData receives a non-null list, ends it with
 * one extra row drawn from a separate layout. setData appends an empty house bean to the caller's
 * list before passing it to the base adapter. getItemViewType then marks the last position as
 * NONE. onCreateViewHolder and onBindViewHolder turn those numbers back into ItemType through the
 * enum ordinals, and only HOUSE rows get text and an image bound.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeEntry;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.lib.util.StringUtils;

import java.util.List;

/**
 * Description : 首页->享家->Item的适配器
 */
public class HomeEnjoyItemAdapter extends BaseRecyclerAdapter implements BaseRecyclerAdapter.ItemClickListener {

    /**
     * Registers the adapter itself as the base adapter's item click listener.
     */
    public HomeEnjoyItemAdapter(Context context) {
        super(context);
        setItemClickListener(this);
    }

    /**
     * View type numbers are these ordinals (NONE = 0, HOUSE = 1), both when producing them and
     * when indexing values() to read them back.
     */
    enum ItemType {
        NONE, HOUSE
    }

    /**
     * An empty url shows the default drawable directly. Otherwise the loader gets that same
     * drawable for both of its fallback arguments.
     */
    private void loadImage(ImageView view, String url) {
        if (StringUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.ic_default_small_color);
        } else {
            ImageLoader2.loadImageWithPlaceholder(view, url, R.drawable.ic_default_small_color, R.drawable.ic_default_small_color);
        }
    }

    @Override
    public void setData(List data) {
        if (data != null) {
            // Changes the passed list itself. With three houses the list grows to four, and the
            // added empty bean at index 3 becomes the NONE row. An empty list yields a single NONE
            // row.
            data.add(new HomeEntry.RecommendCnxhBean.HouseListsBean());
        }
        super.setData(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        ItemType type = ItemType.values()[viewType];
        View view;
        switch (type) {
            case HOUSE:
                view = inflater.inflate(R.layout.home_enjoy_item, parent, false);
                viewHolder = new HouseViewHolder(view);
                break;
            case NONE:
                view = inflater.inflate(R.layout.home_enjoy_none_item, parent, false);
                // The NONE row also gets a HouseViewHolder, so every holder has one type.
                // onBindViewHolder never touches its fields for this type.
                viewHolder = new HouseViewHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        HomeEntry.RecommendCnxhBean.HouseListsBean item = null;
        ItemType type = ItemType.values()[getItemViewType(position)];
        HouseViewHolder houseViewHolder = null;


        // Only HOUSE is handled, so the placeholder row keeps its layout exactly as inflated.
        switch (type) {
            case HOUSE:
                item = getItems().get(position);
                houseViewHolder = (HouseViewHolder) holder;
                houseViewHolder.nameView.setText(item.name);
                houseViewHolder.addressView.setText(item.address);
                houseViewHolder.priceView.setText(item.price_display);
                loadImage(houseViewHolder.imageView, item.pic_s);
                break;
        }
    }

    @Override
    public List<HomeEntry.RecommendCnxhBean.HouseListsBean> getItems() {
        return super.getItems();
    }

    /** A house row of the list: its name, address, price and picture. */
    class HouseViewHolder extends BaseViewHolder {
        TextView nameView;
        TextView addressView;
        TextView priceView;
        ImageView imageView;

        HouseViewHolder(View itemView) {
            super(itemView);
            nameView = findView(itemView, R.id.house_name);
            addressView = findView(itemView, R.id.house_address);
            priceView = findView(itemView, R.id.aveprice);
            imageView = findView(itemView, R.id.image);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Relies on setData having appended the placeholder. With 4 items, positions 0–2 return
        // HOUSE and position 3 returns NONE.
        return position == getItemCount() - 1 ? ItemType.NONE.ordinal() : ItemType.HOUSE.ordinal();
    }

}
