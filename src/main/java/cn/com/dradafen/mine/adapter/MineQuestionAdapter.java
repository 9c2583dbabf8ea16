/*
 * Binds MineQuestionBean items to rows that show the question title, its date and its answer
 * count, each copied straight from the bean into a TextView.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.mine.bean.MineQuestionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineQuestionAdapter extends BaseQuickAdapter<MineQuestionBean, MineQuestionAdapter.ViewHolder> {
    private final Context context;

    public MineQuestionAdapter(Context context, List<MineQuestionBean> data) {
        // The row layout must hold the three TextView ids the ViewHolder binds; a missing one
        // throws when the holder is built.
        super(R.layout.esf_item_mine_question, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MineQuestionBean item) {
        helper.tv_question_desc.setText(item.getTitle());
        helper.tv_question_time.setText(item.getCdate());
        // The answer count is shown as getAnswercount returns it, with no formatting.
        helper.tv_question_number.setText(item.getAnswercount());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_question_desc)
        TextView tv_question_desc;
        @BindView(R.id.tv_question_time)
        TextView tv_question_time;
        @BindView(R.id.tv_question_number)
        TextView tv_question_number;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
