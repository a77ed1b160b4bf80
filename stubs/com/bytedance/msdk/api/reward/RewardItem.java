// Stand-in for the GroMore mediation SDK: the reward of a played reward video.
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
