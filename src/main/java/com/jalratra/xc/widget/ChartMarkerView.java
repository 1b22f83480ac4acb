package com.jalratra.xc.widget;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.jalratra.xc.R;

/**
 * Marker of the price charts: shows the touched point's time label (the entry's data) and its price.
 */
public class ChartMarkerView extends MarkerView {

    private final TextView markerTv;

    public ChartMarkerView(Context context) {
        super(context, R.layout.layout_chart_marker_view);
        markerTv = findViewById(R.id.markerTv);
    }

    @Override
    public void refreshContent(Entry e) {
        String price = e.getY() + "元";
        markerTv.setText(e.getData() == null ? price : e.getData() + "\n" + price);
        super.refreshContent(e);
    }
}
