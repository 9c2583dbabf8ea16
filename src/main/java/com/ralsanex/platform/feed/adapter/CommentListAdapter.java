/*
 * Adapter for a ListView of comment entries that draws each row in one of three layouts, picked
 * from the question attached to the comment (ask_info). getItemViewType chooses the kind from the
 * number of question pictures, and getViewTypeCount tells the list there are three recycle pools.
 * getView uses that kind to inflate or recycle a row and to bind it through the matching holder
 * stored as the row's tag. appendEntries grows the held list in place and replaceEntries swaps it;
 * both call notifyDataSetChanged so the list redraws.
 */
package com.ralsanex.platform.feed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsanex.platform.question.bean.CommentListBean;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.CollectionUtils;
import com.platform.lib.util.StringUtils2;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    /**
     * Row kinds must lie in 0..getViewTypeCount()-1, as BaseAdapter requires; with a count of 3
     * these are the values 0, 1 and 2.
     */
    private final int viewTypeSingleImage = 0;
    private final int viewTypeTripleImage = 1;
    private final int viewTypeText = 2;
    private Context context;
    /**
     * Held by reference rather than copied, so appendEntries writes into the list the caller
     * passed; it must not be null, because getCount calls size() on it.
     */
    private List<CommentListBean.EntryBean> entries;

    public CommentListAdapter(Context context, List<CommentListBean.EntryBean> entries) {
        this.context = context;
        this.entries = entries;
    }

    /**
     * A null or empty list returns early without a redraw; otherwise entries go to the end of the
     * current list, which must accept addAll.
     */
    public void appendEntries(List<CommentListBean.EntryBean> entries) {
        if (CollectionUtils.isEmpty(entries)) {
            return;
        }
        this.entries.addAll(entries);
        notifyDataSetChanged();
    }

    /**
     * Unlike appendEntries there is no empty check: an empty list clears the rows, and later
     * appends write into this new list.
     */
    public void replaceEntries(List<CommentListBean.EntryBean> entries) {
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
        // Ids are positions, not keys taken from the entry, so an id names a slot rather than a
        // particular comment.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, so the ListView keeps
        // one recycle pool per row kind and hands getView a convertView of the same kind.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The kind comes from ask_info.pics: exactly 3 pictures gives the triple-image row and
        // exactly 1 gives the single-image row. Everything else falls through to text, e.g. 2 or 4
        // pictures, an empty or null list, or a null ask_info.
        if (StringUtils2.isCollectionNotEmpty(entries) && entries.get(position).ask_info != null && StringUtils2.isCollectionNotEmpty(entries.get(position).ask_info.pics)) {
            int picSize = entries.get(position).ask_info.pics.size();
            if (picSize == 3) return viewTypeTripleImage;
            else if (picSize == 1) return viewTypeSingleImage;
        }
        return viewTypeText;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The kind is computed once, so inflation, holder lookup and binding all agree for this
        // position.
        int viewType = getItemViewType(position);
        CommentSingleImageHolder singleImageHolder = null;
        CommentTextHolder textHolder = null;
        CommentTripleImageHolder tripleImageHolder = null;
        // On a fresh row all three holders are created, but only the one matching viewType gets
        // its views and becomes the tag.
        if (convertView == null) {
            singleImageHolder = new CommentSingleImageHolder();
            tripleImageHolder = new CommentTripleImageHolder();
            textHolder = new CommentTextHolder();
            switch (viewType) {
                case viewTypeSingleImage:
                    convertView = LayoutInflater.from(context).inflate(2131493808, null);
                    singleImageHolder.questionLayout = (LinearLayout) convertView.findViewById(2131299908);
                    singleImageHolder.noQuestionLayout = (LinearLayout) convertView.findViewById(2131299910);
                    singleImageHolder.content = (TextView) convertView.findViewById(2131298159);
                    singleImageHolder.title = (TextView) convertView.findViewById(2131298164);
                    singleImageHolder.praise = (TextView) convertView.findViewById(2131298162);
                    singleImageHolder.answerCount = (TextView) convertView.findViewById(2131298163);
                    singleImageHolder.questionTitle = (TextView) convertView.findViewById(2131298161);
                    singleImageHolder.image = (ImageView) convertView.findViewById(2131298160);
                    // Storing the holder as the tag lets later calls for a recycled row skip
                    // findViewById.
                    convertView.setTag(singleImageHolder);
                    break;
                case viewTypeText:
                    convertView = LayoutInflater.from(context).inflate(2131493807, null);
                    textHolder.questionLayout = (LinearLayout) convertView.findViewById(2131297028);
                    textHolder.noQuestionLayout = (LinearLayout) convertView.findViewById(2131297032);
                    textHolder.content = (TextView) convertView.findViewById(2131298155);
                    textHolder.title = (TextView) convertView.findViewById(2131298158);
                    textHolder.praise = (TextView) convertView.findViewById(2131298157);
                    textHolder.answerCount = (TextView) convertView.findViewById(2131298156);
                    convertView.setTag(textHolder);
                    break;
                case viewTypeTripleImage:
                    convertView = LayoutInflater.from(context).inflate(2131493809, null);
                    tripleImageHolder.questionLayout = (LinearLayout) convertView.findViewById(2131300989);
                    tripleImageHolder.noQuestionLayout = (LinearLayout) convertView.findViewById(2131300990);
                    tripleImageHolder.content = (TextView) convertView.findViewById(2131298165);
                    tripleImageHolder.title = (TextView) convertView.findViewById(2131298171);
                    tripleImageHolder.praise = (TextView) convertView.findViewById(2131298170);
                    tripleImageHolder.answerCount = (TextView) convertView.findViewById(2131298166);
                    tripleImageHolder.image1 = (ImageView) convertView.findViewById(2131298167);
                    tripleImageHolder.image2 = (ImageView) convertView.findViewById(2131298168);
                    tripleImageHolder.image3 = (ImageView) convertView.findViewById(2131298169);
                    convertView.setTag(tripleImageHolder);
                    break;
            }
        } else {
            // The cast holds because the list recycles only rows of the same kind, which carry the
            // holder set when they were inflated.
            switch (viewType) {
                case viewTypeSingleImage:
                    singleImageHolder = (CommentSingleImageHolder) convertView.getTag();
                    break;
                case viewTypeText:
                    textHolder = (CommentTextHolder) convertView.getTag();
                    break;
                case viewTypeTripleImage:
                    tripleImageHolder = (CommentTripleImageHolder) convertView.getTag();
                    break;
            }
        }

        // May be null for text rows; for image rows getItemViewType has already shown it is
        // non-null with 1 or 3 pictures.
        CommentListBean.EntryBean.AskInfoBean askInfoBean = entries.get(position).ask_info;

        switch (viewType) {
            case viewTypeSingleImage:
                String content = entries.get(position).content;
                // Blank fields are cleared, so a recycled row does not keep the text it showed
                // before.
                if (StringUtils2.isNotBlank(content)) {
                    singleImageHolder.content.setText(content);
                } else {
                    singleImageHolder.content.setText("");
                }
                // The question block shows only when ask_info exists and questionid is neither
                // empty nor "0"; for questionid "0" the row shows noQuestionLayout instead. Both
                // layouts are set each time because a recycled row may carry either state.
                if (null == askInfoBean || (TextUtils.isEmpty(askInfoBean.questionid)) || "0".equals(askInfoBean.questionid)) {
                    singleImageHolder.questionLayout.setVisibility(View.GONE);
                    singleImageHolder.noQuestionLayout.setVisibility(View.VISIBLE);
                } else {
                    singleImageHolder.questionLayout.setVisibility(View.VISIBLE);
                    singleImageHolder.noQuestionLayout.setVisibility(View.GONE);
                    String title = askInfoBean.title;
                    String praise = askInfoBean.praise;
                    String answerCount = askInfoBean.answer_count;
                    // Index 0 exists because this row kind requires exactly one picture.
                    String image = askInfoBean.pics.get(0);
                    if (StringUtils2.isNotBlank(title)) {
                        singleImageHolder.title.setText(title);
                    } else {
                        singleImageHolder.title.setText("");
                    }
                    if (StringUtils2.isNotBlank(praise)) {
                        // A non-blank count is shown with a fixed text suffix; a blank value
                        // leaves the view empty rather than showing the suffix alone.
                        singleImageHolder.praise.setText(praise + "点赞");
                    } else {
                        singleImageHolder.praise.setText("");
                    }
                    if (StringUtils2.isNotBlank(answerCount)) {
                        singleImageHolder.answerCount.setText(answerCount + "回答");
                    } else {
                        singleImageHolder.answerCount.setText("");
                    }
                    // A blank URL clears the drawable so the recycled ImageView does not keep an
                    // earlier picture; otherwise ImageLoader loads it center-cropped.
                    if (StringUtils2.isNotBlank(image)) {
                        ImageLoader.getInstance().loadCenterCrop(context, singleImageHolder.image, image);
                    } else {
                        singleImageHolder.image.setImageDrawable(null);
                    }
                }
                break;
            // Text rows may still carry a question with 0, 2 or more than 3 pictures; they bind
            // the same text fields but draw no picture.
            case viewTypeText:
                String contentText = entries.get(position).content;
                if (StringUtils2.isNotBlank(contentText)) {
                    textHolder.content.setText(contentText);
                } else {
                    textHolder.content.setText("");
                }
                // The same questionid rule as in the single-image row chooses between the question
                // block and the fallback layout.
                if (null == askInfoBean || (TextUtils.isEmpty(askInfoBean.questionid)) || "0".equals(askInfoBean.questionid)) {
                    textHolder.questionLayout.setVisibility(View.GONE);
                    textHolder.noQuestionLayout.setVisibility(View.VISIBLE);
                } else {
                    textHolder.questionLayout.setVisibility(View.VISIBLE);
                    textHolder.noQuestionLayout.setVisibility(View.GONE);
                    String title = askInfoBean.title;
                    String praise = askInfoBean.praise;
                    String answerCount = askInfoBean.answer_count;
                    if (StringUtils2.isNotBlank(title)) {
                        textHolder.title.setText(title);
                    } else {
                        textHolder.title.setText("");
                    }
                    if (StringUtils2.isNotBlank(praise)) {
                        textHolder.praise.setText(praise + "点赞");
                    } else {
                        textHolder.praise.setText("");
                    }
                    if (StringUtils2.isNotBlank(answerCount)) {
                        textHolder.answerCount.setText(answerCount + "回答");
                    } else {
                        textHolder.answerCount.setText("");
                    }
                }
                break;
            case viewTypeTripleImage:
                String content2 = entries.get(position).content;
                if (StringUtils2.isNotBlank(content2)) {
                    tripleImageHolder.content.setText(content2);
                } else {
                    tripleImageHolder.content.setText("");
                }
                // Visibility is set in the opposite order from the other kinds, with the same
                // result.
                if (null == askInfoBean || (TextUtils.isEmpty(askInfoBean.questionid)) || "0".equals(askInfoBean.questionid)) {
                    tripleImageHolder.noQuestionLayout.setVisibility(View.VISIBLE);
                    tripleImageHolder.questionLayout.setVisibility(View.GONE);
                } else {
                    tripleImageHolder.noQuestionLayout.setVisibility(View.GONE);
                    tripleImageHolder.questionLayout.setVisibility(View.VISIBLE);
                    String title = askInfoBean.title;
                    String praise = askInfoBean.praise;
                    String answerCount = askInfoBean.answer_count;
                    // Indexes 0 to 2 exist because this kind requires exactly three pictures.
                    String image1 = askInfoBean.pics.get(0);
                    String image2 = askInfoBean.pics.get(1);
                    String image3 = askInfoBean.pics.get(2);
                    if (StringUtils2.isNotBlank(title)) {
                        tripleImageHolder.title.setText(title);
                    } else {
                        tripleImageHolder.title.setText("");
                    }
                    if (StringUtils2.isNotBlank(praise)) {
                        tripleImageHolder.praise.setText(praise + "点赞");
                    } else {
                        tripleImageHolder.praise.setText("");
                    }
                    if (StringUtils2.isNotBlank(answerCount)) {
                        tripleImageHolder.answerCount.setText(answerCount + "回答");
                    } else {
                        tripleImageHolder.answerCount.setText("");
                    }
                    // Each of the three images is loaded or cleared on its own, so one blank URL
                    // empties only its own slot.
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
                }
                break;
        }
        // Returns the row that was inflated or recycled, now bound to this position.
        return convertView;
    }

    /**
     * Caches the child views of a single-image row, so binding reads fields instead of searching
     * the view tree.
     */
    static class CommentSingleImageHolder {
        LinearLayout questionLayout;
        LinearLayout noQuestionLayout;
        TextView content;
        TextView title;
        TextView praise;
        TextView answerCount;
        TextView questionTitle;
        ImageView image;
    }

    /**
     * Triple-image counterpart, with one ImageView per picture slot.
     */
    static class CommentTripleImageHolder {
        LinearLayout questionLayout;
        LinearLayout noQuestionLayout;
        TextView content;
        TextView title;
        TextView praise;
        TextView answerCount;
        ImageView image1;
        ImageView image2;
        ImageView image3;
    }

    /**
     * Text-row holder: the same text fields and layouts, with no images.
     */
    static class CommentTextHolder {
        LinearLayout questionLayout;
        LinearLayout noQuestionLayout;
        TextView content;
        TextView title;
        TextView praise;
        TextView answerCount;
    }
}
