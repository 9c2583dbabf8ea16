/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the P2P streamer of the player-core plugin. Plain: no streaming device here. */
package com.sina.sinavideo.coreplayer;

public interface IStreamPlayer {
}
