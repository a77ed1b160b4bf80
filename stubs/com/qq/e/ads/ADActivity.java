// Stand-in for the Tencent GDT ad SDK: its landing screen, which its ads open
// when clicked (see standin.LandingPage).
package com.qq.e.ads;

public class ADActivity extends standin.LandingPage {
}
