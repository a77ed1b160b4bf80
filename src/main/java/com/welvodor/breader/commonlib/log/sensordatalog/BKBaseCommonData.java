/*
 * Gathers the public properties shared by every sensor event: user, session, device, channel, ad
 * user group and server time, read from app-wide singletons, plus registration and source-channel
 * data from the common log data when it exists. Each field has @Expose and a @SerializedName key,
 * so a Gson built with excludeFieldsWithoutExposeAnnotation, as BKBaseEvent uses, writes them
 * under those keys next to the subclass fields. Every value is captured once, when the object is
 * constructed, and later changes in the sources do not reach an existing instance.
 */
package com.welvodor.breader.commonlib.log.sensordatalog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.welvodor.breader.commonlib.external.ChannelInfo;
import com.welvodor.breader.commonlib.external.UserGroupManager;
import com.welvodor.breader.commonlib.external.UserInfo;
import com.welvodor.breader.commonlib.model.CommonLogData;
import com.welvodor.breader.commonlib.utils.AppUtils;

public class BKBaseCommonData {
    //【1】public
    //(1)用户id
    @Expose
    @SerializedName("lw_public_vid")
    private String vid;

    //(2)用户性别
    @Expose
    @SerializedName("lw_public_user_sex")
    private String sex;

    //(3)APP启动ID
    @Expose
    @SerializedName("lw_public_session_id")
    private String sessionId;

    //(5)终端ID
    @Expose
    @SerializedName("lw_public_device_id")
    private String deviceId;

    //(6)渠道
    @Expose
    @SerializedName("lw_public_channel")
    private String channel;

    //(7)广告用户组
    @Expose
    @SerializedName("lw_public_ad_user_group")
    private Integer adUserGroup;

    //(8)是否新用户
    @Expose
    @SerializedName("lw_public_new_user")
    private Integer newUser;

    //(9)投放平台ID
    @Expose
    @SerializedName("lw_public_platform_id")
    private  String platformId;

    //(10)注册时间
    @Expose
    @SerializedName("lw_public_regist_time")
    private Long registTime;

    //(11)服务器时间
    @Expose
    @SerializedName("lw_public_server_time")
    private Long serverTime;

    //(12)oaid
    @Expose
    @SerializedName("lw_public_oaid")
    private String oaid;

    //(13)imei
    @Expose
    @SerializedName("lw_public_imei")
    private String imei;
    //(14)来自渠道
    @Expose
    @SerializedName("lw_from_channel_media")
    private String fromChannelMedia;

    //(15)来自渠道代理名称
    @Expose
    @SerializedName("lw_from_channel_proxy_name")
    private String fromChannelProxyName;

    //(16)来自渠道名
    @Expose
    @SerializedName("lw_from_channel_name")
    private String fromChannelName;

    //(17)app生命周期id
    @Expose
    @SerializedName("lw_app_life_time_id")
    private String lifeTimeId;




    /**
     * Runs init here so a subclass such as BKBaseEvent has the common fields filled before its own
     * constructor body runs.
     */
    public BKBaseCommonData() {
        init();
    }

    private void init() {
        this.sex = UserInfo.getInstance().getUserSex();
        this.channel = ChannelInfo.getChannel();
        this.adUserGroup = UserGroupManager.getInstance().getUserGroupType();
        this.vid = UserInfo.getVisitorId();
        this.sessionId = UserInfo.getSession();

        this.imei = AppUtils.getCId();
        this.oaid = ChannelInfo.getOAID();
        this.deviceId = AppUtils.getDId();
        this.platformId = ChannelInfo.getPlatformNo();

        // Server time is read at construction, so an event built early and tracked later reports
        // the time it was built, not the time it was sent.
        this.serverTime = CommonDataCenter.getInstance().currentServerTimeMillis();

        this.lifeTimeId = CommonDataCenter.getInstance().getLifeTimeId();

        // Without common log data the source-channel fields, newUser and registTime stay null, and
        // Gson leaves null fields out by default, so those keys are absent from the event JSON
        // rather than written as null.
        CommonLogData commonLogData = CommonDataCenter.getInstance().getCommonData();
        if (commonLogData != null) {
            this.fromChannelMedia = commonLogData.fromChannelMedia;
            this.fromChannelName = commonLogData.fromChannelName;
            this.fromChannelProxyName = commonLogData.fromChannelProxyName;
            this.newUser = commonLogData.newUser;
            this.registTime = commonLogData.registryTime;
        }
    }

}
