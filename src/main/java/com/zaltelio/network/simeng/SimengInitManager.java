/*
 * Initializes the Simeng ad SDK through ADLoader from one shared instance, reports the start,
 * success or failure of the attempt through tracking hooks, and tells an optional callback how it
 * went. The SDK is only started when isNeedInit allows it. After a skipped or successful init, the
 * refresh marker is synced and the callback still gets onSuccess. The custom controller answers
 * the SDK's privacy questions from static PrivacyConfig flags. It supplies device identifiers by
 * preferring values set in PrivacyConfig and otherwise falling back to the SDK's own defaults.
 * Both initSDK overloads synchronize on this instance, so concurrent callers run one after
 * another.
 */
package com.zaltelio.network.simeng;

import android.content.Context;
import android.text.TextUtils;

import com.dydroid.ads.c.ADCustomController;
import com.dydroid.ads.c.ADLoader;
import com.dydroid.ads.c.AdClientConfig;
import com.zaltelio.core.bean.BaseAdConfig;
import com.zaltelio.core.common.g;
import com.zaltelio.core.common.h;
import com.zaltelio.utils.j;
import com.zaltelio.utils.log.a;
import com.zaltelio.utils.params.PrivacyConfig;

import java.util.List;

public class SimengInitManager extends g {
    /**
     * Created lazily by getInstance and held statically, so every caller in the process shares one
     * manager and its init state.
     */
    private static SimengInitManager sInstance;


    /**
     * 获取单例
     */
    public static synchronized SimengInitManager getInstance() {
        if (sInstance == null) {
            sInstance = new SimengInitManager();
        }
        return sInstance;
    }

    @Override
    public String getVersion() {
        // Catching Throwable rather than Exception also covers Errors, such as a missing SDK
        // class, so a version query never crashes the caller and yields an empty string instead.
        try {
            return ADLoader.getSdkVersionName();
        } catch (Throwable e) {
            a.a(e);
        }
        return "";
    }

    /**
     * The adapter puts this name at the front of its init-failure message.
     */
    public String getName() {
        return "simeng";
    }

    @Override
    public synchronized void initSDK(Context context, BaseAdConfig baseAdConfig) {
        super.initSDK(context, baseAdConfig);
        initSDK(context, baseAdConfig, null);
    }

    @Override
    public synchronized void initSDK(Context context, BaseAdConfig baseAdConfig, h iInitCallback) {
        super.initSDK(context, baseAdConfig, iInitCallback);
        try {
            // When isNeedInit returns false, the SDK is not initialized again, but the privacy
            // marker and the callback below still run.
            if (isNeedInit(baseAdConfig)) {
                trackSdkInitStart(baseAdConfig);
                // Builds the SDK config with debug off and a controller that the SDK queries for
                // permissions and identifiers. The answers are read from PrivacyConfig each time a
                // method is called, not copied once here.
                ADLoader.init(context,
                        new AdClientConfig.Builder()
                                .setDebug(false)
                                .setAdCustomController(new ADCustomController() {

                                    /**
                                     * @return 是否允许读取当前设备已安装的应用程序列表
                                     */
                                    public boolean canReadInstalledPackages() {
                                        return PrivacyConfig.isCanAppList;
                                    }

                                    /**
                                     * @return 是否允许读取地理位置信息
                                     */
                                    public boolean canReadLocation() {
                                        return PrivacyConfig.isCanUseLocation;
                                    }

                                    /**
                                     * @return 是否允许读取MAC（Media Access Control）地址
                                     */
                                    public boolean canUseMacAddress() {
                                        return PrivacyConfig.isCanUseMacAddress;
                                    }

                                    /**
                                     * @return 是否允许读取设备网络信息
                                     */
                                    public boolean canUseNetworkState() {
                                        return PrivacyConfig.isCanUseWifiState;
                                    }

                                    /**
                                     * @return 是否允许读取 OAID
                                     */
                                    public boolean canUseOaid() {
                                        return PrivacyConfig.isCanUseOaid;
                                    }

                                    /**
                                     * @return 是否允许读取手机状态等信息
                                     */
                                    public boolean canUsePhoneState() {
                                        return PrivacyConfig.isCanUseReadPhoneState;
                                    }

                                    /**
                                     * @return 是否允许使用外部存储
                                     */
                                    public boolean canUseStoragePermission() {
                                        // Reads the same isCanUseReadPhoneState flag as
                                        // canUsePhoneState, so storage use and phone-state reading
                                        // are switched on and off together.
                                        return PrivacyConfig.isCanUseReadPhoneState;
                                    }

                                    /**
                                     * @return Android Id
                                     */
                                    public String getAndroidId() {
                                        // TextUtils.isEmpty treats null and "" alike, so an unset
                                        // or blank PrivacyConfig value falls back to the SDK
                                        // default.
                                        if (!TextUtils.isEmpty(PrivacyConfig.androidId)) {
                                            return PrivacyConfig.androidId;
                                        } else {
                                            return super.getAndroidId();
                                        }
                                    }

                                    /**
                                     * @return IMEI
                                     */
                                    public String getImei() {
                                        if (!TextUtils.isEmpty(PrivacyConfig.imei)) {
                                            return PrivacyConfig.imei;
                                        } else {
                                            return super.getImei();
                                        }
                                    }

                                    /**
                                     * @return 当前设备已安装的应用程序列表
                                     */
                                    public List<String> getInstalledPackages() {
                                        // A null or empty configured list both fall back to the
                                        // SDK's own list of installed packages.
                                        if (PrivacyConfig.applist != null && PrivacyConfig.applist.size() > 0) {
                                            return PrivacyConfig.applist;
                                        } else {
                                            return super.getInstalledPackages();
                                        }
                                    }

                                    /**
                                     * @return MAC（Media Access Control）地址
                                     */
                                    public String getMacAddress() {
                                        if (!TextUtils.isEmpty(PrivacyConfig.mac)) {
                                            return PrivacyConfig.mac;
                                        } else {
                                            return super.getMacAddress();
                                        }
                                    }

                                    /**
                                     * @return OAID
                                     */
                                    public String getOaid() {
                                        // Three-step lookup: PrivacyConfig.oaid first, then the
                                        // value returned by j.e for "oaid", then the SDK default.
                                        // For example, if PrivacyConfig.oaid is empty and j.e
                                        // returns "x1", the SDK receives "x1".
                                        if (!TextUtils.isEmpty(PrivacyConfig.oaid)) {
                                            return PrivacyConfig.oaid;
                                        } else {
                                            String oaid = j.e("oaid");
                                            if (!TextUtils.isEmpty(oaid)) {
                                                return oaid;
                                            } else {
                                                return super.getOaid();
                                            }
                                        }
                                    }
                                })
                                .build()
                );
                // Set only after ADLoader.init returns without throwing. A throw skips this line
                // and the success tracking and goes straight to the catch.
                isSuccess = true;
                trackingAdsInitSucc(baseAdConfig);
            }
            // Runs whether or not init happened, so refreshPrivacy always ends up equal to the
            // current PrivacyConfig.refersh.
            if (PrivacyConfig.refersh != refreshPrivacy) {
                refreshPrivacy = PrivacyConfig.refersh;
            }

            // The callback is told of success before the redirect tracking fires. A null callback,
            // as from the two-argument overload, skips both.
            if (iInitCallback != null) {
                iInitCallback.onSuccess();
                trackRedirectStart();
            }
        } catch (Throwable e) {
            // Failure is tracked with code "-1" and the exception message, which may be null. The
            // callback then gets the same Throwable through onError.
            trackingAdsInitFail(baseAdConfig, "-1", e.getMessage());
            e.printStackTrace();
            if (iInitCallback != null) {
                iInitCallback.onError(e);
            }
        }
    }

}
