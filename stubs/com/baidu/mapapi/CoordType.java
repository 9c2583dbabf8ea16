/* Plain stand-in for the Baidu map SDK (com.baidu.mapapi, v2 and v3+ names together), not served: no map tiles or search service here; coordinate systems. */
package com.baidu.mapapi;

public enum CoordType {
    GCJ02, BD09LL
}
