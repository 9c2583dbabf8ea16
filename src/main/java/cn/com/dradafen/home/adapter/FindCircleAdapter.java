/*
 * Binds circle posts to a BaseQuickAdapter row: title, group name, poster name and avatar, plus a
 * cover image. The cover prefers the post's own thumbnail and falls back to the group picture when
 * the thumbnail is empty.
 */
package cn.com.dradafen.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class FindCircleAdapter extends BaseQuickAdapter<BaseDataBean, BaseViewHolder> {

    private final Context context;

    public FindCircleAdapter(Context context, List<BaseDataBean> data) {
        super(R.layout.esf_item_find_circle, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDataBean item) {
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_community_name, item.getGroup_name());
        // Assumes getUser() is non-null; both the name and the avatar URL come from it.
        helper.setText(R.id.tv_agent_name, item.getUser().getUsername());
        AsyncImageLoader.getInstance(context).displayImage(item.getUser().getHeaderurl(), ((ImageView) helper.getView(R.id.iv_agent_head)));
        String img_community = "";
        // For example, an empty thumbnail with group pic "g.jpg" loads "g.jpg". A thumbnail
        // "t.jpg" wins regardless of the group pic.
        if (TextUtils.isEmpty(item.getThumbnail())) {
            img_community = item.getGroup_pic();
        } else {
            img_community = item.getThumbnail();
        }
        AsyncImageLoader.getInstance(context).displayImage(img_community, ((ImageView) helper.getView(R.id.iv_community_cover)));
    }
}
