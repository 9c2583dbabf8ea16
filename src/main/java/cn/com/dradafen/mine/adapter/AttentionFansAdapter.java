/*
 * Supplies rows for a list of followed users or fans, one AttentionFansBean per row, inflated from
 * esf_item_attenttion_fans and recycled through a tagged ViewHolder. The avatar loads for every
 * row. Status "1" shows the name and the topic and fan counts; any other status hides them and
 * shows a closed-account notice. The constructor's type string only changes the notice's wording.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.mine.bean.AttentionFansBean;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AttentionFansAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Only compared with "followedperson". Any other value, null included, leaves out the unfollow
     * prompt.
     */
    private final String type;
    private final List<AttentionFansBean> list;

    public AttentionFansAdapter(Context context, String type, List<AttentionFansBean> list) {
        this.context = context;
        this.type = type;
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // A fresh row gets its ViewHolder bound once and stored as the tag. Recycled rows
            // reuse it.
            convertView = inflater.inflate(R.layout.esf_item_attenttion_fans, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AttentionFansBean bean = list.get(position);
        // The avatar loads before the status check, so closed accounts still show a picture.
        AsyncImageLoader.getInstance(context).displayImage(bean.getPic(), holder.fans_round_img);
        // Only the exact string "1" counts as active. Every branch sets all three text views'
        // visibility, because a recycled row may come from the other state.
        if ("1".equals(bean.getStatus())) {
            holder.fans_mobile.setVisibility(View.VISIBLE);
            holder.fans_number.setVisibility(View.VISIBLE);
            holder.tv_no_data.setVisibility(View.GONE);
            holder.fans_mobile.setText(bean.getName());
            // For example, topic "4" and fans "10" give "动态: 4 | 粉丝: 10".
            holder.fans_number.setText("动态: " + bean.getTopic() + " | 粉丝: " + bean.getFans());
        } else {
            holder.fans_mobile.setVisibility(View.GONE);
            holder.fans_number.setVisibility(View.GONE);
            holder.tv_no_data.setVisibility(View.VISIBLE);
            // For example, rid "7" gives "此用户(编号7)已注销", plus "\n请您取消关注" when type is
            // "followedperson".
            if ("followedperson".equals(type)) {
                holder.tv_no_data.setText("此用户(编号" + bean.getRid() + ")已注销\n请您取消关注");
            } else {
                holder.tv_no_data.setText("此用户(编号" + bean.getRid() + ")已注销");
            }
        }

        return convertView;
    }

    /**
     * The fields are package-private so the binding class in the same package can fill them.
     */
    static class ViewHolder {
        @BindView(R.id.fans_round_img)
        RoundedImageView fans_round_img;
        @BindView(R.id.fans_mobile)
        TextView fans_mobile;
        @BindView(R.id.fans_number)
        TextView fans_number;
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
