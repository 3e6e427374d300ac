/*
 * Extends MPAndroidChart's Y-axis renderer with three additions: optional fixed label values that
 * replace the computed ones, a marker label for markerValue drawn over a dark box just right of
 * the content area, and an optional dashed horizontal line across the content center.
 * computeAxisValues supplies the entries that drawYLabels and renderGridLines later read back as
 * pixel positions. setFixedEntries therefore only takes effect once the axis is next computed.
 */
package com.raldero.coinwidget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.raldero.coinwidget.R;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import app.util.DisplayUtils;

public class YAxisMarkerRenderer extends YAxisRenderer {
	private Paint centerLinePaint;
	/**
	 * Marker value in axis units; zero or below draws no marker.
	 */
	private float markerValue;
	private Paint markerPaint;
	/**
	 * Height of the marker box, taken from DisplayUtils.dp2px with 16.
	 */
	private float markerHeight;
	/**
	 * When false, both the first and the last labels are skipped.
	 */
	private boolean drawFirstLabel = true;
	private boolean centerLineEnabled;
	/**
	 * Null means labels are computed by the base renderer.
	 */
	private float[] fixedEntries;
	private final Context context;

	public YAxisMarkerRenderer(Context context, ViewPortHandler viewPortHandler, YAxis yAxis,
			Transformer transformer) {
		super(viewPortHandler, yAxis, transformer);
		this.context = context;
		markerPaint = new Paint();
		markerPaint.setColor(0xff333333);
		markerHeight = DisplayUtils.dp2px(context, 16.0F);
	}

	/**
	 * The box starts 5 px right of the content area, is offsetRight wide and is centered on
	 * centerY. For example, contentRight 300, offsetRight 60, height 48 and centerY 100 give left
	 * 305, top 76, right 365, bottom 124.
	 */
	private RectF createMarkerRect(float centerY) {
		float markerX = this.mViewPortHandler.contentRight() + 5.0f;
		float markerY = centerY - (this.markerHeight * 0.5f);
		return new RectF(markerX, markerY, this.mViewPortHandler.offsetRight() + markerX, this.markerHeight + markerY);
	}

	public void setMarkerValue(float markerValue) {
		this.markerValue = markerValue;
	}

	public void setCenterLineEnabled(boolean enabled) {
		centerLineEnabled = enabled;
		// Copies the grid paint as it is at this call, so later grid paint changes in
		// renderGridLines do not reach the center line.
		centerLinePaint = new Paint(mGridPaint);
		centerLinePaint.setColor(ContextCompat.getColor(context, R.color.chart_grid));
		// Dash of 20 px followed by a 10 px gap.
		centerLinePaint.setPathEffect(new DashPathEffect(new float[] { 20f, 10f }, 0f));
	}

	/**
	 * Sets fixed label values used instead of the computed ones.
	 * 
	 * @param value
	 *            the label values, or null to compute them automatically.
	 */
	public void setFixedEntries(float[] value) {
		fixedEntries = value;
	}

	public void setDrawFirstLabel(boolean b) {
		drawFirstLabel = b;
	}

	@Override
	protected void computeAxisValues(float min, float max) {
		if (fixedEntries != null) {
			// The caller's array becomes the axis entries directly, so later changes to that array
			// show up in the labels.
			this.mYAxis.mEntries = fixedEntries;
			this.mYAxis.mEntryCount = fixedEntries.length;
		} else {
			super.computeAxisValues(min, max);
		}
	}

	@Override
	protected void drawYLabels(Canvas canvas, float fixedPosition, float[] positions, float offset) {
		if (positions == null || positions.length == 0) {
			return;
		}
		int start = 0;
		if (this.drawFirstLabel)
			start = 1;
		int end;
		if (drawFirstLabel) {
			end = mYAxis.mEntryCount;
		} else {
			end = mYAxis.mEntryCount - 1;
		}
		// start ^ 1 flips start, so labels begin at 0 when drawFirstLabel is true and at 1
		// otherwise. Together with end, this draws every label or skips both ends; for example, 5
		// entries give indices 0–4 or 1–3.
		for (int i = start ^ 1; i < end; i++) {
			// positions holds x,y pairs, so the y for label i is at index 1 + 2i.
			canvas.drawText(this.mYAxis.getFormattedLabel(i), fixedPosition, offset + positions[(1 + i * 2)],
					this.mAxisLabelPaint);
		}
		if (markerValue > 0.0f) {
			String text = this.mYAxis.getValueFormatter().getFormattedValue(markerValue, null);
			mAxisLabelPaint.setColor(0xff00ff00);
			float y0 = mYAxis.mEntries[0];
			float y1 = mYAxis.mEntries[1];
			float pixel0 = positions[1];
			float pixel1 = positions[3];
			float h = this.mAxisLabelPaint.getTextSize() * .33f;
			// Interpolates linearly between the first two entries' values and their pixel ys,
			// which needs at least two entries. For example, values 0 and 100 at pixels 400 and
			// 300 place 50 at 350.
			float ym = (markerValue - y0) / (y1 - y0) * (pixel1 - pixel0) + pixel0;
			// Draws only when the marker lies below the top pixel edge.
			if (ym > 0.0f) {
				// The box is drawn first so the text, lowered by h (a third of the text size) to
				// sit around ym, lands on top of it.
				canvas.drawRect(createMarkerRect(ym), markerPaint);
				canvas.drawText(text, fixedPosition, ym + h, this.mAxisLabelPaint);
			}
		}
	}

	@Override
	public void renderGridLines(Canvas canvas) {
		if (!this.mYAxis.isEnabled())
			return;
		if (this.mYAxis.isDrawGridLinesEnabled()) {
			// The clip is restored at the end of this block, so the zero line below is drawn
			// unclipped.
			int clipRestoreCount = canvas.save();
			canvas.clipRect(getGridClippingRect());
			float[] positions = getTransformedPositions();
			this.mGridPaint.setColor(this.mYAxis.getGridColor());
			this.mGridPaint.setStrokeWidth(this.mYAxis.getGridLineWidth());
			this.mGridPaint.setPathEffect(this.mYAxis.getGridDashPathEffect());
			Path linesPath = mRenderGridLinesPath;
			linesPath.reset();
			for (int i = 0; i < positions.length; i += 2) {
				// Each x,y pair becomes one grid line; resetting after each draw keeps lines from
				// accumulating in the shared path.
				canvas.drawPath(linePath(linesPath, i, positions), mGridPaint);
				linesPath.reset();
			}
			if (centerLineEnabled) {
				// Runs from offsetLeft to contentRight at the content's vertical center, inside
				// the same clip, using the dashed copy of the grid paint.
				float centerY = this.mViewPortHandler.getContentCenter().y;
				linesPath.moveTo(this.mViewPortHandler.offsetLeft(), centerY);
				linesPath.lineTo(this.mViewPortHandler.contentRight(), centerY);
				canvas.drawPath(linesPath, centerLinePaint);
			}
			canvas.restoreToCount(clipRestoreCount);
		}
		// The zero line does not depend on the grid-line flag.
		if (this.mYAxis.isDrawZeroLineEnabled())
			drawZeroLine(canvas);
	}
}
