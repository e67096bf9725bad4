/* Stand-in for AChartEngine's dataset: the series of one chart (members as the app calls them). */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    public final List<XYSeries> series = new ArrayList<XYSeries>();

    /** Adds a series. */
    public void a(XYSeries s) {
        series.add(s);
    }
}
