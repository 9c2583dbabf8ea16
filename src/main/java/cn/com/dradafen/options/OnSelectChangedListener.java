package cn.com.dradafen.options;

import cn.com.dradafen.house.bean.ChildBean;

import java.util.List;

/**
 * Callback fired when the set of selected options changes; the code string is empty when nothing
 * with a code is selected.
 */
public interface OnSelectChangedListener {
    /**
     * @param selectedList 选中list
     * @param resultCode selectedList的code拼接
     */
    void onSelectChanged(List<? extends ChildBean> selectedList, String resultCode);
}
