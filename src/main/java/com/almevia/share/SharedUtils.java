/*
 * Default platform hooks for the game: fixed server and help addresses, feature flags returned as
 * int 0 or 1, empty tracking hooks, and JSON builders for a price table and a language list.
 * openHelpAdviceUrl is the one method with real flow: it parses a JSON string of player fields,
 * adds device and platform data, builds a query string and hands the full URL to
 * AppUtils.openUrlInApp.
 */
package com.almevia.share;

import android.net.Uri;

import com.almevia.self.SelfUtils;

import org.cocos2dx.lua.AppUtils;
import org.cocos2dx.lua.MyPlatform;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SharedUtils {
    public static int isTDLogOpen() {
        return 1;
    }

    public static final String os = "android";

    public static String getKefuPageUrl() {
        return "http://test.game.example/kefu/client/main.php";
    }

    /**
     * paramsString must hold isAdvice, sid, uid, uname, curVersion, ulevel, vip, ustate and lang;
     * a missing or mistyped key makes getBoolean, getInt or getString throw JSONException before
     * any URL is opened.
     */
    public static void openHelpAdviceUrl(String paramsString) throws JSONException {
        // SelfUtils declares no getKefuPageUrl, so this resolves to the inherited static in this
        // class.
        String kefuPageUrl = SelfUtils.getKefuPageUrl();
        JSONObject params = new JSONObject(paramsString);

        boolean isAdvice = params.getBoolean("isAdvice");
        String platformName = MyPlatform.PlatformGetName();
        String deviceId = "1_" + AppUtils.getDeviceUUID();
        // The eleven values fill the placeholders in order, so the os constant lands in the uphone
        // slot; only uname is URI-encoded and the other strings are inserted as given.
        String urlParams = String.format("pid=p16&pltid=0&sid=%d&uid=%d&uname=%s&uversion=%s&uphone=%s&ulv=%d&uvip=%d&platform=%s&ustate=%d&deviceID=%s&lang=%s",
                params.getInt("sid"), params.getInt("uid"), Uri.encode(params.getString("uname")), params.getString("curVersion"),
                os, params.getInt("ulevel"), params.getInt("vip"), platformName, params.getInt("ustate"), deviceId, params.getString("lang"));

        String url;
        // Advice requests put type=7 ahead of the player fields; otherwise the query starts
        // directly with them.
        if (isAdvice) {
            url = String.format("%s?type=7&%s", kefuPageUrl, urlParams);
        }
        else {
            url = String.format("%s?%s", kefuPageUrl, urlParams);
        }

        AppUtils.openUrlInApp(url);
    }

    public static String getMainServer()
    {
        return "http://test.game.example";
    }

    public static void openPlatformStoreUrl()
    {
        // AppUtils.getPackageName returns "" on failure, which would give an empty id in the
        // market link.
        String packageName = AppUtils.getPackageName();
        AppUtils.openUrl(String.format("market://details?id=%s", packageName));
    }

    public static String getGameName()
    {
        return ResourcesManager.getString(MyPlatform.mAppActivity, "app_name");
    }

    public static void trackPlayerLevelUp(int level) {
        // do nothing
    }

    public static void logThirdPay(String channel, int money) {
        // do nothing
    }

    /**
     * Builds an object with a tag, a price array and a gift object of type 0. Each row keeps its
     * first column as a double and casts the other two to int, so {30, 2, 300} becomes the row 30
     * (double), 2, 300.
     */
    public static String getPriceInfo() throws JSONException
    {
        JSONObject info = new JSONObject();

        // The tag is a format pattern with one %d placeholder for an integer amount.
        info.put("tag", "￥%d");

        double[][] price = {
                {30, 2, 300},
                {500, 1, 5000},
                {300, 1, 3000},
                {100, 1, 1000},
                {50, 1, 500},
                {10, 1, 100},
        };

        JSONArray priceInfo = new JSONArray();
        for (double[] pr : price)
        {
            JSONArray row = new JSONArray();
            row.put(pr[0]);
            row.put((int)pr[1]);
            row.put((int)pr[2]);
            priceInfo.put(row);
        }
        info.put("price", priceInfo);

        JSONObject gift = new JSONObject();
        gift.put("type", 0);
        info.put("gift", gift);

        return info.toString();
    }

    public static int needShowInviteFriend()
    {
        return 0;
    }

    public static int needShowNaverCafe()
    {
        return 1;
    }

    public static int getLoadingAnimationType() {
        return 1;
    }

    public static int getDebugIgnoreError() {
        return 1;
    }

    public static int needShowFlashScreen() {
        return 1;
    }

    public static int getLoadingAnimationEnableBack() { return 0; }

    public static void onGameLoadingEnd(int uid) {
        // do nothing
    }

    /**
     * Returns an array of four-string rows, one per language, in the order listed here.
     */
    public static String getLanguageMap() {
        String[][] langs = {
                {"zh_cn", "简体中文", "选择语言", "确定"},
                {"zh_tw", "繁體中文-台灣", "選擇語言", "確定"},
        };

        JSONArray langMap = new JSONArray();
        for (String[] lang : langs) {
            JSONArray l = new JSONArray();
            for (String item : lang) l.put(item);
            langMap.put(l);
        }
        return langMap.toString();
    }
}
