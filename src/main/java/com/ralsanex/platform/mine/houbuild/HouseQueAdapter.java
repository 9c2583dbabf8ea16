/*
 * Adapter for a property Q&A ListView that renders each question in one of three row layouts,
 * chosen by how many pictures it has. getItemViewType sorts rows into types; getView inflates the
 * matching layout and caches its holder in the view tag, or reuses the tag of a recycled view. It
 * then fills the holder from the question title and the first entry of its extend data, using
 * placeholder text and "0" counts when those are missing. The adapter works on the list instance
 * it is given, so addToLast also grows the caller's list, while setList swaps in a new instance.
 */
package com.ralsanex.platform.mine.houbuild;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralsanex.platform.R;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.CollectionUtils;

import java.util.List;

/**
 * 楼盘问答
 */
public class HouseQueAdapter extends BaseAdapter {

    public static final int ONE_PIC = 0;
    public static final int THREE_PIC = 1;
    /**
     * The three row types returned by getItemViewType are 0, 1 and 2. ListView requires every type
     * to be below getViewTypeCount, which is 3.
     */
    public static final int CONTENT = 2;
    public static final int DEFAULT = 99;
    private Context mContext;
    private List<HouseQueBean.EntryBean> list;
    /**
     * Reassigned on every getView call, so it only holds the extend data of the most recently
     * bound row.
     */
    private List<HouseQueBean.EntryBean.ExtendDataBean> extendDataBeans;

    public HouseQueAdapter(Context context, List<HouseQueBean.EntryBean> list) {
        mContext = context;
        this.list = list;
    }

    /**
     * Appends into the same list the adapter reads from; an empty batch skips the redraw.
     */
    public void addToLast(List<HouseQueBean.EntryBean> beans) {
        if (!CollectionUtils.isEmpty(beans)) {
            list.addAll(beans);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: 5 pictures give THREE_PIC (only the first three are shown), 1 gives ONE_PIC,
        // and 0 or 2 pictures, a null list or a null entry all fall through to CONTENT.
        if (list.get(position) != null && list.get(position).getPics() != null) {

            int count = list.get(position).getPics().size();
            if (count >= 3) {
                return THREE_PIC;
            } else if (count == 1) {
                return ONE_PIC;
            }
        }
        return CONTENT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int viewType = getItemViewType(position);
        OneHolder oneHolder = null;
        ThreeHolder threeHolder = null;
        ContentHolder contentHolder = null;
        // All three holders are created, but only the one matching viewType is filled and stored
        // as the tag; the other two are discarded.
        if (convertView == null) {
            oneHolder = new OneHolder();
            threeHolder = new ThreeHolder();
            contentHolder = new ContentHolder();

            switch (viewType) {
                case ONE_PIC:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.hlp_one_pic, null);
                    oneHolder.questionTv = convertView.findViewById(R.id.question_des);
                    oneHolder.answerTv = convertView.findViewById(R.id.answer_des);
                    oneHolder.likeTv = convertView.findViewById(R.id.answer_like);
                    oneHolder.commentTv = convertView.findViewById(R.id.answer_comment);
                    oneHolder.imageView = convertView.findViewById(R.id.question_img1);
                    convertView.setTag(oneHolder);
                    break;
                case THREE_PIC:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.hl_three_pic, null);
                    threeHolder.questionTv = convertView.findViewById(R.id.question_des);
                    threeHolder.answerTv = convertView.findViewById(R.id.answer_des);
                    threeHolder.likeTv = convertView.findViewById(R.id.answer_like);
                    threeHolder.commentTv = convertView.findViewById(R.id.answer_comment);
                    threeHolder.imageView1 = convertView.findViewById(R.id.question_img1);
                    threeHolder.imageView2 = convertView.findViewById(R.id.question_img2);
                    threeHolder.imageView3 = convertView.findViewById(R.id.question_img3);
                    convertView.setTag(threeHolder);
                    break;
                case CONTENT:
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.hlu_content_pic, null);
                    contentHolder.questionTv = convertView.findViewById(R.id.question_des);
                    contentHolder.answerTv = convertView.findViewById(R.id.answer_des);
                    contentHolder.likeTv = convertView.findViewById(R.id.answer_like);
                    contentHolder.commentTv = convertView.findViewById(R.id.answer_comment);
                    contentHolder.answerImg = convertView.findViewById(R.id.answer_user);
                    convertView.setTag(contentHolder);
                    break;
            }

        } else {
            // ListView recycles views only within the same view type, so the tag cast here matches
            // the layout inflated for that type.
            switch (viewType) {
                case ONE_PIC:
                    oneHolder = (OneHolder) convertView.getTag();
                    break;
                case THREE_PIC:
                    threeHolder = (ThreeHolder) convertView.getTag();
                    break;
                case CONTENT:
                    contentHolder = (ContentHolder) convertView.getTag();
                    break;
            }
        }
        HouseQueBean.EntryBean entryBean;
        HouseQueBean.EntryBean.ExtendDataBean extendDataBean = null;

        String content = "";
        String likeNum = "0";
        String commentNum = "0";

        // With no extend data the row shows "暂无回答" with 0 likes and 0 comments; an empty content,
        // praise or comment_count falls back to the same placeholder or "0". Example: a praise of
        // "5" shows as "5赞同".
        if (list != null && list.get(position) != null) {
            entryBean = list.get(position);
            extendDataBeans = entryBean.getExtend_data();
            if (extendDataBeans != null && extendDataBeans.size() > 0) {
                extendDataBean = extendDataBeans.get(0);
            }
            if (extendDataBean != null) {
                content = TextUtils.isEmpty(extendDataBean.getContent()) ? "暂无回答" : extendDataBean.getContent();
                likeNum = TextUtils.isEmpty(extendDataBean.getPraise()) ? "0" : extendDataBean.getPraise();
                commentNum = TextUtils.isEmpty(extendDataBean.getComment_count()) ? "0" : extendDataBean.getComment_count();
            } else {
                content = "暂无回答";
            }

            switch (viewType) {
                case ONE_PIC:
                    oneHolder.questionTv.setText(entryBean.getTitle());
                    oneHolder.answerTv.setText(content);
                    oneHolder.likeTv.setText(likeNum + "赞同");
                    oneHolder.commentTv.setText(commentNum + "评论");
                    if (entryBean.getPics() != null)
                        ImageLoader.getInstance().loadCenterCrop(mContext, oneHolder.imageView, entryBean.getPics().get(0));
                    break;
                case THREE_PIC:
                    threeHolder.questionTv.setText(entryBean.getTitle());
                    threeHolder.answerTv.setText(content);
                    threeHolder.likeTv.setText(likeNum + "赞同");
                    threeHolder.commentTv.setText(commentNum + "评论");
                    if (entryBean.getPics() != null) {
                        // THREE_PIC requires at least three pictures, so indexes 0 to 2 are always
                        // present.
                        ImageLoader.getInstance().loadCenterCrop(mContext, threeHolder.imageView1, entryBean.getPics().get(0));
                        ImageLoader.getInstance().loadCenterCrop(mContext, threeHolder.imageView2, entryBean.getPics().get(1));
                        ImageLoader.getInstance().loadCenterCrop(mContext, threeHolder.imageView3, entryBean.getPics().get(2));
                    }
                    break;
                case CONTENT:
                    contentHolder.questionTv.setText(entryBean.getTitle());
                    // The answer avatar view is made visible on every bind, including rows that
                    // are recycled.
                    contentHolder.answerImg.setVisibility(View.VISIBLE);
                    contentHolder.answerTv.setText(content);
                    contentHolder.likeTv.setText(likeNum + "赞同");
                    contentHolder.commentTv.setText(commentNum + "评论");
                    break;

            }
        }


        return convertView;
    }

    public void setList(List<HouseQueBean.EntryBean> list) {
        // Replaces the reference rather than copying it, so later changes to the old list no
        // longer reach this adapter.
        this.list = list;
        this.notifyDataSetChanged();
    }

    static class OneHolder {
        TextView questionTv;
        TextView answerTv;
        TextView likeTv;
        TextView commentTv;
        ImageView imageView;

    }

    static class ThreeHolder {
        TextView questionTv;
        TextView answerTv;
        TextView likeTv;
        TextView commentTv;
        ImageView imageView1;
        ImageView imageView2;
        ImageView imageView3;

    }

    static class ContentHolder {
        TextView questionTv;
        TextView answerTv;
        TextView likeTv;
        TextView commentTv;
        View answerImg;
    }
}
