/*
 * Binds the house-circle feed rows in a RecyclerView, choosing a bind routine from each
 * CircleInfo's item type: articles with zero, one or several photos, user posts with photos or
 * video, questions, topics, videos, tag clouds and ads. Each bind routine resets visibility on the
 * views it controls, fills text and images through ImageLoader, and attaches click handlers. Most
 * handlers log the click with AnalyticsAgent and then open a WebViewActivity, a detail activity or
 * UrlRouter. Follow-close and phone actions go to the optional OnCircleActionListener, and
 * comment/praise taps go to the optional OnCircleItemClickListener. The adapter also keeps a set
 * of ad ids whose impressions were already sent, so each ad is reported once until
 * clearReportedAds is called.
 */
package com.ralsanex.platform.housecircle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralratra.chat.R;
import com.ralsanex.analytics.sdk.AnalyticsAgent;
import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.ad.ADUtils;
import com.ralsanex.platform.buildinginfo.detail.BuildingInformationActivity;
import com.ralsanex.platform.common.bean.PhotoBean;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;
import com.ralsanex.platform.question.ui.detail.QuestionDetailActivity;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.util.UrlRouter;
import com.ralsanex.platform.view.BezelImageView;
import com.ralsanex.platform.widget.AtlasMediaView;
import com.ralsanex.platform.widget.CommentPraiseView;
import com.ralsanex.platform.widget.ExpandableTextView;
import com.ralsanex.platform.widget.LejuLabel;
import com.ralsanex.platform.widget.dialog.AttentionActionLayout;
import com.platform.lib.glide.ImageLoader;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 购房圈RecycleView多类型适配器
 * 负责根据不同的类型，适配不同的item
 */
public class HouseCircleAdapter extends BaseMultiItemQuickAdapter<HouseCircleBean.CircleInfo, BaseViewHolder> {
    /**
     * Context used for every image load, string lookup, Toast and startActivity call in this
     * adapter.
     */
    private Context context;
    /**
     * Receives follow-close and phone-call actions; while it is null, consult-button taps show the
     * "phone data missing" Toast instead.
     */
    private OnCircleActionListener actionListener;
    /**
     * Receives taps on the comment/praise area of rows; while it is null, those taps do nothing.
     */
    private OnCircleItemClickListener clickListener;
    // 记录已上报过的广告 id，避免重复上报
    private Set<String> reportedAdIds;

    /**
     * Hands the list to the base adapter and creates the empty ad-impression set before any row
     * can be bound.
     */
    public HouseCircleAdapter(Context context, List<HouseCircleBean.CircleInfo> mList) {
        super(mList);
        this.context = context;
        reportedAdIds = new HashSet<>();

        // Each item type the feed can contain must be registered with its layout here before
        // convert runs. Type 5 has no registration and no case in convert.
        addItemType(1, 2131494108);
        addItemType(2, 2131494110);
        addItemType(3, 2131494105);
        addItemType(4, 2131494106);
        addItemType(6, 2131494113);
        addItemType(7, 2131494112);
        addItemType(8, 2131494111);
        addItemType(9, 2131494109);
        addItemType(10, 2131494104);

        // Type 0 gets its own layout, but bindEmptyItem leaves it unchanged.
        addItemType(0, 2131494107);
    }



    /**
     * Dispatches on getItemType(). Type 7 passes the literal 7 into bindQuestionItem, so its title
     * click always takes the question-detail branch of openQuestionOrWeb.
     */
    @Override
    protected void convert(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        // A null item is logged and skipped, so the holder keeps whatever it showed before.
        if (item == null) {
            Log.e(BaseQuickAdapter.TAG, "购房圈适配器：item对象为空");
            return;
        }
        switch (item.getItemType()) {
            case 0:
                bindEmptyItem(helper, item);
                break;
            case 1:
                bindPhotoLayoutItem(helper, item);
                break;
            case 2:
                bindVideoLayoutItem(helper, item);
                break;
            case 3:
                bindContentItem(helper, item);
                break;
            case 4:
                bindCommentItem(helper, item);
                break;
            case 6:
                bindTopicItem(helper, item);
                break;
            case 7:
                bindQuestionItem(helper, item, 7);
                break;
            case 8:
                bindVideoItem(helper, item);
                break;
            case 9:
                bindTagItem(helper, item);
                break;
            case 10:
                bindAdItem(helper, item);
                break;
            // Types with no case bind nothing.
            default:
                break;
        }
    }

    /**
     * 绑定空的item
     */
    private void bindEmptyItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
    }


    /**
     * 发现页，item类型一
     */
    private void bindPhotoLayoutItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        // 文章标题+一张图片 布局
        RelativeLayout rlItemPhoto = helper.getView(R.id.rl_item_photo);
        // 纯文章标题 布局
        LinearLayout llTitleMedia = helper.getView(R.id.ll_title_media);
        // 文章标题+多张图片 布局
        LinearLayout llMedia = helper.getView(R.id.ll_media);
        // item数据的图片 数组
        List<PhotoBean> photoBeans = item.photo_manage;

        // 判断图片数量，如果没有上传图片，显示无图片布局
        if (photoBeans == null || photoBeans.size() == 0) {
            // With no photos, all three containers get an explicit visibility, because a recycled
            // holder may have shown another branch. The summary (zhaiyao) goes into the expandable
            // text view together with the row's layout position.
            llTitleMedia.setVisibility(View.VISIBLE);
            rlItemPhoto.setVisibility(View.GONE);
            llMedia.setVisibility(View.GONE);
            helper.setText(R.id.tv_no_photograph_title, item.title);
            ExpandableTextView expandableTextView = helper.getView(R.id.content);
            expandableTextView.bindText(item.zhaiyao, helper.getLayoutPosition());
            helper.setText(R.id.tv_no_photograph_author, item.topcolumn);
            helper.setText(R.id.tv_no_photograph_pdate, item.media);
            // Tapping the text-only block opens item.link in the web view.
            llTitleMedia.setOnClickListener(view -> {
                openArticleLink(item, view);
            });


        } else if (photoBeans != null && photoBeans.size() == 1) {
            // 文章标题+一张图片 布局
            llTitleMedia.setVisibility(View.GONE);
            // Single-photo branch: only the image-and-title block stays visible.
            rlItemPhoto.setVisibility(View.VISIBLE);
            llMedia.setVisibility(View.GONE);
            List<PhotoBean> photoBean = item.photo_manage;
            // 图片IV
            final ImageView ivPhoto = helper.getView(R.id.iv_photo);
            // 加载图片
            ImageLoader.getInstance().loadImageWithSize(context, photoBean.get(0).src, ivPhoto, 2131232136);
            helper.setText(R.id.tv_one_photograph_title, item.title);
            helper.setText(R.id.tv_one_photograph_author, item.topcolumn);
            helper.setText(R.id.tv_one_photograph_pdate, item.media);

            // Tapping the single-photo block opens item.link, the same target as the other two
            // layouts.
            rlItemPhoto.setOnClickListener(view -> {
                openPhotoLink(item, view);
            });

        } else {
            // 文章标题+多张图片 布局
            llTitleMedia.setVisibility(View.GONE);
            // Reached for two or more photos, so indexes 0 and 1 below always exist.
            rlItemPhoto.setVisibility(View.GONE);
            llMedia.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_multiple_photographs_title, item.title);
            helper.setText(R.id.tv_multiple_photographs_author, item.topcolumn);
            helper.setText(R.id.tv_multiple_photographs_pdate, item.media);
            ImageView multiple_photographs_photo_1 = helper.getView(R.id.multiple_photographs_photo_1);
            ImageView multiple_photographs_photo_2 = helper.getView(R.id.multiple_photographs_photo_2);
            ImageView multiple_photographs_photo_3 = helper.getView(R.id.multiple_photographs_photo_3);


            ImageLoader.getInstance().loadImageWithSize(context, item.photo_manage.get(0).src, multiple_photographs_photo_1, 2131232136);
            ImageLoader.getInstance().loadImageWithSize(context, item.photo_manage.get(1).src, multiple_photographs_photo_2, 2131232136);
            // The third slot shows image 2 only when there are more than two photos. For example,
            // with 2 photos it is hidden, and with 5 photos only the first three load.
            if (photoBeans != null && photoBeans.size() > 2) {
                multiple_photographs_photo_3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageWithSize(context, item.photo_manage.get(2).src, multiple_photographs_photo_3, 2131232136);
            } else {
                // INVISIBLE rather than GONE keeps the slot's space, so two images keep the same
                // positions as in the three-image row.
                multiple_photographs_photo_3.setVisibility(View.INVISIBLE);
            }
            llMedia.setOnClickListener(view -> {
                openAlbumLink(item, view);
            });

        }

        // Every branch of this row type shares one comment/praise view. Its taps go to the item
        // click listener through notifyPraiseClick.
        CommentPraiseView commentPraiseView = helper.getView(R.id.comment_praise_view);
        commentPraiseView.setHouseCircle(item);
        commentPraiseView.setOnItemClickListener(() -> {
            notifyPraiseClick(item);
        });

    }

    /**
     * Logs the click and opens item.link in WebViewActivity; used by the multi-photo block of type
     * 1.
     */
    private void openAlbumLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.link);
        context.startActivity(intent);
    }

    /**
     * Same behaviour as openAlbumLink; used by the single-photo block of type 1.
     */
    private void openPhotoLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.link);
        context.startActivity(intent);
    }

    /**
     * Same behaviour; used by the text-only block of type 1.
     */
    private void openArticleLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.link);
        context.startActivity(intent);
    }

    /**
     * 发现页，item类型二
     *
     * @param helper 帮助类
     * @param item   item数据内容
     */
    private void bindVideoLayoutItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        // 文章标题+一张图片 布局
        RelativeLayout rlItemPhoto = helper.getView(R.id.rl_item_photo);
        // 纯文章标题 布局
        LinearLayout llTitleMedia = helper.getView(R.id.ll_title_media);
        // 文章标题+多张图片 布局
        LinearLayout llMedia = helper.getView(R.id.ll_media);
        // item数据的图片 数组
        List<PhotoBean> photoBeans = item.photo_manage;


        // 判断图片数量，如果没有上传图片，显示无图片布局
        if (photoBeans == null || photoBeans.size() == 0) {
            // Same three-way photo split as type 1, except that this no-photo branch sets no
            // author or date text.
            llTitleMedia.setVisibility(View.VISIBLE);
            rlItemPhoto.setVisibility(View.GONE);
            llMedia.setVisibility(View.GONE);
            helper.setText(R.id.tv_no_photograph_title, item.title);
            ExpandableTextView expandableTextView = helper.getView(R.id.content);
            expandableTextView.bindText(item.zhaiyao, helper.getLayoutPosition());
            llTitleMedia.setOnClickListener(view -> {
                openTextLink(item, view);
            });

            //显示一张图片
        } else if (photoBeans != null && photoBeans.size() == 1) {
            // 文章标题+一张图片 布局
            llTitleMedia.setVisibility(View.GONE);
            // One photo: only the title is set, with no author or date.
            rlItemPhoto.setVisibility(View.VISIBLE);
            llMedia.setVisibility(View.GONE);
            List<PhotoBean> photoBean = item.photo_manage;
            // 图片IV
            final ImageView ivPhoto = helper.getView(R.id.iv_photo);
            ImageLoader.getInstance().loadImageWithSize(context, photoBean.get(0).src, ivPhoto, 2131232136);
            helper.setText(R.id.tv_one_photograph_title, item.title);
            rlItemPhoto.setOnClickListener(view -> {
                openSinglePhotoLink(item, view);
            });

        } else {
            // 多张图片 布局
            llTitleMedia.setVisibility(View.GONE);
            // Two or more photos, so indexes 0 and 1 exist; the third slot follows the same
            // more-than-two rule as type 1.
            rlItemPhoto.setVisibility(View.GONE);
            llMedia.setVisibility(View.VISIBLE);

            helper.setText(R.id.tv_multiple_photographs_title, item.title);
            ImageView multiple_photographs_photo_1 = helper.getView(R.id.multiple_photographs_photo_1);
            ImageView multiple_photographs_photo_2 = helper.getView(R.id.multiple_photographs_photo_2);
            ImageLoader.getInstance().loadImageWithSize(context, item.photo_manage.get(0).src, multiple_photographs_photo_1, 2131232136);
            ImageLoader.getInstance().loadImageWithSize(context, item.photo_manage.get(1).src, multiple_photographs_photo_2, 2131232136);

            ImageView multiple_photographs_photo_3 = helper.getView(R.id.multiple_photographs_photo_3);
            if (photoBeans != null && photoBeans.size() > 2) {
                multiple_photographs_photo_3.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImageWithSize(context, item.photo_manage.get(2).src, multiple_photographs_photo_3, 2131232136);
            } else {
                multiple_photographs_photo_3.setVisibility(View.INVISIBLE);
            }
            llMedia.setOnClickListener(view -> {
                openMultiPhotoLink(item, view);
            });

        }
        // The author header is filled after the branch, so it appears with every photo layout.
        ImageView ivHead = helper.getView(R.id.iv_head);
        ImageLoader.getInstance().loadImageWithSize(context, item.headurl, ivHead, 2131231865);
        helper.setText(R.id.tv_nick, item.username);
        helper.setText(2131297115, item.usertype_name);
        // The avatar opens the author's centerurl page.
        helper.getView(R.id.iv_head).setOnClickListener(view -> {
            openUserCenter(item, view);
        });

        // 添加关注按钮监听
        AttentionActionLayout attentionActionLayout = helper.getView(R.id.al_activity_road_follow);
        // The follow widget shows is_watch as it was at bind time, and the click passes that same
        // captured value plus uid and username to onFollowClick.
        attentionActionLayout.setAttentionLayout(item.is_watch);
        attentionActionLayout.setOnClickListener(view -> {
            AnalyticsAgent.trackClick(view);
            attentionActionLayout.onFollowClick(item.uid, item.username, item.is_watch);
        });

        // Praise-area taps are forwarded through notifyLikeClick.
        CommentPraiseView commentPraiseView = helper.getView(R.id.comment_praise_view);
        commentPraiseView.setHouseCircle(item);
        commentPraiseView.setOnItemClickListener(() -> {
            notifyLikeClick(item);
        });

    }

    /**
     * Logs the click and opens item.link; used by the multi-photo block of type 2.
     */
    private void openMultiPhotoLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.link);
        context.startActivity(intent);
    }

    /**
     * Same behaviour; used by the single-photo block of type 2.
     */
    private void openSinglePhotoLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.link);
        context.startActivity(intent);
    }

    /**
     * Same behaviour; used by the text-only block of type 2.
     */
    private void openTextLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.link);
        context.startActivity(intent);
    }

    /**
     * Opens item.centerurl, not item.link; used by the avatar of type 2.
     */
    private void openUserCenter(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.centerurl);
        context.startActivity(intent);
    }

    /**
     * 发现页，item类型三
     *
     * @param helper 帮助类
     * @param item   item数据内容
     */
    private void bindContentItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        // The building row is hidden first, so it stays hidden even when the method returns early
        // on a null item.
        LinearLayout llBuilding = helper.getView(R.id.ll_building);
        llBuilding.setVisibility(View.GONE);
        if (item == null) return;
        //item title
        if (!TextUtils.isEmpty(item.content)) {
            // Empty content is bound as an empty string, so a recycled holder does not keep the
            // previous row's text.
            ExpandableTextView expandableTextView = helper.getView(R.id.content);
            expandableTextView.bindText(item.content, helper.getLayoutPosition());
        } else {
            ExpandableTextView expandableTextView = helper.getView(R.id.content);
            expandableTextView.bindText("", helper.getLayoutPosition());
        }

        // Item数据的图片分布布局
        AtlasMediaView atlasView = helper.getView(R.id.atlas_view);
        List<PhotoBean> photoBeans = item.photo_manage;
        // Photos take priority over video. With no photos, the media view shows the video only
        // when video_url is non-empty and is hidden otherwise.
        if (photoBeans == null || photoBeans.size() == 0) {
            if (!TextUtils.isEmpty(item.video_url)) {
                atlasView.setVisibility(View.VISIBLE);
                atlasView.showLive(item.video_url, item.video_pic);
            } else {
                atlasView.setVisibility(View.GONE);
            }
        } else {
            atlasView.setVisibility(View.VISIBLE);
            atlasView.setPics(item.photo_manage);
        }

        // The click listener is built from photo_manage in every case, including when the view is
        // showing video.
        atlasView.setOnItemClickListener(new AtlasMediaView.DefaultClickListener(context, item.photo_manage));

        //评论点赞
        CommentPraiseView commentPraiseView = helper.getView(R.id.comment_praise_view);
        // No praise click listener is attached for this type, only the data.
        commentPraiseView.setHouseCircle(item);

        // The author header, follow button, badges and consult button are set only when info is
        // present.
        if (item.info != null) {
            BezelImageView headImage = helper.getView(R.id.iv_head);
            ImageLoader.getInstance().loadImageWithSize(context, item.info.header, headImage, 2131231865);
            helper.setText(R.id.tv_nick, item.info.username);
            // 关注按钮
            AttentionActionLayout attentionActionLayout = helper.getView(R.id.al_activity_road_follow);
            attentionActionLayout.setAttentionLayout(item.info.is_attention);
            attentionActionLayout.setOnClickListener(view -> {
                AnalyticsAgent.trackClick(view);
                attentionActionLayout.onFollowClick(item.info.uid, item.info.username, item.info.is_attention);
            });
            // V的标签
            if ("1".equals(item.info.level_ident)) {
                // The medal badge appears only when level_ident is exactly "1".
                helper.getView(R.id.tv_medal).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_medal).setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.info.years)) {
                helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                // years is inserted into a formatted string resource, and the tag is hidden when
                // years is empty.
                helper.setText(R.id.tv_tag, String.format(context.getString(2131821570), item.info.years));
            } else {
                helper.getView(R.id.tv_tag).setVisibility(View.GONE);
            }

            // The close icon logs the click and passes the whole item to
            // actionListener.onFollowClick.
            helper.getView(R.id.iv_close).setOnClickListener(view -> {
                notifyFollowClick(item, view);
            });

            // For "funeng" users the follow button is hidden, the consult button appears only when
            // the house has a phone number, and the avatar click is removed.
            if ("funeng".equals(item.info.user_type)) {
                attentionActionLayout.setVisibility(View.GONE);
                if (item.house != null && !TextUtils.isEmpty(item.house.house_tel)) {
                    helper.getView(R.id.bt_consult).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.bt_consult).setVisibility(View.GONE);
                }
                helper.getView(R.id.bt_consult).setOnClickListener(view -> {
                    // Consult taps call the house number with is400 false.
                    callHousePhone(item, view);
                });
                headImage.setOnClickListener(null);
            } else if ("laike".equals(item.info.user_type)) {
                // For "laike" users the consult button depends on user_400. Follow is shown only
                // for a non-empty uid that differs from the logged-in uid; for example, the user's
                // own post hides it.
                helper.getView(R.id.bt_consult).setVisibility(TextUtils.isEmpty(item.info.user_400) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(item.info.uid) && !item.info.uid.equals(LoginManager.getInstance().getUid())) {
                    attentionActionLayout.setVisibility(View.VISIBLE);
                } else {
                    attentionActionLayout.setVisibility(View.GONE);
                }
                headImage.setOnClickListener(view -> {
                    // The avatar opens info.link in the web view.
                    openUserProfile(item, view);
                });

                helper.getView(R.id.bt_consult).setOnClickListener(view -> {
                    // Consult taps call info.user_400 with is400 true.
                    callUserPhone(item, view);
                });
            }

        }

        // The building card and close icon appear only when house exists and is_show is the string
        // "1". Any other value, or no house, hides both.
        if (item.house != null && "1".equals(item.house.is_show)) {
            // 设置楼盘信息可见
            helper.getView(2131297740).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_close).setVisibility(View.VISIBLE);
            helper.setText(2131297018, item.house.house_name);
            helper.setText(2131300794, item.house.project_desc);
            helper.setText(2131300094, item.house.price_display);
            helper.setText(2131299258, item.house.district);
            helper.getView(2131297740).setOnClickListener(view -> {
                // Tapping the building card opens the building detail screen for house.city and
                // house.hid.
                openBuildingDetail(item, view);
            });
        } else {
            helper.getView(2131297740).setVisibility(View.GONE);
            helper.getView(R.id.iv_close).setVisibility(View.GONE);
        }
    }

    /**
     * Needs both a listener and a non-empty house_tel; otherwise a Toast is shown. The false flag
     * marks the number as not a 400 line.
     */
    private void callHousePhone(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        if (actionListener != null && item.house != null && !TextUtils.isEmpty(item.house.house_tel)) {
            actionListener.callPhone(item.house.house_tel, false);
        } else {
            Toast.makeText(context, "电话数据缺失~", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Opens the question screen with city, questionid and hid taken from the item.
     */
    private void openQuestionDetail(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, QuestionDetailActivity.class);
        intent.putExtra("city", item.city);
        intent.putExtra("questionid", item.questionid);
        intent.putExtra("hid",item.hid);
        context.startActivity(intent);
    }

    /**
     * Same content and media rules as type 3, with the photo test inverted, and no house card or
     * user-type handling.
     */
    private void bindCommentItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        if (item == null) return;

        if (!TextUtils.isEmpty(item.content)) {
            ExpandableTextView expandableTextView = helper.getView(R.id.content);
            expandableTextView.bindText(item.content, helper.getLayoutPosition());
        } else {
            ExpandableTextView expandableTextView = helper.getView(R.id.content);
            expandableTextView.bindText("", helper.getLayoutPosition());
        }

        // Item数据的图片分布布局
        AtlasMediaView atlasView = helper.getView(R.id.atlas_view);
        List<PhotoBean> photoBeans = item.photo_manage;
        // A null or empty photo list falls back to the video, if there is one, otherwise the media
        // area is hidden.
        if (photoBeans != null && photoBeans.size() != 0) {
            atlasView.setVisibility(View.VISIBLE);
            atlasView.setPics(item.photo_manage);
        } else {

            if (!TextUtils.isEmpty(item.video_url)) {
                atlasView.setVisibility(View.VISIBLE);
                atlasView.showLive(item.video_url, item.video_pic);
            } else {
                atlasView.setVisibility(View.GONE);
            }
        }

        // As in type 3, the media click listener is built from photo_manage even when video is
        // shown.
        atlasView.setOnItemClickListener(new AtlasMediaView.DefaultClickListener(context, item.photo_manage));

        //评论点赞的点击事件
        CommentPraiseView commentPraiseView = helper.getView(2131298916);
        // Praise-area taps here go through notifyCommentClick to the item click listener.
        commentPraiseView.setHouseCircle(item);
        commentPraiseView.setOnItemClickListener(() -> {
            notifyCommentClick(item);
        });

        // The header is bound only when info is non-null, and the avatar opens info.link.
        if (item.info != null) {
            ImageView headImage = helper.getView(R.id.iv_head);
            ImageLoader.getInstance().loadImageWithSize(context, item.info.header, headImage, 2131231865);

            helper.setText(R.id.tv_nick, item.info.username);
            headImage.setOnClickListener(v -> {
                openUserLink(item, v);
            });
            // 关注按钮
            AttentionActionLayout attentionActionLayout = helper.getView(R.id.al_activity_road_follow);
            // The follow widget uses info.is_attention at bind time, and the click sends that same
            // value.
            attentionActionLayout.setAttentionLayout(item.info.is_attention);
            attentionActionLayout.setOnClickListener(v -> {
                AnalyticsAgent.trackClick(v);
                attentionActionLayout.onFollowClick(item.info.uid, item.info.username, item.info.is_attention);
            });
        }
    }

    /**
     * Forwards to clickListener when one is set; used by type 4.
     */
    private void notifyCommentClick(HouseCircleBean.CircleInfo item) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    /**
     * Same forwarding; used by type 2.
     */
    private void notifyLikeClick(HouseCircleBean.CircleInfo item) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    /**
     * Opens info.link; the caller binds it only inside an info != null block.
     */
    private void openUserLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.info.link);
        context.startActivity(intent);
    }



    /**
     * Logs and opens item.link; used by the topic icon of type 6.
     */
    private void openInfoLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.link);
        context.startActivity(intent);
    }

    /**
     * 发现页，item类型六
     *
     * @param helper 帮助类
     * @param item   item数据内容
     */
    private void bindTopicItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        // Topic row: the icon loads topic_pic, and tapping it opens item.link.
        ImageView iv_bar_cion = helper.getView(R.id.iv_bar_cion);
        ImageLoader.getInstance().loadImageWithSize(context, item.topic_pic, iv_bar_cion, 2131232100);
        // The title is formatted into a string resource. The same resource formats topic_title in
        // the question row.
        helper.setText(R.id.tv_bar_title, context.getString(2131821674, item.title));
        iv_bar_cion.setOnClickListener(view -> {
            openInfoLink(item, view);
        });
    }

    /**
     * Shares the question to WeChat as a mini-program card. The title falls back to the app name
     * when empty, and the path carries city and questionid.
     */
    private void shareHouseToWeChat(HouseCircleBean.CircleInfo item) {
        if (TextUtils.isEmpty(item.house_pic)) {
            // With no house_pic, a bundled drawable is decoded as the card image and the share
            // happens at once.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 2131234060);
            Share share = new Share.Builder()
                    .setTitle(TextUtils.isEmpty(item.title) ? context.getResources().getString(R.string.app_name) : item.title)
                    .setBitmap(bitmap)
                    .setWType(Share.WXType.MINI)
                    .setUrl(item.house_url)
                    .setPath("/pages/ask/ask-detail?city_en=" + item.city + "&questionid=" + item.questionid + "&isapp=true")
                    .setUserName("YOUR_MINI_PROGRAM_ID")
                    .build();
            new ShareHelper(context).shareToWeChat(share, com.ralsanex.platform.share.ShareHelper.ShareScene.TO_FRIENDS);
        } else {
            // With a house_pic, the share waits for the bitmap to load and is sent from onReady,
            // so nothing is shared until that callback runs.
            ImageLoader.getInstance().preloadBitmap(context, item.house_pic, new ImageLoader.LoadCallback() {
                @Override
                public void onReady(Bitmap bitmap) {
                    Share share = new Share.Builder()
                            .setTitle(TextUtils.isEmpty(item.title) ? context.getResources().getString(R.string.app_name) : item.title)
                            .setBitmap(bitmap)
                            .setWType(Share.WXType.MINI)
                            .setUrl(item.house_url)
                            .setPath("/pages/ask/ask-detail?city_en=" + item.city + "&questionid=" + item.questionid + "&isapp=true")
                            .setUserName("YOUR_MINI_PROGRAM_ID")
                            .build();
                    new ShareHelper(context).shareToWeChat(share, com.ralsanex.platform.share.ShareHelper.ShareScene.TO_FRIENDS);
                }

            });
        }
    }


    /**
     * 发现页，item类型七
     *
     * @param helper 帮助类
     * @param item   item数据内容
     */
    private void bindQuestionItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item, int type) {
        // Question row. The reply text, the responder header and the topic strip are each shown or
        // hidden from their own fields.
        helper.setText(R.id.tv_question_title, item.title);
        ExpandableTextView content = helper.getView(R.id.content);
        // An empty ask_reply hides both the reply text and the quotation mark.
        if (TextUtils.isEmpty(item.ask_reply)) {
            content.setVisibility(View.GONE);
            helper.getView(R.id.iv_quotation).setVisibility(View.GONE);
        } else {
            content.setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_quotation).setVisibility(View.VISIBLE);
            //设置折叠展开状态
            content.bindText(item.ask_reply, helper.getLayoutPosition());
        }

        // The responder block is shown only with a reply. Without one, the medal, avatar,
        // nickname, follow button and tag are all hidden.
        if (TextUtils.isEmpty(item.ask_reply)) {
            helper.getView(R.id.tv_medal).setVisibility(View.GONE);
            helper.getView(R.id.iv_head).setVisibility(View.GONE);
            helper.getView(R.id.tv_nick).setVisibility(View.GONE);
            helper.getView(R.id.al_activity_road_follow).setVisibility(View.GONE);
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_head).setVisibility(View.VISIBLE);
            ImageView ivHead = helper.getView(R.id.iv_head);
            ImageLoader.getInstance().loadImageWithSize(context, item.headurl, ivHead, 2131231865);
            // The medal shows the zhiye_goldmedal text itself, not a fixed badge.
            if (!TextUtils.isEmpty(item.zhiye_goldmedal)) {
                helper.getView(R.id.tv_medal).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_medal, item.zhiye_goldmedal);
            } else {
                helper.getView(R.id.tv_medal).setVisibility(View.GONE);
            }
            // The numeric usertype chooses the tag: 1 or 2 shows usertype_name, 3 shows zhiye_tags
            // if present, any other number hides it. When usertype is empty, this code leaves
            // tv_tag's visibility unchanged.
            if (!TextUtils.isEmpty(item.usertype)) {
                if (Integer.parseInt(item.usertype) == 1 || Integer.parseInt(item.usertype) == 2) {
                    helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_tag, item.usertype_name);
                } else if (Integer.parseInt(item.usertype) == 3) {
                    if (!TextUtils.isEmpty(item.zhiye_tags)) {
                        helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_tag, item.zhiye_tags);
                    } else {
                        helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.tv_tag).setVisibility(View.GONE);
                }
            }

            helper.getView(R.id.tv_nick).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_nick, item.username);
            helper.getView(R.id.al_activity_road_follow).setVisibility(View.VISIBLE);
            // 添加关注按钮监听
            AttentionActionLayout attentionActionLayout = helper.getView(R.id.al_activity_road_follow);
            // The follow widget uses the item-level is_watch and uid, not the info object.
            attentionActionLayout.setAttentionLayout(item.is_watch);
            attentionActionLayout.setOnClickListener(view -> {
                AnalyticsAgent.trackClick(view);
                attentionActionLayout.onFollowClick(item.uid, item.username, item.is_watch);
            });
        }

        // The topic strip appears only when topic_title is set, and the title is formatted with
        // the topic string resource.
        if (TextUtils.isEmpty(item.topic_title)) {
            helper.getView(R.id.rl_topic_questions).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.rl_topic_questions).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_topic_questions_title,
                    context.getResources().getString(2131821674, item.topic_title));
        }
        // The title click routes through openQuestionOrWeb using the type passed in.
        helper.getView(R.id.tv_question_title).setOnClickListener(view -> {
            openQuestionOrWeb(type, item, view);
        });
        //问题详情页
        content.setOnClickListener(view -> {
            // Tapping the reply text always opens the question detail screen.
            openQuestionDetail(item, view);
        });

        // The topic title opens topic_link in the web view.
        helper.getView(R.id.tv_topic_questions_title).setOnClickListener(view -> {
            openTopicLink(item, view);
        });


        // The avatar opens centerurl in the web view.
        helper.getView(R.id.iv_head).setOnClickListener(view -> {
            openCenterLink(item, view);
        });

        // Praise-area taps go through notifyDetailClick, and share taps start the WeChat
        // mini-program share.
        CommentPraiseView commentPraiseView = helper.getView(R.id.comment_praise_view);
        commentPraiseView.setHouseCircle(item);
        commentPraiseView.setOnItemClickListener(() -> {
            notifyDetailClick(item);
        });
        commentPraiseView.setOnShareClickListener(() -> {
            shareHouseToWeChat(item);
        });
    }

    /**
     * Logs and opens item.topic_link.
     */
    private void openTopicLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.topic_link);
        context.startActivity(intent);
    }

    /**
     * Logs and opens item.centerurl; used by the question row avatar.
     */
    private void openCenterLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.centerurl);
        context.startActivity(intent);
    }

    /**
     * Type 7 opens QuestionDetailActivity with city, questionid and hid, and any other type opens
     * item.link in the web view.
     */
    private void openQuestionOrWeb(int type, HouseCircleBean.CircleInfo item, View view) {

        AnalyticsAgent.trackClick(view);
        if (type == 7) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            intent.putExtra("city", item.city);
            intent.putExtra("questionid", item.questionid);
            intent.putExtra("hid",item.hid);

            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class).putExtra("url",
                    item.link);
            context.startActivity(intent);
        }
    }

    /**
     * 发现页，item类型八
     *
     * @param helper 帮助类
     * @param item   item数据内容
     */
    private void bindVideoItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        // Video row: the title and cover image are set, and a tap on the cover opens item.link.
        helper.setText(R.id.title, item.title);
        ImageView imageView = helper.getView(R.id.videoCover);
        // The placeholder drawable comes from another module's R class.
        ImageLoader.getInstance().loadImageWithSize(context, item.video_pic, imageView, cn.com.dradafen.R.drawable.live_default);
        imageView.setOnClickListener(view -> {
            openAdLink(item, view);
        });

        // Both the author and date views follow topcolumn. For example, with an empty topcolumn
        // both are hidden even if media has text.
        helper.getView(R.id.tv_one_photograph_author).setVisibility(!TextUtils.isEmpty(item.topcolumn) ? View.VISIBLE : View.GONE);
        helper.getView(R.id.tv_one_photograph_pdate).setVisibility(TextUtils.isEmpty(item.topcolumn) ? View.GONE : View.VISIBLE);
        helper.setText(R.id.tv_one_photograph_author, item.topcolumn);
        helper.setText(R.id.tv_one_photograph_pdate, item.media);
        // Praise-area taps go through notifyVideoClick.
        CommentPraiseView commentPraiseView = helper.getView(R.id.comment_praise_view);
        commentPraiseView.setHouseCircle(item);
        commentPraiseView.setOnItemClickListener(() -> {
            notifyVideoClick(item);
        });
    }

    /**
     * Forwards to clickListener when one is set; used by type 8.
     */
    private void notifyVideoClick(HouseCircleBean.CircleInfo item) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    /**
     * 发现页，item类型九
     *
     * @param helper 帮助类
     * @param item   item数据内容
     */
    private void bindTagItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        // Tag row: the whole tag_info list is handed to the label view.
        final LejuLabel lejuLabel = helper.getView(R.id.labelView);
        lejuLabel.setTagInfos(item.tag_info);
    }

    /**
     * 发现页，item类型十，广告
     *
     * @param helper 帮助类
     * @param item   item数据内容
     */
    private void bindAdItem(BaseViewHolder helper, HouseCircleBean.CircleInfo item) {
        // Ad row. The title is always set. The image, label, click and impression report depend on
        // pic.
        ImageView adImage = helper.getView(R.id.iv_ad_image);
        View adLabel = helper.getView(R.id.tv_ad_label);
        helper.setText(R.id.tv_ad_title, item.title);

        // Without a picture, the row clears the image and click handler left by a recycled holder
        // and returns before reporting, so the id is not recorded.
        if (TextUtils.isEmpty(item.pic)) {
            adLabel.setVisibility(View.GONE);
            adImage.setImageDrawable(null);
            adImage.setOnClickListener(null);
            return;
        }

        // The picture is loaded center-cropped, and the ad label is shown.
        ImageLoader.getInstance().loadCenterCrop(context, adImage, item.pic);
        adLabel.setVisibility(View.VISIBLE);
        adImage.setOnClickListener(view -> {
            openImageLink(item, view);
        });

        // Each ad id is reported only once per set lifetime. Re-binding a row when it scrolls back
        // returns here.
        if (reportedAdIds.contains(item.id)) {
            return;
        }
        // The two impression URLs are requested independently, each only when it is non-empty.
        if (!TextUtils.isEmpty(item.imp_url)) {
            ADUtils.asyncRequestADImp(item.imp_url);
        }
        if (!TextUtils.isEmpty(item.imp_url_leju)) {
            ADUtils.asyncRequestADImp(item.imp_url_leju);
        }
        // The id is recorded even when both URLs were empty. For example, id "a1" bound three
        // times reports once, until clearReportedAds.
        reportedAdIds.add(item.id);

    }

    /**
     * Ad clicks go through UrlRouter.openLink rather than straight to the web view.
     */
    private void openImageLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        UrlRouter.openLink(context, item.link);
    }

    /**
     * Logs and opens item.link in the web view; used by the video cover.
     */
    private void openAdLink(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.link);
        context.startActivity(intent);
    }

    /**
     * Reads city and hid from item.house. The only binding is in the branch where house is
     * non-null.
     */
    private void openBuildingDetail(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent();
        intent.putExtra("city", item.house.city);
        intent.putExtra("hid", item.house.hid);
        BuildingInformationActivity.launch(context, intent);
    }

    /**
     * Forwards to clickListener when one is set; used by type 7.
     */
    private void notifyDetailClick(HouseCircleBean.CircleInfo item) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    /**
     * Needs a listener, info and a non-empty user_400; otherwise a Toast is shown. The true flag
     * marks a 400 number.
     */
    private void callUserPhone(HouseCircleBean.CircleInfo item, View v) {
        AnalyticsAgent.trackClick(v);
        if (actionListener != null && item.info != null && !TextUtils.isEmpty(item.info.user_400)) {
            actionListener.callPhone(item.info.user_400, true);
        } else {
            Toast.makeText(context, "电话数据缺失~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Logs and opens info.link for the "laike" avatar.
     */
    private void openUserProfile(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", item.info.link);
        context.startActivity(intent);
    }

    /**
     * Always logs the click, but calls onFollowClick only when an action listener is set.
     */
    private void notifyFollowClick(HouseCircleBean.CircleInfo item, View view) {
        AnalyticsAgent.trackClick(view);
        if (actionListener != null) {
            actionListener.onFollowClick(item);
        }
    }

    /**
     * Forwards to clickListener when one is set; used by type 1.
     */
    private void notifyPraiseClick(HouseCircleBean.CircleInfo item) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    /**
     * May be set or replaced at any time. Handlers read the field when clicked, so rows already
     * bound use the new listener.
     */
    public void setActionListener(OnCircleActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Handlers read this field at click time, so replacing it also affects rows already bound.
     */
    public void setClickListener(OnCircleItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Adapter Item点击事件
     */
    public interface OnCircleActionListener {
        /**
         * Called by the close icon of type 3 with the whole row item.
         */
        void onFollowClick(HouseCircleBean.CircleInfo item);

        /**
         * is400 is true for the user's user_400 number and false for the house phone.
         */
        void callPhone(String phone, boolean is400);
    }

    /**
     * One callback receives comment/praise taps from types 1, 2, 4, 7 and 8.
     */
    public interface OnCircleItemClickListener {
        void onItemClick(HouseCircleBean.CircleInfo item);
    }


    /**
     * Empties the impression set, so every ad with a picture is reported again the next time it is
     * bound.
     */
    public void clearReportedAds() {
        reportedAdIds.clear();
    }
}
