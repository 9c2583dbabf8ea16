/*
 * Shows a paged list of topic items for one group and filter type, fetched with a GET to
 * appnew_group/topicdetail. onCreate reads type and gid from the arguments set by newInstance, and
 * createView sets up the list and starts the first request. Each response either replaces (page 1)
 * or extends baseList before initData binds it. The adapter is created on the first successful
 * response and registers this fragment for load-more, which advances currpage and requests again.
 * A failed load-more steps currpage back.
 */
package cn.com.dradafen.circle.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.circle.baseData.BaseDataAdapter;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CircleListChildFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener{
	private String type;
	private String gid = "";
	private RecyclerView recycler;
    private BaseDataAdapter adapter;
    /**
     * 1-based page requested next, written into the q value by getCode.
     */
    private int currpage = 1;
    private final int pagesize = 10;
	/**
	 * Page count from the last response. It is 0 until one arrives or when the key is missing, and
	 * initData then treats the list as having no further pages.
	 */
	private int total_page = 0;
    List<BaseDataBean> baseList = new ArrayList<>();
    
	public static CircleListChildFragment newInstance(String id, String gid) {
	    CircleListChildFragment fragment = new CircleListChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", id);
        bundle.putString("gid", gid);
        fragment.setArguments(bundle);
        return fragment;
    }
	
	@Override
	public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    View view = LayoutInflater.from(getActivity()).inflate(R.layout.esf_activity_circle_list_child_layout, null, false);
	    view.findViewById(R.id.view_bottom).setVisibility(View.VISIBLE);
	    recycler = (RecyclerView) view.findViewById(R.id.rv_circle_list);
		recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
		getCircleListData();
		return view;
	}
	
	/**
	 * 获取数据
	 */
	private void getCircleListData() {
        RequestParams params = new RequestParams();
        params.put("gid", gid);
        params.put("q", getCode());
        
        HttpRequestUtil request = new HttpRequestUtil(getActivity());
        request.doAsyncRequestGet(HttpConstant.getUrl("appnew_group/topicdetail"), params, new HttpRequestUtil.RequestCallBack() {
            
            @Override
            public void requestSuccess(String result) {
                try {
                    JSONObject job = new JSONObject(result);
                    JSONArray jArr = job.optJSONArray("list");
                    // optInt yields 0 when total_page is absent or not numeric.
                    total_page = job.optInt("total_page");
                    
                    // Page 1 means a fresh load, so earlier results are dropped before adding;
                    // later pages append.
                    if (currpage == 1) {
                        baseList.clear();
                    }
                    if (jArr != null) {
                        baseList.addAll(BaseDataUtils.getInstance().jsonToList(jArr.toString()));
                    }else {
                        showToast("暂无数据");
                    }
                    // Runs even when list was missing, so an empty baseList still switches to the
                    // empty view.
                    initData();
                } catch (Exception e) {
                    showToast("数据解析异常");
                    e.printStackTrace();
                }
            }
            
            @Override
            public void requestStart() {
                
            }
            
            @Override
            public void requestFailure(int statusCode, String desc) {
                showToast(desc);
                // Only a load-more failure touches the adapter. currpage exceeds 1 only after
                // onLoadMoreRequested, which initData registers after creating the adapter, so
                // adapter is non-null here. Rolling the page back makes a retry ask for the same
                // page.
                if (currpage > 1) {
                    currpage = currpage - 1;
                    adapter.loadMoreFail();
                }
            }
            
            @Override
            public void requestEnd() {
                
            }
        });
    }
	/**
     * 初始化数据
     */
    private void initData() {
        // The first successful response creates the adapter over baseList itself, so later changes
        // to baseList need only notifyDataSetChanged.
        if (adapter == null) {
            adapter = new BaseDataAdapter(getActivity(), baseList, "KPdetails");
            recycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recycler);
        }else {
          //设置数据
            adapter.notifyDataSetChanged();
        }
        //显示加载更多
        //判断是否有更多
        if (currpage >= total_page) {
            // Reached when currpage >= total_page, for example page 3 of 3, or page 1 with
            // total_page 0; load-more is marked as finished.
            adapter.loadMoreEnd();
        }else {
            adapter.loadMoreComplete();
        }
        //判断是否显示空状态
        if (baseList.size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            hideEmptyView();
        }else {
            showEmptyView("暂无数据");
            recycler.setVisibility(View.GONE);
        }
    }
	
	/**
     * 获取path路径
     */
    public String getCode() {
        // Builds q as n<page>-[type-]m10. Page 2 with type "5" gives "n2-5-m10". An empty type or
        // "0" is left out, giving "n2-m10".
        StringBuilder sb = new StringBuilder();
        //分页信息
        sb.append("n" + currpage + "-");
        //筛选条件
        if (!TextUtils.isEmpty(type) && !"0".equals(type)) {
            sb.append(type).append("-");
        }
        //每页显示条数
        sb.append("m" + 10);
        return sb.toString();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // Arguments are read here, before createView issues the first request that needs type and
	    // gid. Without arguments, gid stays empty and type stays null, so getCode adds no filter.
	    if (getArguments() != null) {
	        type = getArguments().getString("type");
	        gid = getArguments().getString("gid");
	    }
	}
	
	@Override
    public void onLoadMoreRequested() {
	    // Advance first so getCode requests the next page; requestFailure undoes this if the
	    // request fails.
	    currpage = currpage + 1;
	    getCircleListData();
    }
}
