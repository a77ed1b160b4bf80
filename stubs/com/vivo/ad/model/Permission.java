// Stand-in for the vivo ad SDK: a permission an app ad's app asks for.
package com.vivo.ad.model;

public interface Permission {
    String getPermissionType();

    String getDescribe();

    String getTitle();
}
