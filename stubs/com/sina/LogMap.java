/* Stand-in for the Sina video SDK (com.sina.sinavideo), not served and not in the source: the native log library's string map (a SWIG proxy of the library com.sina.dac).
 * Plain: the native library is not on this host; entries are kept on the Java side. */
package com.sina;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogMap {
    private long swigCPtr;
    protected boolean swigCMemOwn;
    private final Map<String, String> entries = new LinkedHashMap<>();

    protected LogMap(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    public LogMap() {
        this(0, true);
    }

    protected static long getCPtr(LogMap obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    public void add(String key, String value) {
        entries.put(key, value);
    }
}
