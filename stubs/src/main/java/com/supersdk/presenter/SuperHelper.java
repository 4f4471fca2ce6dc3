package com.supersdk.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.supersdk.common.bean.GameInfor;
import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.CanEnterListen;
import com.supersdk.common.listen.GameInforListen;
import com.supersdk.common.listen.LoginListen;
import com.supersdk.common.listen.LogoutGameListen;
import com.supersdk.common.listen.LogoutListen;
import com.supersdk.common.listen.PayListen;

import java.util.UUID;

/**
 * Plain stand-in for the platform's sign-in and billing SDK, which can't be had here. It signs one
 * stand-in account in and out, answers entry checks and role reports, and, being billing, answers
 * every payment unpaid. Only test code may put a paying subclass in {@link #api}.
 */
public class SuperHelper {
    private static final String TAG = "SuperHelper";
    private static final String USER_ID = "10001";

    protected static SuperHelper api;

    private Activity activity;
    private LogoutListen logoutListen;
    /** The signed-in account's token; null while no account is signed in. */
    private String token;

    public static SuperHelper geApi() {
        if (api == null) {
            api = new SuperHelper();
        }
        return api;
    }

    public void activity_creat(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
        Log.i(TAG, "activity_creat");
    }

    public void register_logoutListen(LogoutListen listen) {
        logoutListen = listen;
    }

    public void login(LoginListen listen) {
        token = UUID.randomUUID().toString();
        listen.login_success("{\"super_user_id\":\"" + USER_ID + "\",\"token\":\"" + token
                + "\",\"birthday\":\"2000-01-01\",\"auth\":1}");
    }

    /** Signs the account out, telling the caller and the registered listener (the game restarts). */
    public void logout(LogoutListen listen) {
        if (token == null) {
            listen.logout_defeat("no account is signed in");
            return;
        }
        token = null;
        String json = "{\"super_user_id\":\"" + USER_ID + "\"}";
        listen.logout_success(json);
        if (logoutListen != null) {
            logoutListen.logout_success(json);
        }
    }

    public void canEnter(GameInfor gameInfor, CanEnterListen listen) {
        listen.canEnterListen(token != null);
    }

    public void setData(GameInfor gameInfor, GameInforListen listen) {
        listen.game_info_success(gameInfor.getRole_type() + " server " + gameInfor.getService_id()
                + " role " + gameInfor.getRole_id());
    }

    public void pay(SupersdkPay pay, PayListen listen) {
        listen.pay_defeat("order " + pay.getGame_order_sn() + " unpaid: no billing here");
    }

    /** Asks on the kept activity whether to leave the game. */
    public void EndGame(final LogoutGameListen listen) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listen.confirm();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listen.cancel();
                    }
                })
                .show();
    }

    public void activity_save_instance_state(Bundle outState) {
        Log.i(TAG, "activity_save_instance_state");
    }

    public void activity_restore_instance_state(Bundle state) {
        Log.i(TAG, "activity_restore_instance_state");
    }

    public void activity_Result(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "activity_Result");
    }

    public void activity_start() {
        Log.i(TAG, "activity_start");
    }

    public void activity_resume() {
        Log.i(TAG, "activity_resume");
    }

    public void activity_pause() {
        Log.i(TAG, "activity_pause");
    }

    public void activity_restart() {
        Log.i(TAG, "activity_restart");
    }

    public void activity_stop() {
        Log.i(TAG, "activity_stop");
    }

    public void activity_destroy() {
        Log.i(TAG, "activity_destroy");
    }

    public void activity_RequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "activity_RequestPermissionsResult");
    }

    public void activity_newIntent(Intent intent) {
        Log.i(TAG, "activity_newIntent");
    }

    public void activity_configurationChanged(Configuration newConfig) {
        Log.i(TAG, "activity_configurationChanged");
    }
}
