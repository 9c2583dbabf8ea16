/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the player's state. Plain:
 * nothing plays here, so it stays idle. */
package com.sina.sinavideo.sdk.data;

public class VDPlayerInfo {
    public int mPlayStatus;
    public boolean mIsPlaying;
}
