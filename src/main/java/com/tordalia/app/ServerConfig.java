/*
 * Holds server settings per environment, keyed LOCAL_SERVER, TEST_SERVER and PRODUCTION_SERVER.
 * Each entry is a ten-slot string array filled by the static block when the class first loads.
 * Callers read one slot through getConfigValue; MyApplication uses slots 0 to 7 for the API,
 * peccancy, XMPP, IM host, IM account and app-name values. Loading the class also switches off
 * Logger output and AppPreferences debugging.
 */
package com.tordalia.app;

import com.amap.api.maps.model.LatLng;
import com.tordalia.client.data.AppPreferences;
import com.tordalia.oxygen.util.Logger;

import java.util.HashMap;
import java.util.Map;

public class ServerConfig{
	public static Map<Integer,String[]> serverConfigs = new HashMap<Integer,String[]>();
	public final static Integer LOCAL_SERVER=0;	
	public final static Integer TEST_SERVER = 1;
	public final static Integer PRODUCTION_SERVER = 2;
	public static int pageSize = 20;
	public static int maxPageSize = 40;
	
	public static String chatsAuthority = "com.ixmerio.zhenhuibao.professional.provider.Chats";
	public static String rosterAuthority = "com.ixmerio.zhenhuibao.professional.provider.Roster";
	
	/**
	 * Latitude comes first, then longitude.
	 */
	public static final LatLng defaultLocation = new LatLng(35.646841, 104.953676);
	
	/**
	 * An environment with no row makes get return null, so the index throws NullPointerException.
	 * A passType outside 0 to 9 throws ArrayIndexOutOfBoundsException, and slots 8 and 9 return
	 * null.
	 */
	public static String getConfigValue(int serverType,int passType){
		return serverConfigs.get(serverType)[passType];
	}
	
	static {
		Logger.enabled=false;
		AppPreferences.debugEnabled=false;
		String[] configValues;
		
		configValues = new String[]{
				"http://api.example:19080/saasapi",
				"http://203.0.113.35:7999/peccancy/city",
				"http://203.0.113.35:7999/peccancy/version",
				"http://im.example:38080/XMPPWebService/XMPPWebService",
				"http://im.example:38080/XMPPWebService/OfflineFileService",
				"im.example",
				"dinaim",
				"CheXingZhe",
				null,
				null
				};
		serverConfigs.put(PRODUCTION_SERVER, configValues);
		
		configValues = new String[]{
				"http://203.0.113.61:19080/saasapi/",
				"http://203.0.113.61:7999/peccancy/city",
				"http://203.0.113.61:7999/peccancy/version",
				"http://203.0.113.50:8080/XMPPWebService/XMPPWebService",
				"http://203.0.113.50:8080/XMPPWebService/OfflineFileService",
				"203.0.113.50",
				"dinaim",
				"CheXingZhe",
				null,
				null
		};
		serverConfigs.put(TEST_SERVER, configValues);
		
		configValues = new String[]{
				"http://192.168.1.90:9080/saasapi",
				"http://203.0.113.35:7999/peccancy/city",
				"http://203.0.113.35:7999/peccancy/version",
				"http://203.0.113.23:8080/XMPPWebService/XMPPWebService",
				"http://203.0.113.23:8080/XMPPWebService/OfflineFileService",
				"203.0.113.23",
				"mysqltest",
				"CheXingZhe",
				null,
				null
			};
		serverConfigs.put(LOCAL_SERVER, configValues);
	}
}
