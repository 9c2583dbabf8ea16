/*
 * Looks up each view that PersonagePagerActivity needs inside a given root view and stores it in
 * the matching field of the activity, then clears those same fields on unbind. All lookups happen
 * at once in the constructor. unbind may be called at most once afterwards, and the stored target
 * reference is what marks the binding as live. Untyped fields use findRequiredView, while typed
 * fields use findRequiredViewAsType, which also checks the class of the view it finds.
 */
package com.ralsanex.platform.authen.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.mine.view.PersonagePagerPicListLayout;
import com.ralsanex.platform.mine.view.PersonagePagerPicTextLayout;
import com.ralsanex.platform.mine.view.PersonagePagerVideoLayout;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Ties a single activity instance to the views found in one source view; a new binding is needed
 * for each new layout.
 */
public class PersonagePagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as proof that it already ran.
   */
  private PersonagePagerActivity target;

  /**
   * Each lookup throws IllegalStateException, with the quoted field description in its message,
   * when the view is absent from source, so a layout that lacks any of these views fails here
   * rather than at first use.
   */
  public PersonagePagerActivity_ViewBinding(PersonagePagerActivity target, View source) {
    this.target = target;

    // The integer argument is the view id searched for under source; these untyped fields accept a
    // view of any class.
    target.mStatusBarView = Utils.findRequiredView(source, 2131300796, "field 'mStatusBarView'");
    target.status_bar_view2 = Utils.findRequiredView(source, 2131300797, "field 'status_bar_view2'");
    target.top_title_layout = Utils.findRequiredView(source, 2131301134, "field 'top_title_layout'");
    // Typed lookups also cast the found view, and throw IllegalStateException if it is not an
    // instance of the given class.
    target.vip_icon = Utils.findRequiredViewAsType(source, 2131302552, "field 'vip_icon'", ImageView.class);
    target.back_btn = Utils.findRequiredViewAsType(source, 2131296520, "field 'back_btn'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, 2131301068, "field 'title_text'", TextView.class);
    target.share_btn = Utils.findRequiredView(source, 2131300701, "field 'share_btn'");
    target.join_vip_btn = Utils.findRequiredViewAsType(source, 2131298804, "field 'join_vip_btn'", ImageView.class);
    target.personage_fans_btn = Utils.findRequiredView(source, 2131299965, "field 'personage_fans_btn'");
    target.personage_attention_btn = Utils.findRequiredView(source, 2131299962, "field 'personage_attention_btn'");
    target.personage_works_btn = Utils.findRequiredView(source, 2131299972, "field 'personage_works_btn'");
    target.radio_group_layout = Utils.findRequiredViewAsType(source, 2131300177, "field 'radio_group_layout'", RadioGroup.class);
    target.radio_btn01 = Utils.findRequiredViewAsType(source, 2131300175, "field 'radio_btn01'", RadioButton.class);
    target.radio_btn03 = Utils.findRequiredViewAsType(source, 2131300176, "field 'radio_btn03'", RadioButton.class);
    target.float_radio_group_layout = Utils.findRequiredViewAsType(source, 2131297478, "field 'float_radio_group_layout'", RadioGroup.class);
    target.float_radio_btn01 = Utils.findRequiredViewAsType(source, 2131297476, "field 'float_radio_btn01'", RadioButton.class);
    target.float_radio_btn03 = Utils.findRequiredViewAsType(source, 2131297477, "field 'float_radio_btn03'", RadioButton.class);
    // The three content sections must be instances of these custom layout classes or of their
    // subclasses.
    target.personage_pic_text_layout = Utils.findRequiredViewAsType(source, 2131299970, "field 'personage_pic_text_layout'", PersonagePagerPicTextLayout.class);
    target.personage_video_layout = Utils.findRequiredViewAsType(source, 2131299971, "field 'personage_video_layout'", PersonagePagerVideoLayout.class);
    target.personage_pic_list_layout = Utils.findRequiredViewAsType(source, 2131299969, "field 'personage_pic_list_layout'", PersonagePagerPicListLayout.class);
    target.personage_name_text = Utils.findRequiredViewAsType(source, 2131299968, "field 'personage_name_text'", TextView.class);
    target.personage_leave_text = Utils.findRequiredViewAsType(source, 2131299967, "field 'personage_leave_text'", TextView.class);
    target.personage_desc_text = Utils.findRequiredViewAsType(source, 2131299964, "field 'personage_desc_text'", TextView.class);
    target.personage_works_num = Utils.findRequiredViewAsType(source, 2131299973, "field 'personage_works_num'", TextView.class);
    target.personage_attention_num = Utils.findRequiredViewAsType(source, 2131299963, "field 'personage_attention_num'", TextView.class);
    target.personage_fans_num = Utils.findRequiredViewAsType(source, 2131299966, "field 'personage_fans_num'", TextView.class);
    target.iv_publish_work_btn = Utils.findRequiredView(source, 2131298676, "field 'iv_publish_work_btn'");
    target.iv_user_icon = Utils.findRequiredViewAsType(source, 2131298773, "field 'iv_user_icon'", ImageView.class);
    target.topInfoLayout = Utils.findRequiredViewAsType(source, 2131301119, "field 'topInfoLayout'", RelativeLayout.class);
    // The load layout, scroll view and refresh layout are bound like the other views, so they are
    // usable by the activity as soon as the constructor returns.
    target.loadLayout = Utils.findRequiredViewAsType(source, 2131299231, "field 'loadLayout'", LoadLayout.class);
    target.personPageScroll = Utils.findRequiredViewAsType(source, 2131299960, "field 'personPageScroll'", NestedScrollView.class);
    target.personPageSmart = Utils.findRequiredViewAsType(source, 2131299961, "field 'personPageSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before the field is cleared, so the view fields can still
    // be nulled after the binding is marked as done.
    PersonagePagerActivity target = this.target;
    // A second call finds the field already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor set, so the activity keeps no references to these views
    // after unbinding.
    target.mStatusBarView = null;
    target.status_bar_view2 = null;
    target.top_title_layout = null;
    target.vip_icon = null;
    target.back_btn = null;
    target.title_text = null;
    target.share_btn = null;
    target.join_vip_btn = null;
    target.personage_fans_btn = null;
    target.personage_attention_btn = null;
    target.personage_works_btn = null;
    target.radio_group_layout = null;
    target.radio_btn01 = null;
    target.radio_btn03 = null;
    target.float_radio_group_layout = null;
    target.float_radio_btn01 = null;
    target.float_radio_btn03 = null;
    target.personage_pic_text_layout = null;
    target.personage_video_layout = null;
    target.personage_pic_list_layout = null;
    target.personage_name_text = null;
    target.personage_leave_text = null;
    target.personage_desc_text = null;
    target.personage_works_num = null;
    target.personage_attention_num = null;
    target.personage_fans_num = null;
    target.iv_publish_work_btn = null;
    target.iv_user_icon = null;
    target.topInfoLayout = null;
    target.loadLayout = null;
    target.personPageScroll = null;
    target.personPageSmart = null;
  }
}
