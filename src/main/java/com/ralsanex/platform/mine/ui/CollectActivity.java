/*
 * Shows the logged-in user's saved news items in a pull-to-refresh list, loading them page by page
 * through AccountApi.queryCollect and letting the user select and delete entries in an edit mode.
 * Network callbacks fill newsList and then post messages to the handler, which pushes the list
 * into the adapter and turns off paging once total is reached. The title bar's right text toggles
 * edit mode, and select-all and delete read the adapter's selection map. A successful delete
 * removes the rows locally and reloads from page 1 after a second. A user who is not logged in
 * sees a login dialog first, and its success callback starts the first load.
 */
package com.ralsanex.platform.mine.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.mine.adapter.NewsCollectAdapter;
import com.ralsanex.platform.mine.bean.CollectNewsEntity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.AccountApi;
import com.ralsanex.platform.news.bean.NewsSaveBean;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.view.LoadLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, ConciseLoginFragment.LoginSuccessListener {
    private TextView deleteButton, selectAllButton;
    private LinearLayout bottomLayout;
    private View footerView;
    private PullToRefreshListView listView;
    private LoadLayout loadLayout;
    private Context context;
    /**
     * True while checkboxes and the bottom delete bar are shown; flipped by the title-bar button
     * and reset to false after a successful delete.
     */
    private boolean editMode = false;
    /**
     * Holds every loaded page in display order; positions in this list are the keys used in
     * selectedItems.
     */
    private ArrayList<CollectNewsEntity> newsList = new ArrayList<CollectNewsEntity>();

    /**
     * Maps list position to newsid for the rows chosen for deletion; select-all and delete replace
     * it with the map returned by adapter.getIds.
     */
    private Map<Integer, String> selectedItems = new HashMap<Integer, String>();

    private NewsCollectAdapter adapter;

    /**
     * Server-reported count of saved items; -1 means no page has loaded yet, which initView checks
     * before its first fetch.
     */
    private int total = -1;

    /**
     * Set false when a page returns fewer than 10 rows; it picks the pull mode when edit mode ends
     * and decides whether a delete triggers a reload.
     */
    private boolean hasMore = true;//是否还有数据

    // 处理屏幕的数据
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 follows a parsed page: stop the spinner, give the accumulated list to the
            // adapter and disable pull-up once all items are held, e.g. total 12 with 12 loaded.
            if (msg.what == 1) {
                listView.onRefreshComplete();
                if (newsList.size() > 0) {
                    adapter.updataItems(newsList);
                    if (total <= newsList.size()) {//停止刷新
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                } else {
                    loadLayout.showEmpty();
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                }
            } else if (msg.what == 3) {
                // Message 3 means the response had no entry object or an empty list, so the empty
                // view is shown and paging stops.
                listView.onRefreshComplete();
                loadLayout.showEmpty();
                listView.setMode(PullToRefreshBase.Mode.DISABLED);
            } else if (msg.what == 2) {
                // Message 2 relabels the delete button with the adapter's current selection size,
                // e.g. three checked rows give 删除(3) and none gives plain 删除.
                int count = adapter.getIds().size();
                if (count > 0) {
                    deleteButton.setText("删除(" + count + ")");
                } else {
                    deleteButton.setText("删除");
                }
            }

        }

    };
    /**
     * Handles the reply to a delete request; the rows are removed locally only when the reply
     * carries an entry field, whose text is shown as a toast.
     */
    private final HttpCallback deleteCallback = new HttpCallback() {
        @Override
        public void onSuccess(JSONObject responseJson) {
            // The response is serialised and parsed again into a new object, so a JSONException
            // here is only printed and nothing is removed.
            String resultStr = responseJson.toString().trim();
            if (!TextUtils.isEmpty(resultStr)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(resultStr);
                    if (jsonObject != null && !jsonObject.isNull("entry")) {
                        String returnValues = jsonObject.optString("entry");
                        ToastUtil.getInstance().showToast(CollectActivity.this, returnValues);
                        if (selectedItems.size() > 0) {
                            // Each deleted newsid is also removed from the local NewsSaveBean
                            // store for the current uid.
                            for (String id : selectedItems.values()) {
                                NewsSaveBean.delItem(id, UserBean.getInstance().getUid());
                            }
                            Set<Integer> keys = selectedItems.keySet();
                            ArrayList<Integer> newkeyList = new ArrayList<Integer>(keys);
                            // 按位置倒序删除，避免下标错位
                            Collections.sort(newkeyList, new Comparator<Object>() {
                                // Sorts highest position first, e.g. keys 1 and 4 become [4, 1],
                                // so removing index 4 leaves index 1 still pointing at the
                                // intended item.
                                public int compareDescending(Integer obj1, Integer obj2) {
                                    return obj2.compareTo(obj1);
                                }

                                @Override
                                public int compare(Object obj1, Object obj2) {
                                    return compareDescending((Integer) obj1, (Integer) obj2);
                                }
                            });

                            for (int key : newkeyList) {
                                newsList.remove(key);
                            }
                            // Leaves edit mode, clears the selection and the checkboxes, and
                            // resets paging so that a reload starts again at page 1.
                            editMode = false;
                            setEditMode(editMode);
                            selectedItems.clear();
                            adapter.setCheckState(false);
                            adapter.updataItems(newsList);
                            page = 1;
                            total = -1;
                            // After one second, and only if the activity is still alive, the list
                            // is emptied and page 1 fetched again when hasMore is set; otherwise
                            // the already-trimmed rows stay and the empty view appears if none are
                            // left.
                            if (!isFinishing()) {
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (hasMore) {
                                            newsList.clear();
                                            AccountApi.queryCollect(CollectActivity.this, "look", String.valueOf(page), listCallback);
                                        } else {
                                            if (newsList.size() == 0) {
                                                loadLayout.showEmpty();
                                            }
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean onFailure(String code, String reason) {
            return false;
        }

        @Override
        public void onComplete() {

        }
    };

    /**
     * Page number sent to queryCollect, starting at 1; incremented on pull-up, reset after a
     * delete, and reused by the retry click and the post-login load.
     */
    private int page = 1;

    /**
     * Shared by every list request: it appends one page to newsList and reports the outcome
     * through the handler.
     */
    private HttpCallback listCallback = new HttpCallback() {

        @Override
        public boolean onFailure(String code, String reason) {
            if (!isFinishing()) {
                // On failure the refresh spinner stops after 100 ms, the error view replaces the
                // list, and tapping it retries the same page.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 100);
                loadLayout.showErrorAndHide(listView);
                loadLayout.setErrorClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadLayout.showLoadingAndHide(listView);
                        AccountApi.queryCollect(CollectActivity.this, "look", String.valueOf(page), listCallback);
                    }
                });
            }
            return false;
        }

        @Override
        public void onSuccess(JSONObject response) {
            if (!isFinishing()) {
                loadLayout.showContent();
                // The response's entry object must hold a non-empty list array; otherwise message
                // 3 shows the empty state and nothing is added.
                JSONObject responseObject = getEntryObjectFromResponse(response);
                if (StringUtils.isEmptyObject(responseObject)
                        || StringUtils.isEmptyArray(responseObject.optJSONArray("list"))) {
                    Message msg = handler.obtainMessage(3);
                    handler.sendMessage(msg);
                    return;
                }
                JSONArray listArray = responseObject.optJSONArray("list");
                // count is the server's overall total; a page with fewer than 10 rows is taken as
                // the last, e.g. 7 rows sets hasMore to false.
                total = responseObject.optInt("count");

                if (listArray.length() < 10) {
                    hasMore = false;
                }
                for (int i = 0; i < listArray.length(); i++) {
                    JSONObject collectObject = listArray.optJSONObject(i);
                    // Empty array elements are skipped; fields are read with optString, so absent
                    // keys become empty strings.
                    if (StringUtils.isNotEmptyObject(collectObject)) {
                        CollectNewsEntity entity = new CollectNewsEntity();
                        entity.type = collectObject.optString("type");
                        entity.newsid = collectObject.optString("newsid");
                        entity.title = collectObject.optString("title");
                        entity.picurl = collectObject.optString("picurl");
                        entity.createtime = collectObject.optString("createtime");
                        entity.author = collectObject.optString("author");
                        entity.content = collectObject.optString("content");
                        entity.url = collectObject.optString("url");
                        newsList.add(entity);
                    }
                }

                // The adapter update happens on the handler, after every row of this page has been
                // added.
                Message msg = handler.obtainMessage(1);
                handler.sendMessage(msg);
            }
        }


        @Override
        public void onComplete() {
        }
    };


    @Override
    protected void init() {
        context = this;
        initView();

    }

    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.MINE_COLLECT.tagName;
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void initView() {
        // The right title text is the edit toggle, handled under R.id._right in onClick.
        _baseRight_text.setText("编辑");
        _baseRight_text.setVisibility(View.VISIBLE);
        setTitleMsg("新闻收藏");
        loadLayout = (LoadLayout) findViewById(R.id.load_layout);
        listView = (PullToRefreshListView) findViewById(android.R.id.list);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        selectAllButton = (TextView) findViewById(R.id.buttonSelectAll);
        selectAllButton.setOnClickListener(this);
        deleteButton = (TextView) findViewById(R.id.buttonDel);
        deleteButton.setOnClickListener(this);

        // The adapter is given this handler, the same one whose message 2 relabels the delete
        // button.
        adapter = new NewsCollectAdapter(this, handler);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Only pull-up paging is enabled; onPullDownToRefresh does nothing.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Blank footer as tall as the collected_edit_layout_height dimension; it is added to the
        // list only while edit mode is on.
        footerView = new View(this);
        footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.collected_edit_layout_height)));

        if (UserBean.getInstance().isLogin()) {
            // Fetches only when nothing has loaded yet, i.e. the list is empty and total is still
            // -1.
            if (newsList.size() == 0 && total < 0) {
                loadLayout.showLoading();
                AccountApi.queryCollect(CollectActivity.this, "look", String.valueOf(page), listCallback);
            }
        } else {
            // A logged-out user gets the login dialog with dialog_cancel set to false; its success
            // calls onSuccess below, which loads the current page.
            FragmentManager manager = getSupportFragmentManager();
            ConciseLoginFragment fragment = new ConciseLoginFragment();
            Bundle args = new Bundle();
            args.putString("arg_title", "请登录后查看我的收藏");
            args.putString("arg_button_name", "登录");
            args.putBoolean("dialog_cancel", false);
            fragment.setArguments(args);
            fragment.show(manager, "tag_concise_login");
        }
    }

    /**
     * Applies edit mode to the screen: button text, bottom bar, pull mode and footer; leaving edit
     * mode restores pull-up only while hasMore is true.
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            _baseRight_text.setText("完成");
            bottomLayout.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            ((ListView) listView.getRefreshableView()).addFooterView(footerView, null, false);
        } else {
            _baseRight_text.setText("编辑");
            bottomLayout.setVisibility(View.GONE);
            listView.setMode(hasMore ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
            ((ListView) listView.getRefreshableView()).removeFooterView(footerView);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id._right:
                // With no rows, edit mode cannot be entered.
                if (newsList.size() == 0) {
                    editMode = false;
                    break;
                }
                editMode = !editMode;
                adapter.setCheckState(editMode);
                adapter.notifyDataSetChanged();
                setEditMode(editMode);
                break;
            case R.id.buttonSelectAll:
                // Works on the adapter's own selection map: if every row is already selected it
                // clears them and relabels the button 全选, otherwise it fills position to newsid
                // for all rows.
                if (!adapter.isEmpty()) {
                    selectedItems = adapter.getIds();
                    int count = adapter.getCount();
                    //清空
                    if (count == selectedItems.size()) {
                        selectedItems.clear();
                        adapter.notifyDataSetChanged();
                        selectAllButton.setText("全选");
                        return;
                    }
                    for (int i = 0; i < count; i++) {
                        CollectNewsEntity item = (CollectNewsEntity) adapter.getItem(i);
                        selectedItems.put(i, item.newsid);
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.buttonDel:
                if (!adapter.isEmpty()) {
                    selectedItems = adapter.getIds();
                    if (selectedItems.size() > 0) {
                        // Joins the selected newsids with a bar and drops the trailing one, e.g.
                        // ids a and b give "a|b", then sends a del request handled by
                        // deleteCallback.
                        Collection<String> newsids = selectedItems.values();
                        StringBuilder sb = new StringBuilder();
                        for (String newsid : newsids) {
                            sb.append(newsid);
                            sb.append("|");
                        }
                        String newsid_str = sb.toString();
                        AccountApi.updateCollect(this, newsid_str.substring(0, newsid_str.length() - 1), "del", deleteCallback);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected View onCreateView() {
        return getLayoutInflater().inflate(
                R.layout.activity_collect_layout, null);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Requests the next page only while fewer than total items are held, e.g. 10 of 25 moves
        // page to 2.
        if (newsList.size() < total) {
            page++;
            AccountApi.queryCollect(CollectActivity.this, "look", String.valueOf(page), listCallback);
        }

    }

    /**
     * Runs after the login dialog succeeds and loads the current page.
     */
    @Override
    public void onSuccess(int preActionId) {
        AccountApi.queryCollect(CollectActivity.this, "look", String.valueOf(page), listCallback);
    }
}
