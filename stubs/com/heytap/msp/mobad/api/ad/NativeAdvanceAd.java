// Stand-in for the OPPO ad SDK: loads a native ad for a position. It answers on the main thread with
// one ad built from the request (the position id in its title, a plain placeholder image), or a
// failure for an empty id. A bound ad is shown once its container shows; a tap on one of its click
// views is a click.
package com.heytap.msp.mobad.api.ad;

import android.content.Context;
import android.view.View;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.INativeAdvanceInteractListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceLoadListener;
import com.heytap.msp.mobad.api.listener.INativeAdvanceMediaListener;
import com.heytap.msp.mobad.api.params.INativeAdFile;
import com.heytap.msp.mobad.api.params.INativeAdvanceComplianceInfo;
import com.heytap.msp.mobad.api.params.INativeAdvanceData;
import com.heytap.msp.mobad.api.params.MediaView;
import com.heytap.msp.mobad.api.params.NativeAdvanceContainer;

import java.util.Collections;
import java.util.List;

import standin.StandInPanel;

public class NativeAdvanceAd {
    private final String posId;
    private final INativeAdvanceLoadListener listener;

    public NativeAdvanceAd(Context context, String posId, INativeAdvanceLoadListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        MobAdManager.MAIN.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onAdFailed(-1, "empty posId");
            } else {
                listener.onAdSuccess(Collections.singletonList(new Data(posId)));
            }
        });
    }

    private static final class Data implements INativeAdvanceData {
        private final String posId;
        private INativeAdvanceInteractListener listener;

        Data(String posId) {
            this.posId = posId;
        }

        public String getTitle() {
            return "OPPO广告 " + posId;
        }

        public String getDesc() {
            return "广告位 " + posId + " 的信息流广告";
        }

        public String getClickBnText() {
            return "查看详情";
        }

        public List<INativeAdFile> getIconFiles() {
            return Collections.singletonList(() -> StandInPanel.PLACEHOLDER_IMAGE);
        }

        public List<INativeAdFile> getImgFiles() {
            return Collections.singletonList(() -> StandInPanel.PLACEHOLDER_IMAGE);
        }

        public int getCreativeType() {
            return 6;
        }

        public INativeAdvanceComplianceInfo getComplianceInfo() {
            return null;
        }

        public boolean isAdValid() {
            return true;
        }

        public int getECPM() {
            return 0;
        }

        public void setBidECPM(int ecpm) {
        }

        public void notifyRankWin(int secondPrice) {
        }

        public void notifyRankLoss(int reason, String winner, int winPrice) {
        }

        public void setInteractListener(INativeAdvanceInteractListener listener) {
            this.listener = listener;
        }

        public void bindToView(Context context, NativeAdvanceContainer container, List<View> clickViews) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> {
                    if (listener != null) listener.onClick();
                });
            }
            container.post(() -> {
                if (listener != null) listener.onShow();
            });
        }

        public void bindMediaView(Context context, MediaView mediaView, INativeAdvanceMediaListener mediaListener) {
            mediaView.addView(MobAdManager.panel(context, "视频 " + getTitle()));
            mediaListener.onVideoPlayStart();
        }

        public void release() {
            listener = null;
        }
    }
}
