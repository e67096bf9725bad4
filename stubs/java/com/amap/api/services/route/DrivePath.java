/* Stand-in for the AMap search SDK: a drive route made of straight steps, with its length and a time at an assumed 40 km/h. */
package com.amap.api.services.route;

import java.util.List;

public class DrivePath {
    private final List<DriveStep> steps;

    DrivePath(List<DriveStep> steps) {
        this.steps = steps;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    public float getDistance() {
        float metres = 0;
        for (DriveStep step : steps)
            metres += step.getDistance();
        return metres;
    }

    /**
     * Seconds at a fixed 11.1 m/s, so 1,000 m gives 90, while the real path gives the service's
     * estimate.
     */
    public long getDuration() {
        return Math.round(getDistance() / (40 / 3.6));
    }
}
