/*
 * Single-method listener that ShakeDetector calls once for each accepted shake.
 */
package com.tordalia.app.ui.activity.shake;

public interface ShakeCallback {

	void onShake();
}
