package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for a loaded reward video ad: showing it plays it through at once and grants the
 * slot's reward.
 */
public class TTRewardVideoAd {
    public RewardAdInteractionListener listener;
    private final AdSlot mSlot;

    TTRewardVideoAd(AdSlot slot) {
        mSlot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);
        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener adListener) {
        listener = adListener;
    }

    /**
     * Always reports a verified reward here; the real SDK can report rewardVerify false.
     */
    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, mSlot.rewardAmount, mSlot.rewardName);
        listener.onAdClose();
    }
}
