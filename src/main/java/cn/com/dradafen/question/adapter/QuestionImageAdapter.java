/*
 * Shows a grid of picked media thumbnails followed by an add cell while the list holds fewer than
 * nine entries. The adapter works on the caller's list directly. The add cell opens a media picker
 * whose result replaces the list's contents. A picture's delete button removes its entry after a
 * confirm dialog. onBindViewHolder decides per position whether a row shows a picture or the add
 * cell, and each holder gets its views through ButterKnife.
 */
package cn.com.dradafen.question.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.dradafen.R;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.circle.MediaEntity;
import cn.com.dradafen.utils.ImageUtils;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.List;

public class QuestionImageAdapter extends RecyclerView.Adapter<QuestionImageAdapter.ViewHolder> {
    private final Activity mContext;
    /**
     * Held by reference, not copied, so additions and removals made here change the caller's list
     * too.
     */
    private final List<MediaEntity> mList;
    /**
     * Caps the number of pictures and is also passed to the picker as its selection limit.
     */
    private final int maxSize = 9;

    public QuestionImageAdapter(Activity context, List<MediaEntity> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        // With 3 pictures this gives 4 cells, the last being the add cell. With 9 pictures it
        // gives 9 cells and no add cell.
        return mList.size() < maxSize ? mList.size() + 1 : mList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A position equal to the list size exists only while the list is below maxSize, so this
        // branch is the trailing add cell.
        if (position == mList.size()) {
            //显示添加按钮
            holder.layoutImage.setVisibility(View.GONE);
            holder.layoutAddImg.setVisibility(View.VISIBLE);
        } else {
            //显示图片
            holder.layoutImage.setVisibility(View.VISIBLE);
            holder.layoutAddImg.setVisibility(View.GONE);

            AsyncImageLoader.getInstance(mContext).displayImage(mList.get(position).getMediaPath(), holder.ivImage);
        }

        //添加图片
        holder.layoutAddImg.setOnClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            // The current list goes to the selector, and the returned selection replaces the whole
            // list rather than being appended, followed by a full refresh.
            ImageUtils.showMediaSelector(mContext, mList, maxSize, true, true, new ImageUtils.OnSelectResultCallback() {
                @Override
                public void onSelectSuccess(List<MediaEntity> list) {
                    mList.clear();
                    mList.addAll(list);
                    notifyDataSetChanged();
                }
            });
        });

        //删除图片
        holder.ivDelete.setOnClickListener(view -> {
            AnalyticsAgent.trackViewClick(view);
            ((TitleActivity) mContext).alertUtils.showDialog_Cancel("确定删除这张图片？", (dialog, which) -> {
                AnalyticsAgent.trackDialogClick(dialog, which);
                //删除图片
                mList.remove(position);
                if (mList.size() > 0) {
                    notifyItemRemoved(position);
                    // Rebinds every picture cell after the removed one. A grid that was full gets
                    // its add cell back at the new size.
                    notifyItemRangeChanged(position, mList.size() - position);
                    if (mList.size() == maxSize - 1) {
                        notifyItemInserted(mList.size());
                    }
                } else {
                    // Removing the last picture leaves only the add cell, so the whole grid is
                    // redrawn.
                    notifyDataSetChanged();
                }
            });
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(View.inflate(mContext, R.layout.esf_item_question_img, null));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_image)
        RelativeLayout layoutImage;
        @BindView(R.id.iv_image)
        ImageView ivImage;
        @BindView(R.id.iv_delete)
        ImageView ivDelete;
        @BindView(R.id.layout_add_img)
        RelativeLayout layoutAddImg;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
