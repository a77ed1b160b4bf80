package com.welvodor.breader.commonlib.advertisement.adn.vivoad;

import android.content.Context;

import com.vivo.mobilead.VivoAdSdk;
import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;

/**
 * The vivo adapter: it starts the vivo ad SDK with the app id. The vivo native ads come through the
 * vivo custom network of the GroMore mediation (customadn.VIVOCustomerNative), which starts it.
 */
public class BKVivoAdImpl extends AbstractAdAdapter {
    @Override
    public boolean init(Context context, String adSdkId) {
        return VivoAdSdk.init(context, adSdkId);
    }
}
