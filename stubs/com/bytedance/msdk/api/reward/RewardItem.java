// Stand-in for GroMore com.bytedance.msdk.api.reward.RewardItem (the reward a watched video grants).
package com.bytedance.msdk.api.reward;

public interface RewardItem {
    boolean rewardVerify();
}
