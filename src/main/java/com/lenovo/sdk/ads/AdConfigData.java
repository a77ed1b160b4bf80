package com.lenovo.sdk.ads;

/**
 * A position's display config from the SDK's server.
 */
public class AdConfigData {
}
