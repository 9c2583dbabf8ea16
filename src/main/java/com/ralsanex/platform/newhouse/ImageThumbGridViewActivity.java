/*
 * Shows a building's pictures as a row of category tabs over a two-column thumbnail grid. onCreate
 * takes the category list from the BuildingDetailBean extra, chosen by the title extra, and
 * selects the first category. initViews then builds the tabs and requests "xf/detail.json" for
 * that category. onRequestSuccess parses the reply into a GalleryBean, fills the grid and caches
 * the bean by category key. Releasing a touch on another tab restyles it and either redraws from
 * the cache or clears the grid and requests again; mCurType is read by the adapter, the cache and
 * the item click, so it is updated before each redraw or request.
 */
package com.ralsanex.platform.newhouse;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver.OnPreDrawListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralsanex.common.lrucache.ImageViewAsyncLoadingTask;
import com.ralsanex.common.util.Utils;
import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.assessment.ImagePrevActivity;
import com.ralsanex.platform.newhouse.bean.BuildingDetailBean;
import com.ralsanex.platform.newhouse.bean.GalleryBean;
import com.ralsanex.platform.newhouse.bean.GalleryBean.ItemBean;
import com.ralsanex.platform.newhouse.bean.GalleryTypeBean;
import com.ralsanex.platform.preferential.VideoWebViewAct;
import com.ralsanex.platform.util.DataCollectionUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ImageThumbGridViewActivity extends NewHouseBaseActivity implements OnClickListener, OnTouchListener,
        OnItemClickListener, OnItemSelectedListener {

    /**
     * Request modes: with REQUEST_TYPE_HX the category key is sent as "hometype" while "pictype"
     * stays "hx"; with any other value the key itself is sent as "pictype".
     */
    public static final int REQUEST_TYPE_ALL = 0;
    public static final int REQUEST_TYPE_HX = 1;
    public static final String REQUEST_TYPE = "request";
    public static final String TYPES = "types";
    public static final String CUR_TYPE = "cur_type";
    /**
     * Extra holding the id of an entry to scroll to; it is read once by updateAdapter and then
     * removed from the intent.
     */
    public static final String ID = "id";
    public static final String TITLE = "title";

    private GridView mGridView;
    /**
     * Categories from the intent; at least one is required, since onCreate reads mTypes[0]
     * unconditionally.
     */
    private GalleryTypeBean[] mTypes;
    /**
     * Tab view currently drawn as focused; it is compared by identity in updateImageTypeState to
     * detect a real tab change.
     */
    private View mCurViewType;
    private GalleryTypeBean mCurType;
    private List<TextView> mViewTypes;
    private GridAdapter mGridViewAdapter;
    private GalleryBean mCurGalleryBean;
    private int mRequestType = REQUEST_TYPE_ALL;
    /**
     * Filled only after a reply parses successfully, and checked by onTouch before any new request
     * is sent.
     */
    private Map<String, GalleryBean> mGalleryCache = new HashMap<String, GalleryBean>(); // 已加载type记录

    /**
     * Keeps the tab strip's pre-draw listener from scrolling more than once.
     */
    private boolean hasScroll = false;
    /**
     * Number of tabs that share the screen width; with this many or more, the strip scrolls
     * horizontally.
     */
    public static final int MAX_TYPE_NUM_IN_SCREEN = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addDataLayout(R.layout.newhouse_activity_image_thumb, true);
        mRequestType = getIntent().getIntExtra(REQUEST_TYPE, REQUEST_TYPE_ALL);
        String title = getIntent().getStringExtra(TITLE);
        // Only the title "户型图" selects hx_type_list; an empty title (which also gets the default
        // title) and every other title use pic_type_list. The BuildingDetailBean extra must be
        // present for the cast to succeed.
        if (TextUtils.isEmpty(title)) {
            title = "图片相册";
            mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra("BuildingDetailBean")).pic_type_list;
        } else if (getIntent().getStringExtra(TITLE).equals("楼盘图片")) {
            mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra("BuildingDetailBean")).pic_type_list;
        } else if (getIntent().getStringExtra(TITLE).equals("户型图")) {
            mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra("BuildingDetailBean")).hx_type_list;
        } else {
            mTypes = ((BuildingDetailBean) getIntent().getSerializableExtra("BuildingDetailBean")).pic_type_list;
        }
        mCurType = mTypes[0];
        setTitle(title);
        initViews();
    }

    /**
     * Builds a call record with the current formatted time and the building's city, id and name,
     * and passes it to DataCollectionUtil; nothing is sent when the extra is absent.
     */
    private void collectionData() {
        Serializable useful = getIntent().getSerializableExtra("BuildingDetailBean");
        if (useful != null) {
            BuildingDetailBean buildingdetailbean = (BuildingDetailBean) useful;
            Map<String, String> usemap = new HashMap<String, String>();
            usemap.put("table", "house_loupan_call");
            usemap.put("house_loupan_calltime", Utils.getCurFormatDate());
            if (buildingdetailbean != null) {
                usemap.put("city", buildingdetailbean.city);
                usemap.put("city_name", buildingdetailbean.city_cn);
                usemap.put("house_loupanid_call", buildingdetailbean.hid);
                usemap.put("loupan_name", buildingdetailbean.name);
            }
            DataCollectionUtil.sendLejuData(this, usemap);
        }
    }

    /**
     * Tabs are built before the first request so that mCurType already points at the bean that
     * matches a tab; city and hid come straight from the intent extras.
     */
    private void initViews() {
        showButton(btnLeft, R.drawable.btn_back);
        btnLeft.setOnClickListener(this);
        mGridView = (GridView) findViewById(R.id.gridView1);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnItemSelectedListener(this);
        mViewTypes = new ArrayList<TextView>();

        addImageType();
        put("city", getIntent().getStringExtra("city"));
        put("hid", getIntent().getStringExtra("hid"));
        if (mRequestType == REQUEST_TYPE_HX) { // 请求分户型数据
            put("pictype", "hx");
            put("hometype", mCurType.key);
        } else { // 请求所有
            put("pictype", mCurType.key);
        }
        // "module" is removed and then set again, so a value left over from an earlier request is
        // replaced: "video" for the video category, "pics" otherwise.
        if ("video".equals(mCurType.key)) {
            remove("module");
            put("module", "video");
        } else {
            remove("module");
            put("module", "pics");
        }
        doAsyncRequestGet("xf/detail.json");
    }

    /**
     * 添加图片分类标签
     */
    private void addImageType() {
        // Works out a minimum tab width from the screen width minus the dividers. For example, at
        // 1080 px with 3 px dividers, four or more tabs each get (1080 - 9) / 4 = 267 px; with
        // three tabs, the screen is split as (1080 - 6) / 3 = 358 px.
        int selectIndex = 0;
        LinearLayout layout = (LinearLayout) findViewById(R.id.image_type_layout);
        // 分割线宽度
        final float dividerWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources()
                .getDisplayMetrics());
        // 分类内容宽度
        int textwidth = (int) ((AppContext.screenWidth - 3 * dividerWidth) / MAX_TYPE_NUM_IN_SCREEN);
        if (mTypes.length < MAX_TYPE_NUM_IN_SCREEN) { // 如果少于4个，平分整个屏幕
            textwidth = (int) ((AppContext.screenWidth - dividerWidth * (mTypes.length - 1)) / mTypes.length);
        }
        for (int i = 0; i < mTypes.length; i++) {
            GalleryTypeBean b = mTypes[i];
            TextView view = new TextView(getApplicationContext());
            view.setText(b.value);
            view.setMinimumWidth(textwidth);
            view.setTextSize(16f);
            view.setGravity(Gravity.CENTER);
            view.setOnTouchListener(this);
            view.setTag(b);
            layout.addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mViewTypes.add(view);
            // Dividers go only between tabs, so n tabs get n - 1 dividers, which matches the
            // widths computed above.
            if (i != mTypes.length - 1) {
                ImageView div = new ImageView(getApplicationContext());
                div.setBackgroundResource(R.drawable.newhouse_gallery_tag_divider);
                layout.addView(div, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            }

            // The tab whose key equals the current category is drawn as focused; mCurType is
            // replaced by that array element, and its index is kept for the initial scroll.
            if (mCurType != null && b.key.equals(mCurType.key)) {
                mCurType = b;
                view.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_focus);
                view.setTextColor(Color.parseColor("#4f76cf"));// 只选设字体颜色，其它专注于特殊设计的背景
                mCurViewType = view;
                selectIndex = i;
            } else {
                view.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_normal);
                view.setTextColor(Color.parseColor("#666666"));// 只选设字体颜色，其它专注于特殊设计的背景
            }
        }
        final HorizontalScrollView sv = (HorizontalScrollView) findViewById(R.id.scrollview);
        final int index = selectIndex;
        // The listener runs before draws, when the tab widths and positions are known. It scrolls
        // the selected tab toward the centre once. For example, a 267 px tab at left 800 on a 1080
        // px screen gives 800 - (1080 - 267) / 2 = 394 px; an offset of zero or less means no
        // scroll is needed.
        sv.getViewTreeObserver().addOnPreDrawListener(new OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (!hasScroll) {
                    hasScroll = true;
                    if (index >= mViewTypes.size()) {
                        return false;
                    }
                    TextView tv = mViewTypes.get(index);
                    int offset = 0;

                    if (tv.getWidth() >= AppContext.screenWidth) {
                        offset = tv.getLeft();
                    } else {
                        offset = tv.getLeft() - (AppContext.screenWidth - tv.getWidth()) / 2;
                    }
                    if (offset > 0)
                        sv.smoothScrollBy(offset, 0);
                }
                return true;
            }
        });
    }

    /**
     * Returns true only when a different tab is touched: the old tab goes back to the normal look
     * and the new one gets the focus look. Touching the current tab returns false, so onTouch does
     * not reload.
     */
    private boolean updateImageTypeState(View v) {
        if (v != mCurViewType) { // 状态改变
            if (mCurViewType != null) {
                mCurViewType.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_normal);
                ((TextView) mCurViewType).setTextColor(Color.parseColor("#666666"));// 只选设字体颜色，其它专注于特殊设计的背景
            }
            mCurViewType = v;
            if (mCurViewType != null) {
                mCurViewType.setBackgroundResource(R.drawable.newhouse_gallery_image_type_bg_focus);
                ((TextView) mCurViewType).setTextColor(Color.parseColor("#4f76cf"));// 只选设字体颜色，其它专注于特殊设计的背景
            }
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the title's back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.title_btn_left:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Binds the current GalleryBean entries to the grid. updateDatas turns null into an empty
     * array so getCount never reads a null array.
     */
    class GridAdapter extends BaseAdapter {
        private ItemBean[] mDatas;

        public GridAdapter(ItemBean[] datas) {
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.length;
        }

        @Override
        public Object getItem(int position) {
            // Positions outside the array give null instead of throwing.
            if (position >= 0 && position < getCount()) {
                return mDatas[position];
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Held as the row's view tag so rows can be reused without new lookups; onItemClick reads
         * itemBean and video_url from it.
         */
        class ItemViewTag {
            protected TextView mName;
            protected ImageView mIcon;
            protected TextView mTime;
            public ItemBean itemBean;
            private String video_url;

            public ItemViewTag(ImageView icon, TextView name, TextView time) {
                mName = name;
                mIcon = icon;
                mTime = time;
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemViewTag viewTag = null;
            // A new row is inflated only when there is no recycled view to reuse; otherwise the
            // tag already holds the child views.
            if (convertView == null) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.newhouse_activity_gallery_gridview_item, null);
                viewTag = new ItemViewTag((ImageView) convertView.findViewById(R.id.grid_icon),
                        (TextView) convertView.findViewById(R.id.grid_name), (TextView) convertView
                                .findViewById(R.id.grid_time));
                convertView.setTag(viewTag);
            } else {
                viewTag = (ItemViewTag) convertView.getTag();
            }
            viewTag.mName.setText(mDatas[position].descrip);
            // An empty date clears the text and hides the clock icon; the visibility is set in
            // both branches because recycled rows keep the previous state.
            if (TextUtils.isEmpty(mDatas[position].date)) {
                viewTag.mTime.setText("");
                convertView.findViewById(R.id.grid_time_icon).setVisibility(View.GONE);
            } else {
                viewTag.mTime.setText(mDatas[position].date);
                convertView.findViewById(R.id.grid_time_icon).setVisibility(View.VISIBLE);
            }
            viewTag.video_url = mDatas[position].video_url;
            ViewGroup.LayoutParams params = viewTag.mIcon.getLayoutParams();
            // Thumbnails are half the screen width minus 40 px with a 4:3 ratio; at 1080 px that
            // is 500 x 375.
            params.width = AppContext.screenWidth / 2 - 40;
            params.height = (int) (params.width * (0.75));
            viewTag.mIcon.setScaleType(ScaleType.CENTER_CROP);
            viewTag.mIcon.setLayoutParams(params);
            viewTag.mIcon.setBackgroundColor(Color.parseColor("#FFBB55"));
            viewTag.itemBean = mDatas[position];
            // Each bind starts a new asynchronous load, showing the default thumbnail until the
            // image arrives.
            new ImageViewAsyncLoadingTask().execute(viewTag.mIcon, mDatas[position].pic,
                    R.drawable.newhouse_image_thumb_default);
            // The play overlay depends on the selected category, not on the item, so every cell in
            // the video tab shows it.
            if (!"video".equals(mCurType.key)) {
                convertView.findViewById(R.id.image_vedio_play).setVisibility(View.GONE);
            } else {
                convertView.findViewById(R.id.image_vedio_play).setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public void updateDatas(ItemBean[] itemBeans) {
            mDatas = itemBeans;
            if (mDatas == null)
                mDatas = new ItemBean[0];
            notifyDataSetChanged();
        }
    }

    @Override
    protected void onRequestSuccess(JSONObject response) {
        // A null response is ignored with no message. A parse error is printed and leaves the bean
        // null, which shows the failure toast and skips the cache.
        if (response != null) {
            mCurGalleryBean = null;
            try {
                mCurGalleryBean = new Gson().fromJson(response.toString(), GalleryBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mCurGalleryBean != null) {
                updateAdapter();
                mGalleryCache.put(mCurType.key, mCurGalleryBean);
            } else {
                showToast("加载失败，请稍后重试！");
            }
        }
    }

    /**
     * Shows the grid when there are entries, or the no-data layout otherwise. The adapter is
     * created once and later only given new data.
     */
    private void updateAdapter() {
        int selectIndex = 0;

        // 显示图片列表
        if (mCurGalleryBean.entry != null && mCurGalleryBean.entry.length > 0) {
            mGridView.setVisibility(View.VISIBLE);
            findViewById(R.id.noDataLayout).setVisibility(View.GONE);
            if (mGridViewAdapter == null) {
                mGridViewAdapter = new GridAdapter(mCurGalleryBean.entry);
                mGridView.setAdapter(mGridViewAdapter);
            } else
                mGridViewAdapter.updateDatas(mCurGalleryBean.entry);
        } else {
            mGridView.setVisibility(View.GONE);
            findViewById(R.id.noDataLayout).setVisibility(View.VISIBLE);
        }

        // 设置默认选择
        if (getIntent().hasExtra(ID)) {
            String id = getIntent().getStringExtra(ID);
            if (!TextUtils.isEmpty(id)) {
                getIntent().removeExtra(ID);
                if (mCurGalleryBean.entry != null) {
                    for (int i = 0; i < mCurGalleryBean.entry.length; i++) {
                        if (id.equals(mCurGalleryBean.entry[i].id)) {
                            selectIndex = i;
                            break;
                        }
                    }
                }
            }
        }
        mGridView.setSelection(selectIndex);
        if (mCurGalleryBean.entry != null && mCurGalleryBean.entry.length == 0) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GridAdapter.ItemViewTag viewTag = (GridAdapter.ItemViewTag) view.getTag();
        if (viewTag != null) {
            // Video items open the web video page with the row's video_url. Other items open the
            // image preview with the category name as title, using pic_s800 when it is set and pic
            // otherwise.
            if ("video".equals(mCurType.key)) {
                Intent intent = new Intent(ImageThumbGridViewActivity.this, VideoWebViewAct.class);
                intent.putExtra("url", viewTag.video_url);
                startActivity(intent);
            } else {
                Intent intent = new Intent(ImageThumbGridViewActivity.this, ImagePrevActivity.class);
                intent.putExtra("title", mCurType.value);
                intent.putExtra(
                        "url",
                        TextUtils.isEmpty(viewTag.itemBean.pic_s800) ? viewTag.itemBean.pic : viewTag.itemBean.pic_s800);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Tabs switch on ACTION_UP. Returning true for every action keeps the gesture on the tab, so
     * it receives the up event. On a cache miss the grid is emptied first so that old pictures are
     * not shown while the new request runs.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                boolean isStateChange = updateImageTypeState(v);
                if (isStateChange) {
                    mCurType = (GalleryTypeBean) v.getTag();
                    mCurGalleryBean = mGalleryCache.get(mCurType.key);
                    if (mCurGalleryBean != null) {
                        updateAdapter();
                    } else {
                        if (mGridViewAdapter != null) {
                            mGridViewAdapter.updateDatas(null);
                        }
                        // In HX mode only "hometype" changes here; "pictype" keeps the "hx" value
                        // set in initViews.
                        if (mRequestType == REQUEST_TYPE_HX) { // 请求分户型数据
                            put("hometype", mCurType.key);
                        } else { // 请求所有
                            put("pictype", mCurType.key);
                        }
                        if ("video".equals(mCurType.key)) {
                            remove("module");
                            put("module", "video");
                        } else {
                            remove("module");
                            put("module", "pics");
                        }
                        doAsyncRequestGet("xf/detail.json");
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                break;
        }

        return true;
    }
}
