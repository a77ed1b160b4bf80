/*
 * Holds the facts of one app download. Builder sets them step by step, and they are then read
 * through final fields; ApkDownloader reads the URL, title and file name.
 */
package com.galtedor.adsdk.download;

/**
 * An app to download: its APK's URL, the file name to save it under, and its title and icon.
 */
public class DownloadRequest {
    public final String url;
    public final String fileName;
    public final String title;
    public final String iconUrl;

    /**
     * Copies the builder's values as they stand, so a setter that was never called leaves its
     * field null.
     */
    private DownloadRequest(Builder builder) {
        url = builder.url;
        fileName = builder.fileName;
        title = builder.title;
        iconUrl = builder.iconUrl;
    }

    public static class Builder {
        private String url;
        private String fileName;
        private String title;
        private String iconUrl;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * yield several requests.
         */
        public DownloadRequest build() {
            return new DownloadRequest(this);
        }
    }
}
