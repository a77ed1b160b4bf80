/*
 * Checks ImageLoader's display path. The listener hears setDefaultImage during the call, then
 * finish with the bitmap once the download completes. The first load writes the image into the
 * given folder under the MD5 of its URL. A repeat call hands back the same Bitmap object during
 * the call. A list of sources is also accepted, and a local file path can be decoded with no
 * folder.
 */
package com.melrevia.common.utils;

import android.graphics.Bitmap;

import com.welvodor.breader.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Images: shown as the default first, downloaded once into the folder, then served from memory. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private final List<Object> seen = new ArrayList<>();
    private final ImageLoader.LoadListener listener = new ImageLoader.LoadListener() {
        public void finish(Bitmap bitmap) {
            // A null bitmap is recorded as "end", so a list load's final callback shows up as a
            // plain marker.
            seen.add(bitmap == null ? "end" : bitmap);
        }

        public void setDefaultImage() {
            seen.add("default");
        }
    };

    @Test
    public void downloadsOnceThenServesFromMemory() throws Exception {
        String url = server.BackendServer.start() + "vendor/placeholder.png";
        String dir = RuntimeEnvironment.getApplication().getCacheDir() + "/images/";
        ImageLoader loader = new ImageLoader();
        loader.displayImage(url, dir, listener);
        // The default image is reported before displayImage returns; the bitmap comes only after
        // Await has let the download finish.
        assertEquals("default", seen.get(0));
        Await.until(() -> seen.size() == 2);
        Bitmap image = (Bitmap) seen.get(1);
        assertEquals(32, image.getWidth());
        // Exactly one file lands in the folder, named by ImageUtils.getMD5Str of the URL.
        assertTrue(new File(dir, ImageUtils.getMD5Str(url)).exists());
        assertTrue(new File(dir).list().length == 1);

        loader.displayImage(url, dir, listener);
        // No Await is needed: the second call delivers at once, and assertSame shows it is the
        // very object decoded before.
        assertSame(image, seen.get(2));

        seen.clear();
        // The list mixes the loaded URL, an empty string, a missing file and the cached file. Its
        // only callback is one finish with null, with no default image and no bitmap.
        loader.displayImage(new ArrayList<>(Arrays.asList(url, "", dir + "missing.png", dir + ImageUtils.getMD5Str(url))), dir, listener);
        Await.until(() -> seen.contains("end"));
        assertEquals(Arrays.asList("end"), seen);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void decodesAFileImageUnderTheStartCommandsGraphicsMode() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image.png");
        Files.copy(server.BackendServer.dataPath("placeholder.png"), file.toPath());
        new ImageLoader().displayImage(file.getPath(), null, listener);
        Await.until(() -> seen.size() == 2);
        assertEquals(32, ((Bitmap) seen.get(1)).getWidth());
    }
}
