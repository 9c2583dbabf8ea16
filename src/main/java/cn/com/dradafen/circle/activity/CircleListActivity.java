/*
 * Shows a paged list of circles that can be filtered by district and sorted by a toggled order.
 * onCreate sets up the list and then calls getConfiguration. Its success callback stores the
 * district and order options in data and orderData, and only then requests the first page. Each
 * list request sends one "q" string that getRequestCode builds from the search text, the selected
 * district, the selected order, the page and the page size. Choosing a district in the popup or
 * toggling the order goes through refreshData, which resets currentpage to 1. The adapter's
 * load-more callback moves to the next page, and each page is appended to circleList, which the
 * list shows.
 */
package cn.com.dradafen.circle.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.circle.adapter.CircleListAdapter;
import cn.com.dradafen.circle.adapter.CircleListConfigurationAdapter;
import cn.com.dradafen.circle.bean.CircleListBean;
import cn.com.dradafen.circle.bean.CircleListConfigurationBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.ClearEditText;
import androidx.recyclerview.widget.DividerItemDecoration;
import cn.com.dradafen.views.GridSpacingItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：圈子列表
 */
public class CircleListActivity extends TitleActivity {


    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.et_search)
    ClearEditText et_search;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_community)
    TextView tv_community;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.ll_container)
    LinearLayout ll_container;
    @BindView(R.id.fl_community)
    FrameLayout fl_community;
    @BindView(R.id.fl_order)
    FrameLayout fl_order;


    /**
     * Column count of the district grid in the popup. It is passed to both the grid layout manager
     * and the spacing decoration so they agree; SPACING is the gap given to that decoration.
     */
    private static final int COLUMN = 4;
    private static final int SPACING = 10;


    CircleListAdapter listAdapter;
    CircleListConfigurationAdapter circleListConfigurationAdapter;

    /**
     * The parsed preset response; data and orderData are its option lists, and the isSelect flags
     * on their items are the filter state that getRequestCode reads. All three stay null until
     * getConfiguration succeeds.
     */
    CircleListConfigurationBean  bean;

    List<CircleListConfigurationBean.districtBean.districtItem>  data;   //区域
    List<CircleListConfigurationBean.orderbyBean.orderbyItemBean> orderData;   //排序

    /**
     * One buffer reused for every request string; getRequestCode empties it before building.
     */
    StringBuilder   builder=new StringBuilder();

    /**
     * circleList backs the list adapter, so it is changed in place and never replaced.
     * tmpcircleList holds only the latest page, and its size decides whether load-more continues.
     */
    List<CircleListBean>   circleList = new ArrayList<>();
    List<CircleListBean>   tmpcircleList = new ArrayList<>();

    /**
     * Page 1 replaces the shown list; any larger page is appended to it.
     */
    private int currentpage = 1;
    private final int pagesize = 10;

    /**
     * 获取请求参数
     * @return
     */
    public String getRequestCode(){
        // Emptied first because the builder is a field shared across calls.
        builder.setLength(0);
        if (!TextUtils.isEmpty(et_search.getText().toString())){
            builder.append(et_search.getText().toString());
        }

        // data is null before the preset arrives, and then no district part is added.
        if (data!=null){
            for (int i=0;i<data.size();i++){
                if (data.get(i).isSelect()){
                    builder.append("-");
                    builder.append(data.get(i).getDistrictid());
                }
            }
        }

        if (orderData!=null){
            for (CircleListConfigurationBean.orderbyBean.orderbyItemBean bean:orderData){
                // A selected order whose id is "0" adds nothing to the string.
                if(bean.isSelect()&&!"0".equals(bean.getOrderid())){
                    builder.append("-");
                    builder.append(bean.getOrderid());
                }
            }
        }

        // A dash separates the filter part from the paging part only when a filter part exists.
        // Example: text "abc", district 5 selected, order "2", page 1 gives "abc-5-2-n1-m10"; with
        // no text and nothing selected it gives "n1-m10".
        if(!TextUtils.isEmpty(builder.toString())){
            builder.append("-");
        }

        builder.append("n" + currentpage);
        builder.append("-m" + pagesize);

        return builder.toString();
    }


    @OnClick({R.id.rl_search,R.id.tv_community,R.id.fl_community,R.id.tv_order,R.id.fl_order})
    @Override
    public void onClick(View v) {
        com.ralsanex.analytics.sdk.AnalyticsAgent.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.rl_search:

                break;
            case R.id.tv_community:
            case R.id.fl_community:
                // The district popup is anchored below ll_container.
                showPopWindow(this,ll_container);
                break;
            case R.id.tv_order:
            case R.id.fl_order:
                // setStatus changes the selected order before refreshData, so the new request
                // already carries it.
                setStatus(tv_order);
                refreshData();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title_left.setText("返回");
        title_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.ralsanex.analytics.sdk.AnalyticsAgent.trackViewOnClick(v);
                MobclickAgent . onEvent(getApplication(), "KPkpfs_back_tap","点击返回") ;
                finish();
            }
        });
        title_left.setTextColor(Color.parseColor("#333333"));
        setTitle("圈子");

        // The content is added before ButterKnife.bind because the binding looks up each view from
        // the window's decor view, and every lookup must succeed.
        View view= View.inflate(this, R.layout.esf_activity_circle_list,null);
        addView(view);

        ButterKnife.bind(this);

        listAdapter = new CircleListAdapter(this, circleList);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.addItemDecoration(new DividerItemDecoration(this, 1));
        rv_list.setAdapter(listAdapter);
        //列表点击事件
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MobclickAgent . onEvent( getApplication(), "KPkpfs_info_tap","点击进入圈子详情" ) ;
                Intent intent=new Intent(CircleListActivity.this,CircleDetailActivity.class);
                // position indexes circleList directly because the adapter was built on that same
                // list.
                intent.putExtra("gid",circleList.get(position).getGid());
                startActivity(intent);
            }
        });

        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener()  {
            @Override
            public void onLoadMoreRequested() {
                // tmpcircleList is null if the last response parsed to null, and in that case this
                // callback does nothing.
                if(tmpcircleList!=null){
                    // A page shorter than pagesize is taken as the last page.
                    if(tmpcircleList.size()<pagesize){
                        listAdapter.loadMoreEnd();
                    }else {
                        listAdapter.loadMoreComplete();
                        // The page advances only after a full page. Example: a page of 10 items
                        // with pagesize 10 requests page 2, while 7 items ends loading.
                        currentpage++;
                        getCircleListData();
                    }
                }
            }
        }, rv_list);

        // Tapping the search field opens CircleSearchActivity instead of searching on this screen.
        et_search.setOnClickListener(new ClearEditText.OnClickListener() {
            @Override
            public void onClick() {
                MobclickAgent . onEvent(getApplication(), "KPkpfs_serch_tap","点击搜索") ;
                Intent intent=new Intent(CircleListActivity.this,CircleSearchActivity.class);
                startActivity(intent);
            }
        });

        // Starts the chain of requests; the first list request is sent from the preset's success
        // callback.
        getConfiguration();

    }



    /**
     * 获取配置数据
     */
    private void getConfiguration(){
        HttpRequestUtil httpRequestUtil=new HttpRequestUtil(this);
        RequestParams requestParams=new RequestParams();
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_group/preset"), requestParams, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int statusCode, String content) {
                showToast(content);
            }

            @Override
            public void requestSuccess(String content) {
                // The response must contain district and orderby objects, because their lists are
                // read without null checks.
                bean=JSON.parseObject(content, CircleListConfigurationBean.class);
                data=bean.getDistrict().getList();
                orderData=bean.getOrderby().getList();
                // The list is requested only after the options are stored, so the first request
                // reflects any selection they arrive with.
                getCircleListData();
            }
        },true);
    }


    private void getCircleListData(){
        HttpRequestUtil httpRequestUtil=new HttpRequestUtil(this);
        RequestParams requestParams=new RequestParams();
        // The query is built when the request is sent, so it uses the current page and selections.
        requestParams.put("q",getRequestCode());
        httpRequestUtil.doAsyncRequestGet(HttpConstant.getUrl("appnew_group/list"), requestParams, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int statusCode, String content) {
                showToast(content);
                // loadMoreFail runs only for later pages; if page 1 fails, the list is left
                // unchanged and only the toast is shown.
                if(currentpage>1){
                    listAdapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(String content) {
                if(tmpcircleList!=null){
                    tmpcircleList.clear();
                }
                tmpcircleList= JSON.parseArray(content, CircleListBean.class);
                // Page 1 clears circleList, so a refresh replaces the results instead of adding to
                // them.
                if(currentpage==1){
                    circleList.clear();
                }
                if(tmpcircleList!=null){
                    circleList.addAll(tmpcircleList);
                }
                listAdapter.loadMoreComplete();
                listAdapter.notifyDataSetChanged();
                // After a new first page, the list scrolls back to the top so the new filter's
                // results start there.
                if(currentpage==1 && circleList.size()>0){
                    rv_list.scrollToPosition(0);
                }
                // The empty view depends on the whole accumulated list, not only on this page.
                if(circleList.size()>0){
                    hideEmptyView();
                }else {
                    showEmptyView("暂无数据");
                }
            }
        }, currentpage==1);
    }

    /**
     * 区分各种状态
     */
    public int status = NORMAL;

    /**
     * status starts as NORMAL, and setStatus switches between these two values only.
     */
    public static final int NORMAL = 0;
    public static final int DOWN = 2;

    /**
     * 设置显示状态
     */
    public void setStatus(TextView textView) {
        // Each call flips the state. NORMAL becomes DOWN, selects order index 1 and shows the
        // sort-down icon; DOWN becomes NORMAL, selects index 0 and shows the plain arrow.
        Drawable drawable = null;
        switch (status) {
            case NORMAL:
                status = DOWN;
                setOrderCheck(1);
                drawable = getResources().getDrawable(R.mipmap.esf_expand_sort_down);
                break;
            case DOWN:
                setOrderCheck(0);
                status = NORMAL;
                drawable = getResources().getDrawable(R.mipmap.esf_arrow_down);
                break;
        }


        // setCompoundDrawables draws using the drawable's bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //可以设置显示的位置  左上右下  这里只设置右边
        textView.setCompoundDrawables(null, null, drawable, null);//只放右边
    }


    /**
     * 修改排序标签
     * @param index
     */
    public void setOrderCheck(int index){
        // Does nothing before the options load or when index is out of range, for example index 1
        // when there is only one order option.
        if(orderData==null||index>=orderData.size()){
            return;
        }

        // Afterwards exactly one order is selected, and tv_order shows its name.
        for(int i=0;i<orderData.size();i++){
            if(index==i){
                tv_order.setText(orderData.get(i).getOrdername());
                orderData.get(i).setSelect(true);
            }else {
                orderData.get(i).setSelect(false);
            }
        }
    }



    /**
     * 修改数据刷新列表
     */
    public void refreshData(){
        // Hides the keyboard and returns to page 1, so the response replaces the list.
        Utils.hideInputMethod(et_search);
        currentpage=1;
        getCircleListData();
    }


    /**
     * 弹出选择框
     *
     * @param context
     * @param parent
     */
    public void showPopWindow(Context context, View parent){
        // A new popup and adapter are created on every call over the same data list, so selections
        // carry over between openings.
        final View popview= LayoutInflater.from(context).inflate(R.layout.esf_popup_select_item,null);


        final PopupWindow popupWindow = new PopupWindow(popview,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);

        // A background is set so that, together with outside-touchable, a touch outside the popup
        // dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        RecyclerView rv_options = (RecyclerView)popview.findViewById(R.id.rv_options);
        circleListConfigurationAdapter = new CircleListConfigurationAdapter(this, data);
        rv_options.addItemDecoration(new GridSpacingItemDecoration(COLUMN, SPACING,true));
        rv_options.setLayoutManager(new GridLayoutManager(context,COLUMN, LinearLayoutManager.VERTICAL,false));
        rv_options.setAdapter(circleListConfigurationAdapter);

        circleListConfigurationAdapter.setOnItemClickListener(new CircleListConfigurationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, final int position) {

                boolean select=!data.get(position).isSelect();
                data.get(position).setSelect(select);

                // This loop sets the final state: only the tapped district stays selected, so
                // tapping it again keeps it selected.
                for(int i=0;i<data.size();i++){
                    if(position==i){
                        data.get(i).setSelect(true);
                    }else {
                        data.get(i).setSelect(false);
                    }
                }

                circleListConfigurationAdapter.notifyDataSetChanged();

                // Updates the label and closes the popup before refreshData sends a request with
                // the new district.
                tv_community.setText(data.get(position).getDistrictname());
                popupWindow.dismiss();
                refreshData();
            }
        });

        // The popup appears directly below parent.
        popupWindow.showAsDropDown(parent);
    }






}
