package com.welvodor.breader.commonlib.log.logreport;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.config.ConfigManager;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.okhttp.HttpRequestHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the log records saved in files/log/format.log (see FormatLogHelper) to the server. A
 * sent file is deleted; one that could not be sent stays for the next check.
 */
public class LoggerManager {
    private static final LoggerManager INSTANCE = new LoggerManager();

    public static LoggerManager getInstance() {
        return INSTANCE;
    }

    /** When records are saved, sends them off the main thread. */
    public void checkLog() {
        File file = new File(new File(CommonApp.globalContext.getFilesDir(), "log"), "format.log");
        if (file.length() > 0) {
            new Thread(() -> upload(file), "log-upload").start();
        }
    }

    private static synchronized void upload(File file) {
        try {
            Map<String, String> params = new HashMap<>();
            byte[] sent = Files.readAllBytes(file.toPath());
            params.put("logs", new String(sent, StandardCharsets.UTF_8));
            HttpRequest sender = new HttpRequest(null) {
                @Override
                public Object onParserTask(String data) {
                    return data;
                }
            };
            String ipCountry = ConfigManager.getInstance().getConfig().optString("ipCountry");
            if (new HttpRequestHelper().doPostLog(sender, HttpRequest.baseUrl() + "log/upload", ipCountry, params) != null) {
                byte[] now = Files.readAllBytes(file.toPath());
                if (now.length > sent.length) {
                    Files.write(file.toPath(), Arrays.copyOfRange(now, sent.length, now.length));
                } else {
                    file.delete();
                }
            }
        } catch (IOException e) {
            // the file went away meanwhile: nothing to send
        }
    }
}
