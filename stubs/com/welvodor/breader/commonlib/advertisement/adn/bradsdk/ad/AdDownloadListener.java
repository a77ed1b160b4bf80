// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): the download of an app ad's app.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk.ad;

public interface AdDownloadListener {
    void downloadContinue();

    void downloadFail();

    void downloadFinish();

    void downloadIdle();

    void downloadPause();

    void downloadStart();

    void updateProgress(int max, int progress);
}
