/*
 * Static helpers that each build a VideoEvent for one short-video interaction (page clicks and
 * exposures, player exposure, the charge popup, payment, carousel and theatre clicks) and send it
 * with track(). Each helper picks the event name, fills its fields, and often skips a field whose
 * string is null or empty. Several helpers use the same event name and differ only in which fields
 * they set.
 */
package com.welvodor.breader.commonlib.log.sensorDataEvent;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.log.sensordatalog.BKBaseEvent;

public class VideoEvent extends BKBaseEvent {

    public static final String HOME_RECOMMEND = "首页-本周强推模块点击";
    public static final String HOME_PREFERRED = "首页-优选好剧模块点击";
    public static final String HOME_BINGE_WATCHING = "番剧页面追剧点击";
    public static final String HOME_RANKING = "首页-热播排行模块点击";
    public static final String HOME_VIDEO = "小剧场页面";
    public static final String CONTINUE_TO_PAY = "点击继续支付";

    public static final String BINGE_WATCHING = "追剧";
    public static final String BINGE_WATCHING_EXPOSE = "追剧页面";
    public static final String PAY_DIALOG_CLOSE = "收费弹框点击关闭";
    public static final String CATALOGUE = "目录";

    // 页面click
    @Expose
    @SerializedName(value = "lw_page")
    protected String videoPage;

    // 可点击元素点击
    @Expose
    @SerializedName(value = "lw_click_name")
    protected String clickName;

    // 合集id
    @Expose
    @SerializedName(value = "lw_collectionId")
    protected String collectionId;

    // 集数视频id
    @Expose
    @SerializedName(value = "lw_videoId")
    protected String newVideoId;

    // 剧集名称
    @Expose
    @SerializedName(value = "lw_collection_name")
    protected String collectionName;

    // 第几集
    @Expose
    @SerializedName(value = "lw_episode")
    protected Integer videoEpisode;

    // 第几选
    @Expose
    @SerializedName(value = "lw_order")
    protected Integer videoOrder;

    // 商品id
    @Expose
    @SerializedName(value = "lw_goodsId")
    protected String videoGoodsId;

    // 价格
    @Expose
    @SerializedName(value = "lw_video_price")
    protected Integer videoPrice;

    // 弹窗名称
    @Expose
    @SerializedName(value = "lw_pop_name")
    protected String popName;


    protected VideoEvent(String eventName) {
        super(eventName);
    }

    /**
     * Uses the same event name as the page element click helpers. Only the collection fields and
     * the page mark this event as a home module click.
     */
    public static void trackHomeClickEvent(String collectionId, String collectionName, String videoPage) {
        VideoEvent event = new VideoEvent("YC_PageElementClick");
        if (!TextUtils.isEmpty(collectionId)) {
            event.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(collectionName)) {
            event.collectionName = collectionName;
        }
        if (!TextUtils.isEmpty(videoPage)) {
            event.videoPage = videoPage;
        }
        event.track();
    }

    /**
     * Takes the same inputs as the home click helper but reports an exposure, under
     * "YC_PageExpose".
     */
    public static void trackHomeExposeEvent(String collectionId, String collectionName, String videoPage) {
        VideoEvent event = new VideoEvent("YC_PageExpose");
        if (!TextUtils.isEmpty(collectionId)) {
            event.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(collectionName)) {
            event.collectionName = collectionName;
        }
        if (!TextUtils.isEmpty(videoPage)) {
            event.videoPage = videoPage;
        }
        event.track();
    }

    /**
     * Uses the same click name as trackPlayerEvent but a different event name, and it sets no
     * collection or episode fields.
     */
    public static void trackInPlayerEvent() {
        VideoEvent event = new VideoEvent("YC_InPlayer");
        event.clickName = "播放器页面曝光";
        event.track();
    }

    /**
     * Takes a collection id and a free-form click name. Either one is skipped when it is empty.
     */
    public static void trackPageElementClickEvent(String collectionId, String clickName) {
        VideoEvent event = new VideoEvent("YC_PageElementClick");
        if (!TextUtils.isEmpty(collectionId)) {
            event.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(clickName)) {
            event.clickName = clickName;
        }
        event.track();
    }

    /**
     * Shares "YC_PageExpose" with the home exposure helper but sets only the page.
     */
    public static void trackPageExposeEvent(String videoPage) {
        VideoEvent event = new VideoEvent("YC_PageExpose");
        if (!TextUtils.isEmpty(videoPage)) {
            event.videoPage = videoPage;
        }
        event.track();
    }

    /**
     * The price is a primitive int, so it is always sent, even when it is 0. The string ids are
     * sent only when they are non-empty.
     */
    public static void trackPaySuccessEvent(String collectionId, String newVideoId, String videoGoodsId, int videoPrice) {
        VideoEvent event = new VideoEvent("YC_PaySuccess");
        if (!TextUtils.isEmpty(collectionId)) {
            event.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(newVideoId)) {
            event.newVideoId = newVideoId;
        }
        if (!TextUtils.isEmpty(videoGoodsId)) {
            event.videoGoodsId = videoGoodsId;
        }
        event.videoPrice = videoPrice;
        event.track();
    }

    /**
     * Without a collection id no event is sent. Any exception thrown while building or tracking
     * the event is caught and printed, so it never reaches the caller.
     */
    public static void trackPlayerEvent(String collectionId, String newVideoId, String collectionName, int videoEpisode) {
        if (TextUtils.isEmpty(collectionId)) {
            return;
        }
        try {
            VideoEvent event = new VideoEvent("YC_PlayerExposure");
            event.clickName = "播放器页面曝光";
            event.collectionId = collectionId;
            if (!TextUtils.isEmpty(newVideoId)) {
                event.newVideoId = newVideoId;
            }
            if (!TextUtils.isEmpty(collectionName)) {
                event.collectionName = collectionName;
            }
            // The episode is always set, whatever value the caller passes, including 0.
            event.videoEpisode = videoEpisode;
            event.track();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The popup name is fixed, so this helper only reports exposures of the charge popup.
     */
    public static void trackPopExposeEvent(String collectionId, String newVideoId) {
        VideoEvent event = new VideoEvent("YC_PopExpose");
        event.popName = "收费弹窗";
        if (!TextUtils.isEmpty(collectionId)) {
            event.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(newVideoId)) {
            event.newVideoId = newVideoId;
        }
        event.track();
    }

    /**
     * Returns without sending anything when the collection id is empty. The carousel position is
     * always sent.
     */
    public static void trackSwiperClickEvent(String collectionId, int videoOrder) {
        if (TextUtils.isEmpty(collectionId)) {
            return;
        }
        VideoEvent event = new VideoEvent("YC_SwiperClick");
        event.clickName = "轮播图点击";
        event.collectionId = collectionId;
        event.videoOrder = videoOrder;
        event.track();
    }

    /**
     * Sends nothing without a collection id. The click name is fixed to the theatre video click.
     */
    public static void trackTheatreClickEvent(String collectionId) {
        if (TextUtils.isEmpty(collectionId)) {
            return;
        }
        VideoEvent event = new VideoEvent("YC_TheatreClick");
        event.clickName = "剧场页面点击视频";
        event.collectionId = collectionId;
        event.track();
    }

    /**
     * Unlike the other helpers, this one assigns both arguments with no emptiness check, so null
     * or empty values are passed straight into the event.
     */
    public static void tracTabPageClickEvent(String videoPage, String clickName) {
        VideoEvent event = new VideoEvent("YC_PageElementClick");
        event.videoPage = videoPage;
        event.clickName = clickName;
        event.track();
    }

    /**
     * This overload of trackPageElementClickEvent is chosen by its parameter types. It always
     * records the charge popup's recharge click and the price, and it sets the ids only when they
     * are non-empty.
     */
    public static void trackPageElementClickEvent(String collectionId, int videoPrice, String videoGoodsId, String newVideoId) {
        VideoEvent event = new VideoEvent("YC_PageElementClick");
        event.clickName = "收费弹框点击充值";
        event.videoPrice = videoPrice;
        if (!TextUtils.isEmpty(collectionId)) {
            event.collectionId = collectionId;
        }
        if (!TextUtils.isEmpty(videoGoodsId)) {
            event.videoGoodsId = videoGoodsId;
        }
        if (!TextUtils.isEmpty(newVideoId)) {
            event.newVideoId = newVideoId;
        }
        event.track();
    }
}
