/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: a host view that a plugin view attaches to. */
package com.sina.sinavideo.dynamicload.internal;

import com.sina.sinavideo.dynamicload.DLPluginView;

public interface DLAttachableView {

    void attach(DLPluginView pluginView, DLPluginManager pluginManager);
}
