/*
 * Wrapper that exposes a BindWall under entry; entry is null when the key is absent.
 */
package com.ralsanex.platform.mine.wallet.bean;

public class BindWallEntry {
    public BindWall entry;
}
