/* Stand-in for AChartEngine's chart renderer: keeps titles, axis ranges, text sizes, margins, x labels and
 * series renderers by the meaning the app's own names and comments give them; the remaining style calls
 * are kept by call in settings. Members as the app calls them. */
package org.achartengine.renderer;

import android.graphics.Paint.Align;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class XYMultipleSeriesRenderer {
    public String chartTitle;
    public String xTitle;
    public String yTitle;
    public double xMin;
    public double xMax;
    public double yMin;
    public double yMax;
    public float chartTitleTextSize;
    public float axisTitleTextSize;
    public float labelsTextSize;
    public float legendTextSize;
    public float pointSize;
    public double barSpacing;
    public int labelsColor;
    public int axesColor;
    public int[] margins;
    public final Map<Double, String> xTextLabels = new LinkedHashMap<Double, String>();
    public final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
    public final Map<String, Object> settings = new LinkedHashMap<String, Object>();

    /** Adds a series renderer. */
    public void a(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    /** The series renderer at index. */
    public SimpleSeriesRenderer a(int index) {
        return renderers.get(index);
    }

    /** The number of series renderers. */
    public int c() {
        return renderers.size();
    }

    public void a(String title) {
        chartTitle = title;
    }

    public void b(String title) {
        xTitle = title;
    }

    public void c(String title) {
        yTitle = title;
    }

    public void a(double min) {
        xMin = min;
    }

    public void b(double max) {
        xMax = max;
    }

    public void c(double min) {
        yMin = min;
    }

    public void d(double max) {
        yMax = max;
    }

    public void e(double spacing) {
        barSpacing = spacing;
    }

    public void e(float size) {
        chartTitleTextSize = size;
    }

    public void a(float size) {
        axisTitleTextSize = size;
    }

    public void b(float size) {
        labelsTextSize = size;
    }

    public void c(float size) {
        legendTextSize = size;
    }

    public void f(float size) {
        pointSize = size;
    }

    /** Margins: top, left, bottom, right. */
    public void a(int[] margins) {
        this.margins = margins;
    }

    /** Shows text at x on the x axis. */
    public void a(double x, String text) {
        xTextLabels.put(x, text);
    }

    public void c(int color) {
        labelsColor = color;
    }

    public void d(int color) {
        axesColor = color;
    }

    public void a(Align align) {
        settings.put("a(Align)", align);
    }

    public void b(Align align) {
        settings.put("b(Align)", align);
    }

    public void a(boolean x, boolean y) {
        settings.put("a(boolean,boolean)", new boolean[] { x, y });
    }

    public void b(boolean x, boolean y) {
        settings.put("b(boolean,boolean)", new boolean[] { x, y });
    }

    public void c(boolean value) {
        settings.put("c(boolean)", value);
    }

    public void d(boolean value) {
        settings.put("d(boolean)", value);
    }

    public void e(boolean value) {
        settings.put("e(boolean)", value);
    }

    public void a(int index, int color) {
        settings.put("a(int,int)", new int[] { index, color });
    }

    public void b(int value) {
        settings.put("b(int)", value);
    }

    public void p(int value) {
        settings.put("p(int)", value);
    }

    public void r(int value) {
        settings.put("r(int)", value);
    }

    public void s(int value) {
        settings.put("s(int)", value);
    }

    public void w(int value) {
        settings.put("w(int)", value);
    }
}
