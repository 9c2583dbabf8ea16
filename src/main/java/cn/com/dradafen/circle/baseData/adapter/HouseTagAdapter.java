/*
 * Shows house tags as text chips. Each TagBean's name is drawn in its style colour, inside a
 * rounded shape outlined in that same colour.
 */
package cn.com.dradafen.circle.baseData.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.baseData.bean.HouseDataBean;
import cn.com.dradafen.utils.DisplayUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 房源标签adapter
 */
public class HouseTagAdapter extends BaseQuickAdapter<HouseDataBean.TagBean, HouseTagAdapter.ViewHolder> {
    private final Context context;

    public HouseTagAdapter(Context context, List<HouseDataBean.TagBean> tags) {
        // Each row uses esf_item_data_house_tag, which must contain house_tag_tv.
        super(R.layout.esf_item_data_house_tag, tags);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, HouseDataBean.TagBean item) {
        helper.tagTv.setText(item.getName());
        // getStyle() must be a colour string such as "#FF6600"; Color.parseColor throws
        // IllegalArgumentException on anything else and fails on null as well.
        helper.tagTv.setTextColor(Color.parseColor(item.getStyle()));
        // mutate() gives each tag its own copy of the shape, so the stroke colour stays with
        // this tag.
        GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.esf_shape_corner).mutate();
        // The outline reuses the style colour parsed for the text, so text and border always
        // match.
        drawable.setStroke(DisplayUtils.dip2px(context, 1.0F), Color.parseColor(item.getStyle()));
        helper.tagTv.setBackground(drawable);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.house_tag_tv)
        TextView tagTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
