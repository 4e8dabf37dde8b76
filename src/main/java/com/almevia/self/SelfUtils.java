/*
 * Supplies fixed values for one build: the main server address, a price table and a one-entry
 * language list as JSON, and a help page opener. Each method hides the static of the same name in
 * SharedUtils, so calls made through SelfUtils get these versions, while members not declared here
 * fall through to the parent.
 */
package com.almevia.self;

import com.almevia.share.SharedUtils;

import org.cocos2dx.lua.AppUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelfUtils extends SharedUtils
{
	public static String getMainServer()
	{
		return "http://server.game.example";
	}

	public static String getPriceInfo() throws JSONException
	{
		JSONObject info = new JSONObject();

		info.put("tag", "￥%d");

		// Same three-column layout as the parent table, plus two larger rows at the end.
		double[][] price = {
				{30, 2, 300},
				{500, 1, 5000},
				{300, 1, 3000},
				{100, 1, 1000},
				{50, 1, 500},
				{10, 1, 100},
				{1000, 1, 10000},
				{2000, 1, 20000},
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

	/**
	 * Ignores paramsString and opens a fixed help address in the in-app web view, so no player
	 * fields are appended as in the parent version.
	 */
	public static void openHelpAdviceUrl(String paramsString) throws JSONException
	{
		String url = "http://server.game.example/kefu/client/main.php";
		AppUtils.openUrlInApp(url);
	}

	public static String getLanguageMap() {
		String[][] langs = {
				{"zh_cn", "简体中文", "选择语言", "确定"},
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
