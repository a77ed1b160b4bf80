// Stand-in for the PDD ad SDK: what a feed load reports.
package com.xunmeng.amiibo.e.a;

import java.util.List;

public interface c {
    void onADLoadFailure(Exception e);

    void onADLoadSuccess(List<d> ads);
}
