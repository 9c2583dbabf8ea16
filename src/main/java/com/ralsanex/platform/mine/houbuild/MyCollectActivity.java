/*
 * Shows the signed-in user's saved items as a paged, pull-to-refresh list and lets the user check
 * entries and delete them in one batch. Pages come from getMyCollect in two ways: firstLoad asks
 * for page 1 and replaces the rows, and loadMoreData asks for curPage + 1 and appends. The edit
 * button turns on checkboxes in MyCollectAdapter, and checked rows are stored in ids keyed by list
 * position, which the select-all and delete buttons then read. Deleting joins the chosen newsid
 * values, posts them, then clears ids and reloads page 1, while onDestroy disposes every request
 * held in compositeDisposable.
 */
package com.ralsanex.platform.mine.houbuild;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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

import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.app.LejuApplication;
import com.ralsanex.platform.base.BaseActivity;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager;
import com.ralsanex.platform.network.NetworkManager;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.rx.RxSchedulers;
import com.ralsanex.platform.widget.LoadLayout;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.StringUtils2;
import com.platform.lib.util.ToastUtils;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏页面
 */
public class MyCollectActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnRefreshLoadMoreListener {



    /**
     * Message codes for mHandler; each one matches a case in the handleMessage set up in init.
     */
    private static final int MSG_WHAT_REFRESH = 1;
    private static final int MSG_WHAT_UPDATA_COUNT = 2;
    private static final int MSG_WHAT_EMPTY = 3;

    @BindView(R.id.my_collect_lv)
    ListView myCollectLv;//ListView控件
    @BindView(R.id.my_collect_smart)
    SmartRefreshLayout myCollectSmart;//SmartRefreshLayout控件
    @BindView(R.id.load_layout)
    LoadLayout loadLayout;


    @BindView(R.id.button_select_all)
    TextView buttonSelectAll;

    @BindView(R.id.button_del)
    TextView buttonDel;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Rows of the most recent page received; getMyCollect reassigns it to each page's list, so
     * after a load-more it holds only that page.
     */
    private List<MyCollectBean.EntryBean.ListBean> listBeanList = new ArrayList<>();//收藏数据
    private MyCollectAdapter adapter;//适配器
    private TextView rightText;

    private Handler mHandler;
    /**
     * True while edit mode is on; the title's right text toggles it and passes it to the adapter
     * so the checkboxes show.
     */
    private boolean checkStatus = false;
    /**
     * Selected rows, mapping list position to that row's newsid. Keys are positions, so the map
     * only matches the screen while rows keep their order; it is cleared on a non-empty page-1
     * reload, after a delete, and by the select-all toggle.
     */
    private Map<Integer, String> ids = new HashMap<>();//记录选中的条目
    /**
     * Handles of the latest list and delete requests; each is also added to compositeDisposable.
     */
    private Disposable disposable, deleteDisposable;
    private CompositeDisposable compositeDisposable;


    @Override
    protected void init(Bundle savedInstanceState) {
        // Empty-state setup; its button selects bottom tab 3 and then closes this screen.
        loadLayout.setEmptyImg(R.drawable.icon_empty_collect);
        loadLayout.setEmptyText("暂无收藏内容");
        loadLayout.setEmptyBtnText("去找优质内容");
        loadLayout.setEmptyClickListener(v -> {
            AnalyticsAgent.trackViewClick(v);
            BottomTabLayoutManager.getInstance().selectTab(3);
            finish();
        });

        // Created before the first request so getMyCollect and delCollect can add their
        // subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        titleLayout = getTitleLayout();
        titleLayout.setLeftVisible(true);
        titleLayout.setRightVisible(true);
        titleLayout.setTitleText("收藏");
        rightText = (TextView) titleLayout.findViewById(R.id.right_text);
        rightText.setOnClickListener(this);
        rightText.setText("编辑");
        rightText.setTextColor(getResources().getColor(R.color.color_textRed));
        // The edit button stays hidden until getMyCollect receives a page with items.
        rightText.setVisibility(View.GONE);
        titleLayout.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.trackViewClick(v);
                finish();
            }
        });
        // The adapter copies listBeanList when it is built, and the list is empty at that point;
        // rows arrive later through setNewList and setList.
        adapter = new MyCollectAdapter(this, listBeanList);
        myCollectLv.setAdapter(adapter);
        loadLayout.showLoadingAndHide(myCollectSmart);

        myCollectLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AnalyticsAgent.trackItemClick(parent, view, position);
                // The row comes from the adapter, not from listBeanList, because after a load-more
                // the adapter holds every page but listBeanList holds only the last one.
                MyCollectBean.EntryBean.ListBean data = (MyCollectBean.EntryBean.ListBean)
                        parent.getAdapter().getItem(position);
                if (data != null) {
                    String url = data.url;
                    // A row with a blank url does nothing when tapped; otherwise the url goes to
                    // WebViewActivity under the "url" extra.
                    if (StringUtils2.isNotBlank(url)) {
                        Intent intent = new Intent(MyCollectActivity.this, WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                    }
                }
            }
        });

        firstLoad();
        // Handler bound to the looper of the thread running init; the adapter's checkbox listeners
        // send MSG_WHAT_UPDATA_COUNT here so the delete label follows ids.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Schedules a page-1 reload 500 ms later, shows the list view right away, and
                    // has the adapter redraw through updataItems.
                    case MSG_WHAT_REFRESH:
                        myCollectLv.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                firstLoad();
                            }
                        }, 500);
                        loadLayout.hideAllAndShow(myCollectLv);
                        adapter.updataItems((ArrayList<MyCollectBean.EntryBean.ListBean>) listBeanList);
                        break;
                    case MSG_WHAT_UPDATA_COUNT:
                        // Example: with two boxes checked the label reads "删除(2)"; with none
                        // checked the count is dropped.
                        int del_c = ids.size();
                        if (del_c > 0) {
                            buttonDel.setText("删除(" + del_c + ")");
                        } else {
                            buttonDel.setText("删除");
                        }
                        break;
                    // Ends the refresh animation and turns off load-more after 600 ms.
                    case MSG_WHAT_EMPTY:
                        myCollectSmart.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                myCollectSmart.finishRefresh();
                                myCollectSmart.setEnableLoadMore(false);

                            }
                        }, 600);
                        break;
                }
            }
        };

        // Pull-down reloads page 1 and pull-up asks for the page after curPage; the refresh layout
        // calls these anonymous listeners.
        myCollectSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                firstLoad();
            }
        });
        myCollectSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadMoreData();
            }
        });


    }


    /**
     * startPage is the first page number, and curPage is the last page that loaded successfully,
     * so loadMoreData asks for curPage + 1.
     */
    private int startPage = 1;
    private int curPage = 1;

    /**
     * 获取我的收藏数据
     */
    private void getMyCollect(final int jumpPage) {
        // Requests one page for this device and user, with the page number sent as a string.
        // Results arrive on the scheduler chosen by RxSchedulers.
        disposable = NetworkManager.getInstance().createEncryptedService(UserCenterRequest.class).getUserCollectList(LejuApplication.deviceModel, LoginManager.getInstance().getUid(), jumpPage + "").compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(entry -> {
                    // Both callbacks return early once the activity is finishing, so views are not
                    // touched while it closes.
                    if (isFinishing()) {
                        return;
                    }
                    // If the answer is null or has no entry, the method returns without changing
                    // the rows, the indicators or curPage.
                    if (entry == null) {
                        return;
                    }
                    if (entry.entry != null) {
                        loadLayout.hideAllAndShow(myCollectSmart);
                        // curPage advances only on a successful answer, so after a failed
                        // load-more the next pull asks for the same page. Example: curPage is 2
                        // and page 3 fails, so the next loadMoreData requests 3 again.
                        curPage = jumpPage;
                        listBeanList = entry.entry.list;
                        if (StringUtils2.isCollectionNotEmpty(listBeanList)) {
                            rightText.setVisibility(View.VISIBLE);
                            // Page 1 replaces the adapter rows and resets the selection and both
                            // button labels, because old positions in ids no longer describe the
                            // new rows; later pages are appended instead.
                            if (curPage == startPage) {
                                myCollectSmart.finishRefresh();
                                ids.clear();
                                buttonDel.setText("删除");
                                buttonSelectAll.setText("全选");
                                adapter.setNewList(listBeanList);
                            } else {
                                myCollectSmart.finishLoadMore();
                                adapter.setList(listBeanList);
                            }
                        } else {
                            //显示空白页
                            if (curPage == startPage) {
                                // An empty page 1 shows the empty state and hides the edit button,
                                // while an empty later page only ends load-more and keeps the rows
                                // already shown.
                                loadLayout.showEmptyAndHide(myCollectSmart);
                                myCollectSmart.finishRefresh();
                                rightText.setVisibility(View.INVISIBLE);
                            }else {
                                myCollectSmart.finishLoadMore();
                                loadLayout.hideAllAndShow(myCollectSmart);
                            }
                        }
                    }
                }, e -> {
                    if (isFinishing()) {
                        return;
                    }
                    // A failure on page 1 shows the empty state; a failure on a later page keeps
                    // the current rows on screen.
                    if (jumpPage == startPage) {
                        myCollectSmart.finishRefresh();
                        loadLayout.showEmptyAndHide(myCollectSmart);
                    }else {
                        myCollectSmart.finishLoadMore();
                        loadLayout.hideAllAndShow(myCollectSmart);
                    }
                });
        compositeDisposable.add(disposable);
    }

    /**
     * curPage is reset to page 1 before the request, so a load-more started after this asks for
     * page 2 even if this reload fails.
     */
    public void firstLoad() {
        curPage = startPage;
        getMyCollect(curPage);
    }

    /**
     * curPage is not changed here; getMyCollect sets it when the page comes back.
     */
    public void loadMoreData() {
        int jumpPage = curPage + 1;
        getMyCollect(jumpPage);
    }

    @OnClick({R.id.right_text, R.id.button_select_all, R.id.button_del})
    @Override
    public void onClick(View v) {
        AnalyticsAgent.trackViewClick(v);
        switch (v.getId()) {
            case R.id.right_text://编辑
                // With no rows, edit mode is forced off and nothing else changes.
                if (adapter != null && adapter.getCount() == 0) {
                    checkStatus = false;
                    return;
                }
                checkStatus = !checkStatus;
                if (checkStatus) {
                    rightText.setText("完成");
                    rightText.setTextColor(getResources().getColor(R.color.font_color_blue));
                } else {
                    rightText.setText("编辑");
                    rightText.setTextColor(getResources().getColor(R.color.color_textRed));
                }
                // The adapter redraws so each row shows or hides its checkbox, and the bottom bar
                // with select-all and delete follows the same flag.
                adapter.setCheckFlag(checkStatus);
                llBottom.setVisibility(checkStatus ? View.VISIBLE : View.GONE);
                break;
            case R.id.button_select_all://全选

                if (adapter.isEmpty()) {
                    return;
                }
                // Select-all works as a toggle: when every row is already in ids it clears them,
                // otherwise it maps every position to its newsid. Example: with 5 rows and 2
                // checked, ids fills to 5 entries and the buttons show "全选(5)" and "删除(5)"; a
                // second tap empties it.
                int com = adapter.getCount();
                if (com == ids.size()) {
                    ids.clear();
                    // On redraw, getView sets each checkbox from ids.containsKey, so the boxes
                    // match the map.
                    adapter.notifyDataSetChanged();
                    buttonSelectAll.setText("全选");
                    buttonDel.setText("删除");
                } else {
                    for (int i = 0; i < com; i++) {
                        MyCollectBean.EntryBean.ListBean lb = (MyCollectBean.EntryBean.ListBean) adapter.getItem(i);
                        ids.put(i, lb.newsid);
                    }
                    adapter.notifyDataSetChanged();
                    buttonSelectAll.setText("全选(" + ids.size() + ")");
                    buttonDel.setText("删除(" + ids.size() + ")");
                }
                break;
            case R.id.button_del://删除
                if (adapter.isEmpty()) {
                    return;
                }
                int selecCount = ids.size();
                // The confirm dialog opens only when at least one row is checked.
                if (selecCount > 0) {

                    AlertDialogBuilder builder = new AlertDialogBuilder(mContext);
                    Dialog dialog = builder.setMessage("确定要删除所选收藏吗?").
                            setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsAgent.trackDialogClick(dialog, which);
                                    // Joins the selected newsid values with "|" in the map's
                                    // iteration order, then drops the trailing separator. Example:
                                    // the values "11" and "35" build "11|35|", and "11|35" is
                                    // sent.
                                    Collection<String> ca = ids.values();
                                    StringBuffer sb = new StringBuffer();
                                    if (ca.size() > 0) {
                                        for (String id : ca) {
                                            sb.append(id);
                                            sb.append("|");
                                        }
                                        String sss = sb.toString();
                                        String res = sss.substring(0, sss.length() - 1);
                                        delCollect(res);

                                    }
                                    dialog.dismiss();
                                }
                            }).
                            setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AnalyticsAgent.trackDialogClick(dialog, which);
                                    dialog.dismiss();
                                }
                            }).create();
                    dialog.show();
                }
                break;
        }
    }

    /**
     * 删除收藏
     *
     * @param com 以"|"分隔的newsid
     */

    private void delCollect(String com) {
        // Shows the loading view, then posts a "del" operation with the device model, uid and
        // joined ids as parameters.
        loadLayout.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", LejuApplication.deviceModel);
        String uid = LoginManager.getInstance().getUid();
        params.put("uid", uid);
        params.put("newsid", com);
        params.put("operate", "del");


        deleteDisposable = NetworkManager.getInstance().createEncryptedService(UserCenterRequest.class).delCollect(params)
                .compose(ResponseTransformer.handleResult())
                .compose(RxSchedulers.getInstance().transformer())
                .subscribe(entry -> {
                    if (isFinishing()) {
                        return;
                    }
                    // The loading view is hidden before the null check so that a null answer also
                    // clears it.
                    loadLayout.hideAll();
                    if (entry == null) {
                        return;
                    }

                    String toastInfo = entry.data;
                    // The server's data text is shown as a toast only when it is not blank.
                    if (StringUtils2.isNotBlank(toastInfo)) {
                        ToastUtils.getInstance().showText(MyCollectActivity.this, toastInfo);
                    }
                    // The list reloads from page 1 one second after a successful delete; ids is
                    // cleared just before the reload.
                    myCollectSmart.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ids.clear();
                            firstLoad();
                        }
                    }, 1000);

                }, e -> {
                    if (isFinishing()) {
                        return;
                    }
                    // On failure only the loading view is hidden; ids and the rows stay as they
                    // were, so the user can try again.
                    loadLayout.hideAll();
                });
        compositeDisposable.add(deleteDisposable);
    }

    /**
     * Interface callbacks that run the same loads as the listeners set in init.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        firstLoad();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMoreData();
    }

    /**
     * Holds its own row list and draws each row as either a text layout or an image layout; when
     * checkFlag is set, each row gets a checkbox that reads and writes the activity's ids map.
     */
    class MyCollectAdapter extends BaseAdapter {

        private List<MyCollectBean.EntryBean.ListBean> adapterList;
        private Context mContext;
        /**
         * View type codes; they must stay between 0 and getViewTypeCount() - 1, because ListView
         * uses them to pick its recycle bins.
         */
        private final int IMAGE = 0;
        private final int TEXT = 1;
        private boolean checkFlag;

        /**
         * Copies the given list, so the rows stay as they are until setNewList or setList changes
         * them.
         */
        public MyCollectAdapter(Context con, List<MyCollectBean.EntryBean.ListBean> list) {
            mContext = con;
            adapterList = new ArrayList<>();
            if (StringUtils2.isCollectionNotEmpty(list)) {
                adapterList.addAll(list);
            }


        }

        @Override
        public int getCount() {
            return adapterList.size();
        }

        @Override
        public Object getItem(int position) {
            return adapterList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so it changes whenever rows shift.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType;

            // Only the type "pic3" gets the image layout; "text", any other value, and a blank or
            // null type all fall back to TEXT.
            String type = adapterList.get(position).type;
            if (StringUtils2.isNotBlank(type)) {
                if (type.equals("text")) {
                    viewType = TEXT;
                } else if (type.equals("pic3")) {
                    viewType = IMAGE;
                } else {
                    viewType = TEXT;
                }
            } else {
                viewType = TEXT;
            }
            return viewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int type = getItemViewType(position);
            ImageViewHold imageViewHold = null;
            ContentHold contentHold = null;
            // ListView recycles a view only within the same view type, so a reused convertView
            // always carries the holder class matching this row's type. New views are inflated
            // with a null parent, and the holder is stored as the view's tag.
            if (convertView == null) {
                //没有复用
                if (type == IMAGE) {
                    //图文的
                    imageViewHold = new ImageViewHold();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image_collect, null);
                    imageViewHold.checkBox = (CheckBox) convertView.findViewById(R.id.item_check_box);
                    imageViewHold.titleTv = (TextView) convertView.findViewById(R.id.title1);
                    imageViewHold.contentTv = (TextView) convertView.findViewById(R.id.content1);
                    imageViewHold.imageLayout = (LinearLayout) convertView.findViewById(R.id.image_layout);
                    imageViewHold.oneImage = (ImageView) convertView.findViewById(R.id.img1);
                    imageViewHold.twoImage = (ImageView) convertView.findViewById(R.id.img2);
                    imageViewHold.threeImage = (ImageView) convertView.findViewById(R.id.img3);
                    convertView.setTag(imageViewHold);


                } else if (type == TEXT) {
                    //文字的
                    contentHold = new ContentHold();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_content_collect, null);
                    contentHold.checkBox = (CheckBox) convertView.findViewById(R.id.item_check_box2);
                    contentHold.titleTv = (TextView) convertView.findViewById(R.id.title2);
                    contentHold.contentTv = (TextView) convertView.findViewById(R.id.content2);
                    convertView.setTag(contentHold);

                }
            } else {
                //复用
                if (type == IMAGE) {
                    //图文的
                    imageViewHold = (ImageViewHold) convertView.getTag();
                } else if (type == TEXT) {
                    //文字的
                    contentHold = (ContentHold) convertView.getTag();

                }

            }
            //给控件设置数据
            final MyCollectBean.EntryBean.ListBean item = adapterList.get(position);
            if (item != null) {
                if (type == IMAGE) {

                    //图文的
                    imageViewHold.titleTv.setText(item.title);

                    if (StringUtils2.isNotBlank(item.content)) {
                        imageViewHold.contentTv.setVisibility(View.VISIBLE);
                        imageViewHold.contentTv.setText(item.content);
                    } else {
                        imageViewHold.contentTv.setVisibility(View.GONE);
                    }

                    List<MyCollectBean.EntryBean.ListBean.PiclistBean> iml = item.piclist;
                    // The image strip is shown only when a row has at least three pictures; with
                    // fewer, it is hidden.
                    if (StringUtils2.isCollectionNotEmpty(iml) && iml.size()>2) {
                        imageViewHold.imageLayout.setVisibility(View.VISIBLE);
                        setImageList(imageViewHold, iml);
                    } else {
                        imageViewHold.imageLayout.setVisibility(View.GONE);
                    }

                    // The position tag tells the listener which row changed. The old listener is
                    // removed first because setChecked below fires listeners, and a recycled box
                    // would otherwise write another row's state into ids.
                    imageViewHold.checkBox.setTag(position);
                    imageViewHold.checkBox.setOnCheckedChangeListener(null);
                    //显示单选框
                    if (checkFlag) {
                        // The checked state comes from ids rather than the view, because a
                        // recycled checkbox still holds the previous row's state.
                        if (ids.containsKey(position)) {
                            imageViewHold.checkBox.setChecked(true);
                        } else {
                            imageViewHold.checkBox.setChecked(false);
                        }
                        imageViewHold.checkBox.setVisibility(View.VISIBLE);
                        imageViewHold.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                AnalyticsAgent.trackViewClick(buttonView);
                                Integer tag = (Integer) buttonView.getTag();
                                if (isChecked) {
                                    // Checking stores this row's newsid under its position and
                                    // unchecking removes it; the handler then updates the delete
                                    // label unless the activity is closing.
                                    String fId = item.newsid;
                                    ids.put(tag, fId);
                                } else {
                                    ids.remove(tag);
                                }

                                if (!isFinishing()) {
                                    mHandler.sendEmptyMessage(MSG_WHAT_UPDATA_COUNT);
                                }
                            }
                        });
                        //取消单选框
                    } else {
                        // Outside edit mode the box is hidden and unchecked with no listener
                        // attached, so ids is left as it is.
                        imageViewHold.checkBox.setVisibility(View.GONE);
                        imageViewHold.checkBox.setChecked(false);
                    }


                } else if (type == TEXT) {
                    //文字的
                    contentHold.titleTv.setText(item.title);
                    // Text rows follow the image branch: the same tag, listener reset and ids
                    // handling, but with no pictures and the content always shown.
                    contentHold.contentTv.setText(item.content);
                    contentHold.checkBox.setTag(position);
                    contentHold.checkBox.setOnCheckedChangeListener(null);

                    if (checkFlag) {
                        if (ids.containsKey(position)) {
                            contentHold.checkBox.setChecked(true);
                        } else {
                            contentHold.checkBox.setChecked(false);
                        }
                        contentHold.checkBox.setVisibility(View.VISIBLE);
                        contentHold.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                AnalyticsAgent.trackViewClick(buttonView);
                                Integer tag = (Integer) buttonView.getTag();
                                if (isChecked) {
                                    String fId = item.newsid;
                                    ids.put(tag, fId);
                                } else {
                                    ids.remove(tag);
                                }

                                if (!isFinishing()) {
                                    mHandler.sendEmptyMessage(MSG_WHAT_UPDATA_COUNT);
                                }
                            }
                        });

                    } else {
                        contentHold.checkBox.setVisibility(View.GONE);
                        contentHold.checkBox.setChecked(false);
                    }


                }

            }
            return convertView;
        }

        /**
         * Redraws every row so all the checkboxes appear or disappear together.
         */
        public void setCheckFlag(boolean checkFlag) {
            this.checkFlag = checkFlag;
            notifyDataSetChanged();
        }

        /**
         * Appends a later page after the current rows.
         */
        public void setList(List<MyCollectBean.EntryBean.ListBean> list) {
            adapterList.addAll(list);
            notifyDataSetChanged();
        }

        /**
         * Null or empty input is ignored and the old rows stay. Otherwise the adapter keeps the
         * passed list object itself, so later setList calls append into that same list.
         */
        public void setNewList(List<MyCollectBean.EntryBean.ListBean> list) {
            if (StringUtils2.isCollectionNotEmpty(list)) {
                adapterList.clear();
                adapterList = list;
                notifyDataSetChanged();
            }
        }

        /**
         * Does nothing on null; otherwise clears the passed list in place and calls
         * notifyDataSetChanged.
         */
        public void updataItems(ArrayList<MyCollectBean.EntryBean.ListBean> dataList) {
            if (dataList == null) {
                return;
            }
            dataList.clear();
            for (MyCollectBean.EntryBean.ListBean newsBean : dataList) {
                dataList.add(newsBean);
            }
            notifyDataSetChanged();

        }


        /**
         * 图文复用
         */
        class ImageViewHold {

            /**
             * Cached views of an image row, so that getView does not call findViewById again on
             * reuse.
             */
            CheckBox checkBox;
            TextView titleTv;
            TextView contentTv;
            LinearLayout imageLayout;
            ImageView oneImage, twoImage, threeImage;
        }

        /**
         * 文字复用
         */
        class ContentHold {
            /**
             * Cached views of a text row, with the same role as the image holder.
             */
            CheckBox checkBox;
            TextView titleTv;
            TextView contentTv;
        }

        /**
         * All three slots are hidden first because the holder may come from another row. Then the
         * first three non-blank src values are loaded center-cropped; a slot with a null or empty
         * src stays invisible but keeps its space, and pictures after the third are skipped.
         */
        private void setImageList(ImageViewHold holder, List<MyCollectBean.EntryBean.ListBean.PiclistBean> imgList) {
            //全设为隐藏状态>>根据需要显示，并加载图片
            holder.oneImage.setVisibility(View.INVISIBLE);
            holder.twoImage.setVisibility(View.INVISIBLE);
            holder.threeImage.setVisibility(View.INVISIBLE);
            if (imgList != null && imgList.size() > 0) {
                holder.imageLayout.setVisibility(View.VISIBLE);
                for (int i = 0; i < imgList.size(); i++) {
                    Object stOb = imgList.get(i).src;
                    if (stOb!=null){
                        String stringObj = stOb.toString();
                        if (!TextUtils.isEmpty(stringObj)) {
                            if (i == 0) {
                                holder.oneImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadCenterCrop(mContext, holder.oneImage, stringObj);
                            } else if (i == 1) {
                                holder.twoImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadCenterCrop(mContext, holder.twoImage, stringObj);
                            } else if (i == 2) {
                                holder.threeImage.setVisibility(View.VISIBLE);
                                ImageLoader.getInstance().loadCenterCrop(mContext, holder.threeImage, stringObj);
                            }
                        }
                    }
                }
            } else {
                holder.imageLayout.setVisibility(View.GONE);
            }
        }


    }

    /**
     * No presenter; this screen makes its own requests.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.activity_my_collect;
    }

    /**
     * Disposing stops pending list and delete callbacks after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler once the base onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
