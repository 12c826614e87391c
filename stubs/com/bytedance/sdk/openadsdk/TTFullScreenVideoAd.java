package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** Stand-in for a loaded full-screen video ad: showing it plays it through at once. */
public class TTFullScreenVideoAd {
    public FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener adListener) {
        listener = adListener;
    }

    /**
     * Never reports a skip or a bar click here, as the real ad can.
     */
    public void showFullScreenVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onAdClose();
    }
}
