// Stand-in for the Domob ad SDK, which can't be had: the config given at init.
package com.domob.sdk.common.config;

public class DMConfig {
    private boolean debug;
    private PermissionConfig permission = new PermissionConfig();

    public DMConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public DMConfig setPermission(PermissionConfig permission) {
        this.permission = permission;
        return this;
    }

    public PermissionConfig getPermission() {
        return permission;
    }
}
