/*
 * Holds four values set once through the constructor: an enabled flag, a request code, a type
 * number and a target class. There are no setters, so they cannot change afterwards.
 */
package com.tordalia.app.info;

public class LaunchConfig {
    private boolean enabled;
    private int requestCode;
    private int type;
    private Class<?> targetClass;
    
    /**
     * Stores the arguments as given; targetClass may be null, since nothing checks it.
     */
    public LaunchConfig(final boolean enabled, final int requestCode, final int type, final Class<?> targetClass) {
        this.enabled = enabled;
        this.requestCode = requestCode;
        this.type = type;
        this.targetClass = targetClass;
    }
    
    public boolean getEnabled() {
        return this.enabled;
    }
    
    public int getRequestCode() {
        return this.requestCode;
    }
    
    public int getType() {
        return this.type;
    }
    
    public Class<?> getTargetClass() {
        return this.targetClass;
    }
}
