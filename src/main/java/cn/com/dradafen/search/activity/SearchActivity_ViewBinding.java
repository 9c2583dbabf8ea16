/*
 * Binds the search screen's views into the activity's fields and later releases them. The
 * one-argument constructor searches from the window's decor view, so the activity's content view
 * must already be set when it runs. The two-argument form searches any given root view. Each
 * lookup goes through ButterKnife's findRequiredViewAsType, which throws an exception naming the
 * field if the id is missing from the layout or the view has a different type. unbind nulls every
 * bound field and can succeed only once per binding.
 */
package cn.com.dradafen.search.activity;

import am.widget.wraplayout.WrapLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;
import cn.com.dradafen.views.ClearEditText;

import com.google.android.material.tabs.TabLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private SearchActivity target;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the root of the whole window, so an id placed anywhere in the activity's
    // layout is found.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted description is used only in the exception message when the view is missing or has
    // the wrong type.
    target.search_back_iv = Utils.findRequiredViewAsType(source, R.id.search_back_iv, "field 'search_back_iv'", ImageView.class);
    target.search_tablayout = Utils.findRequiredViewAsType(source, R.id.search_tablayout, "field 'search_tablayout'", TabLayout.class);
    target.search_editText = Utils.findRequiredViewAsType(source, R.id.search_editText, "field 'search_editText'", ClearEditText.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.search_condition = Utils.findRequiredViewAsType(source, R.id.search_condition, "field 'search_condition'", LinearLayout.class);
    target.search_condition_tv = Utils.findRequiredViewAsType(source, R.id.search_condition_tv, "field 'search_condition_tv'", TextView.class);
    target.search_condition_ll = Utils.findRequiredViewAsType(source, R.id.search_condition_ll, "field 'search_condition_ll'", WrapLayout.class);
    target.search_record = Utils.findRequiredViewAsType(source, R.id.search_record, "field 'search_record'", LinearLayout.class);
    target.search_record_delete = Utils.findRequiredViewAsType(source, R.id.search_record_delete, "field 'search_record_delete'", TextView.class);
    target.search_record_ll = Utils.findRequiredViewAsType(source, R.id.search_record_ll, "field 'search_record_ll'", WrapLayout.class);
    target.search_result_listView = Utils.findRequiredViewAsType(source, R.id.search_result_listView, "field 'search_result_listView'", RecyclerView.class);
    target.search_toutiao = Utils.findRequiredViewAsType(source, R.id.search_toutiao, "field 'search_toutiao'", LinearLayout.class);
    target.search_toutiao_rv = Utils.findRequiredViewAsType(source, R.id.search_toutiao_rv, "field 'search_toutiao_rv'", RecyclerView.class);
    target.search_sl = Utils.findRequiredViewAsType(source, R.id.search_sl, "field 'search_sl'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field first makes a second unbind call reach the
    // exception instead of clearing again.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the activity keeps no references to the views it was bound to.
    target.search_back_iv = null;
    target.search_tablayout = null;
    target.search_editText = null;
    target.search_tv = null;
    target.search_condition = null;
    target.search_condition_tv = null;
    target.search_condition_ll = null;
    target.search_record = null;
    target.search_record_delete = null;
    target.search_record_ll = null;
    target.search_result_listView = null;
    target.search_toutiao = null;
    target.search_toutiao_rv = null;
    target.search_sl = null;
  }
}
