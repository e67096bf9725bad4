/*
 * Checks the picture viewer. It is opened with an array of picture URLs and a start index, and
 * shows an "n/total" counter that follows its pager. Its previous and next buttons stop at both
 * ends. Each page's save button writes the picture to external storage, and a second save of the
 * same file is refused with a failure toast. External storage is marked mounted first, because the
 * save writes there.
 */
package com.tordalia.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.tordalia.app.AppTestRunner;
import com.tordalia.app.R;
import com.tordalia.app.Screens;
import com.tordalia.app.StandInApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(AppTestRunner.class)
public class ShowPicturesActivityTest {
	@After
	public void pause() {
		Screens.pauseAll();
	}

	@Test
	public void pagesThroughThePicturesAndSavesOnceEach() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the stand-in's file service: its one file is the update file
		String[] pictures = { StandInApplication.backend.url("/html/news?infoId=101"), StandInApplication.backend.url("/files/updata.apk") };
		ShowPicturesActivity show = Screens.open(new Intent(RuntimeEnvironment.getApplication(), ShowPicturesActivity.class)
				.putExtra("show_pictures", pictures).putExtra("show_position", 0));
		TextView index = (TextView) show.findViewById(R.id.progress_text);
		assertEquals("1/2", index.getText().toString());
		// At index 0, previous leaves the counter at "1/2". From the last page, next keeps the
		// pager on index 1, so both ends hold.
		show.findViewById(R.id.previous_btn).performClick();
		assertEquals("1/2", index.getText().toString());
		show.findViewById(R.id.next_btn).performClick();
		assertEquals("2/2", index.getText().toString());
		show.findViewById(R.id.next_btn).performClick();
		assertEquals(1, ((ViewPager) show.findViewById(R.id.show_pictures_pager_view)).getCurrentItem());

		ViewPager pager = (ViewPager) show.findViewById(R.id.show_pictures_pager_view);
		// The last pager child is taken to be the second picture's page. The saved file keeps the
		// URL's last path segment, placed under 4S on external storage.
		pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.picture_save).performClick();
		Screens.await("the saved picture", () -> ShadowToast.showedToast("图片已保存"));
		assertTrue(new File(Environment.getExternalStorageDirectory(), "4S/updata.apk").exists());
		// a picture already saved is not written again
		ShadowToast.reset();
		pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.picture_save).performClick();
		Screens.await("the refusal", () -> ShadowToast.showedToast("图片保存失败"));

		// Tapping a picture closes the viewer.
		pager.getChildAt(0).findViewById(R.id.picture_image).performClick();
		assertTrue(show.isFinishing());
	}
}
