/*
 * Supplies rows for a list of followed houses, one AttentionHouseBean per row, inflated from
 * esf_item_house_attention and recycled through a tagged ViewHolder. Each bind writes the image,
 * texts and tags, then sets several overlay icons from string codes on the bean. The constructor's
 * type string decides only whether the unit-price text is visible.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.mine.bean.AttentionHouseBean;
import cn.com.dradafen.utils.ViewUtils;

import java.util.List;

public class AttentionHouseAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Only "salehouse" shows tv_house_unit; any other value, null included, hides it.
     */
    private final String type;
    private final List<AttentionHouseBean> list;

    public AttentionHouseAdapter(Context context, String type, List<AttentionHouseBean> list) {
        this.context = context;
        this.type = type;
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView never reads from it.
        return list == null ? 0 : list.size();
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
            // Inflated only when no row is recycled. The holder is bound once and kept as the
            // view's tag.
            convertView = inflater.inflate(R.layout.esf_item_house_attention, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AttentionHouseBean bean = list.get(position);
        AsyncImageLoader.getInstance(context).displayImage(bean.getPic(), holder.iv_house_img);
        holder.tv_house_title.setText(bean.getName());
        holder.tv_house_direction.setText(bean.getDescription());
        // Null and empty tag lists both hide the container. A non-empty list is handed to
        // ViewUtils.addCommonTags to fill ll_house_tags.
        if(bean.getTag()!=null&&bean.getTag().size()!=0){
            holder.ll_house_tags.setVisibility(View.VISIBLE);
            ViewUtils.addCommonTags(context, bean.getTag(), holder.ll_house_tags);
        }else {
            holder.ll_house_tags.setVisibility(View.GONE);
        }
        // The unit-price text is still set below when hidden, so it is already correct if the same
        // row is reused.
        holder.tv_house_unit.setVisibility("salehouse".equals(type) ? View.VISIBLE : View.GONE);
        holder.tv_house_total.setText(bean.getPrice());
        holder.tv_price_unit.setText(bean.getPriceunit());
        holder.tv_house_unit.setText(bean.getUnitprice());
        // rise "1" hides both icons. "2" shows only iv_house_zhangjia and "3" only
        // iv_house_jiangjia. Any other value, null included, hides both.
        if ("1".equals(bean.getRise())) {
            holder.iv_house_zhangjia.setVisibility(View.GONE);
            holder.iv_house_jiangjia.setVisibility(View.GONE);
        } else {
            holder.iv_house_zhangjia.setVisibility("2".equals(bean.getRise()) ? View.VISIBLE : View.GONE);
            holder.iv_house_jiangjia.setVisibility("3".equals(bean.getRise()) ? View.VISIBLE : View.GONE);
        }

        // Hidden only for trade "0"; any other value, null included, shows it.
        holder.iv_house_yichengjiao.setVisibility("0".equals(bean.getTrade())?View.GONE : View.VISIBLE);

        // The opposite rule: this overlay shows only for status "0" and is hidden otherwise.
        holder.rl_house_yixiajia.setVisibility("0".equals(bean.getStatus())?View.VISIBLE:View.GONE);



        return convertView;
    }

    /**
     * The fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_house_img)
        ImageView iv_house_img;
        @BindView(R.id.iv_house_zhangjia)
        ImageView iv_house_zhangjia;
        @BindView(R.id.iv_house_yichengjiao)
        ImageView iv_house_yichengjiao;
        @BindView(R.id.rl_house_yixiajia)
        RelativeLayout rl_house_yixiajia;
        @BindView(R.id.tv_house_title)
        TextView tv_house_title;
        @BindView(R.id.tv_house_direction)
        TextView tv_house_direction;
        @BindView(R.id.ll_house_tags)
        LinearLayout ll_house_tags;
        @BindView(R.id.tv_house_total)
        TextView tv_house_total;
        @BindView(R.id.tv_price_unit)
        TextView tv_price_unit;
        @BindView(R.id.tv_house_unit)
        TextView tv_house_unit;
        @BindView(R.id.iv_house_jiangjia)
        ImageView iv_house_jiangjia;

        /**
         * Fills every annotated field through AttentionHouseAdapter$ViewHolder_ViewBinding. A
         * missing id throws here.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
