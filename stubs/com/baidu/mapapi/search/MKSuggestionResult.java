/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; input suggestions. */
package com.baidu.mapapi.search;

public class MKSuggestionResult {
    public int getSuggestionNum() { return 0; }
}
