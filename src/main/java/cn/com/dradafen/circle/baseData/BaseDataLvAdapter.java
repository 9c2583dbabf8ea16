/*
 * Does the same job as BaseDataAdapter for a ListView: it uses the same row layout, looks up
 * providers by item type and shares one BaseDataOption. getView recycles row holders through the
 * convertView tag and records video holders by position right away. The listener built by
 * buildLvOnScrollListener tracks the visible index range, drops holders that leave it, auto-pauses
 * on idle and can auto-play after a delay. A ListView passed to the constructor gets this
 * listener; callers with their own listener can wrap it through buildLvOnScrollListener.
 */
package cn.com.dradafen.circle.baseData;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import cn.com.dradafen.R;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.baseData.providers.VideoDataProviders;
import cn.com.dradafen.utils.MobclickAgent;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseDataLvAdapter<T extends BaseDataBean> extends BaseAdapter {

    private final Context context;
    private final List<T> list;
    private long lastIdleDate;
    /**
     * firstIndex and lastIndex hold the visible data range with header rows excluded. Example:
     * firstVisibleItem 3, one header and 4 visible items give 2 and 5.
     */
    private int firstIndex = 0;
    private int lastIndex = 0;
    /**
     * Unlike in the RecyclerView adapter, getView fills this list whether or not auto-play is on.
     */
    private final List<VideoDataProviders.ViewHolder> attachedVideoItemList = new ArrayList<>();
    private final String umengTag;
    private OnDeleteItemListener onDeleteItemListener;
    private OnCreateExtendViewListener onCreateExtendViewListener;

    private final BaseDataOption dataOption = new BaseDataOption();


    public BaseDataLvAdapter(Context context, List<T> dataList) {
        this(context, dataList, false, null);
    }

    /**
     * autoPlayVideo and listView are forwarded here; this constructor builds without a umeng tag.
     */
    public BaseDataLvAdapter(Context context, List<T> list, boolean autoPlayVideo, ListView listView) {
        this(context, list, autoPlayVideo, listView, null);
    }

    public BaseDataLvAdapter(Context context, List<T> list, boolean autoPlayVideo, ListView listView, String umengTag) {
        this.context = context;
        this.list = list;

        // The scroll listener is installed whenever listView is non-null, even with autoPlayVideo
        // false; idle auto-pause and off-screen removal still run, only the delayed auto-play is
        // skipped.
        if (listView != null) {
            setAutoPlayListener(listView,autoPlayVideo);
        }
        BaseDataAdapterHelper.addAttachedAdapter(context, this);
        this.umengTag = umengTag;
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
        // Every item reports id 0.
        return 0;
    }

    /**
     * Returns the backing list itself, so edits must be followed by notifyDataSetChanged.
     */
    public List<T> getList() {
        return list;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layoutView;
        BaseDataViewHolder viewHolder;
        // A fresh row stores its holder as the view tag, and that tag is how a recycled
        // convertView gives the holder back.
        if (convertView == null) {
            layoutView = View.inflate(context, R.layout.esf_item_data_base, null);
            viewHolder = new BaseDataViewHolder(layoutView);
            layoutView.setTag(viewHolder);
        } else {
            layoutView = convertView;
            viewHolder = (BaseDataViewHolder) convertView.getTag();
        }

        BaseDataAdapterHelper.bindBaseView(context, list.get(position), viewHolder, dataOption, position, umengTag, onDeleteItemListener);


        viewHolder.bottomView.setVisibility(dataOption.isShowBottom() ? View.VISIBLE : View.GONE);
        viewHolder.topLine.setVisibility((position == 0 || !dataOption.isShowHeadLine()) ? View.GONE : View.VISIBLE);
        viewHolder.topLine.setOnClickListener(null);

        // There is no deleted-status branch and no checkError call here, so the provider view is
        // always added when a provider exists.
        viewHolder.contentLay.removeAllViews();

        final BaseDataItemProvider provider = BaseDataUtils.getInstance().getProvider(list.get(position).getType());
        if (provider != null) {
            BaseDataItemViewHolder dataItemViewHolder = provider.createViewHolder(context);

            viewHolder.contentLay.addView(provider.bindView(context, position, list.get(position), dataItemViewHolder, dataOption),
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AnalyticsAgent.trackViewClick(v);

                    // The item is read from the list at click time, using the position captured at
                    // bind time.
                    provider.onClick(context, list.get(position));

                    if (!TextUtils.isEmpty(umengTag)) {
                        MobclickAgent.onEvent(context, umengTag + "_feed_tap");
                    }
                }
            });

            // Only one holder is kept per position; a later bind of the same position replaces
            // it.
            if (dataItemViewHolder instanceof VideoDataProviders.ViewHolder && provider instanceof VideoDataProviders) {
                boolean flag = false;
                for (int i = 0; i < attachedVideoItemList.size(); i++) {
                    if (attachedVideoItemList.get(i).getVideoPosition() == position) {
                        attachedVideoItemList.set(i, (VideoDataProviders.ViewHolder) dataItemViewHolder);
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    attachedVideoItemList.add((VideoDataProviders.ViewHolder) dataItemViewHolder);
                }
            }
        }

        // The extension view is rebuilt on every getView call.
        viewHolder.extendLay.removeAllViews();
        if (onCreateExtendViewListener != null) {
            viewHolder.extendLay.addView(onCreateExtendViewListener.onCreateExtendView(position)
                    , new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        return layoutView;
    }

    public BaseDataOption getOption() {
        return dataOption;
    }


    public boolean isFinish() {
        if (context instanceof Activity) {
            return ((Activity) context).isFinishing();
        }
        return false;
    }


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
     * The returned listener does its own work first and then forwards to the optional wrapped
     * listener. onScroll passes the header-adjusted firstIndex in place of firstVisibleItem.
     */
    public AbsListView.OnScrollListener buildLvOnScrollListener(final boolean autoPlayVideo, final AbsListView.OnScrollListener onScrollListener) {
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    lastIdleDate = 0;
                } else {
                    lastIdleDate = System.currentTimeMillis();
                    // Auto-pause runs at once on every idle state; only auto-play waits.
                    BaseDataAdapterHelper.checkAutoPause(context, attachedVideoItemList);
                    if (autoPlayVideo) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // auto play only if the list has stayed idle since the scroll stopped
                                if (lastIdleDate != 0 && System.currentTimeMillis() - lastIdleDate > 499) {
                                    BaseDataAdapterHelper.checkAutoPlay(context, attachedVideoItemList, firstIndex, lastIndex);
                                }
                            }
                        }, 500);
                    }
                }
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The cast requires the view to be a ListView, and subtracting header rows makes
                // the indices match positions in list.
                int headerViewsCount = ((ListView) (view)).getHeaderViewsCount();
                firstIndex = firstVisibleItem - headerViewsCount;
                lastIndex = firstIndex + visibleItemCount - 1;

                // At most one out-of-range holder is removed per onScroll call; it is paused first
                // if playing, and the break avoids further iteration over the changed list.
                for (VideoDataProviders.ViewHolder holder : attachedVideoItemList) {
                    if (holder.getVideoPosition() < firstIndex || holder.getVideoPosition() > lastIndex) {
                        if (holder.isPlaying) {
                            holder.videoItemPlayer.onVideoPause();
                        }
                        attachedVideoItemList.remove(holder);
                        break;
                    }
                }

                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstIndex, visibleItemCount, totalItemCount);
                }
            }
        };
    }


    /**
     * setOnScrollListener replaces any listener already on the ListView.
     */
    protected void setAutoPlayListener(ListView listView,boolean autoPlayVideo) {
        final AbsListView.OnScrollListener listener = buildLvOnScrollListener(autoPlayVideo, null);
        listView.setOnScrollListener(listener);
    }

    public void setOnDeleteItemListener(OnDeleteItemListener onDeleteItemListener) {
        this.onDeleteItemListener = onDeleteItemListener;
    }


    public void setOnCreateExtendViewListener(OnCreateExtendViewListener onCreateExtendViewListener) {
        this.onCreateExtendViewListener = onCreateExtendViewListener;
    }

    public interface OnCreateExtendViewListener {
        View onCreateExtendView(int position);
    }
}
