/*
 * Contract for a platform SDK integration that MainSDK holds and forwards to. It covers the
 * account flow (init, login, logout, exit), payment, role reporting, anti-addiction and real-name
 * steps, display queries, and the Android activity callbacks. MainSDK passes every int and String
 * argument through untouched, so their meaning is left to the implementation.
 */
package com.evradex.sdks;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public interface ISdkModel {
    public void sdkInit(int initFunc);

    public void sdkLogin(int loginFunc);

    public void sdkLogout();

    public void sdkExit(int exitFunc);


    /**
     * MainSDK calls this from its own setContext, handing over the same activity it keeps for
     * itself.
     */
    public void setContext(Cocos2dxActivity con);

    public void sdkCleanup();

    public void sdkPay(String payInfo);

    public String getPlatformName();

    public void setSdkMode(int state);

    public int getSdkState();


    public void registerGameRestartFunc(int func);

    public void createRole(String roleInfo);

    public void enterGame(String roleInfo);


    public void registerPayCallBackFunc(int func);

    public void registerAddictionFunc(int func);

    public void AntiAddiction(String strUserId);

    public void realNameRegister();

    public void sdkWechatLogin(int loginFunc);

    public void registerLogin(int loginFunc);


    /**
     * MainSDK returns these flags straight to its own caller.
     */
    public boolean isShoWLoginBtn();

    public void openWuxiange(int chargeFunc);

    public void openToolStore(int chargeFunc);

    public void registerExit(int func);

    public void updateRoleDate(String roleInfo);

    public boolean isShowExitGame();

    public boolean isShowLogout();


    /**
     * MainSDK forwards each of these activity hooks with the same arguments it received.
     */
    public void onCreate(Bundle savedInstanceState);

    public void onSaveInstanceState(Bundle outState);

    public void onRestoreInstanceState(Bundle savedInstanceState);

    public void onStart();

    public void onPause();

    public void onRestart();

    public void onResume();

    public void onStop();

    public void onDestroy();

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onNewIntent(Intent intent);

    public void onConfigurationChanged(Configuration newConfig);

    public void onBackPressed();

    /**
     * The server string and int value arrive exactly as the game passed them to MainSDK.
     */
    public void checkLoginAble(String strServerInfo, int loginAbleFunc);
}
