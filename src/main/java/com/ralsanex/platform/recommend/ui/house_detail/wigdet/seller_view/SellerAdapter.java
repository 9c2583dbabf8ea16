/*
 * Feeds a horizontal list of seller cards from seller beans, binding name, years of work, avatar
 * and a gold badge for each row, and wiring the phone and chat buttons. Phone and chat taps go
 * outward through SellerAdapterListener, so the owner decides how to dial and may add to the chat
 * intent before it is launched. City and hid, set with setCityInfo, are attached to tracking
 * events and chat extras. The row list belongs to the adapter and is replaced wholesale by
 * setSellers.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.seller_view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.login.ui.LoginActivity;
import com.ralsanex.platform.message.ChatActivity;
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.platform.lib.glide.ImageLoader;
import com.ralsanex.platform.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class SellerAdapter extends RecyclerView.Adapter<SellerAdapter.ViewHolder> {

    /**
     * Adapter-owned list; setSellers copies elements into it instead of keeping the caller's list,
     * so later changes to that list do not reach the rows.
     */
    private List<DetailMiddleBean.EntryBean.ZhiyeBean> beans;
    private Context context;
    private SellerAdapterListener listener;
    /**
     * Empty until setCityInfo is called; the tap handlers read these fields at click time, so
     * values set after a row is bound still reach them.
     */
    private String hid = "";
    private String city = "";

    public void setCityInfo(String city, String hid) {
        this.city = city;
        this.hid = hid;
    }

    public interface SellerAdapterListener {
        void onChatIntent(Intent intent);

        void onCall(String phone);
    }

    public SellerAdapter(Context context) {
        this.context = context;
        this.beans = new ArrayList<>();
    }

    public void setListener(SellerAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears all rows.
     * notifyDataSetChanged redraws every row because no per-item change is computed.
     */
    public void setSellers(List<DetailMiddleBean.EntryBean.ZhiyeBean> list) {
        if (list != null) {
            this.beans.clear();
            this.beans.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_seller_view, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DetailMiddleBean.EntryBean.ZhiyeBean bean = beans.get(position);

        // A null entry clears whatever the previous row bound to the recycled holder,
        // including its click listeners.
        if (bean == null) {
            holder.itemSellerNameTv.setText(null);
            holder.itemSellerTimeText.setText(null);
            holder.itemSellerImage.setImageDrawable(null);
            holder.itemSellerGoldIv.setVisibility(View.GONE);
            holder.itemSellerPhone.setOnClickListener(null);
            holder.itemSellerChat.setOnClickListener(null);
            return;
        }

        bindItemView(holder, bean);

        bindClickListeners(holder, bean);
    }

    private void bindClickListeners(ViewHolder holder, DetailMiddleBean.EntryBean.ZhiyeBean bean) {
        holder.itemSellerPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Number and extension are joined by a comma, e.g. mobile_tel "4001234567" and
                    // subphone "89" give "4001234567,89".
                    listener.onCall(bean.mobile_tel + "," + bean.subphone);
                }
                // Tracked on every tap, even when no listener is set; city is passed for two
                // parameters.
                EventTracker.trackPhoneClick(context,city,city,hid);
            }
        });

        holder.itemSellerChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChat(bean);
            }
        });

        holder.itemSellerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void openChat(DetailMiddleBean.EntryBean.ZhiyeBean bean) {
        // A user who is not logged in is sent to the login screen, and no chat is opened or
        // tracked.
        if (!UserManager.getInstance().isLoggedIn()) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        Intent intent = new Intent();
        intent.putExtra("ext_hid", hid);
        intent.putExtra("city", city);
        intent.putExtra("to_uid", bean.imid);
        intent.putExtra("chat_type", 3);
        intent.putExtra("cityName", AppConfig2.cityName);
        intent.putExtra("consultantName", bean.username);
        // Years go in as a string extra, e.g. years 5 becomes "5".
        intent.putExtra("serviceExperiment", "" + bean.years);
        intent.putExtra("to_avatar", bean.logo);
        intent.putExtra("to_nick", bean.username);
        intent.putExtra("bottom_tab", true);
        // The group id gets an @group prefix, e.g. imgroupid 12 becomes "@group12".
        intent.putExtra("msg_group", "@group" + bean.imgroupid);
        intent.putExtra("ext_phone", bean.mobile_tel + "," + bean.subphone);

        // 聊天接口
        if (listener != null) {
            // The listener may add to this same intent, so it runs before ChatActivity.launch
            // reads it; without a listener neither the launch nor the chat tracking happens.
            listener.onChatIntent(intent);

            ChatActivity.launch(context, intent);

            EventTracker.trackChatClick(context,city,city,hid);
        }
    }

    private void bindItemView(ViewHolder holder, DetailMiddleBean.EntryBean.ZhiyeBean bean) {

        holder.itemSellerNameTv.setText(bean.username);

        // The work_years resource is used as a format string and its placeholder is filled with
        // the years as text, e.g. years 3 becomes "3".
        holder.itemSellerTimeText.setText(String.format(context.getString(R.string.work_years), String.valueOf(bean.years)));

        // 头像
        ImageLoader.getInstance().loadImageMaybeSuffix(context, holder.itemSellerImage, bean.logo, false);

        // 金牌经纪人
        if (bean.level_ident == 1) {
            // Both branches set visibility because a recycled holder may still show the badge from
            // an earlier row; only level_ident 1 shows it.
            holder.itemSellerGoldIv.setVisibility(View.VISIBLE);
        } else {
            holder.itemSellerGoldIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, through
     * SellerAdapter$ViewHolder_ViewBinding, before onBindViewHolder touches them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_seller_image)
        ImageView itemSellerImage;
        @BindView(R.id.item_seller_name_tv)
        TextView itemSellerNameTv;
        @BindView(R.id.item_seller_time_text)
        TextView itemSellerTimeText;
        @BindView(R.id.item_seller_phone)
        TextView itemSellerPhone;
        @BindView(R.id.item_seller_chat)
        TextView itemSellerChat;
        @BindView(R.id.item_seller_status_icon)
        ImageView itemSellerStatusIcon;
        @BindView(R.id.item_seller_gold_iv)
        ImageView itemSellerGoldIv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
