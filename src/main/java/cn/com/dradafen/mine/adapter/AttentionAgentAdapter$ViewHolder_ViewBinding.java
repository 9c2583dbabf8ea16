/*
 * Connects each view field of AttentionAgentAdapter.ViewHolder to the matching child of an
 * inflated agent row, and clears those fields again on unbind. ButterKnife.bind in the holder's
 * constructor creates one instance per holder. The constructor does all thirteen lookups at once.
 * unbind nulls the same thirteen fields and drops its holder reference, so it can succeed only
 * once per instance.
 */
package cn.com.dradafen.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class AttentionAgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and nulled by unbind, which treats null
   * as the already-unbound marker.
   */
  private AttentionAgentAdapter.ViewHolder target;

  public AttentionAgentAdapter$ViewHolder_ViewBinding(AttentionAgentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source lacks the id or the view is not of the given class,
    // and the field name string goes into that message. A layout missing any of these ids
    // therefore fails at bind time instead of leaving a null field.
    target.iv_header_img = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'iv_header_img'", RoundedImageView.class);
    target.iv_agent_kaopu = Utils.findRequiredViewAsType(source, R.id.iv_agent_kaopu, "field 'iv_agent_kaopu'", ImageView.class);
    target.tv_agent_name = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tv_agent_name'", TextView.class);
    target.tv_agent_mobile = Utils.findRequiredViewAsType(source, R.id.tv_agent_mobile, "field 'tv_agent_mobile'", TextView.class);
    target.tv_agent_age = Utils.findRequiredViewAsType(source, R.id.tv_agent_age, "field 'tv_agent_age'", TextView.class);
    target.tv_agent_deal = Utils.findRequiredViewAsType(source, R.id.tv_agent_deal, "field 'tv_agent_deal'", TextView.class);
    target.tv_agent_score = Utils.findRequiredViewAsType(source, R.id.tv_agent_score, "field 'tv_agent_score'", TextView.class);
    target.tv_agent_evaluate = Utils.findRequiredViewAsType(source, R.id.tv_agent_evaluate, "field 'tv_agent_evaluate'", TextView.class);
    target.tv_agent_zixun = Utils.findRequiredViewAsType(source, R.id.tv_agent_zixun, "field 'tv_agent_zixun'", TextView.class);
    target.ll_agent_right = Utils.findRequiredViewAsType(source, R.id.ll_agent_right, "field 'll_agent_right'", LinearLayout.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.ll_container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'll_container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AttentionAgentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    // Nulling every field lets the holder stop referencing the row's views once it is unbound.
    target.iv_header_img = null;
    target.iv_agent_kaopu = null;
    target.tv_agent_name = null;
    target.tv_agent_mobile = null;
    target.tv_agent_age = null;
    target.tv_agent_deal = null;
    target.tv_agent_score = null;
    target.tv_agent_evaluate = null;
    target.tv_agent_zixun = null;
    target.ll_agent_right = null;
    target.line = null;
    target.tv_no_data = null;
    target.ll_container = null;
  }
}
