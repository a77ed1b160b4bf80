package com.galtedor.adsdk.b;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import com.galtedor.adsdk.WebViewActivity;
import com.galtedor.adsdk.comm.ApkDownloader;
import com.galtedor.adsdk.download.DownloadRequest;

import java.util.List;

/**
 * One native ad of the SDK: its texts and pictures, its kind (nativeType 1 video, else image),
 * direction (0 landscape, 1 portrait) and interaction (0 web page, 1 app download). Shown
 * (onExposed) it reports its exposure and makes the click views open it; a click opens its landing
 * page or downloads its app. The host hears of it through the listener.
 */
public class b_2 {
    /** What the host hears of a native ad. */
    public interface a_2 {
        void onIdle();

        void onProgressUpdate(int progress);

        void onDownloadFinished();

        void onInstalled();

        void onDownloadFailed();

        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what);

        void onADClicked();

        void onADExposed();

        void onADClosed();
    }

    public String title = "";
    public String desc = "";
    public String actionDescription = "";
    public String iconUrl = "";
    public String imgUrl = "";
    public String videoUrl = "";
    public String clickUrl = "";
    public int nativeType;
    public int directionType;
    public int interactType;
    private a_2 listener;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getActionDescription() {
        return actionDescription;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getNativeType() {
        return nativeType;
    }

    public int getDirectionType() {
        return directionType;
    }

    public int getInteractType() {
        return interactType;
    }

    public void registerNativeItemListener(a_2 listener) {
        this.listener = listener;
    }

    public void onExposed(View adView, List<View> clickViews, int x, int y) {
        for (View view : clickViews) {
            view.setOnClickListener(this::onClicked);
        }
        if (listener != null) {
            listener.onADExposed();
        }
    }

    public void onClicked(View view) {
        if (listener != null) {
            listener.onADClicked();
        }
        Context context = view.getContext();
        if (interactType == 1) {
            ApkDownloader.getInstance().download(context, new DownloadRequest.Builder().setUrl(clickUrl)
                    .setTitle(title).setIconUrl(iconUrl).setFileName(Uri.parse(clickUrl).getLastPathSegment()).build());
        } else {
            context.startActivity(new Intent(context, WebViewActivity.class).putExtra("click_url", clickUrl)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /** The ad's video, playing, for a video ad; null for an image ad. */
    public View getVideoView(Context context) {
        if (nativeType != 1) {
            return null;
        }
        VideoView video = new VideoView(context);
        video.setVideoURI(Uri.parse(videoUrl));
        video.setOnPreparedListener(player -> {
            if (listener != null) {
                listener.onVideoPlayStart();
            }
        });
        video.setOnCompletionListener(player -> {
            if (listener != null) {
                listener.onVideoPlayComplete();
            }
        });
        video.setOnErrorListener((player, what, extra) -> {
            if (listener != null) {
                listener.onVideoPlayError(what);
            }
            return true;
        });
        video.start();
        return video;
    }

    public void destroy() {
        listener = null;
    }
}
