/*
 * Shows a list of houses for the tag ID and city passed in the launching Intent. Above the list
 * sit a header image, a title bar that fades in as that header scrolls away, and filter buttons.
 * setup runs findViews, then bindListeners, then loadIntentData, so every view exists before a
 * listener touches it. The paging fields are shared: resetPaging prepares a first-page request,
 * and loadMore checks them before asking for the next page. A filter change clears the list and
 * requests page 1 again, and tapping a hot tag in a row opens another instance of this screen for
 * that tag.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.AppConfig2;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.searchhouse.adapter.NewHouseListAdapter;
import com.ralsanex.platform.searchhouse.bean.ConditionData;
import com.ralsanex.platform.searchhouse.bean.HouseHotTagData;
import com.ralsanex.platform.searchhouse.bean.NewHouseInfo;
import com.ralsanex.platform.searchhouse.view.ConditionMoreView;
import com.ralsanex.platform.searchhouse.view.ConditionNormalView;
import com.ralsanex.platform.searchhouse.view.HouseConditionView;
import com.ralsanex.platform.util.StatisticsUtil;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.util.NetworkUtils;
import com.platform.lib.util.ThreadUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseSpecialActivity extends BaseActivity {
    /**
     * Assigned with activity before super.onCreate, so both are already set if the base class
     * calls back into this activity during creation.
     */
    private Context appContext;
    private ListView listView;
    private LoadLayout loadLayout;
    private HouseConditionView conditionView;
    private LinearLayout titleLayout;
    private TextView titleView;
    private View headerView;
    private ImageView backTransparentView;
    private ImageView headerPicView;
    private Activity activity;
    private TextView headerNameView;
    private TextView headerDescView;
    private View statusBarView;
    private Button backButton;
    private FrameLayout topImageLayout;
    private TextView searchedNumView;
    /**
     * True while a page request is outstanding; loadMore refuses to start another while it is set,
     * and resetPaging sets it for the first-page load.
     */
    private boolean requestPending;
    /**
     * Last page requested: 1 after resetPaging, and loadMore asks for page + 1.
     */
    private int page;
    /**
     * Once true, loadMore stops requesting further pages until resetPaging clears it.
     */
    private boolean noMorePages;
    /**
     * Set by showEmptyState; while true, onScroll skips the title fade and the error retry redraws
     * the empty state.
     */
    private boolean noHouses;
    private NewHouseListAdapter hotTagAdapter;
    /**
     * Last title opacity applied (0 to 1), kept so onScroll restyles views only when the value
     * actually changes; its default of 0 matches the hidden state findViews sets up.
     */
    private float titleAlpha;
    private String tagsId;
    private String cityName;

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_house_special;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appContext = this.getApplicationContext();
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setup();
    }

    @Override
    protected String getUMengTagName() {
        return getString(R.string.house_special);
    }

    protected void setup() {
        findViews();
        bindListeners();
        loadIntentData();
    }

    /**
     * getStringExtra yields null for a missing extra; the request that follows is for page 1 and
     * replaces the list rather than appending to it.
     */
    private void loadIntentData() {
        tagsId = getIntent().getStringExtra("tags_id");
        cityName = getIntent().getStringExtra("city");
        resetPaging();
        requestHouses(false, page);

    }

    /**
     * requestPending is set here so a scroll reaching the bottom cannot trigger loadMore while the
     * first page is still loading.
     */
    private void resetPaging() {
        page = 1;
        noMorePages = false;
        requestPending = true;
    }

    private void bindListeners() {
        // Retry shows the loading view at once, then resets paging and requests again after 300
        // ms.
        loadLayout.setErrorClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadLayout.showLoading();
                ThreadUtil.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        // Once a filter change has switched the screen to the empty state, a retry
                        // redraws that state and then asks for houses again.
                        if (noHouses) {
                            showEmptyState(false, page);
                        }
                        requestHouses(false, page);
                    }
                }, 300L);
            }

        });
        // The item comes from the parent's adapter rather than hotTagAdapter because the ListView
        // wraps its adapter once a header is added, so positions count the header.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewHouseInfo houseInfo = (NewHouseInfo) parent.getAdapter().getItem(position);
                if (houseInfo.isPushADTags) {
                    TextUtils.isEmpty(houseInfo.getIsPushADUrl());
                }
            }
        });
        // Two back controls exist; onScroll shows only one at a time, depending on whether the
        // title bar is fully opaque.
        backTransparentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            // Recomputed on every onScroll and used only when scrolling comes to rest, so loading
            // starts after the fling ends.
            private boolean canLoadMore;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (canLoadMore) {
                        HouseSpecialActivity.this.loadMore();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // True when the last visible item is within one of the end; e.g. 21 items (header
                // plus 20 rows), first visible 15, 5 visible: 15 + 5 = 20 >= 20, so it is true.
                canLoadMore = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
                // In the empty state the header image is hidden, so the title is left as it is.
                if (noHouses) {
                    return;
                }
                float titleAlpha = 0.0f;
                // While the header is first, opacity is how far its top has moved up, divided by
                // the header height minus three title bars and the status bar, capped at 1; e.g.
                // 600, 48 and 24 px give 600 - 144 - 24 = 432, so a top of -216 gives 0.5. Past
                // the header it is 1.
                if (firstVisibleItem == 0) {
                    final int imageHeight = headerView.getMeasuredHeight();
                    final int titleBarHeight = ThreadUtil.getDimensionPixelSize(appContext, R.dimen.title_bar_height);
                    final int statusBarHeight = getStatusBarHeight();
                    titleAlpha = Math.min(1, Math.abs(headerView.getTop())
                            / ((imageHeight - 3 * titleBarHeight - statusBarHeight) * 1.0f));
                } else if (firstVisibleItem > 0) {
                    titleAlpha = 1f;
                }
                // Skipping an unchanged value avoids resetting visibility and alpha on every
                // scroll frame.
                if (HouseSpecialActivity.this.titleAlpha == titleAlpha) {
                    return;
                }
                HouseSpecialActivity.this.titleAlpha = titleAlpha;
                // isTransparent is true only at full opacity; only then does the solid back button
                // replace the overlay icon and the filter buttons become enabled, so filters work
                // only once the title bar has fully faded in.
                boolean isTransparent = HouseSpecialActivity.this.titleAlpha == 1f;
                backTransparentView.setVisibility(isTransparent ? View.GONE : View.VISIBLE);
                backButton.setVisibility(isTransparent ? View.VISIBLE : View.INVISIBLE);
                conditionView.getRbDistrict().setEnabled(isTransparent);
                conditionView.getRbHouseType().setEnabled(isTransparent);
                conditionView.getRbMore().setEnabled(isTransparent);
                conditionView.getRbPrice().setEnabled(isTransparent);
                // Maps opacity onto the drawable range 0 to 255; e.g. 0.5 gives 127.5, which the
                // cast truncates to 127.
                int alpha = (int) (HouseSpecialActivity.this.titleAlpha * 255);
                // mutate() gives this view its own drawable state, so changing the alpha does not
                // also change other views that share the same background resource.
                titleLayout.getBackground().mutate().setAlpha(alpha);
                statusBarView.getBackground().mutate().setAlpha(alpha);
                titleView.setAlpha(HouseSpecialActivity.this.titleAlpha);
                conditionView.getRbDistrict().setAlpha(HouseSpecialActivity.this.titleAlpha);
                conditionView.getRbHouseType().setAlpha(HouseSpecialActivity.this.titleAlpha);
                conditionView.getRbMore().setAlpha(HouseSpecialActivity.this.titleAlpha);
                conditionView.getRbPrice().setAlpha(HouseSpecialActivity.this.titleAlpha);
            }
        });
        bindConditionListeners();
    }

    /**
     * The four open-filter click listeners only record a statistics event, all with the same event
     * name and module; the change, confirm and reset listeners reload the list from page 1.
     */
    private void bindConditionListeners() {

        conditionView.setOnMoreChangeListener(new ConditionMoreView.ConditionMoreChangedListener() {
            @Override
            public void onMoreChanged(List<ConditionData> conditionList) {
            }
        });
        conditionView.setOnHouseTypeClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> param = new HashMap<>();
                param.put("ename", "ljmf_lp_zhuanti_click");
                param.put("c_module", "\u9876\u90e8\u7b5b\u9009");
                StatisticsUtil.onEvent(appContext, param);
            }
        });
        conditionView.setOnDistrictClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> param = new HashMap<>();
                param.put("ename", "ljmf_lp_zhuanti_click");
                param.put("c_module", "\u9876\u90e8\u7b5b\u9009");
                StatisticsUtil.onEvent(appContext, param);
            }
        });
        conditionView.setOnPriceClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> param = new HashMap<>();
                param.put("ename", "ljmf_lp_zhuanti_click");
                param.put("c_module", "\u9876\u90e8\u7b5b\u9009");
                StatisticsUtil.onEvent(appContext, param);
            }
        });
        conditionView.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> param = new HashMap<>();
                param.put("ename", "ljmf_lp_zhuanti_click");
                param.put("c_module", "\u9876\u90e8\u7b5b\u9009");
                StatisticsUtil.onEvent(appContext, param);

            }
        });

        conditionView.setOnHouseTypeChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData conditionData) {
                // resetPaging runs first so that page is already 1 when showEmptyState and
                // requestHouses read it.
                resetPaging();
                showEmptyState(false, page);
                requestHouses(false, page);

            }
        });
        conditionView.setOnDistrictChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData conditionData) {
                resetPaging();
                showEmptyState(false, page);
                requestHouses(false, page);

            }
        });
        conditionView.setOnPriceChangeListener(new ConditionNormalView.ConditionChangedListener() {
            @Override
            public void onConditionChanged(ConditionData conditionData) {
                resetPaging();
                showEmptyState(false, page);
                requestHouses(false, page);
            }
        });
        conditionView.setOnMoreConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPaging();
                showEmptyState(false, page);
                requestHouses(false, page);
            }
        });
        conditionView.setOnMoreResetChangeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPaging();
                showEmptyState(false, page);
                requestHouses(false, page);
            }
        });
        conditionView.setOnMoreChangeListener(new ConditionMoreView.ConditionMoreChangedListener() {
            @Override
            public void onMoreChanged(List<ConditionData> conditionList) {
            }
        });
    }

    /**
     * Returns true only when a next-page request was started; it returns false when offline, while
     * a request is pending, or after the last page. For example, with page 3 it requests 4; page
     * itself is not advanced here.
     */
    private boolean loadMore() {
        if (!NetworkUtils.isNetworkConnected()) {
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 300L);
            return false;
        }
        if (requestPending || noMorePages) {
            return false;
        }
        requestPending = true;
        requestHouses(true, page + 1);
        return true;
    }


    /**
     * Starts the title bar, status bar, title text and filter buttons at alpha 0 with the filters
     * disabled, the same look onScroll gives at opacity 0.
     */
    protected void findViews() {
        listView = ThreadUtil.findView(activity, R.id.lv_house_special);
        loadLayout = ThreadUtil.findView(activity, R.id.load_layout);
        statusBarView = ThreadUtil.findView(activity, R.id.status_bar_view);
        loadLayout.setEmptyText(getString(R.string.current_condition_no_houses));
        conditionView = ThreadUtil.findView(activity, R.id.ll_house_condition_view);
        headerView = LayoutInflater.from(appContext).inflate(R.layout.layout_house_special_header, null);
        headerNameView = ThreadUtil.findView(headerView, R.id.tv_house_special_name);
        headerDescView = ThreadUtil.findView(headerView, R.id.tv_house_special_desc);
        headerPicView = ThreadUtil.findView(headerView, R.id.iv_house_special_pic);
        searchedNumView = ThreadUtil.findView(headerView, R.id.tv_searched_house_num);
        searchedNumView.setVisibility(View.INVISIBLE);
        topImageLayout = ThreadUtil.findView(headerView, R.id.fl_top_image);
        searchedNumView.setText(getString(R.string.current_condition_no_houses));
        backTransparentView = ThreadUtil.findView(activity, R.id.iv_back_transparent);
        titleLayout = ThreadUtil.findView(activity, R.id.ll_title_layout);
        titleLayout.getBackground().mutate().setAlpha(0);
        conditionView.getRbDistrict().setEnabled(false);
        conditionView.getRbHouseType().setEnabled(false);
        conditionView.getRbMore().setEnabled(false);
        conditionView.getRbPrice().setEnabled(false);
        statusBarView.getBackground().mutate().setAlpha(0);
        titleView = ThreadUtil.findView(titleLayout, R.id.tv_title);
        titleView.setAlpha(0);
        titleView.setText(R.string.house_special);
        conditionView.getRbDistrict().setAlpha(0);
        conditionView.getRbHouseType().setAlpha(0);
        conditionView.getRbMore().setAlpha(0);
        conditionView.getRbPrice().setAlpha(0);
        backButton = ThreadUtil.findView(titleLayout, R.id.btn_back);
        backButton.setVisibility(View.INVISIBLE);
        // Stays 0 unless a translucent status bar is supported; in that case the spacer view is
        // resized to the real status bar height.
        int statusBarHeight = 0;
        if (ThreadUtil.isTranslucentStatusSupported(activity)) {
            ThreadUtil.setTranslucentStatus(activity, true);
            statusBarHeight = getStatusBarHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBarView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            statusBarView.setLayoutParams(layoutParams);
        }
        // Pushes the header's inner bar down by the status bar plus one title bar so the overlaid
        // title bar does not cover it; e.g. 24 + 48 adds 72 px to its top margin.
        LinearLayout tempLayout = ThreadUtil.findView(headerView, R.id.ll_status_title_bar);
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) tempLayout.getLayoutParams();
        headerParams.topMargin = headerParams.topMargin + statusBarHeight +
                ThreadUtil.getDimensionPixelSize(appContext, R.dimen.title_bar_height);
        tempLayout.setLayoutParams(headerParams);
        // The header is added before setAdapter, which older Android releases require;
        // isSelectable false keeps taps on it from reaching the item click listener.
        listView.addHeaderView(headerView, null, false);
        hotTagAdapter = new NewHouseListAdapter(appContext, null);
        // Records the tag tap, then opens a new screen for the tag's key in AppConfig2.city, not
        // in this screen's cityName.
        hotTagAdapter.setSpecialTagClickListener(new NewHouseListAdapter.OnSpecialTagClickListener() {
            @Override
            public void onTagClick(HouseHotTagData data) {


                Map<String, String> param = new HashMap<String, String>();
                param.put("ename", "ljmf_topic_index");
                param.put("c_module", "\u6807\u7b7e");
                param.put("c_type", data.getDisplayName());// 标签类型/标签名
                param.put("c_customid", data.getTransferKey());// 标签ID
                StatisticsUtil.onEvent(appContext,
                        param);

                Intent intent = new Intent(activity,
                        HouseSpecialActivity.class);
                intent.putExtra("tags_id", data.getTransferKey());
                intent.putExtra("city", AppConfig2.city);
                startActivity(intent);
            }
        });
        listView.setAdapter(hotTagAdapter);
    }

    /**
     * Returns 0 below Lollipop, so on those releases the padding and fade arithmetic leave the
     * status bar out.
     */
    private int getStatusBarHeight() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return 0;
        }
        return ThreadUtil.getStatusBarHeight(activity);
    }

    /**
     * Acts only for a fresh list (isMore false): it clears rows, shows loading, hides the top
     * image and pads the list below the status bar plus two title-bar heights, since the header
     * image no longer fills that space.
     */
    private void showEmptyState(boolean isMore, int page) {
        if (!isMore) {
            hotTagAdapter.setData(null);
            loadLayout.showLoading();
            noHouses = true;
            topImageLayout.setVisibility(View.GONE);
            listView.setPadding(0,
                    getStatusBarHeight() + ThreadUtil.getDimensionPixelSize(appContext, R.dimen.title_bar_height) * 2, 0, 0);
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open filter popup so it is not left attached after the activity goes away.
        conditionView.dismissPopup();
    }

    /**
     * Called with isMore false and page 1 for a fresh list, or with isMore true and the next page
     * from loadMore.
     */
    private void requestHouses(boolean isMore, int page) {
    }


}
