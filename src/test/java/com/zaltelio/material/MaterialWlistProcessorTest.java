/*
 * Tests MaterialWlistProcessor with hand-built protobuf answers. Code 0 with one key/value entry
 * fills MaterialCache.data and writes it as JSON to a file in the external cache dir. A later
 * answer with code 5, or bytes that cannot be parsed, leaves the cache as it was. Processing is
 * asynchronous, so the test waits on the cache and the file, then sleeps before checking that
 * nothing changed.
 */
package com.zaltelio.material;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.welvodor.breader.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A material whitelist answer replaces the cache and its file; a failed or unreadable one does not. */
@RunWith(RobolectricTestRunner.class)
public class MaterialWlistProcessorTest {
    /**
     * Encodes an entry message (key as field 1, value as field 2) and wraps it as length-delimited
     * field 2 of an outer message whose field 1 is the code.
     */
    private static byte[] answer(int code, String key, String value) throws IOException {
        ByteArrayOutputStream entry = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(entry);
        out.writeString(1, key);
        out.writeString(2, value);
        // CodedOutputStream buffers, so it is flushed before the underlying stream is read.
        out.flush();
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(list);
        out.writeInt32(1, code);
        out.writeBytes(2, ByteString.copyFrom(entry.toByteArray()));
        out.flush();
        return list.toByteArray();
    }

    @Test
    public void answerReplacesTheCacheAndItsFile() throws Exception {
        MaterialWlistProcessor processor = new MaterialWlistProcessor();
        processor.onDataReceived(new MaterialResponse(answer(0, "m1", "allow")));
        Await.until(() -> "allow".equals(MaterialCache.data.get("m1")));
        File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), MaterialCache.fileName);
        // The file is written after the cache changes, so its length is awaited separately.
        Await.until(() -> file.length() > 0);
        assertEquals("{\"m1\":\"allow\"}", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        processor.onDataReceived(new MaterialResponse(answer(5, "m2", "deny")));
        processor.onDataReceived(new MaterialResponse(new byte[]{(byte) 0xff}));
        // These two answers change nothing, so there is nothing to await; a short sleep gives the
        // processing time to run before the size check.
        Thread.sleep(100);
        assertEquals(1, MaterialCache.data.size());
        assertTrue(processor.createParser() instanceof MaterialListParser);
    }
}
