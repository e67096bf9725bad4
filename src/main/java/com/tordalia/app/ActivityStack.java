/*
 * Tracks started activities in one shared stack so they can be closed together: push adds in call
 * order, remove drops one, and finishAll or exit finish every tracked activity.
 */
package com.tordalia.app;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
	private static ActivityStack instance;
	private static Stack<Activity> activities;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void push(Activity activity) {
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		activities.add(activity);
	}

	public void finishAll() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	public void remove(Activity activity) {
		if (activity != null) {
			activities.remove(activity);
		}
	}

	public void exit() {
		try {
			finishAll();
			// Ends the process with status 0 only after finishAll has finished and cleared every
			// tracked activity.
			System.exit(0);
		} catch (Exception e) {
		}
	}
}
