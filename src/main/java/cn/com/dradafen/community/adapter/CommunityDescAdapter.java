/*
 * Shows name/value description rows, collapsed to the first two entries until showData(true) is
 * called. The full list is kept in dataList. The adapter's own data is replaced through setNewData
 * with either the whole list or its first two items. The constructor and setDataList both reset to
 * the collapsed state.
 */
package cn.com.dradafen.community.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import cn.com.dradafen.R;
import cn.com.dradafen.community.bean.CommunityDescBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommunityDescAdapter extends BaseQuickAdapter<CommunityDescBean, BaseViewHolder> {

    private List<CommunityDescBean> dataList;

    public CommunityDescAdapter(List<CommunityDescBean> dataList) {
        // The adapter starts with an empty list, and showData then installs the real rows.
        super(R.layout.esf_item_community_desc, new ArrayList<CommunityDescBean>());
        this.dataList = dataList;
        showData(false);
    }

    public void setDataList(List<CommunityDescBean> dataList) {
        this.dataList = dataList;
        showData(false);
    }

    public void showData(boolean showAll) {
        List<CommunityDescBean> list = null;
        // A null list or one with two or fewer items is passed through as is.
        if (showAll || dataList == null || dataList.size() <= 2) {
            list = dataList;
        } else {
            // subList is a view backed by dataList, not a copy.
            list = dataList.subList(0, 2);
        }
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityDescBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_value, TextUtils.isEmpty(item.getValue()) ? "暂无" : item.getValue());
        // A text color of 0 means none was set and falls back to text_333. Any other value is used
        // as a color resource id.
        helper.setTextColor(R.id.tv_value, ContextCompat.getColor(mContext, item.getTextColor() == 0 ? R.color.text_333 : item.getTextColor()));
    }
}
