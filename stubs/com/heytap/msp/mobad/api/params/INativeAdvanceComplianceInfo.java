// Stand-in for the OPPO ad SDK: what an app ad must show about its app.
package com.heytap.msp.mobad.api.params;

public interface INativeAdvanceComplianceInfo {
    String getDeveloperName();
}
