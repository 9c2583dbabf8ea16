/*
 * Supplies rows for a list of followed communities, one AttentionCommunityBean per row, inflated
 * from esf_item_attention_community and recycled through a tagged ViewHolder. Unlike the agent and
 * fans adapters there is no status branch: every bean fills every field. Only the video icon's
 * visibility and the rate's colour are decided from bean values. Other texts are shown exactly as
 * the bean holds them.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.mine.bean.AttentionCommunityBean;

import java.util.List;

public class AttentionCommunityAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    private final List<AttentionCommunityBean> list;

    public AttentionCommunityAdapter(Context context, List<AttentionCommunityBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // A null list counts as empty. Otherwise the count follows the list's current size on each
        // call.
        return list==null?0:list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated only when nothing is recycled. The holder is stored as the tag so reused
            // rows fetch it without new view lookups.
            convertView = inflater.inflate(R.layout.esf_item_attention_community, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every field below is written on each bind, which overwrites whatever a recycled row
        // showed before.
        AttentionCommunityBean bean = list.get(position);
        AsyncImageLoader.getInstance(context).displayImage(bean.getPic(), holder.iv_attention_img);
        // Hidden only for ulive "0"; null or any other value shows the video icon.
        holder.iv_attention_video.setVisibility("0".equals(bean.getUlive()) ? View.GONE : View.VISIBLE);
        // For example, a count of 3 gives "新上3套".
        holder.tv_up_number.setText("新上" + bean.getNewHousingCount() + "套");
        holder.tv_attention_community_name.setText(bean.getName());

        holder.tv_attention_distict.setText(bean.getDistrict());
        holder.tv_attention_house.setText(bean.getSalecount());
        holder.tv_attention_renzheng.setText(bean.getReccount());
        holder.tv_unit_price.setText(bean.getAvgprice());
        holder.tv_rate.setText(bean.getGouprate());
        // The colour comes from ratesign parsed as a double: below 1 is green, 1 or more is
        // text_red. For example, "0.8" gives green and "1.2" gives red. ratesign must be numeric
        // text, since parseDouble throws otherwise.
        holder.tv_rate.setTextColor(ContextCompat.getColor(context,Double.parseDouble(bean.getRatesign())<1?R.color.green:R.color.text_red));

        return convertView;
    }

    /**
     * The fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_attention_img)
        ImageView iv_attention_img;
        @BindView(R.id.iv_attention_video)
        ImageView iv_attention_video;
        @BindView(R.id.tv_up_number)
        TextView tv_up_number;
        @BindView(R.id.tv_attention_community_name)
        TextView tv_attention_community_name;
        @BindView(R.id.tv_attention_distict)
        TextView tv_attention_distict;
        @BindView(R.id.tv_attention_house)
        TextView tv_attention_house;
        @BindView(R.id.tv_attention_renzheng)
        TextView tv_attention_renzheng;
        @BindView(R.id.tv_unit_price)
        TextView tv_unit_price;
        @BindView(R.id.tv_rate)
        TextView tv_rate;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
