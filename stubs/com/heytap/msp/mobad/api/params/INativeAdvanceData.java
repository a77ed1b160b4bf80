// Stand-in for the OPPO ad SDK: a loaded native ad (its material, binding and bidding).
package com.heytap.msp.mobad.api.params;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;

import java.util.List;

public interface INativeAdvanceData {
    String getTitle();

    String getDesc();

    String getClickBnText();

    List<INativeAdFile> getIconFiles();

    List<INativeAdFile> getImgFiles();

    /** 6, 7 one big image, 8 a group of images, 13 video. */
    int getCreativeType();

    INativeAdvanceComplianceInfo getComplianceInfo();

    boolean isAdValid();

    int getECPM();

    void setBidECPM(int ecpm);

    void notifyRankWin(int secondPrice);

    void notifyRankLoss(int reason, String winner, int winPrice);

    void setInteractListener(INativeAdvanceInteractListener listener);

    void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews);

    void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener listener);

    void release();
}
