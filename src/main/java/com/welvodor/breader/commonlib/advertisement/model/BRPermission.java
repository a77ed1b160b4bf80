/*
 * Holds the title, description and type text of one permission entry with plain accessors, plus a
 * string key constant.
 */
package com.welvodor.breader.commonlib.advertisement.model;

public class BRPermission {

    /**
     * Not read anywhere in this class; it is public so other code can use the same key.
     */
    public static final String BR_PERMISSION_KEY = "br_permission_key";

    private String describe;
    private String permissionType;
    private String title;

    public String getDescribe() {
        return describe;
    }

    public String getPermissionType() {
        return permissionType;
    }

    public String getTitle() {
        return title;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
