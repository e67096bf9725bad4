/*
 * Holds a user's profile card, with nickname, gender, signature, location, photo album and
 * vehicles, and converts it to and from vCard XML through one shared XStream instance.
 * XStreamAlias maps fields to upper-case element names. The static block registers those aliases
 * and limits which types XStream may build from XML. toXML strips pretty-printing before sending,
 * create parses incoming text and returns null on any failure, and addCarInfo copies an app
 * CarInfo into a new Vehicle entry.
 */
package com.tordalia.client.iqprovider;

import com.tordalia.app.bean.CarInfo;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 名片*/
@XStreamAlias("vCard")
public class Card implements Serializable{
	public static final int MALE = 1;
	public static final int FEMALE = 2;
	@XStreamAsAttribute
	public final String xmlns = "vcard-temp";
	private static final long serialVersionUID = -434687741304849831L;
	
	@XStreamAlias("ALBUM") private List<Photo> album;
	@XStreamAlias("GENDER") private Integer gender;
	@XStreamAlias("GEO") private Geo geo;
	@XStreamAlias("NICKNAME") private String nickName;
	@XStreamAlias("SIGNATURE") private String signature;
	@XStreamAlias("SUBSCRIBEAUTH") private String subsceribeAuth;
	@XStreamAlias("VEHICLES") private List<Vehicle> vehicleList;
	
	/**
	 * Has no alias, so it maps to an element named PHOTO whose children are TYPE and BINVAL.
	 */
	public IgnorePhoto PHOTO;
	
	/** 更新车辆后增加一个车辆*/
	public void addCarInfo(CarInfo info){
		// A card whose list is null gets an empty one first, so the new vehicle is always added.
		if (vehicleList == null) {
			vehicleList = new ArrayList<Vehicle>();
		}
		Vehicle vehicle = new Vehicle();
		// Maps CarInfo onto Vehicle: objId to id, idName to aliases, picture to iconUrl; deviceId
		// stays null.
		vehicle.setId(info.objId);
		vehicle.setAliases(info.idName);
		vehicle.setBinded(info.isBinded());
		vehicle.setBrandId(info.brandId);
		vehicle.setBrandName(info.brandName);
		vehicle.setIconUrl(info.picture);
		vehicle.setLpno(info.lpno);
		vehicle.setProductId(info.productId);
		vehicle.setProductName(info.productName);
		
		vehicleList.add(vehicle);
		
	}
	
	public void addVehicle(Vehicle v) {
		vehicleList.add(v);
	}
	public List<Photo> getAlbum() {
		return album;
	}
	public Photo getAvatar(){
		// The first album entry serves as the avatar; null when the album is missing or empty.
		return getAlbum() != null && getAlbum().size() > 0 ? getAlbum().get(0) : null; 
	}
	public Integer getGender() {
		return gender;
	}
	public Geo getGeo() {
		return geo;
	}
	public String getNickName() {
		return nickName;
	}
	public String getSignature() {
		return signature;
	}
	public String getSubsceribeAuth() {
		return subsceribeAuth;
	}
	public List<Vehicle> getVehicleList() {
		return vehicleList;
	}
	public void setAlbum(List<Photo> album) {
		this.album = album;
	}
	public void setGender(Integer gender) {
		this.gender = gender;
	}
	public void setGeo(Geo geo) {
		this.geo = geo;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setSubsceribeAuth(String subsceribeAuth) {
		this.subsceribeAuth = subsceribeAuth;
	}
	public void setVehicleList(List<Vehicle> vehicleList) {
		this.vehicleList = vehicleList;
	}
	public Card() {
		// A new card starts with an empty vehicle list so that addVehicle can append to it.
		vehicleList = new ArrayList<Vehicle>();
	}
	
	public String toXML() {
		// XStream output is indented across lines; the pattern removes every run of two or more
		// whitespace characters, every tab, CR and LF, e.g. "<vCard>\n  <GENDER>1</GENDER>"
		// becomes "<vCard><GENDER>1</GENDER>". Single spaces stay, but doubled spaces inside text
		// are removed as well.
		String source = stream.toXML(this);
		Pattern pattern = Pattern.compile("\\s{2,}|\t|\r|\n");
		Matcher matcher = pattern.matcher(source);
		source = matcher.replaceAll("");
		return source;
	}
	public static Card create(String xmlSource) {
	    Card card = null;
	    try {
			// Any Throwable, including a parse error or a type XStream may not build, yields null,
			// so callers must check the result.
			card = (Card)stream.fromXML(xmlSource);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return card;
	}
	/**
	 * Declared before the static block so it exists when that block runs; the replacer writes and
	 * reads underscores in names such as ID_N as a single underscore, with "__" standing for a
	 * dollar sign.
	 */
	private static XStream stream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
	static {
		// Reads the alias annotations from Card and the types its fields use.
		stream.processAnnotations(Card.class);
		// NONE first clears all permissions, so only null, primitives and the classes listed next
		// can be created from XML.
		stream.addPermission(NoTypePermission.NONE);
		stream.addPermission(NullPermission.NULL);
		stream.addPermission(PrimitiveTypePermission.PRIMITIVES);
		stream.allowTypes(new Class[] { Card.class, Geo.class, IgnorePhoto.class, Photo.class,
				Vehicle.class, String.class, ArrayList.class });
	}

	@XStreamAlias("GEO")
	public static class Geo implements Serializable {
		@XStreamAlias("LAT")
		private Double lat;
		@XStreamAlias("LON")
		private Double lon;
		@XStreamAlias("TS")
		private String ts;

		private static final long serialVersionUID = -9082084166217067885L;

		public Double getLat() {
			return lat;
		}

		public Double getLon() {
			return lon;
		}

		public String getTs() {
			return ts;
		}

		public void setLat(Double lat) {
			this.lat = lat;
		}

		public void setLon(Double lon) {
			this.lon = lon;
		}

		public void setTs(String ts) {
			this.ts = ts;
		}
	}

	/**
	 * Gets no alias, so its fields are written under their own names, TYPE and BINVAL.
	 */
	public static class IgnorePhoto implements Serializable{
	    private static final long serialVersionUID = -1737673911303815109L;
	    public String TYPE;
		public String BINVAL;
	}

	@XStreamAlias("PHOTO")
	public static class Photo implements Serializable {
		@XStreamAlias("THUMBNAIL")
		public String thumbnail;
		@XStreamAlias("URL")
		public String url;
	    private static final long serialVersionUID = 7479769146488957673L;
		
	}

	@XStreamAlias("V")
	public static class Vehicle implements Serializable{
		@XStreamAlias("ID_N") private String aliases;
		@XStreamAlias("IS_B") private boolean binded;
		@XStreamAlias("B_ID") private String brandId;
		@XStreamAlias("B_N") private String brandName;
		@XStreamAlias("D_ID") private String deviceId;
		@XStreamAlias("L_P") private String iconUrl;
		@XStreamAlias("V_ID") private String id;
		@XStreamAlias("LPNO") private String lpno;
		@XStreamAlias("P_ID") private String productId;
		@XStreamAlias("P_N") private String productName;
		private static final long serialVersionUID = 196491535640880844L;
		
		public String getAliases() {
			return aliases;
		}
		public String getBrandId() {
			return brandId;
		}
		public String getBrandName() {
			return brandName;
		}
		public String getDeviceId() {
			return deviceId;
		}
		public String getIconUrl() {
			return iconUrl;
		}
		public String getId() {
			return id;
		}
		public String getLpno() {
			return lpno;
		}
		public String getProductId() {
			return productId;
		}
		public String getProductName() {
			return productName;
		}
		public boolean isBinded() {
			return binded;
		}
		public void setAliases(String aliases) {
			this.aliases = aliases;
		}
		public void setBinded(boolean binded) {
			this.binded = binded;
		}
		public void setBrandId(String brandId) {
			this.brandId = brandId;
		}
		public void setBrandName(String brandName) {
			this.brandName = brandName;
		}
		public void setDeviceId(String deviceId) {
			this.deviceId = deviceId;
		}
		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setLpno(String lpno) {
			this.lpno = lpno;
		}
		public void setProductId(String productId) {
			this.productId = productId;
		}
		public void setProductName(String productName) {
			this.productName = productName;
		}
	}
	
}
