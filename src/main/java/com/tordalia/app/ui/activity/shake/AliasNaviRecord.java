/*
 * ActiveAndroid table of vehicles that were navigated to from alias searches. ShakeNaviActivity
 * adds a row after each accepted navigation and lists the rows as search history. Each row copies
 * nine fields of a search result.
 */
package com.tordalia.app.ui.activity.shake;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "NaviVehicleAliasModel")
public class AliasNaviRecord extends Model {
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
  
  public static List<AliasNaviRecord> loadAll() {
    return new Select().from(AliasNaviRecord.class).execute();
  }

  /**
   * Deletes every row whose idName equals the given record's idName, whatever its other fields
   * hold.
   */
  public static void removeByIdName(AliasNaviRecord rec) {
    new Delete().from(AliasNaviRecord.class)
        .where("idName = ?", rec.idName).execute();
  }

  /**
   * ArrayAdapter uses this as the history dropdown label, so alias entries show the plate rather
   * than the alias.
   */
  @Override
  public String toString() {
    return lpno;
  }
}
