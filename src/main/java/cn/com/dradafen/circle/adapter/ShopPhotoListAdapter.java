/*
 * Binds album items to rows: the picture is loaded from its url into esf_shop_photo_iv, and its
 * introduction text goes into esf_shop_photo_tv.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.bean.PersonalShopAlbumBean;

/**
 * The pictures of an agent's album, each with its caption.
 */
public class ShopPhotoListAdapter extends BaseQuickAdapter<PersonalShopAlbumBean, BaseViewHolder> {

    private final Context context;

    public ShopPhotoListAdapter(Context context, List<PersonalShopAlbumBean> data) {
        super(R.layout.esf_item_shop_photo, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalShopAlbumBean item) {
        // The image loads asynchronously through the shared AsyncImageLoader instance, while the
        // caption is set at once; both are set on every bind, so recycled rows are overwritten.
        AsyncImageLoader.getInstance(context).displayImage(item.getUrl(), (ImageView) helper.getView(R.id.esf_shop_photo_iv));
        helper.setText(R.id.esf_shop_photo_tv, item.getIntroduction());
    }
}
