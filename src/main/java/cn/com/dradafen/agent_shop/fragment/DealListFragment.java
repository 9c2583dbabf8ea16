/*
 * Shows a paged list of an agent shop's deal records, with a row of sort options above it.
 * newInstance packs rid and an option object into the arguments, and onCreate unpacks them.
 * Building the view sets up the list, builds the sort menu from the option's order-by entries and
 * requests page one. Each server response is parsed and either creates the adapter or replaces or
 * appends its data. Scrolling to the end asks for the next page, using the sort key kept in a
 * field.
 */
package cn.com.dradafen.agent_shop.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.adapter.DealAdapter;
import cn.com.dradafen.agent_shop.bean.ShopOptionBean;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.bean.DealRecordBean;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.CustomEmptyView;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

public class DealListFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recycler;
    private LinearLayout linear_deal_menu;

    /**
     * Both come from the arguments written by newInstance. opt is dereferenced in getData and
     * initDealMenu, so the fragment needs it set.
     */
    private String rid;
    private ShopOptionBean.Shop_opt opt;

    /**
     * 1-based index of the last page requested. It is raised before a load-more request and reset
     * to 1 by every new sort.
     */
    private int page = 1;
    private DealAdapter adapter;

    /**
     * Sort key of the current menu choice. Load-more requests reuse it, because the empty string
     * they pass is ignored.
     */
    private String order;
    /**
     * Arrow of the sort item that is currently active, or null when none is. The click handler
     * compares against it to tell a repeated click from a new one.
     */
    private ImageView last_deal_menu_arrow;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.esf_fragment_deal_list, null);
        initview(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rid = getArguments().getString("rid");
            opt = (ShopOptionBean.Shop_opt) getArguments().getSerializable("opt");
        }
    }

    private void initview(View view) {
        linear_deal_menu = view.findViewById(R.id.linear_deal_menu);

        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        RecycleViewDivider itemDecoration = new RecycleViewDivider(getActivity(),
                LinearLayoutManager.VERTICAL);
        itemDecoration.setMargin(Utils.dp2px(getActivity(), 15));
        recycler.addItemDecoration(itemDecoration);

        //筛选菜单
        initDealMenu();

        //获取成交数据
        getData("", true);
    }

    /**
     * When isRest is true, the given order replaces the stored one and paging restarts at page 1.
     * When false, the order argument is ignored and the stored sort and current page are used. The
     * q value joins them: with page 3 and a stored order of "abc" it is "n3-abc", and with no
     * order it is just "n3".
     */
    private void getData(String order, boolean isRest) {
        if (isRest) {
            this.order = order;
            page = 1;
        }

        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("act", opt.getAct());
        params.put("q", TextUtils.isEmpty(this.order) ? "n" + page : "n" + page + "-" + this.order);

        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(getActivity());
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/myshop"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String response) {
                DealRecordBean dealRecordBean = JSON.parseObject(response, DealRecordBean.class);
                initData(dealRecordBean);
            }

            @Override
            public void requestFailure(int httpCode, String errorMsg) {
                showToast(errorMsg);
                // Only a failed load-more steps page back and reports failure to the adapter, so
                // scrolling can retry the same page. A failed reset leaves page at 1.
                if (!isRest && adapter != null) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        }, false);

    }


    private void initData(DealRecordBean dealRecordBean) {
        // The first successful response builds the adapter, including the empty view and the
        // load-more hookup. Later responses only swap data into it.
        if (adapter == null) {
            adapter = new DealAdapter(dealRecordBean.getList());
            adapter.setEmptyView(CustomEmptyView.builder(getActivity())
                    .setImgRes(R.mipmap.esf_icon_no_data)
                    .setContent("暂无成交房源"));
            recycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recycler);
        } else {
            // Page 1 after a sort change replaces the list and jumps to the top, so the new order
            // is seen from its start.
            if (page == 1) {
                adapter.setNewData(dealRecordBean.getList());
                recycler.scrollToPosition(0);
            } else {
                adapter.addData(dealRecordBean.getList());
            }
        }

        // With total_page 3, pages 1 and 2 leave load-more open and page 3 ends it.
        if (page < dealRecordBean.getTotal_page()) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }


    public static DealListFragment newInstance(String rid, ShopOptionBean.Shop_opt opt) {
        DealListFragment fragment = new DealListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rid", rid);
        bundle.putSerializable("opt", opt);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is incremented before the request is sent. A failed request steps it back.
        page++;
        getData("", false);
    }

    /**
     * 成交排序菜单
     */
    private void initDealMenu() {
        if (opt.getSetting() != null && opt.getSetting().getOrderby() != null) {
            // Clearing first means a repeated build replaces the existing items rather than adding
            // to them.
            linear_deal_menu.removeAllViews();
            for (ShopOptionBean.Orderby data : opt.getSetting().getOrderby()) {
                View dealMenuView = View.inflate(getActivity(), R.layout.esf_item_deal_menu, null);
                // Zero width with weight 1 splits the row evenly among the order-by entries.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight = 1;
                dealMenuView.setLayoutParams(params);

                TextView tv_menu_name = dealMenuView.findViewById(R.id.tv_menu_name);
                ImageView iv = dealMenuView.findViewById(R.id.iv_menu_arrow);
                tv_menu_name.setText(data.getName());
                // The "默认" entry has no direction, so its arrow is hidden and it never becomes the
                // active arrow.
                iv.setVisibility("默认".equals(data.getName()) ? View.GONE : View.VISIBLE);

                dealMenuView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewOnClick(v);
                        String orderby = "";
                        // Switching to another item puts the previous arrow back to its neutral
                        // image and forgets it. Its tag is left as it was.
                        if (last_deal_menu_arrow != null && last_deal_menu_arrow != iv) {
                            last_deal_menu_arrow.setImageResource(R.mipmap.esf_expand_sort);
                            last_deal_menu_arrow = null;
                        }
                        if (!"默认".equals(data.getName())) {
                            // Only a repeat click on the active arrow while it points down flips
                            // it up. A first click, a click after another item, or a click while
                            // it points up all choose down, so clicks on one item alternate down,
                            // up, down.
                            if (last_deal_menu_arrow == iv && "down".equals(iv.getTag())) {
                                iv.setImageResource(R.mipmap.esf_expand_sort_up);
                                iv.setTag("up");
                                orderby = data.getUp();
                            } else {
                                iv.setImageResource(R.mipmap.esf_expand_sort_down);
                                iv.setTag("down");
                                orderby = data.getDown();
                            }
                            last_deal_menu_arrow = iv;
                        }
                        // Every click, including "默认" with its empty key, restarts from page 1
                        // with the chosen key.
                        getData(orderby, true);

                    }
                });

                linear_deal_menu.addView(dealMenuView);
            }
        }

    }
}
