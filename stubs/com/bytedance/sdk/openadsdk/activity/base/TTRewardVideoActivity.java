// Stand-in for the Pangle ad SDK: the screen its reward videos play in.
package com.bytedance.sdk.openadsdk.activity.base;

import android.app.Activity;

public class TTRewardVideoActivity extends Activity {
}
