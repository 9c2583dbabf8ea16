/*
 * Shows ImRobotBean.CategoryBean items as rows of the esf_item_robot_tag layout, which the chat
 * screen lays out horizontally as tags. Each ViewHolder binds tagTv through ButterKnife in its
 * constructor, so convert can write the category name straight into it.
 */
package cn.com.dradafen.lejuIm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.lejuIm.bean.ImRobotBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RobotTagAdapter extends BaseQuickAdapter<ImRobotBean.CategoryBean, RobotTagAdapter.ViewHolder> {

    public RobotTagAdapter(List<ImRobotBean.CategoryBean> data) {
        super(R.layout.esf_item_robot_tag, data);
    }

    @Override
    protected void convert(ViewHolder helper, ImRobotBean.CategoryBean item) {
        helper.tagTv.setText(item.getName());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_robot_tag_tv)
        TextView tagTv;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
