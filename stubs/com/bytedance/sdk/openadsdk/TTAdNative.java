package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ByteDance ad SDK's ad loader. Each load answers at once on the caller's
 * thread: an error for an empty code id, otherwise new ads made from the slot.
 */
public class TTAdNative {
    private static final int ERROR_CODE_ID = 40006;
    private final Context mContext;
    private final List<Object> mAds;

    TTAdNative(Context context, List<Object> ads) {
        mContext = context;
        mAds = ads;
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_CODE_ID, "empty code id");
            return;
        }
        TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
        mAds.add(ad);
        // onFullScreenVideoCached is never called here; the real SDK calls it once the video file
        // has downloaded.
        listener.onFullScreenVideoAdLoad(ad);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_CODE_ID, "empty code id");
            return;
        }
        TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        mAds.add(ad);
        // Likewise, onRewardVideoCached never comes here, unlike in the real SDK.
        listener.onRewardVideoAdLoad(ad);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId)) {
            listener.onError(ERROR_CODE_ID, "empty code id");
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<TTNativeExpressAd>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(mContext, slot));
        }
        mAds.addAll(ads);
        listener.onNativeExpressAdLoad(ads);
    }
}
