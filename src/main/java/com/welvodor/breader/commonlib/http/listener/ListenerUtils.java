/*
 * Static hook that listeners call from failObject, passing in themselves and the failure payload.
 */
package com.welvodor.breader.commonlib.http.listener;

public final class ListenerUtils {

	public static void handleFailObject(ResultListener resultListener, Object objResult) {
	}
}
