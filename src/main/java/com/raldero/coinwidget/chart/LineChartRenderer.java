/*
 * Draws line-chart data sets with MPAndroidChart. drawData passes each visible set to drawDataSet,
 * which sets the stroke width and dash effect on the shared mRenderPaint. It then sends
 * horizontal-Bezier sets to drawHorizontalBezier and every other mode to drawLinear, and clears
 * the dash effect afterwards. drawLinear packs segment endpoints into the reusable lineBuffer as
 * chart values, converts them in place to pixels through the set's axis Transformer, and strokes
 * them with one drawLines call. drawHighlighted maps each highlighted entry to pixels, scaled by
 * the same animation Y phase as the lines, and draws crosshair lines there.
 */
package com.raldero.coinwidget.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineRadarRenderer;
import com.github.mikephil.charting.utils.MPPointD;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer extends LineRadarRenderer {
	
	/**
	 * Source of the line data and of the per-axis transformers used by the draw methods.
	 */
	protected LineDataProvider dataProvider;

    /**
     * Reused x,y float pairs for drawLines; it starts at two points and is only ever replaced by a
     * larger array in drawLinear.
     */
    private float[] lineBuffer = new float[4];

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator,
                             ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.dataProvider = chart;
        
    }
    
	@Override
	public void initBuffers() { 	
		
	}

	@Override
	public void drawData(Canvas canvas) {
        for (ILineDataSet set : dataProvider.getLineData().getDataSets())
            if (set.isVisible()) {
                drawDataSet(canvas, set);
            }
    }

    /**
     * Draws the provided DataSet.
     *
     * @param canvas
     * @param dataSet
     */
    protected void drawDataSet(Canvas canvas, ILineDataSet dataSet) {

        // An empty set draws nothing and leaves the paint settings untouched.
        if (dataSet.getEntryCount() < 1)
            return;

        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        mRenderPaint.setPathEffect(dataSet.getDashPathEffect());

        switch (dataSet.getMode()) {
            case HORIZONTAL_BEZIER:
                drawHorizontalBezier(dataSet);
                break;

            default:
                drawLinear(canvas, dataSet);
                break;
        }

        // Clears the dash effect so the shared paint does not carry this set's dash pattern into
        // the next set.
        mRenderPaint.setPathEffect(null);
    }

    /**
     * draws a normal (linear) line
     *
     * @param canvas
     * @param dataSet
     */
    protected void drawLinear(Canvas canvas, ILineDataSet dataSet) {

        int entryCount = dataSet.getEntryCount();

        final boolean isDrawSteppedEnabled = dataSet.isDrawSteppedEnabled();
        // Each entry pair emits this many points of two floats each: a plain segment is 2 points,
        // while a stepped one is 4 points forming a horizontal and then a vertical segment.
        final int pointsPerEntryPair = isDrawSteppedEnabled ? 4 : 2;

        Transformer trans = dataProvider.getTransformer(dataSet.getAxisDependency());

        float phaseY = mAnimator.getPhaseY();

        mRenderPaint.setStyle(Paint.Style.STROKE);

        // mXBounds supplies the first visible index (min) and range. The buffer below is grown to
        // twice what the whole set needs, e.g. 10 unstepped entries need 40 floats and get 80.
        mXBounds.set(dataProvider, dataSet);

        // grow the buffer when it cannot hold all line points
        if (lineBuffer.length < Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 2)
            lineBuffer = new float[Math.max(entryCount * pointsPerEntryPair, pointsPerEntryPair) * 4];

        // Nothing is drawn when the first visible index has no entry.
        if (dataSet.getEntryForIndex(mXBounds.min) != null) {

            int j = 0;
            for (int x = mXBounds.min; x <= mXBounds.range + mXBounds.min; x++) {

                // Each pass joins the previous entry to entry x, so the first segment reaches one
                // entry left of the visible range. At x = 0 both ends are entry 0, giving a
                // zero-length segment.
                Entry e1 = dataSet.getEntryForIndex(x == 0 ? 0 : (x - 1));
                Entry e2 = dataSet.getEntryForIndex(x);

                if (e1 == null || e2 == null) continue;

                lineBuffer[j++] = e1.getX();
                lineBuffer[j++] = e1.getY() * phaseY;

                if (isDrawSteppedEnabled) {
                    lineBuffer[j++] = e2.getX();
                    lineBuffer[j++] = e1.getY() * phaseY;
                    lineBuffer[j++] = e2.getX();
                    lineBuffer[j++] = e1.getY() * phaseY;
                }

                lineBuffer[j++] = e2.getX();
                lineBuffer[j++] = e2.getY() * phaseY;
            }

            if (j > 0) {
                // Maps the value pairs in the buffer to pixel coordinates in place.
                trans.pointValuesToPixel(lineBuffer);

                // drawLines takes a float count: (range + 1) passes, times pointsPerEntryPair
                // points, times 2 floats. For example, range 4 unstepped gives 20 floats, which is
                // five segments.
                final int size = Math.max((mXBounds.range + 1) * pointsPerEntryPair, pointsPerEntryPair) * 2;

                mRenderPaint.setColor(dataSet.getColor());

                canvas.drawLines(lineBuffer, 0, size, mRenderPaint);
            }
        }

        mRenderPaint.setPathEffect(null);
    }

    /**
     * Walks the visible entries and prepares the paint; no line is drawn.
     *
     * @param dataSet
     */
    protected void drawHorizontalBezier(ILineDataSet dataSet) {

        mXBounds.set(dataProvider, dataSet);

        // Skipped when fewer than two entries are visible.
        if (mXBounds.range >= 1) {

            Entry prev = dataSet.getEntryForIndex(mXBounds.min);

            for (int j = mXBounds.min + 1; j <= mXBounds.range + mXBounds.min; j++) {

                Entry cur = dataSet.getEntryForIndex(j);
                
            }
        }

 
        mRenderPaint.setColor(dataSet.getColor());

        mRenderPaint.setStyle(Paint.Style.STROKE);


        mRenderPaint.setPathEffect(null);
    }
	
	
	@Override
	public void drawValues(Canvas c) {
		
	}

	@Override
	public void drawExtras(Canvas c) {
		
	}


	@Override
	public void drawHighlighted(Canvas c, Highlight[] indices) {
		
        ChartData lineData = dataProvider.getLineData();

        for (Highlight high : indices) {

            ILineDataSet set = (ILineDataSet) lineData.getDataSetByIndex(high.getDataSetIndex());

            // Skips highlights whose data-set index yields no set, or whose set has highlighting
            // turned off.
            if (set == null || !set.isHighlightEnabled())
                continue;

            Entry e = set.getEntryForXValue(high.getX(), high.getY());

            // The bounds check runs before the pixel conversion, so an entry it rejects is never
            // dereferenced.
            if (!isInBoundsX(e, set))
                continue;

            // Y is scaled by phaseY so the crosshair sits on the line as it is currently animated.
            MPPointD pix = dataProvider.getTransformer(set.getAxisDependency()).
                    getPixelForValues(e.getX(), e.getY() * mAnimator.getPhaseY());

            // Records the computed pixel position on the Highlight object itself.
            high.setDraw((float) pix.x, (float) pix.y);

            // draw the lines
            drawHighlightLines(c, (float) pix.x, (float) pix.y, set);
        }

	}


}
