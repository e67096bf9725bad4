/*
 * Static helpers that share no state apart from the "device" preferences used by getDeviceUuid.
 * Several methods only call another one here, such as the dp converters, the displacement pairs,
 * showContact, the share variants, getSaveDir and getShareFile, so behaviour changes belong in the
 * method they call. The picture helpers write into the app's own external or internal folders, and
 * on failure they log and return null or give up instead of throwing.
 */
package com.tordalia.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Toast;

import com.tordalia.client.chat.EmoticonTable;
import com.tordalia.oxygen.util.Logger;
import com.umeng.message.UmengRegistrar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * App helpers: text checks and formatting, device ids, unit conversion, phone, share and picture
 * files.
 */
public class StringUtils {
	private static final String TAG = "StringUtils";
	/**
	 * Matches a bracketed name with no brackets inside: "[smile]" gives group 1 "smile", and in
	 * "[[a]" only "[a]" matches.
	 */
	private static final Pattern EMOTICON = Pattern.compile("\\[([^\\[\\]]+)\\]");
	/**
	 * Digits with an optional fractional part, such as "2" or "1.6"; ".5", "1.", "-1" and "1.6L"
	 * do not match.
	 */
	private static final Pattern DISPLACEMENT = Pattern.compile("^\\d+(\\.\\d+)?$");
	/** 图片最大2M */
	private static final long MAX_IMAGE_SIZE = 2 * 1024 * 1024;
	/** 上传图片的最长边 */
	private static final int MAX_IMAGE_SIDE = 1024;

	public static boolean isEmpty(String text) {
		// Unlike isBlank, whitespace-only text such as "  " does not count as empty here.
		return text == null || text.length() == 0;
	}

	public static boolean isBlank(String text) {
		return text == null || text.trim().length() == 0;
	}

	/**
	 * The Android id stands for the IMEI, which apps may no longer read.
	 */
	public static String formatTimestamp(long time) {
		// Each call makes a new SimpleDateFormat, so threads share no formatter state; the locale
		// is fixed and the default time zone applies.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
	}

	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// A missing package entry gives an empty string instead of an exception.
			return "";
		}
	}

	/**
	 * A random id made on first use and kept in the "device" preferences.
	 */
	public static String getDeviceUuid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", "");
		// The empty default marks the first run; commit writes at once, so later calls read the
		// same id.
		if (isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public static String getPushId(Context context) {
		return UmengRegistrar.getRegistrationId(context);
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
		// 1.75 gives 17.5 + 0.5 = 18.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dipToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dp2px(Context context, float dp) {
		return dip2px(context, dp);
	}

	public static int dpToPx(Context context, float dp) {
		return dip2px(context, dp);
	}

	/**
	 * A plain number of litres, as the server keeps it, gets the unit "L"; "1.6T" and other text
	 * stay as they are.
	 */
	public static String formatDisplacement(String displacement) {
		// The text is trimmed before matching, so " 2 " becomes "2L"; "1.6L" fails the pattern and
		// comes back unchanged rather than as "1.6LL", and null stays null.
		if (displacement != null && DISPLACEMENT.matcher(displacement.trim()).matches()) {
			return displacement.trim() + "L";
		}
		return displacement;
	}

	public static String convert(String text) {
		return formatDisplacement(text);
	}

	/**
	 * The displayed "1.6L" back to the stored "1.6"; "1.6T" keeps its T.
	 */
	public static String normalizeDisplacement(String displacement) {
		// A null argument throws here from trim; one trailing L or l is cut, so "1.6l" gives "1.6"
		// and "L" gives an empty string.
		String text = displacement.trim();
		if (text.endsWith("L") || text.endsWith("l")) {
			return text.substring(0, text.length() - 1);
		}
		return text;
	}

	public static String parseDisplacement(String displacement) {
		return normalizeDisplacement(displacement);
	}

	/**
	 * The user part of a JID: "alice@host/res" gives "alice".
	 */
	public static String getUserName(String jid) {
		// Text without '@' comes back whole, including any "/resource" part, and "@host" gives an
		// empty string.
		int at = jid.indexOf('@');
		return at < 0 ? jid : jid.substring(0, at);
	}

	/**
	 * Replaces every "[name]" of a known emoticon with its picture.
	 */
	public static CharSequence parseEmoticons(Context context, String text) {
		SpannableString spannable = new SpannableString(text);
		Matcher matcher = EMOTICON.matcher(text);
		while (matcher.find()) {
			// Names missing from EmoticonTable stay as plain text; a match spans the brackets too,
			// so the picture replaces the whole "[name]".
			Integer resId = EmoticonTable.nameToResId.get(matcher.group(1));
			if (resId != null) {
				spannable.setSpan(new ImageSpan(context, resId.intValue()), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannable;
	}

	public static CharSequence formatText(Context context, String text) {
		// null becomes an empty string, because SpannableString and the matcher need text.
		return parseEmoticons(context, text == null ? "" : text);
	}

	public static <T> void moveToFront(int position, List<T> list) {
		// remove(int) takes the element out by index before it is inserted at 0: [a, b, c] with
		// position 2 gives [c, a, b], and a bad position throws IndexOutOfBoundsException.
		list.add(0, list.remove(position));
	}

	public static void callPhone(Context context, String phone) {
		// ACTION_CALL places the call without the dialer and needs the CALL_PHONE permission; dial
		// below only opens the dialer with the number filled in.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
		// NEW_TASK lets a context that is not an Activity start the call screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void dial(Context context, String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void showContact(Context context, String phone) {
		dial(context, phone);
	}

	public static void sendText(Context context, String text) {
		// Unlike callPhone and dial, no FLAG_ACTIVITY_NEW_TASK is added, so the context passed in
		// needs to be an Activity.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", text);
		context.startActivity(intent);
	}

	public static void shareText(Context context, String text, String title) {
		shareFile(context, title, null, text);
	}

	public static void showShareDialog(Context context, String title, File image, String text) {
		shareFile(context, title, image, text);
	}

	public static void share(Context context, String title, File image, String text) {
		shareFile(context, title, image, text);
	}

	/**
	 * Opens the system chooser to send the text, and the picture when there is one.
	 */
	public static void shareFile(Context context, String title, File image, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// A missing or absent picture falls back to a plain text share, so no file that does not
		// exist is attached.
		if (image != null && image.exists()) {
			intent.setType("image/png");
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
		} else {
			intent.setType("text/plain");
		}
		// Subject and text are added only when given, so shareText sends no subject when title is
		// null.
		if (title != null) {
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
		}
		if (text != null) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		context.startActivity(Intent.createChooser(intent, "分享到"));
	}

	/**
	 * The folder for screenshots and shared pictures, ending with a separator.
	 */
	public static String getStoragePath(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		// getExternalFilesDir returns null when external storage is unavailable, and internal
		// storage is used then; the folder is not created here, because getSavePath does that.
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return dir.getAbsolutePath() + File.separator;
	}

	public static String getSavePath(Context context) {
		String path = getStoragePath(context);
		new File(path).mkdirs();
		return path;
	}

	public static String getSaveDir(Context context) {
		return getSavePath(context);
	}

	/**
	 * The folder files received in chats are kept in, made if missing.
	 */
	public static File getDownloadDir(Context context) {
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null) {
			dir = context.getFilesDir();
		}
		dir.mkdirs();
		return dir;
	}

	/**
	 * A copy of the picture with the app's name in its lower right corner; saveDir, where the
	 * caller writes it, is made if missing.
	 */
	public static Bitmap addWatermark(String saveDir, Bitmap bitmap, Context context) {
		new File(saveDir).mkdirs();
		// Canvas needs a mutable bitmap, so the text is drawn on a mutable ARGB_8888 copy and the
		// caller's bitmap stays as it was.
		Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(marked);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		// The black shadow keeps the white text readable on light areas of the picture.
		paint.setShadowLayer(2, 1, 1, Color.BLACK);
		paint.setTextSize(dip2px(context, 14));
		paint.setTextAlign(Paint.Align.RIGHT);
		String mark = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		// With right alignment, the x given to drawText is the text's right end, 8 dp in from the
		// right edge, and the baseline sits 8 dp above the bottom.
		canvas.drawText(mark, marked.getWidth() - dip2px(context, 8), marked.getHeight() - dip2px(context, 8), paint);
		return marked;
	}

	/**
	 * Draws the activity's window into a PNG in the save folder, or gives null.
	 */
	public static File getShareFile(Activity activity) {
		return captureScreen(activity);
	}

	public static File captureScreen(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's current size, so the window must already be laid out.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// getSavePath creates the folder first, and the current time in milliseconds makes the
		// file name.
		File file = new File(getSavePath(activity), "SHOT_" + System.currentTimeMillis() + ".png");
		try {
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return file;
		} catch (Exception e) {
			Logger.error(TAG, "captureScreen: " + e);
			return null;
		}
	}

	/**
	 * Writes the picture as a JPEG into the cache folder and gives its path, or null.
	 */
	public static String saveBitmap(Context context, Bitmap bitmap) {
		// The file goes into the cache folder, which the system may clear when space runs low.
		File file = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			return file.getAbsolutePath();
		} catch (Exception e) {
			Logger.error(TAG, "saveBitmap: " + e);
			return null;
		}
	}

	/**
	 * Shrinks a picture whose longer side is over 1024 px, in place, before it is uploaded.
	 */
	public static void processImageFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This decode reads bounds only, without loading pixels; for an unreadable file outWidth
		// and outHeight stay at -1, so side is at most 1024 and the method returns.
		BitmapFactory.decodeFile(path, options);
		int side = Math.max(options.outWidth, options.outHeight);
		if (side <= MAX_IMAGE_SIDE) {
			return;
		}
		options.inJustDecodeBounds = false;
		// Ceiling division: a 3000 px side gives (3000 + 1023) / 1024 = 3.
		options.inSampleSize = (side + MAX_IMAGE_SIDE - 1) / MAX_IMAGE_SIDE;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return;
		}
		try {
			// The file at the same path is overwritten as a JPEG, whatever its format was before.
			FileOutputStream out = new FileOutputStream(path);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
			out.close();
		} catch (Exception e) {
			Logger.error(TAG, "processImageFile: " + e);
		}
		// The bitmap is recycled even when writing failed, since nothing uses it after this point.
		bitmap.recycle();
	}

	public static boolean isImageSizeAllowed(String path) {
		// File.length() is 0 for a missing file, so a missing path counts as allowed; the limit is
		// 2 * 1024 * 1024 = 2,097,152 bytes.
		return new File(path).length() <= MAX_IMAGE_SIZE;
	}

	/**
	 * After the update download: installs the APK at the given path, or shows the download's
	 * error message.
	 */
	public static void handleDownloadedFile(Context context, String message) {
		File file = new File(message);
		// message is either a file path or an error text, and any message that names no existing
		// file is shown as a toast.
		if (!file.exists()) {
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The APK MIME type hands the file to the system package installer.
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
