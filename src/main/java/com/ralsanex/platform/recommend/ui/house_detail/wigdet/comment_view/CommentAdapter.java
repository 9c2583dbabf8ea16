/*
 * Backs the comment list. It holds at most three comments and draws every row with one layout,
 * chosen by setViewType: a text-only row or a picture row with avatar, name, time and a like
 * button. Tapping like calls PraiseModel. A success reply records the review_id in SpUtil,
 * increments the comment's up count and redraws the row. On every later bind the stored flag shows
 * the button as liked and disables it. setComments replaces the list and triggers a full refresh.
 */
package com.ralsanex.platform.recommend.ui.house_detail.wigdet.comment_view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralsanex.platform.R;
import com.ralsanex.platform.data.prefs.SpUtil;
import com.ralsanex.platform.network.BaseObserver;
import com.ralsanex.platform.network.response.BaseResponse;
import com.ralsanex.platform.recommend.ui.bean.DetailBottomBean;
import com.ralsanex.platform.recommend.ui.bean.PrizeBean;
import com.ralsanex.platform.recommend.ui.house_picture.PraiseModel;
import com.ralsanex.platform.support.time.format.TimeFormatter;
import com.platform.lib.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * One type for every row: 1 selects the house layout, 2 the picture layout, and any other
     * value falls back to the house layout. Setting it does not refresh anything; the next
     * setComments does.
     */
    private int viewType;
    /**
     * The adapter's own list; setComments copies elements into it, so later edits to the caller's
     * list do not show.
     */
    private List<DetailBottomBean.EntryBean.CommentsBean> comments;
    private Context context;

    public CommentAdapter(Context context) {
        this.context = context;
        comments = new ArrayList<>();
        viewType = 1;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * A null list is ignored and the current rows stay. Longer lists are cut to their first three:
     * for 5 comments, indices 0 to 2 are copied and getItemCount returns 3.
     */
    public void setComments(List<DetailBottomBean.EntryBean.CommentsBean> comments) {
        if (comments != null) {
            List<DetailBottomBean.EntryBean.CommentsBean> listTemp = comments;
            if (comments.size() > 3) {
                listTemp = comments.subList(0, 3);
            }

            this.comments.clear();
            this.comments.addAll(listTemp);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;
        // viewType here is whatever getItemViewType returned, which is always the adapter-wide
        // field.
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_house_comment_house, parent, false);
                viewHolder = new ViewHolderHouse(view);
                break;

            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_house_comment_picture, parent, false);
                viewHolder = new ViewHolderPicture(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(R.layout.item_house_comment_house, parent, false);
                viewHolder = new ViewHolderHouse(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final DetailBottomBean.EntryBean.CommentsBean comment = comments.get(position);
        // A null entry clears what the recycled holder showed before, including the like listener.
        if (comment == null) {
            if (holder instanceof ViewHolderHouse) {
                ((ViewHolderHouse) holder).itemHouseCommentHouseTitle.setText(null);
            } else if (holder instanceof ViewHolderPicture) {
                ViewHolderPicture viewHolderPicture = (ViewHolderPicture) holder;
                viewHolderPicture.itemHouseCommentPicturePhone.setText(null);
                viewHolderPicture.itemHouseCommentPictureTitle.setText(null);
                viewHolderPicture.itemHouseCommentPictureTime.setText(null);
                viewHolderPicture.itemHouseCommentPictureIv.setImageDrawable(null);
                viewHolderPicture.itemHouseCommentHouseGoodIv.setText(null);
                viewHolderPicture.itemHouseCommentHouseGoodIv.setSelected(false);
                viewHolderPicture.itemHouseCommentHouseGoodIv.setOnClickListener(null);
            }
            return;
        }

        // House rows show only the review text.
        if (holder instanceof ViewHolderHouse) {
            ((ViewHolderHouse) holder).itemHouseCommentHouseTitle.setText(comment.review);
        } else if (holder instanceof ViewHolderPicture) {

            final ViewHolderPicture viewHolderPicture = (ViewHolderPicture) holder;
            bindPictureItem(viewHolderPicture, comment);
            // The liked flag is read from SpUtil by review_id and overwrites the bean's prized
            // value. A like recorded earlier therefore still shows when freshly loaded data
            // arrives.
            comment.prized = SpUtil.getBoolean(comment.review_id, false);

            // A liked comment is shown selected and disabled, so this row cannot send a second
            // like for it.
            if (comment.prized) {
                viewHolderPicture.itemHouseCommentHouseGoodIv.setSelected(true);
                viewHolderPicture.itemHouseCommentHouseGoodIv.setEnabled(false);
            } else {
                viewHolderPicture.itemHouseCommentHouseGoodIv.setSelected(false);
                viewHolderPicture.itemHouseCommentHouseGoodIv.setEnabled(true);
            }

            // The listener is replaced on every bind, so a recycled holder always acts on the
            // comment it currently shows.
            viewHolderPicture.itemHouseCommentHouseGoodIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is looked up again when the reply arrives, since the list may
                    // have changed after this row was bound.
                    PraiseModel.getInstance().praise(comment.review_id, new BaseObserver<BaseResponse<PrizeBean>>() {
                        @Override
                        public void success(BaseResponse<PrizeBean> data) {
                            handleResponse(data);
                        }

                        public void handleResponse(BaseResponse<PrizeBean> response) {
                            Log.e("HousePictureModel", "户型图detail 点赞请求 成功+++++++++++++++++");
                            PrizeBean prizeBean = response.getData();
                            if (prizeBean != null && prizeBean.entry != null && !TextUtils.isEmpty(prizeBean.entry)
                                    && prizeBean.entry.contains("成功")) {
                                // The like is recorded before the count update, so the next bind
                                // disables the button even if up cannot be parsed.
                                SpUtil.putBoolean(comment.review_id, true);
                                try {
                                    // up holds a decimal count, so "12" becomes "13". If up is not
                                    // a number it stays unchanged, and the row is still redrawn
                                    // below.
                                    comment.up = String.valueOf(Long.parseLong(comment.up) + 1);
                                } catch (NumberFormatException e) {
                                    Log.e("CommentAdapter", "评论时间戳格式异常：" + e.getMessage());
                                    e.printStackTrace();
                                }
                                // indexOf gives -1 when setComments has replaced this comment
                                // since the row was bound; in that case nothing is redrawn.
                                int index = comments.indexOf(comment);
                                if (index >= 0) {
                                    notifyItemChanged(index);
                                }
                            } else {
                                // A reply without the success text, or with no data, leaves
                                // nothing stored and the button enabled, so the user can try
                                // again.
                                Toast.makeText(context, "点赞失败了~", Toast.LENGTH_SHORT).show();

                            }

                        }

                        @Override
                        public void error(Throwable throwable) {
                            // A failed request has the same effect as a rejected one: a toast
                            // appears and no state changes.
                            Toast.makeText(context, "点赞失败了~", Toast.LENGTH_SHORT).show();
                            throwable.printStackTrace();
                            Log.e("HousePictureModel", "户型图detail 点赞请求 错误---------------" + throwable.getMessage());
                        }
                    });
                }
            });
        }
    }

    /**
     * Fills the picture row's texts and avatar; an empty icon URL shows the bundled default header
     * image.
     */
    private void bindPictureItem(ViewHolderPicture viewHolderPicture, DetailBottomBean.EntryBean.CommentsBean comment) {

        viewHolderPicture.itemHouseCommentPicturePhone.setText(comment.name);
        viewHolderPicture.itemHouseCommentPictureTitle.setText(comment.review);
        viewHolderPicture.itemHouseCommentHouseGoodIv.setText(comment.up);

        if (TextUtils.isEmpty(comment.icon)) {
            viewHolderPicture.itemHouseCommentPictureIv.setImageResource(R.mipmap.header_default);
        } else {
            ImageLoader.getInstance().loadImageMaybeSuffix(context, viewHolderPicture.itemHouseCommentPictureIv, comment.icon, false);
        }

        // A bad timestamp clears the time text on the recycled holder.
        try {
            // time is parsed as a long and formatted by TimeFormatter. A null or non-numeric value
            // throws NumberFormatException, which the catch below turns into empty text.
            viewHolderPicture.itemHouseCommentPictureTime.setText(TimeFormatter.format(Long.parseLong(comment.time)));
        } catch (NumberFormatException e) {
            viewHolderPicture.itemHouseCommentPictureTime.setText("");
            Log.e("CommentAdapter", "评论时间戳格式异常：" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Returns the same type at every position, so all rows share one layout.
        return viewType;
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Holder for type 1 rows, and for any unknown type.
     */
    class ViewHolderHouse extends RecyclerView.ViewHolder {
        @BindView(R.id.item_house_comment_house_title)
        TextView itemHouseCommentHouseTitle;
        @BindView(R.id.item_house_comment_house_devider)
        TextView itemHouseCommentHouseDevider;

        public ViewHolderHouse(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder for type 2 rows.
     */
    class ViewHolderPicture extends RecyclerView.ViewHolder {
        @BindView(R.id.item_house_comment_picture_iv)
        ImageView itemHouseCommentPictureIv;
        @BindView(R.id.item_house_comment_picture_phone)
        TextView itemHouseCommentPicturePhone;
        @BindView(R.id.item_house_comment_picture_title)
        TextView itemHouseCommentPictureTitle;
        @BindView(R.id.item_house_comment_house_good_iv)
        TextView itemHouseCommentHouseGoodIv;
        @BindView(R.id.item_house_comment_picture_time)
        TextView itemHouseCommentPictureTime;
        @BindView(R.id.item_house_comment_house_devider)
        View itemHouseCommentHouseDevider;

        public ViewHolderPicture(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
