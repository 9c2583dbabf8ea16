/*
 * Fills the nine view fields of the news row holder from the row view by id, and clears them again
 * in unbind. unbind throws if it is called a second time. Each lookup also checks the view's
 * class, so changing a view's type in the layout without changing the field type fails when the
 * holder is created.
 */
package com.ralsanex.platform.housecircle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralsanex.platform.R;

public class HouseCircleInfoAdapter$NormalVh_ViewBinding implements Unbinder {
  private HouseCircleInfoAdapter.NormalVh target;

  public HouseCircleInfoAdapter$NormalVh_ViewBinding(HouseCircleInfoAdapter.NormalVh target,
      View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.iv_house_intelligence_back, "field 'mBack'", ImageView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.iv_house_intelligence_more, "field 'mMore'", ImageView.class);
    target.mFriendsCircle = Utils.findRequiredViewAsType(source, R.id.iv_house_intelligence_friends_circle, "field 'mFriendsCircle'", ImageView.class);
    target.mFriend = Utils.findRequiredViewAsType(source, R.id.iv_house_intelligence_friend, "field 'mFriend'", ImageView.class);
    // Field names do not follow the ids here. mDay comes from tv_house_intelligence, and the title
    // and time TextViews come from ids that start with iv_. Renaming an id means changing both
    // this line and the @BindView annotation on the holder.
    target.mDay = Utils.findRequiredViewAsType(source, R.id.tv_house_intelligence, "field 'mDay'", TextView.class);
    target.mIntelligenceTitle = Utils.findRequiredViewAsType(source, R.id.iv_house_intelligence_title, "field 'mIntelligenceTitle'", TextView.class);
    target.mIntelligenceTime = Utils.findRequiredViewAsType(source, R.id.iv_house_intelligence_time, "field 'mIntelligenceTime'", TextView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.house_intelligence_item_view, "field 'mContentView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HouseCircleInfoAdapter.NormalVh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.mBack = null;
    target.mMore = null;
    target.mFriendsCircle = null;
    target.mFriend = null;
    target.mDay = null;
    target.mIntelligenceTitle = null;
    target.mIntelligenceTime = null;
    target.mContentView = null;
  }
}
