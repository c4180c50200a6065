/*
 * Stand-in for the AChartEngine charting library (org.achartengine), which no registry serves:
 * the chart view. It draws the axes, grid, labels and legend the renderer asks for, and each
 * series as a line with markers in its series renderer's colour, clipped to the axis ranges.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

/**
 * Built straight from a dataset and renderer, not from a chart object as in AChartEngine, whose
 * GraphicalView takes an AbstractChart; touch input is not handled here, so there is no pan or
 * zoom.
 */
public class GraphicalView extends View {

	private static final float POINT_SIZE = 4;

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		XYMultipleSeriesRenderer r = renderer;
		int[] m = r.getMargins();
		float labelSize = r.getLabelsTextSize();
		boolean hasTitle = r.getChartTitle() != null && r.getChartTitle().length() > 0;
		boolean hasXTitle = r.getXTitle() != null && r.getXTitle().length() > 0;
		float top = m[0] + (hasTitle ? labelSize * 2 : 0) + labelSize / 2;
		float bottom = getHeight() - m[2] - (r.isShowLegend() ? r.getLegendTextSize() * 2 : 0)
				- (r.isShowLabels() ? labelSize * 1.5f : 0) - (hasXTitle ? labelSize * 1.5f : 0);
		RectF plot = new RectF(m[1], top, getWidth() - m[3], bottom);
		if (plot.width() <= 0 || plot.height() <= 0) {
			return;
		}
		double xMin = r.getXAxisMin(), xMax = r.getXAxisMax();
		double yMin = r.getYAxisMin(), yMax = r.getYAxisMax();
		if (xMax <= xMin) xMax = xMin + 1;
		if (yMax <= yMin) yMax = yMin + 1;

		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setTextSize(labelSize);
		if (hasTitle) {
			paint.setColor(r.getLabelsColor());
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(r.getChartTitle(), getWidth() / 2f, m[0] + labelSize * 1.5f, paint);
		}
		// grid lines and labels on "nice" steps (1, 2 or 5 times a power of ten)
		double xStep = step(xMax - xMin, r.getXLabels());
		// fewer labels where the asked number would overlap
		while (r.isShowLabels() && xStep < xMax - xMin && xStep / (xMax - xMin) * plot.width() < paint.measureText(label(xMax)) * 1.5f) {
			xStep = step(xMax - xMin, (int) Math.floor((xMax - xMin) / xStep) - 1);
		}
		for (double x = Math.ceil(xMin / xStep) * xStep; x <= xMax + 1e-9; x += xStep) {
			float px = (float) (plot.left + (x - xMin) / (xMax - xMin) * plot.width());
			if (r.isShowGrid()) {
				paint.setColor(r.getAxesColor());
				paint.setAlpha(60);
				canvas.drawLine(px, plot.top, px, plot.bottom, paint);
			}
			if (r.isShowLabels()) {
				paint.setColor(r.getLabelsColor());
				paint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(label(x), px, plot.bottom + labelSize * 1.2f, paint);
			}
		}
		double yStep = step(yMax - yMin, r.getYLabels());
		for (double y = Math.ceil(yMin / yStep) * yStep; y <= yMax + 1e-9; y += yStep) {
			float py = (float) (plot.bottom - (y - yMin) / (yMax - yMin) * plot.height());
			if (r.isShowGrid()) {
				paint.setColor(r.getAxesColor());
				paint.setAlpha(60);
				canvas.drawLine(plot.left, py, plot.right, py, paint);
			}
			if (r.isShowLabels()) {
				paint.setColor(r.getLabelsColor());
				Paint.Align align = r.getYLabelsAlign();
				paint.setTextAlign(align);
				float lx = align == Paint.Align.RIGHT ? plot.left - 4
						: align == Paint.Align.CENTER ? plot.left / 2 : 2;
				canvas.drawText(label(y), lx, py + labelSize / 3, paint);
			}
		}
		if (r.isShowAxes()) {
			paint.setColor(r.getAxesColor());
			canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
			canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		}
		paint.setColor(r.getLabelsColor());
		if (hasXTitle) {
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(r.getXTitle(), plot.centerX(), plot.bottom + labelSize * 2.7f, paint);
		}
		if (r.getYTitle() != null && r.getYTitle().length() > 0) {
			paint.setTextAlign(Paint.Align.LEFT);
			canvas.drawText(r.getYTitle(), 2, plot.top - 2, paint);
		}

		int count = Math.min(dataset.getSeriesCount(), r.getSeriesRendererCount());
		// the series, clipped to the axis ranges
		canvas.save();
		canvas.clipRect(plot.left - POINT_SIZE, plot.top - POINT_SIZE, plot.right + POINT_SIZE,
				plot.bottom + POINT_SIZE);
		for (int i = 0; i < count; i++) {
			XYSeries series = dataset.getSeriesAt(i);
			XYSeriesRenderer sr = r.getSeriesRendererAt(i);
			paint.setColor(sr.getColor());
			paint.setStrokeWidth(2);
			paint.setStyle(Paint.Style.STROKE);
			Path line = new Path();
			float[] xs = new float[series.getItemCount()];
			float[] ys = new float[series.getItemCount()];
			for (int k = 0; k < xs.length; k++) {
				xs[k] = (float) (plot.left + (series.getX(k) - xMin) / (xMax - xMin) * plot.width());
				ys[k] = (float) (plot.bottom - (series.getY(k) - yMin) / (yMax - yMin) * plot.height());
				if (k == 0) line.moveTo(xs[k], ys[k]); else line.lineTo(xs[k], ys[k]);
			}
			canvas.save();
			canvas.clipRect(plot);
			canvas.drawPath(line, paint);
			canvas.restore();
			paint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
			for (int k = 0; k < xs.length; k++) {
				if (plot.contains(xs[k], ys[k])) {
					drawPoint(canvas, sr.getPointStyle(), xs[k], ys[k]);
				}
			}
		}
		canvas.restore();

		if (r.isShowLegend()) {
			float size = r.getLegendTextSize();
			float x = plot.left;
			float y = getHeight() - m[2] - size / 2;
			paint.setTextSize(size);
			paint.setTextAlign(Paint.Align.LEFT);
			for (int i = 0; i < count; i++) {
				String title = dataset.getSeriesAt(i).getTitle();
				paint.setColor(r.getSeriesRendererAt(i).getColor());
				paint.setStyle(Paint.Style.FILL);
				canvas.drawLine(x, y - size / 3, x + size * 1.5f, y - size / 3, paint);
				drawPoint(canvas, r.getSeriesRendererAt(i).getPointStyle(), x + size * 0.75f, y - size / 3);
				x += size * 2;
				canvas.drawText(title == null ? "" : title, x, y, paint);
				x += paint.measureText(title == null ? "" : title) + size;
			}
		}
	}

	private void drawPoint(Canvas canvas, PointStyle style, float x, float y) {
		switch (style) {
		case CIRCLE:
			canvas.drawCircle(x, y, POINT_SIZE, paint);
			break;
		case SQUARE:
			canvas.drawRect(x - POINT_SIZE, y - POINT_SIZE, x + POINT_SIZE, y + POINT_SIZE, paint);
			break;
		case TRIANGLE:
			Path p = new Path();
			p.moveTo(x, y - POINT_SIZE);
			p.lineTo(x + POINT_SIZE, y + POINT_SIZE);
			p.lineTo(x - POINT_SIZE, y + POINT_SIZE);
			p.close();
			canvas.drawPath(p, paint);
			break;
		// The X and DIAMOND styles, which AChartEngine draws as a cross and a diamond, fall to a
		// single point here.
		default:
			canvas.drawPoint(x, y, paint);
		}
	}

	/** The smallest 1, 2 or 5 times a power of ten that splits the range in at most n steps. */
	private static double step(double range, int n) {
		double raw = range / Math.max(n, 1);
		double pow = Math.pow(10, Math.floor(Math.log10(raw)));
		for (double f : new double[] { 1, 2, 5, 10 }) {
			if (f * pow >= raw - 1e-9) return f * pow;
		}
		return 10 * pow;
	}

	private static String label(double v) {
		return v == Math.rint(v) ? String.valueOf((long) v) : String.format("%.1f", v);
	}
}
