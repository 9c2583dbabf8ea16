/*
 * Connects views from the inflated issue-question layout to fields of IssueQuestionActivity, then
 * clears those fields when unbind is called. The constructor searches the source view for each
 * resource id and writes the result straight into the activity's field. ButterKnife's Utils
 * helpers throw if a required view is missing or has the wrong type, and the quoted field name
 * goes into that error message. unbind may run only once: it nulls the stored target first and
 * then sets every bound field back to null.
 */
package com.ralsanex.platform.question.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.ralsanex.platform.searchhouse.view.TagListView;
import com.ralsanex.platform.widget.LoadLayout;
import com.ralsanex.platform.widget.SecurityCodeView;

public class IssueQuestionActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields this binding filled. It is non-null until unbind runs, and null
   * afterwards marks the bindings as cleared.
   */
  private IssueQuestionActivity target;

  /**
   * source is the root view that is searched for every id. The lookups only write fields, so the
   * order of these lines does not matter.
   */
  public IssueQuestionActivity_ViewBinding(IssueQuestionActivity target, View source) {
    this.target = target;

    // An untyped lookup returns a plain View, which is enough for containers that are only shown
    // or hidden.
    target.content_layout = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    // The typed lookup also casts the view to the given class, so a layout that uses another
    // widget type under this id fails here rather than later.
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
    target.question_title = Utils.findRequiredViewAsType(source, R.id.question_title, "field 'question_title'", EditText.class);
    target.question_title_verify_hint =
        Utils.findRequiredViewAsType(source, R.id.question_title_verify_hint, "field 'question_title_verify_hint'", TextView.class);
    target.question_content = Utils.findRequiredViewAsType(source, R.id.question_content, "field 'question_content'", EditText.class);
    target.question_content_verify_hint =
        Utils.findRequiredViewAsType(source, R.id.question_content_verify_hint, "field 'question_content_verify_hint'", TextView.class);
    target.question_nick_checkbox =
        Utils.findRequiredViewAsType(source, R.id.question_nick_checkbox, "field 'question_nick_checkbox'", CheckBox.class);
    // The field name differs from the resource id, and the error text uses the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.question_picture_recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.graphVerfyCode = Utils.findRequiredViewAsType(source, R.id.graph_verfy_code, "field 'graphVerfyCode'", SecurityCodeView.class);
    target.et_graph_code_hint = Utils.findRequiredViewAsType(source, R.id.et_graph_code_hint, "field 'et_graph_code_hint'", TextView.class);
    target.et_graph_code = Utils.findRequiredViewAsType(source, R.id.et_graph_code, "field 'et_graph_code'", EditText.class);
    target.question_community_layout = Utils.findRequiredView(source, R.id.question_community_layout, "field 'question_community_layout'");
    target.question_community_bottom_line = Utils.findRequiredView(source, R.id.question_community_bottom_line, "field 'question_community_bottom_line'");
    target.community_name_text = Utils.findRequiredViewAsType(source, R.id.community_name_text, "field 'community_name_text'", TextView.class);
    target.choose_category_layout = Utils.findRequiredView(source, R.id.choose_category_layout, "field 'choose_category_layout'");
    target.question_choose_category_bottom_line = Utils.findRequiredView(source, R.id.question_choose_category_bottom_line, "field 'question_choose_category_bottom_line'");
    target.choose_category_hint = Utils.findRequiredViewAsType(source, R.id.choose_category_hint, "field 'choose_category_hint'", TextView.class);
    target.taglistview = Utils.findRequiredViewAsType(source, R.id.taglistview, "field 'taglistview'", TagListView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local so the member can be cleared before the activity's fields
    // are reset.
    IssueQuestionActivity target = this.target;
    // A second unbind finds the member already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity no longer holds references to views from the old
    // layout.
    target.content_layout = null;
    target.load_layout = null;
    target.question_title = null;
    target.question_title_verify_hint = null;
    target.question_content = null;
    target.question_content_verify_hint = null;
    target.question_nick_checkbox = null;
    target.recyclerView = null;
    target.graphVerfyCode = null;
    target.et_graph_code_hint = null;
    target.et_graph_code = null;
    target.question_community_layout = null;
    target.question_community_bottom_line = null;
    target.community_name_text = null;
    target.choose_category_layout = null;
    target.question_choose_category_bottom_line = null;
    target.choose_category_hint = null;
    target.taglistview = null;
  }
}
