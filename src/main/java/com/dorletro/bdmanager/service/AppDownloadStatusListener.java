/*
 * Turns the ad SDK's app-download callbacks into status-bar notifications, one per download id.
 * Each of the five callbacks only picks a status label and whether the download is done, then
 * calls notify. notify builds the whole custom view afresh and posts it under the download id, so
 * it replaces the last notification for that id. The constructor must run first: it fetches the
 * NotificationManager and, on Android 8 and later, creates the low-importance channel that every
 * notification is posted to.
 */
package com.dorletro.bdmanager.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.format.Formatter;
import android.view.View;
import android.widget.RemoteViews;

import com.bytedance.sdk.openadsdk.TTGlobalAppDownloadListener;
import com.dorletro.dohomework.resources.R;

/**
 * Global app-download listener handed to the ad SDK. Each download gets one notification, shown
 * with download_notification_layout_demo and updated in place as the download changes state.
 */
public class AppDownloadStatusListener implements TTGlobalAppDownloadListener {
    private static final String CHANNEL_ID = "app_download";
    private final Context mContext;
    private final NotificationManager mNotificationManager;

    public AppDownloadStatusListener(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates it, so making a second
            // listener does not fail.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "App downloads", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public void onDownloadActive(long id, String appName, long currBytes, long totalBytes) {
        notify(id, appName, currBytes, totalBytes, "Downloading", false);
    }

    @Override
    public void onDownloadPaused(long id, String appName, long currBytes, long totalBytes) {
        notify(id, appName, currBytes, totalBytes, "Paused", false);
    }

    @Override
    public void onDownloadFailed(long id, String appName, long currBytes, long totalBytes) {
        notify(id, appName, currBytes, totalBytes, "Failed", false);
    }

    @Override
    public void onDownloadFinished(long id, String appName, long currBytes, long totalBytes) {
        notify(id, appName, currBytes, totalBytes, "Finished", true);
    }

    @Override
    public void onInstalled(long id, String appName, long currBytes, long totalBytes) {
        notify(id, appName, currBytes, totalBytes, "Installed", true);
    }

    // While running, paused or failed the progress shows in download_text; once finished or
    // installed, the finished size shows in download_success instead.
    private void notify(long id, String appName, long currBytes, long totalBytes, String status, boolean finished) {
        RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.download_notification_layout_demo);
        views.setTextViewText(R.id.desc, appName);
        views.setViewVisibility(R.id.download_text, finished ? View.GONE : View.VISIBLE);
        views.setViewVisibility(R.id.download_success, finished ? View.VISIBLE : View.GONE);
        // For example, 1000 of 4000 bytes while downloading reads "1.00 kB / 4.00 kB"; once
        // finished only the total, "4.00 kB", is shown.
        String size = finished ? Formatter.formatFileSize(mContext, totalBytes)
                : Formatter.formatFileSize(mContext, currBytes) + " / " + Formatter.formatFileSize(mContext, totalBytes);
        views.setTextViewText(finished ? R.id.download_success_size : R.id.download_size, size);
        views.setTextViewText(finished ? R.id.download_success_status : R.id.download_status, status);

        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(mContext, CHANNEL_ID) : new Notification.Builder(mContext);
        // setOnlyAlertOnce keeps each repost of the same id from sounding or vibrating again.
        builder.setSmallIcon(finished ? android.R.drawable.stat_sys_download_done : android.R.drawable.stat_sys_download)
                .setContent(views)
                .setOnlyAlertOnce(true);
        // The long id is narrowed to int, keeping its low 32 bits; the same id always maps to the
        // same notification, which is how an update replaces it in place.
        mNotificationManager.notify((int) id, builder.build());
    }
}
