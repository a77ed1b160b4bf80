/*
 * Parses a response body into a MaterialList and, when it reports code 0 with a data map, swaps
 * that map into MaterialCache and saves it to a file in external cache storage, both on a
 * background thread. A null parse result goes to onErrorReceived, which only logs the message. A
 * non-zero code or null data leaves the cache unchanged and reports nothing.
 */
package com.zaltelio.material;

import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.zaltelio.core.utils.error.ErrorInfo;
import com.zaltelio.utils.BaseUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MaterialWlistProcessor extends DataProcessor {

    @Override
    public MaterialRequest createParser() {
        return new MaterialListParser();
    }

    @Override
    public AdType getAdType() {
        return AdType.REQUESTAD;
    }

    @Override
    public void onDataReceived(MaterialResponse resp) throws Exception {

        // The raw bytes go through ProtoParser before MaterialList.parse; a null result from this
        // chain takes the error branch below.
        MaterialList materialList = MaterialList.parse(ProtoParser.parse(resp.getData()));
        if (materialList != null) {
            if (Logger.isDebug) {
                Logger.log("------MaterialWlistProcessor", "onDataReceived 000 " + JsonDumper.toJson(materialList));
            }
            // Any code other than 0 falls through silently, apart from the debug dump above.
            if (materialList.code == 0) {
                if (materialList.data != null) {
                    // The cache update is handed to ThreadManager, so this method returns before
                    // MaterialCache.data changes.
                    ThreadManager.getInstance().execute(new Runnable() {
                        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                        @Override
                        public void run() {
                            NBSRunnableInstrumentation.preRunMethod(this);
                            try {
                                Map list = materialList.data;
                                if (list != null) {
                                    // The reference is replaced with a new concurrent copy rather
                                    // than mutated in place; since ConcurrentHashMap rejects null
                                    // keys or values, such entries throw and end in the catch
                                    // below.
                                    MaterialCache.data = new ConcurrentHashMap<>(list);
                                    // Without an external cache directory only the in-memory map
                                    // is updated.
                                    if (BaseUtils.getContext().getExternalCacheDir() != null) {
                                        FileCacheWriter.write(BaseUtils.getContext().getExternalCacheDir().getPath() + File.separator + MaterialCache.fileName, MaterialCache.fileName, MaterialCache.data);
                                    }
                                } else {
                                    MaterialWlistProcessor.this.onErrorReceived(new ErrorInfo("-9008", "pb 解析失败！"));
                                }
                            } catch (Exception e) {
                                // Failures inside the task are only logged and never reach
                                // onErrorReceived.
                                Logger.log("------MaterialWlistProcessor", "onDataReceived Exception " + e.getMessage());
                            }
                            NBSRunnableInstrumentation.sufRunMethod(this);
                        }
                    });
                }
            }
        } else {
            Logger.log("------MaterialWlistProcessor", "onDataReceived 失败");
            onErrorReceived(new ErrorInfo("-9008", "pb 解析失败！"));
        }

    }

    @Override
    public void onErrorReceived(ErrorInfo errorInfo) {
        Logger.log("------MaterialWlistProcessor", "onErrorReceived 失败" + errorInfo.msg);
    }
}
