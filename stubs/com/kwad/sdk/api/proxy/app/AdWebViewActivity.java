// Stand-in for the Kuaishou ad SDK: its landing screen, which its ads open
// when clicked (see standin.LandingPage).
package com.kwad.sdk.api.proxy.app;

public class AdWebViewActivity extends standin.LandingPage {
}
