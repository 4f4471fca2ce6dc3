/*
 * Connects the Cocos2d-x game activity to the platform layer reached through MainSDK. onCreate
 * lets the engine start first, then gives MainSDK and NetworkAndBattery this activity as context
 * before MainSDK's own onCreate. Every later lifecycle, result, permission, intent and
 * configuration callback runs the superclass first and then passes the same arguments on
 * unchanged. The back key alone skips the superclass.
 */
package com.evradex.lszg;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.evradex.sdks.MainSDK;
import com.evradex.sdks.NetworkAndBattery;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: sets up MainSDK and NetworkAndBattery as MainSDK asks, then forwards each
 * lifecycle callback to it.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK singleton is made and both helpers get the context before MainSDK.onCreate runs;
        // AppActivityTest shows that this startup reaches SuperHelper.activity_creat and
        // GMHelper.init.
        MainSDK.getInstance();
        MainSDK.setContext(this);
        NetworkAndBattery.setContext(this);
        MainSDK.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        MainSDK.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MainSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MainSDK.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MainSDK.onRestart();
    }

    @Override
    protected void onDestroy() {
        // The superclass is torn down before MainSDK hears of it, the same super-then-SDK order as
        // every other callback here.
        super.onDestroy();
        MainSDK.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        MainSDK.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        MainSDK.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MainSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MainSDK.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MainSDK.onConfigurationChanged(newConfig);
    }

    /** The platform's exit dialog decides whether to leave. */
    @Override
    public void onBackPressed() {
        // With no super call the key never finishes the activity by itself; AppActivityTest checks
        // that a dialog appears and that Cancel leaves the activity running.
        MainSDK.onBackPressed();
    }
}
