/*
 * Shows a bottom sheet of houses for one community picked on a map, loaded page by page from the
 * appnew_map/xquery endpoint. Every request is driven by the hyphen-separated query string q.
 * RefreshData builds q from the caller's query plus the community id, setPage rewrites its
 * segments that contain "n", and the room-type popup swaps or appends its segment that contains
 * "e" before reloading. getDataAsyncTask replaces the whole list through initHouseListView, while
 * loadNextPageData, started from the scroll listener, appends to the current adapter. houseType
 * picks the rental or the sale adapter.
 */
package cn.com.dradafen.house.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dradafen.R;
import cn.com.dradafen.bean.HouseBean;
import cn.com.dradafen.community.activity.CommunityDetailActivity;
import cn.com.dradafen.house.adapter.FangyuanRentAdapter;
import cn.com.dradafen.house.adapter.FangyuanSaleAdapter;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.house.bean.HouseOptionBean;
import cn.com.dradafen.house.bean.OptionListBean;
import cn.com.dradafen.map.bean.MapSearchBean;
import cn.com.dradafen.utils.AppDataManager;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpConstant;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.http.RequestParams;
import cn.com.dradafen.views.MyLinearLayout;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class HouseListDialog extends Dialog implements View.OnClickListener, AbsListView.OnScrollListener, CompoundButton.OnCheckedChangeListener, View.OnTouchListener {
    private BaseAdapter adapter;
    private CloseListener closeListener;
    private MapSearchBean.SinaidBean communityBean;
    private View footerView;
    private HouseOptionBean optionBean;
    private String from;
    /**
     * True while no first-page request is running. requestStart clears it and requestEnd sets it
     * again, and getDataAsyncTask returns at once while it is false.
     */
    private boolean isEnd;
    /**
     * Same guard for next-page loads. It is cleared while loadNextPageData's request runs and
     * checked in onScrollStateChanged.
     */
    private boolean isFinish;
    private ListView listview;
    /**
     * Shown and hidden only around first-page requests. Next-page loads rely on the list footer
     * instead.
     */
    public View loading;
    /**
     * 2 selects FangyuanRentAdapter, and any other value selects FangyuanSaleAdapter. Every cast
     * of adapter in this class branches on this same value.
     */
    private final int houseType;
    private String q;
    private CheckBox selectCheckBox;
    /**
     * page is 1-based. total_page comes from the latest first-page response.
     */
    private int page;
    private int total_page;


    /**
     * The content view, the views and the first request all wait for AppDataManager's option
     * callback. Until it runs, listview, loading and selectCheckBox stay null, so RefreshData must
     * not be called before then.
     */
    public HouseListDialog(Context context, MapSearchBean.SinaidBean communityBean, String query, String from, int houseType) {
        super(context, R.style.actionSheetdialog);
        this.page = 1;
        this.total_page = 0;
        this.from = "";
        this.isEnd = true;
        this.isFinish = true;
        this.from = from;
        this.houseType = houseType;
        AppDataManager.getOptionInfo(context, (OptionListBean optionListBean) -> {
            // Options must be set before init and RefreshData, because setRoom and selectRoomType
            // read html_room from them.
            optionBean = optionListBean.getHouse_option();
            init();
            RefreshData(communityBean, query);
        });
    }

    private void getDataAsyncTask() {
        if (!this.isEnd) {
            return;
        }
        // Rewrites the page segment of q to 1 so a reload always starts from the first page. For
        // example, "x-n3-mi7" becomes "x-n1-mi7".
        setPage(1);
        RequestParams params = new RequestParams();
        // Both request paths send the same fixed zoom "16" with q.
        params.put("zoom", "16");
        params.put("q", this.q);
        new cn.com.dradafen.utils.http.HttpRequestUtil(getContext()).doAsyncRequestGet(HttpConstant.getUrl("appnew_map/xquery"), params, new cn.com.dradafen.utils.http.HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestEnd() {
                HouseListDialog.this.isEnd = true;
                HouseListDialog.this.closeLoadingPage();
            }

            @Override
            public void requestFailure(int errorCode, String message) {
                Toast.makeText(HouseListDialog.this.getContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void requestStart() {
                // The loading view is shown before the response arrives and hidden again in
                // requestEnd.
                HouseListDialog.this.isEnd = false;
                HouseListDialog.this.showLoadingPage();
            }

            @Override
            public void requestSuccess(String json) {
                // Removes the old footer because initHouseListView may add a new one. Without
                // this, footers would pile up across reloads.
                if (HouseListDialog.this.listview.getFooterViewsCount() != 0) {
                    HouseListDialog.this.listview.removeFooterView(HouseListDialog.this.footerView);
                }
                // An empty matchKeyword array is rewritten as an empty object before fastjson
                // parses the text into MapSearchBean.
                if (json.contains("\"matchKeyword\":[]")) {
                    json = json.replace("\"matchKeyword\":[]", "\"matchKeyword\":{}");
                }
                HouseListDialog.this.initHouseListView(JSON.parseObject(json, MapSearchBean.class));
            }
        });
    }

    private void init() {
        setContentView(R.layout.esf_house_dialog);
        MyLinearLayout desLayout = (MyLinearLayout) findViewById(R.id.des);
        this.listview = findViewById(R.id.listview);
        this.loading = findViewById(R.id.loading);
        this.selectCheckBox = findViewById(R.id.select);
        // Closing through the layout dismisses first and then tells the optional CloseListener.
        desLayout.setCloseListener(() -> {
            dismiss();
            if (HouseListDialog.this.closeListener != null) {
                HouseListDialog.this.closeListener.close();
            }
        });
        findViewById(R.id.look).setOnClickListener(this);
        this.selectCheckBox.setOnCheckedChangeListener(this);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = DisplayUtils.dip2px(getContext(), 380.0f);
        attributes.windowAnimations = R.style.dialogAnim;
        attributes.gravity = Gravity.BOTTOM;
        // This assignment replaces the whole flag set, so the two setFlags calls below must come
        // after it. FLAG_NOT_TOUCH_MODAL lets touches outside the sheet reach the screen behind,
        // and FLAG_WATCH_OUTSIDE_TOUCH reports them as ACTION_OUTSIDE.
        attributes.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        attributes.dimAmount = 0.0f;
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        // Any other value of from leaves the checkbox as the layout defines it.
        if ("business_estate".equals(this.from)) {
            this.selectCheckBox.setVisibility(View.GONE);
        } else if ("house_list_map".equals(this.from)) {
            this.selectCheckBox.setVisibility(View.VISIBLE);
        }
    }

    private void initHouseListView(MapSearchBean mapSearchBean) {
        // On an empty or missing result, the old adapter's list is cleared so stale rows vanish,
        // and the no-data layout is shown. A new adapter is still built below from the same empty
        // data.
        if (mapSearchBean.getData() == null || mapSearchBean.getData().size() == 0) {
            if (this.adapter != null) {
                // houseType 2 is the rental list
                if (houseType == 2) {
                    List<HouseBean> list = ((FangyuanRentAdapter) adapter).getList();
                    if (list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    List<HouseBean> list = ((FangyuanSaleAdapter) adapter).getList();
                    if (list != null) {
                        list.clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
            findViewById(R.id.no_data_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.no_data_layout).setVisibility(View.GONE);
        }
        this.page = 1;
        this.total_page = mapSearchBean.getTotal_page();
        if (houseType == 2) {
            this.adapter = new FangyuanRentAdapter(getContext(), 0, mapSearchBean.getData(), this.from);
        } else {
            this.adapter = new FangyuanSaleAdapter(getContext(), 0, mapSearchBean.getData(), this.from);
        }
        // The footer is added only when more pages remain. For example, total_page 3 with page 1
        // adds it; total_page 1 does not.
        if (this.total_page > this.page) {
            this.footerView = LayoutInflater.from(getContext()).inflate(R.layout.esf_footer, null);
            this.listview.addFooterView(this.footerView);
        }
        this.listview.setAdapter(this.adapter);
        this.listview.setOnItemClickListener((adapterView, view, i, id) -> {
            AnalyticsAgent.trackItemClick(adapterView, view, i);
            // Position 0 is skipped only when a header exists.
            if (listview.getHeaderViewsCount() == 0 || i != 0) {
                List<HouseBean> list;
                if (houseType == 2) {
                    list = ((FangyuanRentAdapter) adapter).getList();
                } else {
                    list = ((FangyuanSaleAdapter) adapter).getList();
                }
                // Guards against the footer row, whose position equals the list size. With 10
                // houses and a footer, position 10 is ignored.
                if (i < list.size()) {
                    Utils.gotoHouseDetail(getContext(), list.get(i), "");
                }
            }
        });
        this.listview.setOnScrollListener(this);
    }


    /**
     * Advances page before the request and writes it into q. Going from page 1 to 2 turns
     * "x-n1-mi7" into "x-n2-mi7".
     */
    private void loadNextPageData() {
        this.page++;
        setPage(this.page);
        RequestParams params = new RequestParams();
        params.put("zoom", "16");
        params.put("q", this.q);
        new cn.com.dradafen.utils.http.HttpRequestUtil(getContext()).doAsyncRequestGet(HttpConstant.getUrl("appnew_map/xquery"), params, new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestStart() {
                if (HouseListDialog.this.isFinish) {
                    HouseListDialog.this.isFinish = false;
                }
            }

            @Override
            public void requestSuccess(String json) {
                // Once the final page arrives, the footer is removed. With total_page 3, that
                // happens when page reaches 3.
                if (HouseListDialog.this.page == HouseListDialog.this.total_page) {
                    HouseListDialog.this.listview.removeFooterView(HouseListDialog.this.footerView);
                }
                MapSearchBean mapSearchBean = JSON.parseObject(json, MapSearchBean.class);
                // Appends to the adapter's own list and then notifies, so rows already on screen
                // stay in place.
                if (mapSearchBean.getData() != null) {
                    if (houseType == 2) {
                        ((FangyuanRentAdapter) HouseListDialog.this.adapter).getList().addAll(mapSearchBean.getData());
                    } else {
                        ((FangyuanSaleAdapter) HouseListDialog.this.adapter).getList().addAll(mapSearchBean.getData());
                    }
                    HouseListDialog.this.adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestFailure(int errorCode, String message) {
                // Rolls page back so the next idle scroll asks for the same page again.
                // loadNextPageData rewrites q from page each time.
                HouseListDialog.this.page--;
                Toast.makeText(HouseListDialog.this.getContext(), message, Toast.LENGTH_LONG).show();
            }

            @Override
            public void requestEnd() {
                HouseListDialog.this.isFinish = true;
            }
        });
    }

    /**
     * Opens a popup under the checkbox that lists the html_room options. Picking one rewrites the
     * room segment of q and reloads from page 1.
     */
    private void selectRoomType() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.esf_room_type, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, DisplayUtils.dip2px(getContext(), 150.0f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.update();
        popupWindow.setOutsideTouchable(true);
        // Dismissing unchecks the box, so checking it again reopens the popup.
        popupWindow.setOnDismissListener(() -> HouseListDialog.this.selectCheckBox.setChecked(false));
        ListView listView = contentView.findViewById(R.id.listview_roomtype);
        listView.setAdapter(new MyRoomTypeAdapter(this.optionBean.getHtml_room()));
        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            AnalyticsAgent.trackItemClick(adapterView, view, position);
            popupWindow.dismiss();
            ChildBean childBean = (ChildBean) view.getTag();
            String[] split = HouseListDialog.this.q.split("-");
            String roomCode = null;
            // If several segments contain "e", the last one is kept.
            for (int j = 0; j < split.length; j++) {
                if (split[j].contains("e")) {
                    roomCode = split[j];
                }
            }
            // An existing room segment is replaced by the chosen code; otherwise the code is
            // appended. For example, "x-n1-mi7" with code C becomes "x-n1-mi7-C".
            if (!TextUtils.isEmpty(roomCode)) {
                HouseListDialog.this.q = HouseListDialog.this.q.replace(roomCode, childBean.getCode());
            } else {
                HouseListDialog.this.q = HouseListDialog.this.q + "-" + childBean.getCode();
            }
            HouseListDialog.this.selectCheckBox.setText(childBean.getName());
            HouseListDialog.this.getDataAsyncTask();
        });
        popupWindow.showAsDropDown(this.selectCheckBox);
    }

    /**
     * Each segment containing "n" is replaced through String.replace, which swaps every occurrence
     * of that text in q. setPage(2) on "x-n1-mi7" gives "x-n2-mi7".
     */
    private void setPage(int pageNumber) {
        String[] qSplits = this.q.split("-");
        for (int i = 0; i < qSplits.length; i++) {
            if (qSplits[i].contains("n")) {
                this.q = this.q.replace(qSplits[i], "n" + pageNumber);
            }
        }
    }

    /**
     * Uses the first segment containing "e" and shows the name of the html_room entry whose code
     * matches it exactly. With no segment or no match, the checkbox text is left unchanged.
     */
    private void setRoom(String query) {
        int i = 0;
        String[] split = query.split("-");
        String roomCode = null;
        for (int j = 0; j < split.length; j++) {
            if (split[j].contains("e")) {
                roomCode = split[j];
                break;
            }
        }
        if (roomCode != null) {
            List<ChildBean> children = this.optionBean.getHtml_room();
            while (i < children.size()) {
                ChildBean childBean = children.get(i);
                if (childBean.getCode().equals(roomCode)) {
                    this.selectCheckBox.setText(childBean.getName());
                    return;
                }
                i++;
            }
        }
    }

    /**
     * Builds q by appending the community id. For example, query "x-n1" with id 7 gives
     * "x-n1-mi7". The id is also kept in communityBean for the detail screen.
     */
    public void RefreshData(MapSearchBean.SinaidBean sinaidBean, String query) {
        this.communityBean = sinaidBean;
        this.q = query + "-mi" + sinaidBean.getSinaid();
        ((TextView) findViewById(R.id.community_name)).setText(sinaidBean.getCommunityname());
        // An average price of exactly "0" shows the placeholder text; any other value is shown
        // inside the price label.
        if ("0".equals(sinaidBean.getAvgprice_w())) {
            ((TextView) findViewById(R.id.price)).setText("暂无均价");
        } else {
            ((TextView) findViewById(R.id.price)).setText("均价" + sinaidBean.getAvgprice_w() + "㎡");
        }
        // The room label is set from q before the first-page request goes out.
        setRoom(this.q);
        getDataAsyncTask();
    }

    public void closeLoadingPage() {
        this.loading.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AnalyticsAgent.trackClick(compoundButton);
        // Only checking the box opens the popup. Unchecking, including the uncheck done when the
        // popup is dismissed, does nothing here.
        if (compoundButton.getId() == R.id.select && isChecked) {
            selectRoomType();
        }
    }

    @Override
    public void onClick(View view) {
        AnalyticsAgent.trackClick(view);
        if (view.getId() == R.id.look) {
            Intent intent = new Intent(getContext(), CommunityDetailActivity.class);
            // Opens the community detail screen for the community the dialog was last refreshed
            // with.
            intent.putExtra("sina_id", this.communityBean.getSinaid());
            getContext().startActivity(intent);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Loads the next page only when the list is idle, the last row is visible, more
        // pages remain and no load is running.
        if (scrollState == SCROLL_STATE_IDLE && absListView.getLastVisiblePosition() >= this.adapter.getCount() - 1 && this.page < this.total_page && this.isFinish) {
            loadNextPageData();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_OUTSIDE shows a short toast and is passed to Dialog.onTouchEvent. Any other
        // action shows a different toast and is consumed.
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
            Toast.makeText(getContext(), "touch_out", Toast.LENGTH_SHORT).show();
            return super.onTouchEvent(motionEvent);
        }
        Toast.makeText(getContext(), "touch_in", Toast.LENGTH_SHORT).show();
        return true;
    }

    public void setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void showLoadingPage() {
        this.loading.setVisibility(View.VISIBLE);
    }

    public interface CloseListener {
        void close();
    }


    /**
     * Lists room-type options for the popup. A null list yields zero rows.
     */
    private class MyRoomTypeAdapter extends BaseAdapter {
        private final List<ChildBean> list;

        MyRoomTypeAdapter(List<ChildBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return this.list == null ? 0 : this.list.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A new row is inflated on every call without reusing the passed view. Its TextView
            // carries the ChildBean as its tag.
            view = LayoutInflater.from(HouseListDialog.this.getContext()).inflate(R.layout.esf_listitem_room_type, null, false);
            ChildBean childBean = this.list.get(position);
            TextView textView = view.findViewById(R.id.text);
            textView.setText(childBean.getName());
            textView.setTag(childBean);
            return view;
        }
    }
}
