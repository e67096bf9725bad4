/*
 * Application subclass that, in onCreate, sets up location, image loading, the ActiveAndroid
 * database, stored preferences, the SSL trust manager and the push agent. It then serves that
 * state through static fields and lazy getters. The getters for the car store, database and trip
 * preferences build their object on first use from appContext, so they rely on onCreate having
 * run. Server URL fields are read from ServerConfig's row for serverType when the class loads. It
 * also keeps a one-shot object hand-off map, an unread-count tally, and start/stop control of
 * XMPPService.
 */
package com.tordalia.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.tordalia.app.bean.CarInfo;
import com.tordalia.app.location.LocationManager;
import com.tordalia.app.prefs.AppDatabase;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.prefs.TripPreferences;
import com.tordalia.app.ui.activity.servicemenu.MessageTypes;
import com.tordalia.app.ui.activity.shake.AliasNaviRecord;
import com.tordalia.app.ui.activity.shake.LpnoNaviRecord;
import com.tordalia.app.ui.activity.shake.MobileNaviRecord;
import com.tordalia.app.utils.StringUtils;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.client.service.XMPPService;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;

import de.duenndns.ssl.MemorizingTrustManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyApplication extends Application {
	public static Context appContext;
	/**
	 * Picks the ServerConfig row that feeds every URL field at the end of this class; it is set
	 * before them because static fields initialise in textual order.
	 */
	public final static int serverType = ServerConfig.PRODUCTION_SERVER;
	public static DisplayImageOptions imageLoader;

	public static final String deviceModel = Build.MODEL;
	public static final String sdkVersion = Build.VERSION.SDK;
	public static String deviceId;
	public static String appVersion;
	public static String deviceUuid;
	public static InputMethodManager inputMethodManager;
	public static int unreadCount;
	public static File cameraFile;
	public static int defaultZoom = 15;
	private static Map<String, Object> tempObjects = new HashMap<String, Object>();
	private static CarInfo currentCar;
	private static AppDatabase database;
	private static PreferenceHelper carInfoStore;
	private static TripPreferences preferenceStore;
	/**
	 * Keyed by String.valueOf of a MessageTypes value, which is how getUnreadCount looks counts
	 * up.
	 */
	public static HashMap<String, Integer> unreadCounts=new HashMap<String, Integer>();
	private static int unreadTotal=0;
	public static int loadingCount;
	private Intent xmppServiceIntent;
	public static String pendingMessage="";
	public static int pushCount=0;

	/**
	 * Walks MessageTypes.getTypes(), adds each type's count from unreadCounts (a missing key adds
	 * nothing), stores the sum in unreadTotal and returns it; for example, counts 3 and 2 at
	 * positions 1 and 2 give 5.
	 */
	public static int getUnreadCount(){
		if(unreadCounts!=null){
			Integer[] types=MessageTypes.getTypes();

			int ttl=0;
			for (int i = 0; i < types.length; i++) {
				// 第0个和第9个类型不计入未读数
				Integer v = (i==0||i==9 ? Integer.valueOf(0):unreadCounts.get(String.valueOf(types[i])));
				if(v!=null){
					ttl+=v;

				}
			}

			unreadTotal=ttl;
			return unreadTotal;
		}

		return 0;
	}

    
	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("test", "Myapplication onCreate");
		LocationManager.init(this);
		// appContext must be set before any lazy getter runs, since getCarInfoStore, getDatabase
		// and getPreferenceStore build from it.
		appContext = getApplicationContext();

		// Image loader setup: the numbers are 3, a 2 * 1024 * 1024 = 2,097,152 byte limit, and
		// LIFO order; the configuration is handed to ImageLoader.init() on the next line.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(3)
				.memoryCacheSize(2 * 1024 * 1024).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
				.tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);

		initDatabase();
		// Created eagerly here, so getCarInfoStore and getDatabase hand back these instances
		// instead of building new ones.
		carInfoStore = new PreferenceHelper(
				PreferenceHelper.getPreferences(MyApplication.this));
		database = new AppDatabase(getApplicationContext());
		deviceId = StringUtils.getDeviceId(getApplicationContext());
		appVersion = StringUtils.getAppVersion(getApplicationContext());
		deviceUuid = StringUtils.getDeviceUuid(getApplicationContext());
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// sslManager and appSettings are instance fields, reached by other code through
		// fromContext(context).
		sslManager =new MemorizingTrustManager (this);
		appSettings = new AppPreferences(PreferenceManager.getDefaultSharedPreferences(this));
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.setDebugMode(true);
       
        UmengNotificationClickHandler notificationClickHandler = new MyNotificationClickHandler(this);
        UmengMessageHandler messageHandler = new MyMessageHandler(this);
        // Incoming push messages go to MyMessageHandler, and taps on notifications go to
        // MyNotificationClickHandler, which picks the screen to open.
        mPushAgent.setMessageHandler(messageHandler);
        
        //sdk设置通知消息免打扰时间距离，单位为秒
        mPushAgent.setMuteDurationSeconds(10);
       
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        //sdk关闭相同消息合并功能
        mPushAgent.setMergeNotificaiton(false);
	}

	/**
	 * An earlier started service is stopped first, so a second call restarts XMPPService with a
	 * fresh Intent.
	 */
	public void startXmppService() {
		if(xmppServiceIntent!=null){
			stopXmppService();
			xmppServiceIntent=null;
		}
		xmppServiceIntent=new Intent(this, XMPPService.class);
		startService(xmppServiceIntent);
	}
	
	/**
	 * Does nothing until startXmppService has stored an intent.
	 */
	public void stopXmppService() {
		if(xmppServiceIntent!=null)
			stopService(xmppServiceIntent);
	}

	private AppPreferences appSettings;
	public MemorizingTrustManager sslManager;
	
	
	/**
	 * Returns the cached car; otherwise it caches carList[selectedIndex] from the car store. With
	 * no list or an index past the end (say selectedIndex 2 with two cars), it returns null and
	 * tries again on the next call. Once a car is cached, later changes to selectedIndex have no
	 * effect until setCurrentCar replaces it.
	 */
	public static CarInfo getCurrentCar() {
		if (currentCar == null) {
			PreferenceHelper store = getCarInfoStore();
			if (store.carList == null
					|| store.selectedIndex >= store.carList.size())
				return currentCar;
			currentCar = store.carList.get(store.selectedIndex);
		}
		return currentCar;
	}

	public static PreferenceHelper getCarInfoStore() {
		if (carInfoStore == null) {
			carInfoStore = new PreferenceHelper(
					PreferenceHelper.getPreferences(appContext));
		}
		return carInfoStore;
	}

	public static AppDatabase getDatabase() {
		if (database == null) {
			database = new AppDatabase(appContext);
		}
		return database;
	}

	/**
	 * Casts the context's application context, so the caller's app must be running this class as
	 * its Application.
	 */
	public static MyApplication fromContext(Context context) {
		return (MyApplication) context.getApplicationContext();
	}

	public static TripPreferences getPreferenceStore() {
		if (preferenceStore == null) {
			preferenceStore = new TripPreferences(
					TripPreferences.getDefaultPreferences(appContext));
		}
		return preferenceStore;
	}
	/**
	 * 将一个对象放入临时存储
	 * 
	 * @param key
	 * @param obj
	 */
	public static void putTempObject(String key, Object obj) {
			tempObjects.put(key, obj);
	}
			/**
			 * 获取一个临时存储的对象
			 * @param key
			 * @return
			 */
	public static Object takeTempObject(String key) {
			// One-shot read: a found value is removed, so a second take returns null; a key stored
			// with a null value stays in the map.
			Object obj = tempObjects.get(key);
			if (obj != null) {
				tempObjects.remove(key);
			}
			return obj;
	}

	
	/**
	 * Passing null makes the next getCurrentCar reload the selection from the car store.
	 */
	public static void setCurrentCar(CarInfo car) {
		currentCar = car;
	}
	
	/**
	 * Registers the three navigation record models with ActiveAndroid; onTerminate disposes it.
	 */
	private void initDatabase() {
		Configuration.Builder config = new Configuration.Builder(this);
		config.addModelClasses(MobileNaviRecord.class);
		config.addModelClasses(AliasNaviRecord.class);
		config.addModelClasses(LpnoNaviRecord.class);
		ActiveAndroid.initialize(config.create());
	}
	
	@Override
	public void onTerminate() {
		super.onTerminate();
		
		ActiveAndroid.dispose();
	}
	
	/**
	 * Indexes 0 to 7 pick slots of the chosen environment's row; the first of these calls loads
	 * ServerConfig, whose static block fills the table beforehand.
	 */
	public static String saasApiUrl = ServerConfig.getConfigValue(serverType,0);		
	public static String peccancyCityUrl = ServerConfig.getConfigValue(serverType,1);	
	public static String peccancyVersionUrl = ServerConfig.getConfigValue(serverType,2);
	public static String xmppServiceUrl = ServerConfig.getConfigValue(serverType,3); 	
	public static String offlineFileUrl = ServerConfig.getConfigValue(serverType,4);	
	public static String imServerHost = ServerConfig.getConfigValue(serverType,5);		
	public static String imAccount = ServerConfig.getConfigValue(serverType,6);		
	/** 即时通讯服务器端口 */
	public static int imServerPort = 5222;
	public static String appName = ServerConfig.getConfigValue(serverType,7);	
	/** 从应用层拼接字符串，动态获取saapapi的全部路劲 */
	public static String saasApiFullUrl = saasApiUrl + "/saasapi";
	/** 从应用层拼接字符串，动态获取违章服务的全部路劲 */
	public static String peccancyFullUrl = saasApiUrl + "/peccancy";
	/** 驾导页面url */
	public static String navigationRedirectUrl = "http://h.aidaijia.com/redirect?s=AIDAIJIA_PARTNER_KEY&lat=%s&lon=%s&&coordtype=gcj02";
}
