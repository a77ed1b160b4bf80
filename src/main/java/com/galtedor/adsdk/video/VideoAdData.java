package com.galtedor.adsdk.video;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One full-screen video ad as the SDK's server sends it. Texts and URLs are never null ("" when
 * absent). interact_type: 0 opens ad_url as a web page, 1 downloads the app at ad_url.
 * endcard_range "0": only the end card's icon, title, description and action open the ad.
 * tracking: the URLs to call for each video event (start, first_quartile, midpoint,
 * third_quartile, complete, skip, close, click).
 */
public class VideoAdData {
    public String title = "";
    public String description = "";
    public String icon_url = "";
    public String video_url = "";
    public String cover_url = "";
    public String endcard_url = "";
    public String endcard_html = "";
    public String endcard_range = "";
    public String ad_url = "";
    public String deep_link = "";
    public String package_name = "";
    public String appstore_package_name = "";
    public int interact_type;
    public int skip_min_time;
    public Map<String, List<String>> tracking = new HashMap<>();
}
