/*
 * Reads each answer off the Lua bridge log through lua(handle). A normal answer is one string
 * followed by the release of the handle; an empty list means the handle was neither called nor
 * released.
 */
package com.evradex.sdks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.supersdk.common.bean.SupersdkPay;
import com.supersdk.common.listen.PayListen;
import com.supersdk.presenter.SuperHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The platform SDK's jobs, called as the game's Lua calls MainSDK. */
public class PlatformSdkTest extends StartedGame {
    private static final String SERVER = "{\"serverId\":\"s1\",\"serverName\":\"S 1\"}";
    private static final String PAY = "{\"itemId\":\"gem60\",\"productName\":\"60 gems\",\"cost\":6,"
            + "\"appExt1\":\"ext\",\"avatarId\":\"r1\",\"userName\":\"Hero\",\"userLevel\":\"9\","
            + "\"serverId\":\"s1\",\"serverName\":\"S 1\"}";

    /**
     * One answer is sent, then the handle is released, in that order.
     */
    private static List<String> answered(String value) {
        return Arrays.asList(value, RELEASED);
    }

    private static String role(String dataType) {
        return "{\"serverId\":\"s1\",\"serverName\":\"S 1\",\"avatarName\":\"Hero\",\"avatarId\":\"r1\","
                + "\"avatarLevel\":\"9\",\"level\":\"9\",\"crystals\":\"100\",\"power\":\"500\","
                + "\"vipLevel\":\"1\",\"allianceName\":\"Guild\",\"dataType\":\"" + dataType + "\"}";
    }

    @Test
    public void initAnswersSuccess() {
        MainSDK.sdkInit(3);
        assertEquals(answered("success"), lua(3));
    }

    @Test
    public void loginAnswersTokenAndUid() {
        MainSDK.sdkLogin(4);
        List<String> got = lua(4);
        assertEquals(2, got.size());
        // The answer is the 36-character sign-in token, a semicolon, then the account id.
        assertTrue(got.get(0), got.get(0).matches("[0-9a-f-]{36};10001"));
        assertEquals(RELEASED, got.get(1));
    }

    @Test
    public void entryCheckFollowsTheSignIn() {
        MainSDK.sdkLogin(70);
        // Entry is allowed only while an account is signed in: can after login, not after logout.
        MainSDK.checkLoginAble(SERVER, 71);
        assertEquals(answered("can"), lua(71));

        MainSDK.sdkLogout();
        MainSDK.checkLoginAble(SERVER, 72);
        assertEquals(answered("not"), lua(72));

        MainSDK.sdkLogin(73);
        // Broken JSON, or a server given without its name, gets no answer, and the handle is not
        // released.
        MainSDK.checkLoginAble("{\"serverId\":", 74);
        MainSDK.checkLoginAble("{\"serverId\":\"s1\"}", 75);
        assertEquals(Collections.emptyList(), lua(74));
        assertEquals(Collections.emptyList(), lua(75));
    }

    @Test
    public void platformLogoutRestartsTheGame() {
        MainSDK.registerGameRestartFunc(6);
        // Login comes first because logout with no account signed in fails and never reaches the
        // restart handle.
        MainSDK.sdkLogin(60);
        MainSDK.sdkLogout();
        assertEquals(answered("success"), lua(6));
    }

    @Test
    public void roleReportsCarryTheRoleType() {
        MainSDK.updateRoleDate(role("rolecreate"));
        MainSDK.enterGame(role("enterGame"));
        MainSDK.updateRoleDate(role("levelUp"));
        MainSDK.updateRoleDate(role("rolecreate").replace("\"crystals\"", "\"gold\""));
        MainSDK.updateRoleDate("not json");
        // Only the success lines count: createrole, enterserver and levelup for the three full
        // reports; the report with gold in place of crystals and the non-JSON text add none.
        List<String> reports = logs("zkf");
        reports.removeIf(msg -> !msg.startsWith("角色上报成功"));
        assertEquals(Arrays.asList("角色上报成功createrole server s1 role r1",
                "角色上报成功enterserver server s1 role r1", "角色上报成功levelup server s1 role r1"), reports);
    }

    @Test
    public void unpaidPaymentFailsAndMalformedKeepsTheHandle() {
        MainSDK.registerPayCallBackFunc(9);
        // A malformed order sends nothing and leaves handle 9 registered, so the next order still
        // answers on it; the default billing never pays, hence fail.
        MainSDK.sdkPay("{\"itemId\":");
        assertEquals(Collections.emptyList(), lua(9));
        MainSDK.sdkPay(PAY);
        assertEquals(answered("fail"), lua(9));
    }

    @Test
    public void paidPaymentSucceeds() {
        Paid.install();
        try {
            MainSDK.registerPayCallBackFunc(90);
            MainSDK.sdkPay(PAY);
            assertEquals(answered("success"), lua(90));
        } finally {
            // Restores the saved helper even on failure, so the other tests keep unpaid billing.
            Paid.uninstall();
        }
    }

    /** Test-only billing that pays every order. */
    static class Paid extends SuperHelper {
        static SuperHelper before;

        static void install() {
            // geApi makes the default helper if none exists yet, so uninstall always has one to
            // put back.
            before = geApi();
            api = new Paid();
        }

        static void uninstall() {
            api = before;
        }

        @Override
        public void pay(SupersdkPay pay, PayListen listen) {
            listen.pay_success(pay.getGame_order_sn());
        }
    }

    @Test
    public void exitConfirmAnswersAndCancelDoesNot() {
        // Cancel sends nothing and keeps the handle; Exit answers success, and the Java side does
        // not finish the activity.
        MainSDK.sdkExit(100);
        click(shownDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.emptyList(), lua(100));

        MainSDK.sdkExit(10);
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(answered("success"), lua(10));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void toolStoreAnswersOnTopUpOnly() {
        MainSDK.openToolStore(120);
        AlertDialog store = shownDialog();
        // The tool store opens as GMStore; Close sends nothing, and only Top up answers, with an
        // empty string.
        assertEquals("GMStore", shadowOf(store).getTitle().toString());
        click(store, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Collections.emptyList(), lua(120));

        MainSDK.openToolStore(12);
        click(shownDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(answered(""), lua(12));
    }

    @Test
    public void resourceStoreAnswersAtOnce() {
        MainSDK.openWuxiange(13);
        assertEquals("ResourcesStore", shadowOf(shownDialog()).getTitle().toString());
        // The resource store answers with an empty string as soon as it opens, before any click.
        assertEquals(answered(""), lua(13));
    }

    @Test
    public void platformFacts() {
        // Fixed platform facts: the platform's name, SDK state -1, and which of the login, exit
        // and logout buttons the game shows.
        assertEquals("pa7_lszg", MainSDK.getPlatformName());
        assertEquals(-1, MainSDK.getSdkState());
        assertTrue(MainSDK.isShoWLoginBtn());
        assertFalse(MainSDK.isShowExitGame());
        assertFalse(MainSDK.isShowLogout());
    }
}
