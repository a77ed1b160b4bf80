/*
 * Base result callback: success carries a parsed object, and failure carries either a message or
 * an object.
 */
package com.welvodor.breader.commonlib.http.listener;

/**
 * 请求结果回调listener
 */

public interface ResultListener {

	void success(Object objResult);
	
	void fail(String strMessage);

	void failObject(Object objResult);
}
