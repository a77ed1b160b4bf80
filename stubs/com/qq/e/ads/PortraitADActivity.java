// Stand-in for the Tencent GDT ad SDK: the portrait landing screen that its splash ads open when
// clicked (see standin.LandingPage).
package com.qq.e.ads;

public class PortraitADActivity extends standin.LandingPage {
}
