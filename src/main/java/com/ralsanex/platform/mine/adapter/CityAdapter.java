/*
 * Feeds a city-picker list from CityBean rows sorted into sections: a hot-city row first, then
 * rows ordered by upper-cased pinyin, then rows with blank pinyin under "#". A row whose hot list
 * StringUtils.hasItems accepts becomes a grid of hot cities, and taps on it go to the
 * OnCitySelectedListener; every other row shows a single city name. Section headers and the letter
 * list come from the first character of each row's sort key, so both rely on the list having been
 * sorted by create or setData.
 */
package com.ralsanex.platform.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.lib.adapter.BaseListAdapter;
import com.ralsanex.platform.lib.util.StringUtils;
import com.ralsanex.platform.lib.util.ViewUtil;
import com.ralsanex.platform.mine.ui.ChoiceCityActivity;
import com.ralsanex.platform.recommend.bean.CityBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class CityAdapter extends BaseListAdapter<CityBean> {
    public enum CityItemType {
        HOT_CITY_GRID(R.layout.item_hot_city_grid),
        NORMAL_CITY(R.layout.item_normal_city);

        private int layoutRes;

        CityItemType(int layoutRes) {
            this.layoutRes = layoutRes;
        }

        public int getLayoutRes() {
            return layoutRes;
        }
    }

    private static Comparator<CityBean> cityComparator;
    private static Comparator<String> letterComparator;

    static {
        // The "热" and "#" checks run before the plain compare so they force the hot row first and
        // the blank-pinyin rows last; two rows with the same key compare equal.
        cityComparator = new Comparator<CityBean>() {
            @Override
            public int compare(CityBean lhs, CityBean rhs) {
                // Keys are the whole upper-cased pinyin, so rows sort by full pinyin, for example
                // "BAODING" before "BEIJING", not by first letter alone.
                String lhsKey = sectionKeyOf(lhs);
                String rhsKey = sectionKeyOf(rhs);
                if (lhsKey.equals(rhsKey)) {
                    return 0;
                } else if ("热".equals(rhsKey) || "#".equals(lhsKey)) {
                    return 1;
                } else if ("热".equals(lhsKey) || "#".equals(rhsKey)) {
                    return -1;
                }
                return lhsKey.compareTo(rhsKey);
            }
        };

        // Same rule as cityComparator, applied to single section letters for the TreeSet in
        // getSectionLetters.
        letterComparator = new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                if (lhs.equals(rhs)) {
                    return 0;
                } else if ("热".equals(rhs) || "#".equals(lhs)) {
                    return 1;
                } else if ("热".equals(lhs) || "#".equals(rhs)) {
                    return -1;
                }
                return lhs.compareTo(rhs);
            }
        };
    }

    private ChoiceCityActivity.OnCitySelectedListener listener;

    /**
     * Private, so construction goes through create, which sorts first.
     */
    private CityAdapter(Context context, List<CityBean> datas, ChoiceCityActivity.OnCitySelectedListener listener) {
        super(context, datas);
        this.listener = listener;
    }

    /**
     * Sorts the caller's list in place with cityComparator, but only when StringUtils.hasItems
     * accepts it.
     */
    public static CityAdapter create(Context context, List<CityBean> datas, ChoiceCityActivity.OnCitySelectedListener listener) {
        if (StringUtils.hasItems(datas)) {
            Collections.sort(datas, cityComparator);
        }
        return new CityAdapter(context, datas, listener);
    }

    /**
     * Section key: "热" for a row carrying hot cities, "#" when the pinyin is empty, and otherwise
     * the pinyin upper-cased.
     */
    private static String sectionKeyOf(CityBean cityBean) {
        return StringUtils.hasItems(cityBean.getHotList()) ?
                "热" : StringUtils.isTextEmpty(cityBean.getCity_py()) ?
                "#" : cityBean.getCity_py().toUpperCase();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // viewType is a CityItemType ordinal, as returned by getItemViewType.
        CityItemType type = CityItemType.values()[viewType];
        switch (type) {
            case HOT_CITY_GRID:
                viewHolder = new HotCityHolder(inflater, type.getLayoutRes(), parent);
                break;
            case NORMAL_CITY:
                viewHolder = new NormalCityHolder(inflater, type.getLayoutRes(), parent);
                break;
        }
        return viewHolder;
    }


    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder,
                                    final CityBean cityBean, ViewGroup parent, int position, int itemViewType) {
        CityItemType type = CityItemType.values()[itemViewType];
        switch (type) {
            case HOT_CITY_GRID:
                HotCityHolder cityHolder = (HotCityHolder) viewHolder;
                // A new grid adapter and click listener are set on each bind so that a recycled
                // holder shows this row's hot list; a tap passes the hot city at the grid position
                // to the listener, if one is set.
                cityHolder.hotCityGrid
                        .setAdapter(new HotCityGridAdapter(context, cityBean.getHotList()));
                cityHolder.hotCityGrid
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) {
                            listener.onCitySelected(cityBean.getHotList().get(position));
                        }
                    }
                });
                // The header shows only on the first row of its section. With rows keyed 热, A, A,
                // B, position 2 has letter A, whose first index is 1, so its header is hidden. The
                // hot row shows the hot_city string instead of its letter.
                if (position == indexOfLetter(sectionNameAt(position))) {
                    cityHolder.sectionText.setVisibility(View.VISIBLE);
                    cityHolder.sectionText.setText(R.string.hot_city);
                } else {
                    cityHolder.sectionText.setVisibility(View.GONE);
                }
                break;
            case NORMAL_CITY:
                NormalCityHolder normalCityHolder = (NormalCityHolder) viewHolder;
                normalCityHolder.cityNameText.setText(cityBean.getCity_cn());
                if (position == indexOfLetter(sectionNameAt(position))) {
                    normalCityHolder.sectionText.setVisibility(View.VISIBLE);
                    normalCityHolder.sectionText
                            .setText(sectionNameAt(position));
                } else {
                    normalCityHolder.sectionText.setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public void setData(List<CityBean> datas) {
        // Sorts the incoming list in place before the base adapter takes it.
        Collections.sort(datas, cityComparator);
        super.setData(datas);
    }

    /**
     * Linear, case-insensitive search for the first row whose section letter matches; returns -1
     * when none does.
     */
    public int indexOfLetter(String letter) {
        for (int i = 0; i < list.size(); ++i) {
            if (sectionNameAt(i).equalsIgnoreCase(letter)) {
                return i;
            }
        }
        return -1;
    }

    public String sectionNameAt(int index) {
        // The first character of the row's section key, for example "B" for BEIJING or "热" for the
        // hot row.
        return sectionKeyOf(list.get(index)).substring(0, 1);
    }

    public String[] getSectionLetters() {
        // The TreeSet with letterComparator drops duplicate letters and orders them with 热 first
        // and # last; for example, {B, #, 热, A} becomes [热, A, B, #].
        TreeSet<String> strings = new TreeSet<>(letterComparator);
        for (int i = 0; i < getCount(); ++i) {
            strings.add(sectionNameAt(i));
        }
        return strings.toArray(new String[0]);
    }

    @Override
    public int getItemViewType(int position) {
        // Hot-list rows map to the HOT_CITY_GRID ordinal and all others to NORMAL_CITY;
        // onCreateViewHolder and onBindViewHolder index values() with this number.
        return StringUtils.hasItems(list.get(position)
                .getHotList()) ? CityItemType.HOT_CITY_GRID.ordinal()
                : CityItemType.NORMAL_CITY.ordinal();
    }

    @Override
    public int getViewTypeCount() {
        return CityItemType.values().length;
    }

    @Override
    public boolean isEnabled(int position) {
        // The hot row is not clickable as a list item, because its cities are picked through the
        // grid's own listener.
        return StringUtils.isListEmpty(list.get(position).getHotList());
    }

    /**
     * 普通城市holder
     */
    static class NormalCityHolder extends BaseViewHolder {

        private TextView sectionText;
        private TextView cityNameText;

        public NormalCityHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            sectionText = (TextView) ViewUtil.findView(getItemView(), R.id.tv_section);
            cityNameText = (TextView) ViewUtil.findView(getItemView(), R.id.tv_city_name);
        }
    }

    static class HotCityHolder extends BaseViewHolder {
        private TextView sectionText;
        private GridView hotCityGrid;

        public HotCityHolder(LayoutInflater inflater, int layoutId, ViewGroup parent) {
            super(inflater, layoutId, parent);
            sectionText = (TextView) ViewUtil.findView(getItemView(), R.id.tv_section);
            hotCityGrid = (GridView) ViewUtil.findView(getItemView(), R.id.gv_hot_city);
        }
    }
}
