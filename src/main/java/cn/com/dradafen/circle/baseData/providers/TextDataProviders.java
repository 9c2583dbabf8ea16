/*
 * Plain text item provider (type "0"). It inflates a fixed layout, and bindView returns the
 * holder's root without reading the bean. The holder has no bound fields, so ButterKnife.bind has
 * nothing to fill.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.baseData.BaseDataItemProvider;
import cn.com.dradafen.circle.baseData.BaseDataItemViewHolder;
import cn.com.dradafen.circle.baseData.BaseDataOption;
import cn.com.dradafen.circle.baseData.BaseDataProviderTag;
import cn.com.dradafen.circle.baseData.bean.TextDataBean;

@BaseDataProviderTag(type = "0")
public class TextDataProviders extends BaseDataItemProvider<TextDataBean, TextDataProviders.ViewHolder> {
    @Override
    public View bindView(Context context, int position, TextDataBean dataBean, ViewHolder viewHolder,
                         BaseDataOption baseDataOption) {
        // Nothing in the bean is shown, so every bind returns the same inflated view unchanged.
        return viewHolder.getView();
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new ViewHolder(View.inflate(context, R.layout.esf_item_data_text, null));
    }

    @Override
    public String checkError(TextDataBean dataBean) {
        // This returns null, whereas the house, news and video providers return the empty string
        // when there is no error.
        return null;
    }

    static class ViewHolder extends BaseDataItemViewHolder {
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
