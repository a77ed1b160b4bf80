/*
 * Banner adapter over a DMTemplateAd template ad. startLoad hands the load to a BannerLoadTask on
 * the UI thread, and onSuccess keeps the ad and sends event 101. It then registers this object as
 * the template and dislike listener and starts rendering. onRenderSuccess puts the template view
 * into the container. SDK click, show, close, dislike and failure callbacks become AdEvent codes
 * for the listener. The templateAd field is shared state: bidding and ECPM go through it, and
 * destroy clears it.
 */
package com.lenovo.sdk.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.domob.sdk.common.code.DMAdBiddingCode;
import com.domob.sdk.platform.interfaces.ad.DMLoadTemplateAdListener;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;

public class BannerAd extends BaseBannerAdapter implements DMLoadTemplateAdListener, DMTemplateAd.AdListener, DMTemplateAd.DislikeAdListener {
    /**
     * Set only in onSuccess and cleared in destroy. Every other use checks it for null, so calls
     * before a load or after destroy do nothing.
     */
    public DMTemplateAd templateAd;

    public BannerAd(Activity activity, ViewGroup container, AdRequest request) {
        super(activity, container, request);
        // Empties the container up front so that only this adapter's banner ends up in it.
        if (this.container != null) {
            this.container.removeAllViews();
        }
    }

    @Override
    public void destroy() {
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }

    @Override
    public int getECPM() {
        int price = 0;
        if (templateAd != null) {
            // Stays 0 until an ad has loaded or after destroy. Otherwise it is the SDK bid price,
            // narrowed to int by the cast.
            price = (int) templateAd.getBidPrice();
        }
        return price;
    }

    @Override
    public void onAdClick() {
        AdLog.debug("#48 banner click---->");
        if (listener != null) {
            listener.onAdEvent(new AdEvent.Builder(105)
                    .build());
        }
    }

    /**
     * 广告展现
     */
    @Override
    public void onAdShow() {
        AdLog.debug("#48 banner expose---->");
        if (listener != null) {
            listener.onAdEvent(new AdEvent.Builder(104)
                    .build());
        }
    }

    /**
     * 广告关闭
     */
    @Override
    public void onClose() {
        // Both the SDK close callback and a dislike choice end in notifyClose, so listeners get
        // event 106 either way.
        notifyClose();
    }

    /**
     * 加载失败回调方法
     *
     * @param i       错误码
     * @param message 错误信息描述
     */
    @Override
    public void onFailed(int i, String message) {
        AdLog.debug("#48 banner no ad---->" + i + " " + message);
        if (listener != null) {
            listener.onAdEvent(new AdEvent.Builder(102)
                    .setError(i, message)
                    .build());
        }
        // A failed load also empties the container, so no earlier banner stays visible.
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * 当选中广告模板中"反馈"选项, 出现二级反馈以后选择一个原因时回调
     * 建议此处关闭当前模板广告｜或重新调用[DMTemplateAd.startRender()]重新展示广告
     *
     * @param i     当前选中原因位于列表中的位置
     * @param value 当前选中的原因内容文本, 可提供给服务端
     */
    @Override
    public void onItemClick(int i, String value) {
        AdLog.debug("#48  dislike item click: " + value);
        // The banner is removed before close is reported. The chosen reason text is only logged.
        if (container != null) {
            container.removeAllViews();
        }
        notifyClose();
    }

    public void notifyClose() {
        AdLog.debug("#48 banner close---->");
        if (listener != null) {
            listener.onAdEvent(new AdEvent.Builder(106)
                    .build());
        }
    }

    /**
     * 广告渲染失败回调
     *
     * @param i       错误码
     * @param message 错误信息描述
     */
    @Override
    public void onRenderFail(int i, String message) {
        // Reports the same event 102 as a load failure but, unlike onFailed, leaves the container
        // as it is.
        AdLog.debug("#48 banner render fail---->" + i + " " + message);
        if (listener != null) {
            listener.onAdEvent(new AdEvent.Builder(102)
                    .setError(i, message)
                    .build());
        }
    }

    /**
     * 广告渲染成功回调
     * 渲染成功后
     * 开发者通过[DMTemplateAd.getTemplateView()]获取广告模板View
     * 并展示该View
     */
    @Override
    public void onRenderSuccess() {
        // Rendering can finish after destroy has cleared templateAd, or with no container. In that
        // case event 110 with error 50022 is sent instead of adding a view.
        if (container == null || templateAd == null) {
            AdLog.debug("#48 banner render container fail-->");
            if (listener != null) {
                listener.onAdEvent(new AdEvent.Builder(110)
                        .setError(50022, "\u5e7f\u544a\u6a21\u677f\u6e32\u67d3\u5931\u8d25")
                        .build());
            }
            return;
        }
        AdLog.debug("#48 banner render success---->");
        // Old views are removed first so repeated renders do not stack banners. A null template
        // view leaves the container empty.
        container.removeAllViews();
        View adView = templateAd.getTemplateView();
        if (adView != null) {
            container.addView(adView);
        }
    }

    @Override
    public void onShow() {
    }

    /**
     * 模板广告加载成功回调
     *
     * @param dmTemplateAd 加载好的{@link DMTemplateAd}模板广告对象
     */
    @Override
    public void onSuccess(DMTemplateAd dmTemplateAd) {
        templateAd = dmTemplateAd;
        // The SDK may hand back null. That case is reported as event 102 with error 40013, and no
        // render starts.
        if (templateAd == null) {
            AdLog.debug("#48 banner no ad---->");
            if (listener != null) {
                listener.onAdEvent(new AdEvent.Builder(102)
                        .setError(40013, "\u5e7f\u544a\u8fd4\u56de\u4e3a\u7a7a\uff01")
                        .build());
            }
            return;
        }

        AdLog.debug("#48 banner loaded---->");
        if (listener != null) {
            // Event 101 is sent before rendering starts, so listeners hear of the load even if the
            // render later fails.
            listener.onAdEvent(new AdEvent.Builder(101)
                    .build());
        }
        // The template listener must be set before startRender, or the render callbacks would not
        // reach this adapter.
        templateAd.setTemplateAdListener(this);
        // Anything thrown by startRender is caught, so the dislike listener below is still
        // attached.
        try {
            templateAd.startRender();
        } catch (Throwable ignored) {
        }
        templateAd.setDislikeAdListener(this);
    }

    @Override
    public void setDownloadConfirmListener(AdEventListener listener) {
        super.setDownloadConfirmListener(listener);

    }

    @Override
    public void setInterval(int second) {
        super.setInterval(second);
    }

    @Override
    public void onBiddingEvent(AdBiddingEvent bidEvent) {

    }

    @Override
    public void onBiddingSuccess(int code, int adSource) {
        if (templateAd != null) {
            templateAd.biddingSuccess(code);
        }
    }

    @Override
    public void onBiddingFailed(int ecpm, int adSource, String msg) {
        if (templateAd != null) {
            // Passes the competing ecpm to the SDK with the floor-price-overshoot reason code.
            templateAd.biddingFailed(ecpm, DMAdBiddingCode.FLOOR_PRICE_OVERSHOOT);
        }
    }

    @Override
    public void startLoad() {
        super.startLoad();
        AdLog.info("#48 banner --aid >>>" + request.aid + " pid >>>" + request.pid);
        // The BannerLoadTask receives this adapter and runs on the activity's UI thread.
        activity.runOnUiThread(new BannerLoadTask(this));

    }
}
