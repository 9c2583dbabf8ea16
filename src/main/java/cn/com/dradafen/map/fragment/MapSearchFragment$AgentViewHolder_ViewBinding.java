/*
 * ButterKnife-style binding for the agent marker holder. The constructor finds the avatar, name
 * and rating views in the inflated marker layout and assigns them to the holder, and unbind
 * releases them again.
 */
package cn.com.dradafen.map.fragment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.makeramen.roundedimageview.RoundedImageView;

public class MapSearchFragment$AgentViewHolder_ViewBinding implements Unbinder {
  private MapSearchFragment.AgentViewHolder target;

  public MapSearchFragment$AgentViewHolder_ViewBinding(MapSearchFragment.AgentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a layout missing one of these ids fails here instead of leaving
    // a null field behind.
    target.ivAgent = Utils.findRequiredViewAsType(source, R.id.marker_agent_riv, "field 'ivAgent'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.marker_agent_tv, "field 'tvName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.marker_start_rb, "field 'ratingBar'", RatingBar.class);
  }

  @Override
  public void unbind() {
    MapSearchFragment.AgentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAgent = null;
    target.tvName = null;
    target.ratingBar = null;
  }
}
