/*
 * Binds an AgentCallAdapter.ViewHolder to its row: the constructor looks up each of the ten
 * annotated views by id and assigns it to the holder's field, and unbind sets them all back to
 * null. ButterKnife.bind in the holder's constructor finds this class by its name, which is the
 * holder's binary name plus _ViewBinding, so renaming either class loses the link.
 */
package cn.com.dradafen.map.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Fills the holder's fields from the item view (esf_item_agent_call) and clears them again in unbind.
 */
public class AgentCallAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind uses it to tell whether it has already
     * run.
     */
    private AgentCallAdapter.ViewHolder target;

    public AgentCallAdapter$ViewHolder_ViewBinding(AgentCallAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup throws IllegalStateException when the id is missing from the row or its view
        // has another type; the quoted field name is what that message names.
        target.ivAgentHead = Utils.findRequiredViewAsType(source, R.id.iv_agent_head, "field 'ivAgentHead'", RoundedImageView.class);
        target.ivRz = Utils.findRequiredViewAsType(source, R.id.iv_rz, "field 'ivRz'", ImageView.class);
        target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
        target.ratingScore = Utils.findRequiredViewAsType(source, R.id.rating_score, "field 'ratingScore'", RatingBar.class);
        target.tvAgentScore = Utils.findRequiredViewAsType(source, R.id.tv_agent_score, "field 'tvAgentScore'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'tvHouseCount'", TextView.class);
        target.tvMainCommunity = Utils.findRequiredViewAsType(source, R.id.tv_main_community, "field 'tvMainCommunity'", TextView.class);
        target.ivAgentMessage = Utils.findRequiredViewAsType(source, R.id.iv_agent_message, "field 'ivAgentMessage'", ImageView.class);
        target.ivAgentPhone = Utils.findRequiredViewAsType(source, R.id.iv_agent_phone, "field 'ivAgentPhone'", ImageView.class);
    }

    @Override
    public void unbind() {
        AgentCallAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the holder's references lets the row's views be released.
        target.ivAgentHead = null;
        target.ivRz = null;
        target.tvAgentName = null;
        target.ratingScore = null;
        target.tvAgentScore = null;
        target.tvCompany = null;
        target.tvHouseCount = null;
        target.tvMainCommunity = null;
        target.ivAgentMessage = null;
        target.ivAgentPhone = null;
    }
}
