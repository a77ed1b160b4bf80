// Stand-in for the Baidu Mobads SDK: its landing screen, which its ads open
// when clicked (see standin.LandingPage).
package com.baidu.mobads.sdk.api;

public class AppActivity extends standin.LandingPage {
}
