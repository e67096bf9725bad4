/*
 * Checks the results screen for three query outcomes, building on PeccQueryActivityTest.open.
 * results submits the form as it stands and waits for the expected row count. row inflates one row
 * fresh from the adapter. Two violations give rows with a map button, while a clean plate or a
 * wrong engine number each give a single row carrying the server's note.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class PeccResultsActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	private static PeccResultsActivity results(PeccQueryActivity query, int rows) {
		query.findViewById(R.id.queryBtn).performClick();
		PeccResultsActivity results = Screens.open(Screens.awaitStarted(query));
		ListView list = (ListView) results.findViewById(R.id.resultListView);
		// The count is awaited because the rows arrive after the results screen opens; callers
		// pass the number the query should yield.
		Screens.await("the results", () -> list.getAdapter().getCount() == rows);
		return results;
	}

	private static View row(PeccResultsActivity results, int position) {
		ListView list = (ListView) results.findViewById(R.id.resultListView);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void showsWhereTheCarWasAtAViolation() {
		PeccResultsActivity results = results(PeccQueryActivityTest.open(), 2);
		// The second violation's action button opens the map with the plate and the place as
		// extras.
		row(results, 1).findViewById(R.id.action_button).performClick();
		PeccPositionMapActivity map = Screens.open(Screens.awaitStarted(results));
		assertEquals("京A12345", map.getIntent().getStringExtra("mBrandId"));
		assertEquals("北京市朝阳区建国路大望桥", map.getIntent().getStringExtra("where"));
		// the camera moves once the map has had 200 ms to lay out
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(39.9088, map.getMap2().getCameraPosition().target.latitude, 1e-6);
		assertEquals(116.4762, map.getMap2().getCameraPosition().target.longitude, 1e-6);
	}

	@Test
	public void aPlateWithoutViolationsShowsTheServersNoteAlone() {
		PeccQueryActivity query = PeccQueryActivityTest.open();
		// Another plate and engine number known to the backend, whose query returns no violations.
		query.plateNoEdit.setText("B67890");
		query.engineNoEdit.setText("2ZR0000002");
		View row = row(results(query, 1), 0);
		assertEquals("恭喜，北京暂无违章记录", ((TextView) row.findViewById(R.id.detail_label)).getText().toString());
		// The note row has no action button, since it has no place to show on a map.
		assertEquals(View.GONE, row.findViewById(R.id.action_button).getVisibility());
	}

	@Test
	public void aWrongEngineNumberShowsTheServersNote() {
		PeccQueryActivity query = PeccQueryActivityTest.open();
		query.engineNoEdit.setText("EA211B000000");
		View row = row(results(query, 1), 0);
		assertEquals("发动机号或车架号不正确", ((TextView) row.findViewById(R.id.detail_label)).getText().toString());
	}
}
