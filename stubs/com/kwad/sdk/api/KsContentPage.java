// Stand-in for the Kuaishou ad SDK: the content page (a short-video feed) as a fragment. It shows a
// plain panel with the position id; while the fragment is resumed its page is entered and its video
// plays, and it pauses with the fragment.
package com.kwad.sdk.api;

import androidx.fragment.app.Fragment;

public class KsContentPage {
    public static class ContentItem {
        public String id;
    }

    public interface PageListener {
        void onPageEnter(ContentItem item);

        void onPageLeave(ContentItem item);

        void onPagePause(ContentItem item);

        void onPageResume(ContentItem item);
    }

    public interface VideoListener {
        void onVideoPlayCompleted(ContentItem item);

        void onVideoPlayError(ContentItem item, int what, int extra);

        void onVideoPlayPaused(ContentItem item);

        void onVideoPlayResume(ContentItem item);

        void onVideoPlayStart(ContentItem item);
    }

    private final String posId;
    private final ContentItem item = new ContentItem();
    private PageListener pageListener;
    private VideoListener videoListener;

    KsContentPage(String posId) {
        this.posId = posId;
        item.id = posId;
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    public Fragment getFragment() {
        ViewFragment fragment = new ViewFragment(context -> new Panel(context, "快手短视频 " + posId));
        fragment.onResume = () -> {
            if (pageListener != null) pageListener.onPageResume(item);
            if (videoListener != null) videoListener.onVideoPlayStart(item);
        };
        fragment.onPause = () -> {
            if (pageListener != null) pageListener.onPagePause(item);
            if (videoListener != null) videoListener.onVideoPlayPaused(item);
        };
        return fragment;
    }
}
