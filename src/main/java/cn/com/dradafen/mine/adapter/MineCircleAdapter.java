/*
 * Binds CircleBean items to rows that show the circle's picture, name and intro. The ViewHolder
 * gets its three views through ButterKnife in its constructor.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.mine.bean.CircleBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MineCircleAdapter extends BaseQuickAdapter<CircleBean, MineCircleAdapter.ViewHolder> {
    private final Context context;

    public MineCircleAdapter(Context context, List<CircleBean> data) {
        // The row layout must contain iv_mine_circle, tv_mine_name and tv_mine_desc, or building
        // the holder throws.
        super(R.layout.esf_item_mine_circle, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, CircleBean item) {
        // The text fields are set directly; only the picture goes through AsyncImageLoader, using
        // the item's picture URL.
        AsyncImageLoader.getInstance(context).displayImage(item.getPic(), helper.iv_mine_circle);
        helper.tv_mine_name.setText(item.getName());
        helper.tv_mine_desc.setText(item.getIntro());
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_mine_circle)
        ImageView iv_mine_circle;
        @BindView(R.id.tv_mine_name)
        TextView tv_mine_name;
        @BindView(R.id.tv_mine_desc)
        TextView tv_mine_desc;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
