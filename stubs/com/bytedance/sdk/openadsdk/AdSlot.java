// Stand-in for the ad SDK's AdSlot: the ad service is not part of this project.
package com.bytedance.sdk.openadsdk;

/**
 * Stand-in: what an ad request asks for.
 */
public class AdSlot {
    String codeId;
    int adCount = 1;
    float acceptedWidth;
    float acceptedHeight;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            // Preloading and loading answer alike in the stand-in.
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.acceptedWidth = widthDp;
            slot.acceptedHeight = heightDp;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
