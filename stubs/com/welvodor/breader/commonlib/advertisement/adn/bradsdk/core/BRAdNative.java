// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): its loads ask the backend stand-in
// ("br/ads" of the app's server) for the code id's ads and answer on the main thread with them, or with the
// error the server gives, or no ad; an empty code id fails at once.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad.BRNativeAd;
import com.welvodor.breader.commonlib.advertisement.adn.bradsdk.splash.BRSplashAd;

import com.welvodor.breader.commonlib.http.HttpRequest;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public class BRAdNative {
    public static final int ERROR_NO_CODE_ID = 40001;
    public static final int ERROR_NETWORK = 40002;
    private static final BRAdNative INSTANCE = new BRAdNative();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static BRAdNative getInstance() {
        return INSTANCE;
    }

    public void fetchNativeAd(BRAdConfig config, IBRAdNative.BRNativeAdListener listener) {
        fetch(config, listener::onError, listener::onNoAd, ads -> {
            List<BRNativeAd> nativeAds = new ArrayList<>();
            for (JsonElement ad : ads) {
                nativeAds.add(new BRNativeAd(ad.getAsJsonObject()));
            }
            listener.onNativeAdLoad(nativeAds);
        });
    }

    public void fetchSplashAd(BRAdConfig config, Activity activity, IBRAdNative.SplashAdListener listener) {
        fetch(config, listener::onError, listener::onNoAd,
                ads -> listener.onNativeAdLoad(new BRSplashAd(activity, ads.get(0).getAsJsonObject().get("title").getAsString())));
    }

    /** Asks the server off the main thread; answers on it. */
    private void fetch(BRAdConfig config, BiConsumer<Integer, String> error, Runnable noAd, Consumer<JsonArray> loaded) {
        if (config.adCodeId == null || config.adCodeId.isEmpty()) {
            main.post(() -> error.accept(ERROR_NO_CODE_ID, "empty ad code id"));
            return;
        }
        new Thread(() -> {
            try (Reader in = new InputStreamReader(new URL(HttpRequest.baseUrl()
                    + "br/ads?codeId=" + URLEncoder.encode(config.adCodeId, "UTF-8") + "&count=" + config.adCount)
                    .openStream(), StandardCharsets.UTF_8)) {
                JsonArray ads = JsonParser.parseReader(in).getAsJsonArray();
                JsonObject first = ads.size() == 0 ? null : ads.get(0).getAsJsonObject();
                main.post(() -> {
                    if (first == null) {
                        noAd.run();
                    } else if (first.has("code")) {
                        error.accept(first.get("code").getAsInt(), first.get("msg").getAsString());
                    } else {
                        loaded.accept(ads);
                    }
                });
            } catch (Exception e) {
                main.post(() -> error.accept(ERROR_NETWORK, String.valueOf(e)));
            }
        }, "br-ad-load").start();
    }
}
