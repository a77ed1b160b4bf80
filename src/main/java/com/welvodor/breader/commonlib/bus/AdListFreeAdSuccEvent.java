package com.welvodor.breader.commonlib.bus;

/**
 * Posted when the user bought freedom from ads in the ad list.
 */
public class AdListFreeAdSuccEvent {
}
