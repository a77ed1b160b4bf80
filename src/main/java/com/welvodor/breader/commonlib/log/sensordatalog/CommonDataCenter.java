package com.welvodor.breader.commonlib.log.sensordatalog;

import com.google.gson.Gson;
import com.melrevia.common.utils.UuidUtils;
import com.welvodor.breader.commonlib.http.HttpRequest;
import com.welvodor.breader.commonlib.http.listener.ResultListener;
import com.welvodor.breader.commonlib.model.CommonLogData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The data every analytics event shares: the server's common data (fetched once at start), the
 * server's clock (the local clock corrected by the offset seen in that answer's Date header) and
 * an id for this run of the app.
 */
public final class CommonDataCenter {
    private static final CommonDataCenter INSTANCE = new CommonDataCenter();

    private final String lifeTimeId = UuidUtils.getUuid();
    private volatile CommonLogData commonData;
    private volatile long serverTimeOffset;

    private CommonDataCenter() {
    }

    public static CommonDataCenter getInstance() {
        return INSTANCE;
    }

    /** Asks the server for the common data; until it answers, events go without it. */
    public void fetchCommonData() {
        new CommonDataRequest(new ResultListener() {
            @Override
            public void success(Object objResult) {
                commonData = (CommonLogData) objResult;
            }

            @Override
            public void fail(String strMessage) {
            }

            @Override
            public void failObject(Object objResult) {
            }
        });
    }

    /** The common data, or null before the server answered. */
    public CommonLogData getCommonData() {
        return commonData;
    }

    public long currentServerTimeMillis() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public String getLifeTimeId() {
        return lifeTimeId;
    }

    private static final class CommonDataRequest extends HttpRequest {
        CommonDataRequest(ResultListener listener) {
            super(listener);
            get("common/logData", null);
        }

        @Override
        public Object onParserTask(String data) throws ParseException {
            String date = mOkhttpResponseHeaders.get("date");
            if (date != null) {
                INSTANCE.serverTimeOffset = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                        .parse(date).getTime() - System.currentTimeMillis();
            }
            return new Gson().fromJson(data, CommonLogData.class);
        }
    }
}
