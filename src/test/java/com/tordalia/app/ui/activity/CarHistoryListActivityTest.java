/*
 * Drives the trip history screen and checks what it shows for each day. The history() helper signs
 * in, switches the home screen to tab 1, clicks the history button, opens the started activity and
 * waits for dataLoaded, so every test starts with the current day's trips loaded. One test steps
 * back a day and replays that day's trip on the map, then toggles its driving-event markers on and
 * off. The other checks that moving past today is refused and that an empty day has no track.
 * Screens.pauseAll runs after each test.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.utils.DateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(AppTestRunner.class)
public class CarHistoryListActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	/** The history list, as the map tab's history button opens it, with the day's trips loaded. */
	static CarHistoryListActivity history() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		Screens.tab(main, 1);
		main.findViewById(R.id.historyBtn).performClick();
		CarHistoryListActivity history = Screens.open(Screens.awaitStarted(main));
		// The trips load asynchronously, so the flag is awaited before returning; each test reads
		// totals and rows that this load fills.
		Screens.await("today's trips", () -> history.dataLoaded);
		return history;
	}

	static String text(TextView view) {
		return view.getText().toString();
	}

	@Test
	public void listsADaysTripsAndReplaysOneWithItsDrivingEvents() {
		CarHistoryListActivity history = history();
		assertEquals(1, history.segmentAdapter.getCount());
		assertEquals("18.5", text(history.totalMileageView));
		assertEquals("1.5", text(history.totalFuelView));
		View row = history.segmentAdapter.getView(0, null, history.historyList);
		assertEquals("07:40", text((TextView) row.findViewById(R.id.start_time)));
		assertEquals("东城区东长安街", text((TextView) row.findViewById(R.id.end_place)));

		history.prevDayButton.performClick();
		// The wait keys on the mileage text and not on the adapter count, because both days have
		// exactly one trip and the count alone cannot show that the reload finished.
		Screens.await("yesterday's trip", () -> "22.0".equals(text(history.totalMileageView)));
		assertEquals(1, history.segmentAdapter.getCount());
		assertEquals("8.2", text(history.averageFuelView));

		// A null view and position 0 open the replay of the first trip in the list.
		history.historyList.performItemClick(null, 0, 0);
		RoadRecodeMapActivity replay = Screens.open(Screens.awaitStarted(history));
		assertEquals("22.0", text(replay.totalMileView));
		assertEquals("48分钟", text(replay.durationView));
		assertEquals("27.5", text(replay.averageSpeedView));
		// The totals above are read at once, but the driving events arrive later, so the
		// decelerate count has to be awaited.
		Screens.await("the trip's driving events", () -> "1".equals(text(replay.decelerateView)));
		assertEquals("0", text(replay.accelerateView));
		List<LatLng> line = replay.getMap2().getPolylines().get(0).getPoints();
		assertEquals(116.404, line.get(0).longitude, 1e-6);
		assertEquals(116.481, line.get(line.size() - 1).longitude, 1e-6);

		// the events button puts the hard braking on the map where it happened
		replay.shareButton.performClick();
		Marker event = (Marker) replay.behaviorPoints.getItems().get("sosusercar0").getTag();
		assertEquals(39.958, event.getPosition().latitude, 1e-6);
		assertEquals(116.440, event.getPosition().longitude, 1e-6);
		// A second click toggles the markers off; the check looks at the map's on-screen markers,
		// not at the behaviorPoints items.
		replay.shareButton.performClick();
		assertTrue(!replay.getMap2().getMapScreenMarkers().contains(event));
	}

	@Test
	public void aDayWithoutTripsHasNoTrackAndTomorrowIsRefused() {
		CarHistoryListActivity history = history();
		// On the current day the forward button only toasts, and dateView keeps today's date in
		// yyyy-MM-dd form.
		history.nextDayButton.performClick();
		assertEquals("设备网络异常，程序启动失败", ShadowToast.getTextOfLatestToast());
		assertEquals(DateUtils.formatNow("yyyy-MM-dd"), text(history.dateView));

		history.prevDayButton.performClick();
		history.prevDayButton.performClick();
		// Both conditions are needed because dataLoaded is still true from the earlier load, so
		// the flag alone would pass before the empty day arrives.
		Screens.await("an empty day", () -> history.dataLoaded && "0.0".equals(text(history.totalMileageView)));
		assertEquals(0, history.segmentAdapter.getCount());
		history.headerLayout.performClick();
		Screens.await("no track for the day", () -> "该时段没有行驶轨迹".equals(ShadowToast.getTextOfLatestToast()));
		// A null next-started intent shows that the header click on an empty day started no
		// replay.
		assertNull(shadowOf(history).getNextStartedActivity());
	}
}
