/*
 * Renders comment rows for two screens, chosen by isShopHome. In shop-home mode the time and
 * avatar views are hidden; otherwise the time is shown and the avatar is loaded asynchronously
 * through AsyncImageLoader. Only the three-argument constructor sets the flag, and the
 * two-argument one leaves it false.
 */
package cn.com.dradafen.agent_shop.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.CommentBean;
import cn.com.dradafen.base.utils.AsyncImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EvaluationAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    private final Context context;
    /**
     * Not final because only one of the two constructors assigns it; it defaults to false.
     */
    private boolean isShopHome;

    public EvaluationAdapter(Context context, List<CommentBean> data) {
        super(R.layout.esf_item_evaluation, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        // setGone with true hides the time view in shop-home mode; its text is still set below in
        // either mode.
        helper.setGone(R.id.tv_time, isShopHome);
        helper.setText(R.id.tv_name, item.getUsername());
        // The score has no unit suffix here; the empty-string prefix only turns the mark into
        // text.
        helper.setText(R.id.tv_score, "" + item.getMark());

        helper.setRating(R.id.rating, item.getMark());
        helper.setText(R.id.tv_time, item.getCdate_f());
        helper.setText(R.id.tv_content, item.getComment());
        ImageView iv_head = helper.getView(R.id.iv_head);

        // In shop-home mode the avatar is hidden and no image request is made for it.
        if (isShopHome) {
            iv_head.setVisibility(View.GONE);
        } else {
            iv_head.setVisibility(View.VISIBLE);
            AsyncImageLoader.getInstance(context)
                    .displayImage(item.getHeaderurl(), iv_head);
        }
    }

    /**
     * Passing true selects shop-home mode; passing false behaves exactly like the two-argument
     * constructor.
     */
    public EvaluationAdapter(Context context, List<CommentBean> data, boolean isFromShopHome) {
        super(R.layout.esf_item_evaluation, data);
        this.context = context;
        this.isShopHome = isFromShopHome;
    }
}
