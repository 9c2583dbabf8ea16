/*
 * Adapter for a ListView of question entries, with three row kinds picked from the number of
 * pictures on each entry. getItemViewType and getViewTypeCount let the list recycle rows per kind.
 * getView inflates a row for a kind or reuses one, takes its holder from the tag, and binds title,
 * praise, answer count and pictures, clearing any blank value. appendEntries adds to the held list
 * in place and replaceEntries swaps it, each followed by notifyDataSetChanged.
 */
package com.ralsanex.platform.feed.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.question.bean.QueListBean;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.CollectionUtils;
import com.platform.lib.util.StringUtils2;

import java.util.List;

public class QueListAdapter extends BaseAdapter {
    /**
     * Kinds 0 to 2 must stay below getViewTypeCount(), which returns 3.
     */
    private final int viewTypeSingleImage = 0;
    private final int viewTypeTripleImage = 1;
    private final int viewTypeText = 2;
    private Context context;
    /**
     * Kept by reference, not copied, so appendEntries grows the caller's list; getCount needs it
     * to be non-null.
     */
    private List<QueListBean.EntryBean> entries;

    public QueListAdapter(Context context, List<QueListBean.EntryBean> entries) {
        this.context = context;
        this.entries = entries;
    }

    /**
     * Null or empty input returns early with no redraw.
     */
    public void appendEntries(List<QueListBean.EntryBean> entries) {
        if (CollectionUtils.isEmpty(entries)) {
            return;
        }
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * No empty check here: an empty list clears the rows, and later appends write into the new
     * list.
     */
    public void replaceEntries(List<QueListBean.EntryBean> entries) {
        this.entries = entries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id names a slot rather than a particular question.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the distinct kinds getItemViewType returns, so convertView always comes from
        // the pool of the same kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Three or more pictures give the triple row and exactly one gives the single row; 0, 2 or
        // a null list fall to text. For example, an entry with 5 pictures shows as a triple row
        // with only the first three.
        if (StringUtils2.isCollectionNotEmpty(entries) && StringUtils2.isCollectionNotEmpty(entries.get(position).pics)) {
            int picSize = entries.get(position).pics.size();
            if (picSize >= 3) return viewTypeTripleImage;
            else if (picSize == 1) return viewTypeSingleImage;
        }
        return viewTypeText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        QueSingleImageHolder singleImageHolder = null;
        QueTextHolder textHolder = null;
        QueTripleImageHolder tripleImageHolder = null;
        // On a fresh row only the holder matching viewType is filled and stored as the tag, so
        // later reuse can skip findViewById.
        if (convertView == null) {
            singleImageHolder = new QueSingleImageHolder();
            tripleImageHolder = new QueTripleImageHolder();
            textHolder = new QueTextHolder();
            switch (viewType) {
                case viewTypeSingleImage:
                    convertView = LayoutInflater.from(context).inflate(2131493994, null);
                    singleImageHolder.title = (TextView) convertView.findViewById(2131298357);
                    singleImageHolder.praise = (TextView) convertView.findViewById(2131298356);
                    singleImageHolder.answerCount = (TextView) convertView.findViewById(2131298354);
                    singleImageHolder.image = (ImageView) convertView.findViewById(2131298355);
                    convertView.setTag(singleImageHolder);
                    break;
                case viewTypeText:
                    convertView = LayoutInflater.from(context).inflate(2131493995, null);
                    textHolder.title = (TextView) convertView.findViewById(2131298360);
                    textHolder.praise = (TextView) convertView.findViewById(2131298359);
                    textHolder.answerCount = (TextView) convertView.findViewById(2131298358);
                    convertView.setTag(textHolder);
                    break;
                case viewTypeTripleImage:
                    convertView = LayoutInflater.from(context).inflate(2131493996, null);
                    tripleImageHolder.title = (TextView) convertView.findViewById(2131298366);
                    tripleImageHolder.praise = (TextView) convertView.findViewById(2131298365);
                    tripleImageHolder.answerCount = (TextView) convertView.findViewById(2131298361);
                    tripleImageHolder.image1 = (ImageView) convertView.findViewById(2131298362);
                    tripleImageHolder.image2 = (ImageView) convertView.findViewById(2131298364);
                    tripleImageHolder.image3 = (ImageView) convertView.findViewById(2131298363);
                    convertView.setTag(tripleImageHolder);
                    break;
            }
        } else {
            // Recycled rows come only from the same kind's pool, so the tag is the holder type
            // cast here.
            switch (viewType) {
                case viewTypeSingleImage:
                    singleImageHolder = (QueSingleImageHolder) convertView.getTag();
                    break;
                case viewTypeText:
                    textHolder = (QueTextHolder) convertView.getTag();
                    break;
                case viewTypeTripleImage:
                    tripleImageHolder = (QueTripleImageHolder) convertView.getTag();
                    break;
            }
        }

        switch (viewType) {
            case viewTypeSingleImage:
                String title = entries.get(position).title;
                String praise = entries.get(position).praise;
                String answerCount = entries.get(position).answer_count;
                // Index 0 exists because this kind needs exactly one picture.
                String image = entries.get(position).pics.get(0);
                // Blank values clear the view, so a recycled row keeps no earlier text or image.
                if (StringUtils2.isNotBlank(title)) {
                    singleImageHolder.title.setText(title);
                } else {
                    singleImageHolder.title.setText("");
                }
                if (StringUtils2.isNotBlank(praise)) {
                    // A non-blank count is shown followed by a fixed text suffix.
                    singleImageHolder.praise.setText(praise + "赞同");
                } else {
                    singleImageHolder.praise.setText("");
                }
                if (StringUtils2.isNotBlank(answerCount)) {
                    singleImageHolder.answerCount.setText(answerCount + "回答");
                } else {
                    singleImageHolder.answerCount.setText("");
                }
                // ImageLoader fetches the picture center-cropped into the holder's ImageView.
                if (StringUtils2.isNotBlank(image)) {
                    ImageLoader.getInstance().loadCenterCrop(context, singleImageHolder.image, image);
                } else {
                    singleImageHolder.image.setImageDrawable(null);
                }
                break;
            case viewTypeText:
                // Text rows also cover entries with exactly two pictures, which are not drawn.
                String title2 = entries.get(position).title;
                String praise2 = entries.get(position).praise;
                String answerCount2 = entries.get(position).answer_count;
                if (StringUtils2.isNotBlank(title2)) {
                    textHolder.title.setText(title2);
                } else {
                    textHolder.title.setText("");
                }
                if (StringUtils2.isNotBlank(praise2)) {
                    textHolder.praise.setText(praise2 + "赞同");
                } else {
                    textHolder.praise.setText("");
                }
                if (StringUtils2.isNotBlank(answerCount2)) {
                    textHolder.answerCount.setText(answerCount2 + "回答");
                } else {
                    textHolder.answerCount.setText("");
                }
                break;
            case viewTypeTripleImage:
                String title3 = entries.get(position).title;
                String praise3 = entries.get(position).praise;
                String answerCount3 = entries.get(position).answer_count;
                // Indexes 0 to 2 exist because this kind needs at least three pictures; pictures
                // beyond the third are not shown.
                String image1 = entries.get(position).pics.get(0);
                String image2 = entries.get(position).pics.get(1);
                String image3 = entries.get(position).pics.get(2);
                if (StringUtils2.isNotBlank(title3)) {
                    tripleImageHolder.title.setText(title3);
                } else {
                    tripleImageHolder.title.setText("");
                }
                if (StringUtils2.isNotBlank(praise3)) {
                    tripleImageHolder.praise.setText(praise3 + "赞同");
                } else {
                    tripleImageHolder.praise.setText("");
                }
                if (StringUtils2.isNotBlank(answerCount3)) {
                    tripleImageHolder.answerCount.setText(answerCount3 + "回答");
                } else {
                    tripleImageHolder.answerCount.setText("");
                }
                // Each slot is loaded or cleared on its own, so one blank URL empties only that
                // slot.
                if (StringUtils2.isNotBlank(image1)) {
                    ImageLoader.getInstance().loadCenterCrop(context, tripleImageHolder.image1, image1);
                } else {
                    tripleImageHolder.image1.setImageDrawable(null);
                }
                if (StringUtils2.isNotBlank(image2)) {
                    ImageLoader.getInstance().loadCenterCrop(context, tripleImageHolder.image2, image2);
                } else {
                    tripleImageHolder.image2.setImageDrawable(null);
                }
                if (StringUtils2.isNotBlank(image3)) {
                    ImageLoader.getInstance().loadCenterCrop(context, tripleImageHolder.image3, image3);
                } else {
                    tripleImageHolder.image3.setImageDrawable(null);
                }
                break;
        }
        // Returns the inflated or recycled row, bound to this position.
        return convertView;
    }

    /**
     * Holders cache each row kind's child views, so binding reads fields instead of searching the
     * view tree.
     */
    static class QueSingleImageHolder {
        TextView title;
        TextView praise;
        TextView answerCount;
        ImageView image;
    }

    /**
     * Text-row holder, without pictures.
     */
    static class QueTextHolder {
        TextView title;
        TextView praise;
        TextView answerCount;
    }

    /**
     * One ImageView per picture slot, filled from pics indexes 0 to 2.
     */
    static class QueTripleImageHolder {
        TextView title;
        TextView praise;
        TextView answerCount;
        ImageView image1;
        ImageView image2;
        ImageView image3;
    }
}
