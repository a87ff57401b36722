/*
 * Static bridge from the game engine to Android: preferences, string resources, MobclickAgent
 * event counts, vibration, RedSDK ads, an exit dialog and the version code. Every method reads the
 * static context and preferences that init sets, so init must run first, and onExit needs that
 * context to be an Activity.
 */
package com.zhuge.my2dx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Log;

import com.redsdk.all.RedSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;

public class My2dxHelper {
    private static Context context;
    private static SharedPreferences shp;

    public static void init(Context ctx) {
        context = ctx;
        shp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * getInt throws when the key holds a non-int, so the stored string is parsed instead; stored
     * "12" gives 12, while stored "abc" leaves defaultValue unchanged.
     */
    public static int getConfigInt(String key, int defaultValue) {
        try {
            defaultValue = shp.getInt(key, defaultValue);
        } catch (Exception e) {
            // the value may have been stored as a string
            String s = shp.getString(key, ""+defaultValue);
            try {
                defaultValue = Integer.parseInt(s);
            } catch (Exception e2) {
            }
        }
        return defaultValue;
    }

    public static String getConfigString(String key, String defaultValue) {
        return shp.getString(key, defaultValue);
    }

    public static boolean getConfigBool(String key, boolean defaultValue) {
        return shp.getBoolean(key, defaultValue);
    }

    public static String getStringWithKey(String key, String defaultValue) {
        try {
            // getIdentifier returns 0 for an unknown name and getString(0) then throws, so a
            // missing resource returns defaultValue.
            int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
            defaultValue = context.getString(id);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    public static void setStringWithKey(String key, String value) {
        SharedPreferences.Editor editor = shp.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the value is stored before this returns.
        editor.commit();
    }

    public static void umengCount(String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    @SuppressLint("NewApi") public static boolean canVibrate() {
    	Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    	return vibrator.hasVibrator();
    }

    @SuppressLint("NewApi") public static void vibrate(int milliseconds) {
    	Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    	if (vibrator.hasVibrator()) {
    		vibrator.vibrate(milliseconds);
    		Log.i("zglog", "vibrated");
    	}
    }

    public static void umengCount(String eventId, String key, String value) {
        HashMap<String, String> hm = new HashMap<String, String>();
        // Keys and values are parallel lists joined by "@@@@@@": "a@@@@@@b" with "1@@@@@@2" gives
        // {a=1, b=2}, and a repeated key keeps its last value. A count mismatch only logs both
        // arrays and sends no event.
        String[] keys = key.split("@@@@@@");
        String[] values = value.split("@@@@@@");
        if (keys.length == values.length) {
        	for (int i = 0; i < keys.length; i++) {
        		hm.put(keys[i], values[i]);
        	}
        	MobclickAgent.onEvent(context, eventId, hm);
        	Log.i("zglog", eventId + "\t\t" + hm.toString());
        } else {
        	Log.i("zglog", "wrong_" + Arrays.toString(keys) + "_" + Arrays.toString(values));
        }
    }

    public static boolean showIntersitialAtPos(String adPos) {
    	// The SDK's result is discarded, so the method returns true whatever it reports.
    	RedSDK.showAdReturnIsButtonValid(adPos);
    	
    	return true;
    }
    
    public static void onExit() {
    	ZGExitUtils.show((Activity) context);
    }

    public static int getAppVersion() {
        int appVersion = 0;
        try {
            PackageManager pManager = context.getPackageManager();
            PackageInfo pinfo = pManager.getPackageInfo(context.getPackageName(), 0);
            // Gives the manifest versionCode, 8 when the package info is null, and 0 if the lookup
            // throws.
            appVersion = pinfo == null ? 8 : pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersion;
    }
}
