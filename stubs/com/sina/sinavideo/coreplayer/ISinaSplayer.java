/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: what the player-core plugin asks of its host. */
package com.sina.sinavideo.coreplayer;

import android.content.res.Resources;

public interface ISinaSplayer {

    Resources getResource();
}
