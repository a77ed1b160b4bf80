// Stand-in for the Pangle ad SDK: a location the app may give the SDK.
package com.bytedance.sdk.openadsdk;

public interface LocationProvider {
}
