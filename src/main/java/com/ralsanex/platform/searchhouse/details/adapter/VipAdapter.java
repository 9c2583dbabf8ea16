/*
 * Lists VIP services through BaseListAdapter. The three-argument setData stores the hid and house
 * name and loads the list; refresh reloads only the list and keeps the stored values. Binding
 * writes the hid into each service, gives its coupons a new HousesDetailReceiveCouponAdapter in a
 * full-height list, and sets the button to show the VIP dialog through the activity's fragment
 * manager.
 */
package com.ralsanex.platform.searchhouse.details.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.searchhouse.details.VIPServiceDialogFragment;
import com.ralsanex.platform.searchhouse.details.bean.AdviserAndVipBean.ServiceBean;
import com.ralsanex.platform.view.MyFullListView;

import java.util.List;

/**
 * The VIP services of the older house detail page: each service's title, text and its coupons
 * (HousesDetailReceiveCouponAdapter); its button opens the VIP dialog (VIPServiceDialogFragment).
 */
public class VipAdapter extends BaseListAdapter<ServiceBean> {

    private Activity activity;
    private String hid;
    private String houseName;

    public VipAdapter(Activity activity) {
        super(activity, null);
        this.activity = activity;
    }

    /**
     * The last call goes to the base class's one-argument setData, not to this method, because the
     * argument lists differ.
     */
    public void setData(List<ServiceBean> services, String hid, String houseName) {
        this.hid = hid;
        this.houseName = houseName;
        setData(services);
    }

    /**
     * Keeps the hid and house name from the last three-argument setData.
     */
    public void refresh(List<ServiceBean> services) {
        setData(services);
    }

    public List<ServiceBean> getData() {
        return getList();
    }

    public void release() {
        activity = null;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, ServiceBean item, ViewGroup parent, int position, int viewType) {
        Holder h = (Holder) holder;
        // Writes into the bean itself, with "" in place of null, so the service carries the hid
        // after it has been bound.
        item.hid = hid == null ? "" : hid;
        h.title.setText(item.getTitle());
        h.desc.setText(item.getDesc());
        h.button.setText(item.getBtn_title());
        // A new coupon adapter on each bind, so a recycled row never keeps the previous service's
        // coupons.
        h.coupons.setAdapter(new HousesDetailReceiveCouponAdapter(context, item.list));
        h.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fails once release has set activity to null, or when the host is not a
                // FragmentActivity, and the tap then does nothing.
                if (activity instanceof FragmentActivity) {
                    new VIPServiceDialogFragment().show(((FragmentActivity) activity).getSupportFragmentManager(),
                            "VIPServiceDialogFragment");
                }
            }
        });
    }

    static class Holder extends BaseViewHolder {
        final TextView title = (TextView) findView(getItemView(), R.id.tv_vip_title);
        final TextView desc = (TextView) findView(getItemView(), R.id.tv_vip_desc);
        final TextView button = (TextView) findView(getItemView(), R.id.tv_vip_button);
        final MyFullListView coupons = (MyFullListView) findView(getItemView(), R.id.lv_vip_coupons);

        Holder(LayoutInflater inflater, ViewGroup parent) {
            super(inflater, R.layout.item_housesdetail_vip, parent);
        }
    }
}
