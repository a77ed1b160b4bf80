package com.lenovo.sdk.u.a.mc;

/**
 * The controls of the SDK's video player.
 */
public class LXMediaController {
}
