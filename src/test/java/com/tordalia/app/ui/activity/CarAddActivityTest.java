package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.ui.fragment.MyCarInfoFragment;
import com.tordalia.app.ui.fragment.MyCarInfoFragmentTest;
import com.tordalia.app.ui.widget.MyEditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CarAddActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void carAddedFromTheMineTabAppearsInTheList() {
		MainTabActivity main = Screens.home("13800000001", "123456");
		MyCarInfoFragment mine = MyCarInfoFragmentTest.open(main);
		mine.getView().findViewById(R.id.vehicle_add).performClick();
		CarAddActivity add = Screens.open(Screens.awaitStarted(main));
		((MyEditText) add.findViewById(R.id.plate)).setText("京C24680");
		((EditText) add.findViewById(R.id.name)).setText("小高");

		add.findViewById(R.id.model).performClick();
		Intent picking = Screens.awaitStarted(add);
		CarSelectActivity select = Screens.open(picking);
		ListView brands = (ListView) select.findViewById(R.id.car_select_brand_indexlist);
		Screens.await("the brands", () -> brands.getAdapter() != null && brands.getAdapter().getCount() == 6);
		brands.performItemClick(null, 4, 4);
		ListView series = (ListView) select.findViewById(R.id.car_select_series_list);
		Screens.await("the series of 丰田", () -> series.getAdapter() != null && series.getAdapter().getCount() == 2);
		series.performItemClick(null, 0, 0);
		ListView styles = (ListView) select.findViewById(R.id.car_select_model_list);
		Screens.await("the styles of RAV4", () -> styles.getAdapter() != null && styles.getAdapter().getCount() == 2);
		styles.performItemClick(null, 1, 1);
		Screens.returnResult(add, picking, select);
		assertEquals("丰田-RAV4-2015款 2.5L 四驱精英版", ((TextView) add.findViewById(R.id.model)).getText().toString());
		assertEquals("2.5L", ((TextView) add.findViewById(R.id.displacement)).getText().toString());
		assertEquals("自动", ((TextView) add.findViewById(R.id.transmission)).getText().toString());

		Screens.showToScanner("JTMBFREV5FD000777");
		add.findViewById(R.id.scanParent).performClick();
		Intent scanning = Screens.awaitStarted(add);
		Screens.returnResult(add, scanning, Screens.open(scanning));
		assertEquals("JTMBFREV5FD000777", ((TextView) add.findViewById(R.id.vin)).getText().toString());

		add.findViewById(R.id.submit_btn).performClick();
		Intent next = Screens.awaitStarted(add);
		assertEquals(CarSetNoActivity.class.getName(), next.getComponent().getClassName());
		shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Screens.await("the new car in the list", () -> MyApplication.getCarInfoStore().cars.size() == 3);
		CarInfo car = MyApplication.getCarInfoStore().cars.get(2);
		assertEquals("京C24680", car.lpno);
		assertEquals("1202", car.styleId);
		assertEquals("JTMBFREV5FD000777", car.vin);
		Screens.await("its page", () -> ((android.support.v4.view.ViewPager) mine.getView().findViewById(R.id.vehicle_side_viewpager)).getAdapter().getCount() == 3);
	}
}
