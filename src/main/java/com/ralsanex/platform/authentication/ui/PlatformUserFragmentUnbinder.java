/*
 * Sets thirty-one view fields of PlatformUserFragment from its layout and empties them again on
 * unbind. The constructor runs every lookup at once against the given Finder and source, so the
 * layout must hold each id with a view of the named type. Most fields are typed as TextView,
 * ImageView, LinearLayout, ScrollView or the app's BadgeStringView; the status bar view is left a
 * plain View. unbind is valid just once afterwards, since it drops the target and a second call
 * throws IllegalStateException.
 */
package com.ralsanex.platform.authentication.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.ralsanex.platform.view.BadgeStringView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralsanex.platform.R;

/**
 * Binds PlatformUserFragment's @BindView fields (what PlatformUserFragment_ViewBinder hands out, in
 * ButterKnife 8.0's form); unbind clears them.
 */
public class PlatformUserFragmentUnbinder<T extends PlatformUserFragment> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    protected T target;

    public PlatformUserFragmentUnbinder(T target, Finder finder, Object source) {
        this.target = target;
        // The lookups run in declaration order; a missing id or a view of another type makes the
        // required lookup throw, and fields bound before it stay set on the fragment.
        target.mSvContent = finder.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
        target.mIvUserLogo = finder.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'mIvUserLogo'", ImageView.class);
        target.mTvUserName = finder.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
        target.mIvUserMessage = finder.findRequiredViewAsType(source, R.id.iv_user_message, "field 'mIvUserMessage'", ImageView.class);
        // The two badge fields require the app's BadgeStringView, so a plain TextView at
        // tv_message_num or tv_subscription_num would fail the type check.
        target.mTvMessageNum = finder.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", BadgeStringView.class);
        target.mTvEditorLevel = finder.findRequiredViewAsType(source, R.id.tv_editor_level, "field 'mTvEditorLevel'", TextView.class);
        target.mTvArticleIndex = finder.findRequiredViewAsType(source, R.id.tv_article_index, "field 'mTvArticleIndex'", TextView.class);
        target.mTvFollowNum = finder.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'mTvFollowNum'", TextView.class);
        target.mTvFansNum = finder.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
        target.mTvReadingNum = finder.findRequiredViewAsType(source, R.id.tv_reading_num, "field 'mTvReadingNum'", TextView.class);
        target.mIvCertifiedStatus = finder.findRequiredViewAsType(source, R.id.iv_certified_status, "field 'mIvCertifiedStatus'", ImageView.class);
        // The rows from here to ll_system_setting are bound as LinearLayout only; their click
        // handling is not set up by this class.
        target.mLlArticleIndex = finder.findRequiredViewAsType(source, R.id.ll_article_index, "field 'mLlArticleIndex'", LinearLayout.class);
        target.mLlFollowNum = finder.findRequiredViewAsType(source, R.id.ll_follow_num, "field 'mLlFollowNum'", LinearLayout.class);
        target.mLlFansNum = finder.findRequiredViewAsType(source, R.id.ll_fans_num, "field 'mLlFansNum'", LinearLayout.class);
        target.mLlPublishWork = finder.findRequiredViewAsType(source, R.id.ll_publish_work, "field 'mLlPublishWork'", LinearLayout.class);
        target.mLlMyWorks = finder.findRequiredViewAsType(source, R.id.ll_my_works, "field 'mLlMyWorks'", LinearLayout.class);
        target.mLlDataAnalysis = finder.findRequiredViewAsType(source, R.id.ll_data_analysis, "field 'mLlDataAnalysis'", LinearLayout.class);
        target.mLlContentManage = finder.findRequiredViewAsType(source, R.id.ll_content_manage, "field 'mLlContentManage'", LinearLayout.class);
        target.mLlMySubscription = finder.findRequiredViewAsType(source, R.id.ll_my_subscription, "field 'mLlMySubscription'", LinearLayout.class);
        target.mLlCollectedHouses = finder.findRequiredViewAsType(source, R.id.ll_collected_houses, "field 'mLlCollectedHouses'", LinearLayout.class);
        target.mLlMyComments = finder.findRequiredViewAsType(source, R.id.ll_my_comments, "field 'mLlMyComments'", LinearLayout.class);
        target.mLlMyCollected = finder.findRequiredViewAsType(source, R.id.ll_my_collected, "field 'mLlMyCollected'", LinearLayout.class);
        target.mLlMyServices = finder.findRequiredViewAsType(source, R.id.ll_my_services, "field 'mLlMyServices'", LinearLayout.class);
        target.mLlAccountSetting = finder.findRequiredViewAsType(source, R.id.ll_account_setting, "field 'mLlAccountSetting'", LinearLayout.class);
        target.mLlInvitationCode = finder.findRequiredViewAsType(source, R.id.ll_invitation_code, "field 'mLlInvitationCode'", LinearLayout.class);
        target.mLlCommonQuestions = finder.findRequiredViewAsType(source, R.id.ll_common_questions, "field 'mLlCommonQuestions'", LinearLayout.class);
        target.mLlSystemSetting = finder.findRequiredViewAsType(source, R.id.ll_system_setting, "field 'mLlSystemSetting'", LinearLayout.class);
        target.mTvPoundEgg = finder.findRequiredViewAsType(source, R.id.tv_pound_egg, "field 'mTvPoundEgg'", TextView.class);
        target.mIvEgg = finder.findRequiredViewAsType(source, R.id.iv_egg, "field 'mIvEgg'", ImageView.class);
        // Bound after the egg views though it is a badge like mTvMessageNum; the order here only
        // decides which lookup fails first.
        target.mTvSubscriptionNum = finder.findRequiredViewAsType(source, R.id.tv_subscription_num, "field 'mTvSubscriptionNum'", BadgeStringView.class);
        // findRequiredView checks only that the id exists, so any kind of view may stand at
        // status_bar_view.
        target.mStatusBarView = finder.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    }

    @Override
    public void unbind() {
        // Copied to a local so the guard and the clearing below work on one reference after
        // this.target is nulled.
        T target = this.target;
        // A second unbind reaches this throw, since the first one left target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Each field set in the constructor is nulled here; a field added above must also be
        // cleared here or the fragment keeps that view after unbind.
        target.mSvContent = null;
        target.mIvUserLogo = null;
        target.mTvUserName = null;
        target.mIvUserMessage = null;
        target.mTvMessageNum = null;
        target.mTvEditorLevel = null;
        target.mTvArticleIndex = null;
        target.mTvFollowNum = null;
        target.mTvFansNum = null;
        target.mTvReadingNum = null;
        target.mIvCertifiedStatus = null;
        target.mLlArticleIndex = null;
        target.mLlFollowNum = null;
        target.mLlFansNum = null;
        target.mLlPublishWork = null;
        target.mLlMyWorks = null;
        target.mLlDataAnalysis = null;
        target.mLlContentManage = null;
        target.mLlMySubscription = null;
        target.mLlCollectedHouses = null;
        target.mLlMyComments = null;
        target.mLlMyCollected = null;
        target.mLlMyServices = null;
        target.mLlAccountSetting = null;
        target.mLlInvitationCode = null;
        target.mLlCommonQuestions = null;
        target.mLlSystemSetting = null;
        target.mTvPoundEgg = null;
        target.mIvEgg = null;
        target.mTvSubscriptionNum = null;
        // The untyped status bar field is cleared last, as it was bound last.
        target.mStatusBarView = null;
    }
}
