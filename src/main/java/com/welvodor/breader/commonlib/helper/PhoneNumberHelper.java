package com.welvodor.breader.commonlib.helper;

import android.app.Activity;

import com.melrevia.common.utils.CommonUtils;
import com.welvodor.breader.commonlib.R;

/**
 * Phone number binding. The carrier's one-tap sign-in is not part of this app: the user is asked
 * to bind a phone number when the phone has a SIM card.
 */
public class PhoneNumberHelper {
    private static final PhoneNumberHelper INSTANCE = new PhoneNumberHelper();

    public static PhoneNumberHelper getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        if (CommonUtils.simCardReady()) {
            CommonUtils.showToast(activity.getString(R.string.bind_phone_notice));
        }
    }
}
