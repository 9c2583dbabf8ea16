/*
 * Connects the fragment's six view fields to views found by id under a root view, and clears them
 * again on unbind. The constructor throws at once if a required view is missing or has the wrong
 * type. unbind may run only once, after which the fragment no longer holds any of these views.
 */
package com.ralsanex.platform.home.attention;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralratra.chat.R;
import com.ralsanex.platform.widget.LoadLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeAttentionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it is null once unbind has run.
   */
  private HomeAttentionFragment target;

  public HomeAttentionFragment_ViewBinding(HomeAttentionFragment target, View source) {
    this.target = target;

    target.content_layout = Utils.findRequiredView(source, R.id.content_layout, "field 'content_layout'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_attention_layout = Utils.findRequiredViewAsType(source, R.id.no_attention_layout, "field 'no_attention_layout'", SmartRefreshLayout.class);
    target.attention_recycler_view = Utils.findRequiredViewAsType(source, R.id.attention_recycler_view, "field 'attention_recycler_view'", RecyclerView.class);
    target.load_layout = Utils.findRequiredViewAsType(source, R.id.load_layout, "field 'load_layout'", LoadLayout.class);
  }

  @Override
  public void unbind() {
    HomeAttentionFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to each bound view.
    target.content_layout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.no_attention_layout = null;
    target.attention_recycler_view = null;
    target.load_layout = null;
  }
}
