package com.tordalia.app.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.tordalia.app.ActivityStack;
import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.ui.base.BaseActivtiy;

// control ViewPage, show help for first time launch

public class MainHelpPagerActivity extends BaseActivtiy {
	public Integer[]	pageImages = { R.drawable.page1, R.drawable.page2,
				R.drawable.page3 };
	ViewPager			mViewPager;
	boolean				backPressedOnce	= false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_page);

		markHelpShown();

		// init view pager
		mViewPager = (ViewPager) findViewById(R.id.pager);
		HelpPagerAdapter adapter = new HelpPagerAdapter(this, getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
	}

	private void markHelpShown() {
		SharedPreferences preference = PreferenceHelper.getPreferences(this);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("1.0_" + MyApplication.getCarInfoStore().selectedLabel, 0);
		editor.commit();
	}

	public static class HelpFragment extends Fragment {
		private boolean	showButton	= false;
		private int		pageBackground;
		Button startButton;
		public static HelpFragment newInstance(int bg, boolean showBtn) {
			HelpFragment f = new HelpFragment();
			Bundle args = new Bundle();
			args.putInt("bg", bg);
			args.putBoolean("showBtn", showBtn);
			f.setArguments(args);
			return f;
		}
		@Override
		public View onCreateView(LayoutInflater inflater,
				ViewGroup container, Bundle savedInstanceState) {
			Bundle args = getArguments();
			if (args != null) {
				pageBackground = args.getInt("bg");
				showButton = args.getBoolean("showBtn");
			}
			View v = inflater.inflate(R.layout.fragment_page, container, false);
			startButton = ((Button) v.findViewById(R.id.button_va_start));
			if (showButton)
				startButton.setVisibility(View.VISIBLE);
			else
				startButton.setVisibility(View.GONE);
			startButton.setOnClickListener(new HelpFragmentClickListener(this));
			v.setBackgroundResource(pageBackground);
			return v;
		}
	}

	@Override
	public void onBackPressed() {
		if (backPressedOnce) {
			ActivityStack.getInstance().exit();
		} else {
			backPressedOnce = true;
			Toast.makeText(this, getString(R.string.click_two_back_to_exit_program), Toast.LENGTH_SHORT).show();
			new Handler().postDelayed(new MainHelpResetRunnable(this), 2000);
		}
	}
}
