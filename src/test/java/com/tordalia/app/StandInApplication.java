package com.tordalia.app;

import backend.BackendServer;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.jivesoftware.smack.SmackConfiguration;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * The app as the tests and the start run it: a fresh back-end stand-in on this machine, and the app's
 * server addresses pointed at it before the first request.
 */
public class StandInApplication extends MyApplication {
	public static BackendServer backend;

	@Override
	public void onCreate() {
		if (backend != null) {
			backend.stop();
		}
		try {
			// onCreate cannot throw IOException, so a failed start is rethrown unchecked and fails
			// the test at start-up.
			backend = BackendServer.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		saasApiUrl = backend.url("/saasapi");
		saasApiFullUrl = backend.url("/saasapi/saasapi");
		peccancyFullUrl = backend.url("/saasapi/peccancy");
		peccancyCityUrl = backend.url("/peccancy/city");
		peccancyVersionUrl = backend.url("/peccancy/version");
		xmppServiceUrl = backend.url("/XMPPWebService/XMPPWebService");
		offlineFileUrl = backend.url("/XMPPWebService/OfflineFileService");
		imServerHost = backend.host();
		imServerPort = backend.imPort();
		// a new process: no navigation task read from the last one's preferences
		try {
			// The field is private to MyApplication, hence reflection; a rename there shows up
			// here as an IllegalStateException at start-up.
			Field trips = MyApplication.class.getDeclaredField("preferenceStore");
			trips.setAccessible(true);
			trips.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		pendingMessage = "";
		// nor a current car chosen in the last one
		setCurrentCar(null);
		// the stand-in shares this machine with the tests: give its XMPP replies time
		SmackConfiguration.setPacketReplyTimeout(30000);
		// the phone starts an ActivityGroup's child screens (LocalActivityManager) without asking for an SDK sandbox
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		// Wrapping the real flags keeps every other flag at its default; only this one is forced
		// off.
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		// Replaces the static instance that Flags reads, so the override holds for the rest of the
		// process.
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
		// a new process: no unread counts are known yet
		unreadCounts.clear();
		super.onCreate();
	}
}
