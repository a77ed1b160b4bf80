// Stand-in for the GroMore mediation SDK, v2 API: a native request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotNative {
}
