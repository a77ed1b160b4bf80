package com.welvodor.breader.commonlib.helper;

import com.melrevia.common.utils.PreferenceUtils;
import com.welvodor.breader.commonlib.http.HttpRequest;

/**
 * The reading tasks that earn rewards, as the server lists them.
 */
public class ReadRewardHelper {
    private static final ReadRewardHelper INSTANCE = new ReadRewardHelper();
    public static final String KEY_READ_TASK_LIST = "KEY_READ_TASK_LIST";

    public static ReadRewardHelper getInstance() {
        return INSTANCE;
    }

    /** Fetches the task list; a failure keeps the stored one. */
    public void initReadTaskList() {
        new HttpRequest(null) {
            {
                get("readTask/list", null);
            }

            @Override
            public Object onParserTask(String data) {
                PreferenceUtils.setPreferences(KEY_READ_TASK_LIST, data);
                return data;
            }
        };
    }
}
