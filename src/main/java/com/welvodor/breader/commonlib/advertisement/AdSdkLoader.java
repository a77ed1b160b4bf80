/*
 * Builds an AdPlatform by reflection from the class name that AdSdkClassResolver returns, and
 * forwards fragment requests and SDK initialization to it. Each public call builds a fresh
 * instance. If loading or construction fails, the platform is null, so getFragment returns null
 * and initKSVideoSDK does nothing.
 */
package com.welvodor.breader.commonlib.advertisement;

import androidx.fragment.app.Fragment;

import com.melrevia.common.CommonApp;

public class AdSdkLoader {
    private static AdSdkLoader instance;

    private AdSdkLoader() {
    }

    public static AdSdkLoader getInstance() {
        if (instance == null) {
            synchronized (AdSdkLoader.class) {
                if (instance == null) {
                    instance = new AdSdkLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null in two cases: the loaded class does not implement AdPlatform, or loading or
     * no-argument construction throws. Any Throwable is caught, printed and reported under the
     * "reflectBuild" event with its message.
     */
    private AdPlatform buildAdSdk() {
        AdPlatform platform = null;
        try {
            Class<?> clazz = Class.forName(AdSdkClassResolver.getClassName());
            Object object = clazz.newInstance();//通过反射创建实例
            if (object instanceof AdPlatform) {
                platform = (AdPlatform) object;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            AdExceptionReporter.commonExceptionEvent("reflectBuild",e.getMessage());
        }

        return platform;
    }

    /**
     * 获取广告平台提供的Fragment
     * @param request
     * @return
     */
    public Fragment getFragment(FragmentAdRequest request) {
        AdPlatform adSdk = buildAdSdk();
        if (adSdk == null) {
            return null;
        }
        return adSdk.getFragment(5302000041L, request);
    }
    /**
     * 初始化
     *
     * @param appKey
     */
    public void initKSVideoSDK(String appKey) {
        AdPlatform adSdk = buildAdSdk();
        if (adSdk == null) {
            return;
        }
        adSdk.init(CommonApp.globalContext,appKey);
    }
}
