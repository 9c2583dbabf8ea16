/*
 * Shows one page of the card wallet as a pull-to-refresh list of cards, fetched page by page from
 * the user center API. Bundle arguments read in onAttach set the request path, type and category,
 * and they also pick the CardType given to the adapter. refresh and loadNextPage both go through
 * loadPage. Its success and error handlers finish the refresh layout, switch the LoadLayout
 * between list, empty and error views, and move currentPage forward only on success. Running
 * requests are kept in a CompositeDisposable that is cleared in onDestroy.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.mine.adapter.CardAdapter;
import com.ralsanex.platform.mine.bean.CardItem;
import com.ralsanex.platform.mine.bean.CardItemEntry;
import com.ralsanex.platform.mine.bean.CardTab;
import com.ralsanex.platform.mine.helper.CardHelper;
import com.ralsanex.platform.mine.wallet.ui.RefundVerityActivity;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CardPullRefreshFragment extends BaseCardFragment {

  /**
   * Set in onCreateView and released in onDestroyView, so the bound view fields hold views only
   * between those two calls.
   */
  Unbinder unbinder;
  @BindView(R.id.card_lv)
  ListView cardLv;
  @BindView(R.id.card_smart)
  SmartRefreshLayout cardSmart;
  @BindView(R.id.author_botton)
  Button authorBotton;
  @BindView(R.id.ll_cleanAll)
  LinearLayout llCleanAll;
  @BindView(R.id.exclusive_coupan)
  LinearLayout exclusiveCoupan;
  @BindView(R.id.load_layout)
  LoadLayout loadLayout;
  private View emptyView;
  private int containerId;
  private CardAdapter adapter;
  private Context context;
  private CompositeDisposable compositeDisposable;
  private Disposable requestDisposable;
  private List<CardItem> items = new ArrayList<>();
  /**
   * Stays UNUSED unless onAttach matches a known path and category pair.
   */
  private CardType cardType = CardType.UNUSED;
  private List<CardItem> emptyItems = new ArrayList<>();
  String apiPath = "";
  String apiArg = "";
  String apiType = "";
  String apiCategory = "";
  /**
   * Pages are numbered from 1; currentPage holds the last page that loaded successfully, or the
   * first page right after refresh.
   */
  private int firstPage = 1;
  private int currentPage = firstPage;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    //初始化ButterKnife
    unbinder = ButterKnife.bind(this, view);

    return view;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();

    unbinder.unbind();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The context is kept for inflating the empty view, building intents and later casting to
    // CardHolderActivity, which assumes that activity is the host.
    context = activity;

    Bundle bundle = getArguments();
    if (bundle != null) {
      apiPath = bundle.getString("arg_api");
      apiArg = bundle.getString("arg_api_arg");
      apiType = bundle.getString("arg_api_type");
      apiCategory = bundle.getString("arg_api_category");

      // Both path and category must match. For example, path user/get_card_by_class.json with
      // category CardTab.OVERDUE.type selects OVERDUE, and any unknown pair keeps the default.
      if ("user/user_package.json".equals(apiPath) && CardTab.EXPIRED.type.equals(apiCategory)) {
        cardType = CardType.EXPIRED;
      } else if ("user/get_card_by_class.json".equals(apiPath) && CardTab.OVERDUE.type
          .equals(apiCategory)) {
        cardType = CardType.OVERDUE;
      } else if ("user/get_card_by_class.json".equals(apiPath) && CardTab.BEENUSED.type
          .equals(apiCategory)) {
        cardType = CardType.BEEENUSED;
      } else if ("user/get_card_by_class.json".equals(apiPath) && CardTab.UNTAPPED.type
          .equals(apiCategory)) {
        cardType = CardType.UNUSED;
      }
    }
  }

  private void bindListeners() {
    // Pulling down restarts from the first page, pulling up asks for the next page, and tapping
    // the error view retries from the first page.
    cardSmart.setOnRefreshListener((OnRefreshListener) refreshLayout -> refresh());
    cardSmart.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) refreshLayout -> loadNextPage());
    loadLayout.setErrorClickListener(v -> refresh());
  }


  @Override
  protected void init() {

    // Inflated without a parent and handed to the LoadLayout, which shows it when the first page
    // comes back empty.
    emptyView = View.inflate(context, R.layout.cardholder_empty, null);
    loadLayout.setEmptyViewLayout(emptyView);
    compositeDisposable = new CompositeDisposable();

    exclusiveCoupan.setVisibility(View.INVISIBLE);
    // Opens the verification screen through the host activity so that CardHelper delivers its
    // result to the callback below; any result other than RESULT_OK leaves the views unchanged.
    authorBotton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ((CardHolderActivity) context).startForResult(
            new Intent(context, RefundVerityActivity.class),
            new CardHelper.CardResultCallback() {
              @Override
              public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                  exclusiveCoupan.setVisibility(View.GONE);
                  // Turns pull-to-refresh on once the verification screen returns RESULT_OK,
                  // after hiding the exclusive coupon view.
                  cardSmart.setEnableRefresh(true);
                }
              }
            });
      }
    });

    //填充ListView
    adapter = new CardAdapter(getActivity(), cardType);
    // The adapter keeps the cardType chosen in onAttach, so a later change to the field does not
    // reach it.
    cardLv.setAdapter(adapter);
    cardLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CardItem cardItem = (CardItem) parent.getAdapter().getItem(position);
        // A null item or an empty link opens nothing.
        if (cardItem == null) {
          return;
        }
        String url = cardItem.link;
        if (StringUtils.isNotEmpty(url)) {
          int type = cardItem.type;
          Intent toWebViewIntent = new Intent(context, WebViewActivity.class);
          // Types 11 to 14 use the card's own type_name as the page title; every other type gets
          // the fixed card detail title.
          if (type == 11 || type == 12 || type == 13 || type == 14) {
            toWebViewIntent.putExtra("url", url);
            toWebViewIntent.putExtra("title", cardItem.type_name);
          } else {
            toWebViewIntent.putExtra("url", url);
            toWebViewIntent.putExtra("title", "卡包详情");
          }
          context.startActivity(toWebViewIntent);
        }
      }
    });

    bindListeners();
  }
  @Override
  protected void onVisible() {
    super.onVisible();
    //刷新状态加载
    if (UserManager.getInstance().isLogin()) {
      refresh();
    }
  }

  public void refresh() {
    // Resets to the first page before loading, so even after a failed refresh the next pull-up
    // asks for page 2.
    currentPage = firstPage;
    loadPage(currentPage);
  }

  public void loadNextPage() {
    loadPage(currentPage + 1);
  }

  private void loadPage(int page) {

    // Without a request path from the arguments no request is made and the views stay as they are.
    if (TextUtils.isEmpty(apiPath)) {
      return;
    }

    // Only the sub_category type sends a request; any other type returns without loading.
    if ("sub_category".equals(apiType)) {
      Map<String, String> params = new HashMap<>();
      params.put("uid",UserManager.getInstance().getUid());
      // The page is sent as a string, for example page 3 becomes "3"; type carries the arg_api_arg
      // value.
      params.put("page",""+page);
      params.put("type",apiArg);
      params.put("mobile",UserManager.getInstance().getMobile());
      requestDisposable = ApiClient.getInstance().create(UserCenterRequest.class)
          .getPackageList(params)
          .compose(ResponseTransformer.handleResult())
          .compose(SchedulerProvider.getInstance().applySchedulers())
          .subscribe(new Consumer<CardItemEntry>() {
            @Override
            public void accept(CardItemEntry response) {

              // Drops responses that arrive while the activity is finishing or after the views are unbound.
              if (cardSmart == null || (getActivity() != null && getActivity().isFinishing())) {
                return;
              }

              if (response == null) {
                return;
              }

              // currentPage advances only here, once a response arrives. For example, with
              // currentPage at 2 a pull-up requests page 3 and only a successful response moves it
              // to 3; a failure leaves it at 2, so the next pull-up retries page 3.
              currentPage = page;
              items = response.entry;

              // A non-empty first page replaces the list; a non-empty later page is appended to
              // it.
              if (StringUtils.hasItems(items)) {
                if (currentPage == firstPage) {
                  cardSmart.finishRefresh();
                  adapter.setItems(items);
                  loadLayout.hideAllAndShow(cardSmart);
                } else {
                  cardSmart.finishLoadMore();
                  adapter.addData(items);
                }
              } else {
                // An empty first page shows the empty view; an empty later page keeps the current
                // list and only ends the load-more spinner.
                if (currentPage == firstPage) {
                  //无数据
                  cardSmart.finishRefresh();
                  loadLayout.showEmptyAndHide(cardSmart);
                } else {
                  cardSmart.finishLoadMore();
                  loadLayout.hideAllAndShow(cardSmart);
                }
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {

              if (getActivity() != null && getActivity().isFinishing()) {
                return;
              }
              // The requested page decides the view, so the first-page error view shows only when
              // the first page itself failed.
              if (page == firstPage) {
                if (cardSmart != null) {
                  cardSmart.finishRefresh();
                  loadLayout.showErrorAndHide(cardSmart);
                }
              } else {
                if (cardSmart != null) {
                  cardSmart.finishLoadMore();
                  loadLayout.hideAllAndShow(cardSmart);
                }
              }
            }
          });

      // Tracked so that onDestroy can dispose a request still in flight.
      compositeDisposable.add(requestDisposable);
    }
  }

  @Override
  protected int getRootLayoutId() {
    return R.layout.fragment_card_holder_list;
  }

  @Override
  protected BasePresenter initPresenter() {
    return null;
  }


  @Override
  public CharSequence getTitle() {
    return null;
  }

  /**
   * Returns the refresh layout, which is null before onCreateView binds it and after onDestroyView
   * unbinds it.
   */
  public SmartRefreshLayout getPullRefreshView() {
    return cardSmart;
  }

  @Override
  public int getContainerId() {
    return containerId;
  }

  @Override
  public void setContainerId(int containerId) {
    this.containerId = containerId;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Requests are disposed whenever the fragment is destroyed.
    if (compositeDisposable != null) {
      compositeDisposable.clear();
    }
  }

  /**
   * The generated binding attaches this to the same button, but its body is empty, so the
   * binding's debounced click does nothing by itself.
   */
  @OnClick(R.id.author_botton)
  public void onClick() {
  }

  public enum CardType {
    RECEIVE,
    UNUSED,
    BEEENUSED,
    OVERDUE, EXPIRED
  }

}
