/*
 * Holds one mutable boolean, set at construction and readable directly.
 */
package com.tordalia.app.event;

public class FlagState {
	public boolean enabled = false;

	public FlagState(boolean flag) {
		enabled = flag;
	}
}
