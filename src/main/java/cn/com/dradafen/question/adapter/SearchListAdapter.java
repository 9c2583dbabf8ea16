/*
 * Lists question search results, wrapping each occurrence of the current keyword in a title with a
 * red font tag. The keyword comes from the constructor or setKeyword, and every bind reads its
 * latest value.
 */
package cn.com.dradafen.question.adapter;

import android.text.Html;
import android.text.TextUtils;

import cn.com.dradafen.R;
import cn.com.dradafen.question.bean.QuestionListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchListAdapter extends BaseQuickAdapter<QuestionListBean, BaseViewHolder> {
    private String keyword;

    public SearchListAdapter(String keyword, List<QuestionListBean> data) {
        super(R.layout.esf_item_relevant_question, data);
        this.keyword = keyword;
    }

    /**
     * Only stores the value. Rows already on screen keep their old highlight until they are bound
     * again.
     */
    public void setKeyword(String s) {
        keyword = s;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionListBean item) {
        // In this adapter, setGone with false sets the view to GONE, so these three layout views
        // never show in search results.
        helper.setGone(R.id.tv_relevant, false);
        helper.setGone(R.id.view_gap, false);
        helper.setGone(R.id.view_line, false);

        if (!TextUtils.isEmpty(keyword)) {
            String wizard = "<font color='#F6412B'>" + keyword + "</font>";
            // String.replace is literal and case-sensitive and hits every occurrence. For keyword
            // "tax", "tax or tax" gets both words wrapped, while "Tax" is left plain.
            String newTitle = item.getTitle().replace(keyword, wizard);
            helper.setText(R.id.tv_title, Html.fromHtml(newTitle));
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }

        helper.setText(R.id.tv_answer_count, item.getAnswercount());
        helper.setText(R.id.tv_time, item.getDate());
    }
}
