/*
 * Drives the app as a scripted run: it starts the launcher, then carries out each step of the
 * start.steps property on the current screen, or on its showing dialog, and follows whatever
 * screens open or close as a result. follow keeps a stack of the screens that started others,
 * together with their intents. A finishing screen's result goes back to its starter, and that
 * starter becomes current again. Each settled screen is printed as a view tree, with any showing
 * dialog and new toasts, and saved as a numbered PNG under target/start.
 */
package com.tordalia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The start (mvn -Pstart test): launches the manifest's launcher against the back-end stand-in, as the
 * phone would, follows the screens it opens and prints each one. -Dstart.steps="type:login_username=13800000001;
 * type:login_password=123456;press:login_button" types into and presses views by id name, in turn;
 * page:viewpager=2 turns a pager to a page; item:listView=0 taps a list's row. A view that the screen lacks is
 * looked up in the dialog it shows; open:com.tordalia.app.ui.activity.RegisterActivity starts a screen by its
 * class, as am start does. A screen that finishes, at once or after a step,
 * hands its result back to the screen that started it.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Counts pictures so that file names sort in the order the screens were reached: 01-, 02-, and
	 * so on.
	 */
	private int shot;
	/**
	 * Index of the first toast not yet printed; the shown-toast list only grows, so print resumes
	 * from here.
	 */
	private int toasts;
	/** The screens that started the open ones, with the intents they started them with. */
	private final Deque<Object[]> back = new ArrayDeque<Object[]>();

	@Test
	public void start() throws Exception {
		System.out.println("back-end stand-in: " + StandInApplication.backend.url("/saasapi/saasapi"));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher is followed at once, so screens it opens on its own are reached before the
		// first step runs.
		Activity screen = follow(Screens.open(launch));
		// An empty property gives a single empty step, and a trailing ';' gives another; both are
		// skipped.
		for (String step : System.getProperty("start.steps", "").split(";")) {
			if (step.isEmpty()) {
				continue;
			}
			// Everything after the first ':' is split at the first '=' only, so a typed value may
			// itself contain '='. For example, type:login_password=123456 gives kv =
			// [login_password, 123456]. press:login_button gives a single element, and kv[1] is
			// never read for it.
			String[] kv = step.substring(step.indexOf(':') + 1).split("=", 2);
			// getIdentifier yields 0 for a name the resources lack.
			int id = screen.getResources().getIdentifier(kv[0], "id", screen.getPackageName());
			View view = shown(screen.getWindow().getDecorView(), id);
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The screen's own views come first; the dialog is searched only when the screen shows
			// no view with that id.
			if (view == null && dialog != null && dialog.isShowing()) {
				view = shown(dialog.getWindow().getDecorView(), id);
			}
			// Typing does not call follow, since it starts nothing; every other action does, to
			// pick up a screen it opens or a finish.
			if (step.startsWith("type:")) {
				((TextView) view).setText(kv[1]);
			} else if (step.startsWith("page:")) {
				((ViewPager) view).setCurrentItem(Integer.parseInt(kv[1]));
				screen = follow(screen);
			} else if (step.startsWith("open:")) {
				// Here kv[0] is the whole text after ':', used as a class name in the app's
				// package context.
				screen = follow(Screens.open(new Intent().setClassName(screen, kv[0])));
			} else if (step.startsWith("item:")) {
				AdapterView<?> list = (AdapterView<?>) view;
				int row = Integer.parseInt(kv[1]);
				// getChildAt takes an index among the laid-out rows, so the adapter position is
				// shifted by the first visible one: row 5 with row 3 at the top is child 2.
				list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, list.getItemIdAtPosition(row));
				screen = follow(screen);
			} else {
				view.performClick();
				screen = follow(screen);
			}
		}
	}

	/** Lets the screen run, opens each screen it starts, and prints the last one. */
	private Activity follow(Activity screen) throws Exception {
		while (true) {
			// A finished screen hands control back to its starter, along with the original request
			// intent; its result is delivered only if it set a result intent.
			if (screen.isFinishing() && !back.isEmpty()) {
				Object[] from = back.pop();
				if (shadowOf(screen).getResultIntent() != null) {
					shadowOf((Activity) from[0]).receiveResult((Intent) from[1], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
				}
				screen = (Activity) from[0];
			}
			// Waits up to 3 s of real time, idling the main looper every 20 ms, for the screen to
			// start another screen or to finish.
			long end = System.currentTimeMillis() + 3000;
			IntentForResult next = null;
			boolean closed = false;
			while (next == null && !closed && System.currentTimeMillis() < end) {
				shadowOf(android.os.Looper.getMainLooper()).idle();
				next = shadowOf(screen).getNextStartedActivityForResult();
				// A finish counts only when there is a starter to return to; a finishing launcher
				// just runs out the wait and is printed.
				closed = next == null && screen.isFinishing() && !back.isEmpty();
				Thread.sleep(20);
			}
			// Goes round again so that the top of the loop pops back to the starter.
			if (closed) {
				continue;
			}
			if (next == null) {
				print(screen);
				return screen;
			}
			// The current screen is passed along only for starts made for a result (requestCode >=
			// 0).
			Activity opened = Screens.open(next.intent, next.requestCode >= 0 ? screen : null);
			// A screen that finishes with a result while starting never becomes current: its
			// result goes straight back. One that finishes without a result is pushed, and the
			// next pass pops back from it.
			if (opened.isFinishing() && shadowOf(opened).getResultIntent() != null) {
				shadowOf(screen).receiveResult(next.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
			} else {
				back.push(new Object[] { screen, next.intent });
				screen = opened;
			}
		}
	}

	private void print(Activity screen) throws Exception {
		System.out.println("== screen: " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		tree(root, "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog:");
			tree(dialog.getWindow().getDecorView(), "");
		}
		List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
		for (; toasts < shown.size(); toasts++) {
			System.out.println("== toast: \"" + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text") + '"');
		}
		File dir = new File("target/start");
		dir.mkdirs();
		// A view not yet laid out has size 0, which createBitmap refuses, so each side is at least
		// 1 pixel.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// shot is incremented before formatting, so the first picture is numbered 01.
		File png = new File(dir, String.format("%02d-%s.png", ++shot, screen.getClass().getSimpleName()));
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== picture: " + png.getPath());
	}

	/**
	 * Depth-first; the first match wins. isShown also checks the ancestors, so an id repeated
	 * inside a hidden layout cannot shadow the visible view.
	 */
	private static View shown(View view, int id) {
		if (view.getId() == id && view.isShown()) {
			return view;
		}
		// For a view that is not a group, the instanceof test in the loop condition ends the loop
		// at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = shown(((ViewGroup) view).getChildAt(i), id);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void tree(View view, String indent) {
		// Invisible and gone views are left out, together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		// Only positive ids are named; a view without an id has -1.
		if (view.getId() > 0) {
			try {
				// Ids that come from no resource have no entry name and throw, so the bare number
				// is printed instead.
				line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (RuntimeException e) {
				line.append(" #").append(view.getId());
			}
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				tree(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
