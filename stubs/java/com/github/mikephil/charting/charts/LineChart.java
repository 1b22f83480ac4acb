// Stand-in for MPAndroidChart: a plain line chart view. onDraw lays out the chart area, draws grid lines,
// axis lines and axis labels (through the axes' formatters), the filled area, the lines through the points,
// and the highlighted point with its marker. Touch (tap or drag) highlights the nearest point; there is
// no zoom or scroll.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends View {

    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private LineData mData;
    private String mNoDataText = "No chart data available.";
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = false;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean mDrawMarkers = true;
    private boolean mHighlightPerDrag = true;
    private MarkerView mMarker;
    private ILineDataSet mHighlightSet;
    private Entry mHighlightEntry;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mContent = new RectF();
    private float mXMin, mXMax, mYMin, mYMax;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /** Kept for the caller; the stand-in never zooms. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** Kept for the caller; the stand-in never zooms. */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawMarkers(boolean enabled) {
        mDrawMarkers = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    /** New data clears the highlight. */
    public void setData(LineData data) {
        mData = data;
        mHighlightSet = null;
        mHighlightEntry = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            if (mNoDataText != null) canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        calculateRanges();
        float[] yValues = computeAxisValues(mAxisLeft, mYMin, mYMax);
        float[] xValues = computeAxisValues(mXAxis, mXMin, mXMax);
        calculateContent(yValues);

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContent, mPaint);
        }
        drawGrid(canvas, xValues, yValues);
        for (ILineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) drawDataSet(canvas, set);
        }
        drawAxes(canvas, xValues, yValues);
        drawHighlight(canvas);
    }

    private void calculateRanges() {
        mXMin = mData.getXMin();
        mXMax = mData.getXMax();
        if (mXMax - mXMin == 0) {
            mXMax += 1;
            mXMin -= 1;
        }
        float yMin = mData.getYMin();
        float yMax = mData.getYMax();
        float range = Math.abs(yMax - yMin);
        if (range == 0) {
            yMax += 1;
            yMin -= 1;
            range = 2;
        }
        // 10% space above and below the data, as the library does by default.
        mYMin = yMin - range * 0.1f;
        mYMax = yMax + range * 0.1f;
    }

    /**
     * Label positions: with forced labels, getLabelCount values spread evenly over min..max; otherwise
     * round steps (1, 2, 5 x 10^n, at least the granularity) inside min..max.
     */
    private float[] computeAxisValues(AxisBase axis, float min, float max) {
        int count = axis.getLabelCount();
        double range = Math.abs(max - min);
        if (count <= 0 || range <= 0 || Double.isInfinite(range)) return new float[0];
        if (axis.isForceLabelsEnabled()) {
            if (count == 1) return new float[]{(min + max) / 2f};
            float[] values = new float[count];
            float step = (float) range / (count - 1);
            for (int i = 0; i < count; i++) values[i] = min + step * i;
            return values;
        }
        double interval = roundToNextSignificant(range / count);
        if (axis.isGranularityEnabled() && interval < axis.getGranularity()) interval = axis.getGranularity();
        double magnitude = roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
        if ((int) (interval / magnitude) > 5) interval = Math.floor(10 * magnitude);
        double first = Math.ceil(min / interval) * interval;
        double last = Math.nextUp(Math.floor(max / interval) * interval);
        int n = 0;
        for (double f = first; f <= last; f += interval) n++;
        float[] values = new float[n];
        double f = first;
        for (int i = 0; i < n; i++, f += interval) values[i] = f == 0.0 ? 0f : (float) f;
        return values;
    }

    private static double roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        double magnitude = Math.pow(10, pw);
        return Math.round(number * magnitude) / magnitude;
    }

    private void calculateContent(float[] yValues) {
        float pad = dp(10);
        float left = pad;
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled()) {
            mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            float widest = 0;
            ValueFormatter formatter = mAxisLeft.getValueFormatter();
            for (float v : yValues) {
                widest = Math.max(widest, mPaint.measureText(formatter.getAxisLabel(v, mAxisLeft)));
            }
            left = widest + dp(10);
        }
        float top = pad;
        float bottom = pad;
        float right = pad;
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()) {
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            // room for half of the first and last x labels, which are centred on the chart's edges
            ValueFormatter formatter = mXAxis.getValueFormatter();
            left = Math.max(left, mPaint.measureText(formatter.getAxisLabel(mXMin, mXAxis)) / 2f);
            right = Math.max(right, mPaint.measureText(formatter.getAxisLabel(mXMax, mXAxis)) / 2f);
            float labelHeight = mPaint.getFontSpacing() + dp(5);
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom = labelHeight;
            } else {
                top = labelHeight;
            }
        }
        mContent.set(left, top, getWidth() - right, getHeight() - bottom);
    }

    private float xPixel(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    private float yPixel(float y) {
        return mContent.bottom - (y - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    private void drawGrid(Canvas canvas, float[] xValues, float[] yValues) {
        mPaint.setStyle(Paint.Style.STROKE);
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
            for (float v : xValues) {
                float x = xPixel(v);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
            mPaint.setColor(mAxisLeft.getGridColor());
            mPaint.setStrokeWidth(dp(mAxisLeft.getGridLineWidth()));
            for (float v : yValues) {
                float y = yPixel(v);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawZeroLineEnabled() && mYMin < 0 && mYMax > 0) {
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(dp(1));
            canvas.drawLine(mContent.left, yPixel(0), mContent.right, yPixel(0), mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, ILineDataSet set) {
        int count = set.getEntryCount();
        mPath.reset();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            if (i == 0) {
                mPath.moveTo(xPixel(e.getX()), yPixel(e.getY()));
            } else {
                mPath.lineTo(xPixel(e.getX()), yPixel(e.getY()));
            }
        }
        if (set.isDrawFilledEnabled() && count > 1) {
            Path fill = new Path(mPath);
            fill.lineTo(xPixel(set.getEntryForIndex(count - 1).getX()), mContent.bottom);
            fill.lineTo(xPixel(set.getEntryForIndex(0).getX()), mContent.bottom);
            fill.close();
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                int saveId = canvas.save();
                canvas.clipPath(fill);
                drawable.setBounds((int) mContent.left, (int) mContent.top, (int) mContent.right, (int) mContent.bottom);
                drawable.draw(canvas);
                canvas.restoreToCount(saveId);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
                mPaint.setAlpha(255);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mPaint);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextSize(dp(9));
        mPaint.setTextAlign(Paint.Align.CENTER);
        // A new default ValueFormatter formats every value label here, so a formatter set on the
        // data set is ignored, whereas the library's renderer formats each value with the data
        // set's own formatter.
        ValueFormatter valueFormatter = new ValueFormatter();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float x = xPixel(e.getX());
            float y = yPixel(e.getY());
            if (set.isDrawCirclesEnabled()) {
                mPaint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(4), mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(Color.BLACK);
                canvas.drawText(valueFormatter.getFormattedValue(e.getY()), x, y - dp(6), mPaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, float[] xValues, float[] yValues) {
        if (mXAxis.isEnabled()) {
            boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? mContent.bottom : mContent.top;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getAxisLineColor());
                mPaint.setStrokeWidth(dp(mXAxis.getAxisLineWidth()));
                canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextSize(dp(mXAxis.getTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                ValueFormatter formatter = mXAxis.getValueFormatter();
                float textY = bottom ? lineY + dp(4) - mPaint.ascent() : lineY - dp(4) - mPaint.descent();
                for (float v : xValues) {
                    String label = formatter.getAxisLabel(v, mXAxis);
                    if (label == null || label.isEmpty()) continue;
                    float x = xPixel(v);
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        float half = mPaint.measureText(label) / 2f;
                        x = Math.max(half, Math.min(x, getWidth() - half));
                    }
                    canvas.drawText(label, x, textY, mPaint);
                }
            }
        }
        if (mAxisLeft.isEnabled()) {
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mAxisLeft.getAxisLineColor());
                mPaint.setStrokeWidth(dp(mAxisLeft.getAxisLineWidth()));
                canvas.drawLine(mContent.left, mContent.top, mContent.left, mContent.bottom, mPaint);
            }
            if (mAxisLeft.isDrawLabelsEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mAxisLeft.getTextColor());
                mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
                mPaint.setTextAlign(Paint.Align.RIGHT);
                ValueFormatter formatter = mAxisLeft.getValueFormatter();
                float centre = (mPaint.ascent() + mPaint.descent()) / 2f;
                for (float v : yValues) {
                    canvas.drawText(formatter.getAxisLabel(v, mAxisLeft), mContent.left - dp(5), yPixel(v) - centre, mPaint);
                }
            }
        }
        // The right axis mirrors the left one's range; the app switches it off, so only its line is drawn.
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mAxisRight.getAxisLineColor());
            mPaint.setStrokeWidth(dp(mAxisRight.getAxisLineWidth()));
            canvas.drawLine(mContent.right, mContent.top, mContent.right, mContent.bottom, mPaint);
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlightEntry == null || mHighlightSet == null) return;
        float x = xPixel(mHighlightEntry.getX());
        float y = yPixel(mHighlightEntry.getY());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(mHighlightSet.getHighLightColor());
        mPaint.setStrokeWidth(dp(mHighlightSet.getHighlightLineWidth()));
        canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        if (mDrawMarkers && mMarker != null) {
            mMarker.refreshContent(mHighlightEntry);
            mMarker.draw(canvas, x, y);
        }
    }

    /** Highlights the entry whose x is closest to the touched pixel, in the first highlightable set. */
    private void highlightAt(float touchX) {
        if (!hasData()) return;
        calculateRanges();
        calculateContent(computeAxisValues(mAxisLeft, mYMin, mYMax));
        if (mContent.width() <= 0) return;
        for (ILineDataSet set : mData.getDataSets()) {
            if (!set.isHighlightEnabled() || set.getEntryCount() == 0) continue;
            Entry best = null;
            float bestDistance = Float.MAX_VALUE;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = Math.abs(xPixel(e.getX()) - touchX);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = e;
                }
            }
            mHighlightSet = set;
            mHighlightEntry = best;
            invalidate();
            return;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasData()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The highlight is set as soon as the finger goes down, and tapping the same point
                // again keeps it, whereas the library highlights on tap-up and clears the
                // highlight when the already highlighted value is tapped again.
                highlightAt(event.getX());
                if (mDragEnabled && getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragEnabled && mHighlightPerDrag) highlightAt(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
