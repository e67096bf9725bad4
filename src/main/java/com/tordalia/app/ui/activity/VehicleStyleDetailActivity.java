/*
 * Fetches one car style's specification over the network and lays it out in a sticky-header list,
 * grouped by the sections in the carsetting raw plist. onCreate reads the Car from the intent and
 * calls requestDetail. The reply reaches uiSuccess, which hands its detail JSON to parseDetail.
 * parseDetail walks the plist groups in order, builds colour, outer-size or field rows for each,
 * and records in sectionPositions the list position where each group starts. The public onClick
 * handlers scroll the list to those stored positions.
 */
package com.tordalia.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.tordalia.app.R;
import com.tordalia.app.adapter.GridPhoto;
import com.tordalia.app.adapter.ListRow;
import com.tordalia.app.adapter.MixedContentAdapter;
import com.tordalia.app.adapter.OutsetInfo;
import com.tordalia.app.info.Car;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.PlistParser;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingDirection;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanel;
import com.tordalia.oxygen.xthird.slidingpanel.SlidingPanelTransition;
import com.tordalia.oxygen.xthird.stickylist.StickyListHeadersListView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONObject;

public class VehicleStyleDetailActivity extends BaseActivtiy {
	/**
	 * Holds every row built by parseDetail; its row list is cleared at the start of each parse.
	 */
	MixedContentAdapter detailAdapter;
	StickyListHeadersListView stickyListView;
	/**
	 * Set from the "car" intent extra in onCreate; supplies styleId for the request and the prices
	 * shown for the CarReferPrice field.
	 */
	Car car;

	private SlidingPanel slidingPanel;
	// list position of each section, used by the section jump buttons
	int[] sectionPositions = new int[13];
	// row count of the previous field group
	private int lastGroupSize = 1;

	/**
	 * Shows the progress HUD and posts the style id under the "vehicleStyleDetail" tag; no bean
	 * class is passed, and uiSuccess reads the reply from msg.rjson.
	 */
	private void requestDetail() {
		showProgressHUD("", "vehicleStyleDetail");
		netPost("vehicleStyleDetail",PackagePostData.vehicleStyleDetail(car.styleId), null);
	}

	@Override
	public void uiSuccess(OFNetMessage msg) {
		JSONObject json  = msg.rjson.detail;
		parseDetail(json);
	}
	
	@Override
	public void uiError(OFNetMessage msg) {
		super.uiError(msg);
	}

	/**
	 * Rebuilds all rows from scratch. The plist gives an ordered list of groups, each a map with
	 * Name, GroupID and Fields, and GroupID picks the row kind: 0 gives a colour grid, 1 gives one
	 * outer-size row, and anything else gives one row per field. An exception thrown outside the
	 * inner catches ends the loop and leaves the rows added so far; notifyDataSetChanged runs
	 * after each group, so those rows still show.
	 */
	private void parseDetail(JSONObject detail) {
		detailAdapter.getRows().clear();
		try {
			InputStream bplist_file = getResources().openRawResource(R.raw.carsetting);
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// PlistParser matches local names, which a parser gives only when it is namespace aware
			spf.setNamespaceAware(true);
			SAXParser sp = spf.newSAXParser();
			PlistParser plistParser = new PlistParser();
			sp.parse(bplist_file, plistParser);
			bplist_file.close();
			ArrayList listResult = (ArrayList) plistParser.getResult();
			// Reset to -1 on each parse, so a group that sets no position keeps -1; before the
			// first reply every entry is 0.
			Arrays.fill(sectionPositions, -1);
			for (int i = 0; i < listResult.size(); i++) {
				Map settingDictionary = (Map) listResult.get(i);
				String name = (String) settingDictionary.get("Name");
				String groupId = (String) settingDictionary.get("GroupID");
				int type = Integer.parseInt(groupId);
				ArrayList buttons = (ArrayList) settingDictionary.get("Fields");
				if (0 == type) {
					JSONArray colors = detail.getJSONArray("CarColorList");
					// With no colours the group adds no row and its position stays -1, which lets
					// a later group 1 take position 0.
					if (colors.length() > 0) {
						sectionPositions[i] = 0;
						ListRow row = new ListRow(detailAdapter);
						row.type = type;
						row.text = name;
						row.photos = new ArrayList<GridPhoto>();
						for (int j = 0; j < colors.length(); j++) {
							JSONObject color = colors.getJSONObject(j);
							GridPhoto colorInfo = new GridPhoto(detailAdapter);
							colorInfo.title = color.getString("ID");
							colorInfo.description = color.getString("Name");
							colorInfo.colorCode = color.getString("RGB");
							colorInfo.url = color.getString("Url");
							row.photos.add(colorInfo);
						}
						detailAdapter.getRows().add(row);
					}
				} else if (1 == type) {
					// If no colour row was added, the outer-size row is the first list row, so it
					// also takes position 0 for the colour button; otherwise it sits after the
					// single colour row at position 1.
					if(sectionPositions[0]==-1){
						sectionPositions[0] = 0;
						sectionPositions[i] = 0;
					}else{
						sectionPositions[i] = 1;
					}
					OutsetInfo outsetInfo = new OutsetInfo(detailAdapter);
					// Each OutSet_ value is read on its own: a failed lookup leaves the field
					// unchanged, and an empty result becomes the no_valid_data text; every value
					// except the two corner ones gets an " mm" suffix.
					try {
						outsetInfo.length = detail.getString("OutSet_Length");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.length = (TextUtils.isEmpty(outsetInfo.length)) ? getString(R.string.no_valid_data) : (outsetInfo.length + " mm");
					try {
						outsetInfo.height = detail.getString("OutSet_Height");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.height = (TextUtils.isEmpty(outsetInfo.height)) ? getString(R.string.no_valid_data) : (outsetInfo.height + " mm");
					try {
						outsetInfo.width = detail.getString("OutSet_Width");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.width = (TextUtils.isEmpty(outsetInfo.width)) ? getString(R.string.no_valid_data) : (outsetInfo.width + " mm");
					try {
						outsetInfo.wheelBase = detail.getString("OutSet_WheelBase");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.wheelBase = (TextUtils.isEmpty(outsetInfo.wheelBase)) ? getString(R.string.no_valid_data) : (outsetInfo.wheelBase + " mm");
					try {
						outsetInfo.frontTread = detail.getString("OutSet_FrontTread");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.frontTread = (TextUtils.isEmpty(outsetInfo.frontTread)) ? getString(R.string.no_valid_data) : (outsetInfo.frontTread + " mm");
					try {
						outsetInfo.backTread = detail.getString("OutSet_BackTread");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.backTread = (TextUtils.isEmpty(outsetInfo.backTread)) ? getString(R.string.no_valid_data) : (outsetInfo.backTread + " mm");
					try {
						outsetInfo.nearCorner = detail.getString("OutSet_NearCorner");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.nearCorner = (TextUtils.isEmpty(outsetInfo.nearCorner)) ? getString(R.string.no_valid_data) : outsetInfo.nearCorner;
					try {
						outsetInfo.awayCorner = detail.getString("OutSet_AwayCorner");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.awayCorner = (TextUtils.isEmpty(outsetInfo.awayCorner)) ? getString(R.string.no_valid_data) : outsetInfo.awayCorner;
					try {
						outsetInfo.minGapFromEarth = detail.getString("OutSet_MinGapFromEarth");
					} catch (Exception e) {
						e.printStackTrace();
					}
					outsetInfo.minGapFromEarth = (TextUtils.isEmpty(outsetInfo.minGapFromEarth)) ? getString(R.string.no_valid_data) : (outsetInfo.minGapFromEarth + " mm");
					ListRow row = new ListRow(detailAdapter);
					row.type = type;
					row.text = name;
					row.info = outsetInfo;
					detailAdapter.getRows().add(row);
				} else {
					// A field group starts right after the previous plist group, whose row count
					// is held in lastGroupSize; the starting value of 1 covers the one outer-size
					// row. Example: with the outer-size row at 1 the next group starts at 1+1=2,
					// and if that group has 5 fields the one after it starts at 2+5=7.
					sectionPositions[i] = sectionPositions[i-1]+lastGroupSize;
					lastGroupSize = buttons.size();
					for (int j = 0; j < buttons.size(); j++) {
						Map button = (Map) buttons.get(j);
						ListRow row = new ListRow(detailAdapter);
						row.type = type;
						row.text = name;
						String key = (String) button.get("Key");
						row.title = (String) button.get("Title");
						String unite = (String) button.get("Units");
						String content = "";
						try {
							// A comma-separated Key joins the values of each listed JSON key with
							// no separator, so "A,B" with values "4" and "5" gives "45"; a missing
							// key throws and leaves the text built so far.
							String[] keys = key.split(",");
							if(keys.length>0){
								for(String k:keys){
									content = content+detail.getString(k);
								}
							}else{
								content = detail.getString(key);
							}
							// The unit is added, after two spaces, only when both the value and
							// the unit are non-empty.
							if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(unite)) {
								// For this key the unit is left off when the raw value contains
								// "T".
								if ("Engine_ExhaustForFloat".equals(key)) {
									String emission = detail.getString(key);
									if (!emission.contains("T")) {
										content = content + "  " + unite;
									}
								} else {
									content = content + "  " + unite;
								}
								// The reference price row drops the JSON value and shows the Car's
								// own price instead: the merchant price, retitled with
								// provider_price, when it is set, else the recommended price. This
								// happens only when the JSON value and the unit were non-empty.
								if ("CarReferPrice".equals(key)) {
									if (TextUtils.isEmpty(car.merchantPrice)) {
										content = car.recommendPrice + "  " + unite;
									} else {
										row.title = getString(R.string.provider_price);
										content = car.merchantPrice + "  " + unite;
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Empty text shows no_valid_data, whether it came from an empty value or
						// from a failed lookup on the first key.
						if (TextUtils.isEmpty(content)) {
							content = getString(R.string.no_valid_data);
						}
						row.subtitle = content;
						detailAdapter.getRows().add(row);
					}
				}
				detailAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_vehicle_style_detail);
		slidingPanel = (SlidingPanel) this.findViewById(R.id.slidingpanel);
		slidingPanel.setTransition(new SlidingPanelTransition(SlidingDirection.OUT));
		slidingPanel.setOpened(true, false);
		car = (Car) getIntent().getParcelableExtra("car");
		setTitles(car.styleName);
		mActionBar.showBackButton();
		setRightBtn(R.string.intended_purchase_vehicle, new VehicleStyleBuyClickListener(this));
		stickyListView = (StickyListHeadersListView) findViewById(R.id.sticky_list_view);
		detailAdapter = new MixedContentAdapter(this);
		stickyListView.setAdapter(detailAdapter);
		requestDetail();
	}

	/**
	 * Each handler scrolls to the start of one plist group, chosen by that group's index in the
	 * plist; a stored -1 means the group added no rows.
	 */
	public void onClickAudioAir(View view) {
		stickyListView.setSelection(sectionPositions[10]);
	}

	public void onClickBasicDimen(View view) {
		stickyListView.setSelection(sectionPositions[1]);
	}

	public void onClickBasicInfo(View view) {
		stickyListView.setSelection(sectionPositions[2]);
	}

	public void onClickBasicPerformance(View view) {
		stickyListView.setSelection(sectionPositions[3]);
	}

	/**
	 * Index 0 holds 0 whenever the colour row or, failing that, the outer-size row was added.
	 */
	public void onClickBodyColor(View view) {
		stickyListView.setSelection(sectionPositions[0]);
	}

	public void onClickBodyStructure(View view) {
		stickyListView.setSelection(sectionPositions[4]);

	}

	public void onClickChassisManipulation(View view) {
		stickyListView.setSelection(sectionPositions[7]);
	}

	public void onClickConvenienceFeatures(View view) {
		stickyListView.setSelection(sectionPositions[11]);
	}

	public void onClickEngine(View view) {
		stickyListView.setSelection(sectionPositions[6]);
	}

	public void onClickExternalConfiguration(View view) {
		stickyListView.setSelection(sectionPositions[8]);
	}

	public void onClickInterior(View view) {
		stickyListView.setSelection(sectionPositions[9]);
	}

	public void onClickInternalDimen(View view) {
		stickyListView.setSelection(sectionPositions[5]);
	}

	public void onClickSecurityConfiguration(View view) {
		stickyListView.setSelection(sectionPositions[12]);
	}

}
