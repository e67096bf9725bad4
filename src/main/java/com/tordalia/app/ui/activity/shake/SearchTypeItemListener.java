/*
 * Switches the search mode when an entry is picked from the type list. Positions 0, 1 and 2 set
 * searchType to plate, alias and mobile, in the order of the list built by initSearchViews. Each
 * switch clears the input, sets its hint and shows the search button. It shows the history button
 * only if that mode's table has rows.
 */
package com.tordalia.app.ui.activity.shake;

import android.view.View;
import android.widget.AdapterView;

import com.tordalia.app.R;

import java.util.List;

class SearchTypeItemListener implements AdapterView.OnItemClickListener {
  final ShakeNaviActivity activity;

  SearchTypeItemListener(ShakeNaviActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position,
      long id) {
    activity.searchInput.getText().clear();
    if (position == 0) {
      activity.searchType = 0;
      activity.searchInput.setHint(R.string.gigoo_lpno_hint);
      activity.searchButton.setVisibility(View.VISIBLE);
      List<LpnoNaviRecord> records = LpnoNaviRecord.loadAll();
      if (records.size() > 0) {
        activity.historyButton.setVisibility(View.VISIBLE);
      } else {
        activity.historyButton.setVisibility(View.GONE);
      }
    } else if (position == 1) {
      activity.searchType = 1;
      activity.searchInput.setHint(R.string.gigoo_vehicle_alias_invalid);
      activity.searchButton.setVisibility(View.VISIBLE);
      List<AliasNaviRecord> records = AliasNaviRecord.loadAll();
      if (records.size() > 0) {
        activity.historyButton.setVisibility(View.VISIBLE);
      } else {
        activity.historyButton.setVisibility(View.GONE);
      }
    } else if (position == 2) {
      activity.searchType = 2;
      activity.searchInput.setHint(R.string.gigoo_mobile_hint);
      activity.searchButton.setVisibility(View.VISIBLE);
      List<MobileNaviRecord> records = MobileNaviRecord.loadAll();
      if (records.size() > 0) {
        activity.historyButton.setVisibility(View.VISIBLE);
      } else {
        activity.historyButton.setVisibility(View.GONE);
      }
    }

    // The previous pick is dropped on every type change. This includes a position outside 0 to 2,
    // which changes nothing else apart from clearing the input.
    activity.selectedResult = null;
  }
}
