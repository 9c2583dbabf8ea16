/*
 * Connects the video item holder's player field to the player view found by id, and clears it on
 * unbind. The lookup throws if the id is absent or has the wrong view type.
 */
package cn.com.dradafen.circle.baseData.providers;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.dradafen.R;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoDataProviders$ViewHolder_ViewBinding implements Unbinder {
  private VideoDataProviders.ViewHolder target;

  public VideoDataProviders$ViewHolder_ViewBinding(VideoDataProviders.ViewHolder target,
      View source) {
    this.target = target;

    // The layout must contain a StandardGSYVideoPlayer under this id.
    target.videoItemPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoItemPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    VideoDataProviders.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemPlayer = null;
  }
}
