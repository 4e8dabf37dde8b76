/*
 * Helpers for the Robolectric tests: they run activities and drain the main looper, which is where
 * the GL view shown here runs its queued events, and they read results from logs. start clears the
 * log, lua and log idle the looper before reading, press checks that a click alone never reaches
 * Lua, and page builds the WebViewActivity that a call started.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.almevia.p16.uc.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Test helper: starts AppActivity as the launch does, and reads what Lua and the SDK got. */
public class Game {
    /** The log starts empty after it: a login asked for before init is replayed by each init. */
    public static AppActivity start() {
        // setup drives create, start and resume, so MyPlatform's init has already run before the
        // looper is idled.
        AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowLog.clear();
        return app;
    }

    /** What Lua got, once queued GL events have run: "call <id> <value>" or "release <id>". */
    public static List<String> lua() {
        return log(Cocos2dxLuaJavaBridge.TAG);
    }

    public static List<String> log(String tag) {
        // Idling here serves lua() and direct reads of other tags, such as the SDK's, so lines
        // written by queued events are never missed.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
        return messages;
    }

    /** Presses a button of the dialog shown last; Lua is entered only from the GL queue, not the click. */
    public static AlertDialog press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Pending work runs first, so the count below holds only the Lua lines written before the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        int before = ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).size();
        // The click only posts the listener; runOneTask then runs just that listener and leaves
        // any GL events it queues for later.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask(); // the button's listener
        assertEquals(before, ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).size());
        // Now the queued GL events run, and with them any Lua call or release.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** The url that the next started activity, a WebViewActivity, loads; null when none started. */
    public static String page(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each page() call looks at a
        // newer start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        // Building the activity from the captured intent passes its "url" extra on to loadUrl.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.my_webview)).getLastLoadedUrl();
    }
}
