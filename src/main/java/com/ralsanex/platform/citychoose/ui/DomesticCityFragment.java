/*
 * Shows the domestic city picker: a list with a location header row, a hot-city header row holding
 * its own nested list, and then the cities loaded through the presenter. init builds the layout
 * manager, the adapters, the title decoration and the index bar, and asks the presenter for data.
 * showDomesticCities parses the JSON answer, sorts the cities, and gives them to the city adapter.
 * It also appends them to indexHeaders, the same list the title decoration was built with. Picking
 * a city row publishes it through CityChangeNotifier and closes the activity, while taps in the
 * two header rows log the click and show a toast.
 */
package com.ralsanex.platform.citychoose.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.indexlib.decoration.TitleItemDecoration;
import com.ralsanex.indexlib.indexbar.IndexBar;
import com.ralsanex.indexlib.indexbar.bean.PinyinIndexItem;
import com.ralsanex.indexlib.indexbar.helper.IndexSorterImpl;
import com.ralsanex.platform.R;
import com.ralsanex.platform.base.BaseFragment;
import com.ralsanex.platform.citychoose.bean.CityBean;
import com.ralsanex.platform.citychoose.bean.CityHeaderBean;
import com.ralsanex.platform.citychoose.contract.DomesticCityContract;
import com.ralsanex.platform.citychoose.presenter.DomesticCityPresenter;
import com.ralsanex.platform.event.CityChangeNotifier;
import com.ralsanex.platform.adapter.BaseRecyclerAdapter;
import com.ralsanex.platform.adapter.HeaderAdapter;
import com.ralsanex.platform.adapter.OnItemClickListener;
import com.ralsanex.platform.adapter.SimpleListAdapter;
import com.ralsanex.platform.adapter.ViewHolder;
import com.platform.lib.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class DomesticCityFragment extends BaseFragment<DomesticCityContract.View, DomesticCityContract.Presenter> implements DomesticCityContract.View {

    /**
     * The three view fields are filled by DomesticCityFragment_ViewBinding, which assigns them
     * directly, so they must stay non-private and keep these ids.
     */
    @BindView(R.id.rv_domestic_city)
    RecyclerView mDomesticCity;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;
    @BindView(R.id.sidebar)
    TextView mSideBar;

    /**
     * Section beans for header rows; index 0 is the hot-city bean bound to the hot header.
     */
    private List<CityHeaderBean> headerBeans;
    /**
     * Items in the order the title decoration reads them: the hot-city bean first, then the sorted
     * cities that showDomesticCities appends; the same list object is kept for the fragment's
     * life.
     */
    private List<PinyinIndexItem> indexHeaders;
    private LinearLayoutManager layoutManager;
    private TitleItemDecoration indexDecoration;
    /**
     * Point at the location header's text views and are reassigned each time that header is bound.
     */
    private TextView locationCityText;
    private TextView locationStatusText;
    private List<CityBean.City> cityList;
    private HeaderAdapter sectionAdapter;
    private BaseRecyclerAdapter cityAdapter;

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public DomesticCityFragment() {
    }

    /**
     * Shows msg through the ToastUtils singleton, with the host activity as context.
     */
    private void showToast(String msg) {
        ToastUtils.getInstance().showText(mActivity, msg);
    }

    @Override
    protected DomesticCityPresenter initPresenter() {
        return new DomesticCityPresenter();
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_domestic_fragment;
    }

    @Override
    protected void init() {
        // The load is started before the adapters exist; its answer comes after them, through
        // showDomesticCities.
        getMvpPresenter().loadDomesticCities();

        layoutManager = new LinearLayoutManager(mActivity);
        mDomesticCity.setLayoutManager(layoutManager);

        indexHeaders = new ArrayList<>();
        headerBeans = new ArrayList<>();

        cityList = new ArrayList<>();
        List<CityBean.City> hotCityList = new ArrayList<>();
        headerBeans.add(new CityHeaderBean(hotCityList, "热门城市", "热"));

        indexHeaders.addAll(headerBeans);
        cityAdapter = new BaseRecyclerAdapter(mActivity, R.layout.item_city_select, cityList);
        sectionAdapter = new HeaderAdapter(cityAdapter) {
            @Override
            protected void onBindHeaderFooter(ViewHolder holder, int pos, int layoutId, Object o) {
                // The location header is inserted with null data; casting null succeeds, and only
                // the hot case reads headerBean.
                CityHeaderBean headerBean = (CityHeaderBean) o;
                switch (layoutId) {
                    case R.layout.item_city_section_hot:
                        RecyclerView secondRecyclerView = (RecyclerView) holder.getView(R.id.rv_section_city_list);
                        // A new nested adapter and layout manager are made on every bind of this
                        // header; the divider is added only once.
                        secondRecyclerView.setAdapter(new SimpleListAdapter<CityBean.City>(mActivity, R.layout.tag_city_select, headerBean.getCityList()) {
                            @Override
                            public void bindItem(ViewHolder holder, CityBean.City city) {
                                holder.setText2(R.id.tv_city_name, city.city_cn);
                                // A new listener is set on each bind, replacing the one left from
                                // the view's previous city.
                                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AnalyticsAgent.trackClick(v);
                                        showToast(city.city_cn);
                                    }
                                });
                            }
                        });
                        secondRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                        // The divider decoration is added only on the first bind, so dividers do
                        // not stack if the header is bound again.
                        if (secondRecyclerView.getItemDecorationCount() == 0) {
                            secondRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
                        }
                        break;
                    case R.layout.item_city_section_location:
                        locationCityText = (TextView) holder.getView(R.id.tv_location_city_name);
                        locationStatusText = (TextView) holder.getView(R.id.tv_location_status_text);
                        holder.getView(R.id.tv_location_reset).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsAgent.trackClick(v);
                                showToast("重新定位");
                            }
                        });
                        break;
                }
            }
        };
        cityAdapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                // The home (HomeContainerFragment) applies the picked city and shows its page.
                CityChangeNotifier.getInstance().notifyCityChanged((CityBean.City) item);
                // Notifying before finishing lets listeners receive the city before the picker
                // closes.
                mActivity.finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });
        // Location header at position 0 and hot header at 1, with the city rows after them.
        sectionAdapter.insertHeader(0, R.layout.item_city_section_location, null);
        sectionAdapter.insertHeader(1, R.layout.item_city_section_hot, headerBeans.get(0));

        mDomesticCity.setAdapter(sectionAdapter);

        // Sizes are converted to pixels: 38 dp on a 3.0-density screen is 114 px, and 14 sp at
        // scale 3.0 is 42 px; the int cast drops any fraction.
        indexDecoration = new TitleItemDecoration(mActivity, indexHeaders)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 38, mActivity.getResources().getDisplayMetrics()))
                .setTitleBackgroundColor(Color.parseColor("#F3F6F8"))
                .setTitleTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setTitleTextColor(mActivity.getResources().getColor(R.color.color_4D4D4D))
                .setHeaderCount(sectionAdapter.getItemCount() - headerBeans.size());
        // Added before the divider, so the title decoration comes first in the decoration order.
        mDomesticCity.addItemDecoration(indexDecoration);
        mDomesticCity.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        // The index bar gets the same offset as the decoration: adapter rows minus header beans,
        // computed while the city list is still empty. Counting the two inserted header rows that
        // is 2 − 1 = 1, so adapter row 1, the hot section, lines up with indexHeaders entry 0, and
        // each city row n with entry n − 1.
        mIndexBar.setHintTextView(mSideBar)
                .setNeedRealIndex(true)
                .setLayoutManager(layoutManager)
                .setHeaderCount(sectionAdapter.getItemCount() - headerBeans.size());
    }

    @Override
    public void showError(String errorMessage) {
        // Posted to the UI thread, so the presenter may report errors from any thread.
        mActivity.runOnUiThread(() -> showToast(errorMessage));
    }

    @Override
    public void showDomesticCities(String data) {
        // fastjson returns null for a null or empty string and throws on malformed JSON, which is
        // not caught here; a missing data field leaves the list unchanged.
        CityBean cityBean = JSON.parseObject(data, CityBean.class);
        if (cityBean != null && cityBean.data != null) {
            // The cities in pinyin order, each under its letter's title.
            new IndexSorterImpl().sortItems(cityBean.data);
            // The sorted list itself goes to the adapter, so the rows and indexHeaders get the
            // same order.
            cityAdapter.updateData(cityBean.data);
            // Appended, not replaced: a second call adds its cities after those already in
            // indexHeaders.
            indexHeaders.addAll(cityBean.data);
            // The wrapper is notified because it is the adapter attached to the RecyclerView and
            // covers the header and city rows.
            sectionAdapter.notifyDataSetChanged();
        }
    }
}
