/*
 * Sends GET, form POST, JSON POST, log POST and download requests through HttpRequestHelper to
 * routes on the local backend. Probe, an HttpRequest subclass, parses each body into a JSONObject
 * and records the result, the error message and whether finishTask ran on the main looper. await
 * polls until one of these arrives. The echo route answers with the method, params, body and
 * ipCountry it received, so the tests check what the helper sent. The download tests check the
 * written bytes and progress, and that a resumed download comes out exact whether or not the
 * server honours the Range header.
 */
package com.welvodor.breader.commonlib.http.okhttp;

import android.os.Looper;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.Await;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.UploadListener;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 3: requests through HttpRequestHelper against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {
    /**
     * JUnit creates a new test instance per method, so each test gets its own helper.
     */
    private final HttpRequestHelper helper = new HttpRequestHelper();
    private String base;

    /** A request that keeps what reaches it, and on which thread. */
    static class Probe extends HttpRequest {
        JSONObject result;
        String error;
        boolean onMain;

        Probe() {
            super(null);
        }

        @Override
        public Object onParserTask(String data) throws Exception {
            return new JSONObject(data);
        }

        @Override
        public void finishTask(Object result) {
            // The thread is recorded before result is assigned, so once await sees a non-null
            // result, onMain has already been set.
            onMain = Looper.myLooper() == Looper.getMainLooper();
            this.result = (JSONObject) result;
        }

        @Override
        public void failedTask(Exception e) {
            // Only the message is kept; for an HTTP error status it is the code as text, for
            // example "404".
            error = e.getMessage();
        }
    }

    @Before
    public void startServer() throws Exception {
        base = server.BackendServer.start();
    }

    /**
     * Also stops on an error, but then onMain is still false and the assertion fails. The failure
     * test therefore does its own wait.
     */
    private JSONObject await(Probe probe) throws Exception {
        Await.until(() -> probe.result != null || probe.error != null);
        assertTrue(probe.onMain);
        return probe.result;
    }

    @Test
    public void getPostAndJsonPostReachFinishTaskOnTheMainThread() throws Exception {
        Probe get = new Probe();
        // The map's entries are sent as request parameters, and the echo reports them back under
        // "params".
        helper.getRequestNetWork(get, base + "common/echo", Collections.singletonMap("a", "1"), null);
        JSONObject answer = await(get);
        assertEquals("GET", answer.getString("method"));
        assertEquals("1", answer.getJSONObject("params").getString("a"));
        // The helper fills mOkhttpResponseHeaders on the request; the header is looked up by its
        // lowercase name.
        assertTrue(get.mOkhttpResponseHeaders.get("content-type").startsWith("application/json"));

        Probe post = new Probe();
        helper.postRequestNetWork(post, base + "common/echo", Collections.singletonMap("b", "2"), null);
        answer = await(post);
        assertEquals("POST", answer.getString("method"));
        assertEquals("2", answer.getJSONObject("params").getString("b"));

        Probe json = new Probe();
        // The raw JSON string is sent as the body and echoed back unchanged under "body".
        helper.postJsonRequestNetWork(json, base + "common/echo", "{\"c\":3}", null);
        assertEquals("{\"c\":3}", await(json).getString("body"));
    }

    @Test
    public void aFailedRequestReachesFailedTask() throws Exception {
        Probe probe = new Probe();
        // No handler exists for this route, so the backend answers 404.
        helper.getRequestNetWork(probe, base + "common/none", null, null);
        Await.until(() -> probe.error != null);
        assertEquals("404", probe.error);
    }

    @Test
    public void theLogPostReturnsTheAnswer() throws Exception {
        // doPostLog returns the response text directly instead of going through the probe's
        // callbacks. The country code sent, "CN", comes back as ipCountry.
        String answer = helper.doPostLog(new Probe(), base + "common/echo", "CN", Collections.singletonMap("log", "x"));
        JSONObject json = new JSONObject(answer);
        assertEquals("CN", json.getString("ipCountry"));
        assertEquals("x", json.getJSONObject("params").getString("log"));
    }

    @Test
    public void aFileDownloadsWithProgress() throws Exception {
        // The target lies in a subdirectory of the app's files directory.
        File out = new File(CommonApp.globalContext.getFilesDir(), "d/file.json");
        List<Long> ends = new ArrayList<>();
        Object[] success = new Object[1];
        // Start offset 0 downloads the whole file. success receives the output path, and each
        // progress call reports the end position so far.
        helper.doDownloadFile(new Probe(), base + "common/download", out.getPath(), 0, new UploadListener() {
            public void success(Object result) { success[0] = result; }
            public void fail(String message) { }
            public void failObject(Object result) { }
            public void uploadProgress(long startPos, long endPos) { ends.add(endPos); }
        }, null);
        byte[] expected = Files.readAllBytes(server.BackendServer.dataPath("common_data.json"));
        assertArrayEquals(expected, Files.readAllBytes(out.toPath()));
        // The last progress end equals the file's full length in bytes.
        assertEquals(expected.length, (long) ends.get(ends.size() - 1));
        assertEquals(out.getPath(), success[0]);
    }

    @Test
    public void aResumedDownloadIsExactWhetherTheServerAnswers206Or200() throws Exception {
        byte[] expected = Files.readAllBytes(server.BackendServer.dataPath("common_data.json"));
        File out = new File(CommonApp.globalContext.getFilesDir(), "resumed.json");
        // common/download answers the Range with 206 and the rest; common/logData ignores it (200).
        for (String route : new String[] {"common/download", "common/logData"}) {
            // Each pass starts from a file holding the first 10 bytes and resumes at offset 10.
            // With a 206 reply the helper must append the remainder. With a 200 reply the full
            // body arrives, and the file must still equal the source without the prefix appearing
            // twice.
            Files.write(out.toPath(), Arrays.copyOf(expected, 10));
            helper.doDownloadFile(new Probe(), base + route, out.getPath(), 10, new UploadListener() {
                public void success(Object result) { }
                public void fail(String message) { }
                public void failObject(Object result) { }
                public void uploadProgress(long startPos, long endPos) { }
            }, null);
            // The route is the assertion message, so a failure names the case.
            assertArrayEquals(route, expected, Files.readAllBytes(out.toPath()));
        }
    }
}
