/*
 * Stand-in for the ad SDK's ad slot, not the SDK: the placement id, the ad count and the accepted
 * view size in dp.
 */
package com.meizu.ads;

public class AdSlot {
    public String blockId;
    public int adCount = 1;
    public float width;
    public float height;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setBlockId(String blockId) {
            mSlot.blockId = blockId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            mSlot.adCount = adCount;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            mSlot.width = width;
            mSlot.height = height;
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
