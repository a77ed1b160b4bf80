// Stand-in for the Bonree APM SDK, which is not served: the click trail hook. It does nothing.
package com.bonree.agent.android.harvest.crash;

import android.view.View;

public final class CrashTrail {
    private static final CrashTrail INSTANCE = new CrashTrail();

    public static CrashTrail getInstance() {
        return INSTANCE;
    }

    public void onClickEventEnter(View view, Class<?> owner) {
    }
}
