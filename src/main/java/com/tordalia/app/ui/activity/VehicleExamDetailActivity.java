/*
 * Shows the exam items of one section, titled by the intent extra "title". The list comes from
 * MyApplication's temporary storage under the key "list". When no list is there, the screen shows
 * a no-data message in place of the list view.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.VehicleExamBean.VehicleExam;
import com.tordalia.app.ui.base.BaseActivtiy;

import java.util.ArrayList;

public class VehicleExamDetailActivity extends BaseActivtiy {

	
	ArrayList<VehicleExam> examList=null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vehicle_exam_detail);
		String title=getIntent().getStringExtra("title");
		 setTitles(title);
		 mActionBar.hideRightButtons();
		 // Unchecked cast: whatever object was stored under "list" is taken to be an ArrayList of
		 // VehicleExam.
		 examList=(ArrayList<VehicleExam>) MyApplication.takeTempObject("list");
		 TextView uierror= (TextView)findViewById(R.id.uierror);
 		ListView listView=(ListView)findViewById(R.id.listView);
		 if (examList==null) {
				uierror.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				uierror.setText(R.string.nodataerror);
			}else {
				uierror.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				listView.setAdapter(new ExamDetailAdapter(this));
			}
	}

	
	
	
}
