// Stand-in for the Sigmob ad SDK: the app's id and key.
package com.sigmob.windad;

public class WindAdOptions {
    final String appId;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
    }
}
