/*
 * Static facade that the game side calls. It holds one ISdkModel, created as SdkModelImpl by
 * getInstance, and forwards login, payment, role and Android lifecycle calls to it unchanged. It
 * also talks to JPush directly for the alias and for daily local notifications, and reads device
 * identifiers, using the activity stored by setContext. Both fields start null, so getInstance has
 * to run before any forwarding method, and setContext before any method that touches _context.
 * sdkExit and the alias callback both resume JPush if it reports being stopped.
 */
package com.evradex.sdks;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;
import cn.jpush.android.data.JPushLocalNotification;

import java.util.Calendar;
import java.util.Date;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainSDK {
    /**
     * Single delegate shared by every forwarding method; each getInstance call replaces it.
     */
    private static ISdkModel g_sdkInstance = null;
    /**
     * Activity used for system services and for every JPush call here; it is assigned only through
     * setContext.
     */
    private static Cocos2dxActivity _context = null;

    /**
     * Receives the asynchronous result of setAlias. On code 0 it resumes push if JPush reports it
     * stopped; on any other code it only logs.
     */
    private static TagAliasCallback aliasCallback = new TagAliasCallback(){

        @Override
        public void gotResult(int responseCode, String alias, Set<String> tags) {
            Log.d("JPush", "[TagAliasCallback] gotResult - "+responseCode+"currentTime"+alias);
            if (responseCode == 0) {
                boolean isStop = JPushInterface.isPushStopped(_context);
                if (isStop) {
                    JPushInterface.resumePush(_context);
                }
                Log.d("JPush", "[MyReceiver] isStop -"+isStop);
            } else {
                Log.d("JPush", "[TagAliasCallback] gotResult - "+responseCode+"currentTime"+alias);
            }
        }
    };


    /**
     * Builds a fresh SdkModelImpl on each call and drops any earlier delegate along with whatever
     * was registered on it; nothing is returned.
     */
    static public void getInstance() {
        g_sdkInstance = new SdkModelImpl();
    }

    /**
     * The int arguments here and in the other forwarding methods reach the delegate untouched.
     */
    static public void sdkInit(int initFunc) {
        g_sdkInstance.sdkInit(initFunc);
    }

    static public void sdkLogin(int loginFunc) {
        g_sdkInstance.sdkLogin(loginFunc);
    }

    static public void sdkLogout() {
        g_sdkInstance.sdkLogout();
    }

    /**
     * Push is resumed only after the delegate's exit call returns.
     */
    static public void sdkExit(int exitFunc) {
        g_sdkInstance.sdkExit(exitFunc);
        boolean isStop = JPushInterface.isPushStopped(_context);
        if (isStop) {
            JPushInterface.resumePush(_context);
        }
    }

    /**
     * Keeps the activity for JPush and device queries and hands it to the delegate, so
     * g_sdkInstance must already exist.
     */
    static public void setContext(Cocos2dxActivity con) {
        _context = con;
        g_sdkInstance.setContext(con);
    }

    static public void sdkCleanup() {
        g_sdkInstance.sdkCleanup();
    }

    /**
     * payInfo is not parsed here; its format is whatever the delegate expects.
     */
    static public void sdkPay(String payInfo) {
        g_sdkInstance.sdkPay(payInfo);
    }

    static public String getPlatformName() {
        return g_sdkInstance.getPlatformName();
    }

    static public void setSdkMode(int state) {
        g_sdkInstance.setSdkMode(state);
    }

    static public int getSdkState() {
        return g_sdkInstance.getSdkState();
    }


    static public void registerGameRestartFunc(int func) {
        g_sdkInstance.registerGameRestartFunc(func);
    }

    static public void createRole(String roleInfo) {
        g_sdkInstance.createRole(roleInfo);
    }

    static public void enterGame(String roleInfo) {
        g_sdkInstance.enterGame(roleInfo);
    }

    static public void registerPayCallBackFunc(int func) {
        g_sdkInstance.registerPayCallBackFunc(func);
    }

    static public void registerAddictionFunc(int func) {
        g_sdkInstance.registerAddictionFunc(func);
    }

    static public void AntiAddiction(String strUserId) {
        g_sdkInstance.AntiAddiction(strUserId);
    }

    static public void realNameRegister() {
        g_sdkInstance.realNameRegister();
    }
    /**
     * Builds an id of the form imei_mac from telephony and Wi-Fi info. Any exception, such as a
     * missing permission or a null _context, leaves the preset fallback string as the result.
     */
    static public String getDeviceId() {
        String deviceId = "failedgetimei======failedgetmac" ;
        try {
            TelephonyManager tm = (TelephonyManager) _context.getSystemService(Context.TELEPHONY_SERVICE);
            WifiManager wifi = (WifiManager) _context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String imei = "";
            if (tm != null) {
                imei = tm.getDeviceId();
            }
            // A null IMEI becomes android_pad, so the id still has two parts.
            if (imei == null) {
                imei = "android_pad";
            }
            String mac = info.getMacAddress();
            // A null MAC becomes 2G; for example, IMEI 123 with a null MAC gives 123_2G.
            if (mac == null) {
                mac = "2G";
            }
            deviceId = imei + "_" + mac;
        }
        catch (Exception e) {
        }
        return deviceId;
    }

    /**
     * The identifier comes from UdidUtils, using the stored activity.
     */
    static public String getUUID() {
        return UdidUtils.getDeviceId(_context);
    }

    /**
     * Schedules 40 daily JPush local notifications at a fixed time chosen by tag: 1 gives 11:55, 2
     * gives 17:55 and any other value gives 20:55. Each tag has its own content text.
     */
    static public void addLocalPush(int tag) {
        int hh,mm;
        String name;
        if (tag == 1) {
            name = new String("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u7f08\ufffd\ufffd\ufffd\ufffd\u5a11\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u82a5\u5bfc\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u6d60\ufffd\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u951f\u4ecb\ufffd\ufffd\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u2543\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\u951f\u65a4\u62f7\u951f\u6212\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u59d0\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\u8fbe\u62f7\u951f\ufffd");
            hh = 11;
            mm = 55;
        }
        else if (tag == 2)
        {
            name = new String("\u59d2\ufffd\u951f\u82a5\u5f84\u951f\u65a4\u62f7\u951f\u85c9\ufffd\u8be7\u62f7\u951f\u754c\ufffd\ufffd\ufffd\ufffd\u2541\ufffd\u7889\u62f7\u951f\u65a4\ufffd\ufffd\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\ufffd\ufffd\ufffd\ufffd\u951f\u4ecb\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u501f\u6cdb\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u7f01\ufffd\ufffd\ufffd\u5e2e\u62f7\u951f\u4ecb\ufffd\ufffd\u951f\u754c\ufffd\ufffd\ufffd\ufffd\u30ef\u62f7\u951f\u65a4\u62f7\u951f\u6212\ufffd\ufffd\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u85c9\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7");
            hh = 17;
            mm = 55;
        }
        else
        {
            name = new String("\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5a11\ufffd\u951f\u754c\ufffd\ufffd\u951f\u82a5\uff10\u951f\u82a5\u5f84\u951f\u754c\ufffd\ufffd\ufffd\ufffd\u044d\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u6d60\ufffd\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u754c\ufffd\ufffd\u951f\u82a5\ufffd\ufffd\ufffd\ufffd\u044d\u62f7\u752f\ufffd\u951f\u65a4\u62f7\u59d2\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u5a11\ufffd\u951f\u754c\ufffd\ufffd\ufffd\ufffd\ufffd\u951f\u4ecb\ufffd\ufffd\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u85c9\ufffd\u5e2e\u62f7\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\ufffd");
            hh = 20;
            mm = 55;
        }
        // Ids are based at tag*100, so each tag gets its own block that removePush can clear.
        int nid = tag*100;
        Calendar cal = Calendar.getInstance();
        int curHour = cal.get(Calendar.HOUR_OF_DAY);
        int curMinute = cal.get(Calendar.MINUTE);
        Log.d("JPush", "[MyReceiver] addLocalPush - "+tag+"currentTime"+System.currentTimeMillis());
        // && binds tighter than ||, so today's slot counts as passed when the hour matches and the
        // minute has been reached, or when the hour is later. For tag 2 at 17:55 or 18:10, the
        // first notice moves to tomorrow and ids start at 201. At 17:54 it stays today and ids
        // start at 200.
        if (curHour == hh && curMinute >= mm || curHour > hh) {
            ++nid;
            cal.add(Calendar.DAY_OF_MONTH,1);
        }
        // Only the hour and minute are set. Seconds and milliseconds keep the values read when the
        // calendar was created, so each notice fires within that minute.
        cal.set(Calendar.HOUR_OF_DAY, hh);
        cal.set(Calendar.MINUTE, mm);
        // Creates ids nid to nid+39, one per consecutive day; for tag 1 before 11:55 that is 100
        // to 139.
        for (int i = nid; i < nid+40; ++i) {
            Date date = cal.getTime();
            JPushLocalNotification ln = new JPushLocalNotification();
            ln.setBuilderId(0);
            // Every notice shares one title; only the content and time differ by tag.
            ln.setContent(name);
            ln.setTitle("\u951f\u65a4\u62f7\u7ecb\u5321\u62f7\u951f\ufffd!\u951f\u65a4\u62f7\ufffd\ufffd\ufffd\u951f\u65a4\u62f7");
            // A distinct id for each day lets removePush cancel the notices one by one.
            ln.setNotificationId(i);
            ln.setBroadcastTime(date);
            JPushInterface.addLocalNotification(_context, ln);

            // Steps the calendar forward a day and pins it back to hh:mm for the next notice.
            cal.add(Calendar.DAY_OF_MONTH, 1);
            cal.set(Calendar.HOUR_OF_DAY, hh);
            cal.set(Calendar.MINUTE, mm);
        }
    }

    /**
     * Removes ids tag*100 through tag*100+40, covering both ranges addLocalPush uses: from tag*100
     * before today's time and from tag*100+1 once it has passed.
     */
    static public void removePush(int tag) {
        int nid = tag*100;
        for (int i = nid; i <= nid+40; ++i) {
            JPushInterface.removeLocalNotification(_context, i);
        }
    }

    /**
     * The outcome arrives asynchronously in aliasCallback.
     */
    static public void setAlias(String id) {

        Log.d("JPush", "[TagAliasCallback] setAlias - id"+id);
        JPushInterface.setAlias(_context, id, aliasCallback);
    }

    static public void sdkWechatLogin(int loginFunc) {
        g_sdkInstance.sdkWechatLogin(loginFunc);
    }

    static public void registerLogin(int loginFunc) {
        g_sdkInstance.registerLogin(loginFunc);
    }

    static public boolean isShoWLoginBtn() {
       return g_sdkInstance.isShoWLoginBtn();
    }

    static public void openWuxiange(int chargeFunc) {
        g_sdkInstance.openWuxiange(chargeFunc);
    }

    public static void openToolStore(int chargeFunc) {
        g_sdkInstance.openToolStore(chargeFunc);
    }

    static public void registerExit(int exitFunc) {
        g_sdkInstance.registerExit(exitFunc);
    }

    public static void updateRoleDate(String roleInfo) {
        g_sdkInstance.updateRoleDate(roleInfo);
    }

    static public boolean isShowExitGame() {
        return g_sdkInstance.isShowExitGame();
    }

    static public boolean isShowLogout() {
        return g_sdkInstance.isShowLogout();
    }

    /**
     * Each lifecycle and activity-result method from here down forwards the event of the same name
     * to the delegate with its arguments unchanged.
     */
    static public void onCreate(Bundle savedInstanceState) {
        g_sdkInstance.onCreate(savedInstanceState);
    }



    static public void onSaveInstanceState(Bundle outState) {
        g_sdkInstance.onSaveInstanceState(outState);
    }

    static public void onRestoreInstanceState(Bundle savedInstanceState) {
        g_sdkInstance.onRestoreInstanceState(savedInstanceState);
    }

    static public void onStart() {
        g_sdkInstance.onStart();

    }

    static public void onPause() {
        g_sdkInstance.onPause();
    }

    static public void onRestart() {
        g_sdkInstance.onRestart();
    }

    static public void onResume() {
        g_sdkInstance.onResume();
    }

    static public void onStop() {
        g_sdkInstance.onStop();
    }

    static public void onDestroy() {
        g_sdkInstance.onDestroy();
    }

    @TargetApi(Build.VERSION_CODES.M)
    static public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        g_sdkInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    static public void onActivityResult(int requestCode, int resultCode, Intent data) {
        g_sdkInstance.onActivityResult(requestCode, resultCode, data);
    }

    static public void onNewIntent(Intent intent) {
        g_sdkInstance.onNewIntent(intent);
    }

    static public void onConfigurationChanged(Configuration newConfig) {
        g_sdkInstance.onConfigurationChanged(newConfig);
    }

    static public void onBackPressed() {
        g_sdkInstance.onBackPressed();
    }

    /**
     * The server string and int value are forwarded unchanged; any result comes from the delegate.
     */
    static public void checkLoginAble(String strServerInfo, int loginAbleFunc) {
        g_sdkInstance.checkLoginAble(strServerInfo,loginAbleFunc);
    }
}
