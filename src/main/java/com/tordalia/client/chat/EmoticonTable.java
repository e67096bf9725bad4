package com.tordalia.client.chat;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Emoticon names mapped to their drawable resource ids and image file names.
 */
public class EmoticonTable {

	/**
	 * Ordered list of the 105 resource ids, running from 2130837984 to 2130838088 in steps of one.
	 * Only this table keeps an order, so anything that shows the emoticons in a fixed sequence has
	 * to read it from here.
	 */
	public static Vector<Integer> resourceIds;

	/**
	 * Maps an emoticon name to its resource id. A lookup with an unknown name returns null, and
	 * Hashtable throws on a null key. Because one name is put twice, this table holds 104 entries,
	 * not 105.
	 */
	public static Hashtable<String, Integer> nameToResId;

	/**
	 * Maps a resource id back to its name. This table has all 105 ids, so two different ids can
	 * map to the same name. A round trip through name and id does not always return the starting
	 * id.
	 */
	public static Hashtable<Integer, String> resIdToName;

	/**
	 * Maps an emoticon name to the image file name. The same rules as nameToResId apply: the name
	 * put twice counts once, and an unknown name gives null.
	 */
	public static Hashtable<String, String> nameToFileName;

	static {
		// The values are boxed by autoboxing. Callers should compare them with equals or after
		// unboxing, not with ==, since most of these values fall outside the small-integer cache.
		resourceIds = new Vector<Integer>();
		resourceIds.clear();
		// This order must match the order of names and file numbers in the tables below. Inserting
		// or removing an id here shifts the position-to-file relation for every later entry.
		resourceIds.add(2130837984);
		resourceIds.add(2130837985);
		resourceIds.add(2130837986);
		resourceIds.add(2130837987);
		resourceIds.add(2130837988);
		resourceIds.add(2130837989);
		resourceIds.add(2130837990);
		resourceIds.add(2130837991);
		resourceIds.add(2130837992);
		resourceIds.add(2130837993);
		resourceIds.add(2130837994);
		resourceIds.add(2130837995);
		resourceIds.add(2130837996);
		resourceIds.add(2130837997);
		resourceIds.add(2130837998);
		resourceIds.add(2130837999);
		resourceIds.add(2130838000);
		resourceIds.add(2130838001);
		resourceIds.add(2130838002);
		resourceIds.add(2130838003);
		resourceIds.add(2130838004);
		resourceIds.add(2130838005);
		resourceIds.add(2130838006);
		resourceIds.add(2130838007);
		resourceIds.add(2130838008);
		resourceIds.add(2130838009);
		resourceIds.add(2130838010);
		resourceIds.add(2130838011);
		resourceIds.add(2130838012);
		resourceIds.add(2130838013);
		resourceIds.add(2130838014);
		resourceIds.add(2130838015);
		resourceIds.add(2130838016);
		resourceIds.add(2130838017);
		resourceIds.add(2130838018);
		resourceIds.add(2130838019);
		resourceIds.add(2130838020);
		resourceIds.add(2130838021);
		resourceIds.add(2130838022);
		resourceIds.add(2130838023);
		resourceIds.add(2130838024);
		resourceIds.add(2130838025);
		resourceIds.add(2130838026);
		resourceIds.add(2130838027);
		resourceIds.add(2130838028);
		resourceIds.add(2130838029);
		resourceIds.add(2130838030);
		resourceIds.add(2130838031);
		resourceIds.add(2130838032);
		resourceIds.add(2130838033);
		resourceIds.add(2130838034);
		resourceIds.add(2130838035);
		resourceIds.add(2130838036);
		resourceIds.add(2130838037);
		resourceIds.add(2130838038);
		resourceIds.add(2130838039);
		resourceIds.add(2130838040);
		resourceIds.add(2130838041);
		resourceIds.add(2130838042);
		resourceIds.add(2130838043);
		resourceIds.add(2130838044);
		resourceIds.add(2130838045);
		resourceIds.add(2130838046);
		resourceIds.add(2130838047);
		resourceIds.add(2130838048);
		resourceIds.add(2130838049);
		resourceIds.add(2130838050);
		resourceIds.add(2130838051);
		resourceIds.add(2130838052);
		resourceIds.add(2130838053);
		resourceIds.add(2130838054);
		resourceIds.add(2130838055);
		resourceIds.add(2130838056);
		resourceIds.add(2130838057);
		resourceIds.add(2130838058);
		resourceIds.add(2130838059);
		resourceIds.add(2130838060);
		resourceIds.add(2130838061);
		resourceIds.add(2130838062);
		resourceIds.add(2130838063);
		resourceIds.add(2130838064);
		resourceIds.add(2130838065);
		resourceIds.add(2130838066);
		resourceIds.add(2130838067);
		resourceIds.add(2130838068);
		resourceIds.add(2130838069);
		resourceIds.add(2130838070);
		resourceIds.add(2130838071);
		resourceIds.add(2130838072);
		resourceIds.add(2130838073);
		resourceIds.add(2130838074);
		resourceIds.add(2130838075);
		resourceIds.add(2130838076);
		resourceIds.add(2130838077);
		resourceIds.add(2130838078);
		resourceIds.add(2130838079);
		resourceIds.add(2130838080);
		resourceIds.add(2130838081);
		resourceIds.add(2130838082);
		resourceIds.add(2130838083);
		resourceIds.add(2130838084);
		resourceIds.add(2130838085);
		resourceIds.add(2130838086);
		resourceIds.add(2130838087);
		resourceIds.add(2130838088);

		// The names are the keys that user-facing text is matched against, so their exact
		// characters matter. Names of one, two and three characters all occur. Some names are
		// prefixes of others, for example 吓 and 吓到了, and 心 and 心碎.
		nameToResId = new Hashtable<String, Integer>();
		nameToResId.put("嘘", 2130837984);
		nameToResId.put("龇牙", 2130837985);
		nameToResId.put("调皮", 2130837986);
		nameToResId.put("冷汗", 2130837987);
		nameToResId.put("偷笑", 2130837988);
		nameToResId.put("再见", 2130837989);
		nameToResId.put("敲打", 2130837990);
		nameToResId.put("流汗", 2130837991);
		nameToResId.put("猪头", 2130837992);
		nameToResId.put("玫瑰", 2130837993);
		nameToResId.put("大哭", 2130837994);
		nameToResId.put("流泪", 2130837995);
		nameToResId.put("闭嘴", 2130837996);
		nameToResId.put("酷", 2130837997);
		// This name is put again further down with 2130838067. Hashtable.put replaces the earlier
		// value, so after initialization this name resolves to 2130838067, not 2130837998.
		nameToResId.put("抓狂", 2130837998);
		nameToResId.put("委屈", 2130837999);
		nameToResId.put("便便", 2130838000);
		nameToResId.put("炸弹", 2130838001);
		nameToResId.put("菜刀", 2130838002);
		nameToResId.put("可爱", 2130838003);
		nameToResId.put("色", 2130838004);
		nameToResId.put("害羞", 2130838005);
		nameToResId.put("得意", 2130838006);
		nameToResId.put("吐", 2130838007);
		nameToResId.put("微笑", 2130838008);
		nameToResId.put("发火", 2130838009);
		nameToResId.put("尴尬", 2130838010);
		nameToResId.put("惊恐", 2130838011);
		nameToResId.put("斜视", 2130838012);
		nameToResId.put("心", 2130838013);
		nameToResId.put("示爱", 2130838014);
		nameToResId.put("白眼", 2130838015);
		nameToResId.put("傲慢", 2130838016);
		nameToResId.put("难过", 2130838017);
		nameToResId.put("惊讶", 2130838018);
		nameToResId.put("疑问", 2130838019);
		nameToResId.put("睡觉", 2130838020);
		nameToResId.put("亲亲", 2130838021);
		nameToResId.put("憨笑", 2130838022);
		nameToResId.put("爱情", 2130838023);
		nameToResId.put("衰", 2130838024);
		nameToResId.put("撇嘴", 2130838025);
		nameToResId.put("阴险", 2130838026);
		nameToResId.put("奋斗", 2130838027);
		nameToResId.put("吓", 2130838028);
		nameToResId.put("右哼哼", 2130838029);
		nameToResId.put("拥抱", 2130838030);
		nameToResId.put("坏笑", 2130838031);
		nameToResId.put("飞吻", 2130838032);
		nameToResId.put("鄙视", 2130838033);
		nameToResId.put("晕", 2130838034);
		nameToResId.put("大兵", 2130838035);
		nameToResId.put("可怜", 2130838036);
		nameToResId.put("强", 2130838037);
		nameToResId.put("弱", 2130838038);
		nameToResId.put("握手", 2130838039);
		nameToResId.put("胜利", 2130838040);
		nameToResId.put("抱拳", 2130838041);
		nameToResId.put("凋谢", 2130838042);
		nameToResId.put("饭", 2130838043);
		nameToResId.put("蛋糕", 2130838044);
		nameToResId.put("西瓜", 2130838045);
		nameToResId.put("啤酒", 2130838046);
		nameToResId.put("瓢虫", 2130838047);
		nameToResId.put("勾引", 2130838048);
		nameToResId.put("OK", 2130838049);
		nameToResId.put("爱你", 2130838050);
		nameToResId.put("咖啡", 2130838051);
		nameToResId.put("月亮", 2130838052);
		nameToResId.put("刀", 2130838053);
		nameToResId.put("发抖", 2130838054);
		nameToResId.put("差劲", 2130838055);
		nameToResId.put("拳头", 2130838056);
		nameToResId.put("心碎", 2130838057);
		nameToResId.put("太阳", 2130838058);
		nameToResId.put("礼物", 2130838059);
		nameToResId.put("足球", 2130838060);
		nameToResId.put("骷髅", 2130838061);
		nameToResId.put("挥手", 2130838062);
		nameToResId.put("闪电", 2130838063);
		nameToResId.put("饥饿", 2130838064);
		nameToResId.put("困", 2130838065);
		nameToResId.put("咒骂", 2130838066);
		// This is the second put for this name, and it is the value the table keeps. An id of
		// 2130837998 still maps back to this name through resIdToName.
		nameToResId.put("抓狂", 2130838067);
		nameToResId.put("挖鼻屎", 2130838068);
		nameToResId.put("鼓掌", 2130838069);
		nameToResId.put("糗大了", 2130838070);
		nameToResId.put("左哼哼", 2130838071);
		nameToResId.put("打哈欠", 2130838072);
		nameToResId.put("快哭了", 2130838073);
		nameToResId.put("吓到了", 2130838074);
		nameToResId.put("篮球", 2130838075);
		nameToResId.put("乒乓球", 2130838076);
		nameToResId.put("NO", 2130838077);
		nameToResId.put("跳跳", 2130838078);
		nameToResId.put("怄火", 2130838079);
		nameToResId.put("转圈", 2130838080);
		nameToResId.put("立正", 2130838081);
		nameToResId.put("回头", 2130838082);
		nameToResId.put("跳跃", 2130838083);
		nameToResId.put("激动", 2130838084);
		nameToResId.put("街舞", 2130838085);
		nameToResId.put("献吻", 2130838086);
		nameToResId.put("左太极", 2130838087);
		nameToResId.put("右太极", 2130838088);

		// This table is built separately from nameToResId rather than derived from it. An edit to
		// one table has to be repeated by hand in the other, or the two directions will disagree.
		resIdToName = new Hashtable<Integer, String>();
		resIdToName.put(2130837984, "嘘");
		resIdToName.put(2130837985, "龇牙");
		resIdToName.put(2130837986, "调皮");
		resIdToName.put(2130837987, "冷汗");
		resIdToName.put(2130837988, "偷笑");
		resIdToName.put(2130837989, "再见");
		resIdToName.put(2130837990, "敲打");
		resIdToName.put(2130837991, "流汗");
		resIdToName.put(2130837992, "猪头");
		resIdToName.put(2130837993, "玫瑰");
		resIdToName.put(2130837994, "大哭");
		resIdToName.put(2130837995, "流泪");
		resIdToName.put(2130837996, "闭嘴");
		resIdToName.put(2130837997, "酷");
		// This id and 2130838067 both map to this name. Only 2130838067 is reachable again through
		// nameToResId.
		resIdToName.put(2130837998, "抓狂");
		resIdToName.put(2130837999, "委屈");
		resIdToName.put(2130838000, "便便");
		resIdToName.put(2130838001, "炸弹");
		resIdToName.put(2130838002, "菜刀");
		resIdToName.put(2130838003, "可爱");
		resIdToName.put(2130838004, "色");
		resIdToName.put(2130838005, "害羞");
		resIdToName.put(2130838006, "得意");
		resIdToName.put(2130838007, "吐");
		resIdToName.put(2130838008, "微笑");
		resIdToName.put(2130838009, "发火");
		resIdToName.put(2130838010, "尴尬");
		resIdToName.put(2130838011, "惊恐");
		resIdToName.put(2130838012, "斜视");
		resIdToName.put(2130838013, "心");
		resIdToName.put(2130838014, "示爱");
		resIdToName.put(2130838015, "白眼");
		resIdToName.put(2130838016, "傲慢");
		resIdToName.put(2130838017, "难过");
		resIdToName.put(2130838018, "惊讶");
		resIdToName.put(2130838019, "疑问");
		resIdToName.put(2130838020, "睡觉");
		resIdToName.put(2130838021, "亲亲");
		resIdToName.put(2130838022, "憨笑");
		resIdToName.put(2130838023, "爱情");
		resIdToName.put(2130838024, "衰");
		resIdToName.put(2130838025, "撇嘴");
		resIdToName.put(2130838026, "阴险");
		resIdToName.put(2130838027, "奋斗");
		resIdToName.put(2130838028, "吓");
		resIdToName.put(2130838029, "右哼哼");
		resIdToName.put(2130838030, "拥抱");
		resIdToName.put(2130838031, "坏笑");
		resIdToName.put(2130838032, "飞吻");
		resIdToName.put(2130838033, "鄙视");
		resIdToName.put(2130838034, "晕");
		resIdToName.put(2130838035, "大兵");
		resIdToName.put(2130838036, "可怜");
		resIdToName.put(2130838037, "强");
		resIdToName.put(2130838038, "弱");
		resIdToName.put(2130838039, "握手");
		resIdToName.put(2130838040, "胜利");
		resIdToName.put(2130838041, "抱拳");
		resIdToName.put(2130838042, "凋谢");
		resIdToName.put(2130838043, "饭");
		resIdToName.put(2130838044, "蛋糕");
		resIdToName.put(2130838045, "西瓜");
		resIdToName.put(2130838046, "啤酒");
		resIdToName.put(2130838047, "瓢虫");
		resIdToName.put(2130838048, "勾引");
		resIdToName.put(2130838049, "OK");
		resIdToName.put(2130838050, "爱你");
		resIdToName.put(2130838051, "咖啡");
		resIdToName.put(2130838052, "月亮");
		resIdToName.put(2130838053, "刀");
		resIdToName.put(2130838054, "发抖");
		resIdToName.put(2130838055, "差劲");
		resIdToName.put(2130838056, "拳头");
		resIdToName.put(2130838057, "心碎");
		resIdToName.put(2130838058, "太阳");
		resIdToName.put(2130838059, "礼物");
		resIdToName.put(2130838060, "足球");
		resIdToName.put(2130838061, "骷髅");
		resIdToName.put(2130838062, "挥手");
		resIdToName.put(2130838063, "闪电");
		resIdToName.put(2130838064, "饥饿");
		resIdToName.put(2130838065, "困");
		resIdToName.put(2130838066, "咒骂");
		resIdToName.put(2130838067, "抓狂");
		resIdToName.put(2130838068, "挖鼻屎");
		resIdToName.put(2130838069, "鼓掌");
		resIdToName.put(2130838070, "糗大了");
		resIdToName.put(2130838071, "左哼哼");
		resIdToName.put(2130838072, "打哈欠");
		resIdToName.put(2130838073, "快哭了");
		resIdToName.put(2130838074, "吓到了");
		resIdToName.put(2130838075, "篮球");
		resIdToName.put(2130838076, "乒乓球");
		resIdToName.put(2130838077, "NO");
		resIdToName.put(2130838078, "跳跳");
		resIdToName.put(2130838079, "怄火");
		resIdToName.put(2130838080, "转圈");
		resIdToName.put(2130838081, "立正");
		resIdToName.put(2130838082, "回头");
		resIdToName.put(2130838083, "跳跃");
		resIdToName.put(2130838084, "激动");
		resIdToName.put(2130838085, "街舞");
		resIdToName.put(2130838086, "献吻");
		resIdToName.put(2130838087, "左太极");
		resIdToName.put(2130838088, "右太极");

		// The three-digit file number equals the resource id minus 2130837984. For example,
		// 2130838088 minus 2130837984 is 104, which gives "e104.png". The numbers must keep three
		// digits for this lookup to find the files.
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
		// This value is replaced by the later put for the same name, so a lookup returns
		// "e083.png". After initialization, no key in this table leads to "e014.png".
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
		// This put replaces the "e014.png" value stored earlier for this name.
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
		nameToFileName.put("右太极", "e104.png");
	}

}
