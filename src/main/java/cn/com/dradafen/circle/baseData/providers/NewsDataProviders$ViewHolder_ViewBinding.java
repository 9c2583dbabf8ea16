/*
 * Connects the news item holder's image, title and summary views to views looked up by id in the
 * inflated item, and clears them on unbind. Each lookup throws if its id is absent or has the
 * wrong view type, so the item layout must contain all three views.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

public class NewsDataProviders$ViewHolder_ViewBinding implements Unbinder {
  private NewsDataProviders.ViewHolder target;

  public NewsDataProviders$ViewHolder_ViewBinding(NewsDataProviders.ViewHolder target,
      View source) {
    this.target = target;

    target.itemIv = Utils.findRequiredViewAsType(source, R.id.new_item_iv, "field 'itemIv'", ImageView.class);
    target.newsTitleTv = Utils.findRequiredViewAsType(source, R.id.new_item_title_tv, "field 'newsTitleTv'", TextView.class);
    target.zhaiyaoTv = Utils.findRequiredViewAsType(source, R.id.new_item_zhaiyao_tv, "field 'zhaiyaoTv'", TextView.class);
  }

  @Override
  public void unbind() {
    NewsDataProviders.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemIv = null;
    target.newsTitleTv = null;
    target.zhaiyaoTv = null;
  }
}
