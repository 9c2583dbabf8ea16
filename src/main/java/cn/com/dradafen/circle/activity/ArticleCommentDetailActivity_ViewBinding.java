/*
 * Binds ArticleCommentDetailActivity's views by id into its fields and routes clicks on tv_post
 * and rl_background to its onClick. Those two views are kept so unbind can detach their listeners.
 * A required view absent from source makes binding fail inside ButterKnife's Utils. After unbind,
 * the target's bound fields are null.
 */
package cn.com.dradafen.circle.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class ArticleCommentDetailActivity_ViewBinding implements Unbinder {
    private ArticleCommentDetailActivity target;

    private View viewTvPost;
    private View viewRlBackground;

    /**
     * Uses the window's decor view as the search root, so ids anywhere in the activity's window
     * are found.
     */
    public ArticleCommentDetailActivity_ViewBinding(ArticleCommentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ArticleCommentDetailActivity_ViewBinding(final ArticleCommentDetailActivity target, View source) {
        this.target = target;

        View view;
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tv_post' and method 'onClick'");
        target.tv_post = Utils.castView(view, R.id.tv_post, "field 'tv_post'", TextView.class);
        viewTvPost = view;
        // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.et_reply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'et_reply'", EditText.class);
        target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_background, "field 'rl_background' and method 'onClick'");
        target.rl_background = Utils.castView(view, R.id.rl_background, "field 'rl_background'", FrameLayout.class);
        viewRlBackground = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ArticleCommentDetailActivity target = this.target;
        // A second unbind throws, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_list = null;
        target.tv_post = null;
        target.et_reply = null;
        target.rl_header = null;
        target.rl_background = null;

        viewTvPost.setOnClickListener(null);
        viewTvPost = null;
        viewRlBackground.setOnClickListener(null);
        viewRlBackground = null;
    }
}
