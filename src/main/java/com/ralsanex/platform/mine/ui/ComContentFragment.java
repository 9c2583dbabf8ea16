/*
 * Shows the signed-in user's comments in a paged list, lets the user pick entries in an edit mode,
 * and deletes the picked ones on the server. init builds the adapter, starts the first-page load,
 * and wires pull-to-refresh, load-more, row clicks and the host activity's edit-mode switch.
 * requestComments is the one path that fetches a page, and it decides whether to replace or append
 * rows. Selections live in selectedIds, keyed by list position. The adapter's checkboxes, the
 * select-all and delete buttons, and the Handler that relabels the delete button all share that
 * map, and every request is collected in compositeDisposable so onDestroy can cancel it.
 */
package com.ralsanex.platform.mine.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager;
import com.ralsanex.platform.mine.bean.CommContentBean;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.platform.lib.glide.ImageLoader;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ComContentFragment extends BaseFragment {
    @BindView(R.id.my_comment_house_lv)
    ListView myCommentHouseLv;
    @BindView(R.id.my_comment_house_smart)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    @BindView(R.id.buttonSelectAll)
    TextView buttonSelectAll;
    @BindView(R.id.buttonDel)
    TextView buttonDel;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    private TextView emptyReloadButton;


    /**
     * Holds the first page of the latest refresh only; later pages are appended to the adapter's
     * own copy, so this list can be shorter than what the list view shows.
     */
    private List<CommContentBean.EntryBean.ListBean> comments = new ArrayList<>();
    private ContentAdapter adapter;
    /**
     * Page size and content type are sent as strings, unchanged, with every comment request.
     */
    private String pageSize = "10";
    private String contentType = "2";
    /**
     * Maps list position to comment id for every checked row; the positions stay valid only until
     * the adapter's rows are replaced, which is why a first-page load clears the map.
     */
    private Map<Integer, String> selectedIds = new HashMap<>();

    /**
     * Mirrors the host activity's edit toggle; the adapter keeps its own flag, which setEditMode
     * keeps in step.
     */
    private boolean editMode = false;
    private int firstPage = 1;
    /**
     * The last page whose reply arrived; load-more asks for currentPage + 1, and only the success
     * callback moves it forward.
     */
    private int currentPage = firstPage;

    /**
     * Collects the load and delete subscriptions so onDestroy can cancel any that are still
     * running.
     */
    private CompositeDisposable compositeDisposable;
    private Disposable loadDisposable;// 加载评论
    private Disposable deleteDisposable;

    private Handler handler;


    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_my_comntent_house;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    public static Fragment newInstance() {
        Bundle args = new Bundle();
        args.putSerializable("parameter_key", "");
        ComContentFragment fragment = new ComContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Handle returned by ButterKnife.bind, kept so onDestroyView can release the bound views.
     */
    Unbinder unbinder;

    @Override
    protected void init() {
        compositeDisposable = new CompositeDisposable();

        // The adapter copies comments into its own list, so later changes to comments reach the
        // screen only through replaceItems or setItems.
        adapter = new ContentAdapter(mContext, comments);
        myCommentHouseLv.setAdapter(adapter);

        loadLayout.showLoadingAndHide(refreshLayout);
        emptyReloadButton = (TextView) loadLayout.findViewById(R.id.emptyBtn);
        loadLayout.setEmptyImg(R.mipmap.empty_coment);
        loadLayout.setEmptyText("暂无内容");
        loadLayout.setEmptyBtnText("去看看");
        // With no comments, the empty-state button switches the bottom tab bar to index 3 and
        // closes this activity.
        loadLayout.setEmptyClickListener(view -> {
            BottomTabLayoutManager.getInstance().selectTab(3);
            getActivity().finish();
        });

        refreshComments();

        ((MyCommActivity)getActivity()).setEditModeListener(new MyCommActivity.EditModeListener2() {

            // Called by the host activity when the user toggles edit mode: the select/delete bar
            // shows only while editing, and the adapter redraws so the checkboxes appear or hide.
            // The cast above requires the host to be MyCommActivity.
            @Override
            public void onEditModeChanged(boolean isEdit) {
                if (isEdit) {
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    llBottom.setVisibility(View.GONE);
                }
                editMode = isEdit;
                adapter.setEditMode(editMode);
            }
        });

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshComments();
            }
        });
        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadMoreComments();
            }
        });


        myCommentHouseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows open their archive_url in WebViewActivity; a row with an empty url does
                // nothing when tapped.
                CommContentBean.EntryBean.ListBean list = (CommContentBean.EntryBean.ListBean)adapter.getItem(position);
                if (list != null) {
                    String url = list.archive_url;
                    if (StringUtils.isNotEmpty(url)) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        getActivity().startActivity(intent);
                    }
                }

            }
        });

        // Created on the thread that runs init, so messages are handled on that thread's looper;
        // the checkbox listeners post what 2 here to relabel the delete button.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    myCommentHouseLv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshComments();
                        }
                    }, 300);
                    loadLayout.hideAllAndShow(refreshLayout);
                    adapter.setItems((ArrayList)comments);
                } else if (msg.what == 2) {
                    // Example: three checked rows give 删除(3); unchecking all of them restores the
                    // plain label. The select-all label is not touched here.
                    int totalCount = selectedIds.size();
                    if (totalCount > 0) {
                        buttonDel.setText("删除(" + totalCount + ")");
                    } else {
                        buttonDel.setText("删除");
                    }
                } else if (msg.what == 3) {
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            refreshLayout.finishRefresh();
                            refreshLayout.setEnableRefresh(false);
                        }
                    }, 300);
                }
            }
        };
    }

    /**
     * Binds the ButterKnife fields onto the view built by BaseFragment and keeps the unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the request callbacks check before they
        // touch the UI.
        unbinder.unbind();
    }

    /**
     * Resets to the first page before asking, so the reply replaces the list instead of appending
     * to it.
     */
    public void refreshComments() {
        currentPage = firstPage;
        requestComments(currentPage);
    }


    public void loadMoreComments() {
        // currentPage is not advanced here; it moves only when the reply arrives, so a failed
        // load-more leaves it unchanged.
        requestComments(currentPage + 1);
    }

    /**
     * Fetches one page for the signed-in user and routes the reply: page 1 replaces the rows and
     * clears selections, while later pages append. tempPage is captured so each callback knows
     * which page it answers, even if another request changed currentPage in the meantime.
     */
    private void requestComments(final int tempPage) {
        loadDisposable = ApiClient.getInstance().create(UserCenterRequest.class)
                .getUserCommentContent(UserManager.getInstance().getUid(), tempPage + "", pageSize, contentType)
                .compose(ResponseTransformer.<CommContentBean>handleResult())
                .compose(SchedulerProvider.getInstance().<CommContentBean>applySchedulers())
                .subscribe((Consumer<CommContentBean>) (bean) -> {
                    // Callbacks that arrive after the views are unbound or the activity starts
                    // finishing are dropped before they touch any views.
                    if (refreshLayout == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (bean == null) {
                        return;
                    }
                    // The requested page becomes current once any non-null reply arrives, even one
                    // with no rows.
                    currentPage = tempPage;
                    loadLayout.hideAllAndShow(refreshLayout);
                    CommContentBean.EntryBean data = bean.entry;
                    if (data != null) {
                        if (StringUtils.isNotEmpty(data.list)) {
                            // Example: a refresh asks for page 1, so the list, the selections and
                            // both button labels are reset; a load-more from page 1 asks for page
                            // 2 and only appends.
                            if (currentPage == firstPage) {
                                // comments keeps only the first page; the delete path later passes
                                // it to setItems to rebuild the adapter.
                                comments = data.list;
                                selectedIds.clear();
                                buttonDel.setText("删除");
                                buttonSelectAll.setText("全选");
                                refreshLayout.finishRefresh();
                                adapter.replaceItems(data.list);
                            } else {
                                refreshLayout.finishLoadMore();
                                adapter.appendItems(data.list);
                            }
                        } else {
                            // 没有数据处理
                            updateRefreshState(firstPage);
                        }
                    } else {
                        // 没有数据处理
                        updateRefreshState(firstPage);
                    }


                }, (Consumer<Throwable>) (throwable) -> {
                    if (refreshLayout == null || getActivity().isFinishing()) {
                        return;
                    }
                    // refreshComments sets currentPage to the page it requests, so equality means
                    // a refresh failed and the empty state shows. A load-more asks for currentPage
                    // + 1, so its failure only ends the footer and keeps the rows already loaded.
                    if (currentPage == tempPage) {
                        refreshLayout.finishRefresh();
                        loadLayout.showEmptyAndHide(refreshLayout);
                    } else {
                        refreshLayout.finishLoadMore();
                        loadLayout.hideAllAndShow(refreshLayout);
                    }

                });
        compositeDisposable.add(loadDisposable);
    }

    /**
     * 更新ui
     */
    private void updateRefreshState(int tempPage) {
        // Called with firstPage after currentPage was set to the requested page. An empty first
        // page shows the empty state; an empty later page, such as page 3, just ends load-more and
        // keeps the rows shown.
        if (currentPage == tempPage) {
            refreshLayout.finishRefresh();
            loadLayout.showEmptyAndHide(refreshLayout);
        } else {
            refreshLayout.finishLoadMore();
            loadLayout.hideAllAndShow(refreshLayout);
        }
    }


    /**
     * Both buttons reach this method through ComContentFragment_ViewBinding's click listeners.
     */
    @OnClick({R.id.buttonDel, R.id.buttonSelectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSelectAll:
                if (adapter.isEmpty()) {
                    return;
                }
                // Select-all toggles: when every row is already selected it clears them all,
                // otherwise it fills positions 0 to count-1 with their ids. Example: 10 rows with
                // 4 checked become 10 checked, and both buttons read (10).
                int size = adapter.getCount();
                if (size == selectedIds.size()) {
                    selectedIds.clear();
                    // notifyDataSetChanged redraws the checkboxes from selectedIds; getView
                    // detaches each listener before setChecked, so this does not post relabel
                    // messages.
                    adapter.notifyDataSetChanged();
                    buttonSelectAll.setText("全选");
                    buttonDel.setText("删除");
                } else {
                    for (int i = 0; i < size; i++) {
                        CommContentBean.EntryBean.ListBean tempData = (CommContentBean.EntryBean.ListBean)adapter.getItem(i);
                        selectedIds.put(i, tempData.id);
                    }
                    adapter.notifyDataSetChanged();
                    buttonSelectAll.setText("全选(" + selectedIds.size() + ")");
                    buttonDel.setText("删除(" + selectedIds.size() + ")");
                }

                break;
            case R.id.buttonDel:
                if (adapter.isEmpty()) {
                    return;
                }
                // Nothing happens without a selection; otherwise the user must confirm in a dialog
                // before any request is sent.
                if (selectedIds.size() > 0) { // 有选中的话就删除
                    AlertDialogBuilder dialogBuilder = new AlertDialogBuilder(mContext);
                    dialogBuilder.setMessage((CharSequence)"确定要删除所选评论吗?");
                    dialogBuilder.setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //把选中的id找出来
                            Collection<String> ids = selectedIds.values();
                            // Joins the selected ids with '|' and strips the trailing one, so ids
                            // 11 and 42 give '11|42'. The order follows HashMap iteration, not
                            // list order.
                            StringBuffer sb = new StringBuffer();
                            if (ids.size() > 0) {
                                Iterator it = ids.iterator();
                                while (it.hasNext()) {
                                    sb.append(it.next() + "");
                                    sb.append("|");
                                }
                                String temp = sb.toString();
                                String comment_id = temp.substring(0, temp.length() - 1);
                                deleteComments(comment_id);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialogBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                        }
                    });
                    android.app.AlertDialog dialog = dialogBuilder.create();
                    dialog.show();
                }
                break;
        }
    }

    /**
     * Sends the joined ids together with uid and mobile, and shows the loading view while the
     * request runs.
     */
    private void deleteComments(String comment_id) {
        loadLayout.showLoading();
        Map<String, String> map = new HashMap<>();
        String uid = UserManager.getInstance().getUid();
        map.put("uid", uid);
        map.put("comment_id", comment_id);
        map.put("mobile", UserManager.getInstance().getMobile());
        deleteDisposable = ApiClient.getInstance().create(UserCenterRequest.class)
                .delComment(map)
                .compose(ResponseTransformer.<StringEntry>handleResult())
                .compose(SchedulerProvider.getInstance().<StringEntry>applySchedulers())
                .subscribe((Consumer<StringEntry>) (entry) -> {
                    // Same unbound-view check as the page load, but this one also tolerates a null
                    // activity.
                    if (loadLayout == null || (getActivity() != null && getActivity().isFinishing())) {
                        return;
                    }
                    loadLayout.hideAll();
                    String msg = entry.data;
                    if (StringUtils.isNotEmpty(msg)) {
                        ToastUtil.getInstance().show(mContext, msg);
                    }
                    // After the delete, edit mode ends, the bottom bar hides and the adapter is
                    // reset to the first page in comments; a refresh 500 ms later reloads the list
                    // from the server.
                    if (selectedIds.size() > 0) {
                        selectedIds.clear();
                        editMode = false;
                        setBottomVisible(editMode);
                        adapter.setEditMode(editMode);
                        adapter.setItems((ArrayList)comments);
                        refreshLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshComments();

                            }
                        }, 500);
                    }

                }, (Consumer<Throwable>) (throwable) -> {
                    if (loadLayout == null || (getActivity() != null && getActivity().isFinishing())) {
                        return;
                    }
                    // A failed delete only hides the loading view; the selections and edit mode
                    // stay as they were, so the user can retry.
                    loadLayout.hideAll();
                });
        compositeDisposable.add(deleteDisposable);
    }


    private void setBottomVisible(boolean isEdit) {
        if (isEdit) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The disposables are cleared here, not in onDestroyView; a reply that arrives between view
        // teardown and destroy finds the views unbound and is dropped.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * 评论列表适配器
     */
    public class ContentAdapter extends BaseAdapter {
        private Context context;
        /**
         * The adapter's own copy of the rows; the constructor and every update method copy into
         * this list, so the fragment's comments list is never shared with it.
         */
        private List<CommContentBean.EntryBean.ListBean> items;
        /**
         * Separate from the fragment's editMode; setEditMode sets it and redraws every row.
         */
        private boolean editMode;
        /**
         * View type ids must stay within 0 to getViewTypeCount()-1 for ListView recycling to work.
         */
        private final int TYPE_PIC = 0;// 图文配图类型
        private final int TYPE_QUESTION = 1;// 楼盘问答
        private final int TYPE_ARTICLE = 2;// 文章评论

        public void setEditMode(boolean isEdit) {
            this.editMode = isEdit;
            notifyDataSetChanged();
        }

        /**
         * Used for load-more pages; selectedIds positions of earlier rows stay valid because rows
         * are only added at the end.
         */
        public void appendItems(List<CommContentBean.EntryBean.ListBean> items) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * A null or empty list is ignored, and the current rows stay in place.
         */
        public void replaceItems(List<CommContentBean.EntryBean.ListBean> items) {
            if (StringUtils.isNotEmpty(items)) {
                this.items.clear();
                this.items.addAll(items);
                notifyDataSetChanged();
            }
        }

        public ContentAdapter(Context context, List<CommContentBean.EntryBean.ListBean> items) {
            this.context = context;

            this.items = new ArrayList<>();
            if (StringUtils.isNotEmpty(items)) {
                this.items.addAll(items);
            }
        }

        @Override
        public int getCount() {
            return items.size();

        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row ids are positions, the same keys selectedIds uses.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // ListView keeps one recycle pool per type, so a convertView handed to getView came
            // from a row of the same type, and its tag holds the matching holder.
            return 3;
        }

        @Override
        public int getItemViewType(int position) {

            // Maps the server type: 'pic' rows and 'faq' rows get their own layouts, and every
            // other value is shown as an article.
            String type = items.get(position).type;
            if (type.equals("pic")) {
                return TYPE_PIC;
            } else if (type.equals("faq")) {
                return TYPE_QUESTION;
            } else {
                return TYPE_ARTICLE;
            }
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // All three holders are created for a new view, but only the one matching the row's
            // type is filled and set as its tag.
            PicHolder picHolder = null;
            QuestionHolder questionHolder = null;
            ContentHolder contentHolder = null;

            int type = getItemViewType(position);


            if (convertView == null) {
                picHolder = new PicHolder();
                questionHolder = new QuestionHolder();
                contentHolder = new ContentHolder();
                switch (type) {
                    case TYPE_PIC:
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_my_com_content_one, null);
                        picHolder.checkBox = (CheckBox)convertView.findViewById(R.id.item_my_com_content_check);
                        picHolder.contentView = (TextView)convertView.findViewById(R.id.item_my_com_content_title);
                        picHolder.dateView = (TextView)convertView.findViewById(R.id.item_my_com_content_date);
                        picHolder.titleView = (TextView)convertView.findViewById(R.id.item_my_com_content);
                        picHolder.articleView = (TextView)convertView.findViewById(R.id.item_my_com_content_msg);
                        picHolder.iconView = (ImageView)convertView.findViewById(R.id.item_my_com_content_icon);
                        convertView.setTag(picHolder);
                        break;
                    case TYPE_QUESTION:
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_my_com_qusetion, null);
                        questionHolder.checkBox = (CheckBox)convertView.findViewById(R.id.my_com_que_check);
                        questionHolder.titleView = (TextView)convertView.findViewById(R.id.my_com_que_title);
                        questionHolder.dateView = (TextView)convertView.findViewById(R.id.my_com_que_date);
                        questionHolder.askView = (TextView)convertView.findViewById(R.id.my_com_que_ask);
                        questionHolder.answerView = (TextView)convertView.findViewById(R.id.my_com_que_answer);
                        convertView.setTag(questionHolder);
                        break;
                    case TYPE_ARTICLE:
                        convertView = LayoutInflater.from(context).inflate(R.layout.item_my_com_content, null);
                        contentHolder.checkBox = (CheckBox)convertView.findViewById(R.id.my_com_check);
                        contentHolder.titleView = (TextView)convertView.findViewById(R.id.my_com_title);
                        contentHolder.dateView = (TextView)convertView.findViewById(R.id.my_com_date);
                        contentHolder.contentView = (TextView)convertView.findViewById(R.id.my_com_content);
                        contentHolder.descView = (TextView)convertView.findViewById(R.id.my_com_desc);
                        convertView.setTag(contentHolder);
                        break;
                }
            } else {
                switch (type) {
                    case TYPE_PIC:
                        picHolder = (PicHolder)convertView.getTag();
                        break;
                    case TYPE_QUESTION:
                        questionHolder = (QuestionHolder)convertView.getTag();
                        break;
                    case TYPE_ARTICLE:
                        contentHolder = (ContentHolder)convertView.getTag();
                        break;
                }
            }
            CommContentBean.EntryBean.ListBean item = items.get(position);
            if (item != null) {
                switch (type) {
                    case TYPE_PIC:
                        picHolder.contentView.setText(item.content);
                        picHolder.dateView.setText(item.date);
                        picHolder.titleView.setText(item.title);
                        picHolder.articleView.setText(item.article_content);
                        ImageLoader.getInstance().loadImage(context, picHolder.iconView, item.picurl);
                        // The position tag lets the shared listener read which row a checkbox
                        // belongs to.
                        picHolder.checkBox.setTag(position);
                        // 复用的视图上先去掉旧监听，避免setChecked触发上一条数据的回调
                        picHolder.checkBox.setOnCheckedChangeListener(null);
                        if (editMode) {
                            // Checked state comes from selectedIds, so a recycled checkbox shows
                            // this row's state and not the previous row's.
                            if (selectedIds.containsKey(position)) {
                                picHolder.checkBox.setChecked(true);
                            } else {
                                picHolder.checkBox.setChecked(false);
                            }
                            picHolder.checkBox.setVisibility(View.VISIBLE);
                            picHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    Integer checkPosition = (Integer)buttonView.getTag();
                                    if (isChecked) {
                                        // item is this row's bean, captured when the view was
                                        // bound; the entry is keyed by the tag position.
                                        selectedIds.put(checkPosition, item.id);
                                    } else {
                                        selectedIds.remove(checkPosition);
                                    }

                                    // Posts to the Handler, which relabels the delete button with
                                    // the new count.
                                    if (!getActivity().isFinishing()) {
                                        handler.sendEmptyMessage(2);
                                    }

                                }
                            });

                        } else {
                            // Outside edit mode the box is hidden and unchecked; the listener was
                            // already removed, so unchecking does not touch selectedIds.
                            picHolder.checkBox.setVisibility(View.GONE);
                            picHolder.checkBox.setChecked(false);
                        }
                        break;
                    case TYPE_QUESTION:
                        // Question rows show the comment content in titleView, plus the ask and
                        // answer texts.
                        questionHolder.titleView.setText(item.content);
                        questionHolder.dateView.setText(item.date);
                        questionHolder.askView.setText(item.ask);
                        questionHolder.answerView.setText(item.answer);
                        questionHolder.checkBox.setTag(position);
                        questionHolder.checkBox.setOnCheckedChangeListener(null);
                        if (editMode) {
                            if (selectedIds.containsKey(position)) {
                                questionHolder.checkBox.setChecked(true);
                            } else {
                                questionHolder.checkBox.setChecked(false);
                            }
                            questionHolder.checkBox.setVisibility(View.VISIBLE);
                            questionHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    Integer checkPosition = (Integer)buttonView.getTag();
                                    if (isChecked) {
                                        selectedIds.put(checkPosition, item.id);
                                    } else {
                                        selectedIds.remove(checkPosition);
                                    }
                                    if (!getActivity().isFinishing()) {
                                        handler.sendEmptyMessage(2);
                                    }

                                }
                            });

                        } else {
                            questionHolder.checkBox.setVisibility(View.GONE);
                            questionHolder.checkBox.setChecked(false);
                        }
                        break;
                    case TYPE_ARTICLE:
                        // Article rows cross the names over: content goes into titleView and title
                        // into contentView.
                        contentHolder.titleView.setText(item.content);
                        contentHolder.dateView.setText(item.date);
                        contentHolder.contentView.setText(item.title);
                        contentHolder.descView.setText(item.article_content);
                        contentHolder.checkBox.setTag(position);
                        contentHolder.checkBox.setOnCheckedChangeListener(null);
                        if (editMode) {
                            if (selectedIds.containsKey(position)) {
                                contentHolder.checkBox.setChecked(true);
                            } else {
                                contentHolder.checkBox.setChecked(false);
                            }
                            contentHolder.checkBox.setVisibility(View.VISIBLE);
                            contentHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    Integer checkPosition = (Integer)buttonView.getTag();

                                    if (isChecked) {
                                        selectedIds.put(checkPosition, item.id);
                                    } else {
                                        selectedIds.remove(checkPosition);
                                    }
                                    if (!getActivity().isFinishing()) {
                                        handler.sendEmptyMessage(2);
                                    }
                                }
                            });


                        } else {
                            contentHolder.checkBox.setVisibility(View.GONE);
                            contentHolder.checkBox.setChecked(false);
                        }
                        break;
                }

            }

            return convertView;
        }

        /**
         * Rebuilds the rows from a copy of the given list, and null leaves the rows unchanged. The
         * fragment passes comments here, which holds only the first page.
         */
        public  void setItems(ArrayList<CommContentBean.EntryBean.ListBean> items) {
            if(items != null) {
                this.items.clear();
                for (CommContentBean.EntryBean.ListBean item : items) {
                    this.items.add(item);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Holders cache the findViewById results of each row layout, so recycled rows skip the
         * lookups.
         */
        class PicHolder {
            CheckBox checkBox;
            TextView contentView;
            TextView dateView;
            TextView titleView;
            TextView articleView;
            ImageView iconView;
        }

        class ContentHolder {
            CheckBox checkBox;
            TextView contentView;
            TextView dateView;
            TextView descView;
            TextView titleView;

        }

        class QuestionHolder {
            CheckBox checkBox;
            TextView titleView;
            TextView dateView;
            TextView askView;
            TextView answerView;
        }

    }

}
