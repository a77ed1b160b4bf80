/*
 * Builds a new video option on each call, with the sound muted and the AdMob app volume at zero.
 */
package com.welvodor.breader.commonlib.advertisement.adn.mad;

import com.bytedance.msdk.api.TTVideoOption;

/**
 * How the mediation SDK's videos play: muted.
 */
public class VideoOptionUtil {
    public static TTVideoOption getTTVideoOption() {
        return new TTVideoOption.Builder()
                .setMuted(true)
                .setAdmobAppVolume(0)
                .build();
    }
}
