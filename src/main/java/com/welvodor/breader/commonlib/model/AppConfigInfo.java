package com.welvodor.breader.commonlib.model;

/**
 * The app's settings from the server ({@link com.welvodor.breader.commonlib.config.ConfigManager})
 * that the ad screens read.
 */
public class AppConfigInfo {
    /** The coins a chapter's reward gives. */
    public String chapterPrizeCoinQuantity;
    /** Whether this user is in the ad group without limits. */
    public boolean unlimitedGroup;
    /** The lines of the lucky prize's leave dialog. */
    public String luckPrizeOverBackTimesSubtitle1;
    public String luckPrizeOverBackTimesSubtitle2;
    public VideoDialogInfo videoDialogInfo;

    public static class VideoDialogInfo {
        /** While above 0, the video-dialog positions give no ads. */
        public int intervalCount;
    }
}
