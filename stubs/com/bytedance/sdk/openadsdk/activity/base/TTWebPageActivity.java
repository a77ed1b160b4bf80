// Stand-in for the Pangle (CSJ) ad SDK: its landing screen, which its ads open
// when clicked (see standin.LandingPage).
package com.bytedance.sdk.openadsdk.activity.base;

public class TTWebPageActivity extends standin.LandingPage {
}
