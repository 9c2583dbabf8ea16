/*
 * Binds each view field of the agent list row holder to its child view in the row, and clears
 * those fields on unbind. The constructor stores the holder as target and fills the fields. unbind
 * nulls every field and the target, so calling unbind a second time finds no target and throws.
 */
package cn.com.dradafen.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityAgentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommunityAgentAdapter.ViewHolder target;

    /**
     * Each lookup finds the id under the given row view and casts it to the stated class. If the
     * view is missing or has another type, the lookup fails with the quoted field text in its
     * message.
     */
    public CommunityAgentAdapter$ViewHolder_ViewBinding(CommunityAgentAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.ivAgentHead = Utils.findRequiredViewAsType(view, R.id.iv_agent_head, "field 'ivAgentHead'", RoundedImageView.class);
        viewHolder.ivAgentRz = Utils.findRequiredViewAsType(view, R.id.iv_agent_rz, "field 'ivAgentRz'", ImageView.class);
        viewHolder.tvAgentName = Utils.findRequiredViewAsType(view, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
        viewHolder.tvAgentCompany = Utils.findRequiredViewAsType(view, R.id.tv_agent_company, "field 'tvAgentCompany'", TextView.class);
        viewHolder.tvHouseCount = Utils.findRequiredViewAsType(view, R.id.tv_house_count, "field 'tvHouseCount'", TextView.class);
        viewHolder.ivAgentMessage = Utils.findRequiredViewAsType(view, R.id.iv_agent_message, "field 'ivAgentMessage'", ImageView.class);
        viewHolder.ivAgentPhone = Utils.findRequiredViewAsType(view, R.id.iv_agent_phone, "field 'ivAgentPhone'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        CommunityAgentAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.ivAgentHead = null;
            viewHolder.ivAgentRz = null;
            viewHolder.tvAgentName = null;
            viewHolder.tvAgentCompany = null;
            viewHolder.tvHouseCount = null;
            viewHolder.ivAgentMessage = null;
            viewHolder.ivAgentPhone = null;
            return;
        }
        // This is reached only when target is already null, that is, after an earlier unbind. A
        // repeated unbind is an error, not a no-op.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
