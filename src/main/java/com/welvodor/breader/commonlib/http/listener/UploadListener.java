/*
 * Result listener that also reports progress as a start and end position pair; HttpRequestHelper
 * passes it to file downloads.
 */
package com.welvodor.breader.commonlib.http.listener;

/**
 *
 * 带进度回调的请求结果listener
 *
 */
public interface UploadListener extends ResultListener{

	@Override
	void success(Object objResult);

	@Override
	void fail(String strMessage);

	@Override
	void failObject(Object objResult);

    void uploadProgress(long startPos, long endPos);
}
