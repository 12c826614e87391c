package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ByteDance ad SDK's global app-download listener: called as each app download
 * that an ad starts changes state. Whoever acts for the SDK calls it; the stand-in starts none.
 */
public interface TTGlobalAppDownloadListener {
    void onDownloadActive(long id, String appName, long currBytes, long totalBytes);
    void onDownloadPaused(long id, String appName, long currBytes, long totalBytes);
    void onDownloadFailed(long id, String appName, long currBytes, long totalBytes);
    void onDownloadFinished(long id, String appName, long currBytes, long totalBytes);
    void onInstalled(long id, String appName, long currBytes, long totalBytes);
}
