/*
 * Feeds a list view from a list of KnowledgeBean items, showing each item's title in a recycled
 * row.
 */
package cn.com.dradafen.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.dradafen.R;
import cn.com.dradafen.home.bean.KnowledgeBean;

import java.util.List;

/**
 * 购房知识列表：每行一条知识的标题
 */
public class KnowledgeAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<KnowledgeBean> list;

    public KnowledgeAdapter(Context context, List<KnowledgeBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing; the list
        // reference is kept, not copied, so changes to it appear after notifyDataSetChanged.
        return list == null ? 0 : list.size();
    }

    @Override
    public KnowledgeBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled row is passed in; the title is set on every call, so a
        // reused row never keeps an old title.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.esf_item_knowledge, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.knowledge_title_tv)).setText(getItem(position).getTitle());
        return convertView;
    }
}
