/*
 * Helpers that let tests act as the phone under Robolectric. They sign in, open the screens an
 * intent names, run the services the app starts, deliver pushes and scans, and wait on the main
 * looper for replies that arrive asynchronously. Every screen and service opened here is recorded
 * in the static opened and services collections. pauseAll, run after each test, tears them down in
 * order and clears them.
 */
package com.tordalia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tordalia.app.net.OFNetWorkThread;
import com.tordalia.app.ui.activity.LoginActivity;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** What the tests do as the phone: run the main looper while replies arrive, and open started screens. */
public final class Screens {
	/**
	 * Controllers for every screen built here, in the order they were opened, so that pauseAll can
	 * pause, stop and destroy them.
	 */
	private static final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();
	/**
	 * One controller per service class name; a repeated start of the same service reuses it and
	 * only gets another startCommand.
	 */
	private static final Map<String, ServiceController<?>> services = new HashMap<String, ServiceController<?>>();

	private Screens() {
	}

	/** Runs the main looper until the condition holds; fails after 15 s. */
	public static void await(String what, BooleanSupplier condition) {
		// Polls instead of blocking. Each pass starts any newly started services, runs pending
		// main-looper tasks, checks the condition, then sleeps 20 ms so that background request
		// threads can post their replies.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			runServices();
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		throw new AssertionError("timed out waiting for " + what);
	}

	/** Waits for the activity to start another screen, and returns that intent. */
	public static Intent awaitStarted(Activity from) {
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda hand out the popped intent, because
		// getNextStartedActivity removes it from the queue and a second call would return the next
		// intent or null.
		await("a screen started from " + from.getClass().getSimpleName(), () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * Closes the screens opened here and stops the services, so that none polls its server into the next test,
	 * and none stays registered on the event bus, which outlives the test.
	 */
	public static void pauseAll() {
		try {
			for (ActivityController<?> screen : opened) {
				// Every screen is paused and every service destroyed first; screens are stopped
				// and destroyed only after the looper has run.
				screen.pause();
			}
			for (ServiceController<?> service : services.values()) {
				service.destroy();
			}
			// what the screens were told before they paused
			shadowOf(Looper.getMainLooper()).idle();
			for (ActivityController<?> screen : opened) {
				screen.stop().destroy();
			}
		} finally {
			// Done in finally, so that a failing teardown still leaves both collections and the
			// scan image property empty for the next test.
			opened.clear();
			services.clear();
			System.clearProperty(CaptureActivity.IMAGE_PROPERTY);
		}
		// the replies of requests still under way end in this test's looper, which is cleared, not in the next test
		for (Thread request : Thread.getAllStackTraces().keySet()) {
			// Only OFNetWorkThread instances are joined, each for at most 5 s; other threads are
			// left running.
			if (request instanceof OFNetWorkThread) {
				try {
					request.join(5000);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Runs the services that the app has started, as the phone would, and lets the screens bind them. */
	@SuppressWarnings("unchecked")
	public static <T extends Service> T service(Class<T> type) {
		runServices();
		return services.containsKey(type.getName()) ? (T) services.get(type.getName()).get() : null;
	}

	@SuppressWarnings("unchecked")
	private static void runServices() {
		Intent intent;
		// Drains the application's queue of started services. getNextStartedService pops each
		// intent, so each start is handled once.
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<?> service = services.get(name);
			if (service == null) {
				try {
					service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
				} catch (ClassNotFoundException e) {
					throw new AssertionError(e);
				}
				services.put(name, service);
				// Registers the new service's binder for its component, so that later bindService
				// calls from screens connect to this same instance.
				shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(intent.getComponent(),
						service.get().onBind(intent));
			}
			service.withIntent(intent).startCommand(0, 1);
		}
	}

	/** Signs in on the sign-in screen, and gives the main screen that it starts. */
	public static Intent signIn(String user, String password) {
		ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
		opened.add(screen);
		LoginActivity login = screen.get();
		((TextView) login.findViewById(R.id.login_username)).setText(user);
		((TextView) login.findViewById(R.id.login_password)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		// The sign-in reply arrives asynchronously, so the main-screen intent is awaited instead
		// of read at once.
		return awaitStarted(login);
	}

	/** Signs in, opens the main screen and waits for the home tab's data. */
	public static MainTabActivity home(String user, String password) {
		MainTabActivity main = open(signIn(user, password));
		// The home tab counts as ready once a current car is set and the score no longer shows the
		// "--" placeholder.
		await("the home data", () -> MyApplication.getCurrentCar() != null
				&& !"--".equals(((TextView) main.findViewById(R.id.home_score)).getText().toString()));
		return main;
	}

	/** Signs in, opens the car-friends hub from the home tab and waits for its chat connection. */
	public static CarNetMainActivity carNet(String user, String password) {
		MainTabActivity main = home(user, password);
		main.findViewById(R.id.home_carnet).performClick();
		CarNetMainActivity hub = open(awaitStarted(main));
		// The hub is ready once its serviceClient exists and reports connected; the runServices
		// call inside await supplies the service it binds.
		await("the chat connection", () -> hub.serviceClient != null && hub.serviceClient.isConnected());
		return hub;
	}

	/**
	 * Carries what the stand-in pushed to the user to this phone, as the push service would: as notifications
	 * that the user opens, or as custom messages to the app.
	 */
	public static void push(String userName, boolean open) {
		for (JsonObject pushed : StandInApplication.backend.store.pushes(userName)) {
			Map<String, String> fields = new HashMap<String, String>();
			// Each field of a pushed JSON object is turned into a string, the form that both push
			// extras and custom fields take.
			pushed.keySet().forEach(key -> fields.put(key, pushed.get(key).getAsString()));
			if (open) {
				push(fields, true);
			} else {
				pushCustom(fields);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The push service hands the app a notification with these extras, or, tapped, the user opens it. */
	public static void push(Map<String, String> extras, boolean tapped) {
		UMessage msg = new UMessage();
		msg.extra.putAll(extras);
		if (tapped) {
			PushAgent.getInstance(RuntimeEnvironment.getApplication()).click(msg);
		} else {
			PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(msg);
		}
	}

	/** The push service hands the app a custom message (the navigation task's 51 opened, 52 closed ...) of these fields. */
	public static void pushCustom(Map<String, String> fields) {
		UMessage msg = new UMessage();
		msg.custom = new JSONObject(fields).toString();
		PushAgent.getInstance(RuntimeEnvironment.getApplication()).deliver(msg);
	}

	/** Turns the main screen to one of its four tabs, and gives that tab's fragment. */
	public static Fragment tab(MainTabActivity main, int page) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(page);
		// Looks the fragment up by FragmentPagerAdapter's tag form, android:switcher:, then the
		// pager id, then the page index; the result is null if that page was never created.
		return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
	}

	/** Opens the screen an intent names, as the phone would. */
	public static <T extends Activity> T open(Intent intent) {
		return open(intent, null);
	}

	/** Opens the screen an intent names, started for a result by the caller where one is given. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent, Activity caller) {
		// Services run first, so a screen that binds one during setup finds its binder already
		// registered.
		runServices();
		try {
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			ActivityController<T> screen = Robolectric.buildActivity(type, intent);
			if (caller != null) {
				shadowOf(screen.get()).setCallingActivity(caller.getComponentName());
			}
			// a resumed screen has its window's focus
			screen.setup().windowFocusChanged(true);
			opened.add(screen);
			return screen.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Hands the result of a finished screen back to the screen that started it for a result. */
	public static void returnResult(Activity from, Intent started, Activity finished) {
		// Only a screen that has called finish has a result to hand back; any other screen fails
		// the test.
		if (!finished.isFinishing()) {
			throw new AssertionError(finished.getClass().getSimpleName() + " has not finished");
		}
		shadowOf(from).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
	}

	/**
	 * Presses the screen's scan button with a QR code of the text in front of the scanner stand-in, and hands the
	 * scan back.
	 */
	public static void scan(Activity screen, int button, String text) {
		try {
			// Encodes the text into a 200 by 200 QR matrix and paints set modules black and the
			// rest white.
			BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
			BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < matrix.getWidth(); x++) {
				for (int y = 0; y < matrix.getHeight(); y++) {
					image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
				}
			}
			File file = File.createTempFile("scan", ".png");
			file.deleteOnExit();
			ImageIO.write(image, "png", file);
			// The scanner activity reads the image path from this property, and pauseAll clears it
			// again.
			System.setProperty(CaptureActivity.IMAGE_PROPERTY, file.getPath());
		} catch (WriterException | IOException e) {
			throw new AssertionError(e);
		}
		screen.findViewById(button).performClick();
		Intent scanning = awaitStarted(screen);
		// Opens the scanner screen from the started intent, which must have finished by then, and
		// hands its result back to the screen whose button was pressed.
		returnResult(screen, scanning, open(scanning));
	}
}
