/*
 * Tests MyPlatform's Lua-facing calls against the UCGameSdk shown here: login, logout, pay, role
 * submit and exit. It reads Lua's answers and the SDK's log through Game. Name order runs the test
 * whose name starts with "a" before any AppActivity has initialised the SDK.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;

import cn.uc.gamesdk.UCGameSdk;

import java.util.Arrays;
import java.util.Collections;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** MyPlatform's SDK state is static and lasts the run: the first test sees it before init. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MyPlatformTest {
    /**
     * Role data in the form PlatformSubmitUinfo reads.
     */
    private static final String ROLE = "{\"user_id\":42,\"user_name\":\"hero\",\"user_ulv\":5,\"server_id\":\"3\","
            + "\"server_name\":\"s3\",\"user_create_ts\":1700000000,\"server_time\":1700000100}";

    @Test
    public void aLoginBeforeInitIsAnsweredByInitThenLoginsGoStraightThrough() {
        // Before init the login is held, so Lua sees nothing yet.
        MyPlatform.PlatformLogin(7);
        assertEquals(Collections.emptyList(), Game.lua());

        // Creating AppActivity runs init, which the SDK answers at once, and the held login 7 is
        // then answered with the session opened at that time.
        Robolectric.buildActivity(AppActivity.class).setup();
        String first = UCGameSdk.defaultSdk().getSid();
        MyPlatform.PlatformLogin(8);
        String second = UCGameSdk.defaultSdk().getSid();
        // Each login opens a new session id, so the two answers carry different sids, each ending
        // in "|1".
        assertEquals(Arrays.asList("call 7 success|uc|" + first + "|1", "call 8 success|uc|" + second + "|1"), Game.lua());
    }

    @Test
    public void logoutEndsTheSessionAndAnswersLua() {
        Game.start();
        MyPlatform.PlatformLogin(9);
        String sid = UCGameSdk.defaultSdk().getSid();
        // Logout clears the SDK session and answers id 10 with an empty string.
        MyPlatform.PlatformLogout(10);
        assertNull(UCGameSdk.defaultSdk().getSid());
        // Logout answers Lua at once, the login's answer waits for the GL thread.
        assertEquals(Arrays.asList("call 10 ", "call 9 success|uc|" + sid + "|1"), Game.lua());
    }

    @Test
    public void payIsUnpaidAndAJsonWithoutServerIdNeverReachesTheSdk() {
        Game.start();
        // The SDK answers every pay with -500, which reaches Lua as "fail".
        MyPlatform.PlatformPay("{\"order_id\":\"o1\",\"order_money\":6,\"user_id\":42,\"server_id\":3}", 11);
        assertEquals(Collections.singletonList("call 11 fail"), Game.lua());
        // Without server_id the call stops before the SDK, so only the first pay is logged and id
        // 12 gets no answer.
        MyPlatform.PlatformPay("{\"order_id\":\"o2\",\"order_money\":6,\"user_id\":42}", 12);

        // customInfo and transactionNumCP both carry order_id, roleId is user_id as text, and
        // amount is order_money as a float.
        assertEquals(Collections.singletonList("pay customInfo=o1 roleId=42 amount=6.0 transactionNumCP=o1 serverId=0"),
                Game.log(UCGameSdk.TAG));
        // The release of 11 shows up only in this later read, not in the first.
        assertEquals(Arrays.asList("call 11 fail", "release 11"), Game.lua());
    }

    @Test
    public void roleSubmitSendsTheJsonValuesAndNothingWhenAKeyIsMissing() {
        Game.start();
        // The second submit lacks server_time and sends nothing, so the SDK log holds one entry.
        MyPlatform.PlatformSubmitUinfo(ROLE);
        MyPlatform.PlatformSubmitUinfo(ROLE.replace("\"server_time\":1700000100", "\"time\":1"));

        // Key mapping: user_id becomes roleId, user_ulv becomes roleLevel, server_id becomes
        // zoneId, user_create_ts becomes roleCTime and server_time becomes roleLevelMTime.
        assertEquals(Collections.singletonList("loginGameRole {\"roleId\":42,\"roleName\":\"hero\",\"roleLevel\":5,"
                + "\"zoneId\":\"3\",\"zoneName\":\"s3\",\"roleCTime\":1700000000,\"roleLevelMTime\":1700000100}"),
                Game.log(UCGameSdk.TAG));
    }

    @Test
    public void exitGoingOnCallsLuaAndExitingOnlyReleases() {
        Game.start();
        MyPlatform.PlatformExitGame(13);
        // "Continue" (negative, code -702) calls id 13 with an empty string and does not release
        // it.
        Game.press(AlertDialog.BUTTON_NEGATIVE);
        MyPlatform.PlatformExitGame(14);
        // "Exit" (positive, code -703) only releases id 14, with no call.
        Game.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("call 13 ", "release 14"), Game.lua());
    }
}
