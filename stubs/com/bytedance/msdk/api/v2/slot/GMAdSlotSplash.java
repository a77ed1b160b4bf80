// Stand-in for the GroMore mediation SDK, v2 API: a splash request.
package com.bytedance.msdk.api.v2.slot;

public class GMAdSlotSplash {
}
