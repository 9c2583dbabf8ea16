/*
 * Binds a list of blocks to RecyclerView rows, one row per bean, showing its name and sending two
 * different taps to a listener. A tap anywhere on the row calls onClickDistrict, and a tap on the
 * choice text calls onChoiceDistrict. Each tap is first reported through
 * AnalyticsAgent.trackClick. The list is stored as passed, not copied, so the owner must notify
 * the adapter after changing it.
 */
package cn.com.dradafen.map.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.map.bean.DistrictBusinessBean;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

/**
 * 片区下的商圈：点击条目在地图上标出该商圈，点“进入”选定该商圈
 */
public class DistrictBusinessAdapter extends RecyclerView.Adapter<DistrictBusinessAdapter.ViewHolder> {

    /**
     * Stored as passed and may be null; getItemCount then reports 0 rows.
     */
    private final List<DistrictBusinessBean> list;
    /**
     * May be null; both tap handlers check it and, when it is null, only log the click.
     */
    private final OnChoiceDistrictListener listener;

    public DistrictBusinessAdapter(List<DistrictBusinessBean> list, OnChoiceDistrictListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.esf_item_district_business, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final DistrictBusinessBean bean = list.get(position);
        holder.nameTv.setText(bean.getName());
        // Listeners are set again on every bind, so a recycled row reports the bean of its current
        // position, not the one it showed first.
        holder.itemView.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            if (listener != null) {
                listener.onClickDistrict(bean);
            }
        });
        // The choice text has its own click listener, so a tap on it is handled there and calls
        // onChoiceDistrict rather than the row's onClickDistrict.
        holder.choiceTv.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            if (listener != null) {
                listener.onChoiceDistrict(bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public interface OnChoiceDistrictListener {
        void onChoiceDistrict(DistrictBusinessBean bussinessBean);

        void onClickDistrict(DistrictBusinessBean businessBean);
    }

    /**
     * Looks up the two text views once, when the row is created, so binding does no view search.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameTv;
        final TextView choiceTv;

        ViewHolder(View view) {
            super(view);
            nameTv = view.findViewById(R.id.district_business_name_tv);
            choiceTv = view.findViewById(R.id.district_business_choice_tv);
        }
    }
}
