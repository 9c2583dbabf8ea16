/*
 * Adapts a list of draw entries for the party screen. setData replaces the backing list, and
 * getView binds one inflated row per entry. Counts go through count() and other texts through
 * text(), which turns null into an empty string, so a bean with missing fields still binds. The
 * action button's state and listener are reset on every bind. An enabled button starts
 * WebViewActivityNew with the entry's title and url and the screen's share flag.
 */
package com.ralsanex.platform.recommend.party;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.ralsanex.platform.WebViewActivityNew;
import com.ralsanex.platform.lib.image.ImageLoader2;
import com.ralsanex.platform.recommend.bean.PartyListEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The party screen's list: one row a draw (its project, prize, prizes left of the total, sponsor
 * and players), the running ones (status "1") with a button to their page, the finished ones
 * (status "2") marked ended. A placeholder row's counts are "-1" and show as "--".
 */
public class PartyListAdapter extends BaseAdapter {

    private final Context context;
    private final ListView listView;
    private List<PartyListEntity.ShowBean> data = new ArrayList<>();

    public PartyListAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setData(List<PartyListEntity.ShowBean> data) {
        // Null becomes a new empty list, so getCount and getItem can read the list directly.
        this.data = data == null ? new ArrayList<PartyListEntity.ShowBean>() : data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PartyListEntity.ShowBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_eveningparty_list, null);
        }
        // The entry is held in a final local so the click listener created below opens this bind's
        // entry, not the entry of a later bind that reuses the row.
        final PartyListEntity.ShowBean bean = getItem(position);
        ImageLoader2.load((ImageView) convertView.findViewById(R.id.iv_eveningparty_item_pic), bean.getPic(),
                R.mipmap.evening_party_default_banner);
        ((TextView) convertView.findViewById(R.id.tv_eveningparty_item_name)).setText(text(bean.getProject_name()));
        ((TextView) convertView.findViewById(R.id.tv_eveningparty_item_prize)).setText(text(bean.getPrize_name())
                + " " + count(bean.getSurplus_prize()) + "/" + count(bean.getPrize_num()));
        ((TextView) convertView.findViewById(R.id.tv_eveningparty_item_info)).setText("赞助：" + count(bean.getSponsor())
                + "  参与人数：" + count(bean.getTotal_user()));
        TextView button = (TextView) convertView.findViewById(R.id.tv_eveningparty_item_go);
        // Only status "1" gets an enabled button, labelled with the entry's gototext or a default
        // when that is empty. Any other status disables the button and clears its listener, so a
        // recycled row cannot open a stale page. Status "2" is labelled ended, and every other
        // status is labelled not started.
        if ("1".equals(bean.getStatus())) {
            button.setEnabled(true);
            button.setText(TextUtils.isEmpty(bean.getGototext()) ? "去摇奖" : bean.getGototext());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPage(bean);
                }
            });
        } else {
            button.setEnabled(false);
            button.setOnClickListener(null);
            button.setText("2".equals(bean.getStatus()) ? "已结束" : "未开始");
        }
        return convertView;
    }

    /** The draw's page, as the screen opens a banner's: title and url, sharing by the screen's flag. */
    private void openPage(PartyListEntity.ShowBean bean) {
        // Nothing opens unless the entry has both a name and a url.
        if (TextUtils.isEmpty(bean.getProject_name()) || TextUtils.isEmpty(bean.getActivity_url())) return;
        Intent intent = new Intent(context, WebViewActivityNew.class);
        intent.putExtra("title", bean.getProject_name());
        intent.putExtra("url", bean.getActivity_url());
        // The screen's static shareFlag is read at tap time, and only the value "1" turns sharing
        // on.
        intent.putExtra("share", "1".equals(EveningPartyActivity.shareFlag));
        context.startActivity(intent);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    /**
     * Empty, null and "-1" all show as "--". For example, surplus "3" and total "-1" render as
     * "3/--".
     */
    private static String count(String value) {
        return TextUtils.isEmpty(value) || "-1".equals(value) ? "--" : value;
    }
}
