/*
 * Fetches the maintenance guide for the current car and shows it as a sectioned list.
 * loadMaintainGuide sends the car's authId and productId, or empty strings when there is no
 * current car. uiSuccess builds one section per guide, each backed by a ChoiceListAdapter over
 * that guide's items. Error and failure responses are ignored.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.adapter.ChoiceListAdapter;
import com.tordalia.app.bean.MaintainGuideBean;
import com.tordalia.app.bean.MaintainGuideBean.MaintainGuide;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.ui.view.SectionAdapter;

import java.util.ArrayList;

public class MaintainGuideActvity extends BaseActivtiy {

	private ListView guideListView;
	SectionAdapter guideAdapter = new GuideAdapter(this);

	public void loadMaintainGuide() {
		showProgressHUD("", "getMaintainGuide");
		netPost("getMaintainGuide", PackagePostData.getMaintainGuide(MyApplication.getCurrentCar() == null ? "" : MyApplication.getCurrentCar().authId, MyApplication.getCurrentCar() != null ? MyApplication.getCurrentCar().productId : ""),
				MaintainGuideBean.class);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_maintain_guide);
		setTitles(R.string.guide_str);
		guideListView = (ListView) findViewById(R.id.maintain_guide_list);
		loadMaintainGuide();
	}

	@Override
	public void uiError(OFNetMessage result) {

	}

	@Override
	public void uiFailure(OFNetMessage result) {
	}

	@Override
	public void uiSuccess(OFNetMessage result) {
		MaintainGuideBean gb = (MaintainGuideBean) result.responsebean;
		ArrayList<MaintainGuide> guides = gb.detail.guideList;
		// A null guide list leaves the list view without an adapter.
		if(guides==null){
			return;
		}
		// type is the index of the guide, and position numbers the items within one guide. current
		// is always at most actualTypeSize, so the test below is always true and length goes back
		// to 0 after each guide. For guide A with two items and guide B with one, A's items get
		// type 0 at positions 1 and 2, and B's item gets type 1 at position 1.
		int length = 0;
		int current = 0;
		int actualTypeSize=0;
		for (MaintainGuide maintainGuide : guides) {
			ArrayList<MaintainGuideItem> subGuides = new ArrayList<MaintainGuideItem>();
			for (String item : maintainGuide.item) {
				MaintainGuideItem subGuide = new MaintainGuideItem(this);
				subGuide.title = maintainGuide.name;
				subGuide.url = item;
				subGuide.type = actualTypeSize;
				subGuide.position = length + 1;
				subGuides.add(subGuide);
				length++;
				current = actualTypeSize;
			}
			if(current!=actualTypeSize+1){
				length=0;
			}
			actualTypeSize=actualTypeSize+1;
			guideAdapter.addSection(maintainGuide.name, new ChoiceListAdapter(this, subGuides));
		}
		// The adapter is attached only after every section has been added.
		guideListView.setAdapter(guideAdapter);
	}

}
