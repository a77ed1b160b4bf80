// Stand-in for the GroMore mediation SDK: hears that its settings have loaded.
package com.bytedance.msdk.api;

public interface TTSettingConfigCallback {
    void configLoad();
}
