/*
 * Robolectric tests for My2dxHelper's static calls, with a new My2dxActivity created before each
 * test. They cover preferences, string resources and version, vibration, event logging,
 * interstitials and the exit dialog, and check results through shadows and captured log output.
 */
package com.zhuge.my2dx;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Vibrator;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVibrator;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class My2dxHelperTest {
    private Activity activity;

    @Before
    public void start() {
        // setup() runs the activity through onCreate, so My2dxHelper.init receives it before every
        // test.
        activity = Robolectric.buildActivity(My2dxActivity.class).setup().get();
    }

    /**
     * Returns the newest message logged under the tag; with no entries, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastLog(String tag) {
        List<ShadowLog.LogItem> items = ShadowLog.getLogsForTag(tag);
        return items.get(items.size() - 1).msg;
    }

    @Test
    public void settings() {
        My2dxHelper.setStringWithKey("level", "7");
        assertEquals(7, My2dxHelper.getConfigInt("level", 1));
        My2dxHelper.setStringWithKey("name", "zhuge");
        // A stored string that is not a number, such as "zhuge", is expected to yield the default
        // 1.
        assertEquals(1, My2dxHelper.getConfigInt("name", 1));
        assertEquals("zhuge", My2dxHelper.getConfigString("name", ""));
        // Int and boolean values written straight to the default shared preferences are expected
        // to be read back by the helper.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putInt("score", 42).putBoolean("sound", true).commit();
        assertEquals(42, My2dxHelper.getConfigInt("score", 0));
        assertTrue(My2dxHelper.getConfigBool("sound", false));
    }

    @Test
    public void stringsAndVersion() {
        assertEquals("My2dx", My2dxHelper.getStringWithKey("app_name", ""));
        assertEquals("x", My2dxHelper.getStringWithKey("no_such_name", "x"));
        assertEquals(3, My2dxHelper.getAppVersion());
    }

    @Test
    public void vibrate() {
        assertTrue(My2dxHelper.canVibrate());
        My2dxHelper.vibrate(120);
        ShadowVibrator vibrator = Shadow.extract(activity.getSystemService(Vibrator.class));
        assertEquals(120, vibrator.getMilliseconds());
    }

    @Test
    public void umengCount() {
        My2dxHelper.umengCount("start");
        // Keys and values split on "@@@@@@" pair by position; the repeated key a keeps its last
        // value, 3, giving {a=3, b=2}.
        My2dxHelper.umengCount("win", "a@@@@@@b@@@@@@a", "1@@@@@@2@@@@@@3");
        assertEquals("win\t\t{a=3, b=2}", lastLog("zglog"));
        // Two keys against one value is expected to log a "wrong_" line listing both arrays.
        My2dxHelper.umengCount("lose", "a@@@@@@b", "1");
        assertEquals("wrong_[a, b]_[1]", lastLog("zglog"));
    }

    @Test
    public void interstitial() {
        assertTrue(My2dxHelper.showIntersitialAtPos("pause"));
        assertEquals("showAd pause", lastLog("RedSDK"));
    }

    @Test
    public void exit() {
        My2dxHelper.onExit();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs pending main-thread work so the dismissal or finish takes effect before the
        // assertions.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing() || activity.isFinishing());
        My2dxHelper.onExit();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
