package com.welvodor.breader.commonlib.http.listener;

/**
 * 请求网络失败回调listener
 */

public interface RequestFailListener {

	/**
	 * 网络请求失败回调
	 * @param statusCode 错误码
     */
	void onRequestFailed(int statusCode);
}
