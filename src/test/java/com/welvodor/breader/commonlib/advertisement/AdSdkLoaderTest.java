/*
 * Gets a content fragment two ways, each with an empty FragmentAdRequest. One goes through
 * AdSdkLoader after starting the Kuaishou video SDK with an app id, the other through AdDispatcher
 * with the platform that Adn.platform resolves.
 */
package com.welvodor.breader.commonlib.advertisement;

import com.welvodor.breader.commonlib.advertisement.adn.Adn;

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

    @Test
    public void dispatcherGivesThePlatformsFragment() {
        AdPlatform kuaishou = Adn.platform(AdLoader.ADVERTISER_KUAISHOU);
        assertNotNull(AdDispatcher.getFragment(kuaishou, 5302000041L, new FragmentAdRequest() { }));
    }
}
