/*
 * Binds the nine views of one agent row into a HouseAgentAdapter.ViewHolder and later releases
 * them. The constructor looks up each view in the row by id and stores it in the holder; unbind
 * reverses that once.
 */
package cn.com.dradafen.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class HouseAgentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HouseAgentAdapter.ViewHolder target;

  /**
   * Each lookup fails at once if the id is missing from source or the view is not of the given
   * type, and the quoted field name is only used in that failure message.
   */
  public HouseAgentAdapter$ViewHolder_ViewBinding(HouseAgentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAgentHead = Utils.findRequiredViewAsType(source, R.id.iv_agent_head, "field 'ivAgentHead'", RoundedImageView.class);
    target.ivAgentRz = Utils.findRequiredViewAsType(source, R.id.iv_agent_rz, "field 'ivAgentRz'", ImageView.class);
    target.ivRzPerson = Utils.findRequiredViewAsType(source, R.id.iv_rz_person, "field 'ivRzPerson'", ImageView.class);
    target.ivRzCompany = Utils.findRequiredViewAsType(source, R.id.iv_rz_company, "field 'ivRzCompany'", ImageView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvAgentTag = Utils.findRequiredViewAsType(source, R.id.tv_agent_tag, "field 'tvAgentTag'", TextView.class);
    target.tvAgentCompany = Utils.findRequiredViewAsType(source, R.id.tv_agent_company, "field 'tvAgentCompany'", TextView.class);
    target.ivAgentMessage = Utils.findRequiredViewAsType(source, R.id.iv_agent_message, "field 'ivAgentMessage'", ImageView.class);
    target.ivAgentPhone = Utils.findRequiredViewAsType(source, R.id.iv_agent_phone, "field 'ivAgentPhone'", ImageView.class);
  }

  @Override
  public void unbind() {
    HouseAgentAdapter.ViewHolder target = this.target;
    // A second unbind call has no target left, so it throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    // Nulling the holder's fields drops its references to the row's views.
    target.ivAgentHead = null;
    target.ivAgentRz = null;
    target.ivRzPerson = null;
    target.ivRzCompany = null;
    target.tvAgentName = null;
    target.tvAgentTag = null;
    target.tvAgentCompany = null;
    target.ivAgentMessage = null;
    target.ivAgentPhone = null;
  }
}
