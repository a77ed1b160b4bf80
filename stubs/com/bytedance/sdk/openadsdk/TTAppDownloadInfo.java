// Stand-in for the Pangle ad SDK: one app download.
package com.bytedance.sdk.openadsdk;

public class TTAppDownloadInfo {
}
