// Stand-in for the app's in-house "BR" ad SDK (its ad server can't be had): the SDK's user setting.
package com.welvodor.breader.commonlib.advertisement.adn.bradsdk;

public class BRAdSDK {
    private static final BRAdSDK INSTANCE = new BRAdSDK();
    private String userId;
    private String userInfo;

    public static BRAdSDK getInstance() {
        return INSTANCE;
    }

    /** The user the requests are made for, and what else the app tells about them. */
    public void setUserInfo(String userId, String userInfo) {
        this.userId = userId;
        this.userInfo = userInfo;
    }
}
