// Stand-in for the Pangle ad SDK: a loaded draw (full-screen feed video) ad.
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
