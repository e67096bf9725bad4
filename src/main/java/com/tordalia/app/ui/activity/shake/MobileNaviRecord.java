/*
 * ActiveAndroid table of vehicles that were navigated to from mobile-number searches.
 * ShakeNaviActivity adds a row after each accepted navigation and lists the rows as search
 * history. Each row copies nine fields of a search result.
 */
package com.tordalia.app.ui.activity.shake;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "NaviMobileModel")
public class MobileNaviRecord extends Model {
  @Column(name = "lpno")
  public String lpno;
  @Column(name = "vehicleid")
  public String vehicleId;
  @Column(name = "vehicleMobile")
  public String vehicleMobile;
  @Column(name = "latitude")
  public double latitude;
  @Column(name = "longitude")
  public double longitude;
  @Column(name = "onlineStatus")
  public int onlineStatus;
  @Column(name = "userId")
  public String userId;
  @Column(name="idName")
  public String idName;
  @Column(name="serviceTypeId")
  public String serviceTypeId;
  
  public static List<MobileNaviRecord> loadAll() {
    return new Select().from(MobileNaviRecord.class).execute();
  }

  /**
   * Deletes every row with the same vehicleMobile as the given record, so saving afterwards leaves
   * one row per number.
   */
  public static void removeByMobile(MobileNaviRecord rec) {
    new Delete().from(MobileNaviRecord.class)
        .where("vehicleMobile = ?", rec.vehicleMobile).execute();
  }

  /**
   * The history dropdown shows this label, so mobile entries appear under the vehicle's plate
   * rather than its number.
   */
  @Override
  public String toString() {
    return lpno;
  }
}
