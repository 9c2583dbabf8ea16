/* Stand-in for MZBannerView 2.x (com.zhouwei.mzbanner), not served: makes a holder per banner page. */
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
