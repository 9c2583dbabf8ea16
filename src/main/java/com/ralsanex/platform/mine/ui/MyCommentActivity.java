/*
 * Shows the signed-in user's own news comments in a paged pull-to-refresh list, where each row can
 * be praised, shared, opened, or selected for batch deletion. Network callbacks parse each page
 * and append it to the shared `comments` list, then post a message to a Handler. The Handler
 * pushes a copy of the list into the adapter and decides whether pulling up may load more. Edit
 * mode shows checkboxes and a bottom bar, and checked rows are tracked in `selectedPositions` by
 * adapter position together with their newsId. A successful delete removes those rows, drops their
 * local records and, if more pages remained, refetches with the page counter reset to 1. Praised
 * comments are saved in the local database under the current token, and the copies loaded at init
 * mark rows as already praised.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UMengActivity;
import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.lib.db.ContentDB;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.ralsanex.platform.mine.bean.CommentEntity;
import com.ralsanex.platform.mine.bean.UserBean;
import com.ralsanex.platform.mine.util.AccountApi;
import com.ralsanex.platform.model.CommentModel;
import com.ralsanex.platform.news.CommentDetailActivity;
import com.ralsanex.platform.searchhouse.bean.ShareBean;
import com.ralsanex.platform.util.EventTracker;
import com.ralsanex.platform.util.TimeUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.ralsanex.platform.util.UrlOpenUtil;
import com.ralsanex.platform.view.LoadLayout;
import com.ralsanex.platform.wxapi.WeiboShareActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的评论
 */
public class MyCommentActivity extends WeiboShareActivity  implements PullToRefreshBase.OnRefreshListener2<ListView>, ConciseLoginFragment.LoginSuccessListener {

    /**
     * Set to the activity itself in onCreateView, then used to inflate rows and to build the
     * delete confirmation dialog.
     */
    private Context context;
    /**
     * Pull-to-refresh wrapper around the ListView. This code only ever sets its mode to
     * PULL_FROM_END or DISABLED, depending on hasMore and edit mode.
     */
    private PullToRefreshListView listView;
    private CommentAdapter adapter;
    /**
     * True while checkboxes and the bottom bar are showing. The adapter keeps its own copy of this
     * flag, so every change here is passed on through adapter.setEditMode.
     */
    private boolean editMode = false;
    /**
     * One parameter map reused for every list request, including initial load, pull-up, retry,
     * login success and refresh after delete. "pagesize" stays at 10, and "page" is rewritten only
     * on pull-up.
     */
    private Map<String, String> requestParams;
    /**
     * Created in init. Message 1 means a non-empty page arrived, 2 means the selection changed,
     * and 3 means the server returned an empty comment array.
     */
    private Handler handler;
    private LoadLayout loadLayout;
    private LinearLayout bottomBar;
    /**
     * Blank spacer as tall as the edit bar dimension. It is added below the list only in edit
     * mode, which gives the list extra bottom room while the bar is visible.
     */
    private View footerView;
    private TextView selectAllButton;
    private TextView deleteButton;
    /**
     * One-based page counter. It is incremented on each pull-up that still has items to fetch and
     * reset to 1 after a delete.
     */
    private int page = 1;
    /**
     * Entries from every page loaded so far, in server order. The adapter holds its own copy, so
     * edits here appear only after adapter.setComments is called.
     */
    ArrayList<CommentEntity> comments = new ArrayList<CommentEntity>();
    /**
     * Server-reported total from entry.comment_count, and -1 until a response carries it. While it
     * is -1, the pull-up check comments.size() < totalCount is false, so pulling up fetches
     * nothing.
     */
    private int totalCount = -1;
    /**
     * Comments praised by the current token, read from the local database once in init and
     * appended to after each praise. Row state is decided with contains(), so it relies on
     * CommentEntity's equals.
     */
    private ArrayList<CommentEntity> storedComments = new ArrayList<CommentEntity>();

    /**
     * Whether another page may exist. It sets the list mode when edit mode ends, and it decides
     * whether the list is refetched after a delete.
     */
    private boolean hasMore = true;

    /**
     * Only switches the activity chrome, while callers update the adapter's flag separately.
     * Entering edit mode disables pulling and adds the spacer footer. Leaving it restores the mode
     * from hasMore and removes the footer.
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            _baseRight_text.setText("完成");
            bottomBar.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            listView.getRefreshableView().addFooterView(footerView, null, false);
        } else {
            _baseRight_text.setText("编辑");
            bottomBar.setVisibility(View.GONE);
            listView.setMode(hasMore ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
            listView.getRefreshableView().removeFooterView(footerView);
        }

    }

    /**
     * Left empty. The modes set in this class never allow pulling from the start, so none of them
     * trigger this callback.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    /**
     * Remembers the bean in shareBean and opens the share chooser. The chooser calls back with a
     * channel type, and the map built for that type is returned to it. Types 1, 2, 3, 5 and 6 are
     * recognised; any other type yields an empty map.
     */
    public void share(final ShareBean bean) {
        if (bean != null) {
            shareBean = bean;
            showShareList(new WeiboShareActivity.onShareTypeSelecedtListener() {
                @Override
                public Map<String, String> onShareTypeSelected(int type) {
                    Map<String, String> map = new HashMap<>();
                    String channel = "";
                    switch (type) {
                        case 1:
                            // Type 1 sends one text field built as title, a space, then the url.
                            map.put("content", shareBean.getTitle() + " " + shareBean.getUrl());
                            channel = "微博";
                            break;
                        case 2:
                            map.put("title", bean.getTitle());
                            map.put("url", shareBean.getUrl());
                            map.put("content", bean.getContent());
                            channel = "微信好友";
                            break;
                        case 3:
                            map.put("url", shareBean.getUrl());
                            map.put("content", bean.getContent());
                            map.put("title", bean.getTitle());
                            channel = "微信朋友圈";
                            break;
                        case 5:
                            map.put("title", bean.getTitle());
                            map.put("url", shareBean.getUrl());
                            map.put("content", bean.getContent());
                            // Types 5 and 6 also carry the app name from string resources.
                            map.put("appname", getResources().getString(R.string.app_name));
                            channel = "QQ好友";
                            break;
                        case 6:
                            map.put("title", bean.getTitle());
                            map.put("url", shareBean.getUrl());
                            map.put("content", bean.getContent());
                            map.put("appname", getResources().getString(R.string.app_name));
                            channel = "QQ空间";
                            break;
                        default:
                            break;
                    }
                    // The channel label stays empty for unrecognised types, so no share event is
                    // tracked for them.
                    if (!TextUtils.isEmpty(channel)) {
                        EventTracker.trackShare(MyCommentActivity.this, "新闻", "我的评论", channel, bean.getTitle(), bean.getUrl());
                    }
                    return map;
                }
            });
        }
    }

    /**
     * Asks for the next page only while fewer comments are loaded than the server total. For
     * example, with totalCount 25 and two pages of 10 loaded, 20 < 25 moves page to 3. Otherwise
     * it just ends the refresh animation, posted so it runs after the list finishes handling the
     * gesture.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

        if (comments.size() < totalCount) {
            page++;
            // The same map is reused by retry and by later requests, so the page value is kept in
            // step here.
            requestParams.put("page", String.valueOf(page));
            AccountApi.getMyComments(this, requestParams, page, commentCallback);
        } else {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Gives the base activity the page tag it records for this screen.
     */
    @Override
    protected String getUMengTagName() {
        return UMengActivity.PageTag.MINE_MY_ACCOUNT.tagName;
    }

    /**
     * Builds the footer, request parameters, handler and both callbacks before any request is
     * made, because each request is handed commentCallback directly. It also loads the locally
     * stored praised comments before the first rows render. It then either requests page 1 or,
     * when logged out, shows the login fragment.
     */
    @Override
    protected void init() {
        setTitleMsg("新闻评论");
        _baseRight_text.setText("编辑");
        _baseRight_text.setVisibility(View.VISIBLE);
        _baseRight_text.setOnClickListener(this);
        _baseBack.setOnClickListener(this);


        footerView = new View(this);
        // The spacer height comes from the same dimension as the edit layout.
        AbsListView.LayoutParams layoutParams =
                new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, getApplicationContext().getResources().getDimensionPixelSize(R.dimen.collected_edit_layout_height));
        footerView.setLayoutParams(layoutParams);

        requestParams = new HashMap<String, String>();
        // The first request asks for page 1 with 10 items per page.
        requestParams.put("page", String.valueOf(page));
        requestParams.put("pagesize", String.valueOf(10));
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A non-empty page was appended. The refresh indicator is closed after 500 ms, the
                // content view is shown, and the adapter receives the whole accumulated list.
                if (msg.what == 1) {
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                        }
                    }, 500);
                    loadLayout.showContentAndShow(listView);
                    adapter.setComments(comments);

                    // Only exact equality turns loading off; for example, a total of 10 after one
                    // page of 10 disables pulling. Any other count, including a totalCount still
                    // at -1, leaves pull-up enabled.
                    if (totalCount == comments.size()) {
                        hasMore = false;
                        listView.setMode(PullToRefreshBase.Mode.DISABLED);

                    } else {
                        hasMore = true;
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
                    }

                } else if (msg.what == 2) {
                    // Relabels the delete button with the number of checked rows; for example,
                    // three checked rows give "删除(3)", and none gives plain "删除".
                    int size = selectedPositions.size();

                    if (size > 0) {
                        deleteButton.setText("删除(" + size + ")");
                    } else {
                        deleteButton.setText("删除");
                    }
                } else if (msg.what == 3) {
                    // Sent when the returned comment array is empty. After 600 ms, refreshing ends
                    // and pulling is disabled. The empty view shows only if nothing was loaded
                    // earlier.
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            listView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    }, 600);
                    hasMore = false;
                    if (comments.size() == 0) {
                        loadLayout.showEmpty();
                    } else {
                        loadLayout.showContentAndShow(listView);
                    }
                }

            }
        };

        // Shared by every list request. Both success paths post to the handler instead of touching
        // the adapter directly.
        commentCallback = new HttpCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public boolean onFailure(String code, String msg) {
                // Returns early while the activity is finishing, so its views are not updated.
                if (isFinishing())
                    return false;

                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 600);

                loadLayout.showErrorAndHide(listView);

                // The retry listener is replaced on each failure. It shows loading again and
                // re-requests the current page value with the same parameters.
                loadLayout.setErrorClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadLayout.showLoadingAndHide(listView);
                        AccountApi.getMyComments(MyCommentActivity.this, requestParams, page, commentCallback);

                    }
                });
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The response is serialised and parsed again into a new object. From "entry",
                // comment_count sets the total and the "comment" array supplies the rows.
                String jsonString = response.toString().trim();
                if (!TextUtils.isEmpty(jsonString)) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            JSONObject entry = jsonObject.optJSONObject("entry");
                            if (entry != null) {

                                // comment_count is written only when it is present and not null;
                                // otherwise the previous total, possibly -1, is kept.
                                if (!entry.isNull("comment_count")) {

                                    totalCount = entry.optInt("comment_count");
                                }
                                Object object = entry.opt("comment");
                                // When "comment" is missing or is not an array, neither message is
                                // sent, so the list and indicators are left unchanged.
                                if (object != null && object instanceof JSONArray) {
                                    JSONArray newsArray = (JSONArray) object;

                                    if (newsArray != null && newsArray.length() > 0) {


                                        // Each array element becomes a new entity appended to
                                        // comments. optString gives an empty string for any
                                        // missing key.
                                        for (int i = 0; i < newsArray.length(); i++) {
                                            CommentEntity commentEntity = new CommentEntity();
                                            JSONObject optJSONObject = newsArray.optJSONObject(i);
                                            // The comment's own "id" is stored as newsId. That
                                            // value is the key for selection, deletion, praising
                                            // and the local database rows.
                                            commentEntity.newsId = optJSONObject.optString("id");
                                            commentEntity.unique_id = optJSONObject.optString("unique_id");
                                            commentEntity.app_id = optJSONObject.optString("app_id");
                                            commentEntity.channel_id = optJSONObject.optString("channel_id");
                                            commentEntity.archive_id = optJSONObject.optString("archive_id");
                                            commentEntity.parent_id = optJSONObject.optString("parent_id");
                                            commentEntity.has_child = optJSONObject.optString("has_child");
                                            commentEntity.content = optJSONObject.optString("content");
                                            commentEntity.author_uid = optJSONObject.optString("author_uid");
                                            commentEntity.ip_attribution = optJSONObject.optString("ip_attribution");
                                            commentEntity.createtime = optJSONObject.optString("createtime");
                                            commentEntity.digest = optJSONObject.optString("digest");
                                            commentEntity.digest_time = optJSONObject.optString("digest_time");
                                            commentEntity.praise = optJSONObject.optString("praise");
                                            commentEntity.anonymous = optJSONObject.optString("anonymous");
                                            commentEntity.content = optJSONObject.optString("content");


                                            commentEntity.author = optJSONObject.optString("author");
                                            commentEntity.avatar = optJSONObject.optString("avatar");

                                            commentEntity.user_url = optJSONObject.optString("user_url");
                                            commentEntity.archive_url = optJSONObject.optString("archive_url");
                                            commentEntity.title = optJSONObject.optString("title");
                                            commentEntity.comment_url = optJSONObject.optString("comment_url");
                                            commentEntity.status_name = optJSONObject.optString("status_name");
                                            commentEntity.comment_count = optJSONObject.optString("comment_count");
                                            commentEntity.picurl = optJSONObject.optString("picurl");
                                            commentEntity.type = optJSONObject.optString("type");
                                            comments.add(commentEntity);
                                        }

                                        // Messages are posted only while the activity is not
                                        // finishing, and the handler does the view updates.
                                        if (!isFinishing()) {
                                            handler.sendEmptyMessage(1);
                                        }
                                    } else {
                                        if (!isFinishing()) {
                                            handler.sendEmptyMessage(3);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A parse failure is only printed, so no handler message follows.
                        e.printStackTrace();
                    }
                }
            }
        };
        // On success it toasts the server's "entry" text, then removes the selected rows locally
        // and refreshes.
        deleteCallback = new HttpCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public boolean onFailure(String code, String msg) {
                // A failed delete changes nothing, so the selection and edit mode stay as they
                // were.
                return false;
            }

            @Override
            public void onSuccess(JSONObject response) {
                String str = response.toString().trim();
                if (!TextUtils.isEmpty(str)) {
                    try {
                        JSONObject jsonObject = new JSONObject(str);
                        if (jsonObject != null && !jsonObject.isNull("entry")) {
                            String entry = jsonObject.optString("entry");
                            if (!TextUtils.isEmpty(entry)) {
                                ToastUtil.getInstance().show(MyCommentActivity.this, entry);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // The keys are adapter positions. They match indexes in comments because the
                // adapter was given a copy of the whole list.
                if (selectedPositions.size() > 0) {

                    Set<Integer> integers = selectedPositions.keySet();

                    ArrayList<Integer> integerArrayList = new ArrayList<>(integers);

                    // 按位置从大到小删除，避免下标错位
                    Collections.sort(integerArrayList, new Comparator<Integer>() {

                        @Override
                        public int compare(Integer lhs, Integer rhs) {
                            return rhs.compareTo(lhs);
                        }
                    });
                    // Removal goes from the highest index down. For example, selected positions
                    // {1, 4} are removed as 4, then 1; removing 1 first would shift the old item 4
                    // to index 3.
                    for (int key : integerArrayList) {
                        // The loop variable is an unboxed int, so this calls remove by index, not
                        // remove by object.
                        comments.remove(key);
                    }
                    Collection<String> values = selectedPositions.values();

                    for (String s : values) {

                        // Drops the locally saved praise record of each deleted comment for the
                        // current token. escapeSql doubles any quotes in the values.
                        ContentDB.getInstance().deleteByWhere(CommentEntity.class, "token = '" + escapeSql(UserBean.getInstance().getToken()) + "' AND  newsId = '" + escapeSql(s) + "'");
                    }

                    // The selection is cleared before edit mode ends, so the rebuilt rows show no
                    // stale checks.
                    selectedPositions.clear();

                    editMode = false;
                    setEditMode(editMode);
                    adapter.setEditMode(editMode);
                    adapter.setComments(comments);

                    // The counters are reset so the next load starts over from the first page with
                    // an unknown total.
                    page = 1;
                    totalCount = -1;
                    if (!isFinishing()) {
                        // After one second, if more pages remained, comments is emptied and the
                        // list refetched. Otherwise the locally trimmed list stays, and the empty
                        // view shows if it is now empty.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (hasMore) {
                                    comments.clear();
                                    AccountApi.getMyComments(MyCommentActivity.this, requestParams, page, commentCallback);
                                } else {
                                    if (comments.size() == 0) {
                                        loadLayout.showEmpty();
                                    }
                                }
                            }
                        }, 1000);
                    }


                }


            }
        };
        // Selects every locally stored comment saved under the current token.
        String where = "token = '" + escapeSql(UserBean.getInstance().getToken()) + "'";
        // Loaded only once here. Praises made during this session are added to this list in memory
        // as well as to the database.
        storedComments = (ArrayList<CommentEntity>) ContentDB.getInstance().findAllByWhere(CommentEntity.class, where);


        if (UserBean.getInstance().isLogin()) {
            // Logged-in users get the first page at once; otherwise the request waits for the
            // login fragment's onSuccess callback.
            AccountApi.getMyComments(this, requestParams, page, commentCallback);
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            ConciseLoginFragment conciseLoginFragment = new ConciseLoginFragment();
            Bundle arg = new Bundle();
            arg.putString("arg_title", "请登录后查看我的评论");
            arg.putString("arg_button_name", "登录");
            arg.putString("arg_from", "tag_from_comment");
            // The login dialog cannot be cancelled, so the screen stays blocked until login
            // succeeds or the user leaves.
            arg.putBoolean("dialog_cancel", false);
            conciseLoginFragment.setArguments(arg);
            conciseLoginFragment.show(fragmentManager, "tag_concise_login");

        }

    }

    @Override
    protected void initView() {

    }

    /**
     * Handles back, the edit toggle, select-all and delete.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id._back:

                finish();

                break;
            case R.id._baseRight_text:
                // Edit mode can be toggled only when at least one comment is loaded.
                if (comments.size() != 0) {
                    editMode = !editMode;
                    // The adapter flag is set before notifying, so the redrawn rows show or hide
                    // their checkboxes.
                    adapter.setEditMode(editMode);
                    adapter.notifyDataSetChanged();
                    setEditMode(editMode);
                }

                break;

            case R.id.buttonSelectAll:
                // 全选 全不选
                if (!adapter.isEmpty()) {

                    int count = adapter.getCount();

                    int selectedCount = selectedPositions.size();

                    // If every row is already selected, the selection is cleared; otherwise every
                    // position is selected. For example, with 5 rows and 2 checked, all 5 are put
                    // and the label reads "全选(5)".
                    if (count == selectedCount) {

                        selectedPositions.clear();

                        adapter.notifyDataSetChanged();
                        selectAllButton.setText("全选");
                    } else {
                        for (int i = 0; i < count; i++) {

                            CommentEntity item = (CommentEntity) adapter.getItem(i);

                            // Each selected position maps to that row's newsId, which the delete
                            // request sends.
                            selectedPositions.put(i, item.newsId);
                        }
                        adapter.notifyDataSetChanged();
                        selectAllButton.setText("全选(" + selectedPositions.size() + ")");
                    }

                }
                break;
            case R.id.buttonDel:
                //删除
                if (!adapter.isEmpty() && selectedPositions.size() > 0) {

                    AlertDialogBuilder builder = new AlertDialogBuilder(context);
                    builder.setMessage("确定要删除所选评论吗?");
                    builder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Joins the selected ids with "|" and strips the trailing separator;
                            // for example, "12" and "15" give "12|15|" and then "12|15". The order
                            // follows the HashMap's iteration order.
                            Collection<String> newsIds = selectedPositions.values();
                            StringBuffer sb = new StringBuffer();

                            if (newsIds.size() > 0) {
                                for (String newsId : newsIds) {
                                    sb.append(newsId);
                                    sb.append("|");
                                }
                                String str = sb.toString();
                                String s = str.substring(0, str.length() - 1);


                                // The outcome is handled by deleteCallback, which also removes the
                                // rows locally.
                                AccountApi.deleteComments(MyCommentActivity.this, s, deleteCallback);

                            }
                            dialog.dismiss();

                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create().show();


                }
                break;
        }

    }

    @Override
    protected View onCreateView() {
        // The views, adapter and bottom bar assigned here are the ones that init's handler and
        // callbacks later update.
        context = this;
        View inflate = getLayoutInflater().inflate(R.layout.activity_my_comment, null);
        listView = (PullToRefreshListView) inflate.findViewById(android.R.id.list);
        listView.setOnRefreshListener(this);
        // The list starts with pull-up enabled; the handler narrows this once the first page
        // answers.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new CommentAdapter();
        listView.setAdapter(adapter);
        // A transparent selector gives the rows no highlight when pressed.
        listView.getRefreshableView().setSelector(android.R.color.transparent);

        bottomBar = (LinearLayout) inflate.findViewById(R.id.ll_bottom);
        selectAllButton = (TextView) inflate.findViewById(R.id.buttonSelectAll);
        selectAllButton.setOnClickListener(this);
        deleteButton = (TextView) inflate.findViewById(R.id.buttonDel);
        deleteButton.setOnClickListener(this);


        loadLayout = (LoadLayout) inflate.findViewById(R.id.load_layout);
        // Sets the text shown when the server returns no comments.
        loadLayout.setEmptyText(getResources().getString(R.string.comment_empty));
        return inflate;
    }

    /**
     * 登录成功的返回
     */
    @Override
    public void onSuccess(int type) {
        // After login, the current page is requested; the login type is not used.
        AccountApi.getMyComments(this, requestParams, page, commentCallback);
    }

    // 转义 SQL 字符串中的单引号
    private static String escapeSql(String value) {
        // Doubles single quotes so a value can sit inside a quoted SQL literal; for example,
        // O'Neil becomes O''Neil. A null value is passed through unchanged.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Renders one row per comment from its own list copy. Each row is wired for selection,
     * sharing, praising, opening the detail screen, or opening the source article.
     */
    class CommentAdapter extends BaseAdapter {

        private ArrayList<CommentEntity> comments;
        private boolean editMode;

        public CommentAdapter() {
            comments = new ArrayList<>();
        }

        /**
         * Copies the given entries into this adapter's own list and refreshes. A null argument is
         * ignored, so the old rows stay.
         */
        public void setComments(ArrayList<CommentEntity> comments) {
            if (comments != null) {
                this.comments.clear();
                for (CommentEntity comment : comments) {
                    this.comments.add(comment);
                }
                notifyDataSetChanged();
            }

        }

        /**
         * Only stores the flag. The next notifyDataSetChanged or setComments call is what redraws
         * the rows.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions out of range return null instead of throwing.
            if (position >= 0 && position < comments.size())
                return comments.get(position);
            else
                return null;
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id.
            return position;
        }

        @Override
        public boolean isEmpty() {
            return comments.isEmpty();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CommentEntity entity = comments.get(position);

            Resources resources = getResources();
            // drawable1 is the icon for a praised comment and drawable2 the icon for one not yet
            // praised.
            final Drawable drawable1 = resources.getDrawable(R.mipmap.mine_vote_p);

            final Drawable drawable2 = resources.getDrawable(R.mipmap.mine_vote);


            final ViewHolder holder;
            // Row views are inflated once and cached in a ViewHolder stored as the view's tag,
            // then reused for recycled rows.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.mine_comment_item, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);

                holder.hitView = (TextView) convertView.findViewById(R.id.tv_hit);
                holder.shareView = (TextView) convertView.findViewById(R.id.tv_share);

                holder.shareLayout = (RelativeLayout) convertView.findViewById(R.id.rl_share);
                holder.hitLayout = (RelativeLayout) convertView.findViewById(R.id.rl_hit);
                holder.commentLayout = (RelativeLayout) convertView.findViewById(R.id.rl_comment);

                holder.iconView = (ImageView) convertView.findViewById(R.id.newIcon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The checkbox carries its current position, so a recycled view's listener writes the
            // right key into selectedPositions.
            holder.checkBox.setTag(position);
            if (editMode) {

                // 先去掉复用视图上的旧监听，免得 setChecked 用旧条目改动选中列表
                holder.checkBox.setOnCheckedChangeListener(null);
                if (selectedPositions.containsKey(position)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                holder.checkBox.setVisibility(View.VISIBLE);

                // The new listener adds or removes this position with this row's newsId, then asks
                // the handler to relabel the delete button.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Integer tag = (Integer) buttonView.getTag();
                        if (isChecked) {
                            selectedPositions.put(tag, entity.newsId);
                        } else {
                            selectedPositions.remove(tag);
                        }
                        if (!isFinishing()) {
                            handler.sendEmptyMessage(2);
                        }


                    }


                });

            } else {
                // Outside edit mode, the checkbox is hidden and unchecked.
                holder.checkBox.setVisibility(View.GONE);
                holder.checkBox.setChecked(false);
            }


            final String content = entity.content;
            if (!TextUtils.isEmpty(content)) {
                holder.contentView.setText(content);

            }

            String createtime = entity.createtime;
            if (!TextUtils.isEmpty(createtime)) {
                // createtime is parsed as a number and formatted as "MM-dd HH:mm"; a non-numeric
                // value would make Long.parseLong throw.
                String s = TimeUtils.parseTimestamp(Long.parseLong(createtime), "MM-dd HH:mm", Locale.CHINA);
                if (!TextUtils.isEmpty(s)) {
                    holder.timeView.setText(s);
                }


            }

            final String title = entity.title;
            if (!TextUtils.isEmpty(title)) {
                holder.titleView.setText(title);

            }

            String praise = entity.praise;
            // An empty praise count shows as "0".
            if (!TextUtils.isEmpty(praise)) {
                holder.hitView.setText(praise);
            } else {
                holder.hitView.setText("0");
            }

            String comment_count = entity.comment_count;
            if (!TextUtils.isEmpty(comment_count)) {

                // The comment count is hidden when it is "0" or empty.
                if ("0".equals(comment_count)) {
                    holder.shareView.setText("");

                } else {
                    holder.shareView.setText(comment_count);
                }

            } else {
                holder.shareView.setText("");
            }

            //本地已保存的评论视为已点赞
            if (storedComments != null && storedComments.contains(entity)) {
                entity.setOptIn(true);
            } else {
                entity.setOptIn(false);
            }
            // Praised rows get the filled icon and a non-clickable praise area.
            if (entity.isOptIn()) {
                holder.hitLayout.setClickable(false);
                holder.hitView.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
            } else {
                holder.hitLayout.setClickable(true);
                holder.hitView.setCompoundDrawablesWithIntrinsicBounds(drawable2, null, null, null);

            }


            // Sharing builds its bean from this row's title, content and comment_url.
            holder.shareLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    shareBean = new ShareBean();
                    shareBean.setTitle(title);
                    shareBean.setContent(content);
                    shareBean.setUrl(entity.comment_url);
                    // 分享
                    share(shareBean);
                }
            });

            holder.hitLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Praise is sent only for comments not yet praised.
                    if (!entity.isOptIn()) {
                        AccountApi.praiseComment(MyCommentActivity.this, entity.newsId, new HttpCallback() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public boolean onFailure(String code, String msg) {
                                return false;
                            }

                            @Override
                            public void onSuccess(JSONObject response) {

                                // On success, the row is marked praised and its count goes up by
                                // one; for example, praise "7" shows and stores "8".
                                entity.setOptIn(true);
                                if (TextUtils.isEmpty(entity.praise)) {
                                    holder.hitView.setText("1");

                                } else {
                                    // parseInt throws if praise holds a non-numeric string.
                                    int i = Integer.parseInt(entity.praise) + 1;
                                    holder.hitView.setText(String.valueOf(i));
                                    entity.praise = String.valueOf(i);
                                }
                                entity.setToken(UserBean.getInstance().getToken());
                                // Checks whether this token already has a saved row for this
                                // comment before saving another.
                                String where = " select * From CommentEntity where token = '" + escapeSql(UserBean.getInstance().getToken()) + "' AND newsId = '" + escapeSql(entity.newsId) + "'";
                                Object raw = ContentDB.getInstance().query(CommentEntity.class, where);

                                if (raw == null) {
                                    ContentDB.getInstance().save(entity);
                                }
                                if (storedComments != null) {
                                    // Adding to storedComments keeps the row praised when it is
                                    // redrawn, because getView recomputes the opt-in state from
                                    // this list.
                                    storedComments.add(entity);
                                }


                                holder.hitView.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

                            }
                        });

                    }
                }
            });
            //评论
            ImageLoader2.display(holder.iconView, entity.picurl, R.mipmap.ic_search_house_detail_normal);
            // Opens the comment detail screen, passing a CommentModel built from this row under
            // the extra key "parameter_key".
            holder.commentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyCommentActivity.this, CommentDetailActivity.class);
                    CommentModel bean = new CommentModel();
                    bean.setUniqueId(entity.unique_id);
                    bean.setFacePic(entity.avatar);
                    bean.setAuthorName(entity.author);
                    bean.setDate(entity.createtime);
                    bean.setReviewNum(entity.comment_count);
                    bean.setPraiseCount(entity.praise);
                    bean.setNewsName(entity.title);
                    bean.setNewsPic(entity.picurl);
                    bean.setNewsId(entity.archive_id);
                    bean.setCommentUrl(entity.comment_url);
                    bean.setContent(entity.content);
                    bean.setUid(UserBean.getInstance().getUid());
                    bean.setParentId(entity.parent_id);
                    bean.setNewsName(entity.title);
                    bean.setUrl(entity.archive_url);

                    intent.putExtra("parameter_key", bean);
                    MyCommentActivity.this.startActivity(intent);
                }
            });

            // In edit mode, tapping a row toggles its checkbox, which fires the listener above to
            // update the selection. Otherwise the tap opens the item by its unique_id and type.
            if (editMode) {
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        if (holder.checkBox.isChecked()) {
                            holder.checkBox.setChecked(false);
                        } else {
                            holder.checkBox.setChecked(true);

                        }
                    }
                });
            } else {

                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlOpenUtil.open(MyCommentActivity.this, entity.unique_id, entity.type, null, null);
                    }
                });
            }
            return convertView;
        }


    }

    /**
     * Caches the child views of one row so recycled rows skip findViewById.
     */
    class ViewHolder {

        private CheckBox checkBox;

        private TextView titleView;
        private TextView contentView;
        private TextView timeView;

        private TextView shareView;
        private TextView hitView;

        private RelativeLayout shareLayout;
        private RelativeLayout hitLayout;
        private RelativeLayout commentLayout;

        private ImageView iconView;
    }

    /**
     * Created in init and reused for every list request so that retries share one handler of
     * results.
     */
    private HttpCallback commentCallback;

    private HttpCallback deleteCallback;

    private ShareBean shareBean;

    /**
     * Maps the adapter position of each checked row to its newsId. Select-all, a successful delete
     * and unchecking rows all change it.
     */
    private Map<Integer, String> selectedPositions = new HashMap<>();

}
