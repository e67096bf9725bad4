/*
 * Receives the city picked for a violation query and either stops on a confirmation dialog or
 * makes that city the query's region.
 */
package com.tordalia.app.ui.activity;

import com.tordalia.app.ui.dialog.CitySelectListener;
import com.tordalia.app.ui.view.model.CityInfo;

class PeccQueryResultCallback implements CitySelectListener {
        final PeccQueryActivity activity;

        PeccQueryResultCallback(PeccQueryActivity aThis) {
                this.activity=aThis;
        }

        @Override
        public void onCitySelected(CityInfo city) {
        	// A flag of "1" shows the confirm dialog and leaves the selected region unchanged. A
        	// null or any other flag takes the else branch, because "1".equals(null) is false.
        	if("1".equals(city.flag)){
                activity.showConfirmDialog();
			}else{
				activity.selectedRegion = city;
				// The label joins the names with two spaces, for example "Guangdong  Shenzhen".
				activity.cityView.setText(city.provinceName + "  " + city.cityName);
				activity.fillPlate(city.code);
				// Plate and VIN are cleared because they were typed for the previous region.
				// applyRegionRules then sets the fields for the new city.
				activity.plateNoEdit.setText("");
				activity.vinEdit.setText("");
				activity.applyRegionRules(city);
			}
        }
}
