/*
 * Shows option groups as rows, each with a title and a nested grid backed by its own
 * MenuOptionAdapter. A selection made in any inner grid flows back through changeResult, which
 * rebuilds the whole selection from every group's data and passes it to a single
 * OnSelectChangedListener. Selection flags live on the group items, so each rebind can build a
 * fresh inner adapter without losing them.
 */
package cn.com.dradafen.options.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.options.OnSelectChangedListener;
import cn.com.dradafen.options.bean.MultiMenuOptionBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MultiMenuOptionAdapter<T extends ChildBean> extends BaseQuickAdapter<MultiMenuOptionBean, MultiMenuOptionAdapter.ViewHolder> {
    private final Context context;
    private final List<MultiMenuOptionBean> data;
    private OnSelectChangedListener onSelectChangedListener;

    public MultiMenuOptionAdapter(Context context, List<MultiMenuOptionBean> data) {
        super(R.layout.esf_menu_multi_option_item, data);
        this.data = data;
        this.context = context;
    }

    /**
     * Rebinds the rows without calling the listener, because the fresh inner adapters start from
     * the already cleared flags.
     */
    public void reset() {
        for (MultiMenuOptionBean item : this.data) {
            if (item.getData() != null) {
                for (ChildBean innerItem : item.getData()) {
                    if (innerItem.isSelected()) {
                        innerItem.setSelected(false);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    /**
     * Entries are keyed by code, so items that share a code collapse into one entry. The joined
     * string follows HashMap order, not list order, and it joins every code with dashes without
     * any merging by tag.
     */
    private void changeResult(List<? extends ChildBean> selectedList, String tmpCode) {
        HashMap<String, ChildBean> selectedMap = new HashMap<>();
        HashMap<String, String> codeMap = new HashMap<>();
        for (ChildBean item : selectedList) {
            selectedMap.put(item.getCode(), item);
            codeMap.put(item.getCode(), item.getCode());
        }
            // 重新获取所有被选中的item，以防漏掉其余的已被选中的item
        for (MultiMenuOptionBean item : data) {
            // Hidden groups are scanned too, so their selected items are still reported.
            if (item.getData() != null) {
                for (ChildBean innerItem : item.getData()) {
                    if (innerItem.isSelected()) {
                        selectedMap.put(innerItem.getCode(), innerItem);
                        codeMap.put(innerItem.getCode(), innerItem.getCode());
                    }
                }
            }
        }
        if (onSelectChangedListener != null) {
            onSelectChangedListener.onSelectChanged(new ArrayList<>(selectedMap.values()),
                    TextUtils.join("-", codeMap.values()));
        }
    }

    @Override
    protected void convert(ViewHolder holder, MultiMenuOptionBean item) {
        // The title shows only for a visible group that has at least one option.
        holder.titleTv.setVisibility(item.getData() != null && item.getData().size() > 0
                && item.isVisible() ? View.VISIBLE : View.GONE);
        holder.titleTv.setText(item.getTitle());
        // A hidden group gets an empty list, so its grid shows nothing while its items keep their
        // flags. The new adapter runs its observer before the listener is attached below, so
        // binding a row never reports a change.
        MenuOptionAdapter adapter = new MenuOptionAdapter<>(context, item.isVisible() ?
                item.getData() : new ArrayList<>());
        adapter.setOnSelectChangedListener(this::changeResult);
        adapter.setMultiSelected(item.isMultiSelected());
        holder.rv.setLayoutManager(new GridLayoutManager(context, item.getSpanCount()));
        holder.rv.setAdapter(adapter);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.option_item_title_tv)
        TextView titleTv;
        @BindView(R.id.option_item_rv)
        RecyclerView rv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
