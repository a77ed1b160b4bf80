// Stand-in for the Tencent GDT ad SDK: the app's own confirmation of an app download (the stand-in
// starts no download, so it never asks).
package com.qq.e.comm.compliance;

public interface DownloadConfirmListener {
}
