/*
 * Lets the user pick a vehicle by plate, alias or mobile number and send it a navigation request
 * to the spot centred on the map fragment. Dropdown picks, through SearchResultItemListener, and
 * map picks, through onVehicleSelected, set selectedResult. The toolbar button and a shake both
 * lead to submitNavigation. searchType decides how the input is checked, which search runs and
 * which history table is written. After the server accepts a navigation, the vehicle is saved to
 * history, trip details go to TripPreferences and route planning opens.
 */
package com.tordalia.app.ui.activity.shake;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.tordalia.app.MyApplication;
import com.tordalia.app.R;
import com.tordalia.app.bean.NavigateResponseBean;
import com.tordalia.app.bean.VehicleListBean;
import com.tordalia.app.bean.searchVehicle4CheXingZhe;
import com.tordalia.app.net.OFNetMessage;
import com.tordalia.app.net.PackagePostData;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.base.BaseActivtiy;
import com.tordalia.app.utils.StringUtils2;

import java.util.List;

public class ShakeNaviActivity extends BaseActivtiy implements
    View.OnClickListener, VehicleSelectListener {
  /**
   * 0 means plate, 1 alias and 2 mobile, matching the list order in initSearchViews.
   */
  int searchType = 0;
  /**
   * Null until a result, history row or map vehicle is picked. It is cleared again on a type
   * change or when a new search starts.
   */
  searchVehicle4CheXingZhe.SearchRes selectedResult;
  MapSelectFragment mapFragment;
  AutoCompleteTextView searchTypeView;
  AutoCompleteTextView searchInput;
  ImageButton historyButton;
  ShakeDetector shakeDetector;
  Button searchButton;

  /**
   * Plate searches pass the picked vehicle's mobile, so no pick gives an empty string; other types
   * pass the typed text. navigateToVehicle only tests this value for emptiness.
   */
  public void submitNavigation() {
    String vehicleInfo = "";
    if (searchType == 0) {
      // search type is plate number
      vehicleInfo = selectedResult != null ? selectedResult.mobile : "";
    } else {
      vehicleInfo = searchInput.getText().toString();
    }

    navigateToVehicle(vehicleInfo);
  }

  /**
   * Called by the map fragment, which receives this activity through setVehicleListener. The input
   * is then filled with whichever field matches the current type, so the plate check in
   * navigateToVehicle sees the picked vehicle's plate.
   */
  @Override
  public void onVehicleSelected(VehicleListBean.Vehicle vehicle) {
    selectedResult = new searchVehicle4CheXingZhe.SearchRes();
    selectedResult.objId = vehicle.vehicleId;
    selectedResult.userName = vehicle.ownerName;
    selectedResult.idName = vehicle.idName;
    selectedResult.lpno = vehicle.licensePlateNo;
    selectedResult.picture = vehicle.logoPath;
    selectedResult.direction = vehicle.direction;
    selectedResult.onlineStatus = vehicle.onlineStatus;
    selectedResult.longitude = vehicle.longitude;
    selectedResult.latitude = vehicle.latitude;
    selectedResult.mobile = vehicle.mobilePhone;
    selectedResult.userId = vehicle.userId;

    if(searchType==0) {
      searchInput.setText(selectedResult.lpno);
    } else if(searchType==1) {
      searchInput.setText(selectedResult.idName);
    } else if(searchType==2) {
      searchInput.setText(selectedResult.mobile);
    }
  }

  /**
   * Checks run in order: the destination text, then a vehicle value, then rules for each type.
   * Each failure shows a toast and sends nothing. Once the checks pass, selectedResult is non-null
   * for types 0 to 2: a type-0 value can only come from selectedResult.mobile, and types 1 and 2
   * test selectedResult directly.
   */
  private void navigateToVehicle(String mobile) {
    String endPoint = mapFragment.getSearchText();
    double endLon = mapFragment.getCenterLongitude();
    double endLat = mapFragment.getCenterLatitude();

    if (TextUtils.isEmpty(endPoint)) {
      Toast.makeText(getBaseContext(), R.string.gigoo_search_location_invalid,
          Toast.LENGTH_LONG).show();
      return;
    }

    String search = searchInput.getText().toString();
    // For plate searches the toast tells an empty input apart from typed text with no vehicle
    // picked.
    if(TextUtils.isEmpty(mobile)) {
      if(searchType==0) {
        if(TextUtils.isEmpty(search)) {
          Toast.makeText(getBaseContext(), R.string.gigoo_vehicle_lpno_invalid,
              Toast.LENGTH_LONG).show();
        } else {
          Toast.makeText(getBaseContext(), R.string.gigoo_vehicle_not_selected,
              Toast.LENGTH_LONG).show();
        }
      } else if (searchType==2) {
        Toast.makeText(getBaseContext(), R.string.gigoo_mobile_hint,
            Toast.LENGTH_LONG).show();
      } else if(searchType==1) {
        Toast.makeText(getBaseContext(), R.string.gigoo_vehicle_alias_invalid, Toast.LENGTH_LONG).show();
      }
      return;
    } else {
      if(searchType == 0) {
        // Example: picking a vehicle and then editing its plate text into one that StringUtils2
        // rejects stops here, even though a vehicle is still selected.
        if (!StringUtils2.isPlateNumber(search)) {
          Toast.makeText(getBaseContext(), R.string.gigoo_vehicle_lpno_invalid,
              Toast.LENGTH_LONG).show();
          return;
        }
      } else if(searchType == 2) {
        // A typed number alone is never enough, because a vehicle must be picked. Only the toast
        // depends on whether the number is valid.
        if(selectedResult == null) {
          if (!StringUtils2.isMobileNumber(search)) {
            Toast.makeText(getBaseContext(), R.string.gigoo_vehicle_mobile_invalid,
                Toast.LENGTH_LONG).show();
            return;
          } else {
            Toast.makeText(getBaseContext(), R.string.gigoo_vehicle_not_selected, Toast.LENGTH_LONG).show();
            return;
          }
        }
      } else if(searchType == 1) {
        if(selectedResult == null) {
          Toast.makeText(getBaseContext(), R.string.gigoo_vehicle_not_selected,
              Toast.LENGTH_LONG).show();
          return;
        }
      }
    }

    // The thread name is the key uiSuccess uses to route the reply.
    showProgressHUD(null, "navigateVehicle");
    netPost("navigateVehicle",
        PackagePostData.startVehicleNavigateTask(
            selectedResult.userId, String.valueOf(endLon), String.valueOf(endLat), selectedResult.objId, "1", endPoint, MyApplication.getCarInfoStore().userId, null, null, null),
        NavigateResponseBean.class);
  }

  /**
   * Puts the query into the first, second or third argument for plate, mobile and alias searches.
   * Only mobile numbers are format-checked before sending. requestMore is passed through to
   * netPost.
   */
  private void searchVehicles(boolean requestMore) {
    String search = searchInput.getText().toString();
    if (searchType == 0) {
      // search type is plate number
      if (TextUtils.isEmpty(search)) {
        Toast.makeText(this, R.string.gigoo_lpno_hint,
            Toast.LENGTH_SHORT).show();
      } else {
        showProgressHUD(null, "searchVehicle4xfinder4personal");
        netPost("searchVehicle4xfinder4personal", PackagePostData.searchVehicle4xfinder4personal(
            search, null ,null), searchVehicle4CheXingZhe.class, requestMore);
      }
    } else if (searchType == 2) {
      // search type is mobile number
      if (TextUtils.isEmpty(search) || !StringUtils2.isMobileNumber(search)) {
        Toast.makeText(this, R.string.gigoo_vehicle_mobile_invalid,
            Toast.LENGTH_SHORT).show();
      } else {
        showProgressHUD(null, "searchVehicle4xfinder4personal");
        netPost("searchVehicle4xfinder4personal", PackagePostData.searchVehicle4xfinder4personal(
            null, search, null), searchVehicle4CheXingZhe.class, requestMore);
      }
    } else if (searchType == 1) {
      // search type is alias
      if (TextUtils.isEmpty(search)) {
        Toast.makeText(this, R.string.gigoo_vehicle_alias_invalid,
            Toast.LENGTH_SHORT).show();
      } else {
        showProgressHUD(null, "searchVehicle4xfinder4personal");
        netPost("searchVehicle4xfinder4personal", PackagePostData.searchVehicle4xfinder4personal(
            null, null , search), searchVehicle4CheXingZhe.class, requestMore);
      }
    }
  }

  @Override
  public void onClick(View v) {
    if (v == historyButton) {
      // Replaces the input's adapter with every history row for the current type and opens it.
      if (searchType == 0) {
        List<LpnoNaviRecord> records = LpnoNaviRecord.loadAll();
        ArrayAdapter<LpnoNaviRecord> adapter = new ArrayAdapter<LpnoNaviRecord>(
            getBaseContext(),
            android.R.layout.simple_dropdown_item_1line,
            records);
        searchInput.setAdapter(adapter);
        searchInput.showDropDown();
      } else if(searchType == 2) {
        List<MobileNaviRecord> records = MobileNaviRecord.loadAll();
        ArrayAdapter<MobileNaviRecord> adapter = new ArrayAdapter<MobileNaviRecord>(
            getBaseContext(),
            android.R.layout.simple_dropdown_item_1line,
            records);
        searchInput.setAdapter(adapter);
        searchInput.showDropDown();
      } else if(searchType == 1) {
        List<AliasNaviRecord> records = AliasNaviRecord.loadAll();
        ArrayAdapter<AliasNaviRecord> adapter = new ArrayAdapter<AliasNaviRecord>(
            getBaseContext(),
            android.R.layout.simple_dropdown_item_1line,
            records);
        searchInput.setAdapter(adapter);
        searchInput.showDropDown();
      }
    } else if (v == searchTypeView) {
      searchTypeView.showDropDown();
    } else if (v.getId() == R.id.searchbtn) {
      // Dropping the old pick and its marker first means navigation waits until a new result is
      // picked.
      selectedResult = null;
      mapFragment.removeMarker();
      searchVehicles(false);
    }
  }

  private void initSearchViews() {
    searchTypeView = (AutoCompleteTextView) findView(R.id.search_type);
    // The entry order must stay in step with the positions SearchTypeItemListener maps to types 0,
    // 1 and 2.
    String[] items = new String[3];
    items[0] = "车牌号";
    items[1] = "车辆别名";
    items[2] = "手机号";
    ArrayAdapter<String> typeAdapter = new ArrayAdapter<String>(
        getBaseContext(), android.R.layout.simple_list_item_1, items);
    searchTypeView.setAdapter(typeAdapter);
    searchTypeView.setOnClickListener(this);
    searchTypeView.setOnItemClickListener(new SearchTypeItemListener(this));

    searchInput = (AutoCompleteTextView) findView(R.id.search_input);
    historyButton = (ImageButton) findView(R.id.history);
    historyButton.setOnClickListener(this);
    // The screen starts in plate mode, so only plate history decides whether the button is shown
    // here.
    List<LpnoNaviRecord> records = LpnoNaviRecord.loadAll();
    if (records.size() > 0) {
      historyButton.setVisibility(View.VISIBLE);
    }

    searchInput.setOnItemClickListener(new SearchResultItemListener(this));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.shake_navi_activity);

    setTitles(R.string.gigoo_navi_title);
    setRightBtn(R.string.gigoo_navi_submit, new NaviClickListener(this));

    mapFragment = (MapSelectFragment) getSupportFragmentManager()
        .findFragmentById(R.id.mapFrament);
    mapFragment.setVehicleListener(this);

    initSearchViews();

    searchButton = (Button) findViewById(R.id.searchbtn);
    searchButton.setOnClickListener(this);

    // Shake detection is started in onResume and stopped in onPause.
    shakeDetector = new ShakeDetector(this);
    shakeDetector.setCallback(new NaviRequestCallback(this));
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapFragment.cancelTimer();
  }

  @Override
  protected void onPause() {
    shakeDetector.stop();
    super.onPause();
  }

  @Override
  protected void onResume() {
    shakeDetector.start();
    super.onResume();
  }

  @Override
  public void uiSuccess(OFNetMessage response) {
    super.uiSuccess(response);

    if ("searchVehicle4xfinder4personal".equals(response.threadName)) {
      searchVehicle4CheXingZhe searchBean = (searchVehicle4CheXingZhe) response.responsebean;
      List<searchVehicle4CheXingZhe.SearchRes> vehicles = searchBean.detail.objList;
      if (vehicles != null && vehicles.size() > 0) {
        SearchResultAdapter adapter = new SearchResultAdapter(this,
            getBaseContext(), R.layout.gigoo_vehicle_select_item,
            searchBean.detail.objList);
        // Results replace any history list that the input's adapter held before.
        searchInput.setAdapter(adapter);
        searchInput.showDropDown();
      } else {
        Toast.makeText(this, "很抱歉，没有搜索到相关车辆!", Toast.LENGTH_LONG).show();
      }
    } else if ("navigateVehicle".equals(response.threadName)) {
      NavigateResponseBean resp = (NavigateResponseBean) response.responsebean;
      // A position of (0, 0) means no known location. In that case nothing is saved and no route
      // opens, although the request was already sent. selectedResult is read as it is now, not as
      // it was when the request went out.
      if (selectedResult.latitude == 0 && selectedResult.longitude == 0) {
        Toast.makeText(this,
            "您选择的车辆暂无位置信息，无法为您提供导航服务!", Toast.LENGTH_LONG).show();
        return;
      }

      // Any type other than 0 and 2 writes to the alias table.
      if (searchType == 0) {
        // search type is plate number
        LpnoNaviRecord rec = new LpnoNaviRecord();
        rec.lpno = selectedResult.lpno;
        rec.vehicleId = selectedResult.objId;
        rec.vehicleMobile = selectedResult.mobile;
        rec.latitude = selectedResult.latitude;
        rec.longitude = selectedResult.longitude;
        rec.onlineStatus = selectedResult.onlineStatus;
        rec.userId = selectedResult.userId;
        rec.idName = selectedResult.idName;
        rec.serviceTypeId = selectedResult.serviceTypeId;
        // Deleting rows with the same plate before saving keeps one row per plate, holding the
        // latest snapshot. The other two tables follow the same pattern by mobile and by idName.
        LpnoNaviRecord.removeByLpno(rec);
        rec.save();
      } else if (searchType == 2) {
        // search type is mobile
        MobileNaviRecord rec = new MobileNaviRecord();
        rec.lpno = selectedResult.lpno;
        rec.vehicleId = selectedResult.objId;
        rec.vehicleMobile = selectedResult.mobile;
        rec.latitude = selectedResult.latitude;
        rec.longitude = selectedResult.longitude;
        rec.onlineStatus = selectedResult.onlineStatus;
        rec.userId = selectedResult.userId;
        rec.idName = selectedResult.idName;
        rec.serviceTypeId = selectedResult.serviceTypeId;
        MobileNaviRecord.removeByMobile(rec);
        rec.save();
      } else {
        AliasNaviRecord rec = new AliasNaviRecord();
        rec.lpno = selectedResult.lpno;
        rec.vehicleId = selectedResult.objId;
        rec.vehicleMobile = selectedResult.mobile;
        rec.latitude = selectedResult.latitude;
        rec.longitude = selectedResult.longitude;
        rec.onlineStatus = selectedResult.onlineStatus;
        rec.userId = selectedResult.userId;
        rec.idName = selectedResult.idName;
        rec.serviceTypeId = selectedResult.serviceTypeId;
        AliasNaviRecord.removeByIdName(rec);
        rec.save();
      }

      // Trip details are saved only for a non-empty task id. The start is the vehicle's position
      // and the end is the map centre at the time the reply arrives.
      if (!"".equals(resp.detail.taskId) && resp.detail.taskId != null) {
        SharedPreferences.Editor editor = TripPreferences.getDefaultPreferences(this).edit();
        editor.putString("taskId", resp.detail.taskId);
        editor.putString("startTime",
            String.valueOf(System.currentTimeMillis()));
        editor.putString("splatitude",
            String.valueOf(selectedResult.latitude));
        editor.putString("splongitude",
            String.valueOf(selectedResult.longitude));
        editor.putString("eplatitude",
            String.valueOf(mapFragment.getCenterLatitude()));
        editor.putString("eplongitude",
            String.valueOf(mapFragment.getCenterLongitude()));

        editor.putString("currentStateWord",
            "导航发送成功，请等待……");
        editor.putString("currentStatus", "0");
        editor.putString("vehicleId", selectedResult.objId);
        editor.putString("vehiclephone", selectedResult.mobile);
        editor.putString("vehiclephoned", selectedResult.mobile);
        editor.putString("receuserid", selectedResult.userId);
        editor.commit();
      }

      // Route planning opens whether or not a task id was returned.
      mapFragment.openRoutePlan(selectedResult);
    }
  }

}
