/*
 * Reports one feed video playback, with its play time, duration, type, page type, whether the
 * progress bar was dragged and whether playback finished. All of these are copied unchanged onto
 * an event that is then tracked.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class VideoFeedPlayEvent extends BKBaseEvent {

    @Expose
    @SerializedName("lw_video_id")
    private String videoId;

    /**
     * The numeric and boolean fields are primitives, so they can never be null. A zero or false
     * value is always carried in the event rather than left unset.
     */
    @Expose
    @SerializedName("lw_video_duration")
    private long videoDuration;

    @Expose
    @SerializedName("lw_video_play_time")
    private long videoPlayTime;

    @Expose
    @SerializedName("lw_video_type")
    private int videoType;

    @Expose
    @SerializedName("lw_page_type")
    private int pageType;

    @Expose
    @SerializedName("lw_drag_progressbar")
    private boolean dragProgressBar;

    @Expose
    @SerializedName("lw_play_complete")
    private boolean playComplete;

    protected VideoFeedPlayEvent(String eventName) {
        super(eventName);
    }

    /**
     * The play time comes before the duration in the parameter list but is stored into its own
     * field, so callers must follow this order. None of the arguments is checked, and the page
     * name is assigned to a field inherited from the base event.
     */
    public static void trackVideoPlayEvent(String videoId, long videoPlayTime, long videoDuration, int videoType, int pageType, boolean dragProgressBar, boolean playComplete, String pageName) {
        VideoFeedPlayEvent event = new VideoFeedPlayEvent("VideoFeedPlay");
        event.videoId = videoId;
        event.videoDuration = videoDuration;
        event.videoPlayTime = videoPlayTime;
        event.videoType = videoType;
        event.pageType = pageType;
        event.dragProgressBar = dragProgressBar;
        event.playComplete = playComplete;
        event.pageName = pageName;
        event.track();
    }
}
