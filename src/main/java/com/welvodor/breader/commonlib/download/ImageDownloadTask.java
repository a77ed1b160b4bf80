package com.welvodor.breader.commonlib.download;

import android.os.Handler;
import android.os.Looper;

import com.melrevia.common.CommonApp;
import com.melrevia.common.net.HttpFileDownloader;
import com.melrevia.common.net.callback.DownloadCallback;
import com.melrevia.common.net.callback.RequestCallback;

import java.io.File;

/**
 * Downloads a picture into the app's files ("image/" + fileName) on a thread of its own and tells
 * the callback, on the main thread, the file's path or why it failed.
 */
public class ImageDownloadTask {
    private final String url;
    private final String fileName;
    private final DownloadCallback callback;

    public ImageDownloadTask(String url, String fileName, DownloadCallback callback) {
        this.url = url;
        this.fileName = fileName;
        this.callback = callback;
    }

    public static File imageFile(String fileName) {
        return new File(new File(CommonApp.globalContext.getFilesDir(), "image"), fileName);
    }

    public void execute() {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> new HttpFileDownloader().onStartSyncTaskGetFile(url, imageFile(fileName).getPath(), new RequestCallback() {
            @Override
            public void success(Object data) {
                main.post(() -> callback.success(data));
            }

            @Override
            public void fail(String errorMsg) {
                main.post(() -> callback.fail(errorMsg));
            }
        }), "image-download").start();
    }
}
