/*
 * Shows the signed-in user's house comments as a paged list with pull-to-refresh and load-more,
 * and lets the user select rows and delete them in one request while the host activity has edit
 * mode on. loadPage fetches a page from the user-center service. A first-page result replaces the
 * adapter's rows and clears the selection, and later pages are appended. Checkbox changes in the
 * adapter fill selectedIds, which the select-all and delete buttons read. A successful delete
 * clears the selection, leaves edit mode and reloads page one. Every request is added to
 * compositeDisposable, which onDestroy clears.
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

import com.ralsanex.platform.AppConfig;
import com.ralsanex.platform.R;
import com.ralsanex.platform.UserManager;
import com.ralsanex.platform.apiservice.UserCenterRequest;
import com.ralsanex.platform.authen.bean.StringEntry;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.base.BasePresenter;
import com.ralsanex.platform.bottomtablayout.BottomTabLayoutManager;
import com.ralsanex.platform.mine.bean.ComHouseBean;
import com.ralsanex.platform.network.ApiClient;
import com.ralsanex.platform.network.response.ResponseTransformer;
import com.ralsanex.platform.network.scheduler.SchedulerProvider;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.platform.lib.glide.ImageLoader;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.util.ToastUtil;
import com.platform.lib.widget.alert.dialog.AlertDialogBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComHouseFragment extends BaseFragment {


    @BindView(R.id.my_comment_house_lv)
    ListView myCommentHouseLv;

    @BindView(R.id.my_comment_house_smart)
    SmartRefreshLayout myCommentHouseSmart;


    @BindView(R.id.load_layout)
    LoadLayout loadLayout;
    /**
     * Collects the load and delete subscriptions so onDestroy can dispose them together and no
     * callback runs after the fragment is gone.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * The adapter keeps its own copy of the rows, so after a load-more its list is longer than the
     * houses field below.
     */
    public CommentHouseAdapter adapter;
    /**
     * Only a first-page response replaces this list, and appended pages go to the adapter alone.
     * resetHouses calls therefore restore the rows of the last first page, or no rows at all
     * before any page has loaded.
     */
    private List<ComHouseBean.EntryBean.ListBean> houses = new ArrayList<>();
    /**
     * Both values are sent as strings with every page request.
     */
    private String pageSize = "10";
    private String filterType = "1";
    /**
     * Runs UI updates by message code: 1 reloads after a delay, 2 refreshes the delete count and 3
     * ends a refresh and shows the empty or list view.
     */
    private Handler handler;
    Unbinder unbinder;
    /**
     * Maps a list position to a comment id. Because the key is a position, it is only valid until
     * the rows change, which is why every delete and every first-page reload clears it.
     */
    private Map<Integer, String> selectedIds = new HashMap<>();
    private TextView emptyReloadBtn;
    @BindView(R.id.buttonDel)
    TextView buttonDel;
    @BindView(R.id.buttonSelectAll)
    TextView buttonSelectAll;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Mirrors the host activity's edit state. The adapter keeps its own copy, and both are changed
     * together.
     */
    private boolean editMode = false;
    private int firstPage = 1;
    /**
     * Changes only when a response arrives, so a failed load-more leaves it as it was and the next
     * load-more asks for the same page again.
     */
    private int currentPage = firstPage;
    /**
     * Holds only the latest page subscription; every one of them is also in compositeDisposable.
     */
    private Disposable loadDisposable;

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_my_comntent_house;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    public static Fragment newInstance() {
        return new ComHouseFragment();
    }

    @Override
    protected void init() {
        compositeDisposable = new CompositeDisposable();
        adapter = new CommentHouseAdapter(mContext, houses);
        myCommentHouseLv.setAdapter(adapter);
        // Shows the loading view before the first request starts, and the load callbacks hide it
        // again.
        loadLayout.showLoadingAndHide(myCommentHouseSmart);
        reloadHouses();
        emptyReloadBtn = loadLayout.findViewById(R.id.emptyBtn);
        loadLayout.setEmptyImg(R.mipmap.empty_coment);
        loadLayout.setEmptyText("暂无内容");
        loadLayout.setEmptyBtnText("去看看");
        // The empty view's button appears only when the app config allows switching tabs.
        if (AppConfig.canSwitchTab)
            emptyReloadBtn.setVisibility(View.VISIBLE);
        else
            emptyReloadBtn.setVisibility(View.GONE);
        emptyReloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selects bottom tab index 2 and closes this screen.
                BottomTabLayoutManager.getInstance().selectTab(2);
                getActivity().finish();
            }
        });
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    // Reloads page one after 500 ms, and meanwhile shows the list using the
                    // adapter reset to the houses field.
                    myCommentHouseLv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            reloadHouses();
                        }
                    }, 500);
                    loadLayout.hideAllAndShow(myCommentHouseSmart);
                    adapter.resetHouses((ArrayList<ComHouseBean.EntryBean.ListBean>) houses);
                } else if (msg.what == 2) {
                    // Refresh the selection count shown on the delete button
                    int size = selectedIds.size();
                    if (size > 0) {
                        buttonDel.setText("删除(" + size + ")");
                    } else {
                        buttonDel.setText("删除");
                    }
                } else if (msg.what == 3) {
                    // Ends the refresh indicator after 600 ms and turns pull-to-refresh off. Right
                    // away it shows the empty view if houses is empty, otherwise the list.
                    myCommentHouseSmart.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myCommentHouseSmart.finishRefresh();
                            myCommentHouseSmart.setEnableRefresh(false);
                        }
                    }, 600);
                    if (houses.size() == 0) {
                        loadLayout.showEmpty();
                    } else {
                        loadLayout.hideAllAndShow(myCommentHouseSmart);
                    }
                }
            }
        };
        myCommentHouseLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ComHouseBean.EntryBean.ListBean item = (ComHouseBean.EntryBean.ListBean) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                String city = item.city;
                String hid = item.hid;
                // Rows without both a city and an hid open nothing, because the detail screen
                // receives both as extras.
                if (!StringUtils.isNotEmpty(city) || !StringUtils.isNotEmpty(hid)) {
                    return;
                }
                Intent intent = new Intent(mActivity, BuildingInformationActivity.class);
                intent.putExtra("city", city);
                intent.putExtra("hid", hid);
                startActivity(intent);
            }
        });
        ((MyCommActivity) getActivity()).setEditModeObserver(new MyCommActivity.EditModeListener() {
            @Override
            public void onEditModeChanged(boolean edit) {
                editMode = edit;
                llBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
                adapter.setEditMode(editMode);
            }
        });
        myCommentHouseSmart.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                reloadHouses();
            }
        });
        myCommentHouseSmart.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                loadMoreHouses();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds after the base class has inflated the root view. The bound fields are null until
        // then and again after onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the view fields to null, so the network callbacks check
        // myCommentHouseSmart for null before they touch views.
        unbinder.unbind();
    }

    public void reloadHouses() {
        currentPage = firstPage;
        loadPage(currentPage);
    }

    public void loadMoreHouses() {
        // Requests the page after the last one that returned. For example, with currentPage 2 it
        // asks for page 3, and currentPage becomes 3 only if that response arrives.
        loadPage(currentPage + 1);
    }

    private void loadPage(final int page) {

        loadDisposable = ApiClient.getInstance().createService(UserCenterRequest.class)
                .getUserCommentHouse(UserManager.getInstance().getUid(), page + "", pageSize, filterType)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<ComHouseBean>) bean -> {
                    // Drops the result if the views are unbound or the host is closing, so views
                    // are not updated on a dying screen.
                    if (myCommentHouseSmart == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (bean == null) {
                        return;
                    }
                    // The page counts as loaded as soon as a non-null body arrives, even an empty
                    // one. After an empty page 3, the next load-more asks for page 4.
                    currentPage = page;
                    loadLayout.hideAllAndShow(myCommentHouseSmart);
                    ComHouseBean.EntryBean entryBean = bean.entry;
                    if (entryBean != null) {
                        if (StringUtils.isNotEmpty(entryBean.list)) {

                            // For a first page the selection is dropped, because its position keys
                            // would point at the new rows. The button labels go back to their
                            // plain text.
                            if (currentPage == firstPage) {
                                houses = entryBean.list;
                                selectedIds.clear();
                                buttonDel.setText("删除");
                                buttonSelectAll.setText("全选");
                                myCommentHouseSmart.finishRefresh();
                                adapter.replaceHouses(entryBean.list);
                            } else {
                                myCommentHouseSmart.finishLoadMore();
                                adapter.appendHouses(entryBean.list);
                            }
                        } else {
                            // Shown when the entry's list fails the non-empty check; an entry with
                            // no list at all takes the same path below.
                            showEmptyOrError();
                        }

                    } else {
                        showEmptyOrError();
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (myCommentHouseSmart == null || getActivity().isFinishing()) {
                        return;
                    }
                    // Uses the requested page: a failure on page 1 shows the empty view, and
                    // a failure during load-more keeps the existing rows.
                    if (page == firstPage) {
                        myCommentHouseSmart.finishRefresh();
                        loadLayout.showEmptyAndHide(myCommentHouseSmart);
                    } else {
                        myCommentHouseSmart.finishLoadMore();
                        loadLayout.hideAllAndShow(myCommentHouseSmart);
                    }
                });
        compositeDisposable.add(loadDisposable);
    }

    /**
     * Reads currentPage, which the success path has just set to the requested page. An empty page
     * 1 therefore shows the empty view, while an empty later page only ends load-more and keeps
     * the rows already shown.
     */
    private void showEmptyOrError() {
        if (currentPage == firstPage) {
            myCommentHouseSmart.finishRefresh();
            loadLayout.showEmptyAndHide(myCommentHouseSmart);
        } else {
            myCommentHouseSmart.finishLoadMore();
            loadLayout.hideAllAndShow(myCommentHouseSmart);
        }
    }

    /**
     * Inner class, so getView reads and writes the fragment's selectedIds and sends messages
     * through the fragment's handler.
     */
    class CommentHouseAdapter extends BaseAdapter {

        private Context context;
        private List<ComHouseBean.EntryBean.ListBean> houses;
        private boolean editMode;

        public void setEditMode(boolean mode) {
            editMode = mode;
            notifyDataSetChanged();
        }

        /**
         * Adds to the adapter's own list, not to the fragment's houses field.
         */
        public void appendHouses(List<ComHouseBean.EntryBean.ListBean> moreHouses) {
            houses.addAll(moreHouses);
            notifyDataSetChanged();
        }

        /**
         * A null or empty list leaves the current rows unchanged, so replacing never clears the
         * list.
         */
        public void replaceHouses(List<ComHouseBean.EntryBean.ListBean> newHouses) {
            if (StringUtils.isNotEmpty(newHouses)) {
                houses.clear();
                houses.addAll(newHouses);
                notifyDataSetChanged();
            }
        }

        public CommentHouseAdapter(Context ctx, List<ComHouseBean.EntryBean.ListBean> hus) {
            context = ctx;
            // Copies the given rows into a new list, so later changes to the caller's list do not
            // reach the adapter.
            houses = new ArrayList<>();
            if (StringUtils.isNotEmpty(hus)) {
                houses.addAll(hus);
            }
        }

        @Override
        public int getCount() {
            return houses.size();
        }

        @Override
        public Object getItem(int i) {
            return houses.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position serves as the id, so ids do not follow a row when the list changes.
            return i;
        }

        @Override
        public View getView(int i, View convertview, ViewGroup viewGroup) {
            CommentHouseViewHolder holder = null;
            View convertView = convertview;
            // Inflates and looks up the child views once per recycled row and stores the holder as
            // the view's tag, so reused views skip findViewById.
            if (convertView == null) {
                holder = new CommentHouseViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_com_house_layout, null);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_my_com_house_check);
                holder.icon = (ImageView) convertView.findViewById(R.id.item_my_com_house_icon);
                holder.titleView = (TextView) convertView.findViewById(R.id.my_order_title);
                holder.dateView = (TextView) convertView.findViewById(R.id.my_order_date);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_my_com_house_name);
                holder.cityView = (TextView) convertView.findViewById(R.id.item_my_com_house_city);
                holder.statusView = (TextView) convertView.findViewById(R.id.item_my_com_house_status);
                holder.priceView = (TextView) convertView.findViewById(R.id.item_my_com_house_price);
                holder.couponImage = (ImageView) convertView.findViewById(R.id.item_my_com_cou_img);
                holder.couponView = (TextView) convertView.findViewById(R.id.item_my_com_cou_tv);
                convertView.setTag(holder);
            } else {
                holder = (CommentHouseViewHolder) convertView.getTag();
            }
            final ComHouseBean.EntryBean.ListBean item = houses.get(i);
            if (item != null) {
                holder.titleView.setText(item.content);
                holder.dateView.setText(item.date);
                holder.nameView.setText(item.name);
                holder.cityView.setText(item.district + item.area);
                holder.statusView.setText(item.salestate);
                holder.priceView.setText(item.price);
                // The checkbox carries its own position, so its listener records the row now shown
                // in this recycled view, not the row it first showed.
                holder.checkBox.setTag(Integer.valueOf(i));
                if (StringUtils.isNotEmpty(item.pic)) {
                    ImageLoader.getInstance().loadImage(context, holder.icon, item.pic);
                }
                if (StringUtils.isNotEmpty(item.coupon)) {
                    holder.couponImage.setVisibility(View.VISIBLE);
                    holder.couponView.setText(item.coupon);
                } else {
                    // INVISIBLE, not GONE, keeps the coupon icon's space so the row layout does
                    // not shift.
                    holder.couponImage.setVisibility(View.INVISIBLE);
                }
                if (editMode) {
                    // The listener is removed before setChecked, so restoring the checked state
                    // from selectedIds does not fire the listener and change the selection.
                    holder.checkBox.setOnCheckedChangeListener(null);
                    if (selectedIds.containsKey(i)) {
                        holder.checkBox.setChecked(true);
                    } else {
                        holder.checkBox.setChecked(false);
                    }
                    holder.checkBox.setVisibility(View.VISIBLE);
                    // A new listener is set on each bind, so the captured item always matches this
                    // row's position. Message 2 then updates the count on the delete button.
                    holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            Integer position = (Integer) buttonView.getTag();
                            if (isChecked) {
                                selectedIds.put(position, item.id);
                            } else {
                                selectedIds.remove(position);
                            }
                            if (!getActivity().isFinishing())
                                handler.sendEmptyMessage(2);
                        }
                    });
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.checkBox.setChecked(false);
                }
            }
            return convertView;
        }

        /**
         * Unlike replaceHouses, an empty list clears all rows; only null leaves them unchanged.
         */
        public void resetHouses(ArrayList<ComHouseBean.EntryBean.ListBean> houses) {
            if (houses != null) {
                this.houses.clear();
                for (ComHouseBean.EntryBean.ListBean item : houses) {
                    this.houses.add(item);
                }
                notifyDataSetChanged();
            }
        }

        class CommentHouseViewHolder {
            CheckBox checkBox;
            ImageView icon;
            TextView titleView;
            TextView dateView;
            TextView nameView;
            TextView cityView;
            TextView statusView;
            TextView priceView;
            TextView couponView;
            ImageView couponImage;
        }
    }

    @OnClick({R.id.buttonSelectAll, R.id.buttonDel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonSelectAll:
                // With no rows, both buttons do nothing.
                if (adapter.isEmpty()) {
                    return;
                }
                int count = adapter.getCount();
                // Works as a toggle. If every row is already selected it clears all, otherwise it
                // selects all. For example, with 10 rows and 4 checked, all 10 are put and both
                // labels show (10); a second press finds 10 == 10 and clears them.
                if (count == selectedIds.size()) {
                    selectedIds.clear();
                    adapter.notifyDataSetChanged();
                    buttonSelectAll.setText("全选");
                    buttonDel.setText("删除");
                    return;
                }
                for (int i = 0; i < count; i++) {
                    ComHouseBean.EntryBean.ListBean item = (ComHouseBean.EntryBean.ListBean) adapter.getItem(i);
                    // Keys are positions 0..count-1, the same keys the checkboxes use, so later
                    // checkbox clicks update these entries.
                    selectedIds.put(i, item.id);
                }
                adapter.notifyDataSetChanged();
                buttonSelectAll.setText("全选(" + selectedIds.size() + ")");
                buttonDel.setText("删除(" + selectedIds.size() + ")");
                break;
            case R.id.buttonDel:
                if (adapter.isEmpty()) {
                    return;
                }
                // Nothing to delete means no dialog.
                if (selectedIds.size() <= 0) {
                    return;
                }
                new AlertDialogBuilder(mContext)
                        .setMessage("确定要删除所选评论吗?")
                        .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Ids come in the map's iteration order, not row order.
                                Collection<String> values = selectedIds.values();
                                StringBuffer buffer = new StringBuffer();
                                if (values.size() > 0) {
                                    // Join the selected comment ids with '|'
                                    for (String s : values) {
                                        buffer.append(s);
                                        buffer.append("|");
                                    }
                                    String s = buffer.toString();
                                    // Drops the trailing separator. For example, ids a and b give
                                    // "a|b|" and then "a|b". The size check above ensures the
                                    // string is never empty here.
                                    String substring = s.substring(0, s.length() - 1);
                                    deleteComments(substring);
                                }
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    /**
     * Holds only the latest delete subscription; it is also added to compositeDisposable.
     */
    private Disposable deleteDisposable;

    private void deleteComments(String comments) {
        // Covers the list while the request runs; both callbacks hide it again.
        loadLayout.showLoadingAndHide(myCommentHouseSmart);
        Map<String, String> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUid());
        // Sends the '|'-joined ids from the dialog in a single request, together with the user's
        // uid and mobile.
        params.put("comment_id", comments);
        params.put("mobile", UserManager.getInstance().getMobile());
        deleteDisposable = ApiClient.getInstance().createService(UserCenterRequest.class)
                .delComment(params)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe((Consumer<StringEntry>) stringModel -> {
                    if (myCommentHouseSmart == null || (getActivity() != null && getActivity().isFinishing())) {
                        return;
                    }
                    loadLayout.hideAllAndShow(myCommentHouseSmart);
                    String msg = stringModel.data;
                    if (StringUtils.isNotEmpty(msg)) {
                        // Shows the server's message only when it is not empty.
                        ToastUtil.getInstance().show(mContext, msg);
                    }
                    if (selectedIds.size() > 0) {
                        selectedIds.clear();
                        // Turns edit mode off for the bottom bar and for the adapter, then shows
                        // the last first-page rows until page one is fetched again 300 ms later.
                        editMode = false;
                        setEditMode(editMode);
                        adapter.setEditMode(editMode);
                        adapter.resetHouses((ArrayList<ComHouseBean.EntryBean.ListBean>) houses);
                        myCommentHouseSmart.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                reloadHouses();
                            }
                        }, 300);
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (myCommentHouseSmart == null || (getActivity() != null && getActivity().isFinishing())) {
                        return;
                    }
                    // The selection and edit mode stay as they were, so the user can try the
                    // delete again.
                    loadLayout.hideAllAndShow(myCommentHouseSmart);
                    ToastUtil.getInstance().show(mContext, "删除失败");
                });
        compositeDisposable.add(deleteDisposable);
    }

    /**
     * Changes only the bottom bar. Callers switch the adapter's checkboxes separately.
     */
    private void setEditMode(boolean edit) {
        if (edit) {
            llBottom.setVisibility(View.VISIBLE);
        } else {
            llBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null)
            compositeDisposable.clear();
    }
}
