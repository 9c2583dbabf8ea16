/*
 * Binds video items to cards that show a cover image and a length text, and plays an item's
 * video_url through Utils.skipLocalPlayer when the card is tapped. The three-argument constructor
 * picks the larger introduce layout when introduce is true; the two-argument constructor always
 * uses the plain layout.
 */
package cn.com.dradafen.circle.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.bean.UliveBean;
import cn.com.dradafen.utils.Utils;

/**
 * An agent's videos, each a cover with its length; tapping one plays it. The introduce form is
 * the larger card used for the agent's own introduction videos.
 */
public class PersonalShopVideoAdapter extends BaseQuickAdapter<UliveBean, BaseViewHolder> {

    private final Context context;

    public PersonalShopVideoAdapter(Context context, List<UliveBean> data) {
        this(context, data, false);
    }

    public PersonalShopVideoAdapter(Context context, List<UliveBean> data, boolean introduce) {
        super(introduce ? R.layout.esf_item_shop_video_introduce : R.layout.esf_item_shop_video, data);
        this.context = context;
        setOnItemClickListener((adapter, view, position) -> {
            UliveBean bean = getItem(position);
            // The null check skips playback when getItem has no item for the tapped position.
            if (bean != null) {
                Utils.skipLocalPlayer(context, bean.getVideo_url());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, UliveBean item) {
        // Both layouts must contain esf_shop_video_iv and esf_shop_video_length_tv, because
        // convert looks them up whichever layout was chosen.
        AsyncImageLoader.getInstance(context).displayImage(item.getImg_url(), (ImageView) helper.getView(R.id.esf_shop_video_iv));
        helper.setText(R.id.esf_shop_video_length_tv, item.getLength());
    }
}
