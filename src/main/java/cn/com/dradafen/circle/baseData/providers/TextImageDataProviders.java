/*
 * Renders a text-and-image item (type "1") as a grid of the bean's pictures. createViewHolder
 * inflates and binds the layout. bindView chooses the column count from the number of pictures and
 * attaches a new ImageAdapter. checkError never reports an error for this type.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.baseData.BaseDataItemProvider;
import cn.com.dradafen.circle.baseData.BaseDataItemViewHolder;
import cn.com.dradafen.circle.baseData.BaseDataOption;
import cn.com.dradafen.circle.baseData.BaseDataProviderTag;
import cn.com.dradafen.circle.baseData.adapter.ImageAdapter;
import cn.com.dradafen.circle.baseData.bean.TextImageDataBean;

@BaseDataProviderTag(type = "1")
public class TextImageDataProviders extends BaseDataItemProvider<TextImageDataBean, TextImageDataProviders.ViewHolder> {
    @Override
    public View bindView(Context context, int position, TextImageDataBean dataBean, ViewHolder viewHolder,
                         BaseDataOption baseDataOption) {
        // With no pictures the grid is cleared, so a recycled holder does not keep its previous
        // adapter.
        if (dataBean.getPic() != null && dataBean.getPic().size() > 0) {
            // No pictures are trimmed here, so every picture in the bean is shown.
            int spanCount;
            if (dataBean.getPic().size() == 1) {
                spanCount = 1;
            } else if (dataBean.getPic().size() == 4 || dataBean.getPic().size() == 2) {
                spanCount = 2;
            } else {
                spanCount = 3;
            }
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
            viewHolder.itemRv.setLayoutManager(gridLayoutManager);
            viewHolder.itemRv.setItemAnimator(new DefaultItemAnimator());
            viewHolder.itemRv.setNestedScrollingEnabled(false);
            // Together with the disabled nested scrolling, this leaves the grid as a static part
            // of the outer list.
            viewHolder.itemRv.setFocusableInTouchMode(false);
            // The adapter gets the whole bean and the same span count as the layout manager.
            viewHolder.itemRv.setAdapter(new ImageAdapter(context, dataBean, spanCount));
        } else {
            viewHolder.itemRv.setAdapter(null);
        }
        return viewHolder.getView();
    }

    @Override
    public ViewHolder createViewHolder(Context context) {
        return new ViewHolder(View.inflate(context, R.layout.esf_item_data_text_img, null));
    }

    @Override
    public String checkError(TextImageDataBean dataBean) {
        // This returns null, not an empty string, for no error.
        return null;
    }

    public static class ViewHolder extends BaseDataItemViewHolder {
        @BindView(R.id.text_img_item_rv)
        RecyclerView itemRv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
