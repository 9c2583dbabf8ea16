/*
 * Holds references to the shared frame of every data item: header, title, content container,
 * extension bar, group and error views. The constructor binds all fields through ButterKnife,
 * which fills them from the matching binding class. Each lookup there is required, so every item
 * layout passed in must contain all these ids with matching view types.
 */
package cn.com.dradafen.circle.baseData;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 父布局视图的 ViewHolder
 * 若所有的 Item 布局中均有此ID，方便在数据绑定时，不需要用户去重写初始化view。
 */
public class BaseDataViewHolder extends BaseViewHolder {
    //根布局
    @BindView(R.id.base_msg_lay)
    View itemView;
    //title布局
    @BindView(R.id.base_msg_title_tv)
    TextView titleTv;
    @BindView(R.id.base_msg_title_group_tv)
    TextView titleGroupTv;
    //content布局
    @BindView(R.id.base_msg_content_tv)
    TextView contentTv;
    //头布局
    @BindView(R.id.base_msg_header_iv)
    RoundedImageView headerIv;
    @BindView(R.id.base_msg_name_tv)
    TextView nameTv;
    @BindView(R.id.base_msg_thumb_tv)
    TextView thumbTv;
    @BindView(R.id.base_msg_time_tv)
    TextView timeTv;
    //主布局
    @BindView(R.id.base_msg_content_lay)
    FrameLayout contentLay;
    /**
     * Typed as a plain View, so any widget type may carry this id.
     */
    @BindView(R.id.base_msg_bottom_lay)
    View bottomView;
    @BindView(R.id.base_msg_top_line_view)
    View topLine;
    @BindView(R.id.base_msg_extend_lay)
    FrameLayout extendLay;
    //拓展布局，如投诉，删除，点赞，分享等布局
    @BindView(R.id.base_msg_reply_tv)
    TextView replyTv;
    @BindView(R.id.base_msg_share_tv)
    TextView shareTv;
    @BindView(R.id.base_msg_delete_iv)
    ImageView deleteIv;
    @BindView(R.id.base_msg_complaints_iv)
    ImageView complaintsIv;
    //用户信息
    @BindView(R.id.base_msg_header_lay)
    RelativeLayout headerLay;
    @BindView(R.id.base_msg_reliable_iv)
    ImageView reliableIv;
    @BindView(R.id.base_msg_official_iv)
    ImageView officialIv;
    @BindView(R.id.base_msg_boss_iv)
    ImageView bossIv;
    @BindView(R.id.base_msg_follow_tv)
    TextView followTv;
    /**
     * No adapter or layout manager is set here; whoever fills the item must supply them.
     */
    @BindView(R.id.base_msg_tag_rv)
    RecyclerView tagRv;
    //圈子信息
    @BindView(R.id.base_msg_group_tv)
    TextView groupTv;
    @BindView(R.id.base_msg_group_time_tv)
    TextView groupTimeTv;
    @BindView(R.id.base_msg_group_line_iv)
    ImageView groupLine;
    //错误信息
    @BindView(R.id.base_msg_error_tv)
    TextView errorTv;

    /**
     * Inside this class, itemView names the base_msg_lay view and hides RecyclerView.ViewHolder's
     * own itemView, which super(view) sets to the root.
     */
    BaseDataViewHolder(View view) {
        super(view);
        // Binding runs after super, and every field is set once the constructor returns.
        ButterKnife.bind(this, view);
    }
}
