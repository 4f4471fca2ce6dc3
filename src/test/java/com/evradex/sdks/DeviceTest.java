/*
 * Drives the device-facing calls of MainSDK and NetworkAndBattery against Robolectric's shadows of
 * the telephony, Wi-Fi, alarm, connectivity and battery services. Each test sets a fact on a
 * shadow or in Settings, makes the call, and checks the value or log the game would get back.
 */
package com.evradex.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/** Push and device facts, called as the game's Lua calls MainSDK and NetworkAndBattery. */
public class DeviceTest extends StartedGame {

    /**
     * Sets what the shadows report as IMEI and Wi-Fi MAC; null stands for a device that reports
     * neither.
     */
    private void deviceReports(String imei, String mac) {
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress(mac);
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void deviceIdIsImeiAndMac() {
        deviceReports("356938035643809", "02:1a:11:f0:aa:01");
        assertEquals("356938035643809_02:1a:11:f0:aa:01", MainSDK.getDeviceId());
    }

    @Test
    public void deviceIdFallbacks() {
        deviceReports(null, null);
        // With neither value reported the id is a fixed name; with READ_PHONE_STATE withdrawn it
        // becomes a different fixed string.
        assertEquals("android_pad_2G", MainSDK.getDeviceId());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
        assertEquals("failedgetimei======failedgetmac", MainSDK.getDeviceId());
    }

    @Test
    public void uuidIsKeptForThisInstall() {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9f2c41d07b3a5e68");
        String uuid = MainSDK.getUUID();
        // The expected value is the name-based UUID of ANDROID_ID's UTF-8 bytes; changing
        // ANDROID_ID afterwards leaves it alone, because the first value is kept for the install.
        assertEquals(UUID.nameUUIDFromBytes("9f2c41d07b3a5e68".getBytes(StandardCharsets.UTF_8)).toString(), uuid);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "other");
        assertEquals(uuid, MainSDK.getUUID());
    }

    /**
     * Local push at 06:00, before every tag's time, and at 22:00, after it: the ids move up by one
     * and the first notification to tomorrow, and removePush must still take all 40.
     */
    @Test
    public void localPushIsScheduledDailyAndRemoved() {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        TimeZone zone = TimeZone.getDefault();
        try {
            for (int hour : new int[] {6, 22}) {
                // Picks the offset that makes the local clock read exactly hour:00 now, as (hour
                // minus UTC time of day) modulo a day. For example, at 09:30 UTC with hour 6 this
                // gives 20.5 h, which the next line folds to -3.5 h so it stays within twelve
                // hours either side.
                int offset = (int) Math.floorMod(hour * 3600000L - System.currentTimeMillis(), 86400000L);
                // A SimpleTimeZone with no daylight rules, so every day in the span is exactly
                // 86,400,000 ms long.
                TimeZone.setDefault(new SimpleTimeZone(offset > 43200000 ? offset - 86400000 : offset, "local"));
                for (int tag : new int[] {1, 2, 3}) {
                    MainSDK.addLocalPush(tag);

                    List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
                    List<Integer> ids = new ArrayList<>();
                    for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
                        ids.add(shadowOf(alarm.operation).getRequestCode());
                    }
                    Collections.sort(ids);
                    // Request codes start at tag × 100, one higher when today's time has already
                    // passed; for example, tag 2 at 22:00 gives 201 to 240.
                    int nid = tag * 100 + (hour == 22 ? 1 : 0);
                    assertEquals(40, ids.size());
                    assertEquals(Arrays.asList(nid, nid + 39), Arrays.asList(ids.get(0), ids.get(39)));
                    Calendar cal = Calendar.getInstance();
                    cal.add(Calendar.DAY_OF_MONTH, hour == 22 ? 1 : 0);
                    // The daily times are 11:55, 17:55 and 20:55 for tags 1, 2 and 3; at 22:00 the
                    // first one falls tomorrow.
                    cal.set(Calendar.HOUR_OF_DAY, tag == 1 ? 11 : tag == 2 ? 17 : 20);
                    cal.set(Calendar.MINUTE, 55);
                    long first = Collections.min(scheduled).getTriggerAtMs();
                    // Compared in whole minutes, since cal still carries the current seconds and
                    // milliseconds.
                    assertEquals(cal.getTimeInMillis() / 60000, first / 60000);
                    assertEquals(39, (Collections.max(scheduled).getTriggerAtMs() - first) / 86400000);

                    MainSDK.removePush(tag);
                    assertEquals(0, alarms.getScheduledAlarms().size());
                }
            }
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aliasAnswersSuccessOrFailure() {
        // The alias answer is posted to the main looper and logs idles it first, so the code-0
        // line and the push-state line are both present.
        MainSDK.setAlias("player42");
        assertTrue(logs("JPush").containsAll(Arrays.asList(
                "[TagAliasCallback] gotResult - 0currentTimeplayer42", "[MyReceiver] isStop -false")));
        MainSDK.setAlias("");
        List<String> got = logs("JPush");
        assertTrue(got.contains("[TagAliasCallback] gotResult - 1currentTime"));
        // An empty alias answers code 1, and the push-state line still appears only once.
        assertEquals(1, Collections.frequency(got, "[MyReceiver] isStop -false"));
    }

    @Test
    public void networkState() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Wi-Fi gives 2, mobile data 1 and no active network 0.
        assertEquals(2, NetworkAndBattery.getNetwrokState());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(1, NetworkAndBattery.getNetwrokState());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, NetworkAndBattery.getNetwrokState());
    }

    @Test
    public void batteryLevelIsTheStickyLevel() {
        // Before any battery broadcast the level is 0; afterwards it is the sticky intent's
        // EXTRA_LEVEL.
        assertEquals(0, NetworkAndBattery.getBatteryLevel());
        activity.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57));
        assertEquals(57, NetworkAndBattery.getBatteryLevel());
    }
}
