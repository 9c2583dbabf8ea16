/*
 * Shows selectable option chips and keeps each item's selected flag in step with clicks. A click
 * wrapper installed in the constructor toggles flags in the caller's list in place and then
 * notifies. A data observer registered at the same time rebuilds a combined code string from the
 * selected items on each full notification. It calls OnSelectChangedListener only when that string
 * differs from the last one.
 */
package cn.com.dradafen.options.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.house.bean.ChildBean;
import cn.com.dradafen.options.OnSelectChangedListener;
import cn.com.dradafen.utils.SearchParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MenuOptionAdapter<T extends ChildBean> extends BaseQuickAdapter<T, MenuOptionAdapter.ViewHolder> {
    private final Context context;
    private BaseQuickAdapter.OnItemClickListener onItemClickListener;
    private final List<T> dataList;
    private boolean multiSelected;
    private OnSelectChangedListener onSelectChangedListener;
    /**
     * Last combined code the observer built, starting empty; each rebuilt string is compared with
     * it so that an unchanged selection is not reported.
     */
    private String resultCode = "";

    public MenuOptionAdapter(Context context, List<T> dataList) {
        super(R.layout.esf_menu_option_item, dataList);
        this.context = context;
        this.dataList = dataList;
        setListener();
        // Runs the observer once before any listener can be set, so resultCode starts from the
        // items already selected and later notifications report only differences.
        notifyDataSetChanged();
    }

    private void setListener() {
        // Passing null still installs the toggling wrapper below, so clicks change selection even
        // if no outside listener is ever set.
        setOnItemClickListener(null);
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (dataList == null) {
                    return;
                }
                final List<T> selectedList = new ArrayList<>();
                String tmpCode = "";
                for (T item : dataList) {
                    if (item.isSelected()) {
                        selectedList.add(item);
                        String signTag = SearchParams.getTag(item.getCode());
                        // Selected items with an empty code or empty tag stay in selectedList but
                        // add nothing to the code string, so selecting only such items never fires
                        // the listener.
                        if (!TextUtils.isEmpty(item.getCode()) && !TextUtils.isEmpty(signTag)) {
                            // Codes sharing the tag of a segment are merged into it with commas;
                            // a new tag starts a new dash-separated segment.
                            String[] segments = tmpCode.split("-");
                            int segment = -1;
                            for (int i = 0; i < segments.length && segment == -1; i++) {
                                if (signTag.equals(SearchParams.getTag(segments[i]))) segment = i;
                            }
                            if (!TextUtils.isEmpty(tmpCode) && segment != -1) {
                                // For example, if getTag returned "a" for both "a1" and "a2",
                                // selecting both finds segment 0 ("a1") and appends "a2" with
                                // every "a" replaced by a comma, giving "a1,2".
                                segments[segment] += item.getCode().replace(signTag, ",");
                                tmpCode = TextUtils.join("-", segments);
                            } else {
                                // 拼接code
                                tmpCode = tmpCode + (TextUtils.isEmpty(tmpCode) ? "" : "-") + item.getCode();
                            }
                        }
                    }
                }
                if (!tmpCode.equals(resultCode)) {
                    resultCode = tmpCode;
                    if (onSelectChangedListener != null) {
                        onSelectChangedListener.onSelectChanged(selectedList, tmpCode);
                    }

                }
            }
        });
    }

    public List<T> getSelectedList() {
        List<T> selectedList = new ArrayList<>();
        for (T item : dataList) {
            if (item.isSelected()) {
                selectedList.add(item);
            }
        }
        return selectedList;
    }

    /**
     * The notify also runs the observer, which already reports an empty selection when resultCode
     * was non-empty; needChanged adds one more explicit empty report.
     */
    public void reset(boolean needChanged) {
        for (T item : dataList) {
            if (item.isSelected()) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
        if (onSelectChangedListener != null && needChanged) {
            onSelectChangedListener.onSelectChanged(new ArrayList<>(), "");
        }
    }

    public void setMultiSelected(boolean multiSelected) {
        this.multiSelected = multiSelected;
    }

    @Override
    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        // In single-select mode every other item is cleared first; the clicked item is always
        // toggled, so clicking an already selected item leaves nothing selected.
        super.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < dataList.size(); i++) {
                T item = dataList.get(i);
                if (!multiSelected && i != position) {
                    item.setSelected(false);
                }
                if (i == position) {
                    item.setSelected(!item.isSelected());
                }
            }
            notifyDataSetChanged();
            // The outside listener runs after the notify, so it sees the updated flags and any
            // onSelectChanged call has already happened.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(adapter, view, position);
            }
        });
    }

    public void setOnSelectChangedListener(OnSelectChangedListener onSelectChangedListener) {
        this.onSelectChangedListener = onSelectChangedListener;
    }

    @Override
    protected void convert(ViewHolder holder, T item) {
        holder.optionTv.setText(item.getName());
        holder.optionTv.setBackgroundResource(item.isSelected() ? R.drawable.esf_shape_red_button_3 :
                R.drawable.esf_shape_gray_border_3);
        holder.optionTv.setTextColor(ContextCompat.getColor(context, item.isSelected() ?
                R.color.white : R.color.text_gray_dark));
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.option_item_tv)
        TextView optionTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
