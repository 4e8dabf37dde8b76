/*
 * Checks the help page addresses built from a player's JSON, the store link, the game name, and
 * the price and language tables. Where both classes offer the same call, the test compares
 * SharedUtils with SelfUtils.
 */
package com.almevia.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.almevia.self.SelfUtils;

import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.lua.AppUtils;
import org.cocos2dx.lua.Game;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharedUtilsTest {
    /**
     * The query renames these keys: ulevel becomes ulv, vip becomes uvip and curVersion becomes
     * uversion, while sid, uid, uname, ustate and lang keep their names.
     */
    private static final String PLAYER = "{\"isAdvice\":true,\"sid\":3,\"uid\":42,\"uname\":\"hero\",\"curVersion\":\"1.0\","
            + "\"ulevel\":5,\"vip\":2,\"ustate\":1,\"lang\":\"zh_cn\"}";

    @Test
    public void helpAndAdvicePagesCarryThePlayersParameters() throws Exception {
        AppActivity app = Game.start();
        // Fixed values (pid, pltid, uphone, platform) sit among the player's values, and deviceID
        // is "1_" followed by the device UUID.
        String params = "pid=p16&pltid=0&sid=3&uid=42&uname=hero&uversion=1.0&uphone=android&ulv=5&uvip=2"
                + "&platform=uc_hd&ustate=1&deviceID=1_" + AppUtils.getDeviceUUID() + "&lang=zh_cn";
        SharedUtils.openHelpAdviceUrl(PLAYER);
        // With isAdvice true, type=7 comes ahead of the shared parameters; with false, as below,
        // it is left out.
        assertEquals("http://test.game.example/kefu/client/main.php?type=7&" + params, Game.page(app));
        SharedUtils.openHelpAdviceUrl(PLAYER.replace("true", "false"));
        assertEquals("http://test.game.example/kefu/client/main.php?" + params, Game.page(app));

        // Without a vip key the JSON lookup throws before any page starts, so page() finds no
        // intent and gives null.
        assertThrows(JSONException.class, () -> SharedUtils.openHelpAdviceUrl(PLAYER.replace("\"vip\"", "\"v\"")));
        assertNull(Game.page(app));

        SelfUtils.openHelpAdviceUrl(PLAYER);
        // SelfUtils opens the bare help address, carrying none of the player's values.
        assertEquals("http://server.game.example/kefu/client/main.php", Game.page(app));
    }

    @Test
    public void storeUrlOpensOutsideForThisPackage() {
        AppActivity app = Game.start();
        SharedUtils.openPlatformStoreUrl();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent is only inspected, so no store activity needs to exist for it.
        assertEquals("market://details?id=com.almevia.p16.uc", intent.getDataString());
    }

    @Test
    public void gameNameIsTheAppName() {
        Game.start();
        assertEquals("P16", SharedUtils.getGameName());
    }

    @Test
    public void selfUtilsAddsTwoPriceTiersAndKeepsOneLanguage() throws Exception {
        JSONArray shared = new JSONObject(SharedUtils.getPriceInfo()).getJSONArray("price");
        JSONArray self = new JSONObject(SelfUtils.getPriceInfo()).getJSONArray("price");
        // SharedUtils lists six price entries and SelfUtils eight; each entry is a three-number
        // array, compared here as JSON text.
        assertEquals(6, shared.length());
        assertEquals("[30,2,300]", shared.getJSONArray(0).toString());
        assertEquals(8, self.length());
        assertEquals("[2000,1,20000]", self.getJSONArray(7).toString());
        assertEquals(2, new JSONArray(SharedUtils.getLanguageMap()).length());
        // SharedUtils offers two languages, while SelfUtils returns just the zh_cn row.
        assertEquals("[[\"zh_cn\",\"简体中文\",\"选择语言\",\"确定\"]]", SelfUtils.getLanguageMap());
    }
}
