/*
 * Shows filter tags as toggle buttons and keeps the chosen ones in selectedItems. A tap flips a
 * tag's membership, reports the new state to the item listener and redraws every row. The red or
 * gray style comes from membership in that list. setInitParams stages a parameter string so that
 * the next setNewData preselects matching tags and reports them once; clear deselects everything
 * and reports each removed tag as unselected.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.search.bean.SearchConditionBean;
import cn.com.dradafen.utils.SearchParams;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源列表标签适配器，支持多选
 */
public class HouseListTagAdapter extends BaseQuickAdapter<SearchConditionBean.TagBean, BaseViewHolder> {

    private final Context context;
    /**
     * Membership is tested with contains and remove, so it follows TagBean's equals.
     */
    private final List<SearchConditionBean.TagBean> selectedItems = new ArrayList<>();
    private String initParams; // 初始化的参数
    /**
     * Called only from setNewData, and only while initParams is non-empty.
     */
    private OnLoadInitDataListener loadInitDataListener;
    private OnItemsClickListener listener;

    public HouseListTagAdapter(Context context, List<SearchConditionBean.TagBean> data) {
        super(R.layout.esf_item_house_list_tag, data);
        this.context = context;
    }

    public void clear() {
        // Each tag gets a false callback before the list is emptied; with no listener set, the
        // tags are just dropped.
        for (SearchConditionBean.TagBean bean : selectedItems) {
            if (listener != null) {
                listener.onItemsClick(bean, false);
            }
        }
        selectedItems.clear();
        notifyDataSetChanged();
    }

    public List<SearchConditionBean.TagBean> getSelectedItems() {
        // Returns the live list, so a caller's edits change which tags are drawn as selected.
        return selectedItems;
    }

    /**
     * 页面初始化数据的返回参数处理
     * @param params
     */
    public void setInitParams(String params, OnLoadInitDataListener listener) {
        // Takes effect only on the next setNewData; an empty string preselects nothing.
        this.initParams = params;
        this.loadInitDataListener = listener;
    }

    @Override
    public void setNewData(List<SearchConditionBean.TagBean> data) {
        // Replaces the selection with each tag whose value SearchParams.existInCode finds in
        // initParams, then reports that selection.
        if (data != null && !TextUtils.isEmpty(initParams)) {
            selectedItems.clear();
            for (SearchConditionBean.TagBean bean : data) {
                if (SearchParams.existInCode(bean.value, initParams)) {
                    selectedItems.add(bean);
                }
            }
            if (loadInitDataListener != null) {
                loadInitDataListener.onLoadInitData(selectedItems);
            }
        }
        // Cleared on every call, so the preselection runs at most once per setInitParams, even
        // when data was null.
        initParams = "";
        super.setNewData(data);
    }


    public void setItemClickListener(OnItemsClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchConditionBean.TagBean item) {

        TextView tv = helper.getView(R.id.item_house_list_tag_tv);
        tv.setText(item.getName());
        // The text color and the background both come from the same membership check, so they
        // always agree.
        tv.setTextColor(ContextCompat.getColor(context, selectedItems.contains(item) ? R.color.text_red : R.color.text_gray_dark));
        tv.setBackground(ContextCompat.getDrawable(context, selectedItems.contains(item) ? R.drawable.esf_shape_round_button_red : R.drawable.esf_shape_round_button_gray));

        tv.setOnClickListener(v -> {
            AnalyticsAgent.trackViewOnClick(v);
            if (selectedItems.contains(item)) {
                selectedItems.remove(item);
            } else {
                selectedItems.add(item);
            }
            if (listener != null) {
                // The reported state is read after the toggle, so it is true when the tag was just
                // added.
                listener.onItemsClick(item, selectedItems.contains(item));
            }
            // The whole list is redrawn rather than just this row.
            notifyDataSetChanged();
        });
    }


    public interface OnItemsClickListener {
        void onItemsClick(SearchConditionBean.TagBean item, boolean isSelected);
    }

    public interface OnLoadInitDataListener {
        void onLoadInitData(List<SearchConditionBean.TagBean> data);
    }
}
