// Stand-in for the vivo ad SDK: what an app ad tells of its app (the stand-in's ads are no app ads).
package com.vivo.ad.model;

import java.util.List;

public interface AppElement {
    String getName();

    String getVersionName();

    String getDeveloper();

    String getDescription();

    List<Permission> getPermissionList();

    String getPrivacyPolicyUrl();
}
