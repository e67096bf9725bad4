/* Stand-in for AChartEngine's bar chart: only its bar layout types. */
package org.achartengine.chart;

public class BarChart {
    public enum Type {
        DEFAULT
    }
}
