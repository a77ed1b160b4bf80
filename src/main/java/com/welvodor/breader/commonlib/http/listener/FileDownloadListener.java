/*
 * Result listener for file downloads that adds a content-length error callback to the inherited
 * success and failure callbacks.
 */
package com.welvodor.breader.commonlib.http.listener;

/**
 * 请求结果回调listener
 */

public interface FileDownloadListener extends ResultListener{

	@Override
	void success(Object objResult);

	@Override
	void fail(String strMessage);

	@Override
	void failObject(Object objResult);

	void onFileContentLengthError(String msg);

}
