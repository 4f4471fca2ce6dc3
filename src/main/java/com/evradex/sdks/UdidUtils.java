package com.evradex.sdks;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A UUID for this install: made on the first call, from ANDROID_ID where the device has one or at
 * random where it has none, then kept in SharedPreferences and returned as kept.
 */
public class UdidUtils {
    private static final String PREFS = "udid";
    private static final String KEY_UUID = "uuid";

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(androidId)) {
                uuid = UUID.randomUUID().toString();
            } else {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            }
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
