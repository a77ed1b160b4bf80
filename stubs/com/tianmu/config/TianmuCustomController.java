// Stand-in for the Tianmu ad SDK: the device ids the app gives it.
package com.tianmu.config;

public abstract class TianmuCustomController {
    public String getDevOaid() {
        return null;
    }

    public String getDevVaid() {
        return null;
    }
}
