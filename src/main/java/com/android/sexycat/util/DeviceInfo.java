/*
 * Collects the facts the app sends about itself and the device, and a few small helpers (file name
 * from a URL, phone check, dp to pixels). Everything is static: context-bound values come through
 * the SexCatApplication instance, build facts through Build, and only the uuid is kept between
 * runs, in prefs under "DeviceInfo". Network helpers share one lookup of the active network, so
 * "offline" means the same thing to both.
 */
package com.android.sexycat.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.android.sexycat.common.SexCatApplication;

import java.util.UUID;

/**
 * Device and app facts sent with every request. Reads through the Application, so onCreate of
 * SexCatApplication must have run.
 */
public class DeviceInfo {

	/**
	 * A random id made on first use and kept in prefs, so it survives until the app data is
	 * cleared.
	 */
	public static String getUuid() {
		String uuid = PrefsUtil.getString("DeviceInfo", "uuid");
		// The first call creates and stores the id, and every later call reads the same value back
		// from prefs.
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			PrefsUtil.putString("DeviceInfo", "uuid", uuid);
		}
		return uuid;
	}

	/**
	 * The id of the earlier scheme: the device's ANDROID_ID, or "" when there is none.
	 */
	public static String getOldUuid() {
		String id = Settings.Secure.getString(SexCatApplication.getInstance().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getVersionNum() {
		Context context = SexCatApplication.getInstance();
		try {
			// The app asks about its own package, so NameNotFoundException is not expected here;
			// if it does come, the caller gets "" instead of a crash.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The meta-data "CHANNEL" of the application, or "official" when it is not set.
	 */
	public static String getChannel() {
		Context context = SexCatApplication.getInstance();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// metaData is null when the manifest has no meta-data at all, and getString gives null
			// when CHANNEL is missing or is not a string; both cases fall through to "official".
			if (info.metaData != null && info.metaData.getString("CHANNEL") != null) {
				return info.metaData.getString("CHANNEL");
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return "official";
	}

	private static NetworkInfo getActiveNetwork() {
		ConnectivityManager cm = (ConnectivityManager) SexCatApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null manager and no active network both give null, which isNetworkAvailable and
		// getNetType treat as offline.
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	public static boolean isNetworkAvailable() {
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected();
	}

	/**
	 * The type name of the active network, e.g. "WIFI" or "MOBILE", or "" when offline.
	 */
	public static String getNetType() {
		NetworkInfo info = getActiveNetwork();
		return info == null ? "" : info.getTypeName();
	}

	public static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	public static int getScreenWidth(Activity activity) {
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	/**
	 * The last path segment of a URL without its query, e.g. "a.apk" for
	 * "http://host/dir/a.apk?x=1".
	 */
	public static String getFileName(String url) {
		String path = url;
		int query = path.indexOf('?');
		if (query >= 0) {
			path = path.substring(0, query);
		}
		// With no '/' lastIndexOf gives -1, so the whole path is returned; a path ending in '/'
		// gives "".
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/**
	 * A mainland China mobile number: 11 digits starting with 13 to 19.
	 */
	public static boolean isValidPhone(String phone) {
		// matches needs the whole string to fit, so "+8613912345678" or a number with spaces
		// fails. Null gives false.
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	public static int dpToPx(float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10.3dp at
		// density 2 is 20.6, plus 0.5 is 21.1, cast to 21.
		return (int) (dp * SexCatApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
	}
}
