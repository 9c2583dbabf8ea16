/*
 * Displays HouseBean items in a list with four row layouts, choosing one for each item from its
 * type code and filling it in convert. The constructor registers layouts for five type codes and
 * installs a click handler that opens the house detail page. getDefItemViewType folds a disabled
 * top type or any unknown code to defType, so the layout lookup and convert only see registered
 * codes. For each bound row, convert wraps the item view in the holder for its type, whose binding
 * finds the views. It then writes the item's data, using getHouseDesc for the one-line summary.
 * The gray-margin and top-type flags are read on each bind, so rows change only when they are
 * bound again.
 */
package cn.com.dradafen.house.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.EsfImHelper;
import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.bean.ImAgentBean;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.ViewUtils;
import cn.com.dradafen.views.CustomRoundAngleImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 二手房列表适配器
 */
public class HouseListAdapter extends BaseMultiItemQuickAdapter<HouseBean, BaseViewHolder>
{
    /**
     * Row type codes. defType and mfType share one layout and one branch in convert.
     * getDefItemViewType maps any code not listed here to defType.
     */
    public static final int defType = 1;
    public static final int cpcType = 2;
    public static final int auctionType = 3;
    public static final int topType = 4;
    public static final int mfType = 5;
    /**
     * When false, items of topType use the default row; read in getDefItemViewType.
     */
    private boolean enableTopType = true;
    /**
     * Passed to Utils.gotoHouseDetail on every row click.
     */
    private final String umengTag;
    private final Context context;
    /**
     * Passed, together with sina_id, to ApiUtils.callPhone when the agent phone icon of a default
     * row is tapped. The two shorter constructors set it to null and set sina_id to an empty
     * string.
     */
    private JSONObject jsonObject;
    private String sina_id;

    public HouseListAdapter(Context context, String umengTag)
    {
        // Starts from an empty ArrayList instead of a caller's list.
        this(context, new ArrayList<>(), umengTag);
    }

    public HouseListAdapter(Context context, List<HouseBean> beans, String umengTag)
    {
        this(context, beans, umengTag, null, "");
    }

    public HouseListAdapter(Context context, List<HouseBean> beans, String umengTag, JSONObject jObject, String sina_id)
    {
        super(beans);
        this.context = context;
        this.umengTag = umengTag;
        this.jsonObject = jObject;
        this.sina_id = sina_id;
        // Each call ties a type code to a layout resource; these five codes are the only values
        // getDefItemViewType returns.
        addItemType(defType, R.layout.esf_item_house_list);
        addItemType(mfType, R.layout.esf_item_house_list);
        addItemType(cpcType, R.layout.esf_item_house_cpc);
        addItemType(auctionType, R.layout.esf_item_house_auction);
        addItemType(topType, R.layout.esf_item_house_top);
        // Passing null still installs the wrapper from the overridden setOnItemClickListener, so
        // rows open the detail page even if no caller ever sets a listener.
        setOnItemClickListener(null);
    }

    @Override
    protected int getDefItemViewType(int position)
    {
        // Example: an item of type 4 keeps 4 while enableTopType is true and becomes 1 once it is
        // false; a type such as 7, or a negative value, also becomes 1.
        int type = super.getDefItemViewType(position);
        if (!enableTopType && type == topType) {
            type = defType;
        }
        if (!Arrays.asList(defType, cpcType, auctionType, topType, mfType).contains(type))
            type = defType;
        return type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType)
    {
        // A view type of -404 is inflated with the default list layout; the value is changed
        // before super picks a layout from those registered in the constructor.
        if (viewType == -404)
            viewType = defType;
        return super.onCreateDefViewHolder(parent, viewType);
    }

    public boolean getEnableTopType() {
        return enableTopType;
    }

    public void setEnableTopType(boolean enableTopType)
    {
        this.enableTopType = enableTopType;
    }

    /**
     * Read at the end of convert, so rows already on screen change only after they are bound
     * again.
     */
    public void setGrayMargin(boolean grayMargin) {
        isGrayMargin = grayMargin;
    }

    private boolean isGrayMargin;

    @Override
    public void setOnItemClickListener(@Nullable OnItemClickListener listener)
    {
        // The wrapper always navigates to the detail page first and then forwards to the caller's
        // listener, if there is one. Calling this again replaces the earlier wrapper, so only the
        // newest listener is forwarded to.
        super.setOnItemClickListener((adapter, view, position) -> {
            Utils.gotoHouseDetail(context, getItem(position), umengTag);
            if (listener != null) {
                listener.onItemClick(adapter, view, position);
            }
        });
    }

    @NonNull
    private String getHouseDesc(HouseBean esfBean)
    {
        // Rental items (tradetype 2) get an empty string in place of the direction and, in the
        // default branch, get their rent type as the first element.
        boolean isZu = esfBean.getTradetype() == 2;
        boolean isShop = false;
        // isShop matters only in the final default branch, where shoptype replaces the room text;
        // propertype 4 and 5 return before it.
        if (esfBean.getPropertype() == 2) {
            isShop = true;
        }
        // The checks run in order: propertype 4, then 5, then showtype 3, then the default. A shop
        // or office with showtype 3 therefore still takes its own branch.
        if (esfBean.getPropertype() == 4) {
            // 商铺
            return StringUtils.addCharInListStr(" | ", esfBean.getShoptype(), esfBean.getBuildingarea() + "㎡", isZu ? "" : esfBean.getDirection(), esfBean.getCommunityname());
        } else if (esfBean.getPropertype() == 5) {
            // 写字楼
            return StringUtils.addCharInListStr(" | ", esfBean.getOfficelevel(), esfBean.getBuildingarea() + "㎡", isZu ? "" : esfBean.getDirection(), esfBean.getCommunityname());
        } else if (esfBean.getShowtype() == 3) {
            //厅
            String temp = esfBean.getModel_room() + "室" + (("0".equals(esfBean.getModel_hall())) ? "" : (esfBean.getModel_hall() + "厅"));
            // The room text above works like this: model_room "3" with model_hall "0" gives "3室",
            // and with "2" gives "3室2厅". This branch lists the floor instead of the community name
            // and keeps the direction even for rentals.
            return StringUtils.addCharInListStr(" | ", temp, esfBean.getBuildingarea() + "㎡", esfBean.getDirection(), esfBean.getFloor());
        }
        // When roomtypemiddle is empty, hx falls back to the area. Unless the item is propertype
        // 2, the area then goes into the summary twice.
        String hx = TextUtils.isEmpty(esfBean.getRoomtypemiddle()) ? esfBean.getBuildingarea() + "㎡" : esfBean.getRoomtypemiddle();
        return StringUtils.addCharInListStr(" | ", (isZu ? esfBean.getRenttype() : ""), (isShop ? esfBean.getShoptype() : hx), esfBean.getBuildingarea() + "㎡", isZu ? "" : esfBean.getDirection(), esfBean.getCommunityname());
    }

    /**
     * Holder for the default and mf rows. It binds in its constructor, so every new instance looks
     * up all nineteen views again.
     */
    static class ViewHolder
    {
        @BindView(R.id.house_item_iv)
        CustomRoundAngleImageView houseItemIv;
        @BindView(R.id.house_item_check_iv)
        ImageView houseCheckIv;
        @BindView(R.id.house_rec_iv)
        ImageView houseRecIv;
        @BindView(R.id.house_jx_iv)
        ImageView houseJxIv;
        @BindView(R.id.house_title_tv)
        TextView houseTitleTv;
        @BindView(R.id.house_type_tv)
        TextView houseTypeTv;
        @BindView(R.id.house_price_tv)
        TextView housePriceTv;
        @BindView(R.id.house_unit_price_tv)
        TextView houseUnitPriceTv;
        @BindView(R.id.house_pay_type_tv)
        TextView housePayTypeTv;
        @BindView(R.id.house_tag_layout)
        LinearLayout houseTagLayout;
        @BindView(R.id.house_item_play_iv)
        ImageView housePlayIv;
        /**
         * Declared as a plain View; convert only toggles its visibility and sets a click listener
         * on it.
         */
        @BindView(R.id.house_agent_layout)
        View houseAgentLayout;
        @BindView(R.id.house_agent_head_iv)
        ImageView houseAgentHeadIv;
        @BindView(R.id.house_agent_rz_iv)
        ImageView houseAgentRzIv;
        @BindView(R.id.house_agent_name_tv)
        TextView houseAgentNameTv;
        @BindView(R.id.house_agent_company_tv)
        TextView houseAgentCompanyTv;
        @BindView(R.id.house_agent_desc_tv)
        TextView houseAgentDescTv;
        @BindView(R.id.house_agent_phone_iv)
        ImageView houseAgentPhoneIv;
        @BindView(R.id.house_agent_message_iv)
        ImageView houseAgentMessageIv;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for cpcType rows; built fresh in convert for each bind.
     */
    static class CPCViewHolder
    {
        @BindView(R.id.item_cpc_iv)
        CustomRoundAngleImageView cpcIv;
        @BindView(R.id.item_cpc_title_tv)
        TextView cpcTitleTv;
        @BindView(R.id.item_cpc_text_tv)
        TextView cpcTextTv;
        @BindView(R.id.item_cpc_icon_iv)
        RoundedImageView cpcAgentIv;
        @BindView(R.id.item_cpc_name_tv)
        TextView cpcNameTv;

        CPCViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Holder for auctionType rows; built fresh in convert for each bind.
     */
    static class AuctionViewHolder
    {
        @BindView(R.id.item_auction_title_tv)
        TextView titleTv;
        @BindView(R.id.item_auction_iv)
        CustomRoundAngleImageView iv;
        @BindView(R.id.item_auction_bottom_state_tv)
        TextView bottomStateTv;
        @BindView(R.id.item_auction_params_tv)
        TextView paramsTv;
        @BindView(R.id.item_auction_court_tv)
        TextView courtTv;
        @BindView(R.id.item_auction_market_price_tv)
        TextView marketPriceTv;
        @BindView(R.id.item_auction_price_tv)
        TextView priceTv;
        @BindView(R.id.item_auction_price_unit_tv)
        TextView priceUnitTv;
        @BindView(R.id.item_auction_video_iv)
        ImageView videoIv;
        @BindView(R.id.item_auction_block_tv)
        TextView blockTv;

        AuctionViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for topType rows; built fresh in convert for each bind.
     */
    static class HouseTopViewHolder
    {
        @BindView(R.id.item_house_top_iv)
        RoundedImageView topIv;
        @BindView(R.id.item_house_top_title_tv)
        TextView titleTv;
        @BindView(R.id.item_house_top_tag_lay)
        LinearLayout tagLay;
        @BindView(R.id.item_house_top_params_tv)
        TextView paramsTv;
        @BindView(R.id.item_house_top_price_tv)
        TextView priceTv;
        @BindView(R.id.item_house_top_agent_iv)
        RoundedImageView agentIv;
        @BindView(R.id.item_house_top_agent_tv)
        TextView agentTv;
        @BindView(R.id.item_house_top_unit_price_tv)
        TextView unitPriceTv;
        @BindView(R.id.item_house_top_pay_type_tv)
        TextView payTypeTv;
        @BindView(R.id.item_house_top_video_iv)
        ImageView playIv;

        HouseTopViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder baseHolder, final HouseBean esfBean)
    {
        // Used by the top-type pay-type rule; the default branch repeats the same tradetype test
        // inline.
        boolean isZu = esfBean.getTradetype() == 2;
        // Dispatches on the view type chosen by getDefItemViewType. A new holder is created on
        // every bind, so the views are looked up each time rather than kept on the BaseViewHolder.
        if (baseHolder.getItemViewType() == cpcType) {
            CPCViewHolder holder = new CPCViewHolder(baseHolder.itemView);
            if (esfBean.getAgentinfo() != null) {
                AsyncImageLoader.getInstance(context).displayImage(esfBean.getAgentinfo().getPicurl(), holder.cpcAgentIv);
                holder.cpcNameTv.setText(esfBean.getAgentinfo().getUsername() + "  " + esfBean.getAgentinfo().getCompanyname());
            } else {
                // Both views are cleared because rows are reused: without this, an item with no
                // agent would keep the previous item's avatar and name.
                holder.cpcAgentIv.setImageDrawable(null);
                holder.cpcNameTv.setText("");
            }
            AsyncImageLoader.getInstance(context).displayImage(esfBean.getPicurl(), holder.cpcIv);
            holder.cpcTitleTv.setText(esfBean.getHousetitle());
            holder.cpcTextTv.setText(esfBean.getDescription());
        } else if (baseHolder.getItemViewType() == auctionType) {
            AuctionViewHolder holder = new AuctionViewHolder(baseHolder.itemView);
            holder.titleTv.setText(esfBean.getHousetitle());
            holder.paramsTv.setText(getHouseDesc(esfBean));
            holder.blockTv.setText(esfBean.getDistrictAndBlock() + " " + esfBean.getCommunityname());
            // A null or empty disposal unit shows the placeholder text instead of a blank line.
            holder.courtTv.setText(TextUtils.isEmpty(esfBean.getDisposalunit()) ? "数据待更新" : esfBean.getDisposalunit());
            holder.marketPriceTv.setText(esfBean.getMarketprice() + "万");
            // setFlags replaces all paint flags, leaving strike-through and anti-aliasing, so the
            // market price appears crossed out beside the start price.
            holder.marketPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.priceTv.setText(esfBean.getStartprice());
            holder.priceUnitTv.setText("万");
            AsyncImageLoader.getInstance(mContext).displayImage(esfBean.getPicurl(), holder.iv);
            // Visibility is reset first so that a reused row whose badge was hidden can show it
            // again.
            holder.bottomStateTv.setVisibility(View.VISIBLE);
            // Only the status strings "2" and "1" show the badge, each with its own colours; any
            // other value, null included, hides it.
            if ("2".equals(esfBean.getAuctionstatus())) {
                // 即将开始
                holder.bottomStateTv.setText("即将开始");
                holder.bottomStateTv.setTextColor(Color.parseColor("#F3D82B"));
                holder.bottomStateTv.setBackgroundColor(Color.parseColor("#8F000000"));
            } else if ("1".equals(esfBean.getAuctionstatus())) {
                // 拍卖中
                holder.bottomStateTv.setText("拍卖中");
                holder.bottomStateTv.setTextColor(Color.WHITE);
                holder.bottomStateTv.setBackgroundColor(Color.parseColor("#8FFF7169"));
            } else {
                holder.bottomStateTv.setVisibility(View.GONE);
            }
            // The icon is shown for video, 3D or VR items and hidden otherwise.
            if (esfBean.isVideo() || esfBean.is3d() || esfBean.isVr()) {
                holder.videoIv.setVisibility(View.VISIBLE);
            } else {
                holder.videoIv.setVisibility(View.GONE);
            }
        } else if (baseHolder.getItemViewType() == topType) {
            HouseTopViewHolder holder = new HouseTopViewHolder(baseHolder.itemView);
            AsyncImageLoader.getInstance(context).displayImage(esfBean.getPicurl(), holder.topIv);
            holder.titleTv.setText(esfBean.getHousetitle());
            holder.paramsTv.setText(getHouseDesc(esfBean));
            // Price and unit are joined without a space. For the unit price, the text is set first
            // and the view is hidden when the value is empty.
            holder.priceTv.setText(esfBean.getPrice() + esfBean.getPriceunit());
            holder.unitPriceTv.setText(esfBean.getUnitprice() + "元/平");
            holder.unitPriceTv.setVisibility(TextUtils.isEmpty(esfBean.getUnitprice()) ? View.GONE : View.VISIBLE);
            ViewUtils.loadHousePlayIcon(esfBean, holder.playIv);
            boolean isPayTypeVisible = false;
            // The text is chosen first: a non-empty brokerage wins as "佣金:" plus its value,
            // otherwise the pay type is used. Visibility is decided separately, and only rentals
            // with a non-empty pay type show the view. Example: brokerage "1%", paytype "押一付三" and
            // tradetype 2 show "佣金:1%"; the same item with tradetype 1 hides the view.
            if (esfBean.getBrokerage() != null) {
                if (TextUtils.isEmpty(esfBean.getBrokerage())) {
                    holder.payTypeTv.setText(esfBean.getPaytype());
                } else
                    holder.payTypeTv.setText("佣金:" + esfBean.getBrokerage());
            } else {
                holder.payTypeTv.setText(esfBean.getPaytype());
            }
            isPayTypeVisible = !TextUtils.isEmpty(esfBean.getPaytype()) && isZu;
            holder.payTypeTv.setVisibility(isPayTypeVisible ? View.VISIBLE : View.GONE);

            ImAgentBean agent = esfBean.getAgentinfo();
            // Clearing the avatar and text when there is no agent keeps a reused row from showing
            // the previous item's agent.
            if (agent != null) {
                AsyncImageLoader.getInstance(context).displayImage(agent.getPicurl(), holder.agentIv);
                holder.agentTv.setText(agent.getUsername() + " " + agent.getCompanyname() + " " + agent.getPhone());
            } else {
                holder.agentIv.setImageDrawable(null);
                holder.agentTv.setText("");
            }

            // Tags are shown only when list_show_type is 2 and the tag list is non-empty. Every
            // other case hides the layout, including any tags left from a reused row.
            if (1 == esfBean.getList_show_type()) {
                holder.tagLay.setVisibility(View.GONE);
            } else if (2 == esfBean.getList_show_type()) {
                //标签样式
                if (esfBean.getTagnames() == null || esfBean.getTagnames().size() == 0) {
                    holder.tagLay.setVisibility(View.GONE);
                } else {
                    holder.tagLay.setVisibility(View.VISIBLE);
                    // This row type draws white text on a translucent gray tag, while the default
                    // row draws gray text on bordered tags.
                    ViewUtils.addCommonTags(context, esfBean.getTagnames(), holder.tagLay, R.drawable.esf_shape_gray_translucent_tag, R.color.white);
                }

            } else {
                holder.tagLay.setVisibility(View.GONE);
            }
        } else if (baseHolder.getItemViewType() == defType || baseHolder.getItemViewType() == mfType) {
            ViewHolder holder = new ViewHolder(baseHolder.itemView);
            AsyncImageLoader.getInstance(context).displayImage(esfBean.getPicurl(), holder.houseItemIv);
            // The check icon is shown only when check_code_show is the string "1".
            holder.houseCheckIv.setVisibility("1".equals(esfBean.getCheck_code_show()) ? View.VISIBLE : View.GONE);
            holder.houseTitleTv.setText(esfBean.getHousetitle());
            // 列表每行描述
            holder.houseTypeTv.setText(getHouseDesc(esfBean));
            // 推荐
            holder.houseRecIv.setVisibility(esfBean.getIs_rec() == 1 && !esfBean.isJx() ? View.VISIBLE : View.GONE);
            // The recommend icon set above gives way to this one: an item with is_rec 1 and isJx
            // true shows only the jx icon.
            holder.houseJxIv.setVisibility(esfBean.isJx() ? View.VISIBLE : View.GONE);
            holder.housePriceTv.setText(esfBean.getPrice() + esfBean.getPriceunit());
            holder.houseUnitPriceTv.setText(esfBean.getUnitprice() + "元/平");
            holder.houseUnitPriceTv.setVisibility(TextUtils.isEmpty(esfBean.getUnitprice()) ? View.GONE : View.VISIBLE);
            ViewUtils.loadHousePlayIcon(esfBean, holder.housePlayIv);
            boolean isPayTypeVisible = false;
            if (esfBean.getBrokerage() != null) {
                if (TextUtils.isEmpty(esfBean.getBrokerage())) {
                    holder.housePayTypeTv.setText(esfBean.getPaytype());
                } else
                    holder.housePayTypeTv.setText("佣金:" + esfBean.getBrokerage());
            } else {
                holder.housePayTypeTv.setText(esfBean.getPaytype());
            }
            // Same rule as the top row: the text may show a brokerage, but the view is visible
            // only for rentals with a non-empty pay type.
            isPayTypeVisible = !TextUtils.isEmpty(esfBean.getPaytype()) && esfBean.getTradetype() == 2;
            holder.housePayTypeTv.setVisibility(isPayTypeVisible ? View.VISIBLE : View.GONE);
            if (1 == esfBean.getList_show_type()) {
                holder.houseTagLayout.setVisibility(View.GONE);
            } else if (2 == esfBean.getList_show_type()) {
                //标签样式
                if (esfBean.getTagnames() == null || esfBean.getTagnames().size() == 0) {
                    holder.houseTagLayout.setVisibility(View.GONE);
                } else {
                    holder.houseTagLayout.setVisibility(View.VISIBLE);
                    ViewUtils.addCommonTags(context, esfBean.getTagnames(), holder.houseTagLayout, R.drawable.esf_shape_home_tag_border_2, R.color.text_666);
                }

            } else {
                holder.houseTagLayout.setVisibility(View.GONE);
            }
            // The agent block needs both istop equal to 1 and a non-null agent. Its three click
            // handlers are set again on every bind, so each one captures the seller of the current
            // item.
            if (esfBean.getIstop() == 1 && esfBean.getAgentinfo() != null) {
                holder.houseAgentLayout.setVisibility(View.VISIBLE);
                ImAgentBean seller = esfBean.getAgentinfo();
                Glide.with(mContext).load(seller.getPicurl()).into(holder.houseAgentHeadIv);
                holder.houseAgentNameTv.setText(seller.getUsername());
                holder.houseAgentCompanyTv.setText(seller.getCompanyname());
                holder.houseAgentDescTv.setText(seller.getTopdesc());
                // The reliable-agent badge shows only when is_reliable is the string "1".
                holder.houseAgentRzIv.setVisibility("1".equals(seller.getIs_reliable()) ? View.VISIBLE : View.GONE);
                // Whether the message icon is visible is left to EsfImHelper, based on the
                // seller's im_id.
                EsfImHelper.setImViewVisible(holder.houseAgentMessageIv, seller.getIm_id());
                holder.houseAgentLayout.setOnClickListener(view -> {
                    AnalyticsAgent.trackViewClick(view);
                    Utils.gotoShop(mContext, seller.getAgentid(), seller.getTpl(), seller.getRole());
                });
                holder.houseAgentPhoneIv.setOnClickListener(view -> {
                    AnalyticsAgent.trackViewClick(view);
                    // Passes the adapter's jsonObject and sina_id along with the seller id; the
                    // empty string and the last argument are fixed values.
                    ApiUtils.callPhone(mContext, jsonObject, seller.getAgentid(), "", sina_id, "113");
                });
                holder.houseAgentMessageIv.setOnClickListener(view -> {
                    AnalyticsAgent.trackViewClick(view);
                    EsfImHelper.openAgentConversation(mContext, seller.getIm_id(), seller.getUsername(), seller.getPicurl());
                    // After opening the conversation, the IM contact is also reported through
                    // Utils.imEvent with the seller's agent id and puid.
                    Utils.imEvent(mContext, null, seller.getAgentid(), seller.getPuid(), "");
                });
            } else {
                holder.houseAgentLayout.setVisibility(View.GONE);
            }
        }
        // Runs after every row type. It gives the row a 10dp gray frame on the left, top and
        // right, with no bottom padding, and a white rounded background on the row's first child.
        if (isGrayMargin) {
            baseHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_gray));
            int dp10 = Utils.dp2px(context, 10);
            baseHolder.itemView.setPadding(dp10, dp10, dp10, 0);
            // The catch covers an item view that is not a ViewGroup or has no child; in that case
            // only the gray background and padding are applied.
            try {
                ((ViewGroup) baseHolder.itemView).getChildAt(0).setBackgroundResource(R.drawable.esf_shape_white_bg_5);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
