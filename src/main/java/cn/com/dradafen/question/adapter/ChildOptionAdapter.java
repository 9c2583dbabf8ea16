/*
 * Binds each preset type entry to a text tag whose background marks whether it is checked, so
 * changing an item's checked flag and notifying the adapter redraws the selection.
 */
package cn.com.dradafen.question.adapter;

import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.question.bean.QuestionPresetBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChildOptionAdapter extends BaseQuickAdapter<QuestionPresetBean.TypeData, BaseViewHolder> {
    public ChildOptionAdapter(List<QuestionPresetBean.TypeData> data) {
        super(R.layout.esf_item_question_option_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionPresetBean.TypeData item) {
        TextView textView = helper.getView(R.id.textview);
        textView.setText(item.getName());
        // Both branches set a background, so a recycled view never keeps the previous item's
        // state.
        if(item.isChecked())
            textView.setBackgroundResource(R.drawable.esf_shape_red_border);
        else
            textView.setBackgroundResource(R.drawable.esf_shape_gray_bg_3);
    }
}
