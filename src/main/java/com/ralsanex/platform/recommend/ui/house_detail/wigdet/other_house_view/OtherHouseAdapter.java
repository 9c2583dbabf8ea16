/*
 * Recycler adapter for a list of nearby housing entries that OtherHouseView fills through
 * setItems. onBindViewHolder fills each row's image, name, district, price, optional coupon tag
 * and up to two small tags. Tapping a row records the click with the analytics agent and opens the
 * building detail screen for that entry's site and hid. Binding a row also requests the entry's
 * impression URLs, so each bind sends them again, including the rebinds that follow
 * notifyDataSetChanged.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.other_house_view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.ad.ADUtils;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.tag_view.TagView;
import com.platform.lib.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class OtherHouseAdapter extends RecyclerView.Adapter<OtherHouseAdapter.ViewHolder> {

    /**
     * context is used for inflating rows, loading images and launching the detail screen. items
     * belongs to the adapter and is replaced only through setItems.
     */
    private Context                            context;
    private List<DetailBottomBean.EntryBean.AroundBean> items;

    public OtherHouseAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DetailBottomBean.EntryBean.AroundBean around = items.get(position);
        // A null entry clears what the recycled holder showed before, including its click.
        if (around == null) {
            holder.itemOtherHouseTag.setVisibility(View.GONE);
            holder.itemOtherHouseNameTv.setText(null);
            holder.itemOtherHouseAddress.setText(null);
            holder.itemOtherHousePriceText.setText(null);
            holder.itemOtherHouseTagView.setVisibility(View.GONE);
            holder.itemOtherHouseImage.setImageDrawable(null);
            holder.itemOtherAllView.setOnClickListener(null);
            return;
        }
        // A null or empty coupon_tag hides the tag view. The else branch is needed because a
        // recycled holder may still show the previous row's tag.
        if (!TextUtils.isEmpty(around.coupon_tag)) {
            holder.itemOtherHouseTag.setText(around.coupon_tag);
            holder.itemOtherHouseTag.setVisibility(View.VISIBLE);
        } else {
            holder.itemOtherHouseTag.setVisibility(View.GONE);
        }
        holder.itemOtherHouseNameTv.setText(around.name);
        holder.itemOtherHouseAddress.setText(around.district_name);
        holder.itemOtherHousePriceText.setText(around.price_display);

        // Collects the system type name and then the opening time, skipping empty ones, so the
        // list holds zero, one or two tags. For example, an entry with only opentime gives a
        // one-element list.
        List<String> tags = new ArrayList<>();
        if (!TextUtils.isEmpty(around.kft_system_type_name)) tags.add(around.kft_system_type_name);
        if (!TextUtils.isEmpty(around.opentime)) tags.add(around.opentime);
        holder.itemOtherHouseTagView.setTags(tags, 2);
        ImageLoader.getInstance().loadCenterCrop(context, holder.itemOtherHouseImage, around.pic_s320);

        // A new listener replaces the previous one on every bind and captures this row's entry.
        // The Intent carries only the city (from site) and hid extras.
        holder.itemOtherAllView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsAgent.trackViewClick(view);
                //跳转详情页
                Intent intent = new Intent();
                intent.putExtra("city", around.site);
                intent.putExtra("hid", around.hid);
                BuildingInformationActivity.launch(context, intent);
            }
        });
        // The two impression URLs are checked separately, so a row with both fires two
        // asynchronous requests per bind; null or empty URLs are skipped.
        if(!TextUtils.isEmpty(around.imp_url)){
            ADUtils.asyncRequestADImp(around.imp_url);
        }
        if(!TextUtils.isEmpty(around.imp_url_leju)){
            ADUtils.asyncRequestADImp(around.imp_url_leju);
        }
    }

    /**
     * Copies the given list into the adapter's own list, so later changes to the caller's list do
     * not affect the rows. A null list just empties it. All rows are then redrawn.
     */
    public void setItems(List<DetailBottomBean.EntryBean.AroundBean> list) {
        items.clear();
        if (list != null) items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params without adding it; the RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_other_house_bottom_view, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_other_all_view)
        View     itemOtherAllView;
        @BindView(R.id.item_other_house_image)
        ImageView    itemOtherHouseImage;
        @BindView(R.id.item_other_house_name_tv)
        TextView     itemOtherHouseNameTv;
        @BindView(R.id.item_other_house_price_text)
        TextView     itemOtherHousePriceText;
        @BindView(R.id.item_other_house_tag)
        TextView     itemOtherHouseTag;
        @BindView(R.id.item_other_house_address)
        TextView     itemOtherHouseAddress;
        @BindView(R.id.item_other_house_tag_view)
        TagView      itemOtherHouseTagView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
