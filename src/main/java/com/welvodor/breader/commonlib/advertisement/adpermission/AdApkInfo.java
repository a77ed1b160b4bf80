package com.welvodor.breader.commonlib.advertisement.adpermission;

/**
 * What an app-download ad must show about the app (its developer).
 */
public class AdApkInfo {
    public static class ApkAuthorInfo {
        private String authorName;

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }
    }
}
