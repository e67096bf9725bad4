/*
 * Shared helpers for the chart builders: they build datasets from parallel title and value arrays,
 * create renderers with one series renderer per color, and apply a common theme and axis setup.
 * Subclasses build the dataset and renderer here, then run applyTheme and configureAxes before
 * passing both to ChartFactory. The class has no fields, so each call works only on the objects
 * passed in.
 */
package com.tordalia.app.chart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint.Align;

import com.tordalia.app.R;

import java.util.List;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public abstract class BaseChartBuilder {
	/**
	 * Makes one CategorySeries per title from values.get(i), in order; values needs at least
	 * titles.length arrays or get throws.
	 */
	protected XYMultipleSeriesDataset createDataset(String[] titles, List<double[]> values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			CategorySeries series = new CategorySeries(titles[i]);
			double[] v = values.get(i);

			for (double value : v) {
				series.a(value);
			}
			dataset.a(series.a());
		}
		return dataset;
	}

	/**
	 * Runs fillDataset with scale 0, pairing each values array with the errors array at the same
	 * index as x and y.
	 */
	protected XYMultipleSeriesDataset createDatasetWithRanges(String[] titles, List<double[]> values, List<double[]> errors) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		fillDataset(dataset, titles, values, errors, 0);
		return dataset;
	}

	/**
	 * One SimpleSeriesRenderer is added per color, in color order, so colors.length sets how many
	 * series renderers exist.
	 */
	protected XYMultipleSeriesRenderer createBaseRenderer(int[] colors) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

		// Fixed float sizes; applyTheme repeats these four float calls with resource dimensions,
		// and TypedRecordChart runs it after this.
		renderer.e(16.0F);
		renderer.a(20.0F);
		renderer.b(15.0F);
		renderer.c(15.0F);

		int length = colors.length;
		for (int i = 0; i < length; i++) {
			SimpleSeriesRenderer color = new SimpleSeriesRenderer();
			color.a(colors[i]);
			renderer.a(color);
		}

		return renderer;
	}

	/**
	 * Like createBaseRenderer, but each series renderer is an XYSeriesRenderer carrying a point
	 * marker, plus the extra fixed calls in addPointMarkers.
	 */
	protected XYMultipleSeriesRenderer createMarkedRenderer(int[] colors, PointStyle[] markers) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

		addPointMarkers(renderer, colors, markers);

		return renderer;
	}

	/**
	 * Adds one XY series per title to the dataset, pairing each entry of
	 * the values set with the entry at the same index of the errors set.
	 * 
	 * @param dataset
	 *            the series dataset
	 * @param titles
	 *            the series titles
	 * @param values
	 *            the x values
	 * @param errors
	 *            the y values
	 * @param scale
	 *            the scale number of the series
	 */
	public void fillDataset(XYMultipleSeriesDataset dataset, String[] titles, List<double[]> values,
			List<double[]> errors, int scale) {
		// Both lists need titles.length arrays, and each errors array must be as long as its
		// values array, or an index throws. Example: values {1, 2} and errors {5, 7} give the
		// points (1, 5) and (2, 7).
		int length = titles.length;
		for (int i = 0; i < length; i++) {
			XYSeries series = new XYSeries(titles[i], scale);
			double[] xValues = values.get(i);
			double[] yValues = errors.get(i);
			int seriesLength = xValues.length;
			for (int k = 0; k < seriesLength; k++) {
				series.a(xValues[k], yValues[k]);
			}
			dataset.a(series);
		}
	}

	/**
	 * getDimension returns pixels for the current display, so these text sizes scale with screen
	 * density.
	 */
	protected void applyTheme(XYMultipleSeriesRenderer renderer, Context context) {
		renderer.e(context.getResources().getDimension(R.dimen.caliber__xlarge));//chart_title_text_size
		renderer.a(
				context.getResources().getDimension(
						R.dimen.caliber__large));//axis_tile_text_size
		renderer.b(
				context.getResources().getDimension(
						R.dimen.caliber__medium));//label_text_size
        renderer.c(context.getResources().getDimension(R.dimen.caliber__medium));//label_text_size
		
		// Each pixel margin is truncated to int.
		int[] margins = new int[] {
        		(int)context.getResources().getDimension(R.dimen.caliber__extra_large),//chart_margin_top
        		(int) context.getResources().getDimension(
                R.dimen.chart_margin_left), //chart_margin_left
        		(int)context.getResources().getDimension(R.dimen.caliber__extra_small),//chart_margin_bottom
        		(int)context.getResources().getDimension(R.dimen.caliber__small)};//chart_margin_right
        	renderer.a(margins);
       
        renderer.c(false);
         renderer.a(Align.CENTER);
        renderer.b(Align.RIGHT);
        renderer.s(Color.WHITE);
        renderer.b(Color.WHITE);
        renderer.c(Color.DKGRAY);
        renderer.d(Color.DKGRAY);
        renderer.w(Color.DKGRAY);
        renderer.a(0 ,Color.DKGRAY);
        renderer.b(false, false);
        renderer.a(false, false);
        renderer.e(true);
        renderer.d(false);
	}

	/**
	 * Label and axes colors go to the int overloads of c and d, not the float c used for text size
	 * in createBaseRenderer.
	 */
	protected void configureAxes(XYMultipleSeriesRenderer renderer, String title, String xTitle,
			String yTitle, double xMin, double xMax, double yMin, double yMax,
			int labelsColor, int axesColor) {

		renderer.a(title);
		renderer.b(xTitle);
		renderer.c(yTitle);
		renderer.a(xMin);
		renderer.b(xMax);
		renderer.c(yMin);
		renderer.d(yMax);
		renderer.c(labelsColor);
		renderer.d(axesColor);
	}

	/**
	 * markers needs at least colors.length entries or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void addPointMarkers(XYMultipleSeriesRenderer renderer, int[] colors,
			PointStyle[] markers) {
		renderer.e(16.0F);
		renderer.a(20.0F);
		renderer.b(15.0F);
		renderer.c(15.0F);
		renderer.f(3.0F);
        renderer.a(new int[] { 20, 30, 15, 20 });

        int length = colors.length;
        for (int i = 0; i < length; i++) {
            XYSeriesRenderer pointStyle = new XYSeriesRenderer();
            pointStyle.a(colors[i]);
            pointStyle.a(markers[i]);
            renderer.a(pointStyle);
        }
	}
}
