/*
 * A test installs this by reflection as BDManager's mTTAdNative, so a banner reload never
 * completes.
 */
package com.bytedance.sdk.openadsdk;

/** Test loader whose banner loads never answer, as while the SDK is still loading. */
public class PendingBannerAdNative extends TTAdNative {
    public PendingBannerAdNative() {
        super(null, null);
    }

    @Override
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
    }
}
