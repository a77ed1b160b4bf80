package com.welvodor.breader.commonlib.model;

import java.util.Map;

/**
 * The server's common data for every analytics event: where the user came from, whether they
 * are new, and extra properties that every event carries.
 */
public class CommonLogData {
    public Map<String, Object> eventProperties;
    public String fromChannelMedia;
    public String fromChannelName;
    public String fromChannelProxyName;
    public Integer newUser;
    public Long registryTime;
}
