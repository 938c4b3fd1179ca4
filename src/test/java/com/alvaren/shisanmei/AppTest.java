/*
 * Checks what AiQingApp sets up at start: the launcher activity, the screen edges stored in
 * GameStorageConfig, and the phone id and player name kept in shared preferences. Some tests
 * change the device with holdUpright and then call app.onCreate again, so the start code runs
 * twice in one test.
 */
package com.alvaren.shisanmei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.GameStorageConfig;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final AiQingApp app = (AiQingApp) RuntimeEnvironment.getApplication();

    @Test
    public void appStartsIntoUIMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The manifest's launcher entry must name UIMain.
        assertEquals(UIMain.class.getName(), launch.getComponent().getClassName());

        UIMain main = Robolectric.buildActivity(UIMain.class, launch).setup().get();
        assertFalse(main.isFinishing());
        assertTrue(main.findViewById(R.id.btn_start).isShown());
    }

    @Test
    public void storageConfigTakesTheLongEdgeEitherWay() {
        // Created held sideways, 800x480 px.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, GameStorageConfig.longEdge);
        assertEquals(480, GameStorageConfig.shortEdge);
        assertTrue(GameStorageConfig.longEdge > GameStorageConfig.shortEdge);

        holdUpright("1234", "89860001");
        app.onCreate();
        // Held upright, the long edge is the height, while shortEdge stays 480 in both positions.
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, GameStorageConfig.longEdge);
        assertEquals(480, GameStorageConfig.shortEdge);
    }

    @Test
    public void firstRunStoresPhoneIdAndDefaultNameOnceHeldEitherWay() {
        // Created held sideways on a device with no IMEI, SIM or ANDROID_ID.
        assertFalse(app.getPhoneId().isEmpty());
        assertEquals(app.getString(R.string.gamename), app.getPlayerName());

        SharedPreferences prefs = app.getSharedPreferences("finddifferences", Context.MODE_PRIVATE);
        // Cleared so that the next onCreate runs as a first start.
        prefs.edit().clear().commit();
        holdUpright("1234", "89860001");
        app.onCreate();
        String phoneId = app.getPhoneId();
        assertFalse(phoneId.isEmpty());
        // With the preferences empty, the default name gets the device id appended.
        assertEquals(app.getString(R.string.gamename) + "1234", app.getPlayerName());

        // The ids change, yet the phone id and the stored name stay as the first start wrote them.
        holdUpright("5678", "89860002");
        app.onCreate();
        assertEquals(phoneId, app.getPhoneId());
        assertEquals(app.getString(R.string.gamename) + "1234", prefs.getString("name", null));
    }

    private void holdUpright(String deviceId, String simSerial) {
        // 320 by 533 dp at hdpi (1.5) is about 480 by 800 px, the sideways screen turned upright.
        RuntimeEnvironment.setQualifiers("w320dp-h533dp-port-hdpi");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-" + deviceId);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId(deviceId);
        shadowOf(telephony).setSimSerialNumber(simSerial);
    }
}
