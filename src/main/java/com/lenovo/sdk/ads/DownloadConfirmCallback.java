/*
 * Forwards download cancel and confirm to the callback object carried in args[3], calling its own
 * no-argument onCancel or onConfirm by reflection.
 */
package com.lenovo.sdk.ads;

import com.lenovo.sdk.ads.compliance.LXDownloadConfirmCallBack;

public class DownloadConfirmCallback implements LXDownloadConfirmCallBack {
    public final AdRequestHandler owner;
    public final Object[] args;

    public DownloadConfirmCallback(AdRequestHandler owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void onCancel() {
        try {
            // getDeclaredMethod sees only methods declared on args[3]'s own class, not inherited
            // ones. Lookup and invoke errors are printed and otherwise ignored.
            args[3].getClass().getDeclaredMethod("onCancel").invoke(args[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfirm() {
        try {
            args[3].getClass().getDeclaredMethod("onConfirm").invoke(args[3]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
