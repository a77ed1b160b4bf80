/*
 * Holds a public static tag string for download code.
 */
package com.lenovo.sdk.ads;

/*
* 常量 - 下载
* */
public class DownloadConstants {

    public static String downloadTag = "LX_DOWNLOAD";
}
