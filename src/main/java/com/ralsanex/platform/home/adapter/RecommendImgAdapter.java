/*
 * A string list adapter with layout id 0 whose convert binds nothing, so its rows show no data.
 */
package com.ralsanex.platform.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RecommendImgAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    protected RecommendImgAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
