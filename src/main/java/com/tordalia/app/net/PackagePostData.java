/*
 * Builds the JSON request bodies the app sends to its server; nothing here opens a connection or
 * sends anything, and each public static method only returns a string. Every builder creates a
 * root object holding a "cmd" name and a "params" object, then fills "params" from its arguments,
 * from the shared preference store returned by MyApplication.getCarInfoStore(), and from static
 * device fields on MyApplication. Most builders finish through autoAdd, which adds an "auth" block
 * with the stored user name, password, a map type and the app name before serializing. The rest
 * call toString() themselves, so their requests carry no "auth" key. If a JSONException is thrown
 * before serialization, the builder prints the trace and returns null.
 */
package com.tordalia.app.net;

import android.text.TextUtils;

import com.tordalia.app.MyApplication;
import com.tordalia.app.ServerConfig;
import com.tordalia.app.bean.CoordinateBean.Loc;
import com.tordalia.app.prefs.PreferenceHelper;
import com.tordalia.app.utils.StringUtils2;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields and no instance state, so callers use the static methods directly. The only
 * shared state read is the preference store and the static members of MyApplication and
 * ServerConfig.
 */
public class PackagePostData {
	
	/**
	 * Point-of-interest search around a position, paged at a fixed 10 results with a fixed
	 * distance value of 10000. The "mapType" written into params here is a different literal from
	 * the one autoAdd later writes into "auth", and the two keys do not collide because they sit
	 * in different objects. A result looks like
	 * {"cmd":"cxzPoiSearchDistance","params":{...,"pageNo":2,"pageSize":10},"auth":{...}},
	 * although JSON key order is not something callers should rely on.
	 */
	public static String POISearchDistance(String longitude, String latitude, String category,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		// Stays null unless serialization is reached, so a null return tells the caller a put
		// failed before the string was built.
		String requestStr = null;
		try {
			cmd.put("cmd", "cxzPoiSearchDistance");
			// The params object is attached before it is filled. This works because JSONObject
			// keeps the object it is given, so the puts that follow still appear in the serialized
			// output. Every builder in this class depends on the same behaviour.
			cmd.put("params", params);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("category", category);
			// An int goes out as a JSON number, for example "pageNo":1, not as the string "1".
			params.put("pageNo", pageNo);
			params.put("pageSize", 10);
			params.put("distance", 10000);
			params.put("mapType", "gaode");
			// autoAdd catches its own JSONException and always returns a string. Once this line is
			// reached, the method does not return null.
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			// Only JSONException is caught. Runtime exceptions from the preference store or from
			// null collections propagate to the caller.
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends an empty params object, so the body is just the command name plus the auth block. The
	 * "params":{} key is still present, because an empty JSONObject is not removed by put.
	 */
	public static String accessoryCorpList() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "accessoryCorpList");
			cmd.put("params", params);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * userId is not a parameter but is read from the preference store at call time. If
	 * getCarInfoStore() returns null, a NullPointerException escapes, since the catch handles only
	 * JSONException. A null argument such as bookTime makes JSONObject.put drop that key instead
	 * of writing JSON null.
	 */
	public static String addBookTestdrive(String storeId,String userName,String mobilephone,String bookTime,String productId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "addBookTestdrive");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("storeId", storeId);
			params.put("userId", MyApplication.getCarInfoStore().userId);
			params.put("productId", productId);
			params.put("mobilephone", mobilephone);
			params.put("bookTime", bookTime);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * clientType is the fixed string "2", not a number. The server sees a quoted value.
	 */
	public static String addFeedback(String userId,String content) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "addFeedback");
			cmd.put("params", params);
			params.put("userName", userId);
			params.put("clientType", "2");
			params.put("content", content);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Serialized with cmd.toString() rather than autoAdd, so the request has no "auth" block and
	 * carries no stored credentials.
	 */
	public static String addPicWeibo(String userId,String oauthType,String content,String pic) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "addPicWeibo");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("oauthType", oauthType);
			params.put("content", content);
			params.put("pic","iVBORw0KGgoAAAANSUhEUgAAAN4AAADeAQMAAABoqSz0AAAABlBMVEUAAAD///+l2Z/dAAAB0UlEQVRYhc2Y0Y3DMAxDBXiAjOTVPVIGEKATSbntbcCgCBy/fMQuRUmOwLVxe86qE0/1td74Xk5w9fjd+fS0yGmy3t0jR8hhPtUcE31v8m6uzxT2CpLT/ZiYtIbiEkZvvy+kTKhicGx5q/ufhoygQlCr+fn9xqcRrHtxp3f2i20YnEk/mPPNcIsmCr72OejFEWLYd9mbpul2XIoZhJZhEtjyfsjxY9qzH6QoJr/VBOIM0g9yHcjJ/e3JWIRqXv0bfpBLQbrgnW8h3SUkbQe/ZvycyRtMejEycYMnVZTVUbqAsT01ecUNIi1H3JJnwjKUPexgMuZivh3T2vtJHW6QkadvVwKhH7Ns94MqJIPBF/PWVjlsCPP2QEWxYBo2LDO2g9P6MARVRbLeOSou3ODY29whGf4Pqn3sYO/3kp9B1KUyDc0QNeQGQy0amwkuKC7fhnDdtBw046KxqQROSxiqcVTsXFGz4/SDN+yYNGjDdOVSFrSDMR7MV66WqXQ/SGnM6QKbNgmnPCEvNkCKOAaigjL84Kf4Le764unI9EaG8B47pVqK29AzP5vCORibk12KxRqeORR5gxlPNaYfnETxyc+0YTVwflAhyIJ9fO6Oww/+Ac2xn4AlYgE8AAAAAElFTkSuQmCC");
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Maps fourteen string arguments one-to-one onto params keys. Because every parameter is a
	 * String, swapping two arguments at a call site compiles silently and sends the values under
	 * the wrong keys. Any null argument simply drops its key.
	 */
	public static String addVehicle(String lpno,String brandId,String idName,String vin,String productId,String fuelType,String authStoreId,String ownerName,String ownerTelephone,String userId,String styleId,String displacement,String transmissionType,String registTime) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "addVehicle");
			cmd.put("params", params);
			params.put("lpno", lpno);
			params.put("brandId", brandId);
			params.put("idName", idName);
			params.put("productId", productId);
			params.put("fuelType", fuelType);
			params.put("authstoreId", authStoreId);
			params.put("styleId", styleId);
			params.put("displacement", displacement);
			params.put("transmissionType", transmissionType);
			// vin is the one optional field checked explicitly. TextUtils.isEmpty treats both null
			// and "" as empty, so an empty VIN sends no "vin" key at all instead of an empty
			// string.
			if (!TextUtils.isEmpty(vin)){
				params.put("vin", vin);
			}
			params.put("ownerName", ownerName);
			params.put("ownerTelephone", ownerTelephone);
			params.put("userId", userId);
			params.put("registTime", registTime);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * This overload sends the record fields without a position. It uses the same
	 * "addVehicleBusinessHis" command as the eleven-argument overload below, so the server
	 * distinguishes the two only by which keys are present.
	 */
	public static String addVehicleBusinessHis(String objId,String handleDate,String topic,String content,String type,String storeId,String cost,String orderId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "addVehicleBusinessHis");
			cmd.put("params", params);
			params.put("objId", objId);
			params.put("handleDate", handleDate);
			params.put("topic", topic);
			params.put("content", content);
			params.put("type", type);
			params.put("storeId", storeId);
			params.put("cost", cost);
			params.put("orderId", orderId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}
	/**
	 * Adds longitude, latitude and address to the same command. Java picks between the overloads
	 * by argument count (8 or 11). The parameter order also differs from the shorter overload:
	 * here content comes before topic and handleDate. Callers moving between the two must reorder
	 * their arguments.
	 */
	public static String addVehicleBusinessHis(String longitude,
											   String latitude, String content, String topic, String handleDate,
											   String objId, String type, String cost, String storeId,String orderId,String address) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "addVehicleBusinessHis");
			cmd.put("params", params);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("content", content);
			params.put("topic", topic);
			params.put("handleDate", handleDate);
			params.put("objId", objId);
			params.put("type", type);
			params.put("cost", cost);
			params.put("storeId", storeId);
			params.put("orderId", orderId);
			params.put("address", address);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Writes the fixed app name into params as well as into the auth block that autoAdd adds, so
	 * the value appears twice in the request.
	 */
	public static String appInsuranceCompanyList() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "appInsuranceCompanyList");
			cmd.put("params", params);
			params.put("appName", "ZhenHuiBao");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * paymentSystem is passed through unchanged. This builder does not validate it against any
	 * list.
	 */
	public static String appSubmitOrderPayment(String orderId,String paymentSystem) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "appSubmitOrderPayment");
			cmd.put("params", params);
			params.put("orderId", orderId);
			params.put("paymentSystem", paymentSystem);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * payment is an int, so it serializes as a bare number (for 2500 the body holds
	 * "payment":2500), while orderId, remark and tradeNo stay quoted strings.
	 */
	public static String appUpdateOrderPayment(String orderId,int payment,String remark,String tradeNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "appUpdateOrderPayment");
			cmd.put("params", params);
			params.put("orderId", orderId);
			params.put("payment", payment);
			params.put("remark", remark);
			params.put("tradeNo", tradeNo);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Adds the "auth" object to an already built command and serializes it. The caller's cmd is
	 * changed in place, so calling this twice on the same object replaces the earlier auth block
	 * instead of adding a second one. Credentials come from the preference store as it is at call
	 * time. If the store has none, auth still carries the fixed map type and app name.
	 */
	private static String autoAdd(JSONObject cmd) {
		JSONObject auth = new JSONObject();
		PreferenceHelper potionHelper = MyApplication.getCarInfoStore();
		try {
			// The null check on the store guards each credential, so a missing store or an unset
			// user name leaves the key out instead of throwing. Only here is the store checked for
			// null. The builders that read userId directly do not check it.
			if (potionHelper != null && potionHelper.userName != null) {
				auth.put("userName", potionHelper.userName);
			}
			// The password is checked separately from the user name, so auth can end up holding
			// one of the two without the other.
			if(potionHelper!=null&&potionHelper.password!=null){
				auth.put("password", potionHelper.password);
			}
			auth.put("mapType", "google");
			auth.put("appName", "ZhenHuiBao");
			// Attaches auth last. The request therefore always has the shape cmd, params, auth,
			// whatever the builder put in params.
			cmd.put("auth", auth);
			return cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only if a put above threw. The command is still serialized, possibly without
		// auth, so autoAdd never returns null.
		return cmd.toString();
	}

	/**
	 * A listing request with no filters. Only the auth identity lets the server scope the result.
	 */
	public static String availableObjList() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "availableObjList");
			cmd.put("params", params);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Links a device to a vehicle for a given owner. unBindDeviceVehicle below uses the same
	 * "objId" and "deviceId" keys for the reverse request.
	 */
	public static String bindDeviceVehicle(String deviceId,String objId,String ownerUserId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "bindDeviceVehicle");
			cmd.put("params", params);
			params.put("deviceId", deviceId);
			params.put("objId", objId);
			params.put("ownerUserId", ownerUserId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single-key lookup. A null carrierId drops the key and leaves params empty.
	 */
	public static String carrierPoiTypeList(String carrierId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "carrierPoiTypeList");
			cmd.put("params", params);
			params.put("carrierId", carrierId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * encryptMethod is the string "0" and clientType the string "2". Both passwords go out exactly
	 * as passed, because no hashing or encoding happens here. The auth block from autoAdd also
	 * carries whatever password is stored, which may be the old one.
	 */
	public static String changePassword(String userName,String oldPassword,String newPassword) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "changePassword");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("oldPassword", oldPassword);
			params.put("newPassword", newPassword);
			params.put("encryptMethod", "0");
			params.put("clientType", "2");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The coordinates are strings, so they are sent quoted as given, with no numeric range check
	 * or rounding.
	 */
	public static String cityTreeByCurrentCity(String posLongitude,String posLatitude,String vspId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cityTreeByCurrentCity");
			cmd.put("params", params);
			params.put("vspId", vspId);
			params.put("posLongitude", posLongitude);
			params.put("posLatitude", posLatitude);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * userId comes from the preference store, not from the caller. A null store throws a
	 * NullPointerException that the catch does not handle.
	 */
	public static String cleanAllMsg(String msgType) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cleanAllMsg");
			cmd.put("params", params);
			params.put("userId", MyApplication.getCarInfoStore().userId);
			params.put("appName", "ZhenHuiBao");
			params.put("msgType", msgType);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The receiver is written under the key spelled "receivedUsreId". navigateVehicle, pickMeUp
	 * and pickMeUpList use the same spelling, so all four must keep it identical.
	 */
	public static String cleanPickMeUp(String receivedUserId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cleanPickMeUp");
			cmd.put("params", params);
			params.put("receivedUsreId", receivedUserId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Records a click event. cmdName here is a params value and is separate from the root "cmd"
	 * key, which is always "clickStatistics".
	 */
	public static String clickStatistics(String cmdName,String uniqueId,String userId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "clickStatistics");
			cmd.put("params", params);
			params.put("cmdName", cmdName);
			params.put("uniqueId", uniqueId);
			params.put("userId", userId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Serialized directly without autoAdd, so no auth block is sent. userId is read from the
	 * preference store. closeType is the fixed string "0".
	 */
	public static String closeNavigateTask(String taskId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "closeNavigateTask");
			cmd.put("params", params);
			params.put("appName", "haoxiangche");
			params.put("taskId", taskId);
			params.put("userId", MyApplication.getCarInfoStore().userId);
			params.put("closeType", "0");
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * All three identifiers come from the caller. No value is read from the preference store here.
	 */
	public static String cmsApply4Activity(String infoId,String userId,String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsApply4Activity");
			cmd.put("params", params);
			params.put("infoId", infoId);
			params.put("userId", userId);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Combines four caller-supplied scope ids with the stored userId. A null store throws before
	 * anything is serialized.
	 */
	public static String cmsCarouselFigureV1(String carrierId,String carrierDeptId,String brandId,String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsCarouselFigureV1");
			cmd.put("params", params);
			params.put("carrierId", carrierId);
			params.put("carrierDeptId", carrierDeptId);
			params.put("brandId", brandId);
			params.put("vehicleId", vehicleId);
			params.put("userId", MyApplication.getCarInfoStore().userId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single-key scope lookup by department id.
	 */
	public static String cmsDeptScope(String carrierDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsDeptScope");
			cmd.put("params", params);
			params.put("carrierDeptId", carrierDeptId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Brand lookup scoped by carrier and department. getBrandInfoV3 sends the same two keys under
	 * a different command name.
	 */
	public static String cmsGetBrandInfo(String carrierId,String carrierDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsGetBrandInfo");
			cmd.put("params", params);
			params.put("carrierId", carrierId);
			params.put("carrierDeptId", carrierDeptId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Same two scope keys as cmsGetBrandInfo, but with a store-list command.
	 */
	public static String cmsGetCityStore(String carrierId,String carrierDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsGetCityStore");
			cmd.put("params", params);
			params.put("carrierId", carrierId);
			params.put("carrierDeptId", carrierDeptId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Takes brandId first, then the scope ids that every cms builder here sends. Because all three
	 * are strings, argument order is not checked by the compiler.
	 */
	public static String cmsGetSeriesOfBrand(String brandId,String carrierId,String carrierDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsGetSeriesOfBrand");
			cmd.put("params", params);
			params.put("brandId", brandId);
			params.put("carrierId", carrierId);
			params.put("carrierDeptId", carrierDeptId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Same scope pair as cmsGetSeriesOfBrand, keyed by seriesId instead of brandId.
	 */
	public static String cmsGetStyleOfSeries(String seriesId,String carrierId,String carrierDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsGetStyleOfSeries");
			cmd.put("params", params);
			params.put("seriesId", seriesId);
			params.put("carrierId", carrierId);
			params.put("carrierDeptId", carrierDeptId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}
	/**
	 * When StringUtils2.isEmpty reports storeId empty, the stored default store id is used
	 * instead. The fallback happens before the put, so the replacement is what gets sent.
	 * newsState "1" and onePageNum "6" are strings here, while cmsInfoListV1 sends onePageNum as
	 * the number 10. vspId and userId both come from the preference store.
	 */
	@Deprecated
	public static String cmsHomePage4zt(String storeId, String brandId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsHomePage4zt");
			cmd.put("params", params);
			if (StringUtils2.isEmpty(storeId)) {
				storeId = MyApplication.getCarInfoStore().defaultStoreId;
			}
			params.put("storeId", storeId);
			params.put("brandId", brandId);
			params.put("vspId", MyApplication.getCarInfoStore().vspId);
			params.put("newsState", "1");
			params.put("onePageNum", "6");
			params.put("userId", MyApplication.getCarInfoStore().userId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The params key "carrierId" is filled from the store's vspId, not from a parameter. Callers
	 * cannot override it.
	 */
	public static String cmsInfoDetail(String infoId,String userId,String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsInfoDetail");
			cmd.put("params", params);
			params.put("infoId", infoId);
			params.put("userId", userId);
			params.put("vehicleId", vehicleId);
			params.put("carrierId", MyApplication.getCarInfoStore().vspId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * onePageNum is the number 10 and infoStatus the string "1". With pageNo 3, for example, the
	 * body asks for the fourth or third page of 10, depending on how the server counts pages,
	 * which this code does not decide.
	 */
	public static String cmsInfoListV1(String infoTypeId,String brandId,String carrierId,String carrierDeptId,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsInfoListV1");
			cmd.put("params", params);
			params.put("infoTypeId", infoTypeId);
			params.put("brandId", brandId);
			params.put("carrierDeptId", carrierDeptId);
			params.put("carrierId", carrierId);
			params.put("infoStatus", "1");
			params.put("userId", MyApplication.getCarInfoStore().userId);
			params.put("onePageNum", 10);
			params.put("pageNo", pageNo);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The storeId fallback must run before the put of storeId further down. vspId is written
	 * between them, but that order has no effect on the result. onePageNum is the number 10,
	 * unlike the string "6" in cmsHomePage4zt.
	 */
	@Deprecated
	public static String cmsList4zt(String newsType, String brandId,String storeId, int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsList4zt");
			cmd.put("params", params);
			params.put("newsType", newsType);
			params.put("brandId", brandId);
			if (StringUtils2.isEmpty(storeId)) {
				storeId = MyApplication.getCarInfoStore().defaultStoreId;
			}
			params.put("vspId", MyApplication.getCarInfoStore().vspId);
			params.put("storeId", storeId);
			params.put("newsState", "1");
			params.put("onePageNum", 10);
			params.put("pageNo", pageNo);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Not passed through autoAdd, so no auth is sent. locs must be non-null, or the loop throws a
	 * NullPointerException the catch does not handle. Each Loc becomes an object via getLoc.
	 * Entries for which getLoc returns null are skipped, so three locations with one failure
	 * produce a two-element "coordinate" array.
	 */
	public static String coordinateChange(String fromCoordinate,String toCoordinate,List<Loc> locs) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "coordinateChange");
			cmd.put("params", params);
			params.put("fromCoordinate", fromCoordinate);
			params.put("toCoordinate", toCoordinate);
			JSONArray coordinateList=new JSONArray();
			// Order is preserved: the array follows the iteration order of the list, so results
			// can be matched back by index only if no entry was dropped.
			for (Loc loc : locs) {
				JSONObject jsonObject=getLoc(loc);
				if (jsonObject!=null) {
					coordinateList.put(jsonObject);
				}
			}
			params.put("coordinate", coordinateList);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Like coordinateChange but without a top-level fromCoordinate. The only source information
	 * sent is any per-point fromCoordinate that getLoc adds. No auth block is attached.
	 */
	public static String coordinateChangeEnhance(String toCoordinate, List<Loc> locs) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "coordinateChangeEnhance");
			cmd.put("params", params);
			params.put("toCoordinate", toCoordinate);
			JSONArray coordinateList = new JSONArray();
			for (Loc loc : locs) {
				JSONObject jsonObject = getLoc(loc);
				if (jsonObject != null) {
					coordinateList.put(jsonObject);
				}
			}
			params.put("coordinate", coordinateList);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The method name and the command differ: it sends "cxzPoiDetailDistance". Search by the
	 * command string, not the method name, when matching server logs.
	 */
	public static String cxzPoiDetail(String poiId,String isVendor) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cxzPoiDetailDistance");
			cmd.put("params", params);
			params.put("poiId", poiId);
			params.put("isVendor", isVendor);
			params.put("mapType", "gaode");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single-key request. Passing a null objId leaves params empty rather than sending JSON null.
	 */
	public static String delVehicle(String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "delVehicle");
			cmd.put("params", params);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Deletes one record by recId. Record ids are not validated here.
	 */
	public static String delVehicleBusinessHis(String recId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "delVehicleBusinessHis");
			cmd.put("params", params);
			params.put("recId", recId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Builds one small object per id. For ["a", null, "b"], deleteList becomes
	 * [{"recUid":"a"},{"recUid":"b"}], because null ids are skipped. An empty list sends an empty
	 * array. A null list throws a NullPointerException that is not caught.
	 */
	public static String deleteMsgList(List<String> recUids) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "deleteMsgList");
			cmd.put("params", params);
			JSONArray deleteList =new JSONArray();
			for (String string : recUids) {
				if (string!=null) {
					JSONObject object = new JSONObject();
					object.put("recUid", string);
					deleteList.put(object);
				}
				
			}
			params.put("deleteList", deleteList);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Latitude and longitude are passed as strings and written unchanged. Note the parameter
	 * order, which puts latitude before longitude.
	 */
	public static String departmentDetail(String deptId,
			String vehicleId, String latitude, String longitude) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "departmentDetail");
			cmd.put("params", params);
			params.put("deptId", deptId);
			params.put("vehicleId", vehicleId);
			params.put("latitude", latitude);
			params.put("longitude", longitude);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The status value is passed through as a string. This code does not define which statuses
	 * exist.
	 */
	public static String echoPickMeUp(String recdId,String status,String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "echoPickMeUp");
			cmd.put("params", params);
			params.put("recdId", recdId);
			params.put("status", status);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. It fixes limit 40, radius 3000 and sort 7 as numbers, and pages with the
	 * key "page" instead of "pageNo" used elsewhere.
	 */
	public static String findBusinessList(String longitude,String latitude,String category,int page) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "findBusinessList");
			cmd.put("params", params);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("limit", 40);
			params.put("category", category);
			params.put("page", page);
			params.put("radius", 3000);
			params.put("sort", 7);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends the command "vehicleBusinessHisList", the same one used by vehicleBusinessHisList
	 * below. This variant filters by type and pages 10 at a time instead of using a date range.
	 */
	public static String findVehicleBusinessHisList(String objId,String type,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleBusinessHisList");
			cmd.put("params", params);
			params.put("objId", objId);
			params.put("type", type);
			params.put("pageNo", pageNo);
			params.put("onePageNum", 10);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Describes a rectangle by two corners, each given as separate latitude and longitude strings.
	 * The request asks for 20 vehicles per page. The argument order is latitude then longitude for
	 * each corner, while the put order is not significant.
	 */
	public static String findVehicleList(String leftLatitude,String leftLongitude,String rightLatitude,String rightLongitude,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "findVehicleList");
			cmd.put("params", params);
			params.put("pageNo", pageNo);
			params.put("mapType", "google");
			params.put("leftLatitude", leftLatitude);
			params.put("leftLongitude", leftLongitude);
			params.put("rightLongitude", rightLongitude);
			params.put("rightLatitude", rightLatitude);
			params.put("onePageNum", 20);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Point-based variant of findVehicleList with the same page size of 20 and the same map type
	 * literal.
	 */
	public static String findVehicleListByPoint(String latitude,
			String longitude, int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "findVehicleListByPoint");
			cmd.put("params", params);
			params.put("pageNo", pageNo);
			params.put("mapType", "google");
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("onePageNum", 20);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Passes city id and name together. Neither is checked against the other.
	 */
	public static String firstPageData(String cityId,String cityName,String userId,String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "firstPageData");
			cmd.put("params", params);
			params.put("cityId", cityId);
			params.put("cityName", cityName);
			params.put("userId", userId);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single-key request by vid.
	 */
	public static String getAlarmVideoUrl(String vid) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getAlarmVideoUrl");
			cmd.put("params", params);
			params.put("vid", vid);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "insuranceCorpList". insureCorpList further down sends a different command,
	 * "insureCorpList", so the two are not interchangeable.
	 */
	public static String getAllInsuranceCorpList() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "insuranceCorpList");
			cmd.put("params", params);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends "vehicleBrandInfoV3" with the same carrier and department keys as cmsGetBrandInfo.
	 */
	public static String getBrandInfoV3(String carrierId,String carrierDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleBrandInfoV3");
			cmd.put("params", params);
			params.put("carrierId", carrierId);
			params.put("carrierDeptId", carrierDeptId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "cityTree", not the method name.
	 */
	public static String getCityList(String vspId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cityTree");
			cmd.put("params", params);
			params.put("vspId", vspId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Writes vspId and productId only.
	 */
	public static String getCityStore(String vspId,String iskey,String productId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getCityStore");
			cmd.put("params", params);
			params.put("vspId", vspId);
			params.put("productId", productId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Despite the method name, the command sent is "cityTreeByHotPoint".
	 */
	public static String getCityTreeByFirstLetter(String vspId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cityTreeByHotPoint");
			cmd.put("params", params);
			params.put("vspId", vspId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}
	/**
	 * Deprecated content detail request keyed by newsId and vehicleId.
	 */
	@Deprecated
	public static String getCmsInfo4zt(String newsId, String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "cmsInfo4zt");
			cmd.put("params", params);
			params.put("newsId", newsId);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "getLastServicePeriod", not the method name.
	 */
	public static String getCurrentServicePeriod(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getLastServicePeriod");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle lookup.
	 */
	public static String getDrivingRecordSwitch(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getDrivingRecordSwitch");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * troubleCode is sent under the key "tcCode". Results are paged 10 at a time. Time bounds are
	 * strings and are not parsed or compared here.
	 */
	public static String getFaultHis(String vehicleId,
			String beginTime, String endTime, String troubleCode, int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleTroubleCodeHis");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("beginTime", beginTime);
			params.put("endTime", endTime);
			params.put("tcCode", troubleCode);
			params.put("pageNo", pageNo);
			params.put("onePageNum", 10);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "grantToMeVehicleList". Pages hold 20 entries, and the position is written as
	 * strings.
	 */
	public static String getGrantedToMeVehicleList(String latitude, String longitude, int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "grantToMeVehicleList");
			cmd.put("params", params);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("pageNo", pageNo);
			params.put("onePageNum", 20);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends only pageNo. No page-size key is included, unlike the neighbouring list builders.
	 */
	public static String getGrantedVehicleList(int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "myGrantedVehicleList");
			cmd.put("params", params);
			params.put("pageNo", pageNo);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single-key request. moduleType is passed through as given.
	 */
	public static String getH5ByModuleType(String moduleType) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getH5ByModuleType");
			cmd.put("params", params);
			params.put("moduleType", moduleType);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * No auth and an empty params object. The body is only the command name and "params":{}.
	 */
	public static String getHotBrandInfo() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getHotBrandInfo");
			cmd.put("params", params);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by objId.
	 */
	public static String getLastVehicleExamV1(String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getLastVehicleExamV1");
			cmd.put("params", params);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Same shape as getLastVehicleExamV1, with a different command.
	 */
	public static String getLastVehiclePriceAssess(String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getLastVehiclePriceAssess");
			cmd.put("params", params);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Converts one Loc into {"longitude":..,"latitude":..[,"fromCoordinate":..]}. It is public and
	 * returns null instead of throwing when a put fails, which is why the coordinate builders skip
	 * nulls. A null loc throws a NullPointerException, because only JSONException is caught.
	 */
	public static JSONObject getLoc(Loc loc) {
		JSONObject jsonObject=null;
		try {
			jsonObject = new JSONObject();
			jsonObject.put("longitude", loc.longitude);
			jsonObject.put("latitude", loc.latitude);
			// fromCoordinate is added only when it is neither null nor empty, so a blank value is
			// omitted instead of sent as "".
			if (loc.fromCoordinate!=null&&!"".equals(loc.fromCoordinate)) {
				jsonObject.put("fromCoordinate",loc.fromCoordinate);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Discards the partly filled object, so callers never receive a point with only some
			// keys set.
			jsonObject = null;
		}
		return jsonObject;
	}

	/**
	 * The command is "vecMaintainGuide".
	 */
	public static String getMaintainGuide(String authId,String productId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vecMaintainGuide");
			cmd.put("params", params);
			params.put("authId", authId);
			params.put("productId", productId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "indVecMStatusList".
	 */
	public static String getMaintainInfo(String userId,String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "indVecMStatusList");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Despite the method name, this sends the "getUser" command with only a userName, and without
	 * auth.
	 */
	public static String getMapNearbyParams(String userName) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getUser");
			cmd.put("params", params);
			params.put("userName", userName);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "vehicleSummary". "today" is the number 1, while "verifyContract" is the
	 * string "1". The server receives two different JSON types for what look like flags.
	 */
	public static String getMonthStatistics(String vehicleId, String month) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleSummary");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("month", month);
			params.put("today", 1);
			params.put("verifyContract", "1");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Monthly summary keyed by vehicle and month string. The month format is whatever the caller
	 * passes.
	 */
	public static String getMonthVehicleFourEmerSummary(String vehicleId, String month) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleFourEmerSummary");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("month", month);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle lookup. switchMsgRemind sends the same vehicleId key when changing the
	 * settings.
	 */
	public static String getMsgRemind(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getMsgRemind");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. otherVehicle is a boxed Boolean, so null drops the key. latitude and
	 * longitude are doubles: a NaN or infinite value makes put throw a JSONException, and the
	 * method then returns null.
	 */
	public static String getNearbyParams(String brandId,String productId,Boolean otherVehicle,int gender,double latitude,double longitude,int pageNo,int pageSize) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "userNearby");
			cmd.put("params", params);
			params.put("brandId", brandId);
			params.put("productId", productId);
			params.put("otherVehicle", otherVehicle);
			params.put("gender", gender);
			params.put("pageNo", pageNo);
			params.put("pageSize", pageSize);
			params.put("latitude", latitude);
			params.put("longitude", longitude);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends the fixed app name in params alongside the caller's userId.
	 */
	public static String getNewMsgCount(String userId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getNewMsgCount");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("appName", "ZhenHuiBao");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by orderId.
	 */
	public static String getOrderPaymentInfo(String orderId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getOrderPaymentInfo");
			cmd.put("params", params);
			params.put("orderId", orderId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Five optional filters. Each null argument removes its key, so a call with only vehicleId set
	 * sends one filter.
	 */
	public static String getOrderPaymentList(String paymentSystem,String paymentStatus,String lpno,String vehicleId,String process) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getOrderPaymentList");
			cmd.put("params", params);
			params.put("paymentSystem", paymentSystem);
			params.put("paymentStatus", paymentStatus);
			params.put("lpno", lpno);
			params.put("vehicleId", vehicleId);
			params.put("process", process);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Lists payment packages for a vehicle, with the fixed app name in params.
	 */
	public static String getOrderPaymentPackageList(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getOrderPaymentPackageList");
			cmd.put("params", params);
			params.put("appName", "ZhenHuiBao");
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}
	/**
	 * Deprecated. The command is "participateActivities".
	 */
	@Deprecated
	public static String getParticipateActivities(String newsId, String userId, String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "participateActivities");
			cmd.put("params", params);
			params.put("newsId", newsId);
			params.put("userId", userId);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * time is a string passed through unchanged.
	 */
	public static String getPosition(String objId,String time) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getPosition");
			cmd.put("params", params);
			params.put("objId", objId);
			params.put("time", time);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends 20 per page but no pageNo. Only the type selects the list.
	 */
	public static String getSOSDeptList(String type) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getSOSDeptList");
			cmd.put("params", params);
			params.put("type", type);
			params.put("onePageNum", 20);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by recUid.
	 */
	public static String getSecondhandVehicleInfo(String recUid) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getSecondhandVehicleInfo");
			cmd.put("params", params);
			params.put("recUid", recUid);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Only the exact empty string triggers the stored default store id. A null storeId is kept,
	 * and put then drops the key. So "" sends the default store, while null sends no storeId at
	 * all. status is the fixed string "1".
	 */
	public static String getSecondhandVehicleList(String ageRange,String brandId,String priceRange,String cityId,String storeId,int onePageNum,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getSecondhandVehicleList");
			cmd.put("params", params);
			params.put("ageRange", ageRange);
			params.put("brandId", brandId);
			params.put("priceRange", priceRange);
			params.put("cityId", cityId);
			if ("".equals(storeId)) {
				storeId = MyApplication.getCarInfoStore().defaultStoreId;
			}
			params.put("storeId", storeId);
			params.put("status", "1");
			params.put("onePageNum", onePageNum);
			params.put("pageNo", pageNo);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "shareTrack". The time range is two strings, and their order or format is not
	 * checked.
	 */
	public static String getShareTrack(String userId,
			String objId, String startTime, String endTime) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "shareTrack");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("objId", objId);
			params.put("startTime", startTime);
			params.put("endTime", endTime);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Page size comes from ServerConfig.pageSize, which msgListPage, vehicleRentList and
	 * userSearch also read. Changing that constant changes all four.
	 */
	public static String getVehServiceUrlConfig(int serviceType,String provinceId,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getVehServiceUrlConfig");
			cmd.put("params", params);
			params.put("serviceType", serviceType);
			params.put("provinceId", provinceId);
			params.put("pageNo", pageNo);
			params.put("onePageNum", ServerConfig.pageSize);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Catalog lookup sent without auth and with empty params.
	 */
	public static String getVehicleBrandList() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getVehicleBrandList");
			cmd.put("params", params);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle lookup.
	 */
	public static String getVehicleExamEvent(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getVehicleExamEvent");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "vehicleFuelAna".
	 */
	public static String getVehicleFuelAna(String vehicleId, String month) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleFuelAna");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("month", month);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. Only brandId is written.
	 */
	public static String getVehicleProductList(String brandId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getVehicleProductList");
			cmd.put("params", params);
			params.put("brandId", brandId);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Same city id and name pair as getWeatherAndWashIndex.
	 */
	public static String getVehicleRest(
			String cityId, String cityName) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getVehicleRest");
			cmd.put("params", params);
			params.put("cityId", cityId);
			params.put("cityName", cityName);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. Only productId is written.
	 */
	public static String getVehicleStyleList(String productId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getVehicleStyleList");
			cmd.put("params", params);
			params.put("productId", productId);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Both city id and name are sent, so the server can use either.
	 */
	public static String getWeatherAndWashIndex(String cityId,
			String cityName) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getWeatherAndWashIndex");
			cmd.put("params", params);
			params.put("cityId", cityId);
			params.put("cityName", cityName);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Reads the settings that modifyWifiInfo, resetWifiInfo and openWifiFreePassword change, all
	 * keyed by vehicleId.
	 */
	public static String getWifiInfo(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "getWifiInfo");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Adds a fixed "type" of "1" next to the caller's suggestType. They are separate keys.
	 */
	public static String gidAppSuggest(String userId,String suggestTime,String suggestType,String content) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "gidAppSuggest");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("suggestTime", suggestTime);
			params.put("suggestType", suggestType);
			params.put("content", content);
			params.put("type", "1");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. The coordinates are doubles, so NaN or infinite values make put throw,
	 * and the method then returns null.
	 */
	public static String gjqueryMultiSet(String storeId,double longitude,double latitude) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "gjqueryMultiSet");
			cmd.put("params", params);
			params.put("storeId", storeId);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. toEveryone and toFriends are always the boolean false. privId entries are
	 * copied into the array in order, and a null array throws a NullPointerException that is not
	 * caught.
	 */
	public static String grantPrivacy(String objId,String userName,String[] privId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "grantPrivacy");
			cmd.put("params", params);
			params.put("objId", objId);
			params.put("userName", userName);
			params.put("toEveryone", false);
			params.put("toFriends", false);
			JSONArray arr = new JSONArray();
			for (String string : privId) {
				arr.put(string);
			}
			params.put("privId", arr);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Identifies the device and app before any login. It is sent without auth. Model, SDK and the
	 * device ids are static fields of MyApplication, and appVersion is the literal "1.0" rather
	 * than a value read from the package.
	 */
	public static String init() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "init");
			cmd.put("params", params);
			params.put("ua", MyApplication.deviceModel);
			params.put("sdk", MyApplication.sdkVersion);
			params.put("imei", MyApplication.deviceId); // 传移动设备id
			params.put("imsi", MyApplication.deviceUuid);
			params.put("appVersion", "1.0");
			params.put("mapType", "google");
			params.put("appName", "ZhenHuiBao");
			params.put("platformType", "android");
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Passes vehicle and operator ids through unchanged.
	 */
	public static String initVehicleServiceDef(String vehicleId,String operatorCorpId,String operatorDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "initVehicleServiceDef");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("operatorCorpId", operatorCorpId);
			params.put("operatorDeptId", operatorDeptId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "insureCorpList". It is distinct from the "insuranceCorpList" sent by
	 * getAllInsuranceCorpList.
	 */
	public static String insureCorpList() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "insureCorpList");
			cmd.put("params", params);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by objId.
	 */
	public static String isSerContactOutOfDate(String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "isSerContactOutOfDate");
			cmd.put("params", params);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends empty params, so the content depends only on the auth identity.
	 */
	public static String marqueeInfo() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "marqueeInfo");
			cmd.put("params", params);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Nests the caller's object under "insurProperty" without copying it. Because serialization
	 * happens before return, later changes to that object do not alter the returned string. A null
	 * argument leaves params empty.
	 */
	public static String modInsurProperty(JSONObject insurProperty) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "modInsurProperty");
			cmd.put("params", params);
			params.put("insurProperty", insurProperty);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Same pattern as modInsurProperty, under "salesProperty".
	 */
	public static String modSalesProperty(JSONObject salesProperty) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "modSalesProperty");
			cmd.put("params", params);
			params.put("salesProperty", salesProperty);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Same pattern, with the caller's object nested under "basicProperty".
	 */
	public static String modVehicleProperty(JSONObject basicProperty) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "modVehicleProperty");
			cmd.put("params", params);
			params.put("basicProperty", basicProperty);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The new SSID and password go out as passed. No length or character checks happen here.
	 */
	public static String modifyWifiInfo(String vehicleId,
			String wifiSSID, String wifiPassword) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "modifyWifiInfo");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("wifiSSID", wifiSSID);
			params.put("wifiPassword", wifiPassword);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * userId comes from the preference store. Pages use ServerConfig.pageSize.
	 */
	public static String msgListPage(String msgType,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "msgListPage");
			cmd.put("params", params);
			params.put("userId", MyApplication.getCarInfoStore().userId);
			params.put("appName", "ZhenHuiBao");
			params.put("msgType", msgType);
			params.put("pageNo", pageNo);
			params.put("onePageNum", ServerConfig.pageSize);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by recdId.
	 */
	public static String navigateDetail(String recdId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "navigateDetail");
			cmd.put("params", params);
			params.put("recdId", recdId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. The userId is read from the preference store.
	 */
	public static String navigateTaskPosition(String taskId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "navigateTaskPosition");
			cmd.put("params", params);
			params.put("appName", "ZhenHuiBao");
			params.put("taskId", taskId);
			params.put("userId", MyApplication.getCarInfoStore().userId);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Uses the "receivedUsreId" key spelling shared with pickMeUp. The position is written as
	 * strings together with the address.
	 */
	public static String navigateVehicle(String receivedUserId,
			String longitude, String latitude, String receivedVehicleId,
			String address, String userId, String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "navigateVehicle");
			cmd.put("params", params);
			params.put("receivedUsreId", receivedUserId);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("receivedVehicleId", receivedVehicleId);
			params.put("address", address);
			params.put("userId", userId);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "onlineBookingV1".
	 */
	public static String onlineBooking(String userId,
			String carrierDeptId, String vehicleId, String bookType,
			String bookTime) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "onlineBookingV1");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("carrierDeptId", carrierDeptId);
			params.put("vehicleId", vehicleId);
			params.put("bookType", bookType);
			params.put("bookTime", bookTime);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The caller chooses both the page number and the page size. Both are sent as JSON numbers.
	 */
	public static String onlineBookingHis(String objId, String userId,
			int pageNo, int onePageNum) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "onlineBookingHis");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("pageNo", pageNo);
			params.put("objId", objId);
			params.put("onePageNum", onePageNum);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle request.
	 */
	public static String openWifiFreePassword(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "openWifiFreePassword");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Price values are strings and are sent unchanged. No calculation happens on the client.
	 */
	public static String paidInFull(String price,
			String factoryPrice, String seatNum) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "paidInFull");
			cmd.put("params", params);
			params.put("price", price);
			params.put("factoryPrice", factoryPrice);
			params.put("seatNum", seatNum);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Six string inputs for a loan calculation. The math is left entirely to the server.
	 */
	public static String paidInLoan(String price,
			String factoryPrice, String downPayment, String loanPeriod,
			String annualRate, String seatNum) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "paidInLoan");
			cmd.put("params", params);
			params.put("price", price);
			params.put("factoryPrice", factoryPrice);
			params.put("downPayment", downPayment);
			params.put("loanPeriod", loanPeriod);
			params.put("annualRate", annualRate);
			params.put("seatNum", seatNum);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Same "receivedUsreId" spelling as the other pick-up builders.
	 */
	public static String pickMeUp(String receivedUserId,
			String longitude, String latitude, String userId,
			String vehicleId, String address) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "pickMeUp");
			cmd.put("params", params);
			params.put("receivedUsreId", receivedUserId);
			params.put("longitude", longitude);
			params.put("latitude", latitude);
			params.put("userId", userId);
			params.put("vehicleId", vehicleId);
			params.put("address", address);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by recdId.
	 */
	public static String pickMeUpDetail(String recdId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "pickMeUpDetail");
			cmd.put("params", params);
			params.put("recdId", recdId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * onePageNum is the string "10" here, not a number.
	 */
	public static String pickMeUpList(String receivedUserId,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "pickMeUpList");
			cmd.put("params", params);
			params.put("receivedUsreId", receivedUserId);
			params.put("pageNo", pageNo);
			params.put("onePageNum", "10");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle lookup.
	 */
	public static String queryPeccOperRecord(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "queryPeccOperRecord");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth.
	 */
	public static String queryStaffList(String carrierDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "queryStaffList");
			cmd.put("params", params);
			params.put("carrierDeptId", carrierDeptId);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle request.
	 */
	public static String realTimeDetect(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "realTimeDetect");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * userType and registType are both the string "1". The request still goes through autoAdd, so
	 * any credentials already stored are attached in auth next to the new account's values in
	 * params.
	 */
	public static String register(String userName,String password,String mobile,String cityId,String provinceId,String birthday) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "register");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("password", password);
			params.put("userType", "1");
			params.put("registType", "1");
			params.put("mobile", mobile);
			params.put("birthday", birthday);
			params.put("cityId", cityId);
			params.put("provinceId", provinceId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Three string inputs passed straight through.
	 */
	public static String renewalCalculation(String price,
			String startDate, String seatNum) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "renewalCalculation");
			cmd.put("params", params);
			params.put("price", price);
			params.put("startDate", startDate);
			params.put("seatNum", seatNum);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle request.
	 */
	public static String reportRescue(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "reportRescue");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Resets the same settings that modifyWifiInfo changes.
	 */
	public static String resetWifiInfo(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "resetWifiInfo");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. "apply" is the number 1, and the userId is read from the preference
	 * store.
	 */
	public static String respondNavigateTaskStart(String taskId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "respondNavigateTaskStart");
			cmd.put("params", params);
			params.put("appName", "ZhenHuiBao");
			params.put("taskId", taskId);
			params.put("userId", MyApplication.getCarInfoStore().userId);
			params.put("apply", 1);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * resuceType is an int, so it is sent as a JSON number.
	 */
	public static String resuceDynamicInfo(int resuceType,
			String userVehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "resuceDynamicInfo");
			cmd.put("params", params);
			params.put("resuceType", resuceType);
			params.put("userVehicleId", userVehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Vehicle and department ids are passed through unchanged.
	 */
	public static String resuceOrgList(String vehicleId,String carrierDeptId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "resuceOrgList");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("carrierDeptId", carrierDeptId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. It sends the same userName and objId keys as grantPrivacy.
	 */
	public static String revokeViewPrivacy(String userName,String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "revokeViewPrivacy");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("objId", objId);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Fixed upload path and "jpg" type, the same values as saveFile. fileContent is put last, but
	 * the put order does not affect which keys are sent. All other fields are strings passed
	 * unchanged.
	 */
	public static String saleSecondhandVehicle(String fileContent,
											   String price,String registrationTime,String distanceRun,String userName, String hasAccident,String mobile,String brandId, String vehicleId, String productId,String userId,String transmissionType,String displacement,String styleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "saleSecondhandVehicle");
			cmd.put("params", params);
			params.put("filePath", "/upload/vmaster/");
			params.put("fileType", "jpg");
			params.put("price", price);
			params.put("registrationTime", registrationTime);
			params.put("distanceRun", distanceRun);
			params.put("userName", userName);
			params.put("hasAccident", hasAccident);
			params.put("mobile", mobile);
			params.put("brandId", brandId);
			params.put("vehicleId", vehicleId);
			params.put("productId", productId);
			params.put("userId", userId);
			params.put("transmissionType", transmissionType);
			params.put("displacement", displacement);
			params.put("styleId", styleId);
			params.put("fileContent", fileContent);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends a file body with the fixed path and type. fileContent is written as a JSON string
	 * exactly as passed.
	 */
	public static String saveFile(String fileContent) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "saveFile");
			cmd.put("params", params);
			params.put("fileType", "jpg");
			params.put("filePath", "/upload/vmaster/");
			params.put("fileContent", fileContent);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Passes identifiers for a record through unchanged.
	 */
	public static String savePeccOperRecord(String userId,String vehicleId,String lpno,String vin,String engineNumber,String cityId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "savePeccOperRecord");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("vehicleId", vehicleId);
			params.put("lpno", lpno);
			params.put("vin", vin);
			params.put("engineNumber", engineNumber);
			params.put("cityId", cityId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The search field name is the caller's key. A null key makes put throw a JSONException, so
	 * the method returns null. If key is "mapType", "pageNo" or "onePageNum", the later puts
	 * overwrite it: key "pageNo" with value "5" and pageNo 2 sends "pageNo":2.
	 */
	public static String searchPublicVehicle(String key,String value, int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "searchVehicle");
			cmd.put("params", params);
			params.put(key, value);
			params.put("mapType", "google");
			params.put("pageNo", pageNo);
			params.put("onePageNum", 10);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * onePageNum is the string "10".
	 */
	public static String searchUserOrVeh(String realName,String lpno,int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "searchUserOrVeh");
			cmd.put("params", params);
			params.put("realName", realName);
			params.put("lpno", lpno);
			params.put("pageNo", pageNo);
			params.put("onePageNum", "10");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends a fixed "unpublicFlag" of "1" and the shared map type literal.
	 */
	public static String searchVehicle4xfinder4personal(String lpno, String mobile, String userId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "searchVehicle4xfinder4personal");
			cmd.put("params", params);
			params.put("lpno", lpno);
			params.put("mobile", mobile);
			params.put("idName", userId);
			params.put("mapType", "google");
			params.put("unpublicFlag", "1");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends the object id and a time range. Both times are strings passed through.
	 */
	public static String segTrackData(String objId,
			String beginTime, String endTime) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "segTrackData");
			cmd.put("params", params);
			params.put("objId", objId);
			params.put("beginTime", beginTime);
			params.put("endTime", endTime);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Adds recUid to the same time range fields and writes the map type literal into params.
	 */
	public static String segTrackPressData(String recUid,
			String objId, String beginTime, String endTime) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "segTrackPressData");
			cmd.put("params", params);
			params.put("objId", objId);
			params.put("recUid", recUid);
			params.put("beginTime", beginTime);
			params.put("endTime", endTime);
			params.put("mapType", "google");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Department lookup with a caller-supplied source value.
	 */
	public static String serviceDeptDetail(String deptId, String source) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "serviceDeptDetail");
			cmd.put("params", params);
			params.put("deptId", deptId);
			params.put("source", source);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * paraType is the number 1. paraValue is the caller's string.
	 */
	public static String serviceObjsRealTrack(String paraValue) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "serviceObjsRealTrack");
			cmd.put("params", params);
			params.put("paraValue", paraValue);
			params.put("paraType", 1);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single-key request.
	 */
	public static String setDefaultServiceObj(
			String defaultPrivObjId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "setDefaultServiceObj");
			cmd.put("params", params);
			params.put("defaultPrivObjId", defaultPrivObjId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends the entered user name and password in params along with the device fields used by
	 * init. It still goes through autoAdd, so auth carries any credentials stored from an earlier
	 * session.
	 */
	public static String signin(String userName,String password) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "signin");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("password", password);
			params.put("ua", MyApplication.deviceModel);
			params.put("sdk", MyApplication.sdkVersion);
			params.put("imei", MyApplication.deviceId); // 传移动设备id
			params.put("imsi", MyApplication.deviceUuid);
			params.put("appVersion", "1.0");
			params.put("mapType", "google");
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * latitude and longitude are doubles. NaN or infinite values make put throw, and the method
	 * then returns null.
	 */
	public static String sosDeptList(String type,
			String cityId, String carrierDeptId, double latitude,
			double longitude, int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "sosDeptList");
			cmd.put("params", params);
			params.put("type", type);
			params.put("cityId", cityId);
			params.put("carrierDeptId", carrierDeptId);
			params.put("latitude", latitude);
			params.put("longitude", longitude);
			params.put("pageNo", pageNo);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * goodsAmount is a string and is sent quoted, not as a number.
	 */
	public static String startOrderPayment(String vehicleId, String packageId, String goodsAmount) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "startOrderPayment");
			cmd.put("params", params);
			params.put("appName", "ZhenHuiBao");
			params.put("vehicleId", vehicleId);
			params.put("packageId", packageId);
			params.put("goodsAmount", goodsAmount);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. It builds nested "sender" and "receiver" objects, attached before being
	 * filled, which works for the same reason as params. The coordinates go only into sender.
	 * Receiver gets ids and vehicle type, and address and memo sit at the params level.
	 */
	public static String startVehicleNavigateTask(String receiverUserId,
			String longitude, String latitude, String receiverVehicleId,
			String receiverVehicleType, String address, String senderUserId,
			String senderVehicleId, String senderVehicleType, String memo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "startVehicleNavigateTask");
			cmd.put("params", params);
			params.put("appName", "ZhenHuiBao");
			JSONObject sender=new JSONObject();
			params.put("sender", sender);
			sender.put("longitude", longitude);
			sender.put("latitude", latitude);
			sender.put("userId", senderUserId);
			sender.put("vehicleId", senderVehicleId);
			sender.put("vehicleType", senderVehicleType);
			
			
			JSONObject receiver=new JSONObject();
			params.put("receiver", receiver);
			receiver.put("userId", receiverUserId);
			receiver.put("vehicleId", receiverVehicleId);
			receiver.put("vehicleType", receiverVehicleType);
			
			params.put("address", address);
			params.put("memo", memo);
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The caller's array is embedded as given. A null array leaves only vehicleId in params.
	 */
	public static String switchMsgRemind(String vehicleId,
			JSONArray serviceAttrList) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "switchMsgRemind");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("serviceAttrList", serviceAttrList);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sent without auth. platform is the number 0 and appVersion the literal "1.0". firstOpen is
	 * sent as a number.
	 */
	public static String syncPushId(String userName,String pushId,int firstOpen) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "syncPushId");
			cmd.put("params", params);
			params.put("userId", userName);
			params.put("platform", 0);
			params.put("pushId", pushId);
			params.put("firstOpen", firstOpen);
			params.put("appName", "ZhenHuiBao");
			params.put("appVersion", "1.0");
			params.put("productVersion", "3.6");// 产品版本号
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends the object id and a time range as strings.
	 */
	public static String trackSegmentListWithTime(String objId,
			String beginTime, String endTime) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "trackSegmentListWithTime");
			cmd.put("params", params);
			params.put("objId", objId);
			params.put("beginTime", beginTime);
			params.put("endTime", endTime);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * invisibleState is a string passed through unchanged.
	 */
	public static String transformVehicleInvisibleState(
			String vehicleId, String invisibleState) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "transformVehicleInvisibleState");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("invisibleState", invisibleState);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The boolean is turned into a string flag, so true sends "shareState":"1" and false sends
	 * "0". The shareState parameter is written under "canCarpool", and shareType under
	 * "serviceType".
	 */
	public static String transformVehiclePublicState(
			String vehicleId, boolean b, String shareState, String carDesc,String shareType) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "transformVehiclePublicState");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("shareState", b ? "1" : "0");
			params.put("canCarpool", shareState);
			params.put("serviceTypeDesc", carDesc);
			params.put("serviceType", shareType);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The vehicle id is written under "objId", the same key bindDeviceVehicle uses.
	 */
	public static String unBindDeviceVehicle(String vehicleId,String deviceId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "unBindDeviceVehicle");
			cmd.put("params", params);
			params.put("objId", vehicleId);
			params.put("deviceId", deviceId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * One of three builders sending "modUser". Each sends userName plus only the fields it
	 * changes: here, birthday.
	 */
	public static String updateUserInfoBrithDay(String userName,String birthday) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "modUser");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("birthday", birthday);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * "modUser" with province and city. Parameter order is cityId then provinceId.
	 */
	public static String updateUserInfoCity(String cityId,String provinceId,String userName) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "modUser");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("provinceId", provinceId);
			params.put("cityId", cityId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * "modUser" with only the mobile number.
	 */
	public static String updateUserInfoMobile(String userName,
			String mobile) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "modUser");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("mobile", mobile);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * flag is converted to a decimal string, so 3 is sent as "flag":"3".
	 */
	public static String userPasswordReset(String userName,
			int flag, String pwd, String phone) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "userPasswordReset");
			cmd.put("params", params);
			params.put("userName", userName);
			params.put("flag", flag + "");
			params.put("mobile", pwd);
			params.put("email", phone);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * lpno and realName are optional. TextUtils.isEmpty drops both null and "". realName is
	 * written under the "userName" key. Page size comes from ServerConfig.pageSize under the key
	 * "pageSize".
	 */
	public static String userSearch(String lpno,
			String realName, int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "userSearch");
			cmd.put("params", params);
			if (!TextUtils.isEmpty(lpno)) {
				params.put("lpno", lpno);
			}
			if (!TextUtils.isEmpty(realName)) {
				params.put("userName", realName);
			}
			params.put("pageNo", pageNo);
			params.put("pageSize", ServerConfig.pageSize);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Four identifiers passed through unchanged. A null value omits its key.
	 */
	public static String validateDevice(String deviceSn,String deviceId,String objId,String lpno) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "validateDevice");
			cmd.put("params", params);
			params.put("deviceSn", deviceSn);
			params.put("deviceId", deviceId);
			params.put("objId", objId);
			params.put("lpno", lpno);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle request.
	 */
	public static String validatePayAddServiceContract(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "validatePayAddServiceContract");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Vehicle id plus a time range, all strings.
	 */
	public static String vehicleBehaviorDetail(String vehicleId,String beginTime, String endTime) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleBehaviorDetail");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("beginTime", beginTime);
			params.put("endTime", endTime);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Uses the same command as findVehicleBusinessHisList, but selects by date range instead of
	 * type.
	 */
	public static String vehicleBusinessHisList(String objId,String startDate,String endDate) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleBusinessHisList");
			cmd.put("params", params);
			params.put("objId", objId);
			params.put("startDate", startDate);
			params.put("endDate", endDate);
			// The request always asks for the first page (pages count from 0) with up to 500 rows,
			// so any records past 500 are not fetched.
			params.put("pageNo", 0);
			params.put("onePageNum", 500);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Five strings passed through unchanged.
	 */
	public static String vehicleComplain(String vehicleId,String complainTime,String complainType,String complainTarget,String content) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleComplain");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			params.put("complainTime", complainTime);
			params.put("complainType",complainType);
			params.put("complainTarget", complainTarget);
			params.put("content", content);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle lookup.
	 */
	public static String vehicleDangerDetail(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleDangerDetail");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by objId.
	 */
	public static String vehicleDynamicInfo(String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleDynamicInfo");
			cmd.put("params", params);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Parameter order is the time range first and objId last.
	 */
	public static String vehicleFuelAna4day(String beginTime,String endTime,String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleFuelAna4day");
			cmd.put("params", params);
			params.put("beginTime", beginTime);
			params.put("endTime", endTime);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Sends the engine number under the key "ein".
	 */
	public static String vehiclePeccQueryFor4S(String cityId,String lpno,String vin,String ein) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehiclePeccQueryFor4S");
			cmd.put("params", params);
			params.put("cityId", cityId);
			params.put("lpno", lpno);
			params.put("vin", vin);
			params.put("ein", ein);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Brand plus vspId, passed through.
	 */
	public static String vehicleProductInfoV3(String brandId,String vspId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleProductInfoV3");
			cmd.put("params", params);
			params.put("brandId", brandId);
			params.put("vspId", vspId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by productId.
	 */
	public static String vehicleProductPic(String productId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleProductPic");
			cmd.put("params", params);
			params.put("productId", productId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by objId.
	 */
	public static String vehicleProperty(String objId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleProperty");
			cmd.put("params", params);
			params.put("objId", objId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by recUid.
	 */
	public static String vehicleRentDetail(String recUid) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleRentDetail");
			cmd.put("params", params);
			params.put("recUid", recUid);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * As in getSecondhandVehicleList, only "" is replaced by the stored default store id, while
	 * null drops the key. Pages use ServerConfig.pageSize.
	 */
	public static String vehicleRentList(String cityId,
			String storeId, int pageNo) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleRentList");
			cmd.put("params", params);
			params.put("cityId", cityId);
			if ("".equals(storeId)) {
				storeId = MyApplication.getCarInfoStore().defaultStoreId;
			}
			params.put("storeId", storeId);
			params.put("status", "1");
			params.put("pageNo", pageNo);
			params.put("onePageNum", ServerConfig.pageSize);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Several keys are renamed: driverName goes out as "realName", insuranceCorpId as
	 * "insuranceId", the URL list as "photoUrls" and recordJson as "detail". recordJson is put as
	 * a string, so it is sent as escaped text, not as a nested JSON object.
	 */
	public static String vehicleReportDanger(String userId,
			String driverName, String vehicleId, String mobilePhone,
			String address, String occurTime, String reportTime,
			String insuranceCorpId, String userLatitudeStr,
			String userLongitudeStr, String urlListStr, String recordJson) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleReportDanger");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("realName", driverName);
			params.put("vehicleId", vehicleId);
			params.put("mobilePhone", mobilePhone);
			params.put("address", address);
			params.put("occurTime", occurTime);
			params.put("reportTime", reportTime);
			params.put("insuranceId", insuranceCorpId);
			params.put("userLatitude", userLatitudeStr);
			params.put("userLongitude", userLongitudeStr);
			params.put("photoUrls", urlListStr);
			params.put("detail", recordJson);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single vehicle lookup.
	 */
	public static String vehicleRescueDetail(String vehicleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleRescueDetail");
			cmd.put("params", params);
			params.put("vehicleId", vehicleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Empty params. Only auth is added.
	 */
	public static String vehicleServiceTypeList() {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleServiceTypeList");
			cmd.put("params", params);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Single lookup by styleId.
	 */
	public static String vehicleStyleDetail(String styleId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleStyleDetail");
			cmd.put("params", params);
			params.put("styleId", styleId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * The command is "vehicleStyleInfoV3", not the method name.
	 */
	public static String vehicleStyleNewList(String productId) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "vehicleStyleInfoV3");
			cmd.put("params", params);
			params.put("productId", productId);
			requestStr = autoAdd(cmd);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}

	/**
	 * Serialized directly without autoAdd, so the request has no "auth" block. In this it matches
	 * addPicWeibo.
	 */
	public static String weiboSignin(String userId,String oauthType, String content, String pic) {
		JSONObject cmd = new JSONObject();
		JSONObject params = new JSONObject();
		String requestStr = null;
		try {
			cmd.put("cmd", "weiboSignin");
			cmd.put("params", params);
			params.put("userId", userId);
			params.put("oauthType", oauthType);
			params.put("content", content);
			params.put("pic","iVBORw0KGgoAAAANSUhEUgAAAN4AAADeAQMAAABoqSz0AAAABlBMVEUAAAD///+l2Z/dAAAB0UlEQVRYhc2Y0Y3DMAxDBXiAjOTVPVIGEKATSbntbcCgCBy/fMQuRUmOwLVxe86qE0/1td74Xk5w9fjd+fS0yGmy3t0jR8hhPtUcE31v8m6uzxT2CpLT/ZiYtIbiEkZvvy+kTKhicGx5q/ufhoygQlCr+fn9xqcRrHtxp3f2i20YnEk/mPPNcIsmCr72OejFEWLYd9mbpul2XIoZhJZhEtjyfsjxY9qzH6QoJr/VBOIM0g9yHcjJ/e3JWIRqXv0bfpBLQbrgnW8h3SUkbQe/ZvycyRtMejEycYMnVZTVUbqAsT01ecUNIi1H3JJnwjKUPexgMuZivh3T2vtJHW6QkadvVwKhH7Ns94MqJIPBF/PWVjlsCPP2QEWxYBo2LDO2g9P6MARVRbLeOSou3ODY29whGf4Pqn3sYO/3kp9B1KUyDc0QNeQGQy0amwkuKC7fhnDdtBw046KxqQROSxiqcVTsXFGz4/SDN+yYNGjDdOVSFrSDMR7MV66WqXQ/SGnM6QKbNgmnPCEvNkCKOAaigjL84Kf4Le764unI9EaG8B47pVqK29AzP5vCORibk12KxRqeORR5gxlPNaYfnETxyc+0YTVwflAhyIJ9fO6Oww/+Ac2xn4AlYgE8AAAAAElFTkSuQmCC");
			requestStr = cmd.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return requestStr;
	}
}
