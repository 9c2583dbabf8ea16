/*
 * Wires the views of the house detail screen into fields of a HouseDetailActivity and later
 * releases them, using Butter Knife's Unbinder contract. The constructor looks up each view by
 * resource id under the given root, casts it to the field's declared type and stores it on the
 * activity. Six of those views also get a debounced click listener that forwards to the activity's
 * single onViewClicked handler. The binder keeps its own references to those six views so that
 * unbind can detach the listeners. unbind clears every activity field and may run only once per
 * instance.
 */
package com.ralsanex.platform.recommend.ui.house_detail;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.ad.AEBannerView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.activity_view.ActivityView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.ask_view.HouseAskView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view.HouseCommentView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_dynamic_view.HouseDynamicView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_inquire_view.HouseRequireView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.house_picture_view.HousePictureView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.other_house_view.OtherHouseView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view.ETicketView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view.GroupView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.preferential_view.WishTicketView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.purchase_view.PurchaseView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.seller_view.SellerView;
import com.ralsanex.platform.recommend.ui.house_detail.wigdet.time_line.TimeLineView;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.widget.WechatQQGroupView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Holds the bound activity plus the clickable views, so the bindings made in the constructor can
 * be reversed later. The constructor must run on a view tree that contains every referenced id.
 * unbind then undoes that work exactly once.
 */
public class HouseDetailActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until the first unbind. unbind uses the null value to detect a
     * second call.
     */
    private HouseDetailActivity target;
    /**
     * Clickable views are kept here, separate from the activity fields. This lets unbind detach
     * their listeners even though the activity's fields have already been set to null.
     */
    private View backButtonView;
    private View rightRlView;
    private View priceNotifyView;
    private View addressView;
    private View moreView;
    private View bottomBarView;

    /**
     * Binds in declaration order. A missing id or a view of the wrong class throws at the first
     * offending lookup, which leaves the activity partially bound and the listeners before that
     * point attached.
     */
    public HouseDetailActivity_ViewBinding(final HouseDetailActivity activity, View source) {
        this.target = activity;

        // findRequiredView throws IllegalStateException when the id is absent. The quoted
        // description ends up in that exception's message, naming the field that could not be
        // bound.
        activity.titleContentCl = Utils.findRequiredView(source, R.id.common_title_rl, "field 'titleContentCl'");
        // The description names both the field and the click method, because this view serves as a
        // field and as a click source.
        View backButtonV = Utils.findRequiredView(source, R.id.backButton, "field 'infoBack' and method 'onViewClicked'");
        // castView checks that the already-found view is an ImageView, throwing
        // IllegalStateException with the description if not. It avoids a second lookup by id.
        activity.infoBack = Utils.castView(backButtonV, R.id.backButton, "field 'infoBack'", ImageView.class);
        this.backButtonView = backButtonV;

        // Butter Knife's debouncing listener shares one enabled flag across all its instances.
        // After one click, further clicks on any debounced view are dropped until a posted reset
        // runs on the main thread, which prevents double taps from firing the handler twice.
        backButtonV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View button) {
                // Every click listener in this binder calls the same handler with the clicked
                // view. onViewClicked must therefore tell the sources apart, for example by the
                // view's id.
                activity.onViewClicked(button);
            }
        });
        // findRequiredViewAsType combines the lookup and the cast into one call, with the same
        // exceptions as the two-step form above.
        activity.infoTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'infoTitle'", TextView.class);
        // No cast here, because the field accepts any View. The layout may use any view class for
        // this id.
        View rootrlV = Utils.findRequiredView(source, R.id.rightRl, "field 'infoRightRl' and method 'onViewClicked'");
        activity.infoRightRl = rootrlV;
        this.rightRlView = rootrlV;

        rootrlV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View button) {
                activity.onViewClicked(button);
            }
        });
        // Bound as a plain View. Only View-level operations such as visibility are available
        // through this field.
        activity.infoDivider = Utils.findRequiredView(source, R.id.title_divider, "field 'infoDivider'");
        activity.infoRightIv = Utils.findRequiredViewAsType(source, R.id.rightIv, "field 'infoRightIv'", ImageView.class);
        activity.infoRightBtn = Utils.findRequiredViewAsType(source, R.id.rightButton, "field 'infoRightBtn'", TextView.class);
        // The remaining lookups up to the next clickable view only assign fields and attach no
        // listeners.
        activity.detailBannerView = Utils.findRequiredViewAsType(source, R.id.detail_banner_view, "field 'detailBannerView'", MZBannerView.class);
        // The three numbered preferential fields hold different widget classes: GroupView,
        // ETicketView and WishTicketView. Swapping the ids in the layout would make castView
        // throw.
        activity.preferentialView = Utils.findRequiredViewAsType(source, R.id.preferentialView, "field 'preferentialView'", GroupView.class);
        activity.preferentialView2 = Utils.findRequiredViewAsType(source, R.id.preferentialView2, "field 'preferentialView2'", ETicketView.class);
        activity.preferentialView3 = Utils.findRequiredViewAsType(source, R.id.preferentialView3, "field 'preferentialView3'", WishTicketView.class);
        activity.includeHouseInfoTitle = Utils.findRequiredViewAsType(source, R.id.include_house_info_title, "field 'includeHouseInfoTitle'", TextView.class);
        activity.includeHouseInfoType = Utils.findRequiredViewAsType(source, R.id.include_house_info_type, "field 'includeHouseInfoType'", TextView.class);
        activity.includeHouseInfoStatus = Utils.findRequiredViewAsType(source, R.id.include_house_info_status, "field 'includeHouseInfoStatus'", TextView.class);
        activity.includeHouseInfoOtherTitleText = Utils.findRequiredViewAsType(source, R.id.include_house_info_other_title_text, "field 'includeHouseInfoOtherTitleText'", TextView.class);
        activity.includeHouseInfoOtherTitle = Utils.findRequiredViewAsType(source, R.id.include_house_info_other_title, "field 'includeHouseInfoOtherTitle'", TextView.class);
        activity.includeHouseInfoPriceText = Utils.findRequiredViewAsType(source, R.id.include_house_info_price_text, "field 'includeHouseInfoPriceText'", TextView.class);
        activity.includeHouseInfoPrice = Utils.findRequiredViewAsType(source, R.id.include_house_info_price, "field 'includeHouseInfoPrice'", TextView.class);
        activity.includeHouseInfoPriceDate = Utils.findRequiredViewAsType(source, R.id.include_house_info_price_date, "field 'includeHouseInfoPriceDate'", TextView.class);
        // The price notify, address and more views follow the same pattern as the back button.
        // Each is found once, cast to TextView, remembered in a binder field and given the shared
        // click handler.
        View includeHouseInfoPriceNotifyV = Utils.findRequiredView(source, R.id.include_house_info_price_notify, "field 'includeHouseInfoPriceNotify' and method 'onViewClicked'");
        activity.includeHouseInfoPriceNotify = Utils.castView(includeHouseInfoPriceNotifyV, R.id.include_house_info_price_notify, "field 'includeHouseInfoPriceNotify'", TextView.class);
        this.priceNotifyView = includeHouseInfoPriceNotifyV;

        // Without this listener, taps on the price notify text reach nothing, since onViewClicked
        // is only reached through these listeners.
        includeHouseInfoPriceNotifyV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View button) {
                activity.onViewClicked(button);
            }
        });
        activity.includeHouseInfoAddressText = Utils.findRequiredViewAsType(source, R.id.include_house_info_address_text, "field 'includeHouseInfoAddressText'", TextView.class);
        View includeHouseInfoAddressV = Utils.findRequiredView(source, R.id.include_house_info_address, "field 'includeHouseInfoAddress' and method 'onViewClicked'");
        activity.includeHouseInfoAddress = Utils.castView(includeHouseInfoAddressV, R.id.include_house_info_address, "field 'includeHouseInfoAddress'", TextView.class);
        this.addressView = includeHouseInfoAddressV;

        includeHouseInfoAddressV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View button) {
                activity.onViewClicked(button);
            }
        });
        View includeHouseInfoMoreV = Utils.findRequiredView(source, R.id.include_house_info_more, "field 'includeHouseInfoMore' and method 'onViewClicked'");
        activity.includeHouseInfoMore = Utils.castView(includeHouseInfoMoreV, R.id.include_house_info_more, "field 'includeHouseInfoMore'", TextView.class);
        this.moreView = includeHouseInfoMoreV;

        includeHouseInfoMoreV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View button) {
                activity.onViewClicked(button);
            }
        });
        // Group fields refer to ConstraintLayout groups. Changing a group's visibility also
        // changes the visibility of every view the group references in the layout.
        activity.includeSaleStatusGroup = Utils.findRequiredViewAsType(source, R.id.include_sale_status_group, "field 'includeSaleStatusGroup'", Group.class);
        activity.includeSaleInfoTimeLineView = Utils.findRequiredViewAsType(source, R.id.include_sale_time_line_view, "field 'includeSaleInfoTimeLineView'", TimeLineView.class);
        activity.includeSaleInfoOpenText = Utils.findRequiredViewAsType(source, R.id.include_sale_info_open_text, "field 'includeSaleInfoOpenText'", TextView.class);
        activity.includeSaleInfoOpen = Utils.findRequiredViewAsType(source, R.id.include_sale_info_open, "field 'includeSaleInfoOpen'", TextView.class);
        activity.includeSaleInfoOpenIcon = Utils.findRequiredViewAsType(source, R.id.include_sale_info_open_icon, "field 'includeSaleInfoOpenIcon'", TextView.class);
        activity.includeSaleInfoPreSaleText = Utils.findRequiredViewAsType(source, R.id.include_sale_info_pre_sale_text, "field 'includeSaleInfoPreSaleText'", TextView.class);
        activity.includeSalePreSale = Utils.findRequiredViewAsType(source, R.id.include_sale_pre_sale, "field 'includeSalePreSale'", TextView.class);
        activity.includeSaleInfoRecordText = Utils.findRequiredViewAsType(source, R.id.include_sale_info_record_text, "field 'includeSaleInfoRecordText'", TextView.class);
        activity.includeSaleRecord = Utils.findRequiredViewAsType(source, R.id.include_sale_record, "field 'includeSaleRecord'", TextView.class);
        activity.includeSaleInfoHouseTypeText = Utils.findRequiredViewAsType(source, R.id.include_sale_info_house_type_text, "field 'includeSaleInfoHouseTypeText'", TextView.class);
        activity.includeSaleHouseType = Utils.findRequiredViewAsType(source, R.id.include_sale_house_type, "field 'includeSaleHouseType'", TextView.class);
        activity.includeSaleInfoHouseNumText = Utils.findRequiredViewAsType(source, R.id.include_sale_info_house_num_text, "field 'includeSaleInfoHouseNumText'", TextView.class);
        activity.includeSaleStatusIcon = Utils.findRequiredViewAsType(source, R.id.include_sale_status_icon, "field 'includeSaleStatusIcon'", ImageView.class);
        activity.includeSaleStatusTitle = Utils.findRequiredViewAsType(source, R.id.include_sale_status_title, "field 'includeSaleStatusTitle'", TextView.class);
        activity.includeSaleTitleGroup = Utils.findRequiredViewAsType(source, R.id.include_sale_title_group, "field 'includeSaleTitleGroup'", Group.class);
        activity.includeSaleStatusTimeText = Utils.findRequiredViewAsType(source, R.id.include_sale_status_time_text, "field 'includeSaleStatusTimeText'", TextView.class);
        activity.includeSaleStatusTime = Utils.findRequiredViewAsType(source, R.id.include_sale_status_time, "field 'includeSaleStatusTime'", TextView.class);
        activity.includeSaleStatusNumText = Utils.findRequiredViewAsType(source, R.id.include_sale_status_num_text, "field 'includeSaleStatusNumText'", TextView.class);
        activity.includeSaleStatusNum = Utils.findRequiredViewAsType(source, R.id.include_sale_status_num, "field 'includeSaleStatusNum'", TextView.class);
        activity.includeSaleStatusBtn = Utils.findRequiredViewAsType(source, R.id.include_sale_status_btn, "field 'includeSaleStatusBtn'", TextView.class);
        activity.includeSaleCl = Utils.findRequiredViewAsType(source, R.id.include_sale_cl, "field 'includeSaleCl'", ConstraintLayout.class);
        activity.includeSaleHouseNum = Utils.findRequiredViewAsType(source, R.id.include_sale_house_num, "field 'includeSaleHouseNum'", TextView.class);
        activity.includeSaleInfoHouseFromText = Utils.findRequiredViewAsType(source, R.id.include_sale_info_house_from_text, "field 'includeSaleInfoHouseFromText'", TextView.class);
        activity.includeSaleHouseFrom = Utils.findRequiredViewAsType(source, R.id.include_sale_house_from, "field 'includeSaleHouseFrom'", TextView.class);
        // The following detail sections are custom widget classes. Each lookup fails with
        // IllegalStateException if the layout declares a different class for that id.
        activity.detailActivityInfo = Utils.findRequiredViewAsType(source, R.id.detail_activity_info, "field 'detailActivityInfo'", ActivityView.class);
        activity.detailSellerInfo = Utils.findRequiredViewAsType(source, R.id.detail_seller_info, "field 'detailSellerInfo'", SellerView.class);
        activity.detailHousePictureInfo = Utils.findRequiredViewAsType(source, R.id.detail_house_picture_info, "field 'detailHousePictureInfo'", HousePictureView.class);
        activity.detailHouseDynamicInfo = Utils.findRequiredViewAsType(source, R.id.detail_house_dynamic_info, "field 'detailHouseDynamicInfo'", HouseDynamicView.class);
        activity.detailOtherHouseInfo = Utils.findRequiredViewAsType(source, R.id.detail_other_house_info, "field 'detailOtherHouseInfo'", OtherHouseView.class);
        activity.detailHouseCommentInfo = Utils.findRequiredViewAsType(source, R.id.detail_house_comment_info, "field 'detailHouseCommentInfo'", HouseCommentView.class);
        activity.detailHouseAskInfo = Utils.findRequiredViewAsType(source, R.id.detail_house_ask_info, "field 'detailHouseAskInfo'", HouseAskView.class);
        // The bottom bar is the only custom widget here that also acts as a click source. Its
        // whole area forwards taps to onViewClicked, not just individual children.
        View houseDetailBottomBarV = Utils.findRequiredView(source, R.id.house_detail_bottom_bar, "field 'houseDetailBottomBar' and method 'onViewClicked'");
        // Cast to HouseRequireView, so the activity can call that class's methods without casting
        // again.
        activity.houseDetailBottomBar = Utils.castView(houseDetailBottomBarV, R.id.house_detail_bottom_bar, "field 'houseDetailBottomBar'", HouseRequireView.class);
        this.bottomBarView = houseDetailBottomBarV;

        houseDetailBottomBarV.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View button) {
                activity.onViewClicked(button);
            }
        });
        activity.includeSaleItemGroup = Utils.findRequiredViewAsType(source, R.id.include_sale_item_group, "field 'includeSaleItemGroup'", Group.class);
        activity.detailIncludePurchaseInfo = Utils.findRequiredViewAsType(source, R.id.detail_include_purchase_info, "field 'detailIncludePurchaseInfo'", PurchaseView.class);
        // The toolbar, collapsing layout and app bar are bound separately. Code that coordinates
        // their scrolling behaviour relies on all three being non-null between binding and unbind.
        activity.detailToolbar = Utils.findRequiredViewAsType(source, R.id.detail_toolbar, "field 'detailToolbar'", Toolbar.class);
        activity.detailToolBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_toolBarLayout, "field 'detailToolBarLayout'", CollapsingToolbarLayout.class);
        activity.detailAppBarLayout = Utils.findRequiredViewAsType(source, R.id.detail_appBarLayout, "field 'detailAppBarLayout'", AppBarLayout.class);
        // A load layout is bound like any other view. Its own behaviour depends on that class, not
        // on this binder.
        activity.detailLoadView = Utils.findRequiredViewAsType(source, R.id.detail_load_view, "field 'detailLoadView'", LoadLayout.class);
        // Plain View container for the advertisement area, separate from the banner view bound
        // next.
        activity.detailAEContainer = Utils.findRequiredView(source, R.id.detail_ae_image_cl, "field 'detailAEContainer'");
        activity.detailBottomAEView = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ae_view, "field 'detailBottomAEView'", AEBannerView.class);
        // Last binding. Once the constructor returns, all fields listed in unbind are non-null
        // unless an exception interrupted it.
        activity.detailQQWechatInfo = Utils.findRequiredViewAsType(source, R.id.detail_house_qq_wechat_info, "field 'detailQQWechatInfo'", WechatQQGroupView.class);
    }

    /**
     * Reverses the constructor so the activity no longer holds views, and the views no longer hold
     * the activity through the listener closures.
     */
    @Override
    public void unbind() {
        HouseDetailActivity activity = this.target;
        // A second call finds target null and throws, so callers must call unbind only once per
        // binder.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated call is detected even if clearing later fails
        // partway.
        this.target = null;

        // Setting each field to null means activity code running after unbind sees null views.
        // Such code must check for null or avoid touching views.
        activity.titleContentCl = null;
        activity.infoBack = null;
        activity.infoTitle = null;
        activity.infoRightRl = null;
        activity.infoDivider = null;
        activity.infoRightIv = null;
        activity.infoRightBtn = null;
        activity.detailBannerView = null;
        activity.preferentialView = null;
        activity.preferentialView2 = null;
        activity.preferentialView3 = null;
        activity.includeHouseInfoTitle = null;
        activity.includeHouseInfoType = null;
        activity.includeHouseInfoStatus = null;
        activity.includeHouseInfoOtherTitleText = null;
        activity.includeHouseInfoOtherTitle = null;
        activity.includeHouseInfoPriceText = null;
        activity.includeHouseInfoPrice = null;
        activity.includeHouseInfoPriceDate = null;
        activity.includeHouseInfoPriceNotify = null;
        activity.includeHouseInfoAddressText = null;
        activity.includeHouseInfoAddress = null;
        activity.includeHouseInfoMore = null;
        activity.includeSaleStatusGroup = null;
        activity.includeSaleInfoTimeLineView = null;
        activity.includeSaleInfoOpenText = null;
        activity.includeSaleInfoOpen = null;
        activity.includeSaleInfoOpenIcon = null;
        activity.includeSaleInfoPreSaleText = null;
        activity.includeSalePreSale = null;
        activity.includeSaleInfoRecordText = null;
        activity.includeSaleRecord = null;
        activity.includeSaleInfoHouseTypeText = null;
        activity.includeSaleHouseType = null;
        activity.includeSaleInfoHouseNumText = null;
        activity.includeSaleStatusIcon = null;
        activity.includeSaleStatusTitle = null;
        activity.includeSaleTitleGroup = null;
        activity.includeSaleStatusTimeText = null;
        activity.includeSaleStatusTime = null;
        activity.includeSaleStatusNumText = null;
        activity.includeSaleStatusNum = null;
        activity.includeSaleStatusBtn = null;
        activity.includeSaleCl = null;
        activity.includeSaleHouseNum = null;
        activity.includeSaleInfoHouseFromText = null;
        activity.includeSaleHouseFrom = null;
        activity.detailActivityInfo = null;
        activity.detailSellerInfo = null;
        activity.detailHousePictureInfo = null;
        activity.detailHouseDynamicInfo = null;
        activity.detailOtherHouseInfo = null;
        activity.detailHouseCommentInfo = null;
        activity.detailHouseAskInfo = null;
        activity.houseDetailBottomBar = null;
        activity.includeSaleItemGroup = null;
        activity.detailIncludePurchaseInfo = null;
        activity.detailToolbar = null;
        activity.detailToolBarLayout = null;
        activity.detailAppBarLayout = null;
        activity.detailLoadView = null;
        activity.detailAEContainer = null;
        activity.detailBottomAEView = null;
        activity.detailQQWechatInfo = null;

        // Each anonymous listener captured the activity. Removing it stops the view from keeping
        // the activity reachable through the listener.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        rightRlView.setOnClickListener(null);
        rightRlView = null;
        priceNotifyView.setOnClickListener(null);
        priceNotifyView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        moreView.setOnClickListener(null);
        moreView = null;
        // After this point the binder holds no views and no activity, and any further unbind call
        // throws.
        bottomBarView.setOnClickListener(null);
        bottomBarView = null;
    }
}
