/*
 * Shows a house's pictures as a thumbnail grid split into category tabs, taken from the
 * NewHouseDetailInfoBean in the launching Intent. init picks pic_type_list or hx_type_list from
 * the "title" extra and makes the first category current. It then creates the one HttpRequest,
 * whose responses go to DetailInfoCallback, and calls initView, which builds the tabs and sends
 * the first "house/info.json" request. Releasing a tab restyles it through selectTab, then either
 * redraws from galleryCache or sends a new request; galleryCache is only read in this class.
 * refreshGrid pushes the gallery field into the adapter, and tapping a thumbnail opens a video
 * page or an image preview.
 */
package com.ralsanex.platform.searchhouse.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.BaseActivity;
import com.ralsanex.platform.R;
import com.ralsanex.platform.http.HttpRequest;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.preferential.VideoWebViewAct;
import com.ralsanex.platform.searchhouse.bean.GalleryBean;
import com.ralsanex.platform.newhouse.bean.GalleryTypeBean;
import com.ralsanex.platform.searchhouse.bean.NewHouseDetailInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImageThumbGridViewActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener {

    private GridView gridView;
    private ThumbGridAdapter adapter; // 适配器
    private GalleryTypeBean[] types; // 图库分类
    private View rootView;
    List<LinearLayout> layoutList;
    /**
     * The tab layout currently highlighted; selectTab compares against it to tell whether a tap
     * changed the tab, and buildTypeTabs sets it to the layout whose key matches selectedType.
     */
    private View selectedView;
    /**
     * Read from the "request" extra, default 0; 1 sends the category key as hometype with pictype
     * "hx", and any other value sends the key itself as pictype.
     */
    private int requestType = 0; // 0--图 ；1--户型图

    /* 当前图库相关信息 */
    GalleryTypeBean selectedType; // 当前选中的图库分类
    GalleryBean gallery; // 当前分类下，所有的图片
    Map<String, GalleryBean> galleryCache = new HashMap<String, GalleryBean>(); // 根据不同的type缓存不同的gallery

    boolean loaded = false;
    private Context appContext = null;
    /**
     * A single HttpRequest serves every gallery load on this screen; loadData and onTouch both set
     * parameters on it before calling sendRequest.
     */
    HttpRequest httpClient = null;

    @Override
    protected void fillData() {
    }

    @Override
    protected void init() {
        appContext = getApplicationContext();
        requestType = getIntent().getIntExtra("request", 0);
        // The NewHouseDetailInfoBean extra must be present, since its name becomes the title and
        // its lists supply the categories.
        String houseName = ((NewHouseDetailInfoBean) getIntent().getSerializableExtra("NewHouseDetailInfoBean")).name;
        // With an empty house name, types is still chosen from the title, which may be absent here.
        if (TextUtils.isEmpty(houseName)) {
            // Falls back to a fixed album title when the bean carries no name.
            houseName = "图片相册";
            NewHouseDetailInfoBean info = (NewHouseDetailInfoBean) getIntent().getSerializableExtra("NewHouseDetailInfoBean");
            types = "户型图".equals(getIntent().getStringExtra("title")) ? info.hx_type_list : info.pic_type_list;
        } else {
            // A "楼盘图片" title and any unrecognised title both use pic_type_list; only "户型图"
            // switches to hx_type_list.
            if(getIntent().getStringExtra("title").equals("楼盘图片")){
                types = ((NewHouseDetailInfoBean) getIntent().getSerializableExtra("NewHouseDetailInfoBean")).pic_type_list;
                
            } else if (getIntent().getStringExtra("title").equals("户型图")) {
                types = ((NewHouseDetailInfoBean) getIntent().getSerializableExtra("NewHouseDetailInfoBean")).hx_type_list;
            
            } else {
                types = ((NewHouseDetailInfoBean) getIntent().getSerializableExtra("NewHouseDetailInfoBean")).pic_type_list;
  
            }
        }
        // types must hold at least one category, because the first one becomes the initial
        // selection and buildTypeTabs divides the screen width by types.length.
        selectedType = types[0];

        setTitleMsg(houseName);
        // The callback is given this activity and handles the response of every sendRequest made
        // on this client.
        httpClient = new HttpRequest(appContext, new DetailInfoCallback(ImageThumbGridViewActivity.this));
        // initView is called only after types, selectedType and httpClient are set, because
        // building tabs and sending the first request both read them.
        initView();
    }

    @Override
    protected View onCreateView() {
        rootView = getLayoutInflater().inflate(R.layout.activity_image_thumb_grid_view, null);
       
        return rootView;
    }

    @Override
    protected void initView() {
        _baseBack.setOnClickListener(this);
        _baseRight.setVisibility(View.GONE);
        gridView = (GridView) findViewById(R.id.imageGrid);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemSelectedListener(this);

        layoutList = new ArrayList<LinearLayout>();

        // Tabs are built before loadData because buildTypeTabs replaces selectedType with the
        // matching bean from types; the 0 is only passed on to the base class.
        buildTypeTabs();
        loadData(0);

    }

    @Override
    protected void setListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ui_base_back:
            finish();
            break;
        }
    }

    /**
     * Adds one vertical tab per category to the horizontal strip, showing the name above the
     * count, with a divider image between tabs. It highlights the tab whose key equals
     * selectedType and registers a pre-draw listener that is handed that tab's index.
     */
    private void buildTypeTabs() {
        LinearLayout tabContainer = (LinearLayout) findViewById(R.id.type_tab_container);

        Resources r = getResources();

        float pixel1 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());// 1dp分割线
        // Sizes tabs so four fill the screen: on a 1080px-wide screen at density 3, pixel1 is 3,
        // so minWidth is (1080 - 9) / 4 = 267.
        int minWidth = (int) ((ViewUtil.screenWidth(this) - 3 * pixel1) / 4);// 控制为4个按钮的大小
        if (types.length < 4) {
            // With fewer than four tabs they share the whole width instead: two tabs on the same
            // screen give (1080 - 3) / 2 = 538.
            minWidth = (int) ((ViewUtil.screenWidth(this) - (types.length - 1) * pixel1) / types.length); // 如果只有3个按钮，则直接填满屏幕
        }

        int index = 0;
        for (int i = 0; i < types.length; ++i) {
            GalleryTypeBean type = types[i];

            LinearLayout layout = new LinearLayout(this.getApplicationContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            layout.setOrientation(LinearLayout.VERTICAL);

            TextView tv = new TextView(this.getApplicationContext());
            TextView numtv = new TextView(this.getApplicationContext());
            tv.setText(type.value);
            tv.setMinimumWidth(minWidth);
            tv.setTextSize(16f);
            tv.setGravity(Gravity.CENTER);

            numtv.setText(type.count);
            numtv.setMinimumWidth(minWidth);
            numtv.setTextSize(16f);
            numtv.setGravity(Gravity.CENTER);
            layout.addView(tv, lp);
            layout.addView(numtv, lp);
            // The touch listener, not a click listener, drives selection, and the tag carries the
            // GalleryTypeBean so onTouch can read the tapped category back.
            layout.setOnTouchListener(this);
            layout.setTag(type);

            LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            tabContainer.addView(layout, containerLp);

            layoutList.add(tabContainer);

            // Dividers go only between tabs, never after the last one.
            if (i != types.length - 1) {
                ImageView divider = new ImageView(this.getApplicationContext());
                divider.setBackgroundResource(R.drawable.bg_community_detail_divider_vertical);
                tabContainer.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.FILL_PARENT));
            }

            // Matching is by key, so the bean from types replaces selectedType and its index is
            // kept for the scroll listener.
            if (selectedType != null && type.key.equals(selectedType.key)) {
                index = i;
                selectedType = type;
                selectedView = layout;
                layout.setBackgroundResource(R.drawable.bg_community_detail_card_selected_2);
                ((TextView) layout.getChildAt(0)).setTextColor(Color.parseColor("#FF503E"));
                ((TextView) layout.getChildAt(1)).setTextColor(Color.parseColor("#FF503E"));
            } else {
                layout.setBackgroundResource(R.drawable.bg_community_detail_card_selected_2_ns);
                ((TextView) layout.getChildAt(0)).setTextColor(Color.parseColor("#A9A9A9"));
                ((TextView) layout.getChildAt(1)).setTextColor(Color.parseColor("#DDDDDD"));
            }
        }

        HorizontalScrollView scrollView = (HorizontalScrollView) findViewById(R.id.type_tab_scrollview);
        // The listener is attached to the scroll view's tree observer, so it runs before the strip
        // is next drawn, after the tabs have been laid out.
        ScrollPreDrawListener listener = new ScrollPreDrawListener(this, index, scrollView);
        scrollView.getViewTreeObserver().addOnPreDrawListener(listener);
    }

    /**
     * Moves the highlight from selectedView to v and returns true only when v differs from the
     * current tab, so a repeated tap on the same tab neither restyles nor reloads. Both views must
     * be the two-TextView LinearLayouts built in buildTypeTabs; a null v just clears the highlight
     * and still returns true.
     */
    private boolean selectTab(View v) {
        boolean result = false;
        if (v != selectedView) {
            if (selectedView != null) {
                selectedView.setBackgroundResource(R.drawable.bg_community_detail_card_selected_2_ns);
                LinearLayout container = (LinearLayout) selectedView;
                ((TextView) container.getChildAt(0)).setTextColor(Color.parseColor("#A9A9A9"));
                ((TextView) container.getChildAt(1)).setTextColor(Color.parseColor("#DDDDDD"));
            }
            selectedView = v;

            if (selectedView != null) {
                selectedView.setBackgroundResource(R.drawable.bg_community_detail_card_selected_2);
                LinearLayout container = (LinearLayout) selectedView;
                ((TextView) container.getChildAt(0)).setTextColor(Color.parseColor("#FF503E"));
                ((TextView) container.getChildAt(1)).setTextColor(Color.parseColor("#FF503E"));
            }

            result = true;
        }

        return result;
    }

    /**
     * Sends the request for selectedType, with city and hid taken from the Intent extras. With
     * requestType 1 and a key such as "x", it sends pictype=hx and hometype=x; otherwise it sends
     * pictype=x. module is "video" only for the "video" key and "pics" for every other key,
     * removed first in both cases before it is added again.
     */
    @Override
    protected void loadData(int d) {
        super.loadData(d);
        httpClient.addParam("city", getIntent().getStringExtra("city"));
        httpClient.addParam("hid", getIntent().getStringExtra("hid"));
        if(requestType==1){
            httpClient.addParam("pictype", "hx");
            httpClient.addParam("hometype", selectedType.key);
        }else{
            httpClient.addParam("pictype", selectedType.key);
        }
        if ("video".equals(selectedType.key)) {
            httpClient.removeParam("module");
            httpClient.addParam("module", "video");
        } else {
            httpClient.removeParam("module");
            httpClient.addParam("module", "pics");
        }
        showLoadDialog();
        httpClient.sendRequest(3, "house/info.json");
    }

    /**
     * 将当前Gallery更新到View里
     */
    final void refreshGrid() {
        // Stays 0, the top of the grid, unless the Intent's one-time "id" extra matches an entry
        // id.
        int selectedIndex = 0;
        // gallery must be non-null here; an empty entry array swaps the grid for empty_view, and
        // the adapter is created once and afterwards only given new entries.
        if (gallery.entry.length > 0) {
            gridView.setVisibility(View.VISIBLE);
            findViewById(R.id.empty_view).setVisibility(View.GONE);
            if (adapter == null) {
                adapter = new ThumbGridAdapter(this, gallery.entry);
                gridView.setAdapter(adapter);
            } else
                adapter.setEntries(gallery.entry);
        } else {
            gridView.setVisibility(View.GONE);
            findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        }
        if (getIntent().hasExtra("id")) {
            String thumbId = getIntent().getStringExtra("id");
            if (!TextUtils.isEmpty(thumbId)) {
                // 去除intent中的id字段，只设置初次显示position，后续不设置position
                getIntent().removeExtra("id");
                if (gallery.entry != null) {
                    for (int i = 0; i < gallery.entry.length; ++i) {
                        if (thumbId.equals(gallery.entry[i].id)) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
            }
        }
        // Runs even when the grid is hidden, so an empty gallery still resets the position to 0.
        gridView.setSelection(selectedIndex);
        
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows whose view carries no ThumbItemTag ignore the tap.
        ThumbItemTag tag = (ThumbItemTag) view.getTag();
        if (null != tag) {
            // The "video" category opens VideoWebViewAct with the tag's videoUrl; every other
            // category opens ImagePrevActivity titled with the category name.
            if ("video".equals(selectedType.key)) {
                Intent intent = new Intent(this, VideoWebViewAct.class);
                intent.putExtra("url", tag.videoUrl);
                startActivity(intent);
            } else {
                Intent it = new Intent(this, ImagePrevActivity.class);
                it.putExtra("title", selectedType.value);
                // Sends pic_s800 unless it is empty, in which case pic is sent.
                it.putExtra("url", TextUtils.isEmpty(tag.entry.pic_s800) ? tag.entry.pic : tag.entry.pic_s800);
                startActivity(it);
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP, and returns true for every event so the tab consumes the whole
        // gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            boolean isSelectTab = selectTab(v);
            if (isSelectTab) { // 选中的tab有变化，或第一次选中tab则加载图片
                selectedType = (GalleryTypeBean) v.getTag();
                // A cached gallery for this key is redrawn at once with no request.
                gallery = galleryCache.get(selectedType.key);

                if (gallery != null) {
                    refreshGrid();
                } else { // gallery未完全加载，需要reqeust gallery数据
                    if (adapter != null) {
                        // Clears the grid while the new category loads.
                        adapter.setEntries(null);
                    }
                    // This branch sets only the category key and module; city, hid and the "hx"
                    // pictype are set only in loadData.
                    if(requestType==1){
                        httpClient.addParam("hometype", selectedType.key);
                    }else{
                        httpClient.addParam("pictype", selectedType.key);
                    }
                    if ("video".equals(selectedType.key)) {
                        httpClient.removeParam("module");
                        httpClient.addParam("module", "video");
                    } else {
                        httpClient.removeParam("module");
                        httpClient.addParam("module", "pics");
                    }
                    showLoadDialog();
                    httpClient.sendRequest(3, "house/info.json");
                }
            }
        }
        return true;
    }
}
