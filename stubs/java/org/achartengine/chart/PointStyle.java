/* Stand-in for AChartEngine's point marker styles. */
package org.achartengine.chart;

public enum PointStyle {
    CIRCLE
}
