/*
 * Supplies rows for a list of followed agents, one AttentionFansBean per row, inflated from
 * esf_item_attention_agent. getView reuses a recycled row through its tagged ViewHolder, then
 * picks one of two states from the bean's status. Status "1" fills the agent details and wires the
 * chat button to EsfImHelper; any other value hides the details and shows a closed-account notice.
 * The constructor's type string only changes that notice's wording. The list is kept by reference,
 * so later changes to it appear when the adapter is redrawn.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.mine.bean.AttentionFansBean;

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AttentionAgentAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Only compared with "followedagent" in getView. Any other value, null included, gives the
     * notice without the unfollow prompt.
     */
    private final String type;
    private final List<AttentionFansBean> list;

    public AttentionAgentAdapter(Context context, String type, List<AttentionFansBean> list) {
        this.context = context;
        this.type = type;
        this.list = list;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row. A non-null list is
        // read live on every call.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads list directly by position and does not go through this method.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. Inflate one, bind a ViewHolder once
        // and store it as the tag, so later recycles skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.esf_item_attention_agent, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AttentionFansBean bean = list.get(position);
        // Only the exact string "1" counts as active; null, "0" or any other value takes the
        // closed-account branch.
        boolean attention = "1".equals(bean.getStatus()) ? true : false;
        if (attention) {
            // Both branches set both containers, because a recycled row may arrive from the other
            // state.
            holder.tv_no_data.setVisibility(View.GONE);
            holder.ll_container.setVisibility(View.VISIBLE);
            AsyncImageLoader.getInstance(context).displayImage(bean.getPic(), holder.iv_header_img);
            // The badge is hidden only for "0"; null or any other value shows it.
            holder.iv_agent_kaopu.setVisibility("0".equals(bean.getIs_reliable()) ? View.GONE : View.VISIBLE);
            holder.tv_agent_name.setText(bean.getName());
            holder.tv_agent_mobile.setText(bean.getMobile());
            // Values are joined as they are. For example, company "A" with worktime "5" gives "A
            // |  从业5年".
            holder.tv_agent_age.setText(bean.getCompanyname() + "  |  从业" + bean.getWorktime() + "年");
            holder.tv_agent_deal.setText("近期成交" + bean.getTradecount() + "套");
            holder.tv_agent_score.setText(bean.getMark());
            holder.tv_agent_evaluate.setText(bean.getMarkcount() + "人评价");
            EsfImHelper.setImViewVisible(holder.tv_agent_zixun, bean.getImid());
            // A new listener is set on every bind and replaces the one from the row's previous
            // bean, so a click opens the chat for the bean shown now.
            holder.tv_agent_zixun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackClick(v);
                    EsfImHelper.openAgentConversation(context, bean.getImid(), bean.getName(), bean.getPic());
                }
            });
        } else {
            holder.tv_no_data.setVisibility(View.VISIBLE);
            holder.ll_container.setVisibility(View.GONE);
            // Followed-agent lists add a second line asking the user to unfollow. For example,
            // puid "12" gives "此经纪人(编号12)已注销\n请您取消关注".
            if ("followedagent".equals(type)) {
                holder.tv_no_data.setText("此经纪人(编号" + bean.getPuid() + ")已注销\n请您取消关注");
            } else {
                holder.tv_no_data.setText("此经纪人(编号" + bean.getPuid() + ")已注销");
            }
            // Reset here so a row recycled from an active agent does not keep the badge visible.
            holder.iv_agent_kaopu.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * The fields are package-private so the binding class in the same package can assign and clear
     * them.
     */
    static class ViewHolder {
        @BindView(R.id.iv_header_img)
        RoundedImageView iv_header_img;
        @BindView(R.id.iv_agent_kaopu)
        ImageView iv_agent_kaopu;
        @BindView(R.id.tv_agent_name)
        TextView tv_agent_name;
        @BindView(R.id.tv_agent_mobile)
        TextView tv_agent_mobile;
        @BindView(R.id.tv_agent_age)
        TextView tv_agent_age;
        @BindView(R.id.tv_agent_deal)
        TextView tv_agent_deal;
        @BindView(R.id.tv_agent_score)
        TextView tv_agent_score;
        @BindView(R.id.tv_agent_evaluate)
        TextView tv_agent_evaluate;
        @BindView(R.id.tv_agent_zixun)
        TextView tv_agent_zixun;
        @BindView(R.id.ll_agent_right)
        LinearLayout ll_agent_right;
        @BindView(R.id.line)
        ImageView line;
        @BindView(R.id.tv_no_data)
        TextView tv_no_data;
        @BindView(R.id.ll_container)
        LinearLayout ll_container;

        public ViewHolder(View view) {
            // Fills every annotated field through AttentionAgentAdapter$ViewHolder_ViewBinding. A
            // missing id throws here.
            ButterKnife.bind(this, view);
        }
    }
}
