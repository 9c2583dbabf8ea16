/*
 * Turns a detail record into rows of a RecyclerView. setDetail builds a values array parallel to
 * the keys string array and caps the result at 29 rows. It gives each row a view type from
 * getValueType and passes the rows to setItems, which copies them into the adapter's own list and
 * refreshes. Type 0 rows use the big layout and show only the key, type 1 rows show key and value,
 * and type 5 rows are separator lines. onCreateViewHolder maps any other type to the key/value
 * layout, and onBindViewHolder fills text according to the holder class.
 */
package com.ralsanex.platform.recommend.ui.house_info;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.recommend.ui.bean.InfoBean;

import java.util.ArrayList;
import java.util.List;

public class HouseInfoAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Owned by the adapter: setItems copies into this list and never keeps the caller's list.
     */
    private List<HouseInfoItem> items;

    /**
     * Parallel arrays rebuilt on every setDetail; index i of values belongs to key i.
     */
    private String[] keys;
    private String[] values;

    public HouseInfoAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    public void setItems(List<HouseInfoItem> items) {
        // A null list is ignored and the current rows stay; an empty list clears them.
        if (items == null)
            return;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setDetail(InfoBean.EntryBean.DetailBean detail) {
        if (detail == null)
            return;
        fillValues(detail);

        if (keys == null || values == null)
            return;
        // Caps the row count at 29. With 30 keys, 29 rows are built; with 25 keys, all 25 are
        // built.
        int count = keys.length > 29 ? 29 : keys.length;

        List<HouseInfoItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new HouseInfoItem(keys[i], values[i], getValueType(i)));
        }
        setItems(items);
    }

    private int getValueType(int i) {
        // Out-of-range indices log and return -100, which onCreateViewHolder treats through its
        // default branch as a key/value row.
        if (keys == null || values == null || i >= keys.length || i >= values.length) {
            Log.e("HouseInfoAdapter", "数组keys/values越界了~~~~~~~~~~");
            return -100;
        }
        // A key matching the separator string becomes a line row whatever its value, so this check
        // must come before the empty-value test.
        if (keys[i].equals(context.getString(R.string.info_line_str)))
            return 5;
        // An empty value marks a heading row. For example, every slot filled with
        // defaultIfEmpty("", "") is "", so its row is type 0 unless its key is the separator
        // string.
        if (TextUtils.isEmpty(values[i]))
            return 0;
        else
            return 1;
    }

    /**
     * Writes exactly 23 values in a fixed order that must match house_info_keys_array, so the
     * array needs at least 23 entries. Slots past the 23rd stay null and therefore become type 0
     * rows.
     */
    private void fillValues(InfoBean.EntryBean.DetailBean detail) {
        int index = 0;
        keys = context.getResources().getStringArray(R.array.house_info_keys_array);
        values = new String[keys.length];
        // one value per key, in the order of house_info_keys_array
        values[index++] = defaultIfEmpty(detail.salestate_name, "待定");
        values[index++] = defaultIfEmpty(detail.opentime, "待定");
        values[index++] = defaultIfEmpty(detail.delivertime, "待定");
        values[index++] = defaultIfEmpty(detail.circlelocation_name, "待定");
        values[index++] = defaultIfEmpty(detail.address, "待定");
        values[index++] = defaultIfEmpty("", "");
        values[index++] = defaultIfEmpty("", "");
        values[index++] = defaultIfEmpty(detail.reference, "待定");
        values[index++] = defaultIfEmpty(detail.discount, "待定");
        values[index++] = defaultIfEmpty(detail.minMoney, "待定");
        values[index++] = defaultIfEmpty(detail.housetype_str, "待定");
        values[index++] = defaultIfEmpty(detail.saleaddress, "待定");
        values[index++] = defaultIfEmpty("", "");
        values[index++] = defaultIfEmpty("", "");
        values[index++] = defaultIfEmpty(detail.archtype, "待定");
        values[index++] = defaultIfEmpty(detail.developer, "待定");
        values[index++] = defaultIfEmpty(detail.coverage_area, "待定");
        values[index++] = defaultIfEmpty(detail.building_area, "待定");
        values[index++] = defaultIfEmpty("", "");
        values[index++] = defaultIfEmpty("", "");
        values[index++] = defaultIfEmpty(detail.property_company, "待定");
        values[index++] = defaultIfEmpty(detail.park_count, "待定");
        values[index++] = defaultIfEmpty("", "");
    }

    /**
     * TextUtils.isEmpty counts both null and "" as empty, so either yields the default.
     */
    private String defaultIfEmpty(String value, String defaultIfEmpty) {
        return TextUtils.isEmpty(value) ? defaultIfEmpty : value;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        // Types -1 and -100, and any other unknown type, fall to the default and get the key/value
        // layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_house_info_text_big, parent, false);
                holder = new ViewHolderBig(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_house_info_text_small_one, parent, false);
                holder = new ViewHolderSmallOne(view);
                break;
            case 5:
                view = LayoutInflater.from(context).inflate(R.layout.item_house_info_line, parent, false);
                holder = new ViewHolderLine(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_house_info_text_small_one, parent, false);
                holder = new ViewHolderSmallOne(view);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null item returns without setting text, so a recycled holder keeps whatever it showed
        // before.
        HouseInfoItem item = items.get(position);
        if (item == null)
            return;
        // Separator rows have nothing to fill.
        if (holder instanceof ViewHolderLine) {
            ViewHolderLine holderLine = (ViewHolderLine) holder;
        } else if (holder instanceof ViewHolderBig) {
            ViewHolderBig holderBig = (ViewHolderBig) holder;
            holderBig.itemInfoBigTv.setText(item.key);
        }

        // This is checked apart from the chain above, so key/value holders are filled whichever
        // branch ran first.
        if (holder instanceof ViewHolderSmallOne) {
            ViewHolderSmallOne holderSmall = (ViewHolderSmallOne) holder;
            holderSmall.itemInfoSmallOneKey.setText(item.key);
            holderSmall.itemInfoSmallOneVaule.setText(item.value);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null item reports -1, which onCreateViewHolder turns into a key/value row.
        HouseInfoItem item = items.get(position);
        if (item != null)
            return items.get(position).type;
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Each holder binds its fields in the constructor through ButterKnife.bind, which uses the
     * matching _ViewBinding class and throws if the row layout lacks an annotated id.
     */
    class ViewHolderBig extends RecyclerView.ViewHolder {
        @BindView(R.id.item_info_big_tv)
        TextView itemInfoBigTv;

        public ViewHolderBig(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    class ViewHolderSmallOne extends RecyclerView.ViewHolder {
        @BindView(R.id.item_info_small_one_key)
        TextView itemInfoSmallOneKey;
        @BindView(R.id.item_info_small_one_vaule)
        TextView itemInfoSmallOneVaule;

        public ViewHolderSmallOne(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderLine extends RecyclerView.ViewHolder {
        @BindView(R.id.time_line_line)
        View timeLineLine;

        public ViewHolderLine(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
