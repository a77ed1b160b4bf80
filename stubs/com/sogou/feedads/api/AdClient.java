// Stand-in for the Sogou feed ads SDK (com.sogou.feedads.api), which is not served. A client is
// built for an app (pid) and an ad slot (mid); a native request answers on the main thread with an
// ad built from the request, or a failure for an empty slot id. A splash request shows a plain
// panel with a skip countdown in the screen's SplashADView and reports its show; a tap on it is a
// click; skip or the end of the countdown closes it and opens the target screen (a failed splash
// closes too).
package com.sogou.feedads.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.sogou.feedads.api.view.SplashADView;

import standin.StandInPanel;

public class AdClient {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean inited;
    private final String mid;

    private AdClient(String mid) {
        this.mid = mid;
    }

    public static void init(Context context) {
        inited = true;
    }

    public static void destroy() {
        inited = false;
    }

    public static Builder newClient() {
        return new Builder();
    }

    private Exception refusal() {
        return !inited ? new IllegalStateException("not inited")
                : mid == null || mid.isEmpty() ? new IllegalArgumentException("empty mid") : null;
    }

    public static class Builder {
        private String mid;

        public Builder pid(String pid) {
            return this;
        }

        public Builder mid(String mid) {
            this.mid = mid;
            return this;
        }

        public Builder addAdTemplate(int template, int width, int height) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public AdClient create() {
            return new AdClient(mid);
        }
    }

    public NativeRequest with() {
        return new NativeRequest();
    }

    public SplashRequest with(Activity activity) {
        return new SplashRequest(activity);
    }

    public class NativeRequest {
        public void getAd(AdRequestListener listener) {
            MAIN.post(() -> {
                Exception refused = refusal();
                if (refused != null) {
                    listener.onFailed(refused);
                } else {
                    listener.onSuccess(new AdData(mid));
                }
            });
        }
    }

    public class SplashRequest {
        private final Activity activity;
        private SplashADView view;
        private Intent target;
        private AdViewListener listener;
        private boolean ended;

        SplashRequest(Activity activity) {
            this.activity = activity;
        }

        public SplashRequest getSplashADView(int id) {
            view = activity.findViewById(id);
            return this;
        }

        public SplashRequest cancelable(boolean cancelable) {
            return this;
        }

        public SplashRequest setTimeout(int seconds) {
            return this;
        }

        public SplashRequest finishIfFailed(boolean finish) {
            return this;
        }

        public SplashRequest setTargetIntent(Intent intent) {
            target = intent;
            return this;
        }

        public SplashRequest setAdViewListener(AdViewListener listener) {
            this.listener = listener;
            return this;
        }

        public void getAd() {
            MAIN.post(() -> {
                Exception refused = refusal();
                if (refused != null) {
                    listener.onFailed(refused);
                    return;
                }
                TextView panel = StandInPanel.label(activity, "搜狗开屏广告 " + mid, 0xFFFF6A00);
                panel.setOnClickListener(v -> listener.onAdClick());
                view.addView(panel, -1, -1);
                listener.onSuccess();
                MAIN.postDelayed(this::close, StandInPanel.SPLASH_SECONDS * 1000);
            });
        }

        private void close() {
            if (ended) return;
            ended = true;
            listener.onClose();
            if (target != null) activity.startActivity(target);
        }
    }
}
