// Stand-in for MPAndroidChart: the chart's legend. The app only switches it off, and the stand-in chart
// draws no legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
