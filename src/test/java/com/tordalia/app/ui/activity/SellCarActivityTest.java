/*
 * Fills in and sends the sell form for the user's current car, opened from the second-hand list,
 * then reopens the list to find the new listing with its price, mileage and photo. pickPhoto plays
 * the gallery's part: it answers the picker's request with a content Uri whose stream is a small
 * JPEG registered on the content resolver. The second test leaves the photo out and checks that
 * nothing is sent.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

@RunWith(AppTestRunner.class)
public class SellCarActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The sell form, as 我要卖车 in the second-hand list opens it for the user's current car. */
	static SellCarActivity form(SecondHandCarActivity list) {
		// The list's bottom action-bar button starts the form. The intent it started is then
		// opened as the form screen.
		list.findViewById(R.id.actionbar_btn_bottom).performClick();
		return Screens.open(Screens.awaitStarted(list));
	}

	/** Picks a photo from the gallery, as the photo button and its 公司车 source start the picker. */
	static void pickPhoto(SellCarActivity sell) throws IOException {
		// car_type_btn opens a list of photo sources. Row 1 starts an activity for a result, and
		// that request is kept so it can be answered below.
		sell.findViewById(R.id.car_type_btn).performClick();
		ListView sources = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listView);
		sources.performItemClick(null, 1, 1);
		Intent pick = shadowOf(sell).getNextStartedActivityForResult().intent;
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A 64 by 48 RGB image is encoded as JPEG, so the form receives real image bytes.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		Uri photo = Uri.parse("content://media/external/images/media/1");
		// The stream is registered under the Uri before the result is delivered, so it is already
		// there when the form handles the result.
		shadowOf(sell.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
		shadowOf(sell).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
	}

	@Test
	public void putsMyCarUpForSaleAndItShowsInTheList() throws IOException {
		MainTabActivity main = Screens.home("13800000001", "123456");
		SecondHandCarActivity list = Screens.open(new Intent(main, SecondHandCarActivity.class));
		Screens.await("the listings", () -> list.cars.size() == 4);
		SellCarActivity sell = form(list);
		assertEquals("速腾", ((TextView) sell.findViewById(R.id.product_text)).getText().toString());
		// photo_btn opens a ConfirmDialog, which is accepted as it stands.
		sell.findViewById(R.id.photo_btn).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		((EditText) sell.findViewById(R.id.mileage_edit)).setText("12.8");
		((EditText) sell.findViewById(R.id.brief_edit)).setText("3.5");
		pickPhoto(sell);
		// The listing later shows mileage_edit's 12.8 as its price and brief_edit's 3.5 as its
		// distanceRun.
		sell.findViewById(R.id.submit_btn).performClick();
		// A finished send closes the form, so isFinishing is the cue. The success string must be
		// the latest toast.
		Screens.await("the sale", () -> sell.isFinishing());
		assertEquals(sell.getString(R.string.submit_sale_car_success), ShadowToast.getTextOfLatestToast());
		SecondHandCarActivity again = Screens.open(new Intent(main, SecondHandCarActivity.class));
		// A fresh list screen loads again from the backend. The new listing comes first, bringing
		// the count to five.
		Screens.await("the listings", () -> again.cars.size() == 5);
		assertEquals("大众 速腾", again.cars.get(0).productName);
		assertEquals("12.8", again.cars.get(0).price);
		assertEquals("3.5", again.cars.get(0).distanceRun);
		// the photo is served where the listing names it
		try (InputStream in = new URL(again.cars.get(0).picUrl).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}
	}

	@Test
	public void aFormWithoutAPhotoIsNotSent() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		SellCarActivity sell = form(Screens.open(new Intent(main, SecondHandCarActivity.class)));
		sell.findViewById(R.id.photo_btn).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		((EditText) sell.findViewById(R.id.mileage_edit)).setText("12.8");
		((EditText) sell.findViewById(R.id.brief_edit)).setText("3.5");
		sell.findViewById(R.id.submit_btn).performClick();
		// Without a photo, submitting shows photo_null and sends no saleSecondhandVehicle request.
		assertEquals(sell.getString(R.string.photo_null), ShadowToast.getTextOfLatestToast());
		assertEquals(0, StandInApplication.backend.received("saleSecondhandVehicle"));
	}
}
