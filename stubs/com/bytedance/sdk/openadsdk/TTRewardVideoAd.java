// Stand-in for the ad SDK, which no registry serves; it has only what this project calls.
// Showing it plays no video: it reports the show, the completed video, the reward from its slot
// and the close, in that order, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot mSlot;
    private RewardAdInteractionListener mListener;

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

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        TTAdNative.MAIN.post(() -> {
            mListener.onAdShow();
            mListener.onVideoComplete();
            mListener.onRewardVerify(true, mSlot.rewardAmount, mSlot.rewardName);
            mListener.onAdClose();
        });
    }
}
