package com.zaltelio.adtype.nativead.api;

/**
 * The host's native ad request: adStyle 1 asks for a self-rendered ad, any other value for a
 * template ad the network renders.
 */
public class UMNNativeParams {
    public int adStyle;
}
