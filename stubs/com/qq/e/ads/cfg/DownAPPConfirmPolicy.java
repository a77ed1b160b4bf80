// Stand-in for the Tencent GDT ad SDK: whether an app ad asks before it downloads.
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
