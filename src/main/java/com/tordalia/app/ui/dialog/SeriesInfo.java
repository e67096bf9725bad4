/*
 * Holds one series' id, name and displacement list, plus the dialog it was built for.
 */
package com.tordalia.app.ui.dialog;

public class SeriesInfo {
	final SeriesDialog dialog;
	public SeriesInfo(SeriesDialog dialog) {
		this.dialog = dialog;
	}
	public String seriesId;
	public String seriesName;
	public String displacementList;
}
