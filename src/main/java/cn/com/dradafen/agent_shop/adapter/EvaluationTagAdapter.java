/*
 * Shows each comment tag as one text cell made of its name followed by its count in parentheses,
 * from a list handed to the BaseQuickAdapter base.
 */
package cn.com.dradafen.agent_shop.adapter;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.EvaluationBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationTagAdapter extends BaseQuickAdapter<EvaluationBean.CommentTag, BaseViewHolder> {
    public EvaluationTagAdapter(List<EvaluationBean.CommentTag> data) {
        super(R.layout.esf_item_evaluation_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluationBean.CommentTag item) {
        // A tag named "专业" with count 12 reads "专业(12)".
        helper.setText(R.id.textview, item.getTagname() + "(" + item.getCount() + ")");
    }
}
