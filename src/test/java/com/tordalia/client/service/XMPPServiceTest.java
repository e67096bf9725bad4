/*
 * Checks the chat service that the main screen starts: it must reconnect when an alarm fires after
 * a drop, handle delivery receipts in both directions, and store a file sent by a contact with its
 * bytes intact. The service helper signs in and waits out the connect thread before a test touches
 * the service. rows counts chat rows through the ChatProvider content resolver, and a Peer plays
 * the other side of each exchange.
 */
package com.tordalia.client.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.database.Cursor;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.client.Peer;
import com.tordalia.client.aidl.MessageWrapper;
import com.tordalia.client.data.ChatProvider;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;

@RunWith(AppTestRunner.class)
public class XMPPServiceTest {
	private Peer peer;

	@After
	public void pause() {
		Screens.pauseAll();
		// Only the tests that talk to a contact create a peer, so in the reconnect test it stays
		// null.
		if (peer != null) {
			peer.close();
		}
	}

	/**
	 * The service the main screen starts for the signed-in user, once connected and done signing in: connect()
	 * still copies the roster and publishes the card after that, and a reconnect waits for it.
	 */
	private static XMPPService service() {
		Screens.home("13800000001", "123456");
		XMPPService service = Screens.service(XMPPService.class);
		Screens.await("the chat connection", service::isConnected);
		// getAllStackTraces lists only live threads, so this holds once no ConnectThread bound to
		// this very service is still running.
		Screens.await("the sign-in done", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof ConnectThread && ((ConnectThread) t).service == service));
		return service;
	}

	private static int rows(XMPPService service, String where) {
		// try-with-resources closes the cursor even when getCount throws.
		try (Cursor c = service.getContentResolver().query(ChatProvider.CONTENT_URI, null, where, null, null)) {
			return c.getCount();
		}
	}

	@Test
	public void reconnectsOnTheAlarmAfterTheConnectionDrops() throws Exception {
		XMPPService service = service();
		StandInApplication.backend.dropChat("13800000001");
		Screens.await("the drop", () -> !service.isConnected());
		ShadowAlarmManager alarms = shadowOf((AlarmManager) service.getSystemService(Context.ALARM_SERVICE));
		// Robolectric does not fire alarms by itself, so the test waits for one to be scheduled
		// and then sends its PendingIntent by hand.
		Screens.await("the reconnect alarm", () -> alarms.peekNextScheduledAlarm() != null);
		alarms.peekNextScheduledAlarm().operation.send();
		Screens.await("connected again", service::isConnected);
	}

	@Test
	public void receiptsMarkDeliveryBothWays() throws Exception {
		peer = new Peer("13900000002");
		XMPPService service = service();
		MessageWrapper hello = new MessageWrapper();
		hello.setMessage("你好");
		// The peer signed in before the service was reached, so the message goes to an online
		// user.
		service.sendMessage("13900000002@dinaim", hello);
		Message sent = peer.awaitMessage();
		// Outgoing messages must ask for a receipt, which shows as a request element in the
		// ChatService.RECEIPTS namespace.
		assertNotNull(sent.getExtension("request", ChatService.RECEIPTS));
		// The acknowledgement goes back to the full sender address and carries the packet id of
		// the message it confirms.
		Message ack = new Message(sent.getFrom(), Message.Type.normal);
		ack.addExtension(new ChatService.Receipt(sent.getPacketID()));
		peer.connection.sendPacket(ack);
		// On the app's side, the receipt leaves read = 2 on the outgoing row, and exactly one such
		// row is expected.
		Screens.await("my message delivered", () -> rows(service, "from_me = 1 AND read = 2") == 1);

		Message asked = new Message("13800000001@dinaim", Message.Type.chat);
		asked.setBody("收到请回复");
		// An empty request element is all the app needs in order to answer with a receipt.
		asked.addExtension(new org.jivesoftware.smack.packet.DefaultPacketExtension("request", ChatService.RECEIPTS));
		peer.connection.sendPacket(asked);
		// Other packets, such as presences, are skipped until a message carrying a received
		// element arrives.
		Message receipt = peer.await(Message.class, m -> m.getExtension("received", ChatService.RECEIPTS) != null);
		assertEquals(asked.getPacketID(), ((ChatService.Receipt) receipt.getExtension("received", ChatService.RECEIPTS)).id);
	}

	@Test
	public void aFileFromAContactIsKept() throws Exception {
		peer = new Peer("13900000002");
		XMPPService service = service();
		MessageWrapper hello = new MessageWrapper();
		hello.setMessage("发张照片给我");
		service.sendMessage("13900000002@dinaim", hello);
		// The app's message gives the peer its full address, resource included, and the file
		// transfer is addressed to that.
		String app = peer.awaitMessage().getFrom();
		File photo = File.createTempFile("photo", ".jpg");
		byte[] bytes = new byte[3000];
		// One non-zero byte keeps a file of zeros of the same length from passing the byte
		// comparison.
		bytes[1] = 7;
		Files.write(photo.toPath(), bytes);
		OutgoingFileTransfer transfer = new FileTransferManager(peer.connection).createOutgoingFileTransfer(app);
		transfer.sendFile(photo, "照片");
		// An incoming row with msgtype 1 and fileprogress 100 marks a finished file.
		Screens.await("the file received", () -> rows(service, "from_me = 0 AND msgtype = 1 AND fileprogress = 100") == 1);
		File kept;
		try (Cursor c = service.getContentResolver().query(ChatProvider.CONTENT_URI, new String[] { "filepath", "message" }, "from_me = 0", null, null)) {
			c.moveToFirst();
			kept = new File(c.getString(0));
			assertEquals("接收文件：[图片]（完成）", c.getString(1));
		}
		assertArrayEquals(bytes, Files.readAllBytes(kept.toPath()));
	}
}
