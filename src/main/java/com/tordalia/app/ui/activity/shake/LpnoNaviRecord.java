/*
 * ActiveAndroid table of vehicles that were navigated to from plate-number searches.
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

@Table(name = "NaviLpnoModel")
public class LpnoNaviRecord extends Model {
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

  /**
   * No ordering is given, so the database decides the row order.
   */
  public static List<LpnoNaviRecord> loadAll() {
    return new Select().from(LpnoNaviRecord.class).execute();
  }

  /**
   * Deletes every row with the same plate as the given record, so saving afterwards leaves one row
   * for that plate.
   */
  public static void removeByLpno(LpnoNaviRecord rec) {
    new Delete().from(LpnoNaviRecord.class).where("lpno = ?", rec.lpno)
        .execute();
  }

  @Override
  public String toString() {
    return lpno;
  }
}
