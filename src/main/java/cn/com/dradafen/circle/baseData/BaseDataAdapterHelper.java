/*
 * Keeps a static registry of feed list adapters, keyed by the id of the screen that owns them, and
 * binds one feed item's shared views and click actions. A praise or follow click calls the server
 * and, on success, edits the matching items in every registered adapter and refreshes only the
 * adapters that changed. Deleting works the same way through syncItemDel, and reply counts through
 * syncItemReply. Two more helpers read the on-screen position of video holders to pause players
 * near the screen edges and to start one player on Wi-Fi. Screens register adapters with
 * addAttachedAdapter, drive pause and resume with their lifecycle, and remove them with
 * clearAttachedAdapter.
 */
package cn.com.dradafen.circle.baseData;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.dradafen.R;
import cn.com.dradafen.agent_shop.activity.PersonalShopActivity;
import cn.com.dradafen.api.ApiRequest;
import cn.com.dradafen.api.EsfService;
import cn.com.dradafen.base.TitleActivity;
import cn.com.dradafen.base.utils.AsyncImageLoader;
import cn.com.dradafen.base.utils.StringUtils;
import cn.com.dradafen.base.utils.SysUtils;
import cn.com.dradafen.circle.activity.CircleDetailActivity;
import cn.com.dradafen.circle.activity.QuestiontReportActivity;
import cn.com.dradafen.circle.activity.TopicReplyActivity;
import cn.com.dradafen.circle.baseData.adapter.TagAdapter;
import cn.com.dradafen.circle.baseData.bean.BaseDataBean;
import cn.com.dradafen.circle.baseData.providers.VideoDataProviders;
import cn.com.dradafen.utils.ApiUtils;
import cn.com.dradafen.utils.DisplayUtils;
import cn.com.dradafen.utils.MobclickAgent;
import cn.com.dradafen.utils.Utils;
import cn.com.dradafen.utils.http.HttpRequestUtil;
import cn.com.dradafen.utils.share.ShareDialog;
import cn.com.dradafen.views.MultiRowDialog;

import com.ralsanex.analytics.sdk.AnalyticsAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseDataAdapterHelper {
    /**
     * Shared by all screens and never cleared on its own; entries leave only through
     * clearAttachedAdapter or when a sync finds the adapter finished. Adding does not check for
     * duplicates, so registering one adapter twice stores two entries.
     */
    private static final List<BaseDataAdapterHelper.BaseDataAdapterInfo> attachedAdapters = new ArrayList();

    /**
     * Stores the adapter under the context id, so later pause, resume and clear calls made with
     * the same context reach it.
     */
    public static void addAttachedAdapter(Context context, BaseDataAdapter baseDataAdapter) {
        attachedAdapters.add(new BaseDataAdapterHelper.BaseDataAdapterInfo(getContextId(context), baseDataAdapter));
    }

    /**
     * Same as the other overload, for the list-view style adapter.
     */
    public static void addAttachedAdapter(Context context, BaseDataLvAdapter lvAdapter) {
        attachedAdapters.add(new BaseDataAdapterHelper.BaseDataAdapterInfo(getContextId(context), lvAdapter));
    }

    /**
     * The context must be a TitleActivity, because the praise, follow, delete and reply handlers
     * cast it to call checkLogin or showToast. Listeners are replaced on every bind, so each one
     * captures the current bean and position.
     */
    protected static void bindBaseView(final Context context, final BaseDataBean dataBean, BaseDataViewHolder holder, final BaseDataOption option, final int position, final String umengTag, final OnDeleteItemListener onDeleteItemListener) {
        // The header is hidden when the item has no user or when the option turns heads off.
        if (dataBean.getUser() == null || !option.isShowHead()) {
            holder.headerLay.setVisibility(View.GONE);
        } else {
            holder.headerLay.setVisibility(View.VISIBLE);
            AsyncImageLoader.getInstance(context).displayImage(dataBean.getUser().getHeaderurl(), holder.headerIv);
            holder.nameTv.setText(dataBean.getUser().getUsername());
            holder.reliableIv.setVisibility("1".equals(dataBean.getUser().getIs_reliable()) ? View.VISIBLE : View.GONE);
            holder.officialIv.setVisibility("1".equals(dataBean.getUser().getIs_official()) ? View.VISIBLE : View.GONE);
            holder.bossIv.setVisibility("1".equals(dataBean.getUser().getHas_bosscomment()) ? View.VISIBLE : View.GONE);
            holder.followTv.setVisibility(dataBean.getUser().getIs_self() ? View.GONE : View.VISIBLE);
        }
        // A praise count of exactly "0" shows as empty text, while any other string is shown as it
        // is.
        holder.thumbTv.setText("0".equals(dataBean.getPraise()) ? "" : dataBean.getPraise());
        holder.thumbTv.setTextColor(ContextCompat.getColor(context, dataBean.getIs_praise() ? R.color.title_red : R.color.text_gray_dark));
        holder.thumbTv.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, dataBean.getIs_praise() ? R.mipmap.esf_icon_thumb_selected : R.mipmap.esf_icon_thumb), null, null, null);
        holder.replyTv.setText(dataBean.getComment());
        holder.timeTv.setText(dataBean.getCtime_text());
        holder.groupTimeTv.setText(dataBean.getCtime_text());
        if (!TextUtils.isEmpty(dataBean.getTxt())) {
            if (!option.isExpend()) {
                // Collapsed text keeps the first 144 characters of the raw string, markup
                // included, and appends a blue marker. A 200-character text shows 144 characters
                // plus the marker, while a 100-character text is shown whole.
                if (dataBean.getTxt().length() > 144) {
                    Spanned spanned = Html.fromHtml(dataBean.getTxt().substring(0, 144) + "<font color='#60A1F6'>.... 全文</font>");
                    holder.contentTv.setText(spanned);
                } else {
                    Spanned spanned = Html.fromHtml(dataBean.getTxt());
                    holder.contentTv.setText(spanned);
                }
            } else {
                Spanned spanned = Html.fromHtml(dataBean.getTxt());
                holder.contentTv.setText(spanned);
            }
        }
        holder.contentTv.setVisibility(TextUtils.isEmpty(dataBean.getTxt()) ? View.GONE : View.VISIBLE);
        holder.contentTv.setTextIsSelectable(option.isTxtCanSelect());
        // The title is shown only when it is non-empty and the option allows titles.
        holder.titleTv.setVisibility(TextUtils.isEmpty(dataBean.getTitle()) ? View.GONE : (option.isShowTitle() ? View.VISIBLE : View.GONE));
        holder.titleTv.setText(dataBean.getTitle());
        holder.deleteIv.setVisibility(option.isShowDelete() ? View.VISIBLE : View.GONE);
        // An is_follow value of "1" gives the grey followed style; any other value gives the red
        // follow button.
        holder.followTv.setText("1".equals(dataBean.getIs_follow()) ? "已关注" : "+ 关注");
        holder.followTv.setTextColor(ContextCompat.getColor(context, "1".equals(dataBean.getIs_follow()) ? R.color.text_gray_dark : R.color.white));
        holder.followTv.setBackground(ContextCompat.getDrawable(context, "1".equals(dataBean.getIs_follow()) ? R.drawable.esf_light_gray_btn_bg : R.drawable.esf_red_btn_bg));
        // This overrides the visibility set in the header branch, so in the end only
        // isShowAttention decides whether the follow button shows.
        holder.followTv.setVisibility(option.isShowAttention() ? View.VISIBLE : View.GONE);
        ((ViewGroup) holder.thumbTv.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Praise toggles against the bean's current state after the login check. The row
                // redraws only when syncItemPraise edits the bean and notifies the registered
                // adapters.
                AnalyticsAgent.onEvent(v);
                ((TitleActivity) context).checkLogin(() -> setPraiseSync(context, dataBean.getTid(), !dataBean.getIs_praise(), null));
                if (!TextUtils.isEmpty(umengTag)) {
                    MobclickAgent.onEvent(context, umengTag + "_like_tap");
                }
            }
        });
        holder.followTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                AnalyticsAgent.onEvent(v);
                ((TitleActivity) context).checkLogin(() -> {
                    // The current follow state is passed as is; setFollowSync sends a remove
                    // request when it is true and an add request when it is false.
                    boolean isFollow = "1".equals(dataBean.getIs_follow());
                    setFollowSync(context, dataBean.getUser().getPuid(), isFollow, null);
                });
                if (!TextUtils.isEmpty(umengTag)) {
                    MobclickAgent.onEvent(context, umengTag + "_follow_tap");
                }
            }
        });
        // The delete icon opens a menu with share and delete. Delete opens a second dialog, so
        // removal takes two taps.
        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onEvent(v);
                MultiRowDialog multiRowDialog = new MultiRowDialog(context);
                multiRowDialog.addItem("分享", R.color.text_gray_dark, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.onEvent(v);
                        MobclickAgent.onEvent(context, "dianjidongtaisharekey");
                        ShareDialog shareDialog = new ShareDialog(context, dataBean.getTitle(), dataBean.getTxt(), dataBean.getThumbnail(), dataBean.getShare_url());
                        shareDialog.show();
                    }
                });
                multiRowDialog.addItem("删除", R.color.text_red, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.onEvent(v);
                        MultiRowDialog multiRowDialog = new MultiRowDialog(context);
                        multiRowDialog.addItem("删除动态", R.color.text_red, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AnalyticsAgent.onEvent(v);
                                // On success the caller's listener removes the row at the bound
                                // position. On failure the toast shows the error code, not the
                                // message.
                                ApiUtils.deleteTopic(context, dataBean.getTid(), new ApiRequest.RequestCallBack<String>() {
                                    @Override
                                    public void requestSuccess(String result) {
                                        if (onDeleteItemListener != null) {
                                            onDeleteItemListener.onDeleteItem(dataBean, position);
                                        }
                                        ((TitleActivity) context).showToast("删除成功");
                                    }

                                    @Override
                                    public void requestFailure(String code, String msg) {
                                        ((TitleActivity) context).showToast(code);
                                    }
                                });
                            }
                        });
                        multiRowDialog.show();
                    }
                });
                multiRowDialog.show();
            }
        });
        // The report entry passes the poster's id and name only when the item has a user.
        holder.complaintsIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onEvent(v);
                MultiRowDialog multiRowDialog = new MultiRowDialog(context);
                multiRowDialog.addItem("举报", R.color.text_gray_dark, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsAgent.onEvent(v);
                        Intent intent = new Intent(context, QuestiontReportActivity.class);
                        intent.putExtra("relationid", dataBean.getTid());
                        if (dataBean.getUser() != null) {
                            intent.putExtra("puid", dataBean.getUser().getPuid());
                        }
                        intent.putExtra("type", "2");
                        if (dataBean.getUser() != null) {
                            intent.putExtra("name", dataBean.getUser().getUsername());
                        }
                        // The report content falls back to the title when the text is empty.
                        intent.putExtra("content", !TextUtils.isEmpty(dataBean.getTxt()) ? dataBean.getTxt() : dataBean.getTitle());
                        context.startActivity(intent);
                    }
                });
                multiRowDialog.show();
            }
        });
        ((ViewGroup) holder.shareTv.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onEvent(v);
                if (!TextUtils.isEmpty(umengTag)) {
                    MobclickAgent.onEvent(context, umengTag + "_share_tap");
                }
                ShareDialog shareDialog = new ShareDialog(context, dataBean.getTitle(), dataBean.getTxt(), dataBean.getThumbnail(), dataBean.getShare_url());
                shareDialog.show();
            }
        });
        // The reply analytics event fires only after the login check passes, unlike the praise and
        // follow events.
        holder.replyTv.setOnClickListener((View v) -> {
            AnalyticsAgent.onEvent(v);
            ((TitleActivity) context).checkLogin(() -> {
                if (!TextUtils.isEmpty(umengTag)) {
                    MobclickAgent.onEvent(context, umengTag + "_talk_tap");
                }
                Intent intent = new Intent(context, TopicReplyActivity.class);
                intent.putExtra("tid", dataBean.getTid());
                context.startActivity(intent);
            });
        });
        // A new layout manager and TagAdapter are made on every bind. The tag row hides when the
        // tag list is null or empty.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.tagRv.setLayoutManager(linearLayoutManager);
        TagAdapter tagAdapter = new TagAdapter(context, dataBean.getTag());
        holder.tagRv.setAdapter(tagAdapter);
        holder.tagRv.setVisibility(dataBean.getTag() == null || dataBean.getTag().isEmpty() ? View.GONE : View.VISIBLE);
        // Adds the circle suffix unless the name already ends with it, so "X" becomes "来自于X圈" and
        // "X圈" stays "来自于X圈". This runs before the empty check below; a null group name adds no
        // suffix.
        String groupText = "来自于" + dataBean.getGroup_name() + (dataBean.getGroup_name() == null || dataBean.getGroup_name().endsWith("圈") ? "" : "圈");
        holder.groupTv.setText(groupText);
        // The group label needs a non-empty group name and the option flag.
        holder.groupTv.setVisibility(TextUtils.isEmpty(dataBean.getGroup_name()) ? View.GONE : (option.isShowGroup() ? View.VISIBLE : View.GONE));

        // The group label and the title group label share this listener, so both open the same
        // circle detail screen.
        View.OnClickListener circleListener = (view) -> {
            AnalyticsAgent.onEvent(view);
            Intent intent = new Intent(context, CircleDetailActivity.class);
            intent.putExtra("gid", dataBean.getGid());
            context.startActivity(intent);
        };
        holder.groupTv.setOnClickListener(circleListener);
        // The group time shows only when the header is hidden, since the header has its own time
        // view.
        holder.groupTimeTv.setVisibility(option.isShowHead() ? View.GONE : View.VISIBLE);
        // This must run after both visibilities above are set, because it reads them to decide
        // whether the separator line shows.
        holder.groupLine.setVisibility(holder.groupTv.getVisibility() == View.VISIBLE || holder.groupTimeTv.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        holder.titleGroupTv.setText(groupText);
        holder.titleGroupTv.setVisibility(TextUtils.isEmpty(dataBean.getGroup_name()) ? View.GONE : (option.isShowTitleGroup() ? View.VISIBLE : View.GONE));
        holder.titleGroupTv.setOnClickListener(circleListener);

        holder.headerIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsAgent.onEvent(v);
                if (!(context instanceof PersonalShopActivity)) {
                    // On a personal shop screen no navigation happens, but the picture analytics
                    // event still fires.
                    Utils.gotoShop(context, dataBean.getUser().getRid(), dataBean.getUser().getTpl_type(), dataBean.getUser().getRole());
                }
                if (!TextUtils.isEmpty(umengTag)) {
                    MobclickAgent.onEvent(context, umengTag + "_pic_tap");
                }
            }
        });
    }

    /**
     * Checks only holders that are playing. A player whose top Y is exactly 0 is skipped. The
     * upper bound is -200dp + 125dp = -75dp. At 3x density with a 2400px screen, a player pauses
     * when its top is above -225px or below 2400 - 240 = 2160px.
     */
    public static void checkAutoPause(Context context, List<VideoDataProviders.ViewHolder> videoHolders) {
        for (VideoDataProviders.ViewHolder videoHolder : videoHolders) {
            if (videoHolder.isPlaying) {
                int[] screenLocation = new int[2];
                int[] location = new int[2];
                videoHolder.videoItemPlayer.getLocationOnScreen(screenLocation);
                getListViewLocation(videoHolder.getView(), location);
                if (screenLocation[1] == 0) {
                    continue;
                }
                // pause a playing video once it is scrolled close to the top or bottom edge of the screen
                if (screenLocation[1] < -Utils.dp2px(context, 200) + Utils.dp2px(context, 125) || screenLocation[1] > DisplayUtils.getScreenHeight(context) - Utils.dp2px(context, 80)) {
                    videoHolder.videoItemPlayer.onVideoPause();
                    // Clearing playFinish lets checkAutoPlay choose this holder again later.
                    videoHolder.playFinish = false;
                    videoHolder.isPlaying = false;
                }
            }
        }
    }

    /**
     * With both bounds 0, the range test in the full overload can never pass, so the first
     * eligible holder is started.
     */
    public static void checkAutoPlay(Context context, List<VideoDataProviders.ViewHolder> videoHolders) {
        checkAutoPlay(context, videoHolders, 0, 0);
    }

    /**
     * Does nothing while any holder is playing or when the list is empty.
     */
    public static void checkAutoPlay(Context context, List<VideoDataProviders.ViewHolder> videoHolders, int firstVisibleItem, int lastVisibleItem) {
        boolean isPlaying = false;
        for (VideoDataProviders.ViewHolder videoHolder : videoHolders) {
            if (videoHolder.isPlaying) {
                isPlaying = true;
                break;
            }
        }
        if (!isPlaying && videoHolders.size() > 0) {
            VideoDataProviders.ViewHolder playHolder = null;
            for (VideoDataProviders.ViewHolder videoHolder : videoHolders) {
                int location[] = new int[2];
                videoHolder.videoItemPlayer.getLocationOnScreen(location);
                // Players whose top is within 200dp of the screen bottom are skipped.
                if (location[1] >= DisplayUtils.getScreenHeight(context) - Utils.dp2px(context, 200)) {
                    continue;
                }
                if (videoHolder.isPlaying || videoHolder.playFinish) {
                    continue;
                }
                // The first eligible holder is picked, and a later one replaces it only if its
                // position lies strictly between the bounds. With bounds 3 and 7 and eligible
                // positions 2, 4 and 5, the pick goes 2, then 4, then 5, so position 5 plays.
                if (playHolder == null || (videoHolder.getVideoPosition() > firstVisibleItem && videoHolder.getVideoPosition() < lastVisibleItem)) {
                    playHolder = videoHolder;
                }
            }
            // Playback starts only on Wi-Fi; otherwise the chosen holder is dropped.
            if (SysUtils.isWifiConnected(context) && playHolder != null) {
                playHolder.startPlay();
            }
        }
    }

    /**
     * Removes every entry with this context id. Stepping the index back after a removal keeps the
     * next entry from being skipped.
     */
    public static void clearAttachedAdapter(Context context) {
        for (int i = 0; i < attachedAdapters.size(); i++) {
            if (getContextId(context).equals(attachedAdapters.get(i).tag)) {
                attachedAdapters.remove(i);
                i--;
            }
        }
    }

    /**
     * A TitleActivity uses its own activity id. Any other context uses its class name, so two
     * instances of the same class share one id.
     */
    private static String getContextId(Context context) {
        return context instanceof TitleActivity ? ((TitleActivity) context).getActivityId() : context.getClass().getName();
    }

    /**
     * Walks up the parent chain to the nearest ListView. If none is found, location is left
     * unchanged.
     */
    private static void getListViewLocation(View view, int[] location) {
        if (view instanceof ListView) {
            view.getLocationInWindow(location);
        } else {
            View parent = (View) view.getParent();
            if (parent != null) {
                getListViewLocation(parent, location);
            }
        }
    }

    /**
     * Pauses every adapter registered under this context, duplicates included.
     */
    public static void pauseAttachedAdapter(Context context) {
        for (int i = 0; i < attachedAdapters.size(); i++) {
            if (getContextId(context).equals(attachedAdapters.get(i).tag)) {
                attachedAdapters.get(i).pause();
            }
        }
    }

    public static void resumeAttachedAdapter(Context context) {
        for (int i = 0; i < attachedAdapters.size(); i++) {
            if (getContextId(context).equals(attachedAdapters.get(i).tag)) {
                attachedAdapters.get(i).resume();
            }
        }
    }

    /**
     * isFollow is the current state, not the target. Success syncs every item by this user to the
     * opposite state; failure passes the response body to the listener and leaves local data
     * unchanged.
     */
    public static void setFollowSync(final Context context, final String puid, final boolean isFollow, final OnOperationListener onOperationListener) {
        ApiUtils.collect(context, puid, "follow", "person", isFollow ? "delete" : "add", new HttpRequestUtil.RequestCallBack() {
            @Override
            public void requestSuccess(String content) {
                syncItemFollow(puid, !isFollow);
                if (onOperationListener != null) {
                    onOperationListener.onSuccess();
                }
            }

            @Override
            public void requestFailure(int statusCode, String content) {
                if (onOperationListener != null) {
                    onOperationListener.onFail(content);
                }
            }
        });
    }

    /**
     * Unlike setFollowSync, isPraise is the target state. It picks the praise or unpraise request,
     * and success applies the same target to local items.
     */
    public static void setPraiseSync(final Context context, final String tid, final boolean isPraise, final OnOperationListener onOperationListener) {
        EsfService mService = ApiRequest.provideEsfService(context);
        ApiRequest.doAsyncRequest(context, isPraise ? mService.topicPraise(tid) : mService.topicUnPraise(tid), new ApiRequest.RequestCallBack<String>() {

            @Override
            public void requestSuccess(String result) {
                syncItemPraise(tid, isPraise);
                if (onOperationListener != null) {
                    onOperationListener.onSuccess();
                }
            }

            @Override
            public void requestFailure(String code, String msg) {
                if (onOperationListener != null) {
                    onOperationListener.onFail(code);
                }
            }

        });
    }

    /**
     * First drops finished adapters, then scans each remaining one. An item matches by tid first,
     * or else by its user's puid. With both keys empty nothing matches. Only adapters with a match
     * are notified, and they are notified even when the listener is null.
     */
    private static void syncItemData(String tid, String puid, SyncItemDataListener syncItemDataListener) {
        for (int i = 0; i < attachedAdapters.size(); i++) {
            if (attachedAdapters.get(i).isFinish()) {
                attachedAdapters.remove(i);
                i--;
            }
        }
        for (BaseDataAdapterHelper.BaseDataAdapterInfo adapterInfo : attachedAdapters) {
            if (adapterInfo.baseDataAdapter != null) {
                boolean isSync = false;
                for (Object data : adapterInfo.baseDataAdapter.getData()) {
                    // The else branch ensures an item matching both keys is edited only once.
                    if (data instanceof BaseDataBean && (!TextUtils.isEmpty(tid) && tid.equals(((BaseDataBean) data).getTid()))) {
                        if (syncItemDataListener != null) {
                            syncItemDataListener.onGetItemData(((BaseDataBean) data));
                        }
                        isSync = true;
                    } else if (data instanceof BaseDataBean && (!TextUtils.isEmpty(puid) && ((BaseDataBean) data).getUser() != null && puid.equals(((BaseDataBean) data).getUser().getPuid()))) {
                        if (syncItemDataListener != null) {
                            syncItemDataListener.onGetItemData(((BaseDataBean) data));
                        }
                        isSync = true;
                    }
                }
                if (isSync) {
                    adapterInfo.baseDataAdapter.notifyDataSetChanged();
                }
            } else if (adapterInfo.baseDataLvAdapter != null) {
                boolean isSync = false;
                for (Object data : adapterInfo.baseDataLvAdapter.getList()) {
                    if (data instanceof BaseDataBean && (!TextUtils.isEmpty(tid) && tid.equals(((BaseDataBean) data).getTid()))) {
                        if (syncItemDataListener != null) {
                            syncItemDataListener.onGetItemData(((BaseDataBean) data));
                        }
                        isSync = true;
                    } else if (data instanceof BaseDataBean && (!TextUtils.isEmpty(puid) && ((BaseDataBean) data).getUser() != null && puid.equals(((BaseDataBean) data).getUser().getPuid()))) {
                        if (syncItemDataListener != null) {
                            syncItemDataListener.onGetItemData(((BaseDataBean) data));
                        }
                        isSync = true;
                    }
                }
                if (isSync) {
                    adapterInfo.baseDataLvAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Removes at most the first matching item from each adapter. The break is needed, because
     * continuing the for-each after a removal would throw ConcurrentModificationException.
     */
    public static void syncItemDel(String tid) {
        for (int i = 0; i < attachedAdapters.size(); i++) {
            if (attachedAdapters.get(i).isFinish()) {
                attachedAdapters.remove(i);
                i--;
            }
        }
        for (BaseDataAdapterHelper.BaseDataAdapterInfo adapterInfo : attachedAdapters) {
            if (adapterInfo.baseDataAdapter != null) {
                for (Object data : adapterInfo.baseDataAdapter.getData()) {
                    if (data instanceof BaseDataBean && (!TextUtils.isEmpty(tid) && tid.equals(((BaseDataBean) data).getTid()))) {
                        adapterInfo.baseDataAdapter.getData().remove(data);
                        adapterInfo.baseDataAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else if (adapterInfo.baseDataLvAdapter != null) {
                for (Object data : adapterInfo.baseDataLvAdapter.getList()) {
                    if (data instanceof BaseDataBean && (!TextUtils.isEmpty(tid) && tid.equals(((BaseDataBean) data).getTid()))) {
                        adapterInfo.baseDataLvAdapter.getList().remove(data);
                        adapterInfo.baseDataLvAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Matches by puid only, so every item from that user gets the new follow flag.
     */
    public static void syncItemFollow(final String puid, final boolean isFollow) {
        syncItemData(null, puid, new SyncItemDataListener() {
            @Override
            public void onGetItemData(BaseDataBean baseDataBean) {
                baseDataBean.setIs_follow(isFollow ? "1" : "0");
            }
        });
    }

    /**
     * Adds or subtracts one from the parsed count, with 0 as the fallback, so "5" becomes "6" on
     * praise. Unpraising "0" gives "-1", since nothing clamps it.
     */
    public static void syncItemPraise(final String tid, final boolean isPraise) {
        syncItemData(tid, null, new SyncItemDataListener() {
            @Override
            public void onGetItemData(BaseDataBean baseDataBean) {
                baseDataBean.setPraise(String.valueOf(StringUtils.tryParseInt(baseDataBean.getPraise(), 0) + (isPraise ? 1 : -1)));
                baseDataBean.setIs_praise(isPraise ? "1" : "0");
            }
        });
    }

    /**
     * Adds count to the parsed comment number; a negative count lowers it.
     */
    public static void syncItemReply(String tid, final int count) {
        syncItemData(tid, null, new SyncItemDataListener() {
            @Override
            public void onGetItemData(BaseDataBean baseDataBean) {
                baseDataBean.setComment(String.valueOf(StringUtils.tryParseInt(baseDataBean.getComment(), 0) + count));
            }
        });
    }

    /**
     * Called once for each matching item, before its adapter is notified.
     */
    public interface SyncItemDataListener {
        void onGetItemData(BaseDataBean dataBean);
    }

    public interface OnOperationListener {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * Each entry holds exactly one adapter, and the other field stays null.
     */
    private static class BaseDataAdapterInfo {
        String tag;
        BaseDataAdapter baseDataAdapter;
        BaseDataLvAdapter baseDataLvAdapter;

        BaseDataAdapterInfo(String tag, BaseDataAdapter baseDataAdapter) {
            this.tag = tag;
            this.baseDataAdapter = baseDataAdapter;
        }

        BaseDataAdapterInfo(String tag, BaseDataLvAdapter dataLvAdapter) {
            this.tag = tag;
            this.baseDataLvAdapter = dataLvAdapter;
        }

        /**
         * An entry with no adapter reports false, so sync never prunes it.
         */
        boolean isFinish() {
            if (baseDataAdapter != null) {
                return baseDataAdapter.isFinish();
            } else if (baseDataLvAdapter != null) {
                return baseDataLvAdapter.isFinish();
            } else {
                return false;
            }
        }

        /**
         * Forwards to whichever adapter is set.
         */
        void pause() {
            if (baseDataAdapter != null) {
                baseDataAdapter.pause();
            }
            if (baseDataLvAdapter != null) {
                baseDataLvAdapter.pause();
            }
        }

        void resume() {
            if (baseDataAdapter != null) {
                baseDataAdapter.resume();
            }
            if (baseDataLvAdapter != null) {
                baseDataLvAdapter.resume();
            }
        }
    }

}
