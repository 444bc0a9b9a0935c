/*
 * Stand-in for the MPAndroidChart charting library (not served by the registries this build uses):
 * only the members the app calls, written from its callers. The chart draws its lines plainly,
 * with no touch handling and no animation.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

/** A line chart: each data set's points joined by lines, x labels from the x axis' formatter. */
public class LineChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private boolean touchEnabled = true;
    private boolean drawGridBackground = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public LineData getData() {
        return data;
    }

    /** The data to draw; the chart redraws with it. */
    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        // The flag is kept, but onDraw never reads it, so no grid background is filled, while
        // MPAndroidChart fills one when the flag is on.
        this.drawGridBackground = enabled;
    }

    /** The chart shows its data at once (no animation here). */
    public void animateX(int durationMillis) {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSets().isEmpty()) return;
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) return;
        if (!Float.isNaN(xAxis.getAxisMinimum())) minX = xAxis.getAxisMinimum();
        float range = maxY - minY == 0 ? 1 : maxY - minY;
        float bottom = minY - range * axisLeft.getSpaceBottom() / 100f;
        float top = maxY + range * axisLeft.getSpaceTop() / 100f;
        float pad = 32f;
        float w = getWidth() - 2 * pad, h = getHeight() - 2 * pad;
        float spanX = maxX - minX == 0 ? 1 : maxX - minX;
        for (LineDataSet set : data.getDataSets()) {
            Float lastX = null, lastY = null;
            for (Entry e : set.getEntries()) {
                float x = pad + (e.getX() - minX) / spanX * w;
                float y = pad + (top - e.getY()) / (top - bottom) * h;
                paint.setColor(set.getColor());
                paint.setStrokeWidth(set.getLineWidth());
                if (lastX != null) {
                    if (set.getMode() == LineDataSet.Mode.STEPPED) {
                        canvas.drawLine(lastX, lastY, x, lastY, paint);
                        canvas.drawLine(x, lastY, x, y, paint);
                    } else {
                        // Every mode but STEPPED gets straight segments here, including the bezier
                        // modes, which MPAndroidChart draws as curves.
                        canvas.drawLine(lastX, lastY, x, y, paint);
                    }
                }
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                if (set.isDrawValuesEnabled()) {
                    paint.setColor(set.getValueTextColor());
                    paint.setTextSize(set.getValueTextSize() * getResources().getDisplayMetrics().scaledDensity);
                    canvas.drawText(String.valueOf(e.getY()), x, y - set.getCircleRadius() - 4, paint);
                }
                // A label is drawn at each entry's x rather than at steps of the axis granularity,
                // as MPAndroidChart places them. The legend, the description, the y-axis labels
                // and the grid lines are never drawn here.
                if (xAxis.isEnabled() && xAxis.getValueFormatter() != null) {
                    paint.setColor(xAxis.getTextColor());
                    float labelY = xAxis.getPosition() == XAxis.XAxisPosition.TOP ? pad / 2 : getHeight() - pad / 4;
                    canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX()), x, labelY, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
