/*
 * Fills a row of labels with counts of nearby places and shows the distance to the nearest subway
 * station, both through asynchronous nearby POI searches. addMapTags clears the row and starts the
 * searches. The result callback of each search builds one weighted label, inserts it by its
 * integer tag and destroys its own search object. The transit label is chained: the subway search
 * finishes first, and its count is passed as a base into a second search for bus stops. Whatever
 * order the callbacks arrive in, tag-ordered insertion leaves the row in index order 0 to 5.
 */
package cn.com.dradafen.utils;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;

public class MapPoiUtils {

    public static void addMapTags(final Context context, final LatLng latLng, final LinearLayout linearMapTags) {
        linearMapTags.removeAllViews();
        // Index 0 is not added directly: searchSubwayPoi adds it only after its own search
        // returns.
        searchSubwayPoi(context, latLng, linearMapTags);
        //学校
        addMapTag(context, latLng, linearMapTags, "学校", 1);
        //医院
        addMapTag(context, latLng, linearMapTags, "医院", 2);
        //商场
        addMapTag(context, latLng, linearMapTags, "商场", 3);
        //银行
        addMapTag(context, latLng, linearMapTags, "银行", 4);
        //餐饮
        addMapTag(context, latLng, linearMapTags, "餐饮", 5);
    }

    private static View getMapTagText(Context context, String text) {
        TextView textView = new TextView(context);
        // Zero width with weight 1 gives each label an equal share of the row, however many labels
        // have arrived so far.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 1;
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_666));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        return textView;
    }


    private static void searchSubwayPoi(final Context context, final LatLng latLng, final LinearLayout linearMapTags) {
        PoiSearch mPoiSearch = PoiSearch.newInstance();
        final PoiSearch finalMPoiSearch = mPoiSearch;
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // Number of subway results on this page, at most 20 given pageCapacity, or 0 for a
                // null result.
                int tagNumber = 0;
                if (result != null && result.getAllPoi() != null) {
                    tagNumber = result.getAllPoi().size();
                }
                // Starts the bus-stop search with the subway count as its base, so the label shown
                // as 交通 counts subway and bus-stop results together.
                addMapTag(context, latLng, linearMapTags, "公交", 0, tagNumber);
                finalMPoiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .location(latLng)
                .radius(2000)
                .pageCapacity(20)
                .keyword("地铁"));
    }

    public static void setSubwayDistance(final TextView textView, final LatLng latLng) {
        PoiSearch poiSearch = PoiSearch.newInstance();
        final PoiSearch finalPoiSearch = poiSearch;
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {

                if (result != null && result.getAllPoi() != null && !result.getAllPoi().isEmpty()) {
                    // Starts with an empty station name and a distance of 0.
                    String stationName = "";
                    // A distance of 0 means that nothing has been chosen yet, so the first station
                    // is always taken and later ones replace it only when closer. For example,
                    // distances of 850, 420 and 600 select the 420 m station.
                    double distance = 0;
                    for (PoiInfo poiInfo : result.getAllPoi()) {
                        double d = DistanceUtil.getDistance(poiInfo.getLocation(), latLng);
                        if (distance == 0 || (d < distance)) {
                            stationName = poiInfo.getName();
                            distance = d;
                        }
                    }
                    textView.setVisibility(View.VISIBLE);
                    // The cast truncates toward zero, so 420.9 m is shown as 420米.
                    textView.setText("距离" + stationName + "地铁站" + (int) distance + "米");

                } else {
                    // Hides the view when the search returns no stations within 3000 m.
                    textView.setVisibility(View.GONE);
                }
                finalPoiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(latLng)
                .radius(3000)
                .keyword("地铁"));
    }


    /**
     * baseCount is added to this search's result count before the cap; the five-argument overload
     * passes 0.
     */
    public static void addMapTag(final Context context, final LatLng latLng, final LinearLayout linearMapTags, final String text, final int index, final int baseCount) {
        PoiSearch mPoiSearch = PoiSearch.newInstance();
        final PoiSearch finalMPoiSearch = mPoiSearch;
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                int nearbyCount = baseCount;
                if (result != null && result.getAllPoi() != null) {
                    nearbyCount += result.getAllPoi().size();
                }

                // Counts above 20 show as 20; for example, 12 subway results plus 15 bus stops
                // gives 20 rather than 27.
                if (nearbyCount > 20) {
                    nearbyCount = 20;
                }

                View textView = getMapTagText(context, ("公交".equals(text) ? "交通" : text) + "(" + nearbyCount + ")");

                // The tag holds the index as an Integer; every child of the row needs one, because
                // the loop below unboxes each child's tag.
                textView.setTag(index);
                // 按tag顺序插入，保持标签排列稳定
                int viewIndex = -1;
                // Finds the first child whose tag is greater than index and inserts the label
                // before it. For example, with tags 1 and 4 present, index 2 goes to position 1;
                // if no tag is greater, the label is appended.
                for (int i = 0; i < linearMapTags.getChildCount(); i++) {
                    if (index < ((int) linearMapTags.getChildAt(i).getTag())) {
                        viewIndex = i;
                        break;
                    }
                }

                if (viewIndex > -1) {
                    linearMapTags.addView(textView, viewIndex);
                } else {
                    linearMapTags.addView(textView);
                }

                // Frees this one-shot search after its single result has been handled.
                finalMPoiSearch.destroy();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
        mPoiSearch.searchNearby(new PoiNearbySearchOption()
                .location(latLng)
                .radius(2000)
                .pageCapacity(20)
                .keyword(text));
    }

    public static void addMapTag(final Context context, final LatLng latLng, final LinearLayout linearMapTags, final String text, final int index) {
        addMapTag(context, latLng, linearMapTags, text, index, 0);
    }
}
