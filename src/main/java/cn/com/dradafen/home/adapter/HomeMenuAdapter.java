/*
 * Renders each menu icon entry as an image loaded from its URL with a text label under it. No
 * context is passed in; image loading uses the mContext inherited from BaseQuickAdapter.
 */
package cn.com.dradafen.home.adapter;

import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.home.bean.HomeMenuBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean.Icon, BaseViewHolder> {


    public HomeMenuAdapter(List<HomeMenuBean.Icon> data) {
        super(R.layout.esf_item_home_header_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean.Icon item) {
        ImageView imag = (ImageView) helper.getView(R.id.imageview);
        // getPic() supplies the icon URL fetched asynchronously into the cell's image view.
        AsyncImageLoader.getInstance(mContext).displayImage(item.getPic(), imag);
        helper.setText(R.id.textview, item.getName());
    }
}
