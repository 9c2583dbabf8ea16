/*
 * Shows a list of ImRobotQuListBean items as rows of the esf_item_robot_question layout, one
 * question text per row. Each ViewHolder binds tagTv through ButterKnife in its constructor, so
 * the field is set before convert copies the item's question into it.
 */
package cn.com.dradafen.lejuIm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.lejuIm.bean.ImRobotQuListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RobotQuMessageAdapter extends BaseQuickAdapter<ImRobotQuListBean, RobotQuMessageAdapter.ViewHolder> {
    public RobotQuMessageAdapter( List<ImRobotQuListBean> data) {
        super(R.layout.esf_item_robot_question, data);
    }

    @Override
    protected void convert( ViewHolder helper,  ImRobotQuListBean item) {
        helper.tagTv.setText(item.getQuestion());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_robot_qu_tv)
        TextView tagTv;
        ViewHolder( View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
