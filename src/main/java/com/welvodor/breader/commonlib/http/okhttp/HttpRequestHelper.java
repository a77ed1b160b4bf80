/*
 * Passes GET, form POST, JSON POST, log-post and download calls from an HttpRequest to the
 * HttpManager singleton, and drops each call whose HttpRequest is null. The three async requests
 * are wrapped in a RequestCallback. On the thread that delivers the response, it copies headers
 * into the request under lowercased names, reads the body and runs the request's parser. It then
 * posts the parsed object to the main handler for finishTask or onRequestSuccess. Non-2xx codes
 * and exceptions are posted as failedTask instead, and any showing progress dialog pd is
 * dismissed. Downloads and doPostLog skip RequestCallback and report through their own listeners
 * or return value.
 */
package com.welvodor.breader.commonlib.http.okhttp;

import android.text.TextUtils;

import com.melrevia.common.CommonApp;
import com.melrevia.common.exception.NetworkException;
import com.melrevia.common.exception.SdcardException;
import com.welvodor.breader.commonlib.advertisement.AdExceptionReporter;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.DownloadListener;
import com.welvodor.breader.commonlib.http.listener.FileDownloadListener;
import com.welvodor.breader.commonlib.http.listener.UploadListener;
import com.welvodor.breader.commonlib.statistics.EventStatistics;

import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * http 请求中  {@link HttpManager}  和外部调用的中间层，有一些操作在这边执行。
 */
public class HttpRequestHelper {
    /**
     * 执行请求网络获取数据。
     *
     * @param httpRequest 请求发出者
     * @param url         请求的url
     * @param params      请求的参数
     * @param header
     */
    public void getRequestNetWork(
            HttpRequest httpRequest,
            String url,
            Map<String, String> params,
            Map<String, String> header) {
        // A null request leaves no target for callbacks, so every entry point returns early
        // without calling HttpManager.
        if (null == httpRequest) {
            return;
        }
        // The callback keeps the request so that header copying, parsing and the final UI callback
        // can reach it once the response arrives.
        HttpManager.getInstance().getDataAsyn(url, params, header, new RequestCallback(httpRequest));
    }

    /**
     * 执行请求网络获取数据。
     *
     * @param httpRequest
     * @param url
     * @param params
     * @param header
     */
    public void postRequestNetWork(
            HttpRequest httpRequest,
            String url,
            Map<String, String> params,
            Map<String, String> header) {
        if (null == httpRequest) {
            return;
        }
        HttpManager.getInstance().postDataAsyn(url, params, header, new RequestCallback(httpRequest));
    }

    public void postJsonRequestNetWork(
            HttpRequest httpRequest,
            String url,
            String jsonParam,
            Map<String, String> header) {
        if (null == httpRequest) {
            return;
        }
        // The JSON body goes as one string, not as key-value params, but the result takes the same
        // RequestCallback path as GET and form POST.
        HttpManager.getInstance().postDataAsynJson(url, jsonParam, header, new RequestCallback(httpRequest));

    }

    /**
     * 埋点日志记录请求
     *
     * @param httpRequest 请求发出者
     * @param url         请求的url
     * @param ipCountry   为空时记录 LOG_REPORT_EXCEPTION 事件
     * @param params      请求的参数
     * @return 请求结果
     */
    public String doPostLog(HttpRequest httpRequest, String url, String ipCountry, Map<String, String> params) {
        if (null == httpRequest) {
            return null;
        }
        // An empty or null ipCountry does not stop the post; it only adds a statistics event
        // before the same postData call.
        if (TextUtils.isEmpty(ipCountry)) {
            EventStatistics.onEvent(CommonApp.globalContext, "LOG_REPORT_EXCEPTION");
        }

        // Whatever string postData produces is returned unchanged, with ipCountry passed through
        // even when empty; a null httpRequest returns null instead.
        return HttpManager.getInstance().postData(url, ipCountry, params);
    }

    /**
     * 下载文件
     *
     * @param httpRequest 请求发出者
     * @param url         请求的url
     * @param outPath     存放的位置
     * @param params      请求的参数
     * @param listener    回调
     * @throws SdcardException
     * @throws NetworkException
     */
    public void doDownloadFile(
            HttpRequest httpRequest,
            String url,
            String outPath,
            long startPos,
            UploadListener listener,
            Map<String, String> params) throws SdcardException, NetworkException {
        if (null == httpRequest) {
            return;
        }
        // The UploadListener is passed straight to HttpManager, so no RequestCallback runs here:
        // no headers are copied and pd is not dismissed.
        HttpManager.getInstance().doDownloadFile(url, params, outPath, startPos, listener);

    }

    /**
     * 下载app 静态文件
     *
     * @param httpRequest
     * @param strUrl
     * @param tag
     * @param listener
     */
    public void downloadAppStaticFile(HttpRequest httpRequest, String strUrl, String tag, DownloadListener listener) {
        if (null == httpRequest) {
            return;
        }

        // The result reaches the DownloadListener only as success or failure, with no payload.
        HttpManager.getInstance().downloadAppStaticFile(strUrl, tag, listener);
    }

    /**
     * 缓存章节下载
     *
     * @param httpRequest      请求发出者
     * @param url              请求的url
     * @param chapterCachePath 存放的位置
     * @param params           请求的参数
     * @param listener         结果回调
     * @throws SdcardException
     * @throws NetworkException
     */
    public void downloadBookChapterFile(
            HttpRequest httpRequest,
            String url,
            String chapterCachePath,
            Map<String, String> params,
            FileDownloadListener listener) throws SdcardException, NetworkException {
        if (null == httpRequest) {
            return;
        }
        // The chapter file result goes to the FileDownloadListener directly, which includes its
        // content-length error callback.
        HttpManager.getInstance().downloadBookChapterFile(url, params, chapterCachePath, listener);

    }

    /**
     * okhttp 请求回调
     */
    public static class RequestCallback implements HttpManager.ResponseCallback {

        /**
         * Request whose progress dialog, header map and callbacks this object drives; the helpers
         * above only ever pass a non-null one.
         */
        private final HttpRequest request;

        /**
         * 构造器
         *
         * @param request 请求发出者
         */
        public RequestCallback(HttpRequest request) {
            this.request = request;
        }

        @Override
        public void failed(Call call, Exception e) {
            // Dialog dismissal and failedTask are posted to the handler from getMainHandler rather
            // than run on the calling thread; the exception e is captured for the Runnable.
            HttpManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (null == request) return;
                        if (null != request.pd && request.pd.isShowing()) {
                            request.pd.dismiss();
                        }
                        request.failedTask(e);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            });
        }

        @Override
        public void success(Call call, Response response) throws Exception {
            try {
                if (null != request) {
                    if (response.isSuccessful()) {
                        Headers headers = response.headers();
                        // The map is cleared first so that headers from an earlier response on the
                        // same request do not survive into this one.
                        request.mOkhttpResponseHeaders.clear();
                        for (int i = 0, size = headers.size(); i < size; i++) {
                            String headerName = headers.name(i);
                            // OkHttp's Headers.get returns the last value for a name, so repeated
                            // headers such as two Set-Cookie lines collapse into one entry holding
                            // the later value.
                            String headerValue = headers.get(headerName);
                            if (null != headerName) {
                                // Names are lowercased with Locale.ENGLISH so that "Content-Type"
                                // is stored as "content-type" whatever the device locale is.
                                request.mOkhttpResponseHeaders.put(headerName.toLowerCase(Locale.ENGLISH), headerValue);
                            }
                        }
                        String data = null;
                        if (null != response.body()) {
                            // string() reads the whole body into memory and can only be consumed
                            // once; with no body, the parser receives null.
                            data = response.body().string();
                        }

                        // Parsing runs before the post, on the response thread, so only the parsed
                        // object crosses to the main handler; an exception here goes to the catch
                        // below.
                        final Object object = request.onParserTask(data);
                        HttpManager.getInstance().getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The request's own flag picks the final callback: finishTask
                                    // for normal requests, onRequestSuccess for download-type
                                    // ones.
                                    if (!request.isDownlaodRequest) {
                                        request.finishTask(object);
                                    } else {
                                        request.onRequestSuccess(object);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } else {
                        // OkHttp's isSuccessful covers codes 200 to 299; any other code goes
                        // through failed with the code as its message, for example a 404 reaches
                        // failedTask as Exception("404").
                        failed(call, new Exception(String.valueOf(response.code())));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                // Body-read and parse errors are reported with the "h_errorMsg" key and the
                // exception message before the failure is delivered.
                AdExceptionReporter.commonExceptionEvent("h_errorMsg","" + e.getMessage());

                HttpManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        request.failedTask(e);
                    }
                });
            } finally {
                try {
                    // Runs on every outcome: success, a non-2xx code or an exception. On the
                    // non-2xx path, failed also checks and dismisses pd inside its posted
                    // Runnable.
                    if (null != request && null != request.pd && request.pd.isShowing()) {
                        request.pd.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
