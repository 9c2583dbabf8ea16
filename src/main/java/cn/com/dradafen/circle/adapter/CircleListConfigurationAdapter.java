/*
 * Shows district options as a grid of labels. Each label is drawn as selected (red text, red
 * border) or unselected (black text, gray background) according to its item's isSelect flag.
 * Clicks are passed to an optional OnItemClickListener with the row's current layout position. The
 * adapter never changes a flag itself, so the listener must update the flags and notify the
 * adapter before the look changes.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.bean.CircleListConfigurationBean;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

//版置选项配置卡片
public class CircleListConfigurationAdapter extends RecyclerView.Adapter<CircleListConfigurationAdapter.ItemViewHolder> {

    private final List<CircleListConfigurationBean.districtBean.districtItem> data;
    private final LayoutInflater mInflater;
    private final Context mContext;
    /**
     * May be null. A row bound while it is null gets no click listener until it is bound again.
     */
    private OnItemClickListener mOnItemClickListener;

    public CircleListConfigurationAdapter(Context context, List<CircleListConfigurationBean.districtBean.districtItem> data) {
        this.mContext = context;
        this.data = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_item;
        private final LinearLayout ll_container;

        public ItemViewHolder(View view) {
            super(view);
            tv_item = (TextView) view.findViewById(R.id.tv_item);
            ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
        }
    }

    /**
     * Set this before rows are bound. The click handler reads this field when a tap happens, so
     * replacing a non-null listener later takes effect on rows that already have a handler.
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        holder.tv_item.setText(data.get(position).districtname);
        holder.tv_item.setTextColor(ContextCompat.getColor(mContext, data.get(position).isSelect() ? R.color.title_red : R.color.black));
        holder.tv_item.setBackgroundResource(data.get(position).isSelect() ? R.drawable.esf_shape_red_border : R.drawable.esf_shape_gray_bg_3);
        if (mOnItemClickListener != null) {
            // A recycled view keeps the handler it got first, so binding again does not stack
            // handlers. The handler reads the position at tap time, so the value it reports
            // matches where the row currently sits.
            if (!holder.itemView.hasOnClickListeners()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsAgent.trackViewClick(view);
                        int pos = holder.getLayoutPosition();
                        mOnItemClickListener.onItemClick(view, pos);
                    }
                });
            }
        }
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching applies the parent's layout params and
        // leaves attaching to RecyclerView.
        return new ItemViewHolder(mInflater.inflate(R.layout.esf_item_gride_options, parent, false));
    }

    /**
     * The position is the tapped row's layout position at the moment of the tap.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
