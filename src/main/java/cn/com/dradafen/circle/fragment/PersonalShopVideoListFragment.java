/*
 * Shows a shop's videos as a two-column paged grid, with a header holding a horizontal strip of
 * featured videos and a row of tab buttons. The parameter map goes in through newInstance
 * arguments, is read back in onCreate and is unpacked in createView. Checking a tab sets type,
 * resets to page 1 and calls getData, and load-more raises the page until total_page is reached.
 * Each request encodes page and type in q via getCode, and its callback drops the response if the
 * page or tab changed while it was in flight.
 */
package cn.com.dradafen.circle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.bean.ShopOptionBean;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.circle.adapter.PersonalShopVideoAdapter;
import cn.com.dradafen.circle.bean.PersonalShopVideoBean;
import cn.com.dradafen.circle.bean.UliveBean;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalShopVideoListFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {
    /**
     * Number of grid columns used by the GridLayoutManager of rv_video.
     */
    private static final int COLUMN = 2;//列数

    View header;
    RadioGroup rg_group;
    private RecyclerView rv_header_video;
    LinearLayout ll_header;
    private RecyclerView rv_video;
    TextView tv_empty;
    LinearLayout ll_empty;
    PersonalShopVideoAdapter listAdapter;
    ShopOptionBean.Shop_opt opt;
    private String act;//请求参数act
    /**
     * Backing list shared by reference with listAdapter: page 1 clears it, later pages append to
     * it, and notifyDataSetChanged refreshes the grid.
     */
    private final List<UliveBean> list = new ArrayList<>();//视频列表
    private String rid;
    private int currentpage = 1;
    /**
     * Stays 0 until the first response, so a load-more request before then ends at once because 1
     * >= 0.
     */
    private int total_page = 0;
    private String type;
    /**用于拼接请求参数q*/
    private final StringBuilder builder = new StringBuilder();
    private Map<String, Object> tempParams;
    /**顶部视频列表*/
    private List<UliveBean> introduce;
    /**顶部按钮*/
    private List<ChildBean> ulive_opt;

    public PersonalShopVideoListFragment() {
    }

    /**
     * The map is cast to Serializable, so it must be a serializable Map implementation or the cast
     * throws ClassCastException.
     */
    public static PersonalShopVideoListFragment newInstance(Map<String, Object> tempParams) {
        PersonalShopVideoListFragment fragment = new PersonalShopVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", (Serializable) tempParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the map stored by newInstance.
            tempParams = (Map<String, Object>) getArguments().getSerializable("params");
        }
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_fragment_personal_shop_video, null, false);
        if (tempParams != null) {
            // Expects "shop_opt" to hold a ShopOptionBean.Shop_opt and "rid" a String; other value
            // types throw ClassCastException.
            opt = (ShopOptionBean.Shop_opt) tempParams.get("shop_opt");
            rid = (String) tempParams.get("rid");
        }
        if (opt != null) {
            act = opt.getAct();
            // Assumes getSetting() is non-null whenever opt is present.
            ulive_opt = opt.getSetting().getUlive_opt();
            introduce = opt.getSetting().getIntroduce();
        }

        rv_video = view.findViewById(R.id.rv_video);
        tv_empty = view.findViewById(R.id.tv_empty);

        // Inflated without a parent because it is attached later through addHeaderView, which
        // places it above the grid items.
        header = inflater.inflate(R.layout.esf_header_fragment_personal_shop_video, null);
        rv_header_video = header.findViewById(R.id.rv_header_video);
        ll_header = header.findViewById(R.id.ll_header);
        ll_empty = view.findViewById(R.id.ll_empty);
        rg_group = header.findViewById(R.id.rg_group);
        rg_group.setOnCheckedChangeListener(this);

        RecycleViewDivider divider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DisplayUtils.dip2px(getActivity(), 8));
        divider.setPaintColor(R.color.white);
        rv_header_video.addItemDecoration(divider);
        rv_header_video.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        rv_header_video.setAdapter(new PersonalShopVideoAdapter(getActivity(), introduce, true));
        // The featured strip is hidden when introduce is null or empty, leaving only the tabs in
        // the header.
        if (introduce == null || introduce.size() == 0) {
            ll_header.setVisibility(View.GONE);
        } else {
            ll_header.setVisibility(View.VISIBLE);
        }

        rv_video.setLayoutManager(new GridLayoutManager(getActivity(), COLUMN, RecyclerView.VERTICAL, false));
        listAdapter = new PersonalShopVideoAdapter(getActivity(), list);
        listAdapter.addHeaderView(header);
        rv_video.setAdapter(listAdapter);
        // With total_page 3: at page 3 loading ends; at page 2 the page becomes 3 and is fetched.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (currentpage >= total_page) {
                    listAdapter.loadMoreEnd();
                } else {
                    currentpage++;
                    getData();
                }
            }
        }, rv_video);

        // Buttons must exist before the first one can be clicked below.
        addButton(ulive_opt);

        if (ulive_opt != null && ulive_opt.size() > 0) {
            //设置第0个tab选中
            RadioButton child = (RadioButton) rg_group.getChildAt(0);
            // performClick checks the first button, which fires onCheckedChanged and starts the
            // first load; with no tabs no request is ever made and the grid stays empty.
            child.performClick();
        }
        return view;
    }

    /**
     * 工具方法，设置view的边距（layoutParams）
     */
    public static ViewGroup.LayoutParams setViewMargin(View view, int left, int right, int top, int bottom) {
        if (view == null) {
            return null;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        ViewGroup.MarginLayoutParams mlp = null;
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            mlp = (ViewGroup.MarginLayoutParams) lp;
        } else {
            mlp = new ViewGroup.MarginLayoutParams(lp);
        }

        mlp.setMargins(left, top, right, bottom);
        view.setLayoutParams(mlp);

        return mlp;
    }

    //根据list 添加tab
    private void addButton(List<ChildBean> ulive_opt2) {
        rg_group.removeAllViews();
        if (ulive_opt2 != null) {
            rg_group.setVisibility(View.VISIBLE);
            for (int i = 0; i < ulive_opt2.size(); i++) {
                RadioButton radioButton = (RadioButton) View.inflate(getActivity(),
                        R.layout.esf_item_radiobutton_line, null);
                RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dip2px(getActivity(), 50));//第一个参数宽度 第二个高度

                // These margins are raw pixels, while the height above is converted from 50dp.
                layoutParams.setMargins(40, 0, 40, 5);
                radioButton.setLayoutParams(layoutParams);
                radioButton.setText(ulive_opt2.get(i).getName());
                rg_group.addView(radioButton);
            }
        } else {
            rg_group.setVisibility(View.GONE);
        }
    }

    /***
     * 获取列表
     */
    private void getData() {
        HttpRequestUtil httpRequestUtil = new HttpRequestUtil(getActivity());
        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("act", act);
        params.put("q", getCode());
        // Page and type are captured at send time so the callbacks can tell whether this request
        // is still the current one.
        final int requestPage = currentpage;
        final String requestType = type;
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/myshop"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int returnCode, String errormsg) {
                showToast(errormsg);
                // Only a current load-more request rolls the page back; a failed page 1 stays at 1
                // and only shows the toast.
                if (requestPage == currentpage && TextUtils.equals(requestType, type) && currentpage > 1) {
                    currentpage--;
                    listAdapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(String response) {
                // For example, if the user switches tabs while page 2 of the old tab is loading,
                // type no longer matches and the late response is ignored.
                if (requestPage != currentpage || !TextUtils.equals(requestType, type)) {
                    return;
                }
                PersonalShopVideoBean personalShopVideoBean = JSON.parseObject(response, PersonalShopVideoBean.class);
                // Page 1 replaces the list, so switching tabs does not mix videos from two tabs.
                if (currentpage == 1) {
                    list.clear();
                }
                total_page = personalShopVideoBean.getTotal_page();
                list.addAll(personalShopVideoBean.getUlivelist());
                listAdapter.loadMoreComplete();
                listAdapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    ll_empty.setVisibility(View.GONE);
                } else {
                    tv_empty.setText("\u592a\u5fd9\u4e86\uff0c\u8fd8\u6ca1\u6765\u5f97\u53ca\u53d1\u89c6\u9891\uff0c\u545c\u545c~~");
                    if (listAdapter.getHeaderViewsCount() > 0) {
                        //等header测量完成后，按其高度设置空视图的上边距
                        header.post(new Runnable() {
                            @Override
                            public void run() {
                                int headerHeight = header.getMeasuredHeight();
                                tv_empty.setGravity(Gravity.CENTER_HORIZONTAL);
                                // Pushes the empty text below the header: a 300px header at
                                // density 2 gives 300 + 100 = 400px top margin.
                                PersonalShopVideoListFragment.setViewMargin(tv_empty, 0, 0, headerHeight + DisplayUtils.dip2px(getActivity(), 50), 0);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        ll_empty.setVisibility(View.VISIBLE);
                    }

                }
            }
        }, true);
    }

    /*
    请求参数q：n{页码}-{type}
    */
    public String  getCode() {
        // With page 2 and type "x" this returns "n2-x"; a null type is appended as "null".
        builder.setLength(0);
        builder.append("n"+currentpage);
        builder.append("-" );
        builder.append(type);
        return builder.toString();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reports the change to the analytics SDK before handling it.
        AnalyticsAgent.trackCheckedChanged(group, checkedId);
        // Finds the index of the checked button and takes the code at the same index of ulive_opt.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getCheckedRadioButtonId() == group.getChildAt(i).getId()) {

                type = ulive_opt.get(i).getCode();
            }
        }
        //切换tab后从第一页重新加载
        currentpage = 1;
        getData();
    }
}
