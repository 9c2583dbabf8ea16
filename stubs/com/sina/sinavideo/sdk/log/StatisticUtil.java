/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player's play statistics.
 * Plain: no statistics service is reachable from this host, so nothing is reported. */
package com.sina.sinavideo.sdk.log;

import android.content.Context;

public class StatisticUtil {

    public static void init(Context context, String channel) {
    }
}
