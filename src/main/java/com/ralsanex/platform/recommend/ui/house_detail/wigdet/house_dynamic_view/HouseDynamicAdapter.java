/*
 * Shows a building's dynamic entries in a RecyclerView using two row layouts. Entries that carry a
 * dynamicBean get the seller layout (view type 2), and all others, including null entries, get the
 * plain LeJu layout (view type 1). getItemViewType picks the type, onCreateViewHolder inflates the
 * matching holder, and onBindViewHolder hands non-null entries to bindItem, which fills text,
 * images and visibility and sets click handlers. Taps on a LeJu row open the entry's url in
 * WebViewActivity, while seller rows report phone and leave-message taps to the ItemActionListener
 * given to setListener. Data enters only through setData, which replaces the whole list and
 * redraws it.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_dynamic_view;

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
import com.ralsanex.platform.recommend.ui.bean.DetailMiddleBean;
import com.ralsanex.platform.recommend.ui.bean.UserDynamicBean;
import com.ralsanex.platform.support.time.format.TimeFormatter;
import com.platform.lib.glide.ImageLoader;
import com.ralsanex.platform.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户动态列表适配器
 */
public class HouseDynamicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate layouts, format strings, show toasts and start activities.
     */
    private Context context;
    /**
     * Owned by the adapter; setData copies entries into it rather than keeping the caller's list.
     */
    private List<DetailMiddleBean.EntryBean.DongtaiBean> dynamicList;
    /**
     * May stay null, in which case the phone and leave-message handlers do nothing.
     */
    private ItemActionListener listener;

    public HouseDynamicAdapter(Context context) {
        this.context = context;
        this.dynamicList = new ArrayList<>();
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<DetailMiddleBean.EntryBean.DongtaiBean> list) {
        // A null list is ignored and the current rows stay, while an empty list clears every row.
        if (list != null) {
            dynamicList.clear();
            dynamicList.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only type 2 gets the seller layout; any other value, including 1, falls through to the
        // LeJu layout.
        switch (viewType) {
            case 2:
                View view = LayoutInflater.from(context).inflate(R.layout.item_house_dynamic_seller, parent, false);
                viewHolder = new HouseDynamicAdapter.ViewHolderSeller(view);
                break;
            default:
                viewHolder = new ViewHolderLeJu(LayoutInflater.from(context).inflate(R.layout.item_house_dynamic_leju_user, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DetailMiddleBean.EntryBean.DongtaiBean dynamicItem = dynamicList.get(position);
        // A null entry gets the LeJu holder (see getItemViewType); its previous content and click
        // are cleared.
        if (dynamicItem == null) {
            if (holder instanceof ViewHolderLeJu) {
                ViewHolderLeJu viewHolderLeJu = (ViewHolderLeJu) holder;
                viewHolderLeJu.itemHouseDynamicName.setText(null);
                viewHolderLeJu.itemHouseDynamicContent.setText(null);
                viewHolderLeJu.itemHouseDynamicTime.setText(null);
            }
            holder.itemView.setOnClickListener(null);
            return;
        }
        // Non-null entries are filled by bindItem, which branches on the holder's class rather
        // than on the view type.
        bindItem(holder, position, dynamicItem);
    }

    private void bindItem(RecyclerView.ViewHolder holder, int position, DetailMiddleBean.EntryBean.DongtaiBean dynamicItem) {
        if (holder instanceof ViewHolderLeJu) {
            ViewHolderLeJu viewHolderLeJu = (ViewHolderLeJu) holder;
            viewHolderLeJu.itemHouseDynamicName.setText(dynamicItem.title);
            viewHolderLeJu.itemHouseDynamicContent.setText(dynamicItem.content);
            // LeJu rows never show the source text.
            viewHolderLeJu.itemHouseDynamicFrom.setVisibility(View.GONE);
            // updatetime is parsed as a number; when it is missing or not numeric the time text
            // is cleared so a recycled holder does not show an older item's time.
            try {
                viewHolderLeJu.itemHouseDynamicTime.setText(TimeFormatter.format(Long.parseLong(dynamicItem.updatetime)));
            } catch (NumberFormatException e) {
                viewHolderLeJu.itemHouseDynamicTime.setText("");
                Log.e("HouseDynamicAdapter", "楼盘动态-悦家号-->时间戳格式错误：" + position);
                e.printStackTrace();
            }
            // The listener captures this entry and is reset on every bind, so a recycled row opens
            // the url of the item it shows now.
            holder.itemView.setOnClickListener(v -> {
                // An empty or null url shows a toast instead of opening a page.
                if (TextUtils.isEmpty(dynamicItem.url)) {
                    Toast.makeText(context, "未获取到详情页H5链接~", Toast.LENGTH_SHORT).show();
                    return;
                }
                context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", dynamicItem.url));
            });
        } else if (holder instanceof HouseDynamicAdapter.ViewHolderSeller) {
            HouseDynamicAdapter.ViewHolderSeller viewHolderSeller = (HouseDynamicAdapter.ViewHolderSeller) holder;
            UserDynamicBean dynamicBean = dynamicItem.dynamicBean;
            // Seller holders come from entries that have a dynamicBean (see getItemViewType). If
            // this entry has none, the method logs and returns without touching the row's views.
            if (dynamicBean == null) {
                Log.e("HouseDynamicAdapter", "楼盘动态-置业顾问-数据为空异常");
                return;
            }
            // Seller rows hide the title line and show the sender in the source line instead.
            viewHolderSeller.itemHouseDynamicName.setVisibility(View.GONE);
            viewHolderSeller.itemHouseDynamicContent.setText(dynamicBean.content);
            if (dynamicBean.info != null) {
                // A level_ident of "1" fills the source line through the dynamic_from_leju_user
                // format string, with the username and a fixed label. Any other value, including
                // null, shows the plain username.
                if ("1".equals(dynamicBean.info.level_ident)) {
                    //金牌置业顾问
                    viewHolderSeller.itemHouseDynamicFrom.setText(String.format(context.getString(R.string.dynamic_from_leju_user), dynamicBean.info.username, "金牌顾问"));
                } else {
                    viewHolderSeller.itemHouseDynamicFrom.setText(dynamicBean.info.username);
                }
                viewHolderSeller.itemHouseDynamicFrom.setVisibility(View.VISIBLE);
                //小头像
                ImageLoader.getInstance().loadImageNoFade(context, viewHolderSeller.itemHouseDynamicFromIcon, dynamicBean.info.header, R.mipmap.header_default);
                viewHolderSeller.itemHouseDynamicFromIcon.setVisibility(View.VISIBLE);
                // Reached only when info is non-null, which bindSellerActions relies on when it
                // reads user_type.
                bindSellerActions(viewHolderSeller,dynamicBean);
            } else {
                // Without info, the source name, the avatar and the phone button are all hidden.
                viewHolderSeller.itemHouseDynamicFrom.setVisibility(View.GONE);
                viewHolderSeller.itemHouseDynamicFromIcon.setVisibility(View.GONE);
                viewHolderSeller.itemHouseDynamicPhone.setVisibility(View.GONE);
            }
            // The leave-message button is shown only when the entry names a house with a non-empty
            // hid.
            if (dynamicBean.house != null && !TextUtils.isEmpty(dynamicBean.house.hid)){
                viewHolderSeller.itemHouseDynamicIm.setVisibility(View.VISIBLE);
            }else {
                viewHolderSeller.itemHouseDynamicIm.setVisibility(View.GONE);
            }
            // The click is set even when the button is hidden, and it passes the whole entry so
            // the listener can read the house and sender data.
            viewHolderSeller.itemHouseDynamicIm.setOnClickListener(v -> {
                if (listener!=null){
                    listener.onLeaveMessage(dynamicItem);
                }
            });
        }
    }

    /**
     * Only the "laike" user type gets the phone button and click actions; any other type hides the
     * phone and clears the clicks.
     */
    private void bindSellerActions(ViewHolderSeller viewHolderSeller,UserDynamicBean dynamicBean) {
        if (!"laike".equals(dynamicBean.info.user_type)) {
            viewHolderSeller.itemHouseDynamicFromIcon.setOnClickListener(null);
            viewHolderSeller.itemHouseDynamicFrom.setOnClickListener(null);
            viewHolderSeller.itemHouseDynamicPhone.setVisibility(View.GONE);
            //乐客置业顾问
        }else {
            // The phone button is shown only when user_400 is non-empty.
            viewHolderSeller.itemHouseDynamicPhone.setVisibility(!TextUtils.isEmpty(dynamicBean.info.user_400) ? View.VISIBLE : View.GONE);
            //头像和名称都跳转链接
            viewHolderSeller.itemHouseDynamicFromIcon.setOnClickListener(v -> openLink(dynamicBean));
            viewHolderSeller.itemHouseDynamicFrom.setOnClickListener(v -> openLink(dynamicBean));
            //电话
            viewHolderSeller.itemHouseDynamicPhone.setOnClickListener(v -> {
                // A call needs a listener and a non-empty user_400; otherwise the tap does
                // nothing.
                if (listener!=null && dynamicBean.info != null && !TextUtils.isEmpty(dynamicBean.info.user_400)){
                    if (dynamicBean.info == null) {
                        Toast.makeText(context, "电话数据缺失~", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    listener.onPhoneCall(dynamicBean.info.user_400);
                }
            });
        }
    }

    /**
     * Reads info.link when tapped. info is non-null here because the only listeners calling this
     * are set from bindSellerActions. An empty link is only logged.
     */
    private void openLink(UserDynamicBean dynamicBean) {
        if (!TextUtils.isEmpty(dynamicBean.info.link)){
            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("url", dynamicBean.info.link));
        }else {
            Log.d("HouseDynamicAdapter", "当前小b头像链接为空~不能跳转H5");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [null, entry with a dynamicBean, entry without one] gives the
        // types 1, 2, 1.
        DetailMiddleBean.EntryBean.DongtaiBean dynamicItem = dynamicList.get(position);
        if (dynamicItem == null) {
            return 1;
        }
        if (dynamicItem.dynamicBean != null) {
            return 2;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Null entries are counted too and are shown as empty LeJu rows.
        return dynamicList.size();
    }

    /**
     * Row holder for type 1 entries; ButterKnife fills its fields through the matching binding
     * class when the holder is constructed.
     */
    class ViewHolderLeJu extends RecyclerView.ViewHolder {

        @BindView(R.id.item_house_dynamic_name)
        TextView itemHouseDynamicName;
        @BindView(R.id.item_house_dynamic_content)
        TextView itemHouseDynamicContent;
        @BindView(R.id.item_house_dynamic_from)
        TextView itemHouseDynamicFrom;
        @BindView(R.id.item_house_dynamic_time)
        TextView itemHouseDynamicTime;
        @BindView(R.id.item_house_dynamic_line)
        View itemHouseDynamicLine;

        public ViewHolderLeJu(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for type 2 entries, with avatar, phone, leave-message and notify views in
     * addition to the LeJu fields.
     */
    class ViewHolderSeller extends RecyclerView.ViewHolder {

        @BindView(R.id.item_house_dynamic_name)
        TextView itemHouseDynamicName;
        @BindView(R.id.item_house_dynamic_content)
        ExpandableTextView itemHouseDynamicContent;
        @BindView(R.id.item_house_dynamic_from_icon)
        ImageView itemHouseDynamicFromIcon;
        @BindView(R.id.item_house_dynamic_from)
        TextView itemHouseDynamicFrom;
        @BindView(R.id.item_house_dynamic_phone)
        TextView itemHouseDynamicPhone;
        @BindView(R.id.item_house_dynamic_im)
        TextView itemHouseDynamicIm;
        @BindView(R.id.item_house_dynamic_line)
        View itemHouseDynamicLine;
        @BindView(R.id.item_house_dynamic_notify)
        TextView itemHouseDynamicNotify;

        public ViewHolderSeller(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    /**
     * HouseDynamicView implements this to run the phone-call and leave-info flows.
     */
    public interface ItemActionListener {
        /**
         * 打电话
         * @param phone
         */
        void onPhoneCall(String phone);

        /**
         * 留电
         * @param item
         */
        void onLeaveMessage(DetailMiddleBean.EntryBean.DongtaiBean item);
    }

    /**
     * Can be set at any time, because the click lambdas read the field when tapped, not when the
     * row is bound.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}
