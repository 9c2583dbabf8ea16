/*
 * Binds each CommentBean to one row of a BaseQuickAdapter list inflated from
 * esf_item_agent_evaluation. Each row shows the username, the mark both as text and as a rating,
 * the comment text, and an avatar loaded through AsyncImageLoader. The Context given at
 * construction is kept only to obtain that loader.
 */
package cn.com.dradafen.agent_shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.CommentBean;
import cn.com.dradafen.base.utils.AsyncImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 经济人评论
 */
public class AgentEvaluationAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private final Context context;

    public AgentEvaluationAdapter(Context context, List<CommentBean> data) {
        super(R.layout.esf_item_agent_evaluation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        helper.setText(R.id.tv_name, item.getUsername());
        // The mark is rendered twice: here as text with the 分 suffix appended, and below as the
        // star rating, from the same getter.
        helper.setText(R.id.tv_score, item.getMark() + "分");

        helper.setRating(R.id.rating, item.getMark());
        helper.setText(R.id.tv_content, item.getComment());
        // The avatar arrives asynchronously through the loader obtained from the stored Context,
        // while the text fields above are set at once.
        AsyncImageLoader.getInstance(context)
                .displayImage(item.getHeaderurl(), (ImageView) helper.getView(R.id.iv_head));
    }
}
