/*
 * Shows advertisement images for the listing page. Tapping one opens its link in a web view when
 * the link is non-empty and always logs a 1-based click event.
 */
package cn.com.dradafen.house.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.com.dradafen.R;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.house.bean.IconSubjectBean;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.activity.WebViewActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 房源列表广告图片适配器
 */
public class HouseListSubjectAdapter extends BaseQuickAdapter<IconSubjectBean.SubjectBean, BaseViewHolder> {

    private final Context context;

    public HouseListSubjectAdapter(Context context, List<IconSubjectBean.SubjectBean> data) {
        super(R.layout.esf_item_house_list_subject, data);
        this.context = context;
        setOnItemClickListener((adapter, view, position) -> {
            // A null list yields an empty link, so nothing is opened.
            String linkUrl = data != null ? data.get(position).getLinkurl() : "";
            if (!TextUtils.isEmpty(linkUrl)) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("houseurl", linkUrl);
                context.startActivity(intent);
            }
            // The event is sent even when no page opens; a tap on the first image gives
            // "Esflist_ad1_tap".
            MobclickAgent.onEvent(context, "Esflist_ad" + (position + 1) + "_tap");
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, IconSubjectBean.SubjectBean item) {
        // Only the picture is bound; the link is read in the click handler.
        ImageView ivSubject = helper.getView(R.id.item_house_list_subject_iv);
        AsyncImageLoader.getInstance(context).displayImage(item.getPic(), ivSubject);
    }
}
