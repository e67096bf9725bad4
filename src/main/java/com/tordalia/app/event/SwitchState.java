/*
 * Holds one mutable on/off flag given at construction.
 */
package com.tordalia.app.event;

/**
 * 开关的状态实现
 * 
 * 
 */
public class SwitchState {
	public boolean enabled;

	public SwitchState(boolean on) {
		super();
		this.enabled = on;
	}
}
