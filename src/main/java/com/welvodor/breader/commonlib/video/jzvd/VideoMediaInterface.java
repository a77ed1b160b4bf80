package com.welvodor.breader.commonlib.video.jzvd;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * The engine that plays the app's list videos: the system's MediaPlayer.
 */
public class VideoMediaInterface extends JZMediaSystem {

    public VideoMediaInterface(Jzvd jzvd) {
        super(jzvd);
    }
}
