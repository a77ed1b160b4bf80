package com.welvodor.breader.commonlib.advertisement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;

/** Job J3: the content fragment of the adapter the resolver names, built by reflection. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkLoaderTest {
    @Test
    public void givesTheKuaishouContentFragment() {
        AdSdkLoader.getInstance().initKSVideoSDK("5301000011");
        assertNotNull(AdSdkLoader.getInstance().getFragment(new FragmentAdRequest() { }));
    }
}
