// Stand-in for the ad SDK, which no registry serves; it has only what this project calls.
// An ad request: only what the stand-in builds its ads from is kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int adCount = 1;
    float expressViewWidth;
    float expressViewHeight;
    String rewardName;
    int rewardAmount;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            mSlot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            mSlot.expressViewWidth = widthDp;
            mSlot.expressViewHeight = heightDp;
            return this;
        }

        public Builder setRewardName(String rewardName) {
            mSlot.rewardName = rewardName;
            return this;
        }

        public Builder setRewardAmount(int rewardAmount) {
            mSlot.rewardAmount = rewardAmount;
            return this;
        }

        // Taken and not used: the stand-in has no deep links, images, users, extras or orientation.
        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String mediaExtra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
