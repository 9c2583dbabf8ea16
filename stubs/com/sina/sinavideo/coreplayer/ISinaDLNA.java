/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the DLNA casting class of the player-core plugin. Plain: no casting device here. */
package com.sina.sinavideo.coreplayer;

public interface ISinaDLNA {
}
