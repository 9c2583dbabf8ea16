/*
 * Shows an agent's shop home page as one RecyclerView. Its header holds a boss comment, a rating
 * with a comment list, and rows of photos, videos and houses; a paged feed list follows it.
 * createView builds the header and starts two independent GET requests. The shop response fills
 * the header views. The feed response creates the feed adapter, and that is when the header is
 * attached to the list. Paging state (page, total_page) is shared by getFeedList, initData and
 * onLoadMoreRequested. An AgentCommentChangeEvent re-requests the shop data and refreshes only the
 * rating and comments, and header links post ShopChangePageEvent to switch pages.
 */
package cn.com.dradafen.agent_shop.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.adapter.EvaluationAdapter;
import cn.com.dradafen.agent_shop.adapter.HomeHouseAdapter;
import cn.com.dradafen.agent_shop.bean.CommentInitBean;
import cn.com.dradafen.agent_shop.bean.ShopHomeBean;
import cn.com.dradafen.agent_shop.dialog.CommentDialog;
import cn.com.dradafen.base.BaseFragment;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.circle.activity.PersonalShopAlbumScanActivity;
import cn.com.dradafen.circle.adapter.PersonalShopVideoAdapter;
import cn.com.dradafen.circle.adapter.ShopPhotoListAdapter;
import cn.com.dradafen.circle.baseData.BaseDataAdapter;
import cn.com.dradafen.circle.baseData.BaseDataUtils;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.bean.PersonalShopAlbumBean;
import cn.com.dradafen.circle.bean.UliveBean;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.event.AgentCommentChangeEvent;
import cn.com.dradafen.utils.event.ShopChangePageEvent;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.GridSpacingItemDecoration;
import cn.com.dradafen.views.RecycleViewDivider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经纪人商铺--首页
 */

public class ShopHomeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Read from the arguments in onCreate. rid is sent as puid to the feed request and as rid to
     * the shop request, act goes only to the shop request, and agentid only to the comment dialog.
     */
    private String rid, act,agentid;
    /**
     * Needed to open the comment dialog; when it is null, tapping the comment button only logs the
     * tap.
     */
    private CommentInitBean commentInitBean;
    private ImageView iv_boss_pic;
    private TextView tv_boss_content, tv_boss_name;
    private RatingBar top_rating;
    private TextView tv_top_score, tv_comment_count, tv_mark_level, tv_mark_msg;
    /**
     * header is inflated without a parent so it can be given to the feed adapter as its header
     * view; it appears only once the first feed response creates that adapter.
     */
    private View header, gap_boss, layout_boss;
    private RecyclerView recycler, rv_evaluation, rv_photo, rv_video, rv_house;

    private View layout_photo, layout_video, layout_house, layout_feed;
    /**
     * Feed adapter. It is null until the first feed response and set back to null in
     * onDestroyView, and that null check decides whether initData creates it or updates it.
     */
    private BaseDataAdapter adapter;


    /**
     * Feed page counter, 1-based. Reset only when the view is destroyed, so after the first page setNewData is
     * only reached if page is set back to 1.
     */
    private int page = 1;
    private final int pagesize = 20;
    /**
     * Page count from the last feed response, compared with page to decide whether more can be
     * loaded.
     */
    private int total_page;
    private EvaluationAdapter commentAdapter;

    /**
     * Packs the values into the arguments bundle, so onCreate can read them back whenever the
     * fragment is created, including after recreation.
     */
    public static ShopHomeFragment newInstance(String rid, String act,String agentid, CommentInitBean commentInitBean) {
        ShopHomeFragment instance = new ShopHomeFragment();
        Bundle args = new Bundle();
        args.putString("rid", rid);
        args.putString("act", act);
        args.putString("agentid", agentid);
        args.putSerializable("commentInitBean", commentInitBean);
        instance.setArguments(args);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            rid = getArguments().getString("rid");
            act = getArguments().getString("act");
            agentid = getArguments().getString("agentid");
            commentInitBean = (CommentInitBean) getArguments().getSerializable("commentInitBean");
        }
    }


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is the whole fragment view; no layout is inflated for it, and the header is
        // added to it later through the adapter.
        recycler = new RecyclerView(getActivity());

        header = inflater.inflate(R.layout.esf_header_shop_home, null);

        // Registered here and unregistered in onDestroyView, so the registration follows the
        // view's lifetime; greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
        // Must run after header is inflated, because initView looks up every header view and then
        // starts both requests.
        initView();
        return recycler;
    }

    /**
     * 加载动态列表
     */
    private void getFeedList() {
        // Requests the feed page held in page; callers set page before calling, so load-more
        // increments it first.
        RequestParams params = new RequestParams();
        params.put("puid", rid);
        params.put("currentpage", page + "");
        params.put("pagesize", pagesize + "");
        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("appnew_topic/my"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String msg) {
                showToast(msg);
                // On a failed load-more, this undoes the increment from onLoadMoreRequested so the
                // retry asks for the same page; a failed first page has no adapter to mark.
                if (page > 1) {
                    page--;
                    if (adapter != null)
                        adapter.loadMoreFail();
                }
            }

            @Override
            public void requestSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 when total_page is absent, and then initData ends load-more
                    // at once because page 1 is not below 0.
                    total_page = object.optInt("total_page");
                    String list = object.optString("list");
                    List<BaseDataBean> dataList = BaseDataUtils.getInstance().jsonToList(list);
                    initData(dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        },false);
    }

    /**
     * 加载主页头部数据
     */
    private void getHeaderData(boolean isComment) {
        // Fetches the whole shop payload. With isComment true only the rating and comment list are
        // refreshed from it; with false every header section is filled.
        RequestParams params = new RequestParams();
        params.put("rid", rid);
        params.put("act", act);
        new HttpRequestUtil(getActivity()).doAsyncRequestGet(HttpConstant.getUrl("appnew_agent/myshop"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestFailure(int errorCode, String msg) {
                showToast(msg);
            }

            @Override
            public void requestSuccess(String result) {
                // fastjson maps the response text directly onto ShopHomeBean.
                ShopHomeBean bean = JSON.parseObject(result, ShopHomeBean.class);
                if (isComment)
                    initCommentData(bean);
                else
                    initHeaderData(bean);
            }
        },false);
    }

    /**
     * Finds the header views, sets the layout and spacing of each nested list, and wires the
     * header links to onClick. It then starts the two requests, whose responses may arrive in
     * either order.
     */
    private void initView() {
        iv_boss_pic = header.findViewById(R.id.iv_boss_pic);
        tv_boss_content = header.findViewById(R.id.tv_boss_content);
        tv_boss_name = header.findViewById(R.id.tv_boss_name);
        gap_boss = header.findViewById(R.id.gap_boss);
        layout_boss = header.findViewById(R.id.layout_boss);
        tv_top_score = header.findViewById(R.id.tv_top_score);
        tv_comment_count = header.findViewById(R.id.tv_comment_count);
        tv_mark_level = header.findViewById(R.id.tv_mark_level);
        tv_mark_msg = header.findViewById(R.id.tv_mark_msg);
        top_rating = header.findViewById(R.id.top_rating);
        rv_evaluation = header.findViewById(R.id.rv_evaluation);
        rv_photo = header.findViewById(R.id.rv_photo);
        rv_video = header.findViewById(R.id.rv_video);
        rv_house = header.findViewById(R.id.rv_house);
        layout_photo = header.findViewById(R.id.layout_photo);
        layout_video = header.findViewById(R.id.layout_video);
        layout_house = header.findViewById(R.id.layout_house);
        layout_feed = header.findViewById(R.id.layout_feed);


        rv_evaluation.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Photos use two columns with 5dp spacing; videos and houses scroll horizontally with
        // white dividers of 2dp and 8dp.
        rv_photo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_photo.addItemDecoration(new GridSpacingItemDecoration(2, DisplayUtils.dip2px(getActivity(), 5), true));
        RecycleViewDivider videoDivider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DisplayUtils.dip2px(getActivity(), 2));
        videoDivider.setPaintColor(R.color.white);
        rv_video.addItemDecoration(videoDivider);
        rv_video.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        RecycleViewDivider houseDivider = new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, DisplayUtils.dip2px(getActivity(), 8));
        houseDivider.setPaintColor(R.color.white);
        rv_house.addItemDecoration(houseDivider);
        rv_house.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));


        // The tag row is always hidden on this page.
        header.findViewById(R.id.rv_tag).setVisibility(View.GONE);
        header.findViewById(R.id.tv_to_comment).setOnClickListener(this);
        header.findViewById(R.id.tv_all_comment).setOnClickListener(this);
        header.findViewById(R.id.layout_more_photo).setOnClickListener(this);
        header.findViewById(R.id.layout_more_video).setOnClickListener(this);
        header.findViewById(R.id.layout_more_house).setOnClickListener(this);

        getHeaderData(false);
        getFeedList();
    }

    /**
     * The first call creates the adapter, attaches the header and registers for load-more. Later
     * calls replace the data on page 1 or append it otherwise. The footer then waits or ends: with
     * total_page 3, pages 1 and 2 call loadMoreComplete and page 3 calls loadMoreEnd.
     */
    private void initData(List<BaseDataBean> dataList) {
        if (adapter == null) {
            adapter = new BaseDataAdapter(getActivity(), dataList, "KPAgent");
            adapter.getOption().setShowGroup(true);
            adapter.getOption().setShowHead(false);
            adapter.addHeaderView(header);
            recycler.setAdapter(adapter);
            adapter.setOnLoadMoreListener(this, recycler);
            // The feed title inside the header is set only from the first response; later pages do
            // not change its visibility.
            if (dataList == null || dataList.size() <= 0)
                layout_feed.setVisibility(View.GONE);
            else
                layout_feed.setVisibility(View.VISIBLE);
        } else {
            if (page == 1)
                adapter.setNewData(dataList);
            else
                adapter.addData(dataList);
        }
        if (page < total_page)
            adapter.loadMoreComplete();
        else
            adapter.loadMoreEnd();
    }

    /**
     * Each section is shown only when its data is present and non-empty, and hidden otherwise. A
     * response that lacks a section therefore hides it even if an earlier response had shown it.
     */
    private void initHeaderData(ShopHomeBean bean) {
        if (bean == null)
            return;
        final ShopHomeBean.BossComment bossComment = bean.getBosscomment();
        if (bossComment != null) {
            gap_boss.setVisibility(View.VISIBLE);
            layout_boss.setVisibility(View.VISIBLE);
            AsyncImageLoader.getInstance(getActivity()).displayImage(bossComment.getSmall_url(), iv_boss_pic);
            tv_boss_content.setText(bossComment.getComment_cut_50());
            tv_boss_name.setText("--- " + bossComment.getBosstitle() + "  " + bossComment.getBossname());
        } else {
            gap_boss.setVisibility(View.GONE);
            layout_boss.setVisibility(View.GONE);
        }

        // 评价
        initCommentData(bean);

        // 相册
        final List<PersonalShopAlbumBean> albumList = bean.getAlbumlist();
        if (albumList != null && albumList.size() > 0) {
            layout_photo.setVisibility(View.VISIBLE);
            ShopPhotoListAdapter albumAdapter = new ShopPhotoListAdapter(getActivity(), albumList);
            rv_photo.setAdapter(albumAdapter);
            albumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), PersonalShopAlbumScanActivity.class);
                    // The whole album list is passed as Serializable along with the tapped
                    // position as index.
                    intent.putExtra("albumBeanList", (Serializable) albumList);
                    intent.putExtra("index", position);
                    startActivity(intent);
                }
            });
        } else {
            layout_photo.setVisibility(View.GONE);
        }

        // 视频
        List<UliveBean> uliveList = bean.getUlive();
        if (uliveList != null && uliveList.size() > 0) {
            rv_video.setAdapter(new PersonalShopVideoAdapter(getActivity(), uliveList));
            layout_video.setVisibility(View.VISIBLE);
        } else {
            layout_video.setVisibility(View.GONE);
        }

        // 房源
        List<HouseBean> houseList = bean.getHouselist();
        if (houseList != null && houseList.size() > 0) {
            rv_house.setAdapter(new HomeHouseAdapter(getActivity(), houseList));
            layout_house.setVisibility(View.VISIBLE);
        } else {
            layout_house.setVisibility(View.GONE);
        }

    }

    /**
     * Rating fields keep their previous values when user_mark is missing; the comment list is
     * passed to the adapter either way.
     */
    private void initCommentData(ShopHomeBean bean) {

        // 评价
        ShopHomeBean.UserMark userMark = bean.getUser_mark();
        if (userMark != null) {
            top_rating.setRating(userMark.getMark());
            tv_top_score.setText(String.valueOf(userMark.getMark()));
            tv_comment_count.setText("有" + userMark.getCommenttotal() + "人评价");
            tv_mark_level.setText(userMark.getMark_level());
            tv_mark_msg.setText(userMark.getMark_msg());
        }
        // The adapter is created once per view; later calls only replace its data, so the RecyclerView
        // keeps the same adapter.
        if (commentAdapter == null) {
            commentAdapter = new EvaluationAdapter(getActivity(), bean.getCommentlist(), true);
            rv_evaluation.setAdapter(commentAdapter);
        } else {
            commentAdapter.setNewData(bean.getCommentlist());
        }
    }

    /**
     * Clears both adapters and page because a recreated view gets a new RecyclerView and header.
     * If the old adapters were kept, initData and initCommentData would skip attaching adapters to
     * the new views.
     */
    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        adapter = null;
        commentAdapter = null;
        page = 1;
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, and requestFailure steps it back if the request
        // fails.
        page++;
        getFeedList();
    }

    @Override
    public void onClick(View v) {
        // Every tap is reported to analytics before the view id is checked.
        AnalyticsAgent.onViewClick(v);
        int id = v.getId();
        if (id == R.id.tv_to_comment) {
            MobclickAgent.onEvent(getActivity(), "KPAgent_comment_tap");
            // The host is cast to TitleActivity, and checkLogin receives the action that opens the
            // comment dialog.
            if (getActivity() != null && commentInitBean != null) {
                ((TitleActivity) getActivity()).checkLogin(() -> new CommentDialog(getActivity(), commentInitBean, rid,agentid).show());
            }
        } else if (id == R.id.tv_all_comment) {
            MobclickAgent.onEvent(getActivity(), "KPAgent_allcom_tap");
            EventBus.getDefault().post(new ShopChangePageEvent("8")); // 全部评价
        } else if (id == R.id.layout_more_photo) {
            MobclickAgent.onEvent(getActivity(), "KPAgent_morephoto_tap");
            EventBus.getDefault().post(new ShopChangePageEvent("7")); // 全部相册
        } else if (id == R.id.layout_more_video) {
            MobclickAgent.onEvent(getActivity(), "KPAgent_morevideo_tap");
            EventBus.getDefault().post(new ShopChangePageEvent("6")); // 全部视频
        } else if (id == R.id.layout_more_house) {
            MobclickAgent.onEvent(getActivity(), "KPAgent_morehouse_tap");
            EventBus.getDefault().post(new ShopChangePageEvent("2")); // 全部房源
        }
    }

    /**
     * Delivered on the main thread. It re-requests the shop data but refreshes only the rating and
     * comment list, leaving the other header sections unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AgentCommentChangeEvent event) {
        //评论数量改变
        getHeaderData(true);
    }
}
