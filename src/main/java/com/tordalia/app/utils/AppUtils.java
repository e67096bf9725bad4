/*
 * Static helpers for status labels, pinyin initials, lenient number parsing, network type
 * detection, JPEG encoding and duration text. They also download an image into a public album
 * folder and register it with MediaStore. downloadImageToGallery names the saved file with
 * getFileName, and isNetworkAvailable is built on getNetworkType.
 */
package com.tordalia.app.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.tordalia.app.ui.widget.OFActionBar;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.sourceforge.pinyin4j.PinyinHelper;

public class AppUtils {

  /**
   * Codes 0, 1 and 2 map to three fixed labels; any other code returns an empty string, not null.
   */
  public static String getStatusText(int status) {
    String statusText = "";
    if (status == 0) {
      statusText = "离线";
    } else if (status == 1) {
      statusText = "静止";
    } else if (status == 2) {
      statusText = "运动";
    }
    return statusText;
  }

  /**
   * Only the first character counts. pinyin4j returns null for a non-Chinese character, which is
   * then returned as is ("Beta" gives "B"); a Chinese character yields the first letter of its
   * first reading. Any exception, such as charAt on an empty name, leaves "#".
   */
  public static String getPinyinInitial(String name) {
    String currKey = "#";
    
    try {
      String[] cnPinYin = PinyinHelper.toHanyuPinyinStringArray(name.charAt(0));
      currKey = cnPinYin==null?name.charAt(0)+"":cnPinYin[0].charAt(0)+"";
    } catch (Exception e) {
      e.printStackTrace();
    }
    return currKey;
  }

  /**
   * A non-numeric v yields n instead of throwing, e.g. parseDoubleOr("abc", 0) gives 0.
   */
  public static double parseDoubleOr(String v, double n) {
    double p = n;
    try {
      p = Double.parseDouble(v);
    } catch (NumberFormatException e) {
    }
    return p;
  }
  
  /**
   * The same fallback applies for ints, so parseIntOr("12.5", -1) gives -1.
   */
  public static int parseIntOr(String v, int n) {
    int p = n;
    try {
      p = Integer.parseInt(v);
    } catch (NumberFormatException e) {
    }
    return p;
  }
  
  /**
   * Calls are serialized on the class lock. The method returns true only after the whole body is
   * copied and a MediaStore row is inserted. It returns false when storage is not mounted, when
   * the file already exists (nothing is overwritten), or on a MalformedURLException or
   * IOException.
   */
  public synchronized static boolean downloadImageToGallery(String srcUrl, Context context) {
    URL url;
    HttpURLConnection conn;
    InputStream is = null;
    FileOutputStream os = null;
    String albumName = "4S";
    String appFileSave="";
    if (Environment.getExternalStorageState().equals(  //Environment.getExternalStorageState()取得外部设备的状态，外部设备有sd卡，usb硬盘，等
        Environment.MEDIA_MOUNTED)) { //媒体已经连接
      // The target is the 4S folder under external storage plus the last URL segment, so a second
      // URL ending in the same name maps to the same file and returns false.
      appFileSave = Environment.getExternalStorageDirectory() + File.separator
          + albumName + File.separator + getFileName(srcUrl);
    }

    byte buf[] = new byte[1024];
    try {
      // Returns early when either the URL or the target path is empty.
      if(srcUrl.equals("") || appFileSave.equals("")) return false;
      url = new URL(srcUrl);
      conn = (HttpURLConnection) url.openConnection();
      is = conn.getInputStream();
      if (is == null) return false;
      File file = new File(appFileSave);
      if (file.exists()) {
        return false;
      }
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      file.createNewFile();
      os = new FileOutputStream(file);
      int count = 0;
      while((count = is.read(buf)) != -1){
        os.write(buf, 0, count);
      }
      ContentValues values = new ContentValues();
      String imageDescription = "App Image";
      values.put(MediaStore.Images.Media.DESCRIPTION, imageDescription);
      values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis());
      values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
      values.put(MediaStore.Images.Media.ORIENTATION, 0);
      File parentFile = file.getParentFile();
      String path = parentFile.toString().toLowerCase();
      String name = parentFile.getName().toLowerCase();
      // The bucket id is the hash of the lowercased folder path, which is paired with the folder
      // name as the album shown for the image.
      values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
      values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
      values.put("_size", file.length());
      // Before scoped storage, _data links the record to the file; since then the provider
      // refuses it.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        values.put("_data", file.getAbsolutePath());
      }
      ContentResolver resolver = context.getContentResolver();
      resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
      return true;
    } catch (MalformedURLException e) {
      e.printStackTrace();
      return false;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    } finally {
      try {
        if (os != null) os.close();
        if (is != null) is.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * These are shared static fields that each getNetworkType call overwrites; they hold only the
   * latest lookup.
   */
  private static ConnectivityManager connectivityManager;
  private static NetworkInfo networkInfo;

  public static int getNetworkType(Context context){
  	int netType=0;
    connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    networkInfo=connectivityManager.getActiveNetworkInfo();
    // No active network, or one reported unavailable, gives 0. So does any type other than Wi-Fi
    // or mobile, which isNetworkAvailable then treats as offline.
    if (networkInfo==null||!networkInfo.isAvailable()) return netType; 
    if(networkInfo.getType() == ConnectivityManager.TYPE_WIFI){
        // WIFI
    	netType =1;
    }else if(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE){
        // MOBILE
    	netType =2;
    }
    return netType;
  }
  
  /** if there exists available network,we return true,otherwise false */  
	public static boolean isNetworkAvailable(Context context) {

		return getNetworkType(context)==0?false:true;
	}
	
	/**
	 * Quality 100 is the highest JPEG setting, trading size for detail.
	 */
	public static byte[] bitmapToJpegBytes(Bitmap b){
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}
	
  /**
   * Cuts everything up to the first slash until none remains, leaving the text after the last one.
   * For example, "x/y/z.jpg" becomes "y/z.jpg" and then "z.jpg"; input without a slash comes back
   * unchanged.
   */
  public static String getFileName(String pathandname){ //从url获取文件名
    int start=pathandname.indexOf("/")+1;
    while(start!=0)
    {
      start=pathandname.indexOf("/")+1;
      pathandname=pathandname.substring(start);
    }
    return pathandname;
  }
  
  /** 
   * format moving duration by style: time1 - time2 
   * @param time1 
   * @param time2 
   * @return dur 
   */  
	public static String formatDuration(String time1, String time2) {      
		String dur = null;  
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		try {    
		  // time2 is the start and time1 the end. Both are cut to whole minutes before
		  // subtracting, so 10:00:59 to 10:01:00 counts as one minute. A 90060-second gap gives 1
		  // day, 1 hour, 1 minute, and zero units are omitted. A zero or negative gap gives "",
		  // and a parse failure returns null.
		  Date start = sdf.parse(time2);
		  Date end = sdf.parse(time1);
		  long startSec = start.getTime() / 1000;      
		  long endSec = end.getTime() / 1000;          
		  startSec -= startSec%60;          
		  endSec -= endSec % 60;   
		  Long diff = endSec - startSec;      
		  Long days = diff / (60 * 60 * 24);      
		  Long hours = (diff % (60 * 60 * 24)) / (60 * 60);      
		  Long minutes = (diff % (60 * 60)) / (60);      
		  StringBuffer str = new StringBuffer("");      
		  if(days>0){        
		     str.append(days + "天");        
		  }      
		  if(hours>0){        
		    str.append(hours + "小时");        
		  }      
		  if(minutes>0){        
		     str.append(minutes + "分钟");        
		  }      
		  dur = str.toString();    
		} catch (ParseException e) {      
		  e.printStackTrace();    
		}    
		return dur;  
	}
	
	/**
	 * Each call installs a new listener, replacing any touch listener already on v.
	 */
	public static void setActionBarAutoHide(View v, OFActionBar bar) {
	  v.setOnTouchListener(new ActionBarAutoHideListener(bar));
  }
}
