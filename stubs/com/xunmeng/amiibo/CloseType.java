// Stand-in for the PDD ad SDK: why a splash closed.
package com.xunmeng.amiibo;

public enum CloseType {
    SKIP, COUNTDOWN_END
}
