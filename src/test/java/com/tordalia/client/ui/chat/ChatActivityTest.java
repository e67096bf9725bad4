/*
 * Tests the chat screen against a Peer on the other end. Text and emoticons go out and an answer
 * is stored. A picture picked from the gallery is sent as a file transfer to an online contact. A
 * voice note for an offline user is uploaded and sent as a link. Location and trip attachments are
 * sent as messages whose extrajson property holds the data. chat opens a conversation through
 * ChatLauncher and waits for the service client. rows counts stored rows for one jid, and Gallery
 * answers the picker's lookup with one file. The location and trip screens are opened by hand from
 * the intents the chat starts for a result, and their results go back through receiveResult.
 */
package com.tordalia.client.ui.chat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.ui.activity.RoadRecodeMapActivity;
import com.tordalia.client.Peer;
import com.tordalia.client.chat.ChatLauncher;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.data.RosterProvider;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.tab.CarNetMainActivity;

import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(AppTestRunner.class)
public class ChatActivityTest {
	private Peer peer;

	@After
	public void pause() {
		Screens.pauseAll();
		if (peer != null) {
			peer.close();
		}
	}

	/** The gallery's part: the one picture it offers, under MediaStore's first columns. */
	public static class Gallery extends ContentProvider {
		/**
		 * Static because Robolectric creates the provider instance. Each test that uses it sets
		 * the file before the picker's result is handled.
		 */
		public static File picture;

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Every query, whatever its URI or projection, gets one row with id 1 whose data
			// column is the picture's path.
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { 1, picture.getPath() });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Opens the chat with the user from the hub, as the contacts and cards do. */
	static ChatActivity chat(String jid, String name) {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		ChatLauncher.startChatActivity(hub, jid, name);
		// awaitStarted yields the intent ChatLauncher started, and Screens.open launches that
		// activity.
		ChatActivity chat = Screens.open(Screens.awaitStarted(hub));
		// The wait ends once serviceClient is non-null, which the label ties to the chat service.
		Screens.await("the chat service", () -> chat.serviceClient != null);
		return chat;
	}

	static int rows(String jid) {
		try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(ChatProvider.CONTENT_URI, null, "jid = ?",
				new String[] { jid }, null)) {
			return c.getCount();
		}
	}

	@Test
	public void textAndEmojiGoOutAndTheAnswerIsKept() throws Exception {
		peer = new Peer("13900000002");
		ChatActivity chat = chat("13900000002@dinaim", "李女士");
		chat.inputEdit.setText("你好");
		chat.findViewById(R.id.chat_btn_send).performClick();
		// awaitMessage skips packets without a body, such as presences.
		assertEquals("你好", peer.awaitMessage().getBody());

		chat.findViewById(R.id.chat_btn_emoji).performClick();
		ViewPager pages = chat.findViewById(R.id.chat_icon_page);
		Screens.await("the emoticons", () -> pages.getChildCount() > 0);
		AdapterView<?> first = (AdapterView<?>) pages.getChildAt(0);
		// Picking the first emoticon of the first page with a null view is enough for the
		// following send to carry it.
		first.performItemClick(null, 0, 0);
		chat.findViewById(R.id.chat_btn_send).performClick();
		Message emoji = peer.awaitMessage();
		// The body must be a code in square brackets.
		assertTrue(emoji.getBody().matches("\\[.+\\]"));

		Message answer = new Message("13800000001@dinaim", Message.Type.chat);
		answer.setBody("收到");
		peer.connection.sendPacket(answer);
		// Three rows: the text and the emoticon sent earlier, plus the answer. The adapter must
		// show all three as well.
		Screens.await("the answer kept and shown", () -> rows("13900000002@dinaim") == 3 && chat.chatAdapter.getCount() == 3);
	}

	@Test
	public void aPictureGoesToAnOnlineFriendAsAFile() throws Exception {
		peer = new Peer("13900000002");
		ChatActivity chat = chat("13900000002@dinaim", "李女士");
		// Adding her as a contact sends a subscribe presence, and the peer grants it so her
		// presence reaches the app.
		Screens.service(XMPPService.class).addContactToGroup("13900000002@dinaim", "李女士", null);
		peer.send(peer.awaitPresence(Presence.Type.subscribe).getFrom(), Presence.Type.subscribed, null);
		Screens.await("her online", () -> {
			// status_mode 1 is what the wait treats as online, and exactly one roster row must
			// show it.
			try (Cursor c = chat.getContentResolver().query(RosterProvider.CONTENT_URI, null, "status_mode = 1", null, null)) {
				return c.getCount() == 1;
			}
		});
		File kept = File.createTempFile("received", ".jpg");
		// The listener is registered before anything is sent; it accepts any request and writes
		// the file into kept.
		new FileTransferManager(peer.connection).addFileTransferListener(request -> {
			try {
				request.accept().recieveFile(kept);
			} catch (XMPPException e) {
				// The lambda cannot throw the checked XMPPException, so it is wrapped.
				throw new IllegalStateException(e);
			}
		});
		// Gallery hands out this file's real path, so the file must exist in the app's external
		// files directory.
		Gallery.picture = new File(chat.getExternalFilesDir(null), "IMG_1.jpg");
		byte[] bytes = new byte[2048];
		// A first byte of 0xff keeps the file from being all zeros, so the byte comparison checks
		// real content.
		bytes[0] = (byte) 0xff;
		Files.write(Gallery.picture.toPath(), bytes);
		Robolectric.setupContentProvider(Gallery.class, "media");

		chat.findViewById(R.id.chat_btn_add).performClick();
		chat.findViewById(R.id.chat_menu_btn1).performClick();
		// Menu button 1 starts the picker for a result; the shadow records the intent instead of
		// launching a gallery.
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// The returned URI points into the media authority, so the chat's lookup lands on Gallery
		// and gets the picture's path.
		shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// Waiting for the full length first avoids comparing a file that is still being written.
		Screens.await("the picture at her phone", () -> kept.length() == bytes.length);
		assertArrayEquals(bytes, Files.readAllBytes(kept.toPath()));
		// The sender's own row must also reach fileprogress 100 once the transfer ends.
		Screens.await("the sent picture's row done", () -> {
			try (Cursor c = chat.getContentResolver().query(ChatProvider.CONTENT_URI, null, "msgtype = 1 AND fileprogress = 100", null, null)) {
				return c.getCount() == 1;
			}
		});
	}

	@Test
	public void aVoiceToAnOfflineUserGoesThroughTheFileService() throws Exception {
		// The voice note is recorded with external storage reported as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// No peer has signed in for this user yet, so the recipient is offline when the voice is
		// sent.
		ChatActivity chat = chat("13600000004@dinaim", "王师傅");
		chat.findViewById(R.id.chat_btn_attach).performClick();
		long down = SystemClock.uptimeMillis();
		// The down and up events share one down time, so they form one gesture. The sleep holds
		// the button for 1.1 s of real time in between.
		chat.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Thread.sleep(1100);
		chat.voiceRecordButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
		Screens.await("the voice uploaded and sent", () -> {
			// A filepath starting with http marks the voice row as uploaded to the file service,
			// not kept as a local path.
			try (Cursor c = chat.getContentResolver().query(ChatProvider.CONTENT_URI, null, "msgtype = 2 AND filepath LIKE 'http%'", null, null)) {
				return c.getCount() == 1;
			}
		});
		// The user signs in only now, so the voice message reaches it as a stored message
		// delivered at login.
		peer = new Peer("13600000004");
		Message voice = peer.awaitMessage();
		// The link and its type travel in the extrajson property as a JSON string.
		JSONObject extra = new JSONObject((String) voice.getProperty("extrajson"));
		assertEquals("audio/amr", extra.getString("mimeType"));
		assertTrue(extra.getString("url").contains("/files/"));
	}

	@Test
	public void myLocationGoesAsAMessage() throws Exception {
		peer = new Peer("13900000002");
		ChatActivity chat = chat("13900000002@dinaim", "李女士");
		chat.findViewById(R.id.chat_btn_add).performClick();
		chat.findViewById(R.id.chat_menu_btn3).performClick();
		Intent share = shadowOf(chat).getNextStartedActivityForResult().intent;
		// The share activity is opened by hand from the recorded intent, since the shadow does not
		// launch it.
		ChatLocationShareActivity map = Screens.open(share);
		// lat stays 0 until the map has found the position.
		Screens.await("my position marked", () -> map.lat != 0);
		map.findViewById(R.id.actionbar_btn_bottom).performClick();
		// The map's result code and intent are handed to the chat as if the share screen had
		// finished.
		shadowOf(chat).receiveResult(share, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		JSONObject extra = new JSONObject((String) peer.awaitMessage().getProperty("extrajson"));
		// The coordinates sent must be the ones the map marked, within 1e-6 degrees.
		assertEquals(map.lat, extra.getDouble("latitude"), 1e-6);
		assertEquals(map.lng, extra.getDouble("longitude"), 1e-6);
	}

	@Test
	public void aTripOfMyCarGoesAsATrackMessage() throws Exception {
		peer = new Peer("13900000002");
		ChatActivity chat = chat("13900000002@dinaim", "李女士");
		chat.findViewById(R.id.chat_btn_add).performClick();
		chat.findViewById(R.id.chat_menu_btn4).performClick();
		Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
		Activity trips = Screens.open(pick);
		ListView list = trips.findViewById(R.id.listView);
		// the loading footer counts as a row of the list: await the trips themselves
		Screens.await("today's trips", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getFooterViewsCount());
		// Position 0 is the first trip; the loading footer comes after the trips.
		list.performItemClick(null, 0, 0);
		shadowOf(chat).receiveResult(pick, shadowOf(trips).getResultCode(), shadowOf(trips).getResultIntent());
		// Matched on extrajson rather than through awaitMessage, which would pass over a message
		// without a body.
		Message trip = peer.await(Message.class, m -> m.getProperty("extrajson") != null);
		JSONObject extra = new JSONObject((String) trip.getProperty("extrajson"));
		// The trip carries the car id 5001 and a recUid entry.
		assertEquals("5001", extra.getString("vechileObjId"));
		assertTrue(extra.has("recUid"));

		Message back = new Message("13800000001@dinaim", Message.Type.chat);
		// The peer echoes the same trip JSON with no body, and the app must store it as an
		// incoming row with msgtype 4.
		back.setProperty("extrajson", trip.getProperty("extrajson"));
		peer.connection.sendPacket(back);
		Screens.await("her trip kept", () -> {
			try (Cursor c = chat.getContentResolver().query(ChatProvider.CONTENT_URI, null, "from_me = 0 AND msgtype = 4", null, null)) {
				return c.getCount() == 1;
			}
		});
		// her trip, the last row after the header, opens its replay with its figures
		Screens.await("her trip shown", () -> chat.chatAdapter.getCount() == 2);
		// Clears the activities recorded so far, so awaitStarted returns the one the click starts.
		shadowOf(chat).clearNextStartedActivities();
		chat.pullRefreshListView.getRefreshableView().performItemClick(null, 2, 2);
		RoadRecodeMapActivity replay = Screens.open(Screens.awaitStarted(chat));
		// The replay must show the trip's total mileage, 18.5.
		assertEquals("18.5", ((TextView) replay.findViewById(R.id.totalMileView)).getText().toString());
	}
}
