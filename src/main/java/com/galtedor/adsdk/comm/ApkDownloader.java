package com.galtedor.adsdk.comm;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.galtedor.adsdk.download.DownloadRequest;

/**
 * Downloads an advertised app's APK through the system download manager into the app's download
 * folder, under the request's file name, with a notification titled by the app's name.
 */
public class ApkDownloader {
    private static final ApkDownloader instance = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return instance;
    }

    public long download(Context context, DownloadRequest request) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request download = new DownloadManager.Request(Uri.parse(request.url))
                .setTitle(request.title)
                .setMimeType("application/vnd.android.package-archive")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, request.fileName);
        return manager.enqueue(download);
    }
}
