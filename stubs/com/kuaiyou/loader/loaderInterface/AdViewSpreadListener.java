// Stand-in for the AdView ad SDK: what a splash ("spread") reports.
package com.kuaiyou.loader.loaderInterface;

public interface AdViewSpreadListener {
    void onAdReceived();

    void onAdFailedReceived(String error);

    void onAdClicked();

    void onAdDisplayed();

    void onAdClosed();

    void onAdSpreadPrepareClosed();

    void onAdClosedByUser();

    void onAdNotifyCustomCallback(int type, int value);
}
