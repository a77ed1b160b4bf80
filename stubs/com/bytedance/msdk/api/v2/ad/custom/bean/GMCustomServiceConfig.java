// Stand-in for the GroMore mediation SDK, v2 API: the slot of a custom network that a load is for.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomServiceConfig {
    private final String adnName;
    private final String slotId;

    public GMCustomServiceConfig(String adnName, String slotId) {
        this.adnName = adnName;
        this.slotId = slotId;
    }

    public String getCustomAdapterJson() {
        return "{}";
    }

    public String getADNNetworkName() {
        return adnName;
    }

    public String getADNNetworkSlotId() {
        return slotId;
    }
}
