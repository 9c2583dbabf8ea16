/*
 * Binds a DetailHouseAdapter.ViewHolder to its row view, the binding ButterKnife.bind looks up for
 * that holder. The constructor finds each required child by ID in the source view and assigns it
 * to the matching holder field. unbind clears every field and drops the holder so the row views
 * can be released.
 */
package cn.com.dradafen.house.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class DetailHouseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound; set to null by unbind, which marks the binding as cleared.
     */
    private DetailHouseAdapter.ViewHolder target;

    public DetailHouseAdapter$ViewHolder_ViewBinding(DetailHouseAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent or the view has another type; the
        // quoted field name appears only in that error message.
        target.ivHouseImg = Utils.findRequiredViewAsType(source, R.id.iv_house_img, "field 'ivHouseImg'", RoundedImageView.class);
        target.tvRecommendType = Utils.findRequiredViewAsType(source, R.id.tv_recommend_type, "field 'tvRecommendType'", TextView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.tvHouseTitle = Utils.findRequiredViewAsType(source, R.id.tv_house_title, "field 'tvHouseTitle'", TextView.class);
        target.tvHouseArea = Utils.findRequiredViewAsType(source, R.id.tv_house_area, "field 'tvHouseArea'", TextView.class);
        target.tvHousePrice = Utils.findRequiredViewAsType(source, R.id.tv_house_price, "field 'tvHousePrice'", TextView.class);
        target.tvHousePriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_house_price_unit, "field 'tvHousePriceUnit'", TextView.class);
        target.tvHouseUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_house_unit_price, "field 'tvHouseUnitPrice'", TextView.class);
        target.linearHouseTag = Utils.findRequiredViewAsType(source, R.id.linear_house_tag, "field 'linearHouseTag'", LinearLayout.class);
        target.houseRecTv = Utils.findRequiredViewAsType(source, R.id.house_rec_tv, "field 'houseRecTv'", TextView.class);
        target.houseJxTv = Utils.findRequiredViewAsType(source, R.id.house_jx_tv, "field 'houseJxTv'", TextView.class);
    }

    @Override
    public void unbind() {
        DetailHouseAdapter.ViewHolder target = this.target;
        // A second unbind call fails here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHouseImg = null;
        target.tvRecommendType = null;
        target.ivVideo = null;
        target.tvHouseTitle = null;
        target.tvHouseArea = null;
        target.tvHousePrice = null;
        target.tvHousePriceUnit = null;
        target.tvHouseUnitPrice = null;
        target.linearHouseTag = null;
        target.houseRecTv = null;
        target.houseJxTv = null;
    }
}
