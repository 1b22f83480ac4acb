// Stand-in for MPAndroidChart: the data sets of a line chart and the x/y range they cover.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getEntryCount() {
        int count = 0;
        for (ILineDataSet set : dataSets) count += set.getEntryCount();
        return count;
    }

    public float getXMin() {
        return extreme(true, true);
    }

    public float getXMax() {
        return extreme(true, false);
    }

    public float getYMin() {
        return extreme(false, true);
    }

    public float getYMax() {
        return extreme(false, false);
    }

    /**
     * Recomputes the bounds on every call by scanning all entries, whereas MPAndroidChart caches
     * them when the data is built and again on notifyDataChanged.
     */
    private float extreme(boolean x, boolean min) {
        float result = min ? Float.MAX_VALUE : -Float.MAX_VALUE;
        for (ILineDataSet set : dataSets) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float v = x ? e.getX() : e.getY();
                result = min ? Math.min(result, v) : Math.max(result, v);
            }
        }
        return result;
    }
}
