// Stand-in for the Domob ad SDK, which can't be had: why a bid was lost.
package com.domob.sdk.common.code;

public enum DMAdBiddingCode {
    FLOOR_PRICE_OVERSHOOT
}
