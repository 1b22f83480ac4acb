// Stand-in for MPAndroidChart: the chart's description label. The app only switches it off, and the
// stand-in chart draws no description.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
