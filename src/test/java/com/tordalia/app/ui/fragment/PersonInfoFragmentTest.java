/*
 * Robolectric tests for the personal card page under the Mine tab, PersonInfoFragment, driving its
 * gender, friend-approval, nickname, album and birthday controls and checking that each change
 * reaches the backend store. open connects the chat service first, then pages the main screen to
 * the card fragment and waits until its card has loaded. Server-side checks read the user's stored
 * card string and look for tagged fields such as GENDER or NICKNAME, while the birthday is read
 * from the profile object. Photos come from ChatActivityTest.Gallery, a content provider
 * registered under the media authority that serves a file the test writes beforehand.
 */
package com.tordalia.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.service.XMPPService;
import com.tordalia.client.ui.chat.ChatActivityTest;
import com.tordalia.client.ui.chat.ModiftyNickNameActivity;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.tordalia.oxygen.xthird.wheelview.WheelView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(AppTestRunner.class)
public class PersonInfoFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Turns the main screen to the Mine tab's card page, once the chat service is connected to publish the card. */
	static PersonInfoFragment open(MainTabActivity main) {
		// The service may not exist yet, so it is tested for null before isConnected is asked.
		Screens.await("the chat connection", () -> Screens.service(XMPPService.class) != null && Screens.service(XMPPService.class).isConnected());
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		Screens.await("the Mine tab's pager", () -> main.findViewById(R.id.person_center_pager) != null
				&& ((ViewPager) main.findViewById(R.id.person_center_pager)).getAdapter() != null);
		// FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
		// finds page 0 of the Mine tab's inner pager.
		PersonInfoFragment card = (PersonInfoFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.person_center_pager + ":0");
		// The fragment can exist before its card and its view are ready, so both are awaited.
		Screens.await("my card", () -> card.card != null && card.getView() != null);
		return card;
	}

	private static String myServerCard() {
		JsonObject user = StandInApplication.backend.store.user("13800000001");
		// A user with no card yet yields an empty string, so the contains checks fail and keep an
		// await polling instead of throwing.
		return user.has("card") ? user.get("card").getAsString() : "";
	}

	private static String text(PersonInfoFragment card, int id) {
		return ((TextView) card.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void editsMyCardAndTheServerKeepsIt() throws Exception {
		MainTabActivity main = Screens.home("13800000001", "123456");
		PersonInfoFragment card = open(main);

		card.getView().findViewById(R.id.layout_gender).performClick();
		AlertDialog gender = ShadowAlertDialog.getLatestAlertDialog();
		// Item 1 of the gender list is shown locally at once and stored as GENDER 2 on the server,
		// which is awaited.
		shadowOf(gender).clickOnItem(1);
		assertEquals("女", text(card, R.id.text_gender));
		Screens.await("the card with the gender at the server", () -> myServerCard().contains("<GENDER>2</GENDER>"));

		// friend requests without my approval
		card.getView().findViewById(R.id.toggle_subscribe).performClick();
		Screens.await("the approval off at the server", () -> myServerCard().contains("<SUBSCRIBEAUTH>0</SUBSCRIBEAUTH>"));

		card.getView().findViewById(R.id.edit_nickname).performClick();
		// The nickname editor is started for a result; the test opens that same intent itself as a
		// new activity.
		Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
		ModiftyNickNameActivity nick = Screens.open(edit);
		// The editor's content root is a LinearLayout whose first child is the text field and
		// second the control that confirms.
		LinearLayout fields = (LinearLayout) ((ViewGroup) nick.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) fields.getChildAt(0)).setText("老张");
		fields.getChildAt(1).performClick();
		// Robolectric does not return the editor's result on its own, so its result code and data
		// are handed back to the main screen here.
		shadowOf(main).receiveResult(edit, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
		Screens.await("the nickname at the server", () -> myServerCard().contains("<NICKNAME>老张</NICKNAME>"));

		// The launcher icon's bytes become the picture file, and the Gallery provider is
		// registered under the media authority so the content URI below resolves to it.
		ChatActivityTest.Gallery.picture = new File(main.getExternalFilesDir(null), "IMG_2.jpg");
		Files.write(ChatActivityTest.Gallery.picture.toPath(), Files.readAllBytes(new File("src/main/res/drawable/ic_launcher.png").toPath()));
		Robolectric.setupContentProvider(ChatActivityTest.Gallery.class, "media");
		GridView album = card.getView().findViewById(R.id.grid_photos);
		// Cell 0 of the album grid opens a choice dialog; item 1 of that dialog starts the picker
		// whose action is checked next.
		album.performItemClick(null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		Screens.await("the photo in my album", () -> card.albumPhotos != null && card.albumPhotos.size() == 1);
		// The new photo's url must contain /files/, and that same url must then show up in the
		// server's card.
		assertTrue(card.albumPhotos.get(0).url.contains("/files/"));
		Screens.await("the album at the server", () -> myServerCard().contains(card.albumPhotos.get(0).url));

		card.getView().findViewById(R.id.rl_birthday).performClick();
		ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(R.id.year);
		// Moving the year wheel 30 items back gives a date in the past, which the fragment
		// accepts.
		year.setCurrentItem(year.getCurrentItem() - 30);
		picker.getConfirmButton().performClick();
		String birthday = text(card, R.id.text_birthday);
		// The label shown after confirming is the expected value: the locally stored birthday and
		// the server profile must both equal it.
		Screens.await("the birthday kept", () -> birthday.equals(MyApplication.getCarInfoStore().birthday));
		assertEquals(birthday, StandInApplication.backend.store.user("13800000001").getAsJsonObject("profile").get("birthday").getAsString());
	}

	@Test
	public void theTenthPhotoFillsMyAlbum() throws Exception {
		MainTabActivity main = Screens.home("13800000001", "123456");
		PersonInfoFragment card = open(main);
		// Nine photos seeded into both the card and the fragment's list make grid position 9 the
		// next free cell, the one that adds a tenth.
		ArrayList<Card.Photo> nine = new ArrayList<Card.Photo>();
		for (int i = 0; i < 9; i++) {
			Card.Photo photo = new Card.Photo();
			photo.url = photo.thumbnail = "file:///album/" + i + ".jpg";
			nine.add(photo);
		}
		// Setting both keeps the card sent to the server and the grid's list in agreement.
		card.card.setAlbum(nine);
		card.albumPhotos = nine;
		ChatActivityTest.Gallery.picture = new File(main.getExternalFilesDir(null), "IMG_10.jpg");
		Files.write(ChatActivityTest.Gallery.picture.toPath(), Files.readAllBytes(new File("src/main/res/drawable/ic_launcher.png").toPath()));
		Robolectric.setupContentProvider(ChatActivityTest.Gallery.class, "media");
		((GridView) card.getView().findViewById(R.id.grid_photos)).performItemClick(null, 9, 9);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		// Passing means the tenth photo is accepted locally and its url reaches the server card.
		Screens.await("the tenth photo at the server", () -> card.albumPhotos.size() == 10 && myServerCard().contains(card.albumPhotos.get(9).url));
	}

	@Test
	public void aBirthdayAfterTodayIsRefused() {
		PersonInfoFragment card = open(Screens.home("13800000001", "123456"));
		card.getView().findViewById(R.id.rl_birthday).performClick();
		ConfirmDialog picker = (ConfirmDialog) ShadowDialog.getLatestDialog();
		WheelView year = (WheelView) picker.findViewById(R.id.year);
		// One year past the default puts the chosen date after today.
		year.setCurrentItem(year.getCurrentItem() + 1);
		picker.getConfirmButton().performClick();
		assertEquals(card.getString(R.string.date_invalid), ShadowToast.getTextOfLatestToast());
		// The date is refused before any request is made, so the backend has counted no modUser
		// calls.
		assertEquals(0, StandInApplication.backend.received("modUser"));
	}
}
