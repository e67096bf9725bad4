/*
 * Checks the car page of the Mine tab. open() moves the main pager to page 3 and the Mine tab's
 * inner pager to page 1, then returns the fragment by its pager tag. serverCar() looks a car up by
 * objId in StandInApplication.backend's store, so the tests can check both the page and what the
 * backend holds. The tests page between two cars, delete the second, set the first public under a
 * chosen service type and back, and make an invisible car visible before it can go public.
 */
package com.tordalia.app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;
import com.tordalia.app.ui.activity.MainTabActivity;
import com.tordalia.app.ui.widget.MyEditText;
import com.tordalia.oxygen.widget.ConfirmDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class MyCarInfoFragmentTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** Turns the main screen to the Mine tab and its car page. */
	public static MyCarInfoFragment open(MainTabActivity main) {
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(3);
		// The inner pager exists only once the Mine tab has built its view, and its adapter is set
		// later, so both are awaited before it is paged.
		Screens.await("the Mine tab's pager", () -> main.findViewById(R.id.person_center_pager) != null
				&& ((ViewPager) main.findViewById(R.id.person_center_pager)).getAdapter() != null);
		((ViewPager) main.findViewById(R.id.person_center_pager)).setCurrentItem(1);
		// vehicle_detail_title appears once the car page's view is built.
		Screens.await("the car page", () -> main.findViewById(R.id.vehicle_detail_title) != null);
		// The fragment is found by the tag FragmentPagerAdapter gives page 1 of
		// person_center_pager.
		return (MyCarInfoFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.person_center_pager + ":1");
	}

	/** The user's car of that id, as the stand-in keeps it. */
	public static JsonObject serverCar(String user, String objId) {
		// Walks the user's cars in order and returns the first one with that objId; Gson returns
		// the element itself, so changes through it change the store.
		for (com.google.gson.JsonElement car : StandInApplication.backend.store.user(user).getAsJsonArray("cars")) {
			if (objId.equals(car.getAsJsonObject().get("objId").getAsString())) {
				return car.getAsJsonObject();
			}
		}
		// null means the car is no longer in the store, which the deletion test asserts.
		return null;
	}

	private static String text(MyCarInfoFragment mine, int id) {
		return ((TextView) mine.getView().findViewById(id)).getText().toString();
	}

	@Test
	public void showsOnePageACar() {
		MyCarInfoFragment mine = open(Screens.home("13800000001", "123456"));
		// One page per car, two for this user.
		assertEquals(2, ((ViewPager) mine.getView().findViewById(R.id.vehicle_side_viewpager)).getAdapter().getCount());
		assertEquals("京A12345", text(mine, R.id.vehicle_detail_title));
		assertEquals("服务截止：2027-01-01", text(mine, R.id.vehicle_contract_deadline));
		// On the first car there is no previous page, so the back switcher is hidden.
		assertEquals(View.GONE, mine.getView().findViewById(R.id.vehicle_side_switcher_prev).getVisibility());
		mine.getView().findViewById(R.id.vehicle_side_switcher_next).performClick();
		assertEquals("京B67890", text(mine, R.id.vehicle_detail_title));
		assertEquals("家用SUV", text(mine, R.id.vehicle_ownername_title));
		// A car without a contract end shows -- after the label.
		assertEquals("服务截止：--", text(mine, R.id.vehicle_contract_deadline));
		assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.vehicle_bind).getVisibility());
		// On the last car the next switcher is hidden, and the bind button shows instead.
		assertEquals(View.GONE, mine.getView().findViewById(R.id.vehicle_side_switcher_next).getVisibility());
	}

	@Test
	public void deletesTheShownCar() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyCarInfoFragment mine = open(main);
		// Moves to the second car, objId 5002, so the deletion targets it.
		mine.getView().findViewById(R.id.vehicle_side_switcher_next).performClick();
		mine.getView().findViewById(R.id.info_delete_or_check).performClick();
		((ConfirmDialog) ShadowDialog.getLatestDialog()).getConfirmButton().performClick();
		// The toast marks that the delete request has come back.
		Screens.await("the deletion", () -> "车辆删除成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, serverCar("13800000001", "5002"));
		// The pager drops to one page and falls back to the remaining car.
		assertEquals(1, ((ViewPager) mine.getView().findViewById(R.id.vehicle_side_viewpager)).getAdapter().getCount());
		assertEquals("京A12345", text(mine, R.id.vehicle_detail_title));
		// Lets work posted on the main looper for up to five seconds run, after which the car
		// store is expected to reload to one car.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Screens.await("the reloaded list", () -> MyApplication.getCarInfoStore().cars.size() == 1);
	}

	@Test
	public void setsTheCarPublicUnderTheChosenTypeAndBack() {
		MyCarInfoFragment mine = open(Screens.home("13800000001", "123456"));
		// The service types are awaited so that the dialog the toggle opens has them to list.
		Screens.await("the service types", () -> mine.serviceTypeList != null);
		ToggleButton toggle = (ToggleButton) mine.getView().findViewById(R.id.toggle_vehicle_publicstate);
		toggle.performClick();
		ConfirmDialog types = (ConfirmDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) types.findViewById(R.id.year_lv);
		// The dialog lists three service types.
		assertEquals(3, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		((MyEditText) types.findViewById(R.id.year_search_edit)).setText("早晚通勤");
		// The confirm sends the chosen type together with the description typed into
		// year_search_edit.
		types.getConfirmButton().performClick();
		Screens.await("the public state", () -> "服务类型：拼车".equals(text(mine, R.id.txt_vehicle_publicstate)));
		JsonObject car = serverCar("13800000001", "5001");
		// ispublic turns to 1, and the type's name and description are stored as chosen.
		assertEquals(1, car.get("ispublic").getAsInt());
		assertEquals("拼车", car.get("serviceTypeName").getAsString());
		assertEquals("早晚通勤", car.get("serviceTypeDesc").getAsString());
		// A second click sets the car private without the type dialog; the text falls back to its
		// unselected form and ispublic returns to 0.
		toggle.performClick();
		Screens.await("the private state", () -> "服务类型：未选择".equals(text(mine, R.id.txt_vehicle_publicstate)));
		assertFalse(toggle.isChecked());
		assertEquals(0, serverCar("13800000001", "5001").get("ispublic").getAsInt());
	}

	@Test
	public void invisibleCarLeavesInvisibilityToGoPublic() {
		// Marks the car invisible in the store before sign-in, so the page loads it in that state.
		serverCarOf("5001").addProperty("invisibleStatus", 1);
		MyCarInfoFragment mine = open(Screens.home("13800000001", "123456"));
		Screens.await("the service types", () -> mine.serviceTypeList != null);
		mine.getView().findViewById(R.id.toggle_vehicle_publicstate).performClick();
		// For an invisible car, the toggle first asks about leaving invisibility instead of
		// listing the types.
		ConfirmDialog question = (ConfirmDialog) ShadowDialog.getLatestDialog();
		question.getConfirmButton().performClick();
		// Confirming clears invisibleStatus in the store.
		Screens.await("visible again", () -> serverCarOf("5001").get("invisibleStatus").getAsInt() == 0);
		// A newer dialog is then showing, the next step toward going public.
		assertTrue(ShadowDialog.getLatestDialog() != question && ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Looks up a car of the user all these tests sign in with.
	 */
	private static JsonObject serverCarOf(String objId) {
		return serverCar("13800000001", objId);
	}
}
