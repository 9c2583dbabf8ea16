/*
 * Shows a city's property news as five swipeable lists: a main subject feed and four news columns,
 * each paged by scrolling to its bottom. onCreate builds the header, the five ListViews and their
 * footers, then requests the first subject page. That response creates one radio tab per title and
 * attaches the pager. Page changes and radio checks keep the pager and the tabs in step. Scrolling
 * to a list's end asks for the next page through requestForSubjectInfo (main tab) or
 * requestForNewsInfo (other tabs). Responses are cached per subcolumn in local_cache, and a hit
 * there skips the network call.
 */
package com.ralsanex.platform.dymanicnews;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ralsanex.platform.AppContext;
import com.ralsanex.platform.R;
import com.ralsanex.platform.adpter.DymanicMainAdapter;
import com.ralsanex.platform.adpter.DymanicOtherAdapter;
import com.ralsanex.platform.custominterface.GetLocalCacheIndexListener;
import com.ralsanex.platform.impl.TitleActivity;
import com.ralsanex.platform.info.DymanicNewsInfo;
import com.ralsanex.platform.info.Entry;
import com.ralsanex.platform.info.LocalSubjectParentInfo;
import com.ralsanex.platform.operate.DymanicNewsOperate;
import com.ralsanex.platform.operate.DymanicSubjectOperate;
import com.ralsanex.platform.personalcenter.util.Message;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.util.DataCollectionUtil;
import com.ralsanex.platform.util.HttpRequestUtil;
import com.ralsanex.platform.widget.DymanicNewsViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 楼市动态
 */
public class DymanicNewsActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Server city key sent as the "city" parameter of every request. getIntentData fills it,
     * falling back to AppContext when the intent has none.
     */
    private String CITY_NAME = "";
    private String CITY_CN = "";
    /**
     * Header holding the radio group and the ad image. It is added to the layout at once, while
     * the pager waits for the first subject response.
     */
    private View tab_view;//头部view
    private ImageView mADView;
    private View mainView_tab;
    private View pager_view;
    private List<View> listViews;
    private ViewPager pager;
    //数据
    List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> subjecParentList;
    //实例化ViewPager Dymanic
    private DymanicNewsViewPager viewPager;
    //主页面的适配器
    private DymanicMainAdapter dAdapter;
    //实例化其它的适配器
    private DymanicOtherAdapter dAdapter_dg, dAdapter_dz, dAdapter_dp, dAdapter_zc;
    /**
     * One list per pager page, in page order 0 to 4: main, dg, dz, dp, zc.
     */
    private ListView listview_main, listview_dg, listview_dz, listview_dp, listview_zc;
    /**
     * Footer of whichever page is current. onPageSelected swaps it to footerViews.get(position),
     * so show and hide calls always act on the visible list's footer.
     */
    private View footerView;
    /**
     * Five "loading" footers, index i belonging to pager page i.
     */
    private List<View> footerViews = new ArrayList<View>();
    /**
     * Pages of responses keyed by subcolumn, where list index n holds page n+1. It is set to null
     * in onDestroy, so every reader checks for null first.
     */
    private Map<String, List<DymanicNewsInfo>> local_cache = new HashMap<String, List<DymanicNewsInfo>>();
    // 当前页，默认是第一页
    private int current_page_main = 1, current_page_dg = 1, current_page_dz = 1, current_page_dp = 1, current_page_zc = 1;
    /**
     * Set from getLocalCacheIndex in initContentView. It reports how many pages are cached for a
     * subcolumn.
     */
    private GetLocalCacheIndexListener localCacheIndexListener = null;

    // 动态新闻list
    private List<DymanicNewsInfo.DymanicNewsItemInfo> list_more, list_dg, list_dz, list_dp, list_zc;
    //主页面加载更多的数据
    private List<LocalSubjectParentInfo.LocalSubjectParentItemInfo> list_more_main;
    /**
     * Filled by createRadioButton. onPageSelected reads element 0, so it needs the first subject
     * response to have arrived.
     */
    private List<RadioGroup> groupList = new ArrayList<RadioGroup>();
    //是否加载到最后一页了
    private boolean isOver;
    /**
     * last_date from the newest main-feed response, sent as "last_date" to fetch the next main
     * page. An empty value means the main feed is exhausted.
     */
    private String currDate = "";
    //控制对二级数据的访问
    public boolean REQUEST_SUBJECT_STATUS = false;
    //接口返回的主数据，用于二级数据访问
    DymanicNewsInfo info = null;
    //当前选中的标签
    private int currentIndex = 0;

    /**
     * Order matters: the views must exist before the subject request, because its callback fills
     * listview_main and adds pager_view. handleMsg runs last, so a push opens its article on top
     * of this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        initTitleView();
        initContentView();
        requestForSubjectInfo(false, "", "", "1");
        showADView((ImageView) mainView_tab.findViewById(R.id.ad_top), 1);
        Intent it = getIntent();
        handleMsg(it);
    }

    /**
     * 推送
     *
     * @param it
     */
    private void handleMsg(Intent it) {
        // Only intents carrying a serialized Message under "news" open an article. The link opens
        // in WebViewActivity with the same extras as a list click, but no click is recorded.
        if (it != null && it.hasExtra("news")) {
            Message msg = (Message) it.getSerializableExtra("news");
            Intent newIntents = new Intent();
            newIntents.putExtra("url", msg.link);
            newIntents.putExtra("title", getString(R.string.str_news_title, AppContext.cityCN));
            newIntents.putExtra("come_from", "dymanic");
            newIntents.setClass(this, WebViewActivity.class);
            startActivity(newIntents);
        }
    }

    /**
     * Builds the listener reporting how many pages are cached for a subcolumn. It returns 0 when
     * the key is absent or the cache was cleared in onDestroy.
     */
    private GetLocalCacheIndexListener getLocalCacheIndex() {
        return new GetLocalCacheIndexListener() {
            @Override
            public int getLocalCacheSize(String subcolumn) {
                if (local_cache != null && local_cache.containsKey(subcolumn)) {
                    return local_cache.get(subcolumn).size();
                }
                return 0;
            }
        };
    }

    private void getIntentData() {
        CITY_NAME = getIntent().getStringExtra("city_name");
        CITY_CN = getIntent().getStringExtra("city_cn");
        // A missing or empty extra falls back to the app-wide city, so requests always carry a
        // city.
        if (CITY_NAME == null || TextUtils.isEmpty(CITY_NAME)) {
            CITY_NAME = AppContext.cityEN;
        }
        if (CITY_CN == null || TextUtils.isEmpty(CITY_CN)) {
            CITY_CN = AppContext.cityCN;
        }
    }

    /**
     * Only the left title button stays visible. onClick maps it to finish(). The title is built
     * from AppContext's city name, not the intent's.
     */
    private void initTitleView() {
        hideButton(btnRight1);
        hideButton(btnRight2);
        btnLeft.setOnClickListener(this);
        titleView.setText(getString(R.string.str_news_title, AppContext.cityCN));
    }

    private void initContentView() {
        //实例化ViewPager容器
        viewPager = new DymanicNewsViewPager(this);
        setLocalCacheIndexListener(getLocalCacheIndex());

        mainView_tab = View.inflate(this, R.layout.dynamic_news_dh, null);
        tab_view = mainView_tab;
        // The header goes in now. pager_view is added only by the first successful subject
        // response.
        addView(tab_view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        pager_view = viewPager.getViewPager();
        LayoutInflater mInflater = getLayoutInflater();
        listViews = new ArrayList<View>();
        // 实例化主页面ListView
        View mainView = mInflater.inflate(R.layout.dynamic_news_main, null);
        listview_main = (ListView) mainView.findViewById(R.id.dymanic_listView);

        View dgView = mInflater.inflate(R.layout.dynamic_news_other, null);
        listview_dg = (ListView) dgView.findViewById(R.id.dymanic_other_listView);

        View dzView = mInflater.inflate(R.layout.dynamic_news_other, null);
        listview_dz = (ListView) dzView.findViewById(R.id.dymanic_other_listView);

        View dpView = mInflater.inflate(R.layout.dynamic_news_other, null);
        listview_dp = (ListView) dpView.findViewById(R.id.dymanic_other_listView);

        View zcView = mInflater.inflate(R.layout.dynamic_news_other, null);
        listview_zc = (ListView) zcView.findViewById(R.id.dymanic_other_listView);

        // 实例化底部加载更多的布局
        for (int i = 0; i < 5; i++) {
            View footer = View.inflate(this, R.layout.loading_item, null);
            footer.setVisibility(View.GONE);
            footer.setClickable(false);
            footer.setFocusable(false);
            footerViews.add(footer);
        }
        // Page 0 is shown first, so its footer starts as the current one.
        footerView = footerViews.get(0);

        // 给ListView的底部添加相应的布局
        listview_main.addFooterView(footerView);
        listview_main.setFooterDividersEnabled(false);

        listview_dg.addFooterView(footerViews.get(1));
        listview_dg.setFooterDividersEnabled(false);

        listview_dz.addFooterView(footerViews.get(2));
        listview_dz.setFooterDividersEnabled(false);

        listview_dp.addFooterView(footerViews.get(3));
        listview_dp.setFooterDividersEnabled(false);

        listview_zc.addFooterView(footerViews.get(4));
        listview_zc.setFooterDividersEnabled(false);

        listViews.add(mainView);
        listViews.add(dgView);
        listViews.add(dzView);
        listViews.add(dpView);
        listViews.add(zcView);

        // The pages map one-to-one to listViews. The change listener ties swipes to the radio tabs
        // and to first-page loads.
        pager = (ViewPager) pager_view.findViewById(R.id.vPager);
        pager.setAdapter(new MyPagerAdapter(listViews));
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new MyOnPageChangeListener());
    }

    /***
     * 创建radiobutton
     *
     * @param info
     */
    public void createRadioButton(DymanicNewsInfo info) {
        // One RadioButton per title, each about a fifth of the screen wide. IDs run from 1, so a
        // title at list index k has ID k+1, and onCheckedChanged turns it back into page k by
        // subtracting one.
        RadioGroup group = (RadioGroup) mainView_tab.findViewById(R.id.radioGroup);
        int index = info.getListOfDymanicNewsTitleInfo().size();
        int i = 0;
        for (DymanicNewsInfo.DymanicNewsTitleInfo subTiItemInfo : info.getListOfDymanicNewsTitleInfo()) {
            RadioButton childBtn = (RadioButton) View.inflate(this, R.layout.single_radiobutton, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams((AppContext.screenWidth / 5 - 5), getResources().getDimensionPixelSize(R.dimen.dymanic_rbtn_height));
            childBtn.setLayoutParams(params);
            childBtn.setId(i + 1);
            childBtn.setText(subString(subTiItemInfo.getValue(), 2));
            childBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.dymanic_rbtn_selector));
            group.addView(childBtn);
            i++;
        }
        // First and only group added, since it is built from the first subject response.
        // onPageSelected reads it as groupList.get(0).
        groupList.add(group);
        // The first tab is checked before initRadioListener attaches the listener, so this check
        // sends no page change.
        if (group.getChildCount() > 0) {
            ((RadioButton) group.getChildAt(0)).setChecked(true);
        }
        initRadioListener(index, info);
    }

    /**
     * Sets currentIndex from the checked ID, then moves the pager. IDs above 5 change currentIndex
     * without moving the pager.
     */
    private void initRadioListener(final int index, final DymanicNewsInfo info) {
        RadioGroup rg = (RadioGroup) mainView_tab.findViewById(R.id.radioGroup);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                currentIndex = checkedId - 1;
                if (currentIndex == 0) {
                    pager.setCurrentItem(0);
                } else {
                    if (currentIndex == 1) {
                        pager.setCurrentItem(1);
                    }
                    if (currentIndex == 2) {
                        pager.setCurrentItem(2);
                    }
                    if (currentIndex == 3) {
                        pager.setCurrentItem(3);
                    }
                    if (currentIndex == 4) {
                        pager.setCurrentItem(4);
                    }
                }
            }
        });
    }

    /**
     * Returns "" for null or empty input. Longer text keeps its first two characters plus the
     * ellipsis string. With length 2, "ABCD" becomes "AB" plus the ellipsis, while "AB" is
     * returned unchanged.
     */
    private String subString(String str, int length) {
        String shortString = "";
        if (str != null && !TextUtils.isEmpty(str)) {
            if (str.length() > length) {
                shortString = str.substring(0, 2) + getString(R.string.str_ellipsis);
            } else {
                shortString = str;
            }
        }
        return shortString;
    }

    /**
     * An existing key gets the page appended, whatever page_no says, so pages must arrive in
     * order. A new key gets a list padded with empty DymanicNewsInfo objects up to page_no, and
     * the page is put at index page_no-1. For page_no "3", three placeholders are added and index
     * 2 is replaced. A non-numeric page_no throws NumberFormatException.
     */
    private void setHttpInfoToCache(String subcolumn, String page_no, DymanicNewsInfo info) {
        if (local_cache != null) {
            if (local_cache.containsKey(subcolumn)) {
                local_cache.get(subcolumn).add(info);
            } else {
                List<DymanicNewsInfo> new_cache = new ArrayList<DymanicNewsInfo>();
                int valueOf = Integer.valueOf(page_no);
                for (int i = new_cache.size(); i <= valueOf - 1; i++) {
                    new_cache.add(new DymanicNewsInfo());
                }
                new_cache.set(valueOf - 1, info);
                local_cache.put(subcolumn, new_cache);
            }
        }
    }

    /**
     * Returns the cached page at a zero-based index, or null if the cache, the key or the slot is
     * missing or out of range. Padding placeholders count as hits, since they are non-null.
     */
    public DymanicNewsInfo getDymanicInfoFromCache(String subcolumn, int index) {
        DymanicNewsInfo cache_info = null;
        if (local_cache != null && local_cache.size() != 0 && local_cache.get(subcolumn) != null && !local_cache.get(subcolumn).isEmpty() && index < local_cache.get(subcolumn).size() && local_cache.get(subcolumn).get(index) != null) {
            cache_info = local_cache.get(subcolumn).get(index);
        }

        return cache_info;
    }

    /**
     * Like getDymanicInfoFromCache, but an entry with no news items counts as a miss. Index 0
     * gives a new object joining the items and titles of every cached page. Any other index gives
     * that page alone.
     */
    public DymanicNewsInfo getHttpInfoFromCache(String subcolumn, int index) {
        DymanicNewsInfo cache_info = null;
        if (local_cache != null && local_cache.size() != 0 && local_cache.get(subcolumn) != null && !local_cache.get(subcolumn).isEmpty() && index < local_cache.get(subcolumn).size() && local_cache.get(subcolumn).get(index) != null && !local_cache.get(subcolumn).get(index).getListOfDymanicNewsItemInfo().isEmpty()) {
            if (index == 0) {
                cache_info = new DymanicNewsInfo();
                // The loop variable is typed Entry, so each element is cast back to
                // DymanicNewsInfo to reach its lists.
                for (Entry entry : local_cache.get(subcolumn)) {
                    cache_info.getListOfDymanicNewsItemInfo().addAll(((DymanicNewsInfo) entry).getListOfDymanicNewsItemInfo());
                    cache_info.getListOfDymanicNewsTitleInfo().addAll(((DymanicNewsInfo) entry).getListOfDymanicNewsTitleInfo());
                    cache_info.setLocalSubjectParentItemInfo(cache_info.getLocalSubjectParentItemInfo());
                }
            } else {
                cache_info = local_cache.get(subcolumn).get(index);
            }
        }
        return cache_info;
    }

    /**
     * First-page handling for tabs 1 to 4. The tab's list field is set even when empty. An adapter
     * and listeners are attached only when items exist. The scroll listener asks for page
     * current_page+1, which is 2 after a first load.
     */
    public void initNewsAdapter(DymanicNewsInfo info, int position) {
        if (position == 1) {
            list_dg = info.getListOfDymanicNewsItemInfo();
            if (list_dg != null && list_dg.size() > 0) {
                dAdapter_dg = new DymanicOtherAdapter(this, list_dg, "dg");
                listview_dg.setAdapter(dAdapter_dg);
                initItemClick(listview_dg);
                initOnScrollListener(info, listview_dg, current_page_dg + 1);
            }
        }
        if (position == 2) {
            list_dz = info.getListOfDymanicNewsItemInfo();
            if (list_dz != null && list_dz.size() > 0) {
                dAdapter_dz = new DymanicOtherAdapter(this, list_dz, "dz");
                listview_dz.setAdapter(dAdapter_dz);
                initItemClick(listview_dz);
                initOnScrollListener(info, listview_dz, current_page_dz + 1);
            }
        }
        if (position == 3) {
            list_dp = info.getListOfDymanicNewsItemInfo();
            if (list_dp != null && list_dp.size() > 0) {
                dAdapter_dp = new DymanicOtherAdapter(this, list_dp, "dp");
                listview_dp.setAdapter(dAdapter_dp);
                initItemClick(listview_dp);
                initOnScrollListener(info, listview_dp, current_page_dp + 1);
            }
        }
        if (position == 4) {
            list_zc = info.getListOfDymanicNewsItemInfo();
            if (list_zc != null && list_zc.size() > 0) {
                dAdapter_zc = new DymanicOtherAdapter(this, list_zc, "zc");
                listview_zc.setAdapter(dAdapter_zc);
                initItemClick(listview_zc);
                initOnScrollListener(info, listview_zc, current_page_zc + 1);
            }
        }
    }

    /**
     * Opens an article only when the clicked row holds a DymanicNewsItemInfo. Footer rows give
     * other objects and are ignored.
     */
    public void initItemClick(final ListView listView) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (null != parent.getItemAtPosition(position) && parent.getItemAtPosition(position) instanceof DymanicNewsInfo.DymanicNewsItemInfo) {
                    showItemContent(((DymanicNewsInfo.DymanicNewsItemInfo) parent.getItemAtPosition(position)).getLink(), ((DymanicNewsInfo.DymanicNewsItemInfo) parent.getItemAtPosition(position)).getTitle());
                }
            }
        });
    }

    /**
     * Builds a "news_click" record with city key, city name, article URL and the checked tab's
     * label, then hands it to DataCollectionUtil. A missing radio button at currentIndex gives an
     * empty category.
     */
    private void collectionData(String url) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("table", "news_click");
        if (TextUtils.isEmpty(CITY_NAME)) {
            CITY_NAME = AppContext.cityEN;
        }
        if (TextUtils.isEmpty(CITY_CN)) {
            CITY_CN = AppContext.cityCN;
        }
        map.put("city", CITY_NAME);
        map.put("city_name", CITY_CN);
        map.put("news_url", url);
        RadioButton rb = (RadioButton) ((RadioGroup) mainView_tab.findViewById(R.id.radioGroup)).getChildAt(currentIndex);
        if (rb != null) {
            map.put("news_category", rb.getText().toString());
        } else {
            map.put("news_category", "");
        }
        DataCollectionUtil.sendLejuData(this, map);
    }

    /**
     * Records the click before opening the article. The WebViewActivity title is the city news
     * title, and "come_from" is set to "dymanic".
     */
    private void showItemContent(String url, String title) {
        collectionData(url);
        Intent i = new Intent();
        i.putExtra("url", url);
        i.putExtra("title", getString(R.string.str_news_title, AppContext.cityCN));
        i.putExtra("come_from", "dymanic");
        i.setClass(this, WebViewActivity.class);
        startActivity(i);
    }
    /*********************************************page start*********************************************
     */

    public void moreNewsAdapter(DymanicNewsInfo info, int position) {
        if (position == 1) {
            current_page_dg++;
            initOnScrollListener(info, listview_dg, current_page_dg + 1);
            hideFootView(footerView, info);
            list_more = info.getListOfDymanicNewsItemInfo();
            if (list_more != null && list_more.size() > 0) {
                dAdapter_dg.addData(list_more);
                dAdapter_dg.notifyDataSetChanged();
            }
        }
        if (position == 2) {
            current_page_dz++;
            initOnScrollListener(info, listview_dz, current_page_dz + 1);
            hideFootView(footerView, info);
            list_more = info.getListOfDymanicNewsItemInfo();
            if (list_more != null && list_more.size() > 0) {
                dAdapter_dz.addData(list_more);
                dAdapter_dz.notifyDataSetChanged();
            }
        }
        if (position == 3) {
            current_page_dp++;
            initOnScrollListener(info, listview_dp, current_page_dp + 1);
            hideFootView(footerView, info);
            list_more = info.getListOfDymanicNewsItemInfo();
            if (list_more != null && list_more.size() > 0) {
                dAdapter_dp.addData(list_more);
                dAdapter_dp.notifyDataSetChanged();
            }
        }
        if (position == 4) {
            current_page_zc++;
            initOnScrollListener(info, listview_zc, current_page_zc + 1);
            hideFootView(footerView, info);
            list_more = info.getListOfDymanicNewsItemInfo();
            if (list_more != null && list_more.size() > 0) {
                dAdapter_zc.addData(list_more);
                dAdapter_zc.notifyDataSetChanged();
            }
        }
    }

    /**
     * Page 100 and beyond is treated as the end: it sets isOver, shows the no-data toast, hides a
     * visible footer and returns true so callers skip the request. Lower pages clear isOver and
     * return false.
     */
    public boolean hideFooterLoad(String page_no) {
        if (Integer.valueOf(page_no) >= 100) {
            isOver = true;
            Toast.makeText(DymanicNewsActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
            if (footerView != null && footerView.isShown()) {
                footerView.setVisibility(View.GONE);
            }
            return true;
        }
        isOver = false;
        return false;
    }
    /*********************************************page end*********************************************/


    /**
     * http请求
     * @param subcolumn
     * @param page_no 第几页
     * @param position 当前页 包括：接口返回的数据源动态
     * @param is_init true->firstDage  false->morePage
     */
    public void requestForNewsInfo(final String subcolumn, final String page_no, final int position, final boolean is_init) {
        // Requests only on a cache miss for this zero-based page and below the page-100 limit.
        // Because of the cache check, a tab whose first page is already cached does nothing when
        // revisited.
        if (getHttpInfoFromCache(subcolumn, Integer.valueOf(page_no) - 1) == null && !hideFooterLoad(page_no)) {
            // Only first pages show the loading dialog. Later pages rely on the list footer.
            if (page_no.equals("1")) {
                showLoadDialog("");
            }
            final HttpRequestUtil hru = new HttpRequestUtil(this);
            hru.put("city", CITY_NAME);
            hru.put("subcolumn", subcolumn);
            hru.put("count", "10");
            hru.put("page", page_no);
            hru.put("appkey", "YOUR_APP_KEY");
            hru.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {

                @Override
                public void indexCallBack(int index) {

                }

                @Override
                public void requestSuccess(JSONObject jsonObject) {
                    hideFootView(footerView);
                    // A null parse takes the failure path with "{}", which shows the generic
                    // network error.
                    DymanicNewsInfo info = DymanicNewsOperate.getInstance().parseJsonObject(jsonObject);
                    if (info != null) {
                        info.setCity_cn(CITY_CN);
                        info.setCity_en(CITY_NAME);
                        //总的数据集合
                        setHttpInfoToCache(subcolumn, page_no, info);
                        closeLoadDialog();
                        // is_init selects a new adapter (first page) or appending to the existing
                        // one (later pages). position chooses which of the four tab lists is
                        // touched.
                        if (is_init) {
                            initNewsAdapter(info, position);
                        } else {
                            moreNewsAdapter(info, position);
                        }
                    } else {
                        forRequestFailure("{}");
                    }
                }

                @Override
                public void requestFailure(int code, String jsonObject) {
                    forRequestFailure(jsonObject);
                    hideFootView(footerView);
                    closeLoadDialog();
                }

            });
            hru.doAsyncRequestGet(HttpRequestUtil.FromIndex.DYMANIC_NEWS, "news/news_list_v2_5.json");
        }
    }

    //本地缓存二级数据
    public void requestForSubjectInfo(final boolean isNext, final String lastData, final String currPos_cn, final String page_no) {
        // Stops at the page limit and while another subject request is pending. The flag is set
        // next, so any new exit path must clear it.
        if (hideFooterLoad(page_no) || REQUEST_SUBJECT_STATUS) {
            return;
        }
        REQUEST_SUBJECT_STATUS = true;
        // 先从缓存中取
        DymanicNewsInfo cache_info = getDymanicInfoFromCache(currPos_cn, Integer.valueOf(page_no) - 1);
        if (cache_info != null) {
            cache_info.setCity_cn(CITY_CN);
            cache_info.setCity_en(CITY_NAME);
            REQUEST_SUBJECT_STATUS = false;
            return;
        }
        // 缓存中没有需要的内容，走http请求
        //首次加载显示菊花，加载下一页不显示
        if (!isNext) {
            showLoadDialog("");
        }
        final HttpRequestUtil hru = new HttpRequestUtil(this);
        hru.put("city", CITY_NAME);
        hru.put("count", "10");
        // 加载下一页数据
        if (isNext) {
            // Next pages need the last date from the previous response. Without one the feed is
            // over: isOver is set, the footer hidden and the guard cleared.
            if (!TextUtils.isEmpty(lastData)) {
                isOver = false;
                hru.put("last_date", lastData);
            } else {
                isOver = true;
                hideFootView(footerView);
                REQUEST_SUBJECT_STATUS = false;
                return;
            }
        } else {
            if (!TextUtils.isEmpty(lastData)) {
                isOver = false;
            }
            // The first load sends "date", which is empty when called from onCreate.
            hru.put("date", lastData);
        }
        hru.put("page", page_no);
        // The subcolumn is sent only when known. The first load passes "", so the server picks the
        // default column.
        if (!TextUtils.isEmpty(currPos_cn)) {
            hru.put("subcolumn", currPos_cn);
        }

        hru.setRequestCallBack(new HttpRequestUtil.RequestCallBack() {
            @Override
            public void indexCallBack(int index) {

            }

            @Override
            public void requestSuccess(JSONObject jsonObject) {
                // Next page: currDate moves forward, the main page counter rises, the listener is
                // rebound for the following page and the new parent item is appended. Example:
                // after page 1, scrolling asks for page 2, then current_page_main becomes 2 and
                // the listener will ask for 3.
                if (isNext) {
                    info = DymanicSubjectOperate.getInstance().parseJsonObject(jsonObject);
                    currDate = info.getLocalSubjectParentItemInfo().getLast_date();
                    current_page_main++;
                    initOnScrollListener(info, listview_main, current_page_main + 1);
                    list_more_main = new ArrayList<LocalSubjectParentInfo.LocalSubjectParentItemInfo>();
                    list_more_main.add(info.getLocalSubjectParentItemInfo());
                    dAdapter.AddData(list_more_main);
                    dAdapter.notifyDataSetChanged();
                } else {
                    // First page: builds the tabs from its titles, creates the main adapter, then
                    // moves pager_view into this screen. Removing any old parent first keeps
                    // addView from failing on a view that already has a parent.
                    info = DymanicSubjectOperate.getInstance().parseJsonObject(jsonObject);
                    subjecParentList = new ArrayList<LocalSubjectParentInfo.LocalSubjectParentItemInfo>();

                    createRadioButton(info);

                    subjecParentList.add(info.getLocalSubjectParentItemInfo());
                    currDate = info.getLocalSubjectParentItemInfo().getLast_date();
                    dAdapter = new DymanicMainAdapter(DymanicNewsActivity.this, subjecParentList);
                    listview_main.setAdapter(dAdapter);
                    initOnScrollListener(info, listview_main, current_page_main + 1);
                    if (pager_view.getParent() != null) {
                        ((ViewGroup) pager_view.getParent()).removeView(pager_view);
                    }
                    addView(pager_view);
                    closeLoadDialog();
                }
                info.setCity_cn(CITY_CN);
                info.setCity_en(CITY_NAME);
                // Main-feed pages are cached under the first title's subcolumn, the same key the
                // scroll listener passes as currPos_cn. With no titles the page is not cached.
                String key = getFirstSubcolumnText(info);
                if (!TextUtils.isEmpty(key)) {
                    setHttpInfoToCache(key, page_no, info);
                }
                REQUEST_SUBJECT_STATUS = false;
            }

            @Override
            public void requestFailure(int code, String jsonObject) {
                forRequestFailure(jsonObject);
                REQUEST_SUBJECT_STATUS = false;
                hideFootView(footerView);
                closeLoadDialog();
            }
        });
        hru.doAsyncRequestGet(HttpRequestUtil.FromIndex.DYMANIC_NEWS, "news/news_list_v2_5.json");
    }

    //请求失败时的提示，返回"{}"时提示网络错误
    private void forRequestFailure(String json) {
        // "{}" stands for a failure with no usable message and is shown as the generic network
        // error. Any other text is shown as given.
        if ("{}".equals(json)) {
            doForFailRequest(getString(R.string.network_fails));
        } else {
            doForFailRequest(json);
        }
    }

    /**
     * 对请求的错误处理
     *
     * @param desc
     */
    private void doForFailRequest(String desc) {
        closeLoadDialog();
        showToast(desc);
    }

    /**
     * isInit is true only when the tab's list field is still null, meaning no first page was
     * handled yet. position indexes the titles of the field info. onPageSelected only calls this
     * when a radio button exists at position, and there is one button per title.
     */
    public void firstRequestNews(List<DymanicNewsInfo.DymanicNewsItemInfo> list, int position) {
        boolean isInit = false;
        if (list != null) {
            isInit = false;
        } else {
            isInit = true;
        }
        String subcolumn = info.getListOfDymanicNewsTitleInfo().get(position).getSubcolumn();
        requestForNewsInfo(subcolumn, "1", position, isInit);
    }

    public void hideFootView(View footView) {
        if (footView != null && footView.isShown()) {
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the footer when the new page held no items, even if it is not on screen.
     */
    public void hideFootView(View footView, DymanicNewsInfo info) {
        if (info.getListOfDymanicNewsItemInfo().isEmpty()) {
            footView.setVisibility(View.GONE);
        }
    }

    /**
     * listview滑动到最后一个进行的操作
     *
     * @param entry
     */
    public void initOnScrollListener(final Entry entry, final ListView listView, final int length) {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // ListView停止滚动且已到底部时加载下一页
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && listView.getLastVisiblePosition() >= listView.getAdapter().getCount() - 1) {
                    if (!isOver) {
                        // On the main tab an empty currDate means no more pages, so the no-data
                        // toast is shown instead of the footer.
                        if (currentIndex == 0) {
                            if (!TextUtils.isEmpty(currDate)) {
                                if (!footerView.isShown()) {
                                    footerView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                hideFootView(footerView);
                                Toast.makeText(DymanicNewsActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!footerView.isShown()) {
                                footerView.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        hideFootView(footerView);
                        Toast.makeText(DymanicNewsActivity.this, "没有数据了", Toast.LENGTH_SHORT).show();
                    }
                    // 判断当前Tab
                    if (currentIndex == 0) {
                        requestForSubjectInfo(true, currDate, info.getListOfDymanicNewsTitleInfo().get(currentIndex).getSubcolumn(),
                                String.valueOf(length));
                    } else {
                        String subCn_cn = info.getListOfDymanicNewsTitleInfo().get(currentIndex).getSubcolumn();
                        requestForNewsInfo(subCn_cn, String.valueOf(length), currentIndex, false);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

            }
        });
    }

    public void setLocalCacheIndexListener(GetLocalCacheIndexListener listener) {
        this.localCacheIndexListener = listener;
    }

    /**
     * Clears and drops the cache before the pager handler is removed. The null checks in the cache
     * methods and the index listener cover any later call.
     */
    @Override
    protected void onDestroy() {
        local_cache.clear();
        local_cache = null;
        clearHandler();
        super.onDestroy();
    }

    /**
     * Removes the handler held by the main adapter's inner pager, if one was created.
     */
    public void clearHandler() {
        if (dAdapter != null && dAdapter.pager != null && dAdapter.pager.handler != null) {
            dAdapter.pager.removeHandler();
        }
    }

    // 页面切换监听，切换时请求对应栏目的数据
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(final int position) {
            // Requires groupList to hold the group from createRadioButton. getChildAt returns null
            // for a page with no matching title.
            RadioButton rb = (RadioButton) groupList.get(0).getChildAt(position);
            // The old page's footer is hidden before footerView switches, so no footer stays
            // visible on a page that was left.
            hideFootView(footerView);
            footerView = footerViews.get(position);
            if (rb == null) {
                return;
            }
            // Checking the tab runs onCheckedChanged, which sets currentIndex to this page. Page 0
            // needs no request, as the main feed loads in onCreate.
            rb.setChecked(true);
            if (position == 0) {
            } else if (position == 1) {
                firstRequestNews(list_dg, position);
            } else if (position == 2) {
                firstRequestNews(list_dz, position);
            } else if (position == 3) {
                firstRequestNews(list_dp, position);
            } else if (position == 4) {
                firstRequestNews(list_zc, position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Serves the five fixed page views. Each view is its own key, so isViewFromObject is an
     * identity check. No pager state is saved or restored.
     */
    public class MyPagerAdapter extends PagerAdapter {
        public List<View> mListViews;
        private View mCurView;

        public MyPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(mListViews.get(position));
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        public View getCurPage() {
            return mCurView;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * Records the page the pager reports as current. getCurPage returns it, or null if the
         * object was not a View.
         */
        @Override
        public void setPrimaryItem(View container, int position, Object object) {
            if (object instanceof View) {
                mCurView = (View) object;
            } else {
                mCurView = null;
            }
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }
    }

    // 获取第一个栏目的subcolumn
    private String getFirstSubcolumnText(DymanicNewsInfo info) {
        List<DymanicNewsInfo.DymanicNewsTitleInfo> listOfDymanicNewsTitleInfo = info.getListOfDymanicNewsTitleInfo();
        if (!listOfDymanicNewsTitleInfo.isEmpty()) {
            return listOfDymanicNewsTitleInfo.get(0).getSubcolumn();
        } else {
            return "";
        }
    }
    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_left:
                finish();
                break;
        }
    }

}
