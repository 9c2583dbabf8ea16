/*
 * Requests the city's list filter, turns its housetype array into HouseType pairs and offers them
 * in a plain list dialog, where a tapped row goes to SearchCallBack. start sends the request, and
 * its success passes the array through parse and then showTypes. Nothing is shown or reported when
 * the list is empty or the activity is finishing.
 */
package com.ralsanex.platform.searchhouse.task;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.ralsanex.platform.http.HttpCallback;
import com.ralsanex.platform.http.HttpRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The house-type choice of the new-house list: start() asks the server for the city's filter
 * (house/list_filter.json, type 0 being the new houses) and shows its house types
 * (entry.housetype, each {"name":"value"}) in a list; the one tapped goes to the callback. A
 * city whose filter has no house types shows nothing.
 */
public class HouseFilterTask {

    private final Context context;
    private final String city;
    private final int type;
    private final SearchCallBack callBack;

    public HouseFilterTask(Context context, String city, int type, SearchCallBack callBack) {
        this.context = context;
        this.city = city;
        this.type = type;
        this.callBack = callBack;
    }

    public void start() {
        HttpRequest request = new HttpRequest(context, new HttpCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject entry = getEntryObjectFromResponse(result);
                // A missing entry or housetype array reaches parse as null and yields an empty
                // list.
                showTypes(parse(entry == null ? null : entry.optJSONArray("housetype")));
            }
        });
        request.addParam("city", city);
        request.sendRequest(3, "house/list_filter.json");
    }

    /**
     * Each element's first key becomes the name and that key's string value becomes the value, so
     * {"A":"1"} gives name A and value "1". Non-object and empty-object elements are skipped, and
     * any further keys in an element are ignored.
     */
    static List<HouseType> parse(JSONArray array) {
        List<HouseType> types = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            if (item == null) {
                continue;
            }
            Iterator<String> keys = item.keys();
            if (keys.hasNext()) {
                String name = keys.next();
                types.add(new HouseType(name, item.optString(name)));
            }
        }
        return types;
    }

    private void showTypes(final List<HouseType> types) {
        // Without types, or over a finishing activity, no dialog is shown and the callback is
        // never called.
        if (types.isEmpty() || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        String[] names = new String[types.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = types.get(i).name;
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            // which indexes names, and names were built in the same order as
                            // types, so it picks the matching HouseType.
                            callBack.choosedHouseType(types.get(which));
                        }
                    }
                })
                .show();
    }
}
