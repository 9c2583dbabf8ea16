/*
 * Shows a grid or list of icon shortcuts, each with a picture and a name. A tap runs the icon's
 * imark action with its name and, when the icon carries a non-empty event code, logs that code.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.house.bean.IconSubjectBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 房源列表icon适配器
 */
public class HouseListIconAdapter extends BaseQuickAdapter<IconSubjectBean.IconBean, BaseViewHolder> {

    private final Context context;

    public HouseListIconAdapter(Context context, List<IconSubjectBean.IconBean> data) {
        super(R.layout.esf_item_house_list_icon, data);
        this.context = context;
        // The handler indexes the list passed to this constructor, not whatever list the adapter
        // later holds.
        setOnItemClickListener((adapter, view, position) -> {
            IconSubjectBean.IconBean bean = data.get(position);
            Utils.runWithImark(context, bean.getImark(), bean.getName());
            // Icons without an event code still run their action; only the logging is skipped.
            if (!TextUtils.isEmpty(bean.getUmcode())) {
                MobclickAgent.onEvent(context, bean.getUmcode());
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, IconSubjectBean.IconBean item) {
        // The image view is cast from the holder's generic lookup by id.
        AsyncImageLoader.getInstance(context).displayImage(item.getPic(), (ImageView) helper.getView(R.id.house_list_icon_iv));
        helper.setText(R.id.house_list_icon_tv, item.getName());
    }
}
