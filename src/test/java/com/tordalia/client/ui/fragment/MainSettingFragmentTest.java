/*
 * Robolectric tests of the car-net hub's card tab. open switches the hub to tab 3, finds the
 * fragment tagged "card" and waits for its service types to load. The tests make the user's car
 * public after confirming a service type, and set the gender by feeding the editor screen's result
 * back to the hub. They also add a gallery photo to the album through a test content provider, and
 * clear all chats from the chat provider after a confirm dialog.
 */
package com.tordalia.client.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.fragment.MyCarInfoFragmentTest;
import com.tordalia.client.data.ChatProvider;
import com.tordalia.client.ui.chat.ChatActivityTest;
import com.tordalia.client.ui.chat.ModiftyNickNameActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(AppTestRunner.class)
public class MainSettingFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The hub's card tab, with the service types it offers loaded. */
	static MainSettingFragment open(CarNetMainActivity hub) {
		// Tab index 3 shows the card tab, whose fragment is then found by its "card" tag.
		hub.checkTab(3);
		MainSettingFragment card = (MainSettingFragment) hub.getSupportFragmentManager().findFragmentByTag("card");
		// The service types load after the tab shows; the public toggle's type dialog needs them.
		Screens.await("the service types", () -> card.serviceTypeBean != null);
		return card;
	}

	@Test
	public void makesMyCarPublicUnderAServiceType() {
		MainSettingFragment card = open(Screens.carNet("13800000001", "123456"));
		assertEquals("京A12345", ((TextView) card.getView().findViewById(R.id.main_settings_plate)).getText().toString());
		// The toggle asks for a service type in a confirm dialog; confirming sends the change, and
		// the wait reads ispublic on the server's car 5001.
		card.publicToggle.performClick();
		ConfirmDialog types = (ConfirmDialog) ShadowDialog.getLatestDialog();
		types.getConfirmButton().performClick();
		Screens.await("my car public at the server", () -> MyCarInfoFragmentTest.serverCar("13800000001", "5001").get("ispublic").getAsInt() == 1);
		assertEquals(true, card.publicToggle.isChecked());
	}

	@Test
	public void theGenderChosenOnTheEditorReachesTheServer() {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		MainSettingFragment card = open(hub);
		card.getView().findViewById(R.id.main_settings_gender_layout).performClick();
		// The gender item starts the editor for a result, and its intent is taken from the hub.
		Intent edit = shadowOf(hub).getNextStartedActivityForResult().intent;
		ModiftyNickNameActivity editor = Screens.open(edit);
		((ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();
		// Robolectric hands back no activity result by itself, so the editor's result code and
		// intent are passed to the hub, which lets the fragment's card pick up the gender.
		shadowOf(hub).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
		assertEquals(2, (int) card.card.getGender());
		// The server keeps the card as XML text, so the gender is checked as a GENDER element.
		Screens.await("the gender at the server", () -> StandInApplication.backend.store.user("13800000001").get("card").getAsString()
				.contains("<GENDER>2</GENDER>"));
	}

	@Test
	public void aPhotoFromTheGalleryGoesIntoMyAlbum() throws Exception {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		MainSettingFragment card = open(hub);
		// The picture is a real file holding the launcher icon's bytes; the Gallery provider,
		// registered under the "media" authority, serves it for the content URI returned below.
		ChatActivityTest.Gallery.picture = new File(hub.getExternalFilesDir(null), "IMG_3.jpg");
		Files.write(ChatActivityTest.Gallery.picture.toPath(), Files.readAllBytes(new File("src/main/res/drawable/ic_launcher.png").toPath()));
		Robolectric.setupContentProvider(ChatActivityTest.Gallery.class, "media");
		GridView album = (GridView) card.getView().findViewById(R.id.main_settings_album_grid);
		// a long press on the add slot of an empty album asks nothing
		Dialog shown = ShadowDialog.getLatestDialog();
		album.getOnItemLongClickListener().onItemLongClick(album, null, 0, 0);
		// The same dialog is still the latest, so the long press showed none.
		assertSame(shown, ShadowDialog.getLatestDialog());
		// A plain click on slot 0 opens the source list; item 1 starts the picker for a result.
		album.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(hub).getNextStartedActivityForResult().intent;
		// The result carries image 1's media URI, as a picked photo would.
		shadowOf(hub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Screens.await("the photo in my album", () -> card.album != null && card.album.size() == 1);
		// The album entry's URL points under /files/, the path the uploaded photo gets.
		assertTrue(card.album.get(0).url.contains("/files/"));
	}

	@Test
	public void clearsAllChats() {
		CarNetMainActivity hub = Screens.carNet("13800000001", "123456");
		// A chat row is inserted before the tab opens, so there is something to clear.
		ContentValues row = new ContentValues();
		row.put("jid", "13900000002@dinaim");
		row.put("message", "你好");
		row.put("from_me", 0);
		row.put("date", System.currentTimeMillis());
		hub.getContentResolver().insert(ChatProvider.CONTENT_URI, row);
		MainSettingFragment card = open(hub);
		// This button clears the chats once its confirm dialog is accepted; the query afterwards
		// must find no row.
		card.getView().findViewById(R.id.exit_button).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// try-with-resources closes the cursor after the count is read.
		try (Cursor c = hub.getContentResolver().query(ChatProvider.CONTENT_URI, null, null, null, null)) {
			assertEquals(0, c.getCount());
		}
	}
}
