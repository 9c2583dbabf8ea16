/*
 * Binds the twenty view fields of the house list row holder to the children of a row view and
 * clears them on unbind. The constructor stores the holder as target and fills each field by id,
 * checking the view's type where one is given. unbind nulls every field and the target, so the
 * holder no longer refers to the row's views. The two are meant to pair once each: after one
 * unbind the target is null, and a further call throws.
 */
package cn.com.dradafen.community.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class CommunityHouseAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CommunityHouseAdapter.ViewHolder target;

    /**
     * Each lookup searches the row view for the id. If the view is missing, or is not the stated
     * class for the typed lookups, the lookup fails and the quoted field text names the culprit.
     */
    public CommunityHouseAdapter$ViewHolder_ViewBinding(CommunityHouseAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // The house image must be a RoundedImageView in the layout, matching the holder's field
        // type.
        viewHolder.ivHouseImg = Utils.findRequiredViewAsType(view, R.id.iv_house_img, "field 'ivHouseImg'", RoundedImageView.class);
        viewHolder.ivCheck = Utils.findRequiredViewAsType(view, R.id.iv_check, "field 'ivCheck'", ImageView.class);
        viewHolder.ivVideo = Utils.findRequiredViewAsType(view, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        viewHolder.tvHouseTitle = Utils.findRequiredViewAsType(view, R.id.tv_house_title, "field 'tvHouseTitle'", TextView.class);
        viewHolder.tvHouseArea = Utils.findRequiredViewAsType(view, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
        viewHolder.tvHousePrice = Utils.findRequiredViewAsType(view, R.id.tv_house_price, "field 'tvHousePrice'", TextView.class);
        viewHolder.tvHousePriceUnit = Utils.findRequiredViewAsType(view, R.id.tv_house_price_unit, "field 'tvHousePriceUnit'", TextView.class);
        viewHolder.tvHouseUnitPrice = Utils.findRequiredViewAsType(view, R.id.tv_house_unit_price, "field 'tvHouseUnitPrice'", TextView.class);
        viewHolder.houseRecTv = Utils.findRequiredViewAsType(view, R.id.house_rec_tv, "field 'houseRecTv'", TextView.class);
        viewHolder.houseJxTv = Utils.findRequiredViewAsType(view, R.id.house_jx_tv, "field 'houseJxTv'", TextView.class);
        viewHolder.linearHouseTag = Utils.findRequiredViewAsType(view, R.id.linear_house_tag, "field 'linearHouseTag'", LinearLayout.class);
        viewHolder.tvRecjs = Utils.findRequiredViewAsType(view, R.id.tv_recjs, "field 'tvRecjs'", TextView.class);
        // layoutAgent is declared as a plain View, so it is looked up without a type check.
        viewHolder.layoutAgent = Utils.findRequiredView(view, R.id.layout_agent, "field 'layoutAgent'");
        // In this row the agent head is a plain ImageView, unlike the RoundedImageView in the
        // agent list row.
        viewHolder.ivAgentHead = Utils.findRequiredViewAsType(view, R.id.iv_agent_head, "field 'ivAgentHead'", ImageView.class);
        viewHolder.ivAgentRz = Utils.findRequiredViewAsType(view, R.id.iv_agent_rz, "field 'ivAgentRz'", ImageView.class);
        viewHolder.tvAgentName = Utils.findRequiredViewAsType(view, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
        viewHolder.tvAgentCompany = Utils.findRequiredViewAsType(view, R.id.tv_agent_company, "field 'tvAgentCompany'", TextView.class);
        viewHolder.tvAgentDesc = Utils.findRequiredViewAsType(view, R.id.tv_agent_desc, "field 'tvAgentDesc'", TextView.class);
        viewHolder.ivAgentPhone = Utils.findRequiredViewAsType(view, R.id.iv_agent_phone, "field 'ivAgentPhone'", ImageView.class);
        viewHolder.ivAgentMessage = Utils.findRequiredViewAsType(view, R.id.iv_agent_message, "field 'ivAgentMessage'", ImageView.class);
    }

    /**
     * Releases the row's views from the holder. It must follow exactly one constructor call.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
        CommunityHouseAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.ivHouseImg = null;
            viewHolder.ivCheck = null;
            viewHolder.ivVideo = null;
            viewHolder.tvHouseTitle = null;
            viewHolder.tvHouseArea = null;
            viewHolder.tvHousePrice = null;
            viewHolder.tvHousePriceUnit = null;
            viewHolder.tvHouseUnitPrice = null;
            viewHolder.houseRecTv = null;
            viewHolder.houseJxTv = null;
            viewHolder.linearHouseTag = null;
            viewHolder.tvRecjs = null;
            viewHolder.layoutAgent = null;
            viewHolder.ivAgentHead = null;
            viewHolder.ivAgentRz = null;
            viewHolder.tvAgentName = null;
            viewHolder.tvAgentCompany = null;
            viewHolder.tvAgentDesc = null;
            viewHolder.ivAgentPhone = null;
            viewHolder.ivAgentMessage = null;
            return;
        }
        // This is reached only on a second unbind, when target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
