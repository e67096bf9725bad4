/*
 * Checks the horizontal list demo: tapping an item in each of its two lists records that item's
 * position as the adapter's selectedPosition, and the show_progress button hides the animated
 * layout.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class HorizontalListViewDemoTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void marksTheChosenItemsAndHidesTheLists() {
		HorizontalListViewDemo demo = Screens.open(new Intent(RuntimeEnvironment.getApplication(), HorizontalListViewDemo.class));
		((ViewGroup) demo.firstList.getChildAt(0)).getChildAt(2).performClick();
		// Each list's first child is cast to a ViewGroup whose children are clicked, so clicking
		// child 2 gives selectedPosition 2 and child 1 gives 1.
		assertEquals(2, demo.firstAdapter.selectedPosition);
		((ViewGroup) demo.secondList.getChildAt(0)).getChildAt(1).performClick();
		assertEquals(1, demo.secondAdapter.selectedPosition);
		demo.findViewById(R.id.show_progress).performClick();
		assertEquals(View.GONE, demo.animatedLayout.getVisibility());
	}
}
