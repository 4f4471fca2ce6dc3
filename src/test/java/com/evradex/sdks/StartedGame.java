package com.evradex.sdks;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.evradex.lszg.AppActivity;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts the game's activity as a user does, so each test runs through the parts as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public abstract class StartedGame {
    public static final String RELEASED = "(released)";

    protected AppActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog shown last, once the main thread is idle; it must be showing. */
    protected static AlertDialog shownDialog() {
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** What Lua received through the handle, in order, as the engine stand-in logged it. */
    public static List<String> lua(int handle) {
        idle();
        String call = "callLuaFunctionWithString " + handle + " ";
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
            if (item.msg.startsWith(call)) {
                got.add(item.msg.substring(call.length()));
            } else if (item.msg.equals("releaseLuaFunction " + handle)) {
                got.add(RELEASED);
            }
        }
        return got;
    }

    /** The messages logged under a tag. */
    public static List<String> logs(String tag) {
        idle();
        List<String> got = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            got.add(item.msg);
        }
        return got;
    }
}
