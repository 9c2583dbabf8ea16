/* Plain stand-in for the Baidu map SDK v2 search (com.baidu.mapapi.search), not served: no search service here; driving plans. */
package com.baidu.mapapi.search;

import java.util.ArrayList;
import java.util.List;

public class MKDrivingRouteResult {
    private MKPlanNode start;
    private MKPlanNode end;
    private final List<MKTransitRoutePlan> plans = new ArrayList<>();

    public MKPlanNode getStart() { return start; }
    public MKPlanNode getEnd() { return end; }
    public int getNumPlan() { return plans.size(); }
    public MKTransitRoutePlan getPlan(int index) { return plans.get(index); }
}
