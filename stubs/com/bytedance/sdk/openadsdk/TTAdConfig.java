package com.bytedance.sdk.openadsdk;

/** Stand-in for the ByteDance ad SDK's configuration: keeps the global download listener. */
public class TTAdConfig {
    public TTGlobalAppDownloadListener globalDownloadListener;

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        /**
         * appId and every setting except globalDownloadListener are dropped here; the real builder
         * keeps them for the SDK.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public Builder titleBarTheme(int theme) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder globalDownloadListener(TTGlobalAppDownloadListener listener) {
            mConfig.globalDownloadListener = listener;
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
