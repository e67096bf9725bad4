/* Stand-in for AChartEngine's series renderer: colour and whether values are drawn (members as the app calls them). */
package org.achartengine.renderer;

public class SimpleSeriesRenderer {
    public int color;
    public boolean displayValues;

    /** Sets the colour. */
    public void a(int color) {
        this.color = color;
    }

    /** Sets whether the values are drawn. */
    public void a(boolean displayValues) {
        this.displayValues = displayValues;
    }
}
