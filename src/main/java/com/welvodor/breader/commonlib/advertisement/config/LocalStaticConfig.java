/*
 * Holds compile-time default data for ad positions and client settings, with no methods or mutable
 * static state, so nothing here depends on call order. The large constant is one JSON object text
 * built from string literals joined with +, which Java folds into a single constant at compile
 * time. Some keys are split across literal pieces, for example "appExitC" + "oinCount", so an edit
 * must keep the joined text valid. Position lists often repeat entries, such as five entries of 1
 * in adSplashPosList, so they are sequences rather than sets. One book-end entry uses 2147483647,
 * Integer.MAX_VALUE, as its count. The remaining constants give ad position numbers either as
 * comma-separated strings with no spaces or as int arrays.
 */
package com.welvodor.breader.commonlib.advertisement.config;

/**
 * @description: 本地固定
 */
public class LocalStaticConfig {
    /**
     * 本地默认配置 JSON
     */
    public static final String LOCAL_STATIC_CONFIG =
            "{\"communityConfig\":{\"bookCommentReplyUrl\":\"https://h5.vendor.example/BKH5-comment_detail.html\"," +
                    "\"bookCommentPublishUrl\":\"https://h5.vendor.example/BKH5-publish_post.html\"," +
                    "\"bookReplyToReplyUrl\":\"https://h5.vendor.example/BKH5-reply_detail.html\"," +
                    "\"bookCircleUrl\":\"https://h5.vendor.example/BKH5-post_bar.html\"}," +
                    "\"protocolUrl\":{\"userProtocolUrl_ios_free\":\"http://www.vendor.example/iosUserProtocol.html\"," +
                    "\"secretProtocolUrl_ios_free\":\"http://www.vendor.example/iosSecretProtocol.html\"}," +
                    "\"bindingConfig\":{\"adListLookNorvel\":24," +
                    "\"countTerminateAdList\":2," +
                    "\"readerMenuNoAd\":24," +
                    "\"oneDayVipCount\":3," +
                    "\"readerNoAd\":24," +
                    "\"killProcessStrategy\":0}," +
                    "\"adInfo\":{\"preloadOneAdPosList\":" +
                    "[{\"adPos\":2},{\"adPos\":3}," +
                    "{\"adPos\":4},{\"adPos\":6},{\"adPos\":7},{\"adPos\":8}," +
                    "{\"adPos\":42},{\"adPos\":43},{\"adPos\":44},{\"adPos\":9},{\"adPos\":126}]," +
                    "\"preloadTwoAdPosList\":[{\"adPos\":10}," +
                    "{\"adPos\":11},{\"adPos\":12},{\"adPos\":13}," +
                    "{\"adPos\":16},{\"adPos\":18},{\"adPos\":69}," +
                    "{\"adPos\":70},{\"adPos\":71},{\"adPos\":19}]," +
                    "\"preloadThreeAdPosList\":[{\"adPos\":20},{\"adPos\":21},{\"adPos\":22}," +
                    "{\"adPos\":23},{\"adPos\":24},{\"adPos\":25},{\"adPos\":101},{\"adPos\":102}," +
                    "{\"adPos\":26}],\"preloadFourAdPosList\":[{\"adPos\":127},{\"adPos\":142}," +
                    "{\"adPos\":143},{\"adPos\":144},{\"adPos\":171},{\"adPos\":172}]," +
                    "\"bottomingAdPosList\":[{\"adPos\":121},{\"adPos\":122},{\"adPos\":123},{\"adPos\":124}]," +
                    "\"adLuckyPrizeIncludeZKPosList\":[{\"adPos\":27},{\"adPos\":35},{\"adPos\":38}," +
                    "{\"adPos\":34},{\"adPos\":63},{\"adPos\":31},{\"adPos\":38},{\"adPos\":34}," +
                    "{\"adPos\":62},{\"adPos\":39},{\"adPos\":34},{\"adPos\":38},{\"adPos\":64}," +
                    "{\"adPos\":39},{\"adPos\":33},{\"adPos\":40},{\"adPos\":65},{\"adPos\":65}," +
                    "{\"adPos\":65},{\"adPos\":65},{\"adPos\":65},{\"adPos\":65}]," +
                    "\"adLuckyPrizePosThirdList\":[{\"adPos\":34},{\"adPos\":38},{\"adPos\":63}," +
                    "{\"adPos\":38},{\"adPos\":33},{\"adPos\":68},{\"adPos\":68}],\"adLuckyPrizePosFirstList\":" +
                    "[{\"adPos\":66},{\"adPos\":67},{\"adPos\":64},{\"adPos\":36},{\"adPos\":38},{\"adPos\":62}," +
                    "{\"adPos\":39},{\"adPos\":27}],\"adBookPosList\":[{\"adPos\":50},{\"adPos\":5},{\"adPos\":50}," +
                    "{\"adPos\":5},{\"adPos\":50}],\"adBookEndPosList\":[{\"count\":1,\"adPos\":21}," +
                    "{\"count\":1,\"adPos\":21},{\"count\":2147483647,\"adPos\":21}]," +
                    "\"adLuckyPrizePosSecondList\":[{\"adPos\":31},{\"adPos\":63}," +
                    "{\"adPos\":38},{\"adPos\":33},{\"adPos\":65},{\"adPos\":66},{\"adPos\":64}]," +
                    "\"adLuckyPrizeAdvancedPosList\":[{\"adPos\":62},{\"adPos\":30},{\"adPos\":68}," +
                    "{\"adPos\":68},{\"adPos\":32},{\"adPos\":62},{\"adPos\":30},{\"adPos\":68},{\"adPos\":68}," +
                    "{\"adPos\":30},{\"adPos\":62},{\"adPos\":68},{\"adPos\":30},{\"adPos\":68},{\"adPos\":68}," +
                    "{\"adPos\":62},{\"adPos\":30},{\"adPos\":68},{\"adPos\":68},{\"adPos\":30}," +
                    "{\"adPos\":68},{\"adPos\":68}],\"adLuckyPrizePosList\":[{\"adPos\":27},{\"adPos\":31}," +
                    "{\"adPos\":40},{\"adPos\":33},{\"adPos\":27},{\"adPos\":39},{\"adPos\":33},{\"adPos\":37}," +
                    "{\"adPos\":31},{\"adPos\":35},{\"adPos\":33},{\"adPos\":37},{\"adPos\":31},{\"adPos\":39}," +
                    "{\"adPos\":33}],\"adLuckyBoxList\":[{\"adPos\":45},{\"adPos\":45},{\"adPos\":45}," +
                    "{\"adPos\":45},{\"adPos\":45}],\"adSplashPosList\":[{\"adPos\":1},{\"adPos\":1}," +
                    "{\"adPos\":1},{\"adPos\":1},{\"adPos\":1}]},\"floatAdPageInterceptClickConfig\"" +
                    ":{\"interceptClickSwitch\":0},\"appExitConfig\":{\"showAppExitDialog\":1,\"appExitC" +
                    "oinCount\":100},\"newUserLoginSwitch\":{\"showUserLoginDialogSwitch\":1,\"usePhoneNumAutoLogi" +
                    "nSwitch\":1},\"bookViewBottomAdDurations\":[{\"duration\":30,\"advertiseId\":1}," +
                    "{\"duration\":30,\"advertiseId\":2},{\"duration\":120,\"advertiseId\":4},{\"duration\":30," +
                    "\"advertiseId\":8}],\"luckyPrizeUnCommonExitDisplay\":{\"unCommonExitDisplay\":0," +
                    "\"catalogDisplay\":0},\"bindPhoneAndOpenCalendarConfig\":{\"menuGetCashGapHours\":24," +
                    "\"continueReadGapHours\":24,\"menuFeedbackGapHours\":24,\"openCalendar\":1," +
                    "\"menuAdGapHours\":24,\"bookReadFreeAdGapHours\":24,\"openBindPhoneForBookShelf\":1}," +
                    "\"bookResPageSize\":{\"newUserTaskBookSize\":3,\"bookShelfBannerSize\":5}," +
                    "\"threeServiceInfo\":" +
                    "{\"chatUrl\":\"https://chat.sobot.com/chat/h5/v2/index.html?sysnum" +
                    "=SOBOT_SYSNUM_PLACEHOLDER&channelid=2&partnerid=__VID__&uname=__NICKNAME__&tel=__PH" +
                    "ONENUM__&params=%7b%22device%22%3a%22__DEVICE__%22%2c%22version%22%3a%22__VERSION__%22%2c%22" +
                    "deviceid%22%3a%22__DEVICEID__%22%7d&photo_flag=__PHOTOFLAG__\"," +
                    "\"helpUrl\":\"https://h5.vendor.example/BKH5-mobile_faq.html?source=helpcenter\"}," +
                    "\"unCommonExitSwitch\":{\"isShowBookView\":1},\"taskCenterLuckyPrizePosList\":" +
                    "[{\"taskLuckyPrizePosFirstList\":[{\"adPos\":119},{\"adPos\":104},{\"adPos\":105}," +
                    "{\"adPos\":109},{\"adPos\":115},{\"adPos\":107},{\"adPos\":104},{\"adPos\":105}]," +
                    "\"taskLuckyPrizePosSecondList\":[{\"adPos\":106},{\"adPos\":115},{\"adPos\":107}," +
                    "{\"adPos\":111},{\"adPos\":108},{\"adPos\":119},{\"adPos\":105}],\"taskLuckyPrizePosThirdList\":" +
                    "[{\"adPos\":114},{\"adPos\":115},{\"adPos\":106},{\"adPos\":115},{\"adPos\":111},{\"adPos\":119}," +
                    "{\"adPos\":104}]}],\"experimentList\":[{\"exprimentId\":1}],\"luckyPrizeInfo\":{\"smartVideoEnable" +
                    "\":0,\"specialPrizeInterval\":14,\"specialPrizeUrl\":\"http://cdn.vendor.example/group1/M01/95/C2/r" +
                    "BH0oV3SisKAE2qaAABPRnw2XMM773.png\",\"commonPrizeUrl\":\"http://cdn.vendor.example/group1/M00/7B/64" +
                    "/rBH0ol3SiqWAKPwJAAAeTELWBdc740.png\"},\"floatCloseRewardDialogConfig\":{\"floatRewardVideo" +
                    "Switch\":1,\"rewardVideoDialogSwitch\":1},\"splashConfig\":{\"splashFetchDelayTime\":5}," +
                    "\"checkIn\":{\"checkinCloseBtnCountDown\":3},\"luckyPrizeGuidePosList\":" +
                    "[{\"adPos\":138},{\"adPos\":139},{\"adPos\":140},{\"adPos\":141}]," +
                    "\"limitChapterEndVideoConfig\":{\"chapterEndCoinCount\":40,\"chapterEndVideoDisplay\":1}," +
                    "\"readReward\":{\"readRewardDialogEnable\":1},\"adlistPop50\":[{\"adPos\":174},{\"adPos\":174}," +
                    "{\"adPos\":174}],\"bookShelfAdTextShow\":" +
                    "{\"isShowAdText\":1},\"bookShelfHeaderSwitch\":{\"showBookShelfHeader\":0}," +
                    "\"landScopeDialog\":{\"landScopeDialogSwitch\":1},\"version\":245," +
                    "\"customPushConfig\":{\"pushDialogSwitch\":1,\"pushDisplayCount\":1}," +
                    "\"adLuckyPrizePosSixConfigList\":[{\"adLuckyPrizePos" +
                    "ThirdList\":[{\"adPos\":34},{\"adPos\":38},{\"adPos\":63},{\"adPos\":38},{\"adPos\":33}," +
                    "{\"adPos\":68},{\"adPos\":30}],\"adLuckyPrizePosFirstList\":[{\"adPos\":66},{\"adPos\":67}," +
                    "{\"adPos\":64},{\"adPos\":36},{\"adPos\":38},{\"adPos\":68},{\"adPos\":39},{\"adPos\":27}]," +
                    "\"adLuckyPrizePosSecondList\":[{\"adPos\":31},{\"adPos\":63},{\"adPos\":38},{\"adPos\":33}," +
                    "{\"adPos\":65},{\"adPos\":66},{\"adPos\":64}]},{\"adLuckyPrizePosThirdList\":[{\"adPos\":34}," +
                    "{\"adPos\":38},{\"adPos\":63},{\"adPos\":38},{\"adPos\":33},{\"adPos\":68},{\"adPos\":38}]," +
                    "\"adLuckyPrizePosFirstList\":[{\"adPos\":67},{\"adPos\":66},{\"adPos\":64},{\"adPos\":36}," +
                    "{\"adPos\":38},{\"adPos\":62},{\"adPos\":39},{\"adPos\":31}],\"adLuckyPrizePosSecondList\":" +
                    "[{\"adPos\":27},{\"adPos\":63},{\"adPos\":38},{\"adPos\":33},{\"adPos\":65},{\"adPos\":66}," +
                    "{\"adPos\":64}]},{\"adLuckyPrizePosThirdList\":[{\"adPos\":34},{\"adPos\":38},{\"adPos\":63}," +
                    "{\"adPos\":38},{\"adPos\":33},{\"adPos\":68},{\"adPos\":38}],\"adLuckyPrizePosFirstList\":" +
                    "[{\"adPos\":64},{\"adPos\":39},{\"adPos\":66},{\"adPos\":36},{\"adPos\":38},{\"adPos\":62}," +
                    "{\"adPos\":39},{\"adPos\":67}],\"adLuckyPrizePosSecondList\":[{\"adPos\":31},{\"adPos\":63}," +
                    "{\"adPos\":38},{\"adPos\":33},{\"adPos\":65},{\"adPos\":66},{\"adPos\":64}]}," +
                    "{\"adLuckyPrizePosThirdList\":[{\"adPos\":34},{\"adPos\":38},{\"adPos\":63}," +
                    "{\"adPos\":38},{\"adPos\":33},{\"adPos\":68},{\"adPos\":38}],\"adLuckyPrizePosFirstList\":" +
                    "[{\"adPos\":66},{\"adPos\":64},{\"adPos\":39},{\"adPos\":36},{\"adPos\":38}," +
                    "{\"adPos\":67},{\"adPos\":39},{\"adPos\":31}]," +
                    "\"adLuckyPrizePosSecondList\":[{\"adPos\":27},{\"adPos\":63},{\"adPos\":38}," +
                    "{\"adPos\":33},{\"adPos\":65},{\"adPos\":66},{\"adPos\":64}]}," +
                    "{\"adLuckyPrizePosThirdList\":[{\"adPos\":34},{\"adPos\":38},{\"adPos\":63}," +
                    "{\"adPos\":38},{\"adPos\":33},{\"adPos\":68},{\"adPos\":38}]," +
                    "\"adLuckyPrizePosFirstList\":[{\"adPos\":66},{\"adPos\":67}," +
                    "{\"adPos\":64},{\"adPos\":36},{\"adPos\":38},{\"adPos\":68}," +
                    "{\"adPos\":39},{\"adPos\":27}],\"adLuckyPrizePosSecondList\":" +
                    "[{\"adPos\":31},{\"adPos\":63},{\"adPos\":38}," +
                    "{\"adPos\":33},{\"adPos\":65},{\"adPos\":66},{\"adPos\":64}]}," +
                    "{\"adLuckyPrizePosThirdList\":[{\"adPos\":34},{\"adPos\":38}," +
                    "{\"adPos\":63},{\"adPos\":38},{\"adPos\":33},{\"adPos\":68}," +
                    "{\"adPos\":38}],\"adLuckyPrizePosFirstList\":" +
                    "[{\"adPos\":66},{\"adPos\":67},{\"adPos\":64}," +
                    "{\"adPos\":36},{\"adPos\":38},{\"adPos\":68},{\"adPos\":39}," +
                    "{\"adPos\":31}],\"adLuckyPrizePosSecondList\":" +
                    "[{\"adPos\":27},{\"adPos\":63},{\"adPos\":38},{\"adPos\":33}," +
                    "{\"adPos\":65},{\"adPos\":66},{\"adPos\":64}]}]," +
                    "\"chapterRecommendBookConfig\":{\"distanceChapterNum\":4," +
                    "\"startChapterNum\":7},\"experimentingIdList\":[\"1\"]," +
                    "\"shelfCornerInfo\":{\"redPacketLuckyPrizeEnable\":1," +
                    "\"adCloseButtonEnable\":0},\"bookStoreGenderSwitch\":" +
                    "{\"genderSwitchEnable\":1},\"logReportPolicy\"" +
                    ":{\"logFileSize\":1024," +
                    "\"logReportDelay\":0},\"videoFactoryControls\"" +
                    ":[{\"adPos\":16},{\"adPos\":127}," +
                    "{\"adPos\":143},{\"adPos\":144},{\"adPos\":177}," +
                    "{\"adPos\":178}],\"advanceExposure\":[{\"specialRedPacketAdvan" +
                    "ceExposure\":0},{" +
                    "\"specialRedPacketAdvanceExposure\":0}],\"adAdvancedPosList50\"" +
                    ":[{\"adPos\":146},{\"adPos\":148},{\"adPos\":149},{" +
                    "\"adPos\":149},{\"adPos\":148},{\"adPos\":147},{\"adPos\":148},{\"adPos\":149}," +
                    "{\"adPos\":149},{" +
                    "\"adPos\":148},{\"adPos\":150},{\"adPos\":149},{\"adPos\":148},{\"adPos\":149}," +
                    "{\"adPos\":149},{\"adPos\":147},{\"adPos\":148},{\"adPos\":149},{\"adPos\":149},{" +
                    "\"adPos\":148},{\"adPos\":149},{\"adPos\":149}],\"bookStoreRecommendSwitch\":" +
                    "{\"recommendSwitchEnable\":1},\"defaultCachedAdPos\":[{\"adPos\":1},{\"adPos\":5}," +
                    "{\"adPos\":16},{\"adPos\":19},{\"adPos\":43},{\"adPos\":129},{\"adPos\":130}," +
                    "{\"adPos\":143},{\"adPos\":144},{" +
                    "\"adPos\":127},{\"adPos\":177},{\"adPos\":178},{\"adPos\":179},{\"adPos\":180}]," +
                    "\"singleLuckyPrizePosList\":[{\"adPos\":174}," +
                    "{\"adPos\":174},{\"adPos\":174}]," +
                    "\"luckyPrizeFakeExposurePosList\":[{\"adPos\":146}," +
                    "{\"adPos\":148},{\"adPos\":149}," +
                    "{\"adPos\":149},{\"adPos\":148},{\"adPos\":147}," +
                    "{\"adPos\":148},{\"adPos\":149},{\"adPos\":149},{\"adPos\":148}," +
                    "{\"adPos\":150},{\"adPos\":149},{\"adPos\":148},{\"adPos\":149}," +
                    "{\"adPos\":149},{\"adPos\":147},{\"adPos\":148},{\"adPos\":149}," +
                    "{\"adPos\":149},{\"adPos\":148},{\"adPos\":149},{\"adPos\":165}," +
                    "{\"adPos\":166},{\"adPos\":167},{\"adPos\":151},{\"adPos\":152},{\"adPos\":154},{\"adPos\":155}," +
                    "{\"adPos\":156},{\"adPos\":157},{\"adPos\":158},{\"adPos\":159},{\"adPos\":153},{\"adPos\":160}," +
                    "{\"adPos\":161},{\"adPos\":162},{\"adPos\":163},{\"adPos\":164}," +
                    "{\"adPos\":149}],\"rewardVideoPosList\":" +
                    "[{\"adPos\":125},{\"adPos\":127},{\"adPos\":143},{\"adPos\":144},{\"adPos\":145}," +
                    "{\"adPos\":168},{\"adPos\":169},{\"adPos\":170},{\"adPos\":172},{\"adPos\":177},{\"adPos\":178},{\"adPos\":180}]}";

    /**
     * 开屏广告位
     */
    public static final String AD_SPLASH_POS = "1,48,49";

    /**
     * 底部banner广告位
     */
    public static final String AD_BOTTOM_BANNER_POS = "19";

    /**
     * 任务中心红包广告
     */
    public static final String TASK_CENTER_RED_PACKET_AD = "104,105,106,107,108,109,111,114,115,119";

    /**
     * 幸运红包广告
     */
    public static final String RED_PACKET_AD = "66,64,36,38,68,39,31,263,264,269,265,266,267,270,271,27,63,268,33,65,272,273";

    /**
     * 幸运红包首屏广告
     */
    public static final String LUCKY_PRIZE_FIRST_AD_SCREEN_CONFIG = "66,64,36,38,68,39,31";
    /**
     * Holds the first six numbers of the string above, in the same order, but leaves out its final
     * 31. Splitting that string on commas gives seven values, while this array has six, so the two
     * do not match. Code that needs the seven-entry form must split and parse the string. As with
     * every array constant here, final fixes only the reference. Any class can still assign the
     * elements, and each reader shares this one array instance, so a write is seen everywhere.
     */
    public static final int[] FIRST_SCREEN_LUCKY_PRIZE_AD_LIST = new int[]{66, 64, 36, 38, 68, 39};

    /**
     * 幸运红包首屏新广告
     */
    public static final int[] FIRST_SCREEN_NEW_LUCKY_PRIZE_AD_LIST = new int[]{273, 271, 267, 268, 275, 269};
    /**
     * 幸运红包次屏广告
     */
    public static final String LUCKY_PRIZE_SECOND_AD_SCREEN_CONFIG = "263,264,269,265,266,267,270,271";

    /**
     * 幸运红包三屏广告
     */
    public static final String LUCKY_PRIZE_THIRD_AD_SCREEN_CONFIG = "27,63,268,33,65,272,273";

    /**
     * 底部广告位
     */
    public static final String BOTTOM_AD = "233,234,235";
    /**
     * Mirrors BOTTOM_AD element for element. Splitting "233,234,235" on commas and parsing each
     * piece gives 233, 234 and 235 in the same order as this array. Changing one of the two
     * without the other makes the string and array forms disagree.
     */
    public static final int[] BOTTOM_AD_LIST = new int[]{233, 234, 235};
    /**
     * 阅读页广告位
     */
    public static final String BOOK_VIEW_AD = "5";

    /**
     * 阅读页其他广告位
     */
    public static final String BOOK_VIEW_AD_OTHER = "310,384,357,358,375,382,383,50";

    /**
     * 激励视频广告位
     */
    public static final String REWARD_VIDEO_AD = "125,127,143,144,145,172,229,237,230,125,171,378,377,378,232";

    /**
     * 阅读奖励广告位
     */
    public static final int[] READ_REWARD_AD_LIST = new int[]{42};

    /**
     * 短视频
     */
    public static final String SHORT_VIDEO_AD = "701,603,604,605,606";

    /**
     * 新版首页广告
     */
    public static final String NEW_AD_HOME_AD = "101,238,239,45,387";

    /**
     * 新版幸运红包广告
     */
    public static final String NEW_AD_LUCKY_PRIZE_INFO = "357,358,359,363,364,365,366,371,373,367,368,369,370,372,374,388,389";

    /**
     * 幸运红包顶部价格广告位
     */
    public static final String LP_TOP_PRICE_AD_POS_LIST_CONFIG = "357,358,359";

    /**
     * 幸运红包第一组广告位
     */
    public static final String LP_FIRST_OPT_AD_POS_LIST_CONFIG = "357,358,359,360,361,362";

    /**
     * 幸运红包第二组广告位
     */
    public static final String LP_SECOND_OPT_AD_POS_LIST_CONFIG = "363,364,365,366,371,373";

    /**
     * 幸运红包第三组广告位
     */
    public static final String LP_THIRD_OPT_AD_POS_LIST_CONFIG = "367,368,369,370,372,374";

    /**
     * 特殊幸运奖品广告位
     */
    public static final String SPECIAL_LUCKY_PRIZE_AD_POS_INFO = "298,299,302,303,300,301";

    /**
     * 新幸运红包广告
     */
    public static final String NEW_LUCKY_PRIZE_AD_INFO = "255,256,257";

    /**
     * 幸运红包ZK视频广告位
     */
    public static final String LP_ZK_VIDEO = "377,378,380,381";
}
