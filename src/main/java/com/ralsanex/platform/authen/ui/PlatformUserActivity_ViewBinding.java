/*
 * Binds the views of a PlatformUserActivity to its fields by resource id, and later clears them.
 * The constructor looks up each view under the given source view and assigns it to a field of the
 * target. unbind sets the same fields back to null. The two lists must name the same fields, and
 * unbind may run only once per binding.
 */
package com.ralsanex.platform.authen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;
import com.ralsanex.platform.view.BadgeStringView;

public class PlatformUserActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled. unbind sets this to null, and that null is what marks
   * the binding as already cleared.
   */
  private PlatformUserActivity target;

  /**
   * Each lookup searches the source view's hierarchy for the id. The quoted field text appears
   * only in the exception ButterKnife throws when a required view is missing or, for the typed
   * lookups, has a different class. A layout lacking one of these ids therefore fails here rather
   * than leaving a null field.
   */
  public PlatformUserActivity_ViewBinding(PlatformUserActivity target, View source) {
    this.target = target;

    // Looked up untyped, so the field receives the plain View with no class check.
    target.mStatusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'mStatusBarView'");
    target.mSvContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'mSvContent'", ScrollView.class);
    // Cast to the project's BadgeStringView, so the layout element under this id must be that
    // class.
    target.mTvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'mTvMessageNum'", BadgeStringView.class);
    target.mIvUserMessage = Utils.findRequiredViewAsType(source, R.id.iv_user_message, "field 'mIvUserMessage'", ImageView.class);
    target.mTvPoundEgg = Utils.findRequiredViewAsType(source, R.id.tv_pound_egg, "field 'mTvPoundEgg'", TextView.class);
    target.mIvUserLogo = Utils.findRequiredViewAsType(source, R.id.iv_user_logo, "field 'mIvUserLogo'", ImageView.class);
    target.mIvCertifiedStatus = Utils.findRequiredViewAsType(source, R.id.iv_certified_status, "field 'mIvCertifiedStatus'", ImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvEditorLevel = Utils.findRequiredViewAsType(source, R.id.tv_editor_level, "field 'mTvEditorLevel'", TextView.class);
    target.mLlArticleIndex = Utils.findRequiredViewAsType(source, R.id.ll_article_index, "field 'mLlArticleIndex'", LinearLayout.class);
    target.mTvArticleIndex = Utils.findRequiredViewAsType(source, R.id.tv_article_index, "field 'mTvArticleIndex'", TextView.class);
    target.mTvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'mTvFollowNum'", TextView.class);
    target.mLlFollowNum = Utils.findRequiredViewAsType(source, R.id.ll_follow_num, "field 'mLlFollowNum'", LinearLayout.class);
    target.mTvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mTvFansNum'", TextView.class);
    target.mLlFansNum = Utils.findRequiredViewAsType(source, R.id.ll_fans_num, "field 'mLlFansNum'", LinearLayout.class);
    target.mTvReadingNum = Utils.findRequiredViewAsType(source, R.id.tv_reading_num, "field 'mTvReadingNum'", TextView.class);
    target.mLlPublishWork = Utils.findRequiredViewAsType(source, R.id.ll_publish_work, "field 'mLlPublishWork'", LinearLayout.class);
    target.mLlMyWorks = Utils.findRequiredViewAsType(source, R.id.ll_my_works, "field 'mLlMyWorks'", LinearLayout.class);
    target.mLlDataAnalysis = Utils.findRequiredViewAsType(source, R.id.ll_data_analysis, "field 'mLlDataAnalysis'", LinearLayout.class);
    target.mLlContentManage = Utils.findRequiredViewAsType(source, R.id.ll_content_manage, "field 'mLlContentManage'", LinearLayout.class);
    target.mLlAccountSetting = Utils.findRequiredViewAsType(source, R.id.ll_account_setting, "field 'mLlAccountSetting'", LinearLayout.class);
    target.mLlInvitationCode = Utils.findRequiredViewAsType(source, R.id.ll_invitation_code, "field 'mLlInvitationCode'", LinearLayout.class);
    target.mLlCommonQuestions = Utils.findRequiredViewAsType(source, R.id.ll_common_questions, "field 'mLlCommonQuestions'", LinearLayout.class);
    target.mLlSystemSetting = Utils.findRequiredViewAsType(source, R.id.ll_system_setting, "field 'mLlSystemSetting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reads and clears the target before touching its fields, so a second call finds null and
    // throws instead of clearing again.
    PlatformUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so the activity no longer references
    // these views after unbinding. A field added to the constructor needs a matching line below.
    target.mStatusBarView = null;
    target.mSvContent = null;
    target.mTvMessageNum = null;
    target.mIvUserMessage = null;
    target.mTvPoundEgg = null;
    target.mIvUserLogo = null;
    target.mIvCertifiedStatus = null;
    target.mTvUserName = null;
    target.mTvEditorLevel = null;
    target.mLlArticleIndex = null;
    target.mTvArticleIndex = null;
    target.mTvFollowNum = null;
    target.mLlFollowNum = null;
    target.mTvFansNum = null;
    target.mLlFansNum = null;
    target.mTvReadingNum = null;
    target.mLlPublishWork = null;
    target.mLlMyWorks = null;
    target.mLlDataAnalysis = null;
    target.mLlContentManage = null;
    target.mLlAccountSetting = null;
    target.mLlInvitationCode = null;
    target.mLlCommonQuestions = null;
    target.mLlSystemSetting = null;
  }
}
