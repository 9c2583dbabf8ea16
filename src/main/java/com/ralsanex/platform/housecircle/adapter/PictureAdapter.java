/*
 * Binds PhotoBean items to the common photo layout, loading each image into iv_photo through
 * ImageLoader and registering iv_photo for the base adapter's child-click callback.
 * setDisplayOptions chooses between two load paths. With sized loading on, it loads a rounded
 * image at imageSize, preferring minSrc and falling back to src when minSrc is empty; otherwise it
 * loads src through loadImageMaybeSuffix. setDisplayOptions does not refresh the list, so rows
 * already bound keep their old loading until they bind again.
 */
package com.ralsanex.platform.housecircle.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralsanex.platform.R;
import com.ralsanex.platform.common.bean.PhotoBean;
import com.platform.lib.glide.ImageLoader;

public class PictureAdapter extends BaseQuickAdapter<PhotoBean, BaseViewHolder> {
    private boolean useSizedLoad = false;
    private int imageSize = 0;


    public PictureAdapter() {
        super(R.layout.item_common_photo);
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoBean item) {
        if (useSizedLoad) {
            if (TextUtils.isEmpty(item.minSrc))
                ImageLoader.getInstance().loadRoundedImage(
                        mContext,
                        (ImageView) helper.getView(R.id.iv_photo),
                        item.src,
                        imageSize);
            else
                ImageLoader.getInstance().loadRoundedImage(
                        mContext,
                        (ImageView) helper.getView(R.id.iv_photo),
                        item.minSrc,
                        imageSize);

        } else {
            ImageLoader.getInstance().loadImageMaybeSuffix(
                    mContext,
                    (ImageView) helper.getView(R.id.iv_photo),
                    item.src,
                    true);
        }
        helper.addOnClickListener(R.id.iv_photo);
    }


    /**
     * Unboxing a null useSizedLoad into the primitive field throws NullPointerException.
     */
    public void setDisplayOptions(Boolean useSizedLoad, int imageSize) {
        this.imageSize = imageSize;
        this.useSizedLoad = useSizedLoad;
    }

}
