/*
 * Renders a parsed JSON value as an indented listing with one line per entry in a ListView. The
 * constructor parses String input with fastjson. getListData then flattens the tree depth-first
 * into JsonEntity rows, each carrying an indent level, with closing rows named end and a collapsed
 * flag for large, deeply nested array elements. A second pass marks rows that take no trailing
 * comma. getView turns each row into one TextView line, and tapping a collapsed row calls
 * showJsonDialog, which builds a fresh JsonAdapter for that element.
 */
package cn.com.dradafen.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dradafen.R;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JsonAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Flattened rows in display order; built once in the constructor and only read afterwards.
     */
    private final List<JsonEntity> entityList;

    @Override
    public int getCount() {
        return entityList.size();
    }

    public JsonAdapter(Context context, Object json) {
        this.context = context;
        Object json_ = json;
        if (json instanceof String) {
            try {
                // A string that parses to a plain value, such as 123, also gives no rows, since
                // getListData expands only JSONObject and JSONArray.
                json_ = JSON.parse(json.toString());
            } catch (JSONException e) {
                // Text that is not valid JSON yields no rows.
            }
        }
        entityList = getListData(json_, 0);
        for (int i = 0; i < entityList.size(); i++) {
            JsonEntity entity = entityList.get(i);
            // A row is marked last when the next row closes its block, or when it is the
            // final row, so it gets no trailing comma.
            if (entityList.size() > i + 1) {
                if ("end".equals(entityList.get(i + 1).name)) entity.last = true;
            } else {
                entity.last = true;
            }
        }
    }

    /**
     * Flattens depth-first. Each object key gives a row at level, followed by its value's rows at
     * level + 1. Every nested object or array then ends with an end row at level - 1, so its
     * closing brace lines up with the key that opened it; the top level gets no end row. For
     * {"a":{"b":1}} at level 0 the rows are a(0), b(1), end(0). Keys come in the order keySet
     * returns.
     */
    private List<JsonEntity> getListData(Object object, int level) {
        List<JsonEntity> list = new ArrayList<>();
        if (object instanceof JSONObject) {
            JSONObject json = (JSONObject) object;
            Set<String> keys = json.keySet();
            for (String key : keys) {
                JsonEntity entity = new JsonEntity(key, json.get(key), level);
                list.add(entity);
                list.addAll(getListData(json.get(key), level + 1));
            }
            if (level != 0) list.add(new JsonEntity("end", object, level - 1));
        } else if (object instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) object).size(); i++) {
                List<JsonEntity> data = getListData(((JSONArray) object).get(i), level + 1);
                // An element is collapsed only when this array sits deeper than level 2 and the
                // element would expand to more than 8 rows; it then becomes one item-plus-index
                // row, such as item3, and its expanded rows are dropped.
                if (level > 2 && data.size() > 8) {
                    JsonEntity item = new JsonEntity("item" + i, ((JSONArray) object).get(i), level);
                    item.collapsed = true;
                    list.add(item);
                } else {
                    // Plain value elements become unnamed rows at this level instead of being expanded.
                    if (!(((JSONArray) object).get(i) instanceof JSONObject)
                            && !(((JSONArray) object).get(i) instanceof JSONArray)) {
                        list.add(new JsonEntity("", ((JSONArray) object).get(i), level));
                    } else {
                        // Object and array elements add their own rows directly, with no separate
                        // row for the element itself.
                        list.addAll(data);
                    }
                }
            }
            if (level != 0) list.add(new JsonEntity("end", object, level - 1));
        }
        return list;
    }

    @Override
    public Object getItem(int position) {
        return entityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row is a bare TextView, created on first use and reused afterwards.
        if (convertView == null) {
            convertView = new TextView(context);
        }
        final JsonEntity json = entityList.get(position);
        // A recycled view may still carry a collapsed row's listener, so it is cleared here, and
        // only collapsed rows install one again.
        convertView.setOnClickListener(null);
        convertView.setClickable(false);
        StringBuilder builder = new StringBuilder();
        // Four spaces of indent per level.
        for (int i = 0; i < json.level; i++) {
            builder.append("    ");
        }
        if ("end".equals(json.name)) {
            // Closing rows print } for objects and }] for arrays, matching the :{ and :[{ openers
            // below.
            builder.append(json.obj instanceof JSONArray ? "}]" : "}");
        } else if (json.collapsed) {
            builder.append(json.name).append("(点击展开)");
            ((TextView) convertView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);
                    showJsonDialog(json.obj);
                }
            });
        } else {
            // Named plain values print as "key":"value", quoted whatever their type, while unnamed
            // array elements print bare.
            if (!TextUtils.isEmpty(json.name)) builder.append("\"").append(json.name).append("\"");
            if (json.obj instanceof JSONObject) {
                builder.append(":{");
            } else if (json.obj instanceof JSONArray) {
                builder.append(":[{");
            } else if (!TextUtils.isEmpty(json.name)) {
                builder.append(":\"").append(json.obj).append("\"");
            } else {
                builder.append(json.obj);
            }
        }
        // Opening rows contain { and never take a comma; other rows take one unless marked last.
        // Value text that itself contains { also gets no comma.
        if (!json.last && !builder.toString().contains("{")) builder.append(",");
        ((TextView) convertView).setText(builder.toString());
        return convertView;
    }

    /**
     * One display row. name is the key, empty for a plain array element, item plus an index for a
     * collapsed element, or end for a closing row. obj is the value, or for end rows the container
     * being closed.
     */
    private class JsonEntity {
        String name;
        Object obj;
        int level;
        boolean last;
        boolean collapsed;

        JsonEntity(String name, Object obj, int level) {
            this.name = name;
            this.obj = obj;
            this.level = level;
        }
    }

    /**
     * Same dialog setup as HttpRecordAdapter.showJsonDialog, but the value is passed as is, so a
     * JSONObject or JSONArray is listed without reparsing.
     */
    public Dialog showJsonDialog(Object json) {
        Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
        View view = View.inflate(context, R.layout.esf_dialog_json_show, null);
        ListView lv = view.findViewById(R.id.dialog_json_lv);
        lv.setAdapter(new JsonAdapter(context, json));
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(params);
        dialog.show();
        return dialog;
    }
}
