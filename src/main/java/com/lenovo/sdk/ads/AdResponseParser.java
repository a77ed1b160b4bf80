/*
 * Turns the ads array of an API answer into LoadedAd items, one per entry and in the same order,
 * with the trackers built from the string arrays.
 */
package com.lenovo.sdk.ads;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the ads of an API answer's data: {"ads": [{img_url, width, height, click_url, video_url,
 * ecpm, imp_trackers, click_trackers, close_trackers, response_info}]}.
 */
public class AdResponseParser {
    /**
     * A null data object or a missing ads array gives an empty list. Absent fields read as "" or 0
     * through optString and optInt.
     */
    public static List<AdItem> parse(Context context, JSONObject data, AdRequest request) {
        List<AdItem> ads = new ArrayList<>();
        JSONArray list = data == null ? null : data.optJSONArray("ads");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject json = list.optJSONObject(i);
            LoadedAd ad = new LoadedAd();
            ad.imgUrl = json.optString("img_url");
            ad.pictureWidth = json.optInt("width");
            ad.pictureHeight = json.optInt("height");
            ad.clickUrl = json.optString("click_url");
            ad.videoUrl = json.optString("video_url");
            ad.ecpm = json.optInt("ecpm");
            // Each tracker gets its list from strings(), so a missing array gives a tracker with
            // no URLs.
            ad.impressionTracker = new Tracker(strings(json.optJSONArray("imp_trackers")));
            ad.clickTracker = new Tracker(strings(json.optJSONArray("click_trackers")));
            // The close trackers are stored in the ad's reporter field.
            ad.reporter = new Tracker(strings(json.optJSONArray("close_trackers")));
            ad.responseInfo = json.optString("response_info");
            ads.add(ad);
        }
        return ads;
    }

    private static List<String> strings(JSONArray array) {
        List<String> strings = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            // Numbers and other non-string values are stored in their string form.
            strings.add(array.optString(i));
        }
        return strings;
    }
}
