/*
 * Exercises AppUtils, and the device id it shares with MyPlatform, through the helper Game. Each
 * test starts AppActivity, drives dialogs with Game.press and reads what Lua received from the
 * bridge log. The rating, clipboard and update tests check that each Lua id is answered once and
 * then released, and only from the GL queue.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {
    @Test
    public void openUrlInAppLoadsThePageInWebViewActivity() {
        AppActivity app = Game.start();
        AppUtils.openUrlInApp("http://server.game.example/news");
        // openUrlInApp starts WebViewActivity, which loads exactly the given url.
        assertEquals("http://server.game.example/news", Game.page(app));
    }

    @Test
    public void rateDialogAnswersLuaPerButtonAndYesOpensTheStore() {
        AppActivity app = Game.start();
        // Button roles as traced by the expected log: positive answers "close", negative answers
        // "yes" and opens the store, and neutral answers "feedback".
        AppUtils.rateApp2("t", "m", "later", "good", "bad", 1);
        Game.press(AlertDialog.BUTTON_POSITIVE);
        AppUtils.rateApp2("t", "m", "later", "good", "bad", 2);
        Game.press(AlertDialog.BUTTON_NEGATIVE);
        // Nothing handles market: here, so the web store opens.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString()
                .startsWith("https://play.google.com/store/apps/details?id=com.almevia.p16.uc&"));
        AppUtils.rateApp2("t", "m", "later", "good", "bad", 3);
        Game.press(AlertDialog.BUTTON_NEUTRAL);

        // Registering a handler for the market: intent makes the "yes" button open this market url
        // instead of the web store.
        Uri market = Uri.parse("market://details?id=com.almevia.p16.uc");
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), store);
        // rateApp takes only the Lua id and answers through the same three buttons as rateApp2.
        AppUtils.rateApp(4);
        Game.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(market, shadowOf(app).getNextStartedActivity().getData());
        AppUtils.rateApp(5);
        Game.press(AlertDialog.BUTTON_NEUTRAL);

        // Each answer is a call followed by a release of the same id, and ids are answered in the
        // order their dialogs were pressed.
        assertEquals(Arrays.asList("call 1 close", "release 1", "call 2 yes", "release 2",
                "call 3 feedback", "release 3", "call 4 yes", "release 4", "call 5 feedback", "release 5"),
                Game.lua());
    }

    @Test
    public void clipTextComesBackToLuaAndNoClipMeansNoCall() {
        Game.start();
        // With nothing on the clipboard yet, id 1 gets neither a call nor a release.
        AppUtils.getClipText(1);
        assertEquals(Collections.emptyList(), Game.lua());
        AppUtils.setClipText("code-123");
        AppUtils.getClipText(2);
        // Read on the UI thread, handed to Lua through the GL queue.
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG));
        // Only after Game.lua() runs the queue does id 2 get the copied text, followed by its
        // release.
        assertEquals(Arrays.asList("call 2 code-123", "release 2"), Game.lua());
    }

    @Test
    public void netStateIsOneOnlyOnAConnectedNetwork() {
        AppActivity app = Game.start();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric starts with a connected active network, so the first check gives 1.
        assertEquals(1, AppUtils.getNetState());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(0, AppUtils.getNetState());
        // Having no active network at all also gives 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(0, AppUtils.getNetState());
    }

    @Test
    public void updatePromptOpensTheUrlAndOnlyAnOptionalOneLetsLuaGoOn() {
        AppActivity app = Game.start();
        AppUtils.callUpdate("http://server.game.example/p16.apk", 0, "new version", 5);
        // "Later" on the optional prompt answers Lua with an empty string and then releases id 5.
        AlertDialog dialog = Game.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals("new version", shadowOf(dialog).getMessage());
        assertEquals(Arrays.asList("call 5 ", "release 5"), Game.lua());

        AppUtils.callUpdate("http://server.game.example/p16.apk", 1, "must update", 6);
        dialog = Game.press(AlertDialog.BUTTON_POSITIVE);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://server.game.example/p16.apk", open.getDataString());
        // A forced prompt hides its negative button and cannot be cancelled, and id 6 gets no call
        // or release, so the Lua log stays as it was.
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(Arrays.asList("call 5 ", "release 5"), Game.lua());
    }

    @Test
    public void deviceIdsAreStable() throws Exception {
        AppActivity app = Game.start();
        String uuid = AppUtils.getDeviceUUID();
        // Parsing the id and printing it again checks that it is a UUID in canonical lowercase
        // form.
        assertEquals(uuid, UUID.fromString(uuid).toString());
        // MyPlatform hands out the same id for both of its uses, so all three callers agree.
        assertEquals(uuid, MyPlatform.getDeviceUUID());
        assertEquals(uuid, MyPlatform.getNotificationDeviceId());
        JSONObject info = new JSONObject(AppUtils.getDeviceInfo(app));
        // Only the presence of "mac" is checked, not its value, while device_id must be non-empty.
        assertTrue(info.has("mac"));
        assertFalse(info.getString("device_id").isEmpty());
    }

    @Test
    public void appFactsComeFromTheManifest() {
        AppActivity app = Game.start();
        assertEquals("1.0", AppUtils.getAppVersionName());
        assertEquals("com.almevia.p16.uc", AppUtils.getPackageName());
        // getServerData gives the configured value for the notify_url key.
        assertEquals("http://server.game.example/notify", AppUtils.getServerData(app, "notify_url"));
    }
}
