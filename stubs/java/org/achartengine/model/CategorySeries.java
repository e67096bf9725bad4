/* Stand-in for AChartEngine's category series: a titled list of values (members as the app calls them). */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
    public final String title;
    public final List<Double> values = new ArrayList<Double>();

    public CategorySeries(String title) {
        this.title = title;
    }

    /** Adds a value. */
    public void a(double value) {
        values.add(value);
    }

    /** The values as an XY series, at x = 1, 2, 3... */
    public XYSeries a() {
        XYSeries series = new XYSeries(title, 0);
        for (int i = 0; i < values.size(); i++) {
            series.a(i + 1, values.get(i));
        }
        return series;
    }
}
