/*
 * Sets the three TextView fields of a MineQuestionAdapter.ViewHolder from a row view by id and
 * clears them on unbind. ButterKnife.bind in the holder's constructor reaches this class by the
 * holder's binary name plus _ViewBinding.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class MineQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MineQuestionAdapter.ViewHolder target;

    /**
     * Each lookup throws on a missing id or a view that is not a TextView, naming the field in the
     * message.
     */
    public MineQuestionAdapter$ViewHolder_ViewBinding(MineQuestionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tv_question_desc = Utils.findRequiredViewAsType(source, R.id.tv_question_desc, "field 'tv_question_desc'", TextView.class);
        target.tv_question_time = Utils.findRequiredViewAsType(source, R.id.tv_question_time, "field 'tv_question_time'", TextView.class);
        target.tv_question_number = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tv_question_number'", TextView.class);
    }

    @Override
    public void unbind() {
        MineQuestionAdapter.ViewHolder target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_question_desc = null;
        target.tv_question_time = null;
        target.tv_question_number = null;
    }
}
