package org.cocos2dx.lib;

import android.util.Log;

/**
 * Plain stand-in for the Cocos2d-x Lua bridge. There is no Lua state here, so each call is written
 * to the log, which is how a run or a test sees what the game's Lua received.
 */
public class Cocos2dxLuaJavaBridge {
    public static final String TAG = "Cocos2dxLuaJavaBridge";

    public static int callLuaFunctionWithString(int luaFunctionId, String value) {
        Log.i(TAG, "callLuaFunctionWithString " + luaFunctionId + " " + value);
        return 0;
    }

    public static int releaseLuaFunction(int luaFunctionId) {
        Log.i(TAG, "releaseLuaFunction " + luaFunctionId);
        return 0;
    }
}
