/*
 * Feeds a ListView with PublishEntity drafts, inflating a new row or reusing a recycled one for
 * each draft. It fills three text views straight from the entity's public fields. No view holder
 * is kept, so every bind looks the views up again by id.
 */
package cn.com.dradafen.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.PublishEntity;

/**
 * The unsent posts: each row shows the title (or "无标题"), the start of the text, how many
 * pictures it has and when it was saved.
 */
public class DraftAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private final Context context;
    private final List<PublishEntity> drafts;

    public DraftAdapter(Context context, List<PublishEntity> drafts) {
        this.context = context;
        this.drafts = drafts;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows, so the ListView never calls getItem on it.
        return drafts == null ? 0 : drafts.size();
    }

    @Override
    public PublishEntity getItem(int position) {
        return drafts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when drafts are removed and are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every bind overwrites all three texts so no old draft's
        // text remains.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.esf_item_draft, parent, false);
        PublishEntity draft = getItem(position);
        ((TextView) view.findViewById(R.id.esf_draft_title_tv)).setText(TextUtils.isEmpty(draft.title) ? "无标题" : draft.title);
        ((TextView) view.findViewById(R.id.esf_draft_content_tv)).setText(draft.content);
        // A null picture list counts as 0. With 3 pictures and a null date, the info line reads
        // "3张图片  "; with 0 pictures and a null date, it is empty.
        int pictures = draft.listImg == null ? 0 : draft.listImg.size();
        ((TextView) view.findViewById(R.id.esf_draft_info_tv)).setText(
                (pictures > 0 ? pictures + "张图片  " : "") + (draft.date == null ? "" : draft.date));
        return view;
    }
}
