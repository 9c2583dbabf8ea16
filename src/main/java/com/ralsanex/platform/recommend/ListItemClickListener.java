package com.ralsanex.platform.recommend;

import android.view.View;
import android.widget.AdapterView;

import com.ralsanex.platform.recommend.bean.RecommendInfo.RecommendItemEntry.RecommendItem;
import com.ralsanex.platform.util.UrlOpenUtil;

/**
 * A tap on a row of the recommend list (a news row, or a group's footer): opens its link in the
 * app. The list's header row holds no item.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {

    private final RecommendFragment fragment;

    ListItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (!(item instanceof RecommendItem) || fragment.getActivity() == null) {
            return;
        }
        UrlOpenUtil.openUrl(fragment.getActivity(), ((RecommendItem) item).link, true);
    }
}
