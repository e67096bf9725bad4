/*
 * Static date helpers that create a new SimpleDateFormat on every call, so no formatter is shared
 * between calls. They cover current calendar fields, formatting of date parts, parsing, comparing
 * two date strings at a chosen granularity, and offsets from today. Months use Calendar's
 * zero-based numbering, so getCurrentMonth feeds the format methods directly.
 */
package com.tordalia.app.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class DateUtils {
  
  public static String[] DATE_FORMATS = new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"};
  
  public static int getCurrentYear(){
    Calendar calendar= Calendar.getInstance();
    return calendar.get(Calendar.YEAR);
  }

  public static int getCurrentMonth(){
    Calendar calendar= Calendar.getInstance();
    // The value is zero-based, with January as 0.
    return calendar.get(Calendar.MONTH);
  }
  
  public static int getCurrentDay() {
    Calendar calendar= Calendar.getInstance();
    return calendar.get(Calendar.DAY_OF_MONTH);
  }

  @SuppressLint("SimpleDateFormat")
  public static String getTodayString(){
    return formatDay(getCurrentYear(), getCurrentMonth(), getCurrentDay());
  }

  public static String formatDay(int year,int month,int day){
	  SimpleDateFormat sf= new SimpleDateFormat("yyyy-MM-dd");
	  Calendar c = Calendar.getInstance();
	  // The time of day stays at now, and out-of-range parts roll over leniently: month 12 becomes
	  // January of the following year.
	  c.set(year, month, day);
	  return sf.format(c.getTime());
  }
  
  /**Short weekday name of the given yyyy-MM-dd date, "-1" if it cannot be parsed.*/
  public static String getWeekdayName(String date) {
    String weekName = "-1";
    try {
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      Date date2 = simpleDateFormat.parse(date);
      // The weekday name comes from the default locale.
      simpleDateFormat = new SimpleDateFormat("E");
      weekName = simpleDateFormat.format(date2);
    } catch (Exception e) {
    }
    return weekName;
  }
  
  public static String getTodayMonthDay(){
	  SimpleDateFormat sf= new SimpleDateFormat("MM/dd");
	  Calendar c = Calendar.getInstance();
	  c.set(getCurrentYear(),getCurrentMonth(),getCurrentDay());
	  return sf.format(c.getTime());
  }
  
  public static String formatMinute(int year,int month,int day,int hour,int minute){
	  SimpleDateFormat sf= new SimpleDateFormat("yyyy-MM-dd HH:mm");
	  Calendar c = Calendar.getInstance();
	  // Seconds are zeroed and milliseconds keep their current value, which the minute pattern
	  // never shows.
	  c.set(year, month, day,hour,minute,0);
	  return sf.format(c.getTime());
  }
  
  
  public static String formatYearMonth(int year,int month,int day){
	  SimpleDateFormat sf= new SimpleDateFormat("yyyy-MM");
	  Calendar c = Calendar.getInstance();
	  c.set(year, month, day);
	  return sf.format(c.getTime());
  }
  
  
  public static String formatNow(String format){
    SimpleDateFormat sf= new SimpleDateFormat(format);
    return sf.format(new Date());
  }
  
  public static String formatDate(Date date, String format){
    SimpleDateFormat sf = new SimpleDateFormat(format);
    return sf.format(date);
  }
  
  /**
   * Returns null when source does not match format, so callers must check for it.
   */
  public static Date parseDate(String source,String format){
	  Date d = null;
	  SimpleDateFormat sf= new SimpleDateFormat(format);
	  try {
		d = sf.parse(source);
	} catch (ParseException e) {
		e.printStackTrace();
	}
	  return d;
  }
  
  public static boolean isLaterByUnit(String ini,String target,int unit){
	  // Unit 0 compares whole days. Any other value compares months only, so two dates in the same
	  // month never count as later.
	  if (unit == 0) {
      return isFirstAfter(ini, target,"yyyy-MM-dd");
    }
    return isFirstAfter(ini, target,"yyyy-MM");
  }
  
  public static boolean isLaterByMinute(String first, String second){
    return isFirstAfter(first, second, "yyyy-MM-dd HH:mm");
  }

  /**
   * Returns true only when ini is strictly later than target; equal values, null input or
   * unparseable text all give false. Both strings are trimmed, and parse ignores trailing text, so
   * seconds after a minute pattern do not count.
   */
  public static boolean isFirstAfter(String ini, String target, String format){
    boolean isLater = false;
    if (ini == null || target == null) {
      return false;
    }
    String fromDate = ini.trim();
    String toDate = target.trim();
    SimpleDateFormat sf= new SimpleDateFormat(format);
    try {
      Date fd = sf.parse(fromDate);
      Date td = sf.parse(toDate);
      if (fd.getTime()>td.getTime()) {
        isLater = true;
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return isLater;
  }
	 
	public static String normalizeDate(String localDate) {
		// An empty string is returned as is. Otherwise lenient parsing rewrites the text, padding
		// single-digit parts and rolling overflowing months or days forward, and unparseable input
		// comes back unchanged.
		if (!"".equals(localDate)) {
			try {
				SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
				localDate = sf.format(sf.parse(localDate));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return localDate;
	}
	 
	 public static String reformatDate(String localDate, String format) {
		 // Falls back to the original string when it does not parse as yyyy-MM-dd.
		 String newDate = localDate;
		 SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
		 SimpleDateFormat sf1 = new SimpleDateFormat(format);
			try {
				newDate = sf1.format(sf.parse(localDate));
			} catch (ParseException e) {
				 e.printStackTrace();
			}
		 return newDate;
	 }
	 
	 public static String getDateAfterDays(int days) {
		 Date dNow = new Date();   //当前时间
	      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //设置时间格式
	      // 24L forces long arithmetic; as an int, days times 86,400,000 would overflow from 25
	      // days up.
	      return sdf.format(new Date(dNow.getTime() + days * 24L * 60 * 60 * 1000));
	 }
	 
	 public static String formatWeekStart(String format){
		    Date date=new Date();
	        Calendar cal=Calendar.getInstance();
	        cal.setTime(date);
	        // Counts days since the locale's first weekday. With Monday first, a Sunday gives 1 -
	        // 2 = -1, which wraps to 6, so the date steps back six days.
	        int w=cal.get(Calendar.DAY_OF_WEEK)-cal.getFirstDayOfWeek();
	        if (w<0)
	          w=7+w;
	        cal.add(Calendar.DATE, -w);

	       Date date2=cal.getTime();//first day of the current week
	      
	        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
	        String weekStart = simpleDateFormat.format(date2);
	        return weekStart;
	  }
}
