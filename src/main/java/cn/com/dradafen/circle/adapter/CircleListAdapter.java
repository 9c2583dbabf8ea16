/*
 * Renders circle list rows with a cover image, title, intro, a joined count, a topic count in red,
 * and member avatars. Avatars go into the children of rl_round_image, up to that container's child
 * count. convert fills the first headurl.size() children and hides the rest, so a reused row shows
 * only the current item's avatars.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.bean.CircleListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CircleListAdapter extends BaseQuickAdapter<CircleListBean, CircleListAdapter.ViewHolder> {
    private final Context context;
    List<CircleListBean> list;

    public CircleListAdapter(Context context, List<CircleListBean> data) {
        super(R.layout.esf_item_circle_list, data);
        this.context = context;
        this.list = data;
    }

    @Override
    protected void convert(ViewHolder helper, CircleListBean item) {
        // Views are fetched through getView here instead of the bound holder fields; both reach
        // the same views of the row.
        ImageView iv_circle_img = helper.getView(R.id.iv_circle_img);
        AsyncImageLoader.getInstance(context).displayImage(item.getPic(), iv_circle_img);
        RelativeLayout rl_round_image = helper.getView(R.id.rl_round_image);
        helper.setText(R.id.tv_circle_title, item.getName());
        helper.setText(R.id.tv_circle_info, item.getIntro());
        // The active value is placed into the sentence exactly as the bean returns it.
        helper.setText(R.id.tv_circle_join, "已有" + item.getActive() + "个小伙伴加入");
        // Html.fromHtml styles only the topic count through the font tag; the text around it keeps
        // the view's default colour.
        helper.setText(R.id.tv_number_circle, Html.fromHtml("圈内共<font color='#e23a38'>" + item.getTopic() + "</font>条最新动态"));
        // headurl must not be null, because its size drives both loops below.
        List<String> headurl = item.getHeadurl();
        // Only the i == j pair acts, so avatar i goes into child i, and URLs beyond the child
        // count are skipped. With 5 URLs and 3 children, children 0–2 get URLs 0–2 and URLs 3–4
        // are not shown.
        for (int i = 0; i < headurl.size(); i++) {
            for (int j = 0; j < rl_round_image.getChildCount(); j++) {
                if (i == j) {
                    // The cast requires every child of rl_round_image to be an ImageView.
                    AsyncImageLoader.getInstance(context).displayImage(headurl.get(i), (ImageView) rl_round_image.getChildAt(i));
                    // Views beyond the avatar count are hidden below, so a recycled row does not
                    // keep avatars showing from an earlier item that had more of them.
                    rl_round_image.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        }
        // With 2 URLs and 3 children, child 2 is hidden. When there are at least as many URLs as
        // children, this loop does nothing.
        for (int j = headurl.size(); j < rl_round_image.getChildCount(); j++) {
            rl_round_image.getChildAt(j).setVisibility(View.GONE);
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_round_image)
        RelativeLayout rl_round_image;
        @BindView(R.id.iv_circle_img)
        ImageView iv_circle_img;
        @BindView(R.id.tv_circle_title)
        TextView tv_circle_title;
        @BindView(R.id.tv_circle_info)
        TextView tv_circle_info;
        @BindView(R.id.tv_circle_join)
        TextView tv_circle_join;
        @BindView(R.id.tv_number_circle)
        TextView tv_number_circle;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


}
