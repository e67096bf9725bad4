/*
 * Builds fixed lookup tables that link each emoticon's text name to an Android drawable resource
 * id and a PNG file name, plus a reverse table from id back to name. All four public static fields
 * are filled once by the static initializer when the class is first loaded, so callers read them
 * directly and no setup call is needed. The Vector supplies the display sequence, and each
 * Hashtable answers lookups in one direction only. All four tables list the same emoticons in the
 * same eNNN sequence, so an emoticon at position N in one corresponds to eNNN in the others.
 * Because the fields are public and not final, any change one caller makes to a table is seen by
 * every other user of the class.
 */
package com.tordalia.client.chat;

import java.util.Hashtable;
import java.util.Vector;
import com.tordalia.app.R;

/**
 * Emoticon names mapped to their drawable resource ids and image file names.
 */
public class EmoticonTable {

	/**
	 * Ordered list of the 105 resource ids, running from R.drawable.e000 to R.drawable.e104 in steps of one.
	 * Only this table keeps an order, so anything that shows the emoticons in a fixed sequence has
	 * to read it from here.
	 */
	public static Vector<Integer> resourceIds;

	/**
	 * Emoticon name to drawable id. A name that is not present gives null from get, and Hashtable
	 * throws NullPointerException for a null key, so a lookup must guard against both. One name is
	 * put twice below, once for e014 and once for e083. Since put replaces the earlier value, this
	 * table ends with 104 entries, one fewer than resourceIds, and that name resolves to e083.
	 */
	public static Hashtable<String, Integer> nameToResId;

	/**
	 * Drawable id to emoticon name, holding all 105 ids because every key is a distinct resource
	 * id. The ids e014 and e083 both map to the same name, so a round trip through resIdToName and
	 * then nameToResId is not always the identity. Worked example: e014 gives that name, which
	 * nameToResId turns into e083, not e014.
	 */
	public static Hashtable<Integer, String> resIdToName;

	/**
	 * Emoticon name to image file name. The file names are written here as string literals rather
	 * than derived from the resource ids, so renaming an image means editing this table by hand.
	 * Its keys match those of nameToResId, so the duplicated name ends up pointing at "e083.png".
	 */
	public static Hashtable<String, String> nameToFileName;

	static {
		// The static block runs once, during class initialization. The JVM's initialization lock
		// means that any thread touching the class afterwards sees all four tables fully built. No
		// table reads another while being filled, so the order of the four sections could change
		// without affecting the result.
		resourceIds = new Vector<Integer>();
		resourceIds.clear();
		// The Vector index equals the number in the drawable name: get(0) is e000 and get(104) is
		// e104. Vector.get throws ArrayIndexOutOfBoundsException for any index outside 0 to 104.
		resourceIds.add(R.drawable.e000);
		resourceIds.add(R.drawable.e001);
		resourceIds.add(R.drawable.e002);
		resourceIds.add(R.drawable.e003);
		resourceIds.add(R.drawable.e004);
		resourceIds.add(R.drawable.e005);
		resourceIds.add(R.drawable.e006);
		resourceIds.add(R.drawable.e007);
		resourceIds.add(R.drawable.e008);
		resourceIds.add(R.drawable.e009);
		resourceIds.add(R.drawable.e010);
		resourceIds.add(R.drawable.e011);
		resourceIds.add(R.drawable.e012);
		resourceIds.add(R.drawable.e013);
		resourceIds.add(R.drawable.e014);
		resourceIds.add(R.drawable.e015);
		resourceIds.add(R.drawable.e016);
		resourceIds.add(R.drawable.e017);
		resourceIds.add(R.drawable.e018);
		resourceIds.add(R.drawable.e019);
		resourceIds.add(R.drawable.e020);
		resourceIds.add(R.drawable.e021);
		resourceIds.add(R.drawable.e022);
		resourceIds.add(R.drawable.e023);
		resourceIds.add(R.drawable.e024);
		resourceIds.add(R.drawable.e025);
		resourceIds.add(R.drawable.e026);
		resourceIds.add(R.drawable.e027);
		resourceIds.add(R.drawable.e028);
		resourceIds.add(R.drawable.e029);
		resourceIds.add(R.drawable.e030);
		resourceIds.add(R.drawable.e031);
		resourceIds.add(R.drawable.e032);
		resourceIds.add(R.drawable.e033);
		resourceIds.add(R.drawable.e034);
		resourceIds.add(R.drawable.e035);
		resourceIds.add(R.drawable.e036);
		resourceIds.add(R.drawable.e037);
		resourceIds.add(R.drawable.e038);
		resourceIds.add(R.drawable.e039);
		resourceIds.add(R.drawable.e040);
		resourceIds.add(R.drawable.e041);
		resourceIds.add(R.drawable.e042);
		resourceIds.add(R.drawable.e043);
		resourceIds.add(R.drawable.e044);
		resourceIds.add(R.drawable.e045);
		resourceIds.add(R.drawable.e046);
		resourceIds.add(R.drawable.e047);
		resourceIds.add(R.drawable.e048);
		resourceIds.add(R.drawable.e049);
		resourceIds.add(R.drawable.e050);
		resourceIds.add(R.drawable.e051);
		resourceIds.add(R.drawable.e052);
		resourceIds.add(R.drawable.e053);
		resourceIds.add(R.drawable.e054);
		resourceIds.add(R.drawable.e055);
		resourceIds.add(R.drawable.e056);
		resourceIds.add(R.drawable.e057);
		resourceIds.add(R.drawable.e058);
		resourceIds.add(R.drawable.e059);
		resourceIds.add(R.drawable.e060);
		resourceIds.add(R.drawable.e061);
		resourceIds.add(R.drawable.e062);
		resourceIds.add(R.drawable.e063);
		resourceIds.add(R.drawable.e064);
		resourceIds.add(R.drawable.e065);
		resourceIds.add(R.drawable.e066);
		resourceIds.add(R.drawable.e067);
		resourceIds.add(R.drawable.e068);
		resourceIds.add(R.drawable.e069);
		resourceIds.add(R.drawable.e070);
		resourceIds.add(R.drawable.e071);
		resourceIds.add(R.drawable.e072);
		resourceIds.add(R.drawable.e073);
		resourceIds.add(R.drawable.e074);
		resourceIds.add(R.drawable.e075);
		resourceIds.add(R.drawable.e076);
		resourceIds.add(R.drawable.e077);
		resourceIds.add(R.drawable.e078);
		resourceIds.add(R.drawable.e079);
		resourceIds.add(R.drawable.e080);
		resourceIds.add(R.drawable.e081);
		resourceIds.add(R.drawable.e082);
		resourceIds.add(R.drawable.e083);
		resourceIds.add(R.drawable.e084);
		resourceIds.add(R.drawable.e085);
		resourceIds.add(R.drawable.e086);
		resourceIds.add(R.drawable.e087);
		resourceIds.add(R.drawable.e088);
		resourceIds.add(R.drawable.e089);
		resourceIds.add(R.drawable.e090);
		resourceIds.add(R.drawable.e091);
		resourceIds.add(R.drawable.e092);
		resourceIds.add(R.drawable.e093);
		resourceIds.add(R.drawable.e094);
		resourceIds.add(R.drawable.e095);
		resourceIds.add(R.drawable.e096);
		resourceIds.add(R.drawable.e097);
		resourceIds.add(R.drawable.e098);
		resourceIds.add(R.drawable.e099);
		resourceIds.add(R.drawable.e100);
		resourceIds.add(R.drawable.e101);
		resourceIds.add(R.drawable.e102);
		resourceIds.add(R.drawable.e103);
		// After this line size() is 105. A new emoticon must be added to all four tables, and
		// appended here, to keep the sequences aligned.
		resourceIds.add(R.drawable.e104);

		// Keys are complete strings compared with String.equals, so only an exact match of every
		// character finds an entry. There is no prefix or partial matching.
		nameToResId = new Hashtable<String, Integer>();
		// Each R.drawable constant is an int that is autoboxed to Integer for storage.
		nameToResId.put("嘘", R.drawable.e000);
		nameToResId.put("龇牙", R.drawable.e001);
		nameToResId.put("调皮", R.drawable.e002);
		nameToResId.put("冷汗", R.drawable.e003);
		nameToResId.put("偷笑", R.drawable.e004);
		nameToResId.put("再见", R.drawable.e005);
		nameToResId.put("敲打", R.drawable.e006);
		nameToResId.put("流汗", R.drawable.e007);
		nameToResId.put("猪头", R.drawable.e008);
		nameToResId.put("玫瑰", R.drawable.e009);
		nameToResId.put("大哭", R.drawable.e010);
		nameToResId.put("流泪", R.drawable.e011);
		nameToResId.put("闭嘴", R.drawable.e012);
		nameToResId.put("酷", R.drawable.e013);
		nameToResId.put("抓狂", R.drawable.e014);
		nameToResId.put("委屈", R.drawable.e015);
		nameToResId.put("便便", R.drawable.e016);
		nameToResId.put("炸弹", R.drawable.e017);
		nameToResId.put("菜刀", R.drawable.e018);
		nameToResId.put("可爱", R.drawable.e019);
		nameToResId.put("色", R.drawable.e020);
		nameToResId.put("害羞", R.drawable.e021);
		nameToResId.put("得意", R.drawable.e022);
		nameToResId.put("吐", R.drawable.e023);
		nameToResId.put("微笑", R.drawable.e024);
		nameToResId.put("发火", R.drawable.e025);
		nameToResId.put("尴尬", R.drawable.e026);
		nameToResId.put("惊恐", R.drawable.e027);
		nameToResId.put("斜视", R.drawable.e028);
		nameToResId.put("心", R.drawable.e029);
		nameToResId.put("示爱", R.drawable.e030);
		nameToResId.put("白眼", R.drawable.e031);
		nameToResId.put("傲慢", R.drawable.e032);
		nameToResId.put("难过", R.drawable.e033);
		nameToResId.put("惊讶", R.drawable.e034);
		nameToResId.put("疑问", R.drawable.e035);
		nameToResId.put("睡觉", R.drawable.e036);
		nameToResId.put("亲亲", R.drawable.e037);
		nameToResId.put("憨笑", R.drawable.e038);
		nameToResId.put("爱情", R.drawable.e039);
		nameToResId.put("衰", R.drawable.e040);
		nameToResId.put("撇嘴", R.drawable.e041);
		nameToResId.put("阴险", R.drawable.e042);
		nameToResId.put("奋斗", R.drawable.e043);
		nameToResId.put("吓", R.drawable.e044);
		nameToResId.put("右哼哼", R.drawable.e045);
		nameToResId.put("拥抱", R.drawable.e046);
		nameToResId.put("坏笑", R.drawable.e047);
		nameToResId.put("飞吻", R.drawable.e048);
		nameToResId.put("鄙视", R.drawable.e049);
		nameToResId.put("晕", R.drawable.e050);
		nameToResId.put("大兵", R.drawable.e051);
		nameToResId.put("可怜", R.drawable.e052);
		nameToResId.put("强", R.drawable.e053);
		nameToResId.put("弱", R.drawable.e054);
		nameToResId.put("握手", R.drawable.e055);
		nameToResId.put("胜利", R.drawable.e056);
		nameToResId.put("抱拳", R.drawable.e057);
		nameToResId.put("凋谢", R.drawable.e058);
		nameToResId.put("饭", R.drawable.e059);
		nameToResId.put("蛋糕", R.drawable.e060);
		nameToResId.put("西瓜", R.drawable.e061);
		nameToResId.put("啤酒", R.drawable.e062);
		nameToResId.put("瓢虫", R.drawable.e063);
		nameToResId.put("勾引", R.drawable.e064);
		// One of only two ASCII keys in the table. Matching is case-sensitive, so a lookup of "ok"
		// returns null.
		nameToResId.put("OK", R.drawable.e065);
		nameToResId.put("爱你", R.drawable.e066);
		nameToResId.put("咖啡", R.drawable.e067);
		nameToResId.put("月亮", R.drawable.e068);
		nameToResId.put("刀", R.drawable.e069);
		nameToResId.put("发抖", R.drawable.e070);
		nameToResId.put("差劲", R.drawable.e071);
		nameToResId.put("拳头", R.drawable.e072);
		nameToResId.put("心碎", R.drawable.e073);
		nameToResId.put("太阳", R.drawable.e074);
		nameToResId.put("礼物", R.drawable.e075);
		nameToResId.put("足球", R.drawable.e076);
		nameToResId.put("骷髅", R.drawable.e077);
		nameToResId.put("挥手", R.drawable.e078);
		nameToResId.put("闪电", R.drawable.e079);
		nameToResId.put("饥饿", R.drawable.e080);
		nameToResId.put("困", R.drawable.e081);
		nameToResId.put("咒骂", R.drawable.e082);
		// This key was already stored for e014 above. Hashtable.put replaces that value and
		// returns the old one, which is ignored here. From this line on, the name maps to e083,
		// and e014 can no longer be reached by name.
		nameToResId.put("抓狂", R.drawable.e083);
		nameToResId.put("挖鼻屎", R.drawable.e084);
		nameToResId.put("鼓掌", R.drawable.e085);
		nameToResId.put("糗大了", R.drawable.e086);
		nameToResId.put("左哼哼", R.drawable.e087);
		nameToResId.put("打哈欠", R.drawable.e088);
		nameToResId.put("快哭了", R.drawable.e089);
		nameToResId.put("吓到了", R.drawable.e090);
		nameToResId.put("篮球", R.drawable.e091);
		nameToResId.put("乒乓球", R.drawable.e092);
		nameToResId.put("NO", R.drawable.e093);
		nameToResId.put("跳跳", R.drawable.e094);
		nameToResId.put("怄火", R.drawable.e095);
		nameToResId.put("转圈", R.drawable.e096);
		nameToResId.put("立正", R.drawable.e097);
		nameToResId.put("回头", R.drawable.e098);
		nameToResId.put("跳跃", R.drawable.e099);
		nameToResId.put("激动", R.drawable.e100);
		nameToResId.put("街舞", R.drawable.e101);
		nameToResId.put("献吻", R.drawable.e102);
		nameToResId.put("左太极", R.drawable.e103);
		nameToResId.put("右太极", R.drawable.e104);

		// Integer keys compare by value, so get with a plain int from R.drawable autoboxes to an
		// equal key and finds the entry.
		resIdToName = new Hashtable<Integer, String>();
		resIdToName.put(R.drawable.e000, "嘘");
		resIdToName.put(R.drawable.e001, "龇牙");
		resIdToName.put(R.drawable.e002, "调皮");
		resIdToName.put(R.drawable.e003, "冷汗");
		resIdToName.put(R.drawable.e004, "偷笑");
		resIdToName.put(R.drawable.e005, "再见");
		resIdToName.put(R.drawable.e006, "敲打");
		resIdToName.put(R.drawable.e007, "流汗");
		resIdToName.put(R.drawable.e008, "猪头");
		resIdToName.put(R.drawable.e009, "玫瑰");
		resIdToName.put(R.drawable.e010, "大哭");
		resIdToName.put(R.drawable.e011, "流泪");
		resIdToName.put(R.drawable.e012, "闭嘴");
		resIdToName.put(R.drawable.e013, "酷");
		resIdToName.put(R.drawable.e014, "抓狂");
		resIdToName.put(R.drawable.e015, "委屈");
		resIdToName.put(R.drawable.e016, "便便");
		resIdToName.put(R.drawable.e017, "炸弹");
		resIdToName.put(R.drawable.e018, "菜刀");
		resIdToName.put(R.drawable.e019, "可爱");
		resIdToName.put(R.drawable.e020, "色");
		resIdToName.put(R.drawable.e021, "害羞");
		resIdToName.put(R.drawable.e022, "得意");
		resIdToName.put(R.drawable.e023, "吐");
		resIdToName.put(R.drawable.e024, "微笑");
		resIdToName.put(R.drawable.e025, "发火");
		resIdToName.put(R.drawable.e026, "尴尬");
		resIdToName.put(R.drawable.e027, "惊恐");
		resIdToName.put(R.drawable.e028, "斜视");
		resIdToName.put(R.drawable.e029, "心");
		resIdToName.put(R.drawable.e030, "示爱");
		resIdToName.put(R.drawable.e031, "白眼");
		resIdToName.put(R.drawable.e032, "傲慢");
		resIdToName.put(R.drawable.e033, "难过");
		resIdToName.put(R.drawable.e034, "惊讶");
		resIdToName.put(R.drawable.e035, "疑问");
		resIdToName.put(R.drawable.e036, "睡觉");
		resIdToName.put(R.drawable.e037, "亲亲");
		resIdToName.put(R.drawable.e038, "憨笑");
		resIdToName.put(R.drawable.e039, "爱情");
		resIdToName.put(R.drawable.e040, "衰");
		resIdToName.put(R.drawable.e041, "撇嘴");
		resIdToName.put(R.drawable.e042, "阴险");
		resIdToName.put(R.drawable.e043, "奋斗");
		resIdToName.put(R.drawable.e044, "吓");
		resIdToName.put(R.drawable.e045, "右哼哼");
		resIdToName.put(R.drawable.e046, "拥抱");
		resIdToName.put(R.drawable.e047, "坏笑");
		resIdToName.put(R.drawable.e048, "飞吻");
		resIdToName.put(R.drawable.e049, "鄙视");
		resIdToName.put(R.drawable.e050, "晕");
		resIdToName.put(R.drawable.e051, "大兵");
		resIdToName.put(R.drawable.e052, "可怜");
		resIdToName.put(R.drawable.e053, "强");
		resIdToName.put(R.drawable.e054, "弱");
		resIdToName.put(R.drawable.e055, "握手");
		resIdToName.put(R.drawable.e056, "胜利");
		resIdToName.put(R.drawable.e057, "抱拳");
		resIdToName.put(R.drawable.e058, "凋谢");
		resIdToName.put(R.drawable.e059, "饭");
		resIdToName.put(R.drawable.e060, "蛋糕");
		resIdToName.put(R.drawable.e061, "西瓜");
		resIdToName.put(R.drawable.e062, "啤酒");
		resIdToName.put(R.drawable.e063, "瓢虫");
		resIdToName.put(R.drawable.e064, "勾引");
		resIdToName.put(R.drawable.e065, "OK");
		resIdToName.put(R.drawable.e066, "爱你");
		resIdToName.put(R.drawable.e067, "咖啡");
		resIdToName.put(R.drawable.e068, "月亮");
		resIdToName.put(R.drawable.e069, "刀");
		resIdToName.put(R.drawable.e070, "发抖");
		resIdToName.put(R.drawable.e071, "差劲");
		resIdToName.put(R.drawable.e072, "拳头");
		resIdToName.put(R.drawable.e073, "心碎");
		resIdToName.put(R.drawable.e074, "太阳");
		resIdToName.put(R.drawable.e075, "礼物");
		resIdToName.put(R.drawable.e076, "足球");
		resIdToName.put(R.drawable.e077, "骷髅");
		resIdToName.put(R.drawable.e078, "挥手");
		resIdToName.put(R.drawable.e079, "闪电");
		resIdToName.put(R.drawable.e080, "饥饿");
		resIdToName.put(R.drawable.e081, "困");
		resIdToName.put(R.drawable.e082, "咒骂");
		// Second id carrying the same name as e014. Both ids stay as separate keys here, because
		// in this table it is the values that repeat, not the keys.
		resIdToName.put(R.drawable.e083, "抓狂");
		resIdToName.put(R.drawable.e084, "挖鼻屎");
		resIdToName.put(R.drawable.e085, "鼓掌");
		resIdToName.put(R.drawable.e086, "糗大了");
		resIdToName.put(R.drawable.e087, "左哼哼");
		resIdToName.put(R.drawable.e088, "打哈欠");
		resIdToName.put(R.drawable.e089, "快哭了");
		resIdToName.put(R.drawable.e090, "吓到了");
		resIdToName.put(R.drawable.e091, "篮球");
		resIdToName.put(R.drawable.e092, "乒乓球");
		resIdToName.put(R.drawable.e093, "NO");
		resIdToName.put(R.drawable.e094, "跳跳");
		resIdToName.put(R.drawable.e095, "怄火");
		resIdToName.put(R.drawable.e096, "转圈");
		resIdToName.put(R.drawable.e097, "立正");
		resIdToName.put(R.drawable.e098, "回头");
		resIdToName.put(R.drawable.e099, "跳跃");
		resIdToName.put(R.drawable.e100, "激动");
		resIdToName.put(R.drawable.e101, "街舞");
		resIdToName.put(R.drawable.e102, "献吻");
		resIdToName.put(R.drawable.e103, "左太极");
		resIdToName.put(R.drawable.e104, "右太极");

		// Values are bare file names with no directory part, in the same eNNN order as the
		// drawables.
		nameToFileName = new Hashtable<String, String>();
		nameToFileName.put("嘘", "e000.png");
		nameToFileName.put("龇牙", "e001.png");
		nameToFileName.put("调皮", "e002.png");
		nameToFileName.put("冷汗", "e003.png");
		nameToFileName.put("偷笑", "e004.png");
		nameToFileName.put("再见", "e005.png");
		nameToFileName.put("敲打", "e006.png");
		nameToFileName.put("流汗", "e007.png");
		nameToFileName.put("猪头", "e008.png");
		nameToFileName.put("玫瑰", "e009.png");
		nameToFileName.put("大哭", "e010.png");
		nameToFileName.put("流泪", "e011.png");
		nameToFileName.put("闭嘴", "e012.png");
		nameToFileName.put("酷", "e013.png");
		// This entry is replaced later by the put for e083.png under the same key. As a result,
		// "e014.png" is not returned by any lookup in this table.
		nameToFileName.put("抓狂", "e014.png");
		nameToFileName.put("委屈", "e015.png");
		nameToFileName.put("便便", "e016.png");
		nameToFileName.put("炸弹", "e017.png");
		nameToFileName.put("菜刀", "e018.png");
		nameToFileName.put("可爱", "e019.png");
		nameToFileName.put("色", "e020.png");
		nameToFileName.put("害羞", "e021.png");
		nameToFileName.put("得意", "e022.png");
		nameToFileName.put("吐", "e023.png");
		nameToFileName.put("微笑", "e024.png");
		nameToFileName.put("发火", "e025.png");
		nameToFileName.put("尴尬", "e026.png");
		nameToFileName.put("惊恐", "e027.png");
		nameToFileName.put("斜视", "e028.png");
		nameToFileName.put("心", "e029.png");
		nameToFileName.put("示爱", "e030.png");
		nameToFileName.put("白眼", "e031.png");
		nameToFileName.put("傲慢", "e032.png");
		nameToFileName.put("难过", "e033.png");
		nameToFileName.put("惊讶", "e034.png");
		nameToFileName.put("疑问", "e035.png");
		nameToFileName.put("睡觉", "e036.png");
		nameToFileName.put("亲亲", "e037.png");
		nameToFileName.put("憨笑", "e038.png");
		nameToFileName.put("爱情", "e039.png");
		nameToFileName.put("衰", "e040.png");
		nameToFileName.put("撇嘴", "e041.png");
		nameToFileName.put("阴险", "e042.png");
		nameToFileName.put("奋斗", "e043.png");
		nameToFileName.put("吓", "e044.png");
		nameToFileName.put("右哼哼", "e045.png");
		nameToFileName.put("拥抱", "e046.png");
		nameToFileName.put("坏笑", "e047.png");
		nameToFileName.put("飞吻", "e048.png");
		nameToFileName.put("鄙视", "e049.png");
		nameToFileName.put("晕", "e050.png");
		nameToFileName.put("大兵", "e051.png");
		nameToFileName.put("可怜", "e052.png");
		nameToFileName.put("强", "e053.png");
		nameToFileName.put("弱", "e054.png");
		nameToFileName.put("握手", "e055.png");
		nameToFileName.put("胜利", "e056.png");
		nameToFileName.put("抱拳", "e057.png");
		nameToFileName.put("凋谢", "e058.png");
		nameToFileName.put("饭", "e059.png");
		nameToFileName.put("蛋糕", "e060.png");
		nameToFileName.put("西瓜", "e061.png");
		nameToFileName.put("啤酒", "e062.png");
		nameToFileName.put("瓢虫", "e063.png");
		nameToFileName.put("勾引", "e064.png");
		nameToFileName.put("OK", "e065.png");
		nameToFileName.put("爱你", "e066.png");
		nameToFileName.put("咖啡", "e067.png");
		nameToFileName.put("月亮", "e068.png");
		nameToFileName.put("刀", "e069.png");
		nameToFileName.put("发抖", "e070.png");
		nameToFileName.put("差劲", "e071.png");
		nameToFileName.put("拳头", "e072.png");
		nameToFileName.put("心碎", "e073.png");
		nameToFileName.put("太阳", "e074.png");
		nameToFileName.put("礼物", "e075.png");
		nameToFileName.put("足球", "e076.png");
		nameToFileName.put("骷髅", "e077.png");
		nameToFileName.put("挥手", "e078.png");
		nameToFileName.put("闪电", "e079.png");
		nameToFileName.put("饥饿", "e080.png");
		nameToFileName.put("困", "e081.png");
		nameToFileName.put("咒骂", "e082.png");
		// This put overwrites the "e014.png" value stored earlier for the same key, leaving 104
		// entries in nameToFileName.
		nameToFileName.put("抓狂", "e083.png");
		nameToFileName.put("挖鼻屎", "e084.png");
		nameToFileName.put("鼓掌", "e085.png");
		nameToFileName.put("糗大了", "e086.png");
		nameToFileName.put("左哼哼", "e087.png");
		nameToFileName.put("打哈欠", "e088.png");
		nameToFileName.put("快哭了", "e089.png");
		nameToFileName.put("吓到了", "e090.png");
		nameToFileName.put("篮球", "e091.png");
		nameToFileName.put("乒乓球", "e092.png");
		nameToFileName.put("NO", "e093.png");
		nameToFileName.put("跳跳", "e094.png");
		nameToFileName.put("怄火", "e095.png");
		nameToFileName.put("转圈", "e096.png");
		nameToFileName.put("立正", "e097.png");
		nameToFileName.put("回头", "e098.png");
		nameToFileName.put("跳跃", "e099.png");
		nameToFileName.put("激动", "e100.png");
		nameToFileName.put("街舞", "e101.png");
		nameToFileName.put("献吻", "e102.png");
		nameToFileName.put("左太极", "e103.png");
		// The last entry. As with the other tables, adding or removing an emoticon here must be
		// mirrored in resourceIds, nameToResId and resIdToName.
		nameToFileName.put("右太极", "e104.png");
	}

}
