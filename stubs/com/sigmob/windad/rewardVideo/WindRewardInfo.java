// Stand-in for the Sigmob ad SDK: the reward of a played video.
package com.sigmob.windad.rewardVideo;

public class WindRewardInfo {
    public boolean isReward() {
        return true;
    }
}
