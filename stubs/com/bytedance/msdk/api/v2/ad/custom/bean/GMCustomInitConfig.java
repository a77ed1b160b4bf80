// Stand-in for the GroMore mediation SDK, v2 API: the start-up config of a custom network.
package com.bytedance.msdk.api.v2.ad.custom.bean;

public class GMCustomInitConfig {
}
