package com.tordalia.app.ui.activity;

/**
 * One entry in the service grid.
 */
class ServiceItem {

    final ServiceFor4SActivity activity;

    /**
     * Used for starting target activity.
     */
    public Class<?> targetClass;

    /**
     * Resource id of the service icon.
     */
    public int iconRes;

    /**
     * Resource id of the service name.
     */
    public int titleRes;

    /**
     * A label besides the service name.
     */
    public int order;

    /**
     * Service category.
     */
    public int category;

    /**
     * This constructor leaves the category at 0, so the item takes the default branch in
     * ServiceItemClickListener2.
     */
    public ServiceItem(ServiceFor4SActivity serviceFor4SActivity, Class target, int iconId, int titleId, int orderLabel) {
        activity = serviceFor4SActivity;
        targetClass = target;
        iconRes = iconId;
        titleRes = titleId;
        order = orderLabel;
    }

    public ServiceItem(ServiceFor4SActivity serviceFor4SActivity, Class target, int iconId, int titleId, int orderLabel, int category) {
        activity = serviceFor4SActivity;
        targetClass = target;
        iconRes = iconId;
        titleRes = titleId;
        order = orderLabel;
        this.category = category;
    }

}
