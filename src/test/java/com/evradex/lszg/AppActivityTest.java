/*
 * Checks that the platform layer follows AppActivity: startup leaves the SDK and GM helper logs
 * behind, lifecycle steps reach SuperHelper under their own names, and the back key brings up the
 * exit dialog, whose Cancel keeps the game open.
 */
package com.evradex.lszg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;

import com.evradex.sdks.StartedGame;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppActivityTest extends StartedGame {

    @Test
    public void startCreatesThePlatformSdk() {
        assertTrue(logs("SuperHelper").contains("activity_creat"));
        assertEquals(Arrays.asList("init"), logs("GMHelper"));
    }

    @Test
    public void lifecycleReachesThePlatformSdk() {
        // A second activity is driven here, and the logs are shared, so entries from the one
        // StartedGame made are in the list too, which containsAll allows.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
        // Flips orientation so the new configuration differs from the current one: landscape
        // becomes portrait, anything else becomes landscape.
        turned.orientation = turned.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        controller.pause().stop().restart().destroy();
        assertTrue(logs("SuperHelper").containsAll(Arrays.asList("activity_start", "activity_resume",
                "activity_configurationChanged", "activity_pause", "activity_stop", "activity_restart",
                "activity_destroy")));
    }

    @Test
    public void backKeyAsksAndCancelStays() {
        activity.onBackPressed();
        AlertDialog dialog = shownDialog();
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}
