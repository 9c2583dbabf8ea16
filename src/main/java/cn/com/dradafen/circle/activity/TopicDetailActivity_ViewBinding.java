/*
 * Binds the topic detail screen's views into fields of TopicDetailActivity and later clears them.
 * The one-argument constructor uses the window's decor view as the search root and hands off to
 * the two-argument constructor, which looks up each view by id and assigns it to the matching
 * activity field. unbind may run once per binding: it nulls the stored target before clearing the
 * fields, so a second call throws IllegalStateException.
 */
package cn.com.dradafen.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class TopicDetailActivity_ViewBinding implements Unbinder {       private TopicDetailActivity target;        public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        // The decor view covers the whole window, so the activity's content view must already be
        // set when this runs, or the required lookups below will not find their ids.
        this(target, target.getWindow().getDecorView());
    }        public TopicDetailActivity_ViewBinding(TopicDetailActivity target, View source) {
        this.target = target;
        // Each findRequiredViewAsType call fails at once if the id is absent from source or the
        // view is not of the given class. The quoted field description is used in that failure
        // message. Each assignment is independent, so the lookup order carries no meaning.
        target.commentRv = Utils.findRequiredViewAsType(source, R.id.topic_comment_rv, "field 'commentRv'", RecyclerView.class);
        target.topicBgLay = Utils.findRequiredViewAsType(source, R.id.topic_comment_bg_lay, "field 'topicBgLay'", FrameLayout.class);
        target.commentEt = Utils.findRequiredViewAsType(source, R.id.topic_comment_et, "field 'commentEt'", EditText.class);
        target.commitTv = Utils.findRequiredViewAsType(source, R.id.topic_comment_commit_tv, "field 'commitTv'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.topic_detail_refresh, "field 'refresh'", SwipeRefreshLayout.class);
        target.topicGroupIv = Utils.findRequiredViewAsType(source, R.id.topic_group_iv, "field 'topicGroupIv'", RoundedImageView.class);
        target.topicGroupTv = Utils.findRequiredViewAsType(source, R.id.topic_group_tv, "field 'topicGroupTv'", TextView.class);
        target.topicGroupInfoTv = Utils.findRequiredViewAsType(source, R.id.topic_group_info_tv, "field 'topicGroupInfoTv'", TextView.class);
        // No view class is passed here, so the view is assigned as a plain View with no type
        // check.
        target.topicGroupLay = Utils.findRequiredView(source, R.id.topic_group_lay, "field 'topicGroupLay'");
        target.topicBackIv = Utils.findRequiredViewAsType(source, R.id.topic_back_iv, "field 'topicBackIv'", ImageView.class);
        target.topicHeaderIv = Utils.findRequiredViewAsType(source, R.id.topic_header_iv, "field 'topicHeaderIv'", RoundedImageView.class);
        target.topicTitleTv = Utils.findRequiredViewAsType(source, R.id.topic_title_tv, "field 'topicTitleTv'", TextView.class);
        target.topicHeaderFollowTv = Utils.findRequiredViewAsType(source, R.id.topic_header_follow_tv, "field 'topicHeaderFollowTv'", TextView.class);
        target.topicMoreIv = Utils.findRequiredViewAsType(source, R.id.topic_more_iv, "field 'topicMoreIv'", ImageView.class);
        target.commentTopLay = Utils.findRequiredViewAsType(source, R.id.topic_comment_top_lay, "field 'commentTopLay'", LinearLayout.class);
        target.collectIv = Utils.findRequiredViewAsType(source, R.id.topic_collect_iv, "field 'collectIv'", ImageView.class);
    }        @Override
    public void unbind() {
        // The local copy lets the method keep clearing fields after the binding is marked as
        // cleared.
        TopicDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Once target is null, any later unbind call throws. The nulling that follows drops the
        // activity's references to its views.
        this.target = null;                target.commentRv = null;
        target.topicBgLay = null;
        target.commentEt = null;
        target.commitTv = null;
        target.refresh = null;
        target.topicGroupIv = null;
        target.topicGroupTv = null;
        target.topicGroupInfoTv = null;
        target.topicGroupLay = null;
        target.topicBackIv = null;
        target.topicHeaderIv = null;
        target.topicTitleTv = null;
        target.topicHeaderFollowTv = null;
        target.topicMoreIv = null;
        target.commentTopLay = null;
        target.collectIv = null;
    }
}
