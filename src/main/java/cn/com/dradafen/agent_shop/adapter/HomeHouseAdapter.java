/*
 * Binds each HouseBean into a listing card with a cover image, recommendation badges, title, a
 * summary line, price, and a commission line. The summary line's type field depends on the
 * property type. Tapping the card records the click with AnalyticsAgent and opens the house detail
 * through Utils. The Context kept at construction serves image loading, dp conversion and
 * navigation.
 */
package cn.com.dradafen.agent_shop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class HomeHouseAdapter extends BaseQuickAdapter<HouseBean, BaseViewHolder> {

    private final Context mContext;

    public HomeHouseAdapter(Context mContext, List<HouseBean> data) {
        super(R.layout.esf_item_shop_house, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseBean item) {
        RelativeLayout view = helper.getView(R.id.view_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Only layout position 0 gets a 15dp left margin, and every other position is reset to 0,
        // so a recycled holder does not keep the margin of its previous position.
        params.leftMargin = helper.getLayoutPosition() == 0
                ? Utils.dp2px(mContext, 15) : 0;
        // Makes the changed margin take effect for this bind.
        view.requestLayout();
        ImageView iv_cover = helper.getView(R.id.iv_cover);
        AsyncImageLoader.getInstance(mContext).displayImage(item.getPicurl(), iv_cover);
        // The recommend badge shows when is_rec equals 1 or when isJx is true, so a jx item shows
        // both badges.
        helper.setVisible(R.id.iv_rec, item.getIs_rec() == 1 || item.isJx());
        helper.setVisible(R.id.iv_jx, item.isJx());
        helper.setText(R.id.tv_house_title, item.getHousetitle());
        // The type defaults to roomtypemiddle. propertype 4 swaps in shoptype and 5 swaps in
        // officelevel; any other value keeps the default.
        String type = item.getRoomtypemiddle();
        if (item.getPropertype() == 4) {
            type = item.getShoptype();
        } else if (item.getPropertype() == 5) {
            type = item.getOfficelevel();
        }
        // For example, community "A", type "3室", area 89 and fitment "简装" give "A|3室|89平|简装".
        helper.setText(R.id.tv_house_type, item.getCommunityname() + "|" +
                type + "|" + item.getBuildingarea() + "平|" + item.getFitment());
        helper.setText(R.id.tv_price, item.getPrice());
        helper.setText(R.id.tv_price_unit, item.getPriceunit());
        // Commission text appears only when tradetype is 2 and brokerage is non-empty. Otherwise
        // the view gets an empty string, which clears text left from a recycled row.
        helper.setText(R.id.tv_brokerage, item.getTradetype() == 2 && !TextUtils.isEmpty(item.getBrokerage()) ?
                "佣金: " + item.getBrokerage() : "");
        // The listener captures this bind's item, and each bind replaces it, so a recycled card
        // opens the house it currently shows.
        view.setOnClickListener(v -> {
            AnalyticsAgent.trackClick(v);
            Utils.gotoHouseDetail(mContext, item, "");
        });
    }
}
