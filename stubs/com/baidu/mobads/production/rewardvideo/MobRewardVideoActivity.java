// Stand-in for the Baidu Mobads SDK, older API: the screen its reward videos play in.
package com.baidu.mobads.production.rewardvideo;

import android.app.Activity;

public class MobRewardVideoActivity extends Activity {
}
