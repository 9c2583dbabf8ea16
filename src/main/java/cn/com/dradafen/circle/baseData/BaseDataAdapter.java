/*
 * Builds RecyclerView rows for a list of BaseDataBean items, all using one shared row layout. For
 * each row, convert fills the common parts through BaseDataAdapterHelper.bindBaseView, then looks
 * up a provider by the item's type and inserts either its content view or an error text. Rows
 * holding video data get view tags that point to their video holder. When auto-play is enabled, an
 * attach listener reads those tags to keep attachedVideoItemList up to date, and a scroll listener
 * asks the helper to auto-play once the list has settled. pause and resume go to each holder in
 * that list, and the shared BaseDataOption controls which row parts are shown.
 */
package cn.com.dradafen.circle.baseData;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.baseData.providers.VideoDataProviders;
import cn.com.dradafen.utils.MobclickAgent;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseDataAdapter extends BaseQuickAdapter<BaseDataBean, BaseDataViewHolder> {
    /**
     * When non-empty, prefixes the "_feed_tap" event sent on row clicks; it is also passed to
     * bindBaseView and may be null.
     */
    private final String umengTag;
    private final Context context;
    /**
     * A single option object is read on every convert, so a change made through getOption shows on
     * rows only when they are bound again.
     */
    private final BaseDataOption dataOption = new BaseDataOption();
    /**
     * Milliseconds at which scrolling last became idle, or 0 while the list is moving; the delayed
     * auto-play check compares against it.
     */
    private long lastIdleDate;
    /**
     * Only the attach listener adds entries here, so the list stays empty, and pause and resume do
     * nothing, unless the auto-play listeners were installed.
     */
    private final List<VideoDataProviders.ViewHolder> attachedVideoItemList = new ArrayList<>();
    private OnDeleteItemListener onDeleteItemListener;
    private OnCreateExtendViewListener onCreateExtendViewListener;

    public BaseDataAdapter(Context context, List<BaseDataBean> dataList) {
        this(context, dataList, false, null, null);
    }
    public BaseDataAdapter(Context context, List<BaseDataBean> dataList, String umengTag) {
        this(context, dataList, false, null, umengTag);
    }

    /**
     * Auto-play listeners are installed only when autoPlayVideo is true and recyclerView is
     * non-null; in every case the adapter is then registered with the helper under the context.
     */
    public BaseDataAdapter(Context context, List<BaseDataBean> dataList,  boolean autoPlayVideo,RecyclerView recyclerView, String umengTag) {
        super(R.layout.esf_item_data_base, dataList);
        this.context = context;
        if (autoPlayVideo && recyclerView != null) {
            // setAutoPlayListener first clears all attach and scroll listeners on the
            // RecyclerView, so listeners that other code needs must be added after this
            // constructor runs.
            setAutoPlayListener(recyclerView);
        }
        BaseDataAdapterHelper.addAttachedAdapter(context, this);
        this.umengTag = umengTag;
    }

    @Override
    protected void convert(BaseDataViewHolder helper, final BaseDataBean item) {
        // The holder's position drives the top-line rule, provider binding and the video position
        // tag.
        final int pos = helper.getAdapterPosition();
        BaseDataAdapterHelper.bindBaseView(context, item, helper, dataOption, pos, umengTag, onDeleteItemListener);
        helper.bottomView.setVisibility(dataOption.isShowBottom() ? View.VISIBLE : View.GONE);
        // The first row never shows the top line: pos 0 gives GONE even when isShowHeadLine is
        // true.
        helper.topLine.setVisibility((pos == 0 || !dataOption.isShowHeadLine()) ? View.GONE : View.VISIBLE);
        // Holders are recycled, so content, click listeners and video tags left by the previous
        // item are cleared first; otherwise an attach event could register a video holder that
        // belongs to another item.
        helper.contentLay.removeAllViews();
        helper.topLine.setOnClickListener(null);
        helper.itemView.setOnClickListener(null);
        helper.itemView.setTag(R.id.dataAdapterViewHolder, null);
        helper.itemView.setTag(R.id.dataAdapterProvider, null);
        helper.itemView.setTag(R.id.dataAdapterPosition, null);
        // Status "2" takes the else branch: the row shows a fixed message in errorTv, hides title
        // and content, consults no provider and gets no click listener.
        if (!"2".equals(item.getStatus())) {
            helper.errorTv.setVisibility(View.GONE);
            helper.contentTv.setVisibility(View.VISIBLE);
            helper.titleTv.setVisibility(View.VISIBLE);
            // With no provider for the type, the content area stays empty and the row has no
            // click listener.
            final BaseDataItemProvider provider = BaseDataUtils.getInstance().getProvider(item.getType());
            if (provider != null) {
                // A non-empty checkError result replaces the provider view with that text, but the
                // row still becomes clickable.
                String error = provider.checkError(item);
                // A new item holder is created on every bind; it is not kept between binds.
                final BaseDataItemViewHolder dataItemViewHolder = provider.createViewHolder(context);
                if (TextUtils.isEmpty(error)) {
                    helper.contentLay.addView(provider.bindView(context, pos, item, dataItemViewHolder, dataOption)
                            , new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT));
                    helper.errorTv.setVisibility(View.GONE);
                } else {
                    helper.errorTv.setVisibility(View.VISIBLE);
                    helper.errorTv.setText(error);
                }


                // A click records the view with the analytics agent, delegates to the provider,
                // and logs the tap event only when umengTag is set.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.trackViewClick(v);
                        provider.onClick(context, item);
                        if (!TextUtils.isEmpty(umengTag)) {
                            MobclickAgent.onEvent(context, umengTag + "_feed_tap");
                        }
                    }
                });

                // The tags let the attach listener find the video holder from the row view alone;
                // they are cleared above for every other row.
                if (dataItemViewHolder instanceof VideoDataProviders.ViewHolder && provider instanceof VideoDataProviders) {
                    helper.itemView.setTag(R.id.dataAdapterViewHolder, dataItemViewHolder);
                    helper.itemView.setTag(R.id.dataAdapterProvider, provider);
                    helper.itemView.setTag(R.id.dataAdapterPosition, pos);
                }
            }
        } else {
            helper.errorTv.setText("抱歉，此动态已被删除");
            helper.errorTv.setVisibility(View.VISIBLE);
            helper.contentTv.setVisibility(View.GONE);
            helper.titleTv.setVisibility(View.GONE);
        }

        // The extension area is rebuilt for every row, including deleted ones, whenever a listener
        // is set.
        helper.extendLay.removeAllViews();
        if (onCreateExtendViewListener != null) {
            helper.extendLay.addView(onCreateExtendViewListener.onCreateExtendView(pos)
                    , new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
        }

    }

    /**
     * 获取参数
     */
    public BaseDataOption getOption() {
        // Returns the live option object, not a copy, so setting flags here affects later binds.
        return dataOption;
    }


    /**
     * Returns false whenever the context is not an Activity.
     */
    public boolean isFinish() {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }


    /**
     * Pauses only holders whose rows are currently recorded as attached.
     */
    public void pause() {
        for (VideoDataProviders.ViewHolder holder : attachedVideoItemList) {
            holder.pause();
        }
    }


    public void resume() {
        for (VideoDataProviders.ViewHolder holder : attachedVideoItemList) {
            holder.resume();
        }
    }

    /**
     * Removes every existing attach and scroll listener, and then adds this adapter's own.
     */
    protected void setAutoPlayListener(RecyclerView recyclerView) {
        recyclerView.clearOnChildAttachStateChangeListeners();
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The tags come from convert; rows without video content have null tags and are
                // skipped.
                BaseDataItemViewHolder vh = (BaseDataItemViewHolder) view.getTag(R.id.dataAdapterViewHolder);
                BaseDataItemProvider provider = (BaseDataItemProvider) view.getTag(R.id.dataAdapterProvider);
                if (vh == null || provider == null) {
                    return;
                }
                if (provider instanceof VideoDataProviders && vh instanceof VideoDataProviders.ViewHolder) {
                    // Duplicates are detected by video position, not identity, so a second holder
                    // for a position already in the list is not added.
                    int videoPosition = (int) view.getTag(R.id.dataAdapterPosition);
                    boolean flag = false;
                    for (VideoDataProviders.ViewHolder holder : attachedVideoItemList) {
                        if (holder.getVideoPosition() == videoPosition) {
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        attachedVideoItemList.add((VideoDataProviders.ViewHolder) vh);
                    }
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                BaseDataItemViewHolder vh = (BaseDataItemViewHolder) view.getTag(R.id.dataAdapterViewHolder);
                BaseDataItemProvider provider = (BaseDataItemProvider) view.getTag(R.id.dataAdapterProvider);
                if (vh != null && provider != null) {
                    if (provider instanceof VideoDataProviders && vh instanceof VideoDataProviders.ViewHolder) {
                        for (VideoDataProviders.ViewHolder holder : attachedVideoItemList) {
                            // The matching holder is paused before removal, and the loop breaks at
                            // once because the for-each cannot continue over a list it just
                            // changed.
                            if (holder.equals(vh)) {
                                holder.pause();
                                attachedVideoItemList.remove(holder);
                                break;
                            }
                        }
                    }
                }
            }
        });


        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any non-idle state resets the timestamp to 0, so a check that is already pending
                // sees that the list moved.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    lastIdleDate = 0;
                } else {
                    lastIdleDate = System.currentTimeMillis();
                    // Example: the list goes idle at t, and the runnable at t+500 sees 500 > 400,
                    // so it auto-plays. If scrolling resumes and stops at t+300, the first
                    // runnable sees 200 and skips, and the runnable posted at t+300 makes the
                    // check.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // auto play only if the list has stayed idle since the scroll stopped
                            if (lastIdleDate != 0 && System.currentTimeMillis() - lastIdleDate > 400) {
                                BaseDataAdapterHelper.checkAutoPlay(context, attachedVideoItemList);
                            }
                        }
                    }, 500);
                }
            }
        });


    }

    /**
     * Passed to bindBaseView on each bind, so it applies only to rows bound after it is set.
     */
    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }


    public void setOnCreateExtendViewListener(OnCreateExtendViewListener onCreateExtendViewListener) {
        this.onCreateExtendViewListener = onCreateExtendViewListener;
    }

    /**
     * Called on each bind with the row position; the returned view is added full width to that
     * row's extension area.
     */
    public interface OnCreateExtendViewListener {
        View onCreateExtendView(int position);
    }
}
