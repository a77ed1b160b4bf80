/*
 * Holds six strings sent with an ad request as extra device and app information. Each has a plain
 * getter and setter with no checks, so any of them may be null or empty when read.
 */
package com.welvodor.breader.commonlib.advertisement.model;

/**
 * 广告请求附带的扩展信息
 */
public class BRAdExtInfo {
    private String updateMark;//更新标记
    private String bootMark;//启动标记
    private String miuiVersion;//MIUI版本信息
    private String hmsVersion;//HMS版本信息
    private String appstoreVersion;//应用商店版本信息
    /**
     * Has no default value, so it stays null until setOaid is called.
     */
    private String oaid;//OAID

    public String getAppstoreVersion() {
        return appstoreVersion;
    }

    public String getBootMark() {
        return bootMark;
    }

    public String getHmsVersion() {
        return hmsVersion;
    }

    public String getMiuiVersion() {
        return miuiVersion;
    }

    public String getOaid() {
        return oaid;
    }

    public String getUpdateMark() {
        return updateMark;
    }

    public void setAppstoreVersion(String appstoreVersion) {
        this.appstoreVersion = appstoreVersion;
    }

    public void setBootMark(String bootMark) {
        this.bootMark = bootMark;
    }

    public void setHmsVersion(String hmsVersion) {
        this.hmsVersion = hmsVersion;
    }

    public void setMiuiVersion(String miuiVersion) {
        this.miuiVersion = miuiVersion;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setUpdateMark(String updateMark) {
        this.updateMark = updateMark;
    }

}
