// Stand-in for the Tencent GDT ad SDK: global settings (personalised ads: 0 on, 1 off).
package com.qq.e.comm.managers.setting;

public class GlobalSetting {
    private static int personalizedState;

    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }
}
