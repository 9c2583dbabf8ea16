/*
 * Shows the footer of a circle item: comment count, praise count, time, a share button and an
 * optional label. setHouseCircle must be called first. It stores the item, resets visibility and,
 * based on the numeric type, runs one bind method that fills the texts and prepares a Share in
 * currentShare. Clicks then use that state: share goes to the share listener or to shareCurrent,
 * praise increments the shown count and notifies the praise listener, and comment opens the item
 * link for logged-in users.
 */
package com.ralsanex.platform.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.dradafen.R;

import com.ralsanex.platform.LoginManager;
import com.ralsanex.platform.WebViewActivity;
import com.ralsanex.platform.common.bean.Share;
import com.ralsanex.platform.housecircle.bean.HouseCircleBean;
import com.ralsanex.platform.ui.mine.LoginActivity;
import com.ralsanex.platform.util.ShareHelper;
import com.ralsanex.platform.util.UrlRouter;
import com.platform.lib.glide.ImageLoader;
import com.platform.lib.util.StringUtils2;

import java.util.ArrayList;

public class CommentPraiseView extends LinearLayout {
    @BindView(R.id.tv_comment)
    TextView comment;
    @BindView(R.id.tv_praise)
    TextView praise;
    @BindView(R.id.tv_time)
    TextView time;
    @BindView(R.id.tv_share)
    TextView share;
    @BindView(R.id.tv_loupan)
    TextView propertyName;
    private Context context;
    /**
     * The item from the last setHouseCircle call. The bind helpers and click handlers read it as
     * well as their argument.
     */
    private HouseCircleBean.CircleInfo circleInfo;
    private OnPraiseClickListener praiseListener;
    private OnShareClickListener shareListener;
    /**
     * Share details prepared by the bind method for the current type and read by shareCurrent.
     */
    private Share currentShare;
    /**
     * The share actually shown, rebuilt with a bitmap each time shareCurrent runs.
     */
    private Share generatedShare;

    public CommentPraiseView(Context context) {
        super(context);
        initView(context);
    }

    public CommentPraiseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentPraiseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Baseline visibility applied before every bind, because the view may be reused for items of
     * another type. The house and dynamic binds override it.
     */
    private void resetViewVisibility() {
        propertyName.setVisibility(GONE);
        praise.setVisibility(GONE);
        comment.setVisibility(VISIBLE);
        share.setVisibility(VISIBLE);
    }

    /**
     * Shows only the dynamic_type label and the time. It reads circleInfo, which is the same
     * object as bean because setHouseCircle stores it first.
     */
    private void bindDynamicInfo(HouseCircleBean.CircleInfo bean) {
        praise.setVisibility(GONE);
        comment.setVisibility(GONE);
        share.setVisibility(GONE);
        propertyName.setVisibility(!TextUtils.isEmpty(circleInfo.dynamic_type) ? VISIBLE : GONE);
        propertyName.setText(circleInfo.dynamic_type);
        setTime(bean.createtime);
    }

    /**
     * Uses the first photo as the share picture, or "" when there are none. The summary is the
     * item content, with no fallback text.
     */
    private void bindPhotoInfo(HouseCircleBean.CircleInfo bean) {
        setCommentNum(bean.comment_count);
        setPraiseNum(bean.praise_count);
        setTime(bean.createtime);
        setShare(new Share.Builder().setTitle(bean.title)
                .setPicUrl(bean.photo_manage == null || bean.photo_manage.size() == 0 ? "" : bean.photo_manage.get(0).src)
                .setSummary(bean.content).setUrl(bean.link)
                .build());

    }

    /**
     * Link items share the first photo and use zhaiyao as the summary, falling back to fixed
     * promotional text when it is empty.
     */
    private void bindLinkInfo(HouseCircleBean.CircleInfo bean) {
        setCommentNum(bean.comment_count);
        setPraiseNum(bean.praise_count);
        setTime(bean.createtime);
        setShare(new Share.Builder()
                .setTitle(bean.title)
                .setPicUrl(bean.photo_manage == null || bean.photo_manage.size() == 0 ? "" : bean.photo_manage.get(0).src)
                .setSummary(!TextUtils.isEmpty(bean.zhaiyao) ? bean.zhaiyao : "权威的楼盘解读，获取最新打折动态，为您优选好房，尽在青桐买房")
                .setUrl(bean.link)
                .build());
    }


    /**
     * Video items share video_pic as the picture with a fixed summary.
     */
    private void bindVideoInfo(HouseCircleBean.CircleInfo bean) {
        setCommentNum(bean.comment_count);
        setPraiseNum(bean.praise_count);
        setTime(bean.createtime);
        setShare(new Share.Builder()
                .setTitle(bean.title).setPicUrl(bean.video_pic).setSummary("青桐视频线上看房 足不出户真实体验")
                .setUrl(bean.link)
                .build());
    }

    /**
     * Shows house_name as the label when present. images and ask_reply become the share picture
     * and summary, with a fixed summary when ask_reply is empty.
     */
    private void bindHouseInfo(HouseCircleBean.CircleInfo bean) {
        String houseName = bean.house_name;
        propertyName.setVisibility(!TextUtils.isEmpty(houseName) ? VISIBLE : GONE);
        propertyName.setText(houseName);
        setCommentNum(bean.comment_count);
        setPraiseNum(bean.praise_count);
        setTime(bean.createtime);
        setShare(new Share.Builder()
                .setTitle(bean.title)
                .setPicUrl(!TextUtils.isEmpty(bean.images) ? bean.images : "")
                .setSummary(!TextUtils.isEmpty(bean.ask_reply) ? bean.ask_reply : "来青桐，分享买房见解，解决买房问题。")
                .setUrl(bean.link)
                .build());
    }

    /**
     * Does nothing unless the prepared share has a link. With a picture URL, it builds the share
     * once the bitmap is ready; without one, it uses the logo bitmap and sets no wType.
     */
    private void shareCurrent() {
        if (!TextUtils.isEmpty(currentShare.linkUrl)) {
            if (!TextUtils.isEmpty(currentShare.picUrl)) {
                // Runs asynchronously, so the menu appears only after the bitmap arrives.
                ImageLoader.getInstance().preloadBitmap(context, currentShare.picUrl, new ImageLoader.LoadCallback() {
                    @Override
                    public void onReady(Bitmap resource) {
                        final ArrayList<String> qqShareImageList = new ArrayList<>();
                        qqShareImageList.add(currentShare.picUrl);
                        generatedShare = new Share.Builder()
                                .setTitle(currentShare.title)
                                .setBitmap(resource)
                                .setWType(currentShare.wType)
                                .setQQShareImages(qqShareImageList)
                                .setSummary(currentShare.summary)
                                .setUrl(currentShare.linkUrl)
                                .build();
                        new ShareHelper(context).showShareMenu(generatedShare);
                    }
                });
            } else {
                int resId = R.drawable.logo;
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), resId);
                ArrayList<String> qqShareImageList = new ArrayList<>();
                qqShareImageList.add(currentShare.picUrl);
                generatedShare = new Share.Builder()
                        .setTitle(currentShare.title)
                        .setBitmap(logo)
                        .setQQShareImages(qqShareImageList)
                        .setSummary(currentShare.summary)
                        .setUrl(currentShare.linkUrl)
                        .build();
                new ShareHelper(context).showShareMenu(generatedShare);
            }
        }
    }

    /**
     * Same picture and summary rules as link items.
     */
    private void bindNewsInfo(HouseCircleBean.CircleInfo bean) {
        setCommentNum(bean.comment_count);
        setPraiseNum(bean.praise_count);
        setTime(bean.createtime);
        setShare(new Share.Builder().setTitle(bean.title)
                .setPicUrl(bean.photo_manage == null || bean.photo_manage.size() == 0 ? "" : bean.photo_manage.get(0).src)
                .setSummary(!TextUtils.isEmpty(bean.zhaiyao) ? bean.zhaiyao : "权威的楼盘解读，获取最新打折动态，为您优选好房，尽在青桐买房")
                .setUrl(bean.link)
                .build());
    }

    /**
     * Type "7" always shows a fixed answer label instead of the count. Other types show the count,
     * or a placeholder label when the count is empty.
     */
    private void setCommentNum(String num) {

        if (circleInfo.type.equals("7")) {
            comment.setText("回答");
        } else {
            if (TextUtils.isEmpty(num)) num = "评论";
            comment.setText(num);
        }
    }

    /**
     * An empty count shows the placeholder label instead of a number.
     */
    private void setPraiseNum(String num) {
        if (TextUtils.isEmpty(num)) num = "点赞";
        praise.setText(num);
    }

    private void setShare(Share share) {
        currentShare = share;
    }

    private void setTime(String timeStr) {
        time.setText(timeStr);
    }

    /**
     * Inflates with attachToRoot true; binding then finds the views inside this view.
     */
    public void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.comment_praise_view, this, true);
        ButterKnife.bind(this);

    }

    /**
     * One handler serves all four bound views and branches on the tapped view's id.
     */
    @OnClick({R.id.tv_share, R.id.tv_praise, R.id.tv_comment, R.id.tv_loupan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.share:
                // A registered share listener fully replaces the built-in share menu.
                if (shareListener != null) {
                    shareListener.onShareClick();
                } else {
                    shareCurrent();
                }
                break;
            case R.id.praise:
                // The placeholder label counts as 1, so the first tap shows "2". A numeric "12"
                // becomes "13". Any other text makes Integer.parseInt throw.
                int praiseNum = Integer.parseInt("点赞".equals(praise.getText().toString()) ? "1" : praise.getText().toString());
                praise.setText((praiseNum + 1) + "");
                // Switches the praise icon. The new count is only local and is not sent anywhere
                // except through praiseListener.
                praise.setCompoundDrawablesRelativeWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.icon_qipao_support), null, null, null);
                if (praiseListener != null) praiseListener.onPraiseClick();
                break;
            case R.id.comment:
                // Logged-out users are sent to LoginActivity. Logged-in users open the item link,
                // and nothing happens when the link is empty.
                if (!LoginManager.getInstance().isLoggedIn()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    if (TextUtils.isEmpty(circleInfo.link)) return;
                    Intent intent = new Intent(context, WebViewActivity.class).putExtra("url", circleInfo.link);
                    context.startActivity(intent);
                }
                break;
            // Routes the item's house_url through UrlRouter.
            case R.id.property_name:
                UrlRouter.routeLink(context, circleInfo.house_url);
                break;
        }
    }

    /**
     * The item is stored before the null check, so later clicks that read circleInfo can hit a
     * null after a null bind. An unknown or non-numeric type, read as 0, hides the share button.
     */
    public void setHouseCircle(HouseCircleBean.CircleInfo bean) {
        circleInfo = bean;
        resetViewVisibility();
        if (bean == null) {
            Log.e("CommentPraiseView", "通用点赞评论分享View 传递对象为空~");
            return;
        }
        // Types 5 and 6 are not listed either, so they also land in the default branch.
        int type = StringUtils2.toIntegerOrZero(bean.type);
        switch (type) {
            case 1:
                bindNewsInfo(bean);
                break;
            case 2:
                bindLinkInfo(bean);
                break;
            case 3:
                bindDynamicInfo(bean);
                break;
            case 4:
                bindPhotoInfo(bean);
                break;
            case 7://问答
                bindHouseInfo(bean);
                break;
            case 8://视频
                bindVideoInfo(bean);
                break;
            default:
                share.setVisibility(GONE);
                break;
        }
    }

    /**
     * Registers the praise listener, notified after the local count updates.
     */
    public void setOnItemClickListener(OnPraiseClickListener clickListener) {
        this.praiseListener = clickListener;
    }

    /**
     * Set this to handle sharing yourself; otherwise the built-in menu opens.
     */
    public void setOnShareClickListener(OnShareClickListener clickListener) {
        this.shareListener = clickListener;
    }

    /**
     * Changes the praise view's background only, not its icon.
     */
    public void setPraiseRes(int resId) {
        praise.setBackgroundResource(resId);
    }

    public interface OnPraiseClickListener {
        void onPraiseClick();
    }

    public interface OnShareClickListener {
        void onShareClick();
    }
}
