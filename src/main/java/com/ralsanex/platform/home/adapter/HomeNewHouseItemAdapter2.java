/*
 * Binds the new-house home page's mixed sections into one list, choosing the binding by the
 * holder's view type. Most sections contain a nested RecyclerView. On the first bind its binder
 * sets up the layout manager, spacing and child adapter; when a reused holder is bound again, only
 * the child data is replaced. The shared context field is copied from mContext at the start of
 * every convertByType call, and the binders and click listeners read that field. Clicks open house
 * details, search results or URLs through IntentUtil, and BannerViewHolder draws the carousel
 * pages of the discounts section.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.home.bean.HomeBrandItem;
import com.ralsanex.platform.home.bean.HomeBuyHouseItem;
import com.ralsanex.platform.home.bean.HomeDistrictItem;
import com.ralsanex.platform.home.bean.HomeHotActionItem;
import com.ralsanex.platform.home.bean.HomeHouseDiscountsItem;
import com.ralsanex.platform.home.bean.HomeItem;
import com.ralsanex.platform.home.bean.HomeQingBaoItem;
import com.ralsanex.platform.home.bean.HomeRecommendItem;
import com.ralsanex.platform.home.bean.IndexDistrictEntry;
import com.ralsanex.platform.home.bean.ShowIndexEntry;
import com.ralsanex.platform.home.bean.ShowShowEntry;
import com.ralsanex.platform.searchhouse.ui.LookForHouseMapActivity;
import com.ralsanex.platform.searchhouse.ui.SearchFilterActivity;
import com.ralsanex.platform.searchhouse.ui.SearchHouseResultActivity;
import com.ralsanex.platform.util.ImageLoader;
import com.ralsanex.platform.util.IntentUtil;
import com.ralsanex.platform.widget.GridSpacingDecoration;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * 新房item 多布局
 *
 */
public class HomeNewHouseItemAdapter2 extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {

    /**
     * The adapter starts with no data and hands null to the base class; items arrive later through
     * the base adapter's data methods. Being protected, it can only be built from a subclass or
     * this package.
     */
    protected HomeNewHouseItemAdapter2() {
        super(null);
    }

    /**
     * Passes every bind to convertByType, which is protected so a subclass can override the
     * dispatch while convert stays fixed.
     */
    @Override
    protected void convert(BaseViewHolder holder, HomeItem homeItem) {
        convertByType(holder, homeItem);
    }

    protected void convertByType(BaseViewHolder holder, HomeItem homeItem) {
        // Refreshed on every bind because the private binders and the click listeners created
        // below read this field rather than mContext.
        context = mContext;
        // Type 0 wires the map and search buttons and 2 fills the two qingbao rows. Types 1 and 3
        // to 7 go to the district, buy-house, discounts, brand, hot-action and recommend binders.
        // Any other type binds nothing.
        switch (holder.getItemViewType()) {
            case 0:
                // Listeners are set again on each bind, and each call replaces the one a reused
                // holder already carried.
                holder.getView(R.id.find_house_btn).setOnClickListener(v -> {
                    Intent mapIntent = new Intent(mContext, LookForHouseMapActivity.class);
                    // SINGLE_TOP reuses the map activity when it is already at the top of the task
                    // instead of stacking a second copy.
                    mapIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(mapIntent);
                });
                holder.getView(R.id.search_house_tv).setOnClickListener(v -> {
                    Intent searchIntent = new Intent(mContext, SearchFilterActivity.class);
                    mContext.startActivity(searchIntent);
                });
                break;
            case 3:
                bindBuyHouse(holder, homeItem);
                break;
            case 1:
                bindDistricts(holder, homeItem);
                break;
            case 2:
                if (!(homeItem instanceof HomeQingBaoItem)) {
                    break;
                }
                HomeQingBaoItem qingBaoItem = (HomeQingBaoItem) homeItem;
                // When the list is missing or empty, binding stops without touching the views, so
                // a reused holder keeps the text from its previous bind.
                if (qingBaoItem == null || qingBaoItem.qingbao == null || qingBaoItem.qingbao.size() <= 0) {
                    break;
                }
                TextView itemLable1 = (TextView) holder.getView(R.id.item_lable1);
                itemLable1.setText(qingBaoItem.qingbao.get(0).type);
                TextView itemTitle1 = (TextView) holder.getView(R.id.item_title1);
                itemTitle1.setText(qingBaoItem.qingbao.get(0).title);
                // The listener reads index 0 of the item's list when the click happens, not when
                // it is bound.
                itemTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.openUrl(context, qingBaoItem.qingbao.get(0).url);
                    }
                });
                // With only one entry, the second label and title are cleared and binding stops
                // after the first row.
                if (qingBaoItem.qingbao.size() <= 1) {
                    ((TextView) holder.getView(R.id.item_lable2)).setText("");
                    ((TextView) holder.getView(R.id.item_title2)).setText("");
                    holder.getView(R.id.item_title2).setOnClickListener(null);
                    break;
                }
                // Only entries 0 and 1 are ever shown; for a list of five, the last three are
                // ignored.
                TextView itemLable2 = (TextView) holder.getView(R.id.item_lable2);
                itemLable2.setText(qingBaoItem.qingbao.get(1).type);
                TextView itemTitle2 = (TextView) holder.getView(R.id.item_title2);
                itemTitle2.setText(qingBaoItem.qingbao.get(1).title);
                itemTitle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IntentUtil.openUrl(context, qingBaoItem.qingbao.get(1).url);
                    }
                });
                break;
            case 4:
                bindHouseDiscounts(holder, homeItem);
                break;
            case 5:
                bindBrands(holder, homeItem);
                break;
            case 6:
                bindHotActions(holder, homeItem);
                break;
            case 7:
                bindRecommends(holder, homeItem);
                break;
            default:
                break;
        }
    }

    /**
     * Null until the first convertByType call, which sets it before calling any binder.
     */
    private Context context;

    /**
     * Draws the districts as a horizontal strip inside the outer list. The layout manager refuses
     * vertical scrolling so vertical drags stay with the outer list. Nested scrolling is also
     * turned off so the inner list does not feed scroll events to its parent.
     */
    private void bindDistricts(BaseViewHolder holder, HomeItem homeItem) {
        if (!(homeItem instanceof HomeDistrictItem)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            // The first bind builds the child adapter from the item's list; later binds of the
            // same holder only swap the data.
            adapter = new HomeDistrictAdapter(this.context, ((HomeDistrictItem) homeItem).list);
            recyclerView.setAdapter(adapter);
        } else if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).setNewData(((HomeDistrictItem) homeItem).list);
        }
        // Set again on every bind. Clicks are handled by element class: an InfoBean opens that
        // house's detail for AppConfig2.city by hid. A ListBean opens search results only when its
        // search_filter is non-null, and other elements are ignored.
        if (adapter instanceof HomeDistrictAdapter) {
            ((HomeDistrictAdapter) adapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Object object = adapter.getItem(position);
                    if (object instanceof IndexDistrictEntry.IndexDistrictBean.InfoBean) {
                        IntentUtil.openHouseDetail(context, AppConfig2.city, ((IndexDistrictEntry.IndexDistrictBean.InfoBean) object).hid);
                    }
                    if (object instanceof IndexDistrictEntry.IndexDistrictBean.ListBean) {
                        IndexDistrictEntry.IndexDistrictBean.ListBean item = (IndexDistrictEntry.IndexDistrictBean.ListBean) object;
                        if (item.search_filter != null) {
                            SearchHouseResultActivity.start(context, item.search_filter);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows the buy-house entries as a vertical list that never scrolls on its own, so the outer
     * list sets its height. No click handling is attached here.
     */
    private void bindBuyHouse(BaseViewHolder holder, HomeItem homeItem) {
        if (!(homeItem instanceof HomeBuyHouseItem)) {
            return;
        }
        HomeBuyHouseItem item = (HomeBuyHouseItem) homeItem;
        // A null list clears the rows a reused holder may still show from the previous bind.
        if (item.list == null) {
            RecyclerView.Adapter oldAdapter = ((RecyclerView) holder.getView(R.id.recycler_view)).getAdapter();
            if (oldAdapter instanceof HomeBuyHouseAdapter) {
                ((HomeBuyHouseAdapter) oldAdapter).setNewData(null);
            }
            return;
        }
        // Setup matches the other binders: the layout manager and adapter are created once per
        // RecyclerView, and after that only the data is replaced.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            adapter = new HomeBuyHouseAdapter(this.context, item.list);
            recyclerView.setAdapter(adapter);
        } else if (adapter instanceof HomeBuyHouseAdapter) {
            ((HomeBuyHouseAdapter) adapter).setNewData(item.list);
        }
    }

    /**
     * The carousel is shown only when lunbo has at least one page, and it is hidden otherwise. The
     * pages are set before start is called, and the page indicator is turned off. Each bind sets
     * the pages again with a new holder creator.
     */
    private void bindBanner(BaseViewHolder holder, HomeItem homeItem) {
        if (!(homeItem instanceof HomeHouseDiscountsItem)) {
            return;
        }
        HomeHouseDiscountsItem item = (HomeHouseDiscountsItem) homeItem;
        MZBannerView bannerView = (MZBannerView) holder.getView(R.id.item_banner_view);
        if (item.lunbo != null && item.lunbo.size() > 0) {
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setIndicatorVisible(false);
            bannerView.setPages(item.lunbo, new com.zhouwei.mzbanner.holder.MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            bannerView.start();
        } else {
            bannerView.setVisibility(View.GONE);
        }
    }

    /**
     * Draws the discounts section: the carousel first, then a two-column grid of entries below it.
     */
    private void bindHouseDiscounts(BaseViewHolder holder, HomeItem homeItem) {
        if (!(homeItem instanceof HomeHouseDiscountsItem)) {
            return;
        }
        bindBanner(holder, homeItem);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            // Added only while the adapter is still null, which happens once per RecyclerView.
            // RecyclerView keeps every decoration added, so adding one on each bind would stack
            // the spacing.
            recyclerView.addItemDecoration(new GridSpacingDecoration((int) context.getResources().getDimension(R.dimen.dp_10), 2));
            adapter = new HomeHouseDiscountsAdapter(this.context, ((HomeHouseDiscountsItem) homeItem).list);
            recyclerView.setAdapter(adapter);
        } else if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).setNewData(((HomeHouseDiscountsItem) homeItem).list);
        }
        // Reattached on every bind; only RenqiBean elements respond to clicks, by opening their
        // link.
        if (adapter instanceof HomeHouseDiscountsAdapter) {
            ((HomeHouseDiscountsAdapter) adapter).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Object object = adapter.getItem(position);
                    if (object instanceof ShowIndexEntry.HomeNewHouseBean.RenqiBean) {
                        IntentUtil.openUrl(context, ((ShowIndexEntry.HomeNewHouseBean.RenqiBean) object).link);
                    }
                }
            });
        }
    }

    /**
     * Shows brands in a three-column grid with dp_5 spacing. On later binds only the list is
     * replaced, and no click listener is set.
     */
    private void bindBrands(BaseViewHolder holder, HomeItem homeItem) {
        if (!(homeItem instanceof HomeBrandItem)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
            recyclerView.addItemDecoration(new GridSpacingDecoration((int) this.context.getResources().getDimension(R.dimen.dp_5), 3));
            recyclerView.setAdapter(new BrandItemAdapter(this.context, ((HomeBrandItem) homeItem).list));
        } else if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).setNewData(((HomeBrandItem) homeItem).list);
        }
    }

    /**
     * Shows hot actions in a three-column grid with dp_3 spacing.
     */
    private void bindHotActions(BaseViewHolder holder, HomeItem homeItem) {
        if (!(homeItem instanceof HomeHotActionItem)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(this.context, 3));
            recyclerView.addItemDecoration(new GridSpacingDecoration((int) this.context.getResources().getDimension(R.dimen.dp_3), 3));
            // Created empty so that first and later binds both fill it through the same setNewData
            // call below.
            adapter = new HotActionItemAdapter(this.context, null);
            recyclerView.setAdapter(adapter);
        }
        if (!(adapter instanceof HotActionItemAdapter)) {
            return;
        }
        HotActionItemAdapter hotActionAdapter = (HotActionItemAdapter) adapter;
        hotActionAdapter.setNewData(((HomeHotActionItem) homeItem).list);
        // A click opens the element's link only when the element is an ActivityListsBean; other
        // elements do nothing.
        hotActionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                HomeHotActionItem.HotActionItem item = (HomeHotActionItem.HotActionItem) hotActionAdapter.getItem(position);
                if (!(item instanceof ShowIndexEntry.HomeNewHouseBean.ActivityListsBean)) {
                    return;
                }
                ShowIndexEntry.HomeNewHouseBean.ActivityListsBean activityListsBean = (ShowIndexEntry.HomeNewHouseBean.ActivityListsBean) item;
                IntentUtil.openUrl(context, activityListsBean.link);
            }
        });
    }

    /**
     * Shows recommendations as a vertical list that never scrolls on its own. As with hot actions,
     * the adapter is created empty and filled through setNewData on every bind.
     */
    private void bindRecommends(BaseViewHolder holder, HomeItem homeItem) {
        if (!(homeItem instanceof HomeRecommendItem)) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            adapter = new RecommendAdapter(this.context, null);
            recyclerView.setAdapter(adapter);
        }
        RecommendAdapter recommendAdapter = (RecommendAdapter) adapter;
        recommendAdapter.setNewData(((HomeRecommendItem) homeItem).list);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                HomeRecommendItem.RecommendItem item = (HomeRecommendItem.RecommendItem) recommendAdapter.getItem(position);
                if (!(item instanceof ShowShowEntry.HomeShowBean.RecommendBean)) {
                    return;
                }
                ShowShowEntry.HomeShowBean.RecommendBean recommendBean = (ShowShowEntry.HomeShowBean.RecommendBean) item;
                // The bean's raw type is mapped to an enum value. TYPE1 opens the house detail for
                // AppConfig2.city by hid. TYPE2 to TYPE5 all open the bean's link, and any other
                // value is ignored.
                HomeRecommendItem.RecommendItemType recommendItemType = HomeRecommendItem.RecommendItemType.getItemType(recommendBean.type);
                switch (recommendItemType) {
                    case RECOMMENDITEM_TYPE1:
                        IntentUtil.openHouseDetail(context, AppConfig2.city, recommendBean.hid);
                        break;
                    case RECOMMENDITEM_TYPE2:
                    case RECOMMENDITEM_TYPE3:
                    case RECOMMENDITEM_TYPE4:
                    case RECOMMENDITEM_TYPE5:
                        IntentUtil.openUrl(context, recommendBean.link);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds and fills one carousel page for MZBannerView. createView inflates the page and keeps
     * its child views in the fields below, and onBind then fills those fields for each page.
     * Because the class is static, it holds no reference to the outer adapter.
     */
    public static class BannerViewHolder implements com.zhouwei.mzbanner.holder.MZViewHolder<ShowIndexEntry.HomeNewHouseBean.LunboBean> {

        private View rootView;
        private ImageView imageView;
        private TextView nameView;
        private TextView discountsView;
        private TextView labelView;
        private TextView priceView;
        private View contentLayout;

        @Override
        public View createView(Context context) {
            // Inflated with no parent, so the root layout's size attributes are not applied from
            // the inflater.
            rootView = LayoutInflater.from(context).inflate(R.layout.fragment_home_banner_item, null);
            imageView = (ImageView) com.ralsanex.platform.view.ViewUtil.findView(rootView, R.id.item_img);
            nameView = (TextView) com.ralsanex.platform.view.ViewUtil.findView(rootView, R.id.item_name);
            discountsView = (TextView) com.ralsanex.platform.view.ViewUtil.findView(rootView, R.id.item_discounts);
            labelView = (TextView) com.ralsanex.platform.view.ViewUtil.findView(rootView, R.id.item_lebel);
            priceView = (TextView) com.ralsanex.platform.view.ViewUtil.findView(rootView, R.id.item_price);
            contentLayout = com.ralsanex.platform.view.ViewUtil.findView(rootView, R.id.content_layout);
            return rootView;
        }

        @Override
        public void onBind(Context context, int position, ShowIndexEntry.HomeNewHouseBean.LunboBean lunboBean) {
            nameView.setText(lunboBean.name);
            labelView.setText(lunboBean.project_desc);
            if (TextUtils.isEmpty(lunboBean.project_desc)) {
                labelView.setVisibility(View.GONE);
            } else {
                labelView.setVisibility(View.VISIBLE);
            }
            discountsView.setText(lunboBean.coupon);
            if (TextUtils.isEmpty(lunboBean.coupon)) {
                discountsView.setVisibility(View.GONE);
            } else {
                discountsView.setVisibility(View.VISIBLE);
            }
            // When NetworkUtils.isNotEmpty accepts the price resource, the resource is used as a
            // format template filled with price_display. For example, a template such as "%s yuan"
            // with price "20000" gives "20000 yuan". Otherwise the raw display price is shown.
            String priceText = context.getResources().getString(R.string.item_house_price);
            if (com.platform.lib.util.NetworkUtils.isNotEmpty(priceText)) {
                priceView.setText(String.format(priceText, lunboBean.price_display));
            } else {
                priceView.setText(lunboBean.price_display);
            }
            ImageLoader.getInstance().load(context, imageView, lunboBean.pic);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the detail page using the banner entry's own city, while the other
                    // sections use AppConfig2.city.
                    IntentUtil.openHouseDetail(context, lunboBean.city, lunboBean.hid);
                }
            });
        }
    }

}
