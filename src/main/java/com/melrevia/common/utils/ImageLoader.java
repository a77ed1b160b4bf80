/*
 * Loads bitmaps for URIs on background tasks and hands them to a LoadListener, either one URI at a
 * time or as a chain over a list. Each single load first checks an in-memory cache. That cache
 * holds the ten most recently used bitmaps strongly and every cached bitmap weakly. On a miss, an
 * ImageDownloadTask either reads a local file or, for an http link, reuses or downloads a file
 * named by the URL's MD5 under the given directory, then stores the result in the cache. Started
 * tasks are kept so release can cancel them.
 */
package com.melrevia.common.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.melrevia.common.net.HttpFileDownloader;
import com.melrevia.common.net.ImageRequest;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageLoader {
    /**
     * Listener of the latest displayImage call; in list mode it holds the chaining wrapper, which
     * reads it back to pass itself on to the next step.
     */
    private LoadListener listener;
    /**
     * In list mode this is the caller's own list, so its entries are removed as the chain
     * advances.
     */
    private List<String> pendingUrls;
    /**
     * Keeps at most 10 bitmaps strongly, in access order; evicted ones stay reachable weakly until
     * collected.
     */
    private LruCache<String, Bitmap> memoryCache = new LruCache<>(10);
    /**
     * Created lazily on the first cache miss and set back to null by release.
     */
    private List<ImageDownloadTask> tasks = null;

    /**
     * Loads the entries one after another, each starting only when the previous one finishes, and
     * calls loadListener.finish once, with null, after the last entry; the bitmaps go to the
     * cache, not to loadListener. The list must hold at least one entry.
     */
    public void displayImage(List<String> uris, final String path, final LoadListener loadListener) {
        this.pendingUrls = uris;
        this.listener = new LoadListener() {
            public void finish(Bitmap bitmap) {
                // Each step passes this wrapper back in as the listener, so the next onPostExecute
                // returns here to start the following URI. A load that yields a null bitmap, or an
                // empty entry, finishes with null and the chain goes on.
                if (ImageLoader.this.pendingUrls.size() > 0) {
                    String str = ImageLoader.this.pendingUrls.get(0);
                    ImageLoader.this.pendingUrls.remove(0);
                    ImageLoader.this.displayImage(str, path, ImageLoader.this.listener);
                    return;
                }
                loadListener.finish(null);
            }

            // Left empty, so the caller's setDefaultImage is not called in list mode.
            public void setDefaultImage() {
            }
        };
        String url = this.pendingUrls.get(0);
        this.pendingUrls.remove(0);
        displayImage(url, path, this.listener);
    }

    /**
     * Cancels the tasks that are still running and drops the list; a later displayImage starts a
     * new one. Tasks that already finished are only dropped.
     */
    public void release() {
        if (this.tasks != null && this.tasks.size() > 0) {
            for (int i = 0; i < this.tasks.size(); i++) {
                this.tasks.get(i).cancleTask();
            }
            this.tasks.clear();
            this.tasks = null;
        }
    }

    /**
     * On a cache hit, finish runs synchronously on the caller's thread and setDefaultImage is
     * skipped. A null or empty uri shows the default image and finishes with null. Each task
     * reports to the listener it was started with, with null when no bitmap was had.
     */
    public void displayImage(String uri, String path, LoadListener loadListener) {
        this.listener = loadListener;
        // A null uri is looked up too; only a non-null cached bitmap counts as a hit.
        Bitmap bitmap = this.memoryCache.get(uri);
        if (bitmap != null) {
            loadListener.finish(bitmap);
            return;
        }
        String curUri = uri;
        loadListener.setDefaultImage();
        try {
            if (this.tasks == null) {
                this.tasks = new ArrayList();
            }
            if (uri != null && uri.length() > 0) {
                ImageDownloadTask task = new ImageDownloadTask(curUri, path);
                task.listener = loadListener;
                // Runs doInBackground off the calling thread; the empty params array is never
                // read, since the task uses its own fields.
                task.execute(new String[0]);
                this.tasks.add(task);
            } else {
                loadListener.finish(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Weak reference that remembers its key, so once its bitmap is collected and the reference is
     * queued, expungeStaleEntries knows which map entry to remove.
     */
    private static class KeyedWeakReference<K, V> extends WeakReference<V> {
        K key;

        public KeyedWeakReference(K key, V value, ReferenceQueue<V> referenceQueue) {
            super(value, referenceQueue);
            this.key = key;
        }
    }

    public class LruCache<K, V> {
        private final HashMap<K, KeyedWeakReference<K, V>> weakValues = new HashMap();
        private final HashMap<K, V> strongValues;

        private ReferenceQueue<V> queue = new ReferenceQueue();

        public LruCache(final int size) {
            // Access-ordered LinkedHashMap (third argument true): get moves an entry to the end,
            // and removeEldestEntry drops the least recently used entry once the limit is passed.
            // For example, an 11th distinct put with size 10 evicts the oldest.
            this.strongValues = new LinkedHashMap<K, V>(16, 0.75f, true) {
                protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                    return size() > size;
                }
            };
        }

        /**
         * Drains the reference queue, removing entries whose values the collector has cleared; it
         * is called at the start of both get and put.
         */
        private void expungeStaleEntries() {
            while (true) {
                KeyedWeakReference<K, V> ref = (KeyedWeakReference) this.queue.poll();
                if (ref != null) {
                    this.weakValues.remove(ref.key);
                } else {
                    return;
                }
            }
        }

        public synchronized void clear() {
            this.strongValues.clear();
            this.weakValues.clear();
            // A new queue, so references from the removed entries, queued later, are never polled
            // against the emptied map.
            this.queue = new ReferenceQueue();
        }

        public synchronized V get(K key) {
            V value;
            expungeStaleEntries();
            // The strong map is tried first; on a miss, the weak map can still return a bitmap
            // evicted from the strong map but not yet collected, and null after collection.
            value = this.strongValues.get(key);
            if (value == null) {
                KeyedWeakReference<K, V> weak = (KeyedWeakReference) this.weakValues.get(key);
                if (weak == null) {
                    value = null;
                } else {
                    value = weak.get();
                }
            }
            return value;
        }

        public synchronized V put(K key, V value) {
            KeyedWeakReference<K, V> oldWeak;
            expungeStaleEntries();
            this.strongValues.put(key, value);
            oldWeak = this.weakValues.put(key, new KeyedWeakReference(key, value, this.queue));
            // Returns the previous value for the key only if its weak reference still holds it.
            return oldWeak == null ? null : oldWeak.get();
        }
    }

    public interface LoadListener {
        void finish(Bitmap bitmap);

        void setDefaultImage();
    }

    class ImageDownloadTask extends AsyncTask<String, Integer, Bitmap> {
        private ImageRequest requestHandle = null;
        private LoadListener listener;
        private String url;
        private String path;

        public ImageDownloadTask(String url, String path) {
            this.url = url;
            this.path = path;
        }

        protected Bitmap doInBackground(String... params) {
            Bitmap bitmap = null;
            if (ImageUtils.isHttpLink(this.url)) {
                // The cached file is named by the MD5 of the URL, and the download goes to that
                // name plus .cache. Both this.path + name and new File(path, name) are used, so
                // path must end with a separator for both to name the same file.
                String name = ImageUtils.getMD5Str(this.url);
                String tmpname = name + ".cache";
                if (FileUtils.isFileExit(this.path, name)) {
                    bitmap = ImageUtils.getBitmapFormPath(this.path + name);
                } else {
                    File temp = new File(this.path, tmpname);
                    if (temp.exists()) {
                        // A leftover temp file from an earlier attempt is removed before
                        // downloading again.
                        temp.delete();
                    }
                }
                try {
                    // Also reached when a cached file exists but did not decode, so the image is
                    // downloaded again.
                    if (bitmap == null) {
                        this.requestHandle = new HttpFileDownloader();
                        // Blocking download into the temp file; the result is used only if the
                        // call reports success and the task was not cancelled meanwhile.
                        if (this.requestHandle.onStartSyncTaskGetFile(this.url, this.path + tmpname, null) && !isCancelled()) {
                            File file = new File(this.path, tmpname);
                            if (file.exists()) {
                                // Only a completed download gets the final name, so the existence
                                // check above never sees a partial file.
                                file.renameTo(new File(this.path, name));
                                bitmap = ImageUtils.getBitmapFormSdcardOrData(this.path + name);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Any value that is not an http link is treated as a local file path.
                bitmap = ImageUtils.getBitmapFormSdcardOrData(this.url);
            }
            // Stored under the original URL, the key displayImage looks up, even when bitmap is
            // null.
            ImageLoader.this.memoryCache.put(this.url, bitmap);
            return bitmap;
        }

        /**
         * Only a running task is cancelled; cancel(true) may interrupt the worker thread, and
         * stopping the request lets the blocking download return.
         */
        public void cancleTask() {
            if (getStatus() == Status.RUNNING) {
                cancel(true);
                if (this.requestHandle != null) {
                    this.requestHandle.cancleRequest();
                    this.requestHandle = null;
                }
            }
        }

        /**
         * Runs on the main thread after doInBackground unless the task was cancelled; an exception
         * from the listener is printed, not rethrown.
         */
        protected void onPostExecute(Bitmap result) {
            try {
                if (this.listener != null) {
                    this.listener.finish(result);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
