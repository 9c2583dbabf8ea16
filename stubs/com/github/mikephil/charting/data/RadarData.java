/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: the webs of a RadarChart. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarData extends ChartData<IRadarDataSet> {
    private List<String> mLabels;

    public RadarData() {
        super();
    }

    public RadarData(List<IRadarDataSet> dataSets) {
        super(dataSets);
    }

    public RadarData(IRadarDataSet... dataSets) {
        super(dataSets);
    }

    public void setLabels(List<String> labels) {
        mLabels = labels;
    }

    public List<String> getLabels() {
        return mLabels;
    }
}
