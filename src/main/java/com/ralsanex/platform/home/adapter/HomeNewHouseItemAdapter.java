/*
 * Binds the sections of a multi-type home list, where each row's view type picks one of eight bind
 * paths: a header with two navigation buttons, a headline row filled inline, and six rows that
 * each host a nested RecyclerView. The nested rows follow one pattern. On the first bind, the
 * inner RecyclerView gets a layout manager, an optional spacing decoration and a fresh child
 * adapter. When a recycled holder is bound again, its existing child adapter just receives the new
 * list. Click handlers open a house detail screen, a search-results screen or a web URL through
 * IntentUtil, and they read the shared context field that convertByType copies from mContext at
 * the start of each bind.
 */
package com.ralsanex.platform.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ralsanex.platform.view.ViewUtil;
import com.ralsanex.platform.widget.GridSpacingDecoration;
import com.platform.lib.utils.NetworkUtils;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * 新房首页列表数据Adapter
 */
public class HomeNewHouseItemAdapter extends BaseMultiItemQuickAdapter<HomeItem, BaseViewHolder> {
    /**
     * Copy of the base adapter's mContext, refreshed by convertByType before any helper runs; the
     * helpers and the click callbacks read this field, so it stays null until the first row is
     * bound.
     */
    private Context context;

    /**
     * Per-row hook called by the base adapter; all work goes to convertByType, which is protected
     * and can be overridden on its own.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeItem homeItem) {
        convertByType(baseViewHolder, homeItem);
    }

    /**
     * Dispatch is on the holder's view type, while each helper also checks the item's class, so a
     * mismatch binds nothing; for example, view type 4 with a HomeBrandItem leaves the row as
     * inflated because convertDiscounts requires a HomeHouseDiscountsItem.
     */
    protected void convertByType(BaseViewHolder baseViewHolder, HomeItem item) {
        // Refreshed before dispatch because the helpers and the listeners created below capture
        // this field rather than mContext.
        context = mContext;
        // Types 0 to 7 follow the case comments; any other value falls to default and the row is
        // left untouched.
        switch (baseViewHolder.getItemViewType()) {
            // header
            case 0:
                // FLAG_ACTIVITY_SINGLE_TOP makes a tap reuse the map screen when it is already on
                // top of the task, instead of stacking a second copy.
                baseViewHolder.getView(R.id.find_house_btn).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, LookForHouseMapActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mContext.startActivity(intent);
                });

                // The search screen is opened with no extras and no flags.
                baseViewHolder.getView(R.id.search_house_tv).setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, SearchFilterActivity.class);
                    mContext.startActivity(intent);
                });
                break;

            // district
            case 1:
                convertDistrict(baseViewHolder, item);
                break;

            // qingbao
            case 2:
                // A non-matching item class skips the block, so the headline views keep their
                // previous content.
                if (item instanceof HomeQingBaoItem) {
                    HomeQingBaoItem qingBaoItem = (HomeQingBaoItem) item;

                    // A null or empty headline list leaves both rows unchanged; with at least one
                    // entry, the first row is always filled from index 0.
                    if (qingBaoItem != null && qingBaoItem.qingbao != null && qingBaoItem.qingbao.size() > 0) {
                        TextView labelTv1 = (TextView) baseViewHolder.getView(R.id.item_lable1);
                        labelTv1.setText(qingBaoItem.qingbao.get(0).type);

                        TextView titleTv1 = (TextView) baseViewHolder.getView(R.id.item_title1);
                        titleTv1.setText(qingBaoItem.qingbao.get(0).title);
                        // The listener reads index 0 of the captured item when tapped, and each
                        // bind replaces it, so a tap opens the URL of the item bound most recently
                        // to this holder.
                        titleTv1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                IntentUtil.openWebUrl(context,qingBaoItem.qingbao.get(0).url);
                            }
                        });

                        // A second headline is filled only when the list has at least two entries;
                        // with a single entry the second row is cleared.
                        if (qingBaoItem.qingbao.size() > 1) {
                            TextView labelTv2 = (TextView) baseViewHolder.getView(R.id.item_lable2);
                            labelTv2.setText(qingBaoItem.qingbao.get(1).type);

                            TextView titleTv2 = (TextView) baseViewHolder.getView(R.id.item_title2);
                            titleTv2.setText(qingBaoItem.qingbao.get(1).title);
                            titleTv2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    IntentUtil.openWebUrl(context,qingBaoItem.qingbao.get(1).url);
                                }
                            });
                        } else {
                            ((TextView) baseViewHolder.getView(R.id.item_lable2)).setText("");
                            TextView titleTv2 = (TextView) baseViewHolder.getView(R.id.item_title2);
                            titleTv2.setText("");
                            // Dropping the listener stops a recycled row from still opening the
                            // second URL of the item it showed before.
                            titleTv2.setOnClickListener(null);
                        }
                    }
                }

                break;

            // buying guide
            case 3:
                convertBuyHouse(baseViewHolder, item);
                break;

            // house discounts
            case 4:
                convertDiscounts(baseViewHolder, item);
                break;

            // brand
            case 5:
                convertBrand(baseViewHolder, item);
                break;

            // hot action
            case 6:
                convertHotAction(baseViewHolder, item);
                break;

            // recommend house
            case 7:
                convertRecommend(baseViewHolder, item);
                break;

            default:
                break;
        }
    }

    /**
     * Builds a horizontal district strip. The first bind creates the manager and a
     * HomeDistrictAdapter, and later binds push the new list into whatever BaseQuickAdapter is
     * already attached.
     */
    private void convertDistrict(BaseViewHolder baseViewHolder, HomeItem item) {
        if (item instanceof HomeDistrictItem) {
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            // Turning off nested scrolling lets the outer home list handle flings instead of the
            // inner strip.
            recyclerView.setNestedScrollingEnabled(false);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if (adapter == null) {
                // The anonymous manager refuses vertical scrolling, so vertical drags over the
                // strip go to the parent list while horizontal ones still move the strip.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,
                        false){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(layoutManager);
                adapter = new HomeDistrictAdapter(context, ((HomeDistrictItem) item).list);
                recyclerView.setAdapter(adapter);

            } else if (adapter instanceof BaseQuickAdapter) {
                ((BaseQuickAdapter) adapter).setNewData(((HomeDistrictItem) item).list);

            }

            // Checked apart from creation so that both a new and a reused adapter get a fresh
            // listener on every bind, replacing the previous one.
            if (adapter instanceof HomeDistrictAdapter) {
                ((HomeDistrictAdapter) adapter).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The strip's list can hold two bean kinds: an InfoBean opens the detail
                        // page for its hid in AppConfig2.currentCity, a ListBean opens search
                        // results filtered by its district, and any other item is ignored.
                        Object item = adapter.getItem(position);

                        if (item instanceof IndexDistrictEntry.IndexDistrictBean.InfoBean){
                            IntentUtil.startHouseDetail(context,AppConfig2.currentCity,((IndexDistrictEntry.IndexDistrictBean.InfoBean) item).hid);
                        }

                        if (item instanceof IndexDistrictEntry.IndexDistrictBean.ListBean){
                            // The result screen receives its filters as a string map; here only
                            // the "district" key is set.
                            Map<String, String> intentData = new HashMap<>();
                            intentData.put("district", ((IndexDistrictEntry.IndexDistrictBean.ListBean) item).district);
                            SearchHouseResultActivity.start(context, intentData);
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills a vertical guide list with HomeBuyHouseAdapter, creating the adapter on the first bind
     * and swapping its data on later ones.
     */
    private void convertBuyHouse(BaseViewHolder baseViewHolder, HomeItem item) {
        if (item instanceof HomeBuyHouseItem) {
            HomeBuyHouseItem newHouseItem = (HomeBuyHouseItem) item;
            // A null list clears the rows a recycled view may still hold from the previous bind.
            if (newHouseItem.list == null) {
                // Only a HomeBuyHouseAdapter is cleared, and the method returns before any layout
                // setup, so a row that first arrives with a null list gets no layout manager or
                // adapter on that bind.
                RecyclerView.Adapter oldAdapter = ((RecyclerView) baseViewHolder.getView(R.id.recycler_view)).getAdapter();
                if (oldAdapter instanceof HomeBuyHouseAdapter) {
                    ((HomeBuyHouseAdapter) oldAdapter).setNewData(null);
                }
                return;
            }

            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            recyclerView.setNestedScrollingEnabled(false);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if (adapter == null) {
                // A vertical manager that reports it cannot scroll vertically, leaving every
                // vertical drag to the outer list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,
                        false){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(layoutManager);

                adapter = new HomeBuyHouseAdapter(context, newHouseItem.list);
                recyclerView.setAdapter(adapter);
            } else if (adapter instanceof HomeBuyHouseAdapter) {
                ((HomeBuyHouseAdapter) adapter).setNewData(newHouseItem.list);
            }
        }
    }

    /**
     * Shows the lunbo pages in the carousel when the list has entries and hides the carousel
     * otherwise; the pages are set and the banner restarted on every bind.
     */
    private void convertBanner(BaseViewHolder baseViewHolder, HomeItem item) {
        if (item instanceof HomeHouseDiscountsItem) {
            final HomeHouseDiscountsItem discountsItem = ((HomeHouseDiscountsItem) item);

            MZBannerView mBanner = baseViewHolder.getView(R.id.item_banner_view);

            if (discountsItem.lunbo != null && discountsItem.lunbo.size() > 0) {
                mBanner.setVisibility(View.VISIBLE);
                // The page indicator is hidden whenever the carousel is shown.
                mBanner.setIndicatorVisible(false);
                // The creator returns a new HomeBannerViewHolder each time the banner asks for a
                // page holder.
                mBanner.setPages(discountsItem.lunbo, new MZHolderCreator<HomeBannerViewHolder>() {
                    @Override
                    public HomeBannerViewHolder createViewHolder() {
                        return new HomeBannerViewHolder();
                    }
                });
                mBanner.start();
            } else {
                // GONE rather than INVISIBLE, so an empty carousel takes no space in the row.
                mBanner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds a discounts row: the carousel above, then a two-column grid of
     * HomeHouseDiscountsAdapter items whose taps open links.
     */
    private void convertDiscounts(BaseViewHolder baseViewHolder, HomeItem item) {
        if (item instanceof HomeHouseDiscountsItem) {
            // The carousel is bound first and regardless of whether the grid list is empty.
            convertBanner(baseViewHolder, item);
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            recyclerView.setNestedScrollingEnabled(false);

            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if (adapter == null) {
                // The manager and decoration are added only while no adapter is attached, that is
                // once per inner RecyclerView; adding the decoration on every bind would stack the
                // spacing each time the holder is reused.
                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
                recyclerView.setLayoutManager(layoutManager);

                // getDimension returns pixels as a float and the cast truncates it, so a dimension
                // resolving to 27.5 px gives 27 px of column spacing.
                int columnSpacing = (int) context.getResources().getDimension(R.dimen.dp_10);
                recyclerView.addItemDecoration(new GridSpacingDecoration(columnSpacing,2));

                adapter = new HomeHouseDiscountsAdapter(context, ((HomeHouseDiscountsItem) item).list);
                recyclerView.setAdapter(adapter);
            } else if (adapter instanceof BaseQuickAdapter) {
                ((BaseQuickAdapter) adapter).setNewData(((HomeHouseDiscountsItem) item).list);

            }

            if (adapter instanceof HomeHouseDiscountsAdapter) {
                ((HomeHouseDiscountsAdapter) adapter).setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        Object item = adapter.getItem(position);

                        // Only RenqiBean entries react to taps, opening their link as a web URL;
                        // other items in the grid are ignored.
                        if (item instanceof ShowIndexEntry.HomeNewHouseBean.RenqiBean) {
                            IntentUtil.openWebUrl(context, ((ShowIndexEntry.HomeNewHouseBean.RenqiBean) item).link);
                        }
                    }
                });
            }
        }
    }

    /**
     * Binds a three-column brand grid, created with its spacing on the first bind and refreshed
     * through setNewData on later binds.
     */
    private void convertBrand(BaseViewHolder baseViewHolder, HomeItem item) {
        if (item instanceof HomeBrandItem) {
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            recyclerView.setNestedScrollingEnabled(false);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if (adapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
                recyclerView.setLayoutManager(layoutManager);

                // The same truncating pixel conversion as in convertDiscounts, applied to a
                // smaller dimension for the three columns.
                int columnSpacing = (int) context.getResources().getDimension(R.dimen.dp_5);
                recyclerView.addItemDecoration(new GridSpacingDecoration(columnSpacing,3));

                adapter = new BrandItemAdapter(context, ((HomeBrandItem) item).list);
                recyclerView.setAdapter(adapter);
            } else if (adapter instanceof BaseQuickAdapter) {
                ((BaseQuickAdapter) adapter).setNewData(((HomeBrandItem) item).list);
            }
        }
    }

    /**
     * Binds a three-column activity grid. The adapter starts with null data, so the first and
     * later binds share the single setNewData path below.
     */
    private void convertHotAction(BaseViewHolder baseViewHolder, HomeItem item) {
        if (item instanceof HomeHotActionItem) {
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            recyclerView.setNestedScrollingEnabled(false);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if(adapter == null) {
                GridLayoutManager layoutManager = new GridLayoutManager(context,3);
                recyclerView.setLayoutManager(layoutManager);

                int spacing = (int) context.getResources().getDimension(R.dimen.dp_3);
                recyclerView.addItemDecoration(new GridSpacingDecoration(spacing, 3));

                adapter = new HotActionItemAdapter(context, null);
                recyclerView.setAdapter(adapter);
            }

            // If the inner RecyclerView already holds some other adapter class, the method returns
            // without setting data or a listener.
            if (!(adapter instanceof HotActionItemAdapter)) {
                return;
            }

            HotActionItemAdapter hotActionAdapter = ((HotActionItemAdapter) adapter);
            // Data is replaced on every bind, including the first, since the adapter was created
            // empty.
            hotActionAdapter.setNewData(((HomeHotActionItem) item).list);

            hotActionAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only entries that are ActivityListsBean open their link; any other
                    // HotActionItem is ignored.
                    HomeHotActionItem.HotActionItem item1 = (HomeHotActionItem.HotActionItem) hotActionAdapter.getItem(position);

                    if (!(item1 instanceof ShowIndexEntry.HomeNewHouseBean.ActivityListsBean)) {
                        return;
                    }

                    ShowIndexEntry.HomeNewHouseBean.ActivityListsBean bean = ((ShowIndexEntry.HomeNewHouseBean.ActivityListsBean) item1);
                    IntentUtil.openWebUrl(context, bean.link);
                }
            });
        }
    }

    /**
     * Binds a vertical recommendation list. The adapter is created empty and filled through
     * setNewData on each bind, and taps are routed by the bean's type code.
     */
    private void convertRecommend(BaseViewHolder baseViewHolder, HomeItem item) {
        if (item instanceof HomeRecommendItem) {
            RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
            recyclerView.setNestedScrollingEnabled(false);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();

            if(adapter == null) {
                // The manager refuses vertical scrolling, so the outer list handles vertical drags
                // over these rows.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(layoutManager);

                adapter = new RecommendAdapter(context, null);
                recyclerView.setAdapter(adapter);
            }


            RecommendAdapter recommendAdapter = ((RecommendAdapter) adapter);
            // Runs on both first and recycled binds, replacing the adapter's whole list with the
            // item's list.
            recommendAdapter.setNewData(((HomeRecommendItem) item).list);

            recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    HomeRecommendItem.RecommendItem item1 = (HomeRecommendItem.RecommendItem) recommendAdapter.getItem(position);

                    // Only RecommendBean entries act on a tap; any other RecommendItem returns
                    // without navigating.
                    if (!(item1 instanceof ShowShowEntry.HomeShowBean.RecommendBean)){
                        return;
                    }

                    ShowShowEntry.HomeShowBean.RecommendBean bean = (ShowShowEntry.HomeShowBean.RecommendBean) item1;

                    // getItemType maps the raw type to the enum. TYPE1 opens the house detail for
                    // hid in AppConfig2.currentCity, TYPE2 to TYPE5 open link as a web URL, and
                    // any other value does nothing.
                    HomeRecommendItem.RecommendItemType itemType = HomeRecommendItem.RecommendItemType.getItemType(bean.type);

                    switch (itemType) {
                        case RECOMMENDITEM_TYPE1:
                            IntentUtil.startHouseDetail(context, AppConfig2.currentCity,bean.hid);
                            break;

                        case RECOMMENDITEM_TYPE2:
                        case RECOMMENDITEM_TYPE3:
                        case RECOMMENDITEM_TYPE4:
                        case RECOMMENDITEM_TYPE5:
                            IntentUtil.openWebUrl(context,bean.link);
                            break;

                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Starts with no data; rows reach the base adapter later through its data-setting methods.
     */
    protected HomeNewHouseItemAdapter() {
        super(null);
    }


}
