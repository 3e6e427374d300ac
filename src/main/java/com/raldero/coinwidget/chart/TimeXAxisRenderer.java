/*
 * Splits each x-axis label at its line breaks and draws the lines one under another instead of as
 * a single string.
 */
package com.raldero.coinwidget.chart;

import android.graphics.Canvas;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws time labels such as "MM/dd\nHH:mm" one line under the other.
 */
public class TimeXAxisRenderer extends XAxisRenderer {
    public TimeXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        // Each line is drawn at the same x and anchor, with y moved down by the paint's font
        // spacing, so "01/05\n12:30" gives two stacked lines. A label with no break draws once,
        // unchanged.
        for (String line : formattedLabel.split("\n")) {
            super.drawLabel(c, line, x, y, anchor, angleDegrees);
            y += mAxisLabelPaint.getFontSpacing();
        }
    }
}
