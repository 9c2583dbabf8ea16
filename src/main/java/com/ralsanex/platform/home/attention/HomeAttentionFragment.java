/*
 * Shows the home screen's feed of followed items and, when that feed is too short, a horizontal
 * list of suggested items to follow. The fragment only drives views: its presenter fetches pages
 * and calls back showLoading, showAttentionList, showLoadResult, showRecommendList,
 * onMoreDataEmpty or showError. Pull-to-refresh, city changes, login changes and follow-state
 * broadcasts all lead back into the presenter. Each path that reloads page one first re-enables
 * load-more, which onMoreDataEmpty turns off after an empty page. Listeners registered with shared
 * singletons in init are removed in onDestroy, along with any pending delayed result.
 */
package com.ralsanex.platform.home.attention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.event.ChangeNotifier;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.event.VisibilityListener;
import com.ralsanex.platform.home.adapter.HomeAttentionItemAdapter;
import com.ralsanex.platform.home.adapter.RecommendAttentionItemAdapter;
import com.ralsanex.platform.home.bean.HomeAttentionItem;
import com.ralsanex.platform.home.bean.HotAttentionItem;
import com.ralsanex.platform.home.bean.IndexFeedEntry;
import com.ralsanex.platform.home.bean.IndexRecommendAttentionEntry;
import com.ralsanex.platform.home.bean.LoadDataType;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.recommend.ui.consulting.ConsultingDialog;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.analytics.EventTracker;
import com.ralsanex.platform.util.event.click.CallClickEvent;
import com.ralsanex.platform.util.event.click.InformClickEvent;
import com.ralsanex.platform.util.event.wrap.ServiceEventWrapper;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.dialog.PhoneDialog;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAttentionFragment extends BaseFragment<HomeAttentionFragment, HomeAttentionPresenter> implements HomeAttentionView {
    @BindView(R.id.content_layout)
     View content_layout;
    @BindView(R.id.recycler_view)
     RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.no_attention_layout)
    SmartRefreshLayout no_attention_layout;
    @BindView(R.id.attention_recycler_view)
    RecyclerView attention_recycler_view;
    @BindView(R.id.load_layout)
    LoadLayout load_layout;

    /**
     * Delete callback from a feed item: hands the entry to the presenter, which removes it from
     * the list only after the server confirms the delete.
     */
    HomeAttentionItemAdapter.OnDynamicClickListener itemListener = new HomeAttentionItemAdapter.OnDynamicClickListener() {
        @Override
        public void onItemClick(IndexFeedEntry.HomeAttentionBean.DataBean.ListBean bean) {
            if (null != bean) {
                getMvpPresenter().deleteFeed(bean);
            }
        }
    };

    /**
     * Keeps follow buttons in step with changes broadcast from elsewhere. Every feed entry whose
     * author uid equals the broadcast uid gets is_attention set to the new value, and the list is
     * redrawn once per matching entry. Entries without info or uid are skipped.
     */
    private ChangeNotifier.StringListener attentionChangeListener = new ChangeNotifier.StringListener() {
        @Override
        public void onChanged(String uid, String isAttention) {
            if ( attentionAdapter != null) {
                for (HomeAttentionItem item : attentionAdapter.getData()) {
                    if ( item instanceof IndexFeedEntry.HomeAttentionBean.DataBean.ListBean) {
                        IndexFeedEntry.HomeAttentionBean.DataBean.ListBean bean = (IndexFeedEntry.HomeAttentionBean.DataBean.ListBean) item;
                        if (null != bean.info && !TextUtils.isEmpty(bean.info.uid)) {
                            if (bean.info.uid.equals(uid)) {
                                bean.info.is_attention = isAttention;
                                attentionAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * A city change reloads the feed from page one. Load-more is re-enabled first, since an
     * earlier empty page may have turned it off.
     */
    private CityChangeNotifier.CityChangeListener cityChangeListener = new CityChangeNotifier.CityChangeListener() {
        @Override
        public void cityChange(CityBean.City city) {
            refreshLayout.setEnableLoadMore(true);
            getMvpPresenter().refresh();
        }
    };

    /**
     * Any login-state change reloads the feed from page one, in the same way as a city change.
     */
    private VisibilityListener loginStateListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean isVisible) {
            refreshLayout.setEnableLoadMore(true);
            getMvpPresenter().refresh();
        }
    };
    /**
     * Created in init with no data and filled by showAttentionList.
     */
    private HomeAttentionItemAdapter attentionAdapter;
    private ConsultingDialog consultingDialog;
    /**
     * Read from the arguments in onAttach.
     */
    String parameterKey;
    /**
     * Backs the horizontal suggestions row and is filled by showRecommendList.
     */
    private RecommendAttentionItemAdapter recommendAdapter;
    /**
     * Carries the delayed runnables of showLoadResult so that onDestroy can cancel them.
     */
    private Handler resultHandler = new Handler();

     /**
      * Follows one suggested item through the presenter, where the "xadd" operation means follow.
      * Success comes back through showAttentionSuccess.
      */
     public void addAttention(String site, String hid) {
        getMvpPresenter().updateAttention(site, hid,"xadd");
    }

    /**
     * After a follow succeeds, reloads the suggestions and shows a success toast. The work is
     * posted with a 1 ms delay on a new Handler bound to the calling thread's looper.
     */
    public void showAttentionSuccess() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMvpPresenter().loadRecommend();
                ToastUtils.getInstance().showText(mContext, "关注成功");
            }
        }, 1);
    }

    /**
     * Starts a phone call for a feed entry, and entries without info are ignored. If the entry has
     * a house with a non-empty phone and the author type is "funeng", the house phone is dialled;
     * otherwise the author's user_400 number is. Each branch logs a call click with its own label.
     */
    public void callUser(IndexFeedEntry.HomeAttentionBean.DataBean.ListBean listBean) {
        if (null == listBean.info)
            return;
        // 置业顾问
        if (listBean.house != null && !TextUtils.isEmpty(listBean.house.house_tel) && "funeng".equals(listBean.info.user_type)) {
            PhoneDialog.callPhone(mActivity, listBean.house.house_tel);
            EventTracker.instance.trackEvent(new ServiceEventWrapper("无", new CallClickEvent(mActivity.getClass())));
        } else {
            PhoneDialog.callPhone(mActivity, listBean.info.user_400);
            EventTracker.instance.trackEvent(new ServiceEventWrapper("置业顾问", new CallClickEvent(mActivity.getClass())));
        }
    }

    /**
     * Runs after the server confirms a delete. Removal matches by equals, and an entry already
     * gone is ignored without a toast.
     */
    public void removeFeedItem(IndexFeedEntry.HomeAttentionBean.DataBean.ListBean bean) {
        if (attentionAdapter.getData().contains(bean)) {
            attentionAdapter.getData().remove(bean);
            attentionAdapter.notifyDataSetChanged();
            ToastUtils.getInstance().showText(mActivity, "删除成功");
        }
    }

    @Override
    protected void init() {
        // Each registration here has a matching removal in onDestroy, so the singletons do not
        // keep calling into a destroyed fragment.
        ChangeNotifier.getInstance().addListener(attentionChangeListener);
        CityChangeNotifier.getInstance().addListener(cityChangeListener);
        LoginManager.getInstance().addListener(loginStateListener);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Re-enables load-more before reloading page one, because onMoreDataEmpty disables
                // it after an empty page.
                refreshLayout.setEnableLoadMore(true);
                getMvpPresenter().refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getMvpPresenter().loadNextPage();
            }
        });
        // Load-more runs only when the user pulls past the end, not on merely reaching the bottom.
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        attentionAdapter = new HomeAttentionItemAdapter(mActivity, null);
        recyclerView.setAdapter(attentionAdapter);
        // Avatar taps dial the entry's contact. Phone taps open the consulting dialog and log an
        // inform click.
        attentionAdapter.setUserActionListener(new HomeAttentionItemAdapter.OnUserActionListener() {
            @Override
            public void onAvatarClick(IndexFeedEntry.HomeAttentionBean.DataBean.ListBean bean) {
                callUser(bean);
            }

            @Override
            public void onPhoneClick(IndexFeedEntry.HomeAttentionBean.DataBean.ListBean bean) {
                showConsultingDialog(bean);
                EventTracker.instance.trackEvent(new ServiceEventWrapper("优惠", new InformClickEvent(mContext.getClass())));
            }
        });
        attentionAdapter.setDynamicClickListener(itemListener);

        no_attention_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Here the parameter named refreshLayout is the empty-state layout, so the feed
                // layout's field is reached through HomeAttentionFragment.this to re-enable
                // load-more.
                HomeAttentionFragment.this.refreshLayout.setEnableLoadMore(true);
                getMvpPresenter().refresh();
            }
        });
//        推荐列表
        attention_recycler_view.setHasFixedSize(false);
        // Horizontal suggestions row whose layout manager reports that it can never scroll
        // vertically.
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        attention_recycler_view.setLayoutManager(recommendLayoutManager);
        recommendAdapter = new RecommendAttentionItemAdapter(mActivity, null);
        attention_recycler_view.setAdapter(recommendAdapter);
        recommendAdapter.setListener(new RecommendAttentionItemAdapter.OnAttentionClickListener() {

            @Override
            public void onAttentionClick(HotAttentionItem item) {
                // Following requires login. A logged-out user is sent to the login screen and
                // nothing else happens.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // Only RecommendAttentionBean items carry the site and hid that addAttention
                // needs; other items are ignored.
                if (!(item instanceof IndexRecommendAttentionEntry.RecommendAttentionBean)) {
                    return;
                }
                IndexRecommendAttentionEntry.RecommendAttentionBean recommendAttentionBean = (IndexRecommendAttentionEntry.RecommendAttentionBean) item;
                addAttention(recommendAttentionBean.site, recommendAttentionBean.hid);
            }
        });
    }

    @Override
    protected HomeAttentionPresenter initPresenter() {
        return new HomeAttentionPresenter();
    }

    /**
     * Called when a next page comes back empty or missing. It stops further load-more until a
     * refresh turns it back on.
     */
    public void onMoreDataEmpty(LoadDataType type) {
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_home_attention;
    }

    @Override
    protected void lazyLoad() {
        // The first load waits for this lazy hook rather than init, and it shows the full-screen
        // loader.
        super.lazyLoad();
        getMvpPresenter().loadFirstPage();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A fragment created without arguments leaves parameterKey null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            parameterKey = arguments.getString("parameter_key");
        }
    }

    /**
     * Ends every pull indicator on both layouts, since the error can follow a first load, a
     * refresh or a next page. It then shows the error state, and tapping that state reloads page
     * one. A null message shows as "null" because of the string concatenation.
     */
    @Override
    public void showError(String msg) {
        ToastUtils.getInstance().showText(getContext(), "" + msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        no_attention_layout.finishRefresh();
        load_layout.showErrorAndHide(refreshLayout);
        load_layout.setEmptyClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AnalyticsAgent.onViewClick(view);
                getMvpPresenter().loadFirstPage();
            }
        });
    }

    /**
     * The result UI is applied after a fixed 2000 ms delay, so for that time the loading or
     * refresh indicator is still shown even though data is already bound. onDestroy drops one
     * still pending, as the views are gone then.
     */
    public void showLoadResult(final LoadDataType type) {
        resultHandler.postDelayed(new Runnable() {
            public void run() {
                switch (type) {
                    case FIRST_DATA: //首页数据加载成功
                        load_layout.hideAllAndShow(content_layout);
                        break;
                    case REFRESH_DATA: //刷新数据加载成功
                        load_layout.hide();
                        refreshLayout.finishRefresh();
                        no_attention_layout.finishRefresh();
                        break;
                    case MORE_DATA: //更多数据加载成功
                        refreshLayout.finishLoadMore();
                        break;
                }

            }
        }, 2000);
    }

    /**
     * Switches to the suggestions view. Both pull indicators stop, the loader gives way to the
     * content, the feed layout is hidden and the suggestions layout is shown with the new items.
     */
    public void showRecommendList(List<HotAttentionItem> listUnFollow) {
        refreshLayout.finishRefresh();
        no_attention_layout.finishRefresh();

        load_layout.hideAllAndShow(content_layout);
        refreshLayout.setVisibility(View.GONE);
        no_attention_layout.setVisibility(View.VISIBLE);
        recommendAdapter.setNewData(listUnFollow);
    }

    /**
     * Only the first load shows the full-screen loader; refresh and next page rely on the pull
     * indicators.
     */
    public void showLoading(LoadDataType type) {
        switch (type) {
            case FIRST_DATA:
                load_layout.showLoadingAndHide(content_layout);
                break;
            default:
                break;
        }
    }

    /**
     * Opens the consulting dialog for a feed entry. bean.house and bean.info must be non-null,
     * because their fields are read without checks. Type "5" and the logged-in uid go into the
     * normal parameters. The entry's ids, its coupon and a channel code mapped from the author
     * type go into the extra ones.
     */
    public void showConsultingDialog(IndexFeedEntry.HomeAttentionBean.DataBean.ListBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("city", bean.house.city);
        params.put("hid", bean.house.hid);
        params.put("type", "5");
        params.put("uid", LoginManager.getInstance().getUid());

        Map<String, String> extendParams = new HashMap<>();
        extendParams.put("sub_type", bean.sub_type);
        extendParams.put("coupon_id", bean.coupon_id);//优惠才有
        extendParams.put("id", bean.id);
        extendParams.put("dongtai_source", StringUtils2.mapChannelCode(bean.info.user_type));//来源
        extendParams.put("b_id", bean.info.zid);//专属顾问id

        consultingDialog = new ConsultingDialog.Builder(mContext)
                .setNormalParams(params)
                .setExtraParams(extendParams)
                .create();
        consultingDialog.show();
    }

    /**
     * Shows the feed and hides the suggestions. An empty list changes nothing and leaves whichever
     * view was shown before.
     */
    public void showAttentionList(List<HomeAttentionItem> listUnFollow) {
        if ( listUnFollow.size() > 0 ) {
            attentionAdapter.setNewData(listUnFollow);
            no_attention_layout.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
    }

    public static HomeAttentionFragment newInstance() {
        return new HomeAttentionFragment();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the three listeners added in init.
        ChangeNotifier.getInstance().removeListener(attentionChangeListener);
        CityChangeNotifier.getInstance().removeListener(cityChangeListener);
        LoginManager.getInstance().removeListener(loginStateListener);
        // A null token removes every pending showLoadResult runnable, so none of them reaches
        // views after destroy.
        resultHandler.removeCallbacksAndMessages(null);
    }
}
