// Stand-in for the Domob ad SDK, which can't be had: one ad request, by slot (code) id.
package com.domob.sdk.common.config;

public class DMAdConfig {
    private String codeId;
    private boolean closeDislikeDialog;

    public DMAdConfig setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public DMAdConfig setCloseDislikeDialog(boolean closeDislikeDialog) {
        this.closeDislikeDialog = closeDislikeDialog;
        return this;
    }

    public String getCodeId() {
        return codeId;
    }
}
