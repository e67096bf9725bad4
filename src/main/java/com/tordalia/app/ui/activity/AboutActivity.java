package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tordalia.app.R;
import com.tordalia.app.ui.base.BaseActivtiy;

public class AboutActivity extends BaseActivtiy{
	
	private TextView versionView;
	private TextView copyrightView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitles(getString(R.string.about));
		
		versionView = (TextView)findViewById(R.id.version_name);
		versionView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon, 0, 0, 0);
		// The version line is the localized label followed by the literal "1.0"; it is not read
		// from the installed package.
		StringBuffer versionString = new StringBuffer();
		versionString.append(getString(R.string.version_name));
		versionString.append("1.0");
		versionView.setText(versionString.toString());
		
		copyrightView = (TextView)findViewById(R.id.copyright);
		copyrightView.setText(getString(R.string.copyright));
		
		
	}
}
