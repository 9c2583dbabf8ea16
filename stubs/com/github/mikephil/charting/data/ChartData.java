/* Plain stand-in for MPAndroidChart 3.x (com.github.mikephil.charting), not served: the data sets of a chart. */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

    protected List<T> mDataSets;

    public ChartData() {
        mDataSets = new ArrayList<>();
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets = new ArrayList<>();
        for (T set : dataSets) {
            mDataSets.add(set);
        }
    }

    public ChartData(List<T> sets) {
        mDataSets = sets == null ? new ArrayList<T>() : sets;
    }

    public List<T> getDataSets() { return mDataSets; }
    public int getDataSetCount() { return mDataSets.size(); }
    public T getDataSetByIndex(int index) { return index >= 0 && index < mDataSets.size() ? mDataSets.get(index) : null; }
    public void addDataSet(T d) { if (d != null) { mDataSets.add(d); } }
    public boolean removeDataSet(T d) { return mDataSets.remove(d); }
    public void clearValues() { mDataSets.clear(); }
    /**
     * Empty here, while the library recalculates its cached limits in this call. The getters below
     * scan the sets on every call instead.
     */
    public void notifyDataChanged() { }
    /**
     * This and the setters below change only sets that extend DataSet, while the library calls
     * each IDataSet directly.
     */
    public void setDrawValues(boolean enabled) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) { ((DataSet<?>) set).setDrawValues(enabled); }
        }
    }
    public void setValueTextSize(float size) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) { ((DataSet<?>) set).setValueTextSize(size); }
        }
    }
    public void setValueTextColor(int color) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) { ((DataSet<?>) set).setValueTextColor(color); }
        }
    }
    public void setValueFormatter(IValueFormatter f) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) { ((DataSet<?>) set).setValueFormatter(f); }
        }
    }
    public void setValueTypeface(android.graphics.Typeface tf) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) { ((DataSet<?>) set).setValueTypeface(tf); }
        }
    }
    public boolean isHighlightEnabled() {
        for (T set : mDataSets) {
            if (set instanceof DataSet && !((DataSet<?>) set).isHighlightEnabled()) { return false; }
        }
        return true;
    }
    public void setHighlightEnabled(boolean enabled) {
        for (T set : mDataSets) {
            if (set instanceof DataSet) { ((DataSet<?>) set).setHighlightEnabled(enabled); }
        }
    }
    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) { count += set.getEntryCount(); }
        return count;
    }
    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) { if (set.getEntryCount() > 0) { min = Math.min(min, set.getYMin()); } }
        return min == Float.MAX_VALUE ? 0 : min;
    }
    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) { if (set.getEntryCount() > 0) { max = Math.max(max, set.getYMax()); } }
        return max == -Float.MAX_VALUE ? 0 : max;
    }
    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : mDataSets) { if (set.getEntryCount() > 0) { min = Math.min(min, set.getXMin()); } }
        return min == Float.MAX_VALUE ? 0 : min;
    }
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : mDataSets) { if (set.getEntryCount() > 0) { max = Math.max(max, set.getXMax()); } }
        return max == -Float.MAX_VALUE ? 0 : max;
    }
}
