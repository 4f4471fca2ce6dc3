package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Plain stand-in for the Cocos2d-x engine's activity. There is no engine, GL surface or GL thread
 * here, so work handed to the GL thread runs on the UI thread.
 */
public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
