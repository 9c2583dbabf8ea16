package com.amap.api.services.poisearch;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import server.StandInServer;

/**
 * Host stand-in for the served AMap search SDK's POI search, which asks AMap's servers (not reachable here).
 * Plain: it answers from the places file stubs/server/data/amap_places.json (for each category, the keyword the
 * app searches, a few places around the stand-in server's buildings: name, latitude, longitude). An asynchronous
 * search answers, on the main thread with code 1000, the places of the query's keyword within the search bound's
 * radius of its centre, nearest first, the query's page of them; the query asked for is the result's query.
 */
@Implements(value = PoiSearch.class, isInAndroidSdk = false)
public class ShadowPoiSearch {

    @RealObject
    private PoiSearch realSearch;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
        PoiSearch.Query query = realSearch.getQuery();
        PoiSearch.SearchBound bound = realSearch.getBound();
        ArrayList<PoiItem> found = new ArrayList<>();
        for (PoiItem place : places(query.getQueryString())) {
            place.setDistance(meters(place.getLatLonPoint(), bound.getCenter()));
            if (place.getDistance() <= bound.getRange()) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingInt(PoiItem::getDistance));
        int from = Math.min(found.size(), (query.getPageNum() - 1) * query.getPageSize());
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.getPageSize())));
        PoiResult result = PoiResult.createPagedResult(query, bound, Collections.emptyList(), Collections.emptyList(),
                query.getPageSize(), found.size(), page);
        new Handler(Looper.getMainLooper()).post(() -> listener.onPoiSearched(result, 1000));
    }

    /** the file's places of these categories, their category as the type */
    public static List<PoiItem> places(String... categories) {
        List<PoiItem> places = new ArrayList<>();
        try {
            JsonObject file = JsonParser.parseString(new String(Files.readAllBytes(
                    new File(StandInServer.findDataDir(), "amap_places.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            for (String category : categories) {
                for (JsonElement row : file.has(category) ? file.getAsJsonArray(category) : new JsonArray()) {
                    JsonArray place = row.getAsJsonArray();
                    PoiItem item = new PoiItem(category + places.size(), new LatLonPoint(place.get(1).getAsDouble(),
                            place.get(2).getAsDouble()), place.get(0).getAsString(), "");
                    item.setTypeDes(category);
                    places.add(item);
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return places;
    }

    /** the straight-line distance in metres */
    public static int meters(LatLonPoint from, LatLonPoint to) {
        return Math.round(AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude())));
    }
}
