// Stand-in for the vivo ad SDK: a native ad's video player view. The stand-in's ads are image ads,
// so it plays nothing; it tells its listener when it is started and paused.
package com.vivo.mobilead.unified.base.view;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class NativeVideoView extends View {
    private MediaListener listener;

    public NativeVideoView(Context context) {
        super(context);
    }

    public void setMediaListener(MediaListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (listener != null) {
            listener.onVideoStart();
        }
    }

    public void pause() {
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public void release() {
        listener = null;
    }
}
