/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player core's video view (a plugin class of the player-core APK). Plain: a renderer with no decoder here. */
package com.sina.sinavideo.coreplayer;

public interface ISinaVideoView {
}
