/*
 * Shows a list of circles, each row with an image, a name, an intro and a sentence giving the
 * member count. Rows use a ViewHolder whose fields ButterKnife fills in its constructor, so
 * convert can write to those fields directly without lookups.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.bean.CircleListBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CircleAdapter extends BaseQuickAdapter<CircleListBean, CircleAdapter.ViewHolder> {
    private final Context context;

    public CircleAdapter(Context context, List<CircleListBean> data) {
        super(R.layout.esf_item_search_circle, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, CircleListBean item) {
        AsyncImageLoader.getInstance(context).displayImage(item.getPic(), helper.img);
        helper.tv_community_name.setText(item.getName());
        helper.tv_info.setText(item.getIntro());
        // A null or empty getActive shows as 0. Any other string is inserted unchanged, so "12"
        // puts 12 into the sentence.
        helper.tv_number.setText("已经有" + (TextUtils.isEmpty(item.getActive()) ? 0 : item.getActive()) + "名小伙伴加入");
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img)
        RoundedImageView img;
        @BindView(R.id.tv_community_name)
        TextView tv_community_name;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.tv_number)
        TextView tv_number;
        @BindView(R.id.linear)
        LinearLayout linear;

        public ViewHolder(View view) {
            super(view);
            // Binding runs here, before convert reads any field. It fills the annotated fields
            // from this row's view through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
