/*
 * Activity that runs only the base class setup and sets no layout or views itself.
 */
package com.tordalia.app.ui.activity.box;

import android.os.Bundle;

import com.tordalia.app.ui.base.BaseActivtiy;

public class HireDriveActivity extends BaseActivtiy {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	
}
