/* Stand-in for AChartEngine's XY series renderer: adds the point style (members as the app calls them). */
package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * Keeps the point style and fill flag in public fields set by a and b, where AChartEngine's
 * renderer keeps them private behind getters.
 */
public class XYSeriesRenderer extends SimpleSeriesRenderer {
    public PointStyle pointStyle;
    public boolean fillPoints;

    /** Sets the point style. */
    public void a(PointStyle style) {
        pointStyle = style;
    }

    /** Sets whether points are filled. */
    public void b(boolean fill) {
        fillPoints = fill;
    }
}
