package com.zaltelio.adtype.nativead.common;

import com.zaltelio.core.bean.BaseAdConfig;

import java.util.List;

/**
 * One native ad slot being loaded: its request, the ads loaded into it (a), the price bid for
 * them, and checkMaterialStatus when there is none to show (6: cannot render here, 7: no ad,
 * 9: video filtered out).
 */
public class b {
    private final BaseAdConfig baseAdConfig;
    public List<a> a;
    public int checkMaterialStatus;
    public int biddingEcpm;

    public b(BaseAdConfig baseAdConfig) {
        this.baseAdConfig = baseAdConfig;
    }

    public BaseAdConfig getBaseAdConfig() {
        return baseAdConfig;
    }

    public void setBiddingEcpm(int biddingEcpm) {
        this.biddingEcpm = biddingEcpm;
    }
}
