/*
 * Looks up the nine views of a MessageQuestionAdapter.ViewHolder in a row view by id, assigns them
 * to the holder's fields and clears them on unbind. ButterKnife.bind in the holder's constructor
 * reaches this class by the holder's binary name followed by _ViewBinding.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class MessageQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
    private MessageQuestionAdapter.ViewHolder target;

    /**
     * Each typed lookup throws when its id is absent or the view has another type, and the quoted
     * field name is used in that error. layout_content is looked up without a cast, so any View
     * type fits.
     */
    public MessageQuestionAdapter$ViewHolder_ViewBinding(MessageQuestionAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_empty_content = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tv_empty_content'", TextView.class);
        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    }

    @Override
    public void unbind() {
        MessageQuestionAdapter.ViewHolder target = this.target;
        // A second call throws; the target reference is dropped before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_head = null;
        target.iv_cover = null;
        target.tv_name = null;
        target.tv_time = null;
        target.tv_reply = null;
        target.tv_title = null;
        target.tv_content = null;
        target.tv_empty_content = null;
        target.layout_content = null;
    }
}
