/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; the v2 SDK manager. */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(String strKey, MKGeneralListener listener) {
        return true;
    }

    public boolean init(MKGeneralListener listener) {
        return true;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public void destroy() {
    }
}
