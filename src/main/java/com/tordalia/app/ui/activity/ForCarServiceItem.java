/*
 * Plain holder for one car-service grid entry. It ties the entry's icon, title and subtitle
 * resources to a target class and a module type, all set once by the constructor.
 */
package com.tordalia.app.ui.activity;

/**
 * One entry in the car service grid; moduleType tells the web page which module to show.
 */
class ForCarServiceItem {

    /**
     * The owning activity, stored here but not read within this class.
     */
    final ServiceForCarActivity activity;

    public Class<?> targetClass;

    public int iconRes;

    public int titleRes;

    /**
     * Resource id of the line shown under the name.
     */
    public int subtitle;

    public String moduleType;

    public ForCarServiceItem(ServiceForCarActivity serviceForCarActivity, Class<?> target, int iconId, int titleId, int subtitleId, String moduleType) {
        activity = serviceForCarActivity;
        targetClass = target;
        iconRes = iconId;
        titleRes = titleId;
        subtitle = subtitleId;
        this.moduleType = moduleType;
    }
}
