/*
 * Shows one paged list of cards, filtered by a status that the "index" argument picks, with
 * pull-down refresh and pull-up load-more. Requests go through CardListApi. parseCards fills
 * cardItems and totalCount from the JSON reply, then posts message 257 (success) or 256 (error) to
 * a main-thread Handler, and handleMessage updates loadLayout, the adapter and currentPage. The
 * first load starts when the tab first becomes visible, but only for a logged-in user with a
 * mobile number. Otherwise a login dialog targets this fragment with request code 0, and
 * onActivityResult retries the load. Calls must come in lifecycle order: onAttach builds the
 * adapter that onCreateView installs, and onActivityCreated creates the handler that parseCards
 * posts to.
 */
package com.ralsanex.platform.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.BaseFragment;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpResponseCallback;
import com.ralsanex.platform.mine.adapter.CardListAdapter;
import com.ralsanex.platform.mine.bean.CardItem;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.CardListApi;
import com.ralsanex.platform.view.LoadLayout;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CardListFragment extends BaseFragment implements Handler.Callback,
        PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView listView;

    LoadLayout loadLayout;
    ArrayList<CardItem> cardItems = new ArrayList<>();//卡券列表数据集合
    /**
     * -1 means no count has been parsed yet; that marks the first load, and "totalCount >
     * cardItems.size()" means more pages remain.
     */
    int totalCount = -1;//总条目数
    int currentPage = 1;//当前要加载第几页
    /**
     * Bound to the main looper with this fragment as its callback, so parse results reach
     * handleMessage on the UI thread.
     */
    Handler handler;
    String cardStatus = "";//传递给卡券列表的卡券状态参数   全部：0    未使用：1    待支付：2    已过期：3
    private String emptyMessage = "";//列表为空时显示的文字

    /**
     * Shared by the first load, load-more and the retry after login; pull-down refresh uses a
     * separate RefreshCallback.
     */
    HttpResponseCallback httpCallback = new CardListHttpCallback(this);
    private CardListAdapter adapter;


    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        handler = new Handler(getActivity().getMainLooper(), this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //登录成功后的回调
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (totalCount < 0 || totalCount > cardItems.size()) {
                CardListApi.requestCardList(getActivity(), cardStatus, currentPage, httpCallback);
            }
            getActivity().setResult(257);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle arguments = getArguments();
        // Without arguments the adapter stays null and cardStatus stays "", so onCreateView
        // installs a null adapter.
        if (arguments != null) {
            int index = arguments.getInt("index");
            adapter = new CardListAdapter(getActivity(), index);
            // An unexpected index falls back to status "1" but leaves emptyMessage as "".
            switch (index) {
                case 0://未使用
                    cardStatus = "1";
                    emptyMessage = "您没有未使用的卡券";
                    break;
                case 1://待支付
                    cardStatus = "2";
                    emptyMessage = "您没有待支付的卡券";
                    break;
                case 2://已过期
                    cardStatus = "3";
                    emptyMessage = "您没有已过期的卡券";
                    break;
                case 3://卡券包
                    emptyMessage = "您没有卡券";
                    cardStatus = "0";
                    break;
                default:
                    cardStatus = "1";
                    break;
            }
        }

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_card_list, null);
        loadLayout = (LoadLayout) root.findViewById(R.id.load_layout);
        listView = (PullToRefreshListView) root.findViewById(R.id.listview);
        listView.setOnRefreshListener(this);
        // BOTH enables pull-down (refresh from page 1) and pull-up (load more).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(adapter);
        return root;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Always asks for page 1; currentPage is left unchanged here.
        CardListApi.requestCardList(getActivity(), cardStatus, 1, new RefreshCallback(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // With a count of 25 and 20 items held, page currentPage is requested. Once every counted
        // item is held, no request is sent and only PullUpDelay is posted after 600 ms.
        if (totalCount > cardItems.size()) {
            CardListApi.requestCardList(getActivity(), cardStatus, currentPage, httpCallback);
        } else {
            listView.postDelayed(new PullUpDelay(this), 600);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive after the activity is gone or finishing are dropped, since the
        // views may no longer be usable.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (msg.what == 257) {//sucess
                loadLayout.showContentAndShow(listView);
                // currentPage advances on every success, including one that arrives while hidden.
                currentPage++;
                // A hidden tab keeps its items only in cardItems; setUserVisibleHint pushes them
                // into the adapter when the tab is shown.
                if (getUserVisibleHint()) {
                    listView.postDelayed(new DelayedLoadMore(this), 800);
                    adapter.setItems(cardItems);
                }
            } else if (msg.what == 256) {//error
                loadLayout.showContent();
                if (totalCount == cardItems.size()) {
                    listView.postDelayed(new DelayedRetry(this), 600);
                }
                View emptyView = View.inflate(getActivity(), R.layout.layout_empty_message, null);
                ((TextView) emptyView.findViewById(R.id.empty_tv)).setText(emptyMessage);
                listView.setEmptyView(emptyView);
            }

            // Runs after both outcomes. It also holds while totalCount is still -1, so
            // DelayedScroll is posted then too.
            if (totalCount <= cardItems.size()) {
                //延时便于pulltorefresh布局显示数据完毕
                listView.postDelayed(new DelayedScroll(this), 600);
            }
        }
        // Returning true marks every message as handled.
        return true;
    }

    /**
     * 解析卡券列表
     */
    void parseCards(String s, boolean clear) {
        // A null or empty reply is ignored entirely, and no message is posted. A missing or null
        // "entry", or a "list" that is not an array, likewise posts nothing. "count" is read even
        // when "list" is absent.
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject object = new JSONObject(s);
                if (object != null && !object.isNull("entry")) {
                    JSONObject entryObj = object.optJSONObject("entry");
                    if (entryObj != null && !entryObj.isNull("count")) {
                        totalCount = entryObj.optInt("count");//总数
                    }
                    if (entryObj != null && !entryObj.isNull("list")) {
                        Object listObj = entryObj.opt("list");
                        if (listObj instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) listObj;
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // The old items are cleared only when a non-empty page arrived, so
                                // a pull-down that returns an empty array keeps the current items.
                                if (clear) {
                                    cardItems.clear();
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                                    CardItem cardItem = new CardItem();
                                    // Each field is copied only when its key is present and not
                                    // null, so absent keys leave CardItem's defaults in place.
                                    if (!jsonObject.isNull("id")) {
                                        cardItem.id = jsonObject.optString("id");
                                    }
                                    if (!jsonObject.isNull("type")) {
                                        cardItem.type = jsonObject.optInt("type");
                                    }
                                    if (!jsonObject.isNull("card_title")) {
                                        cardItem.card_title = jsonObject.optString("card_title");
                                    }
                                    if (!jsonObject.isNull("link")) {
                                        cardItem.link = jsonObject.optString("link");
                                    }
                                    if (!jsonObject.isNull("line")) {
                                        // Unlike the other fields this uses getString, which can
                                        // throw a JSONException. The catch below then posts 256,
                                        // while items already appended from this page stay in
                                        // cardItems.
                                        cardItem.line = jsonObject.getString("line");
                                    }
                                    if (!jsonObject.isNull("content_extra")) {
                                        cardItem.content_extra = jsonObject.optString("content_extra");
                                    }
                                    if (!jsonObject.isNull("uid")) {
                                        cardItem.uid = jsonObject.optString("uid");
                                    }
                                    if (!jsonObject.isNull("attr_id")) {
                                        cardItem.attr_id = jsonObject.optString("attr_id");
                                    }
                                    if (!jsonObject.isNull("endtime")) {
                                        cardItem.endtime = jsonObject.optString("endtime");
                                    }
                                    if (!jsonObject.isNull("status")) {
                                        cardItem.status = jsonObject.optString("status");
                                    }
                                    if (!jsonObject.isNull("content_status")) {
                                        cardItem.content_status = jsonObject.optString("content_status");
                                    }
                                    if (!jsonObject.isNull("addtime")) {
                                        cardItem.addtime = jsonObject.optString("addtime");
                                    }
                                    if (!jsonObject.isNull("mobile")) {
                                        cardItem.mobile = jsonObject.optString("mobile");
                                    }
                                    if (!jsonObject.isNull("version")) {
                                        cardItem.version = jsonObject.optString("version");
                                    }
                                    if (!jsonObject.isNull("is_check")) {
                                        cardItem.is_check = jsonObject.optString("is_check");
                                    }
                                    if (!jsonObject.isNull("link_type")) {
                                        cardItem.link_type = jsonObject.optString("link_type");
                                    }
                                    if (!jsonObject.isNull("type_name")) {
                                        cardItem.type_name = jsonObject.optString("type_name");
                                    }
                                    if (!jsonObject.isNull("time_str")) {
                                        cardItem.time_str = jsonObject.optString("time_str");
                                    }
                                    if (!jsonObject.isNull("house")) {
                                        cardItem.house = jsonObject.optString("house");
                                    }
                                    if (!jsonObject.isNull("qrcode")) {
                                        cardItem.qrcode = jsonObject.optString("qrcode");
                                    }
                                    cardItems.add(cardItem);
                                }
                                // One success message is posted per page, after all its items are
                                // appended.
                                handler.sendMessage(handler.obtainMessage(257));
                            } else {
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    //没有数据的情况，延迟隐藏
                                    listView.postDelayed(new DelayedRefresh(this), 800);
                                }
                            }
                        }
                    } else {
                        // Reached when "entry" has no usable "list": an error message plus a
                        // delayed DelayedEmpty.
                        handler.sendMessage(handler.obtainMessage(256));
                        if (getActivity() != null && !getActivity().isFinishing()) {
                            //没有数据的情况，延迟隐藏
                            listView.postDelayed(new DelayedEmpty(this), 600);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A malformed reply is treated like a missing list: error message plus
                // DelayedEmpty after 600 ms.
                handler.sendMessage(handler.obtainMessage(256));
                if (getActivity() != null && !getActivity().isFinishing()) {
                    listView.postDelayed(new DelayedEmpty(this), 600);
                }
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the first time the tab is shown with nothing loaded (no items and no count yet).
        // Later visits skip both the login check and the request.
        if (isVisibleToUser && cardItems.size() == 0 && totalCount < 0) {
            // Both dialog branches build the same non-cancelable login dialog. Its target is this
            // fragment with request code 0, so its result comes back through onActivityResult.
            if (!UserBean.getInstance().isLogin()) {
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                ConciseLoginFragment dialogFragment = new ConciseLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("arg_title", "手机帐号登录可查看全部卡券信息");
                bundle.putString("arg_button_name", "登录");
                bundle.putString("arg_from", "tag_from_cardholder");
                bundle.putBoolean("dialog_cancel", false);
                bundle.putInt("arg_style", 2);
                dialogFragment.setArguments(bundle);
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(fragmentManager, "tag_concise_login");
            } else if (TextUtils.isEmpty(UserBean.getInstance().getMobile())) {//已登录，但账号没绑定手机
                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                ConciseLoginFragment dialogFragment = new ConciseLoginFragment();
                Bundle bundle = new Bundle();
                bundle.putString("arg_title", "手机帐号登录可查看全部卡券信息");
                bundle.putString("arg_button_name", "登录");
                bundle.putString("arg_from", "tag_from_cardholder");
                bundle.putBoolean("dialog_cancel", false);
                bundle.putInt("arg_style", 2);
                dialogFragment.setArguments(bundle);
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(fragmentManager, "tag_concise_login");
            } else {
                CardListApi.requestCardList(getActivity(), cardStatus, currentPage, httpCallback);
            }
        }

        //若已经加载过了，只需显示加载的数据
        if (isVisibleToUser) {
            // Items already loaded are shown again. Otherwise the empty view is installed only
            // when a count was parsed (totalCount > -1) and no refresh is running, so a first load
            // still in progress does not flash the empty message.
            if (cardItems.size() > 0) {
                loadLayout.showContentAndShow(listView);
                adapter.setItems(cardItems);
            } else if (listView != null && !listView.isRefreshing()) {
                //没有获取到数据的情况
                if (totalCount > -1) {
                    loadLayout.showContent();
                    View emptyView = View.inflate(getActivity(), R.layout.layout_empty_message, null);
                    ((TextView) emptyView.findViewById(R.id.empty_tv)).setText(emptyMessage);
                    listView.setEmptyView(emptyView);
                }
            }
        }
    }

}
