package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** Stand-in for the ByteDance ad SDK's entry point: keeps the config it was started with. */
public class TTAdSdk {
    public static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    /**
     * Every call gives a new manager with its own empty ads list; the real SDK returns one shared
     * manager.
     */
    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
