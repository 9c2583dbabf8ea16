/*
 * Feeds a RecyclerView with activity rows. setItems copies a list into the adapter,
 * onCreateViewHolder inflates item_activity_view into a ViewHolder, and onBindViewHolder fills the
 * row from the item at that position. Each bind also installs two click listeners tied to that
 * row's item. The apply button hands the item to the ApplyListener set by the owner, and the whole
 * row opens the item's url in WebViewActivity.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.activity_view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailTopBean;
import com.ralsanex.platform.support.time.format.TimeFormatter;
import com.platform.lib.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ActivityAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The adapter's own copy of the rows, changed only through setItems; the caller's list object
     * is not kept.
     */
    private List<DetailTopBean.EntryBean.CouponHuodongBean.ListBean> items;

    public ActivityAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }

    public void setItems(List<DetailTopBean.EntryBean.CouponHuodongBean.ListBean> list) {
        // A null list is ignored and the previous rows stay; an empty list clears all rows.
        if (list != null) {
            items.clear();
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_activity_view, parent, false);
        return new ViewHolder(view);
    }

    public void bindHolder(ViewHolder holder, int position) {
        DetailTopBean.EntryBean.CouponHuodongBean.ListBean item = items.get(position);
        // A null entry leaves the row's views and listeners as they were.
        if (item == null)
            return;

        bindItemContent(holder, position, item);

        bindClickListeners(holder, item);
    }

    private void bindClickListeners(ViewHolder holder, DetailTopBean.EntryBean.CouponHuodongBean.ListBean listBean) {
        // Listeners are set again on every bind, so a recycled row acts on the item it now shows.
        holder.itemActivityApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyApply(listBean);
            }
        });

        holder.itemActivityAllCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityLink(listBean);
            }
        });
    }

    private void openActivityLink(DetailTopBean.EntryBean.CouponHuodongBean.ListBean listBean) {
        // A null or empty url shows a toast instead of opening a page.
        if (TextUtils.isEmpty(listBean.url)) {
            Toast.makeText(context, "活动的H5链接为空~", Toast.LENGTH_SHORT).show();
            return;
        }
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("url", listBean.url));
    }

    private void notifyApply(DetailTopBean.EntryBean.CouponHuodongBean.ListBean listBean) {
        // With no listener registered, an apply click does nothing.
        if (applyListener != null) {
            applyListener.onApply(listBean);
        }
    }

    private void bindItemContent(ViewHolder holder, int position, DetailTopBean.EntryBean.CouponHuodongBean.ListBean item) {
        holder.itemActivityNameTv.setText(item.title);

        // Long.parseLong also throws NumberFormatException for a null start_time, so a missing
        // value takes the catch path too.
        try {
            // start_time must be a decimal number; on a parse failure the time line is
            // cleared so a recycled row does not show a stale time.
            long startTime = Long.parseLong(item.start_time);
            holder.itemActivityTimeText.setText(String.format("活动时间: %1$s", TimeFormatter.format(startTime)));
        } catch (NumberFormatException e) {
            holder.itemActivityTimeText.setText("");
            Log.d("ActivityAdapter", "请注意：楼盘详情活动列表--返回的时间戳格式异常--" + position);
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(item.show_signup_num)) {
            // The default is written back into the item, so later binds of the same item also see
            // "0".
            item.show_signup_num = "0";
        }
        holder.itemActivityApplyNum.setText(String.format(context.getString(R.string.apply_num), item.show_signup_num));

        // Visibility is set in both branches, so a recycled row does not keep another item's tag.
        if (!TextUtils.isEmpty(item.show_tag)) {
            holder.itemActivityTag.setText(item.show_tag);
            holder.itemActivityTag.setVisibility(View.VISIBLE);
        } else {
            holder.itemActivityTag.setVisibility(View.GONE);
        }

        ImageLoader.getInstance().loadImageMaybeSuffix(context, holder.itemActivityImage, item.pic, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Read at click time, so the owner may set it after rows are bound.
     */
    private ApplyListener applyListener;

    public void setApplyListener(ApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    /**
     * 回调 报名事件
     */
    public interface ApplyListener {
        void onApply(DetailTopBean.EntryBean.CouponHuodongBean.ListBean listBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_activity_all_cl)
        View itemActivityAllCl;
        @BindView(R.id.item_activity_image)
        ImageView itemActivityImage;
        @BindView(R.id.item_activity_name_tv)
        TextView itemActivityNameTv;
        @BindView(R.id.item_activity_time_text)
        TextView itemActivityTimeText;
        @BindView(R.id.item_activity_apply)
        TextView itemActivityApply;
        @BindView(R.id.item_activity_apply_num)
        TextView itemActivityApplyNum;
        @BindView(R.id.item_activity_tag)
        TextView itemActivityTag;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through ActivityAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ActivityAdapter.ViewHolder
        // instances.
        ViewHolder viewHolder = (ViewHolder) holder;
        bindHolder(viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
