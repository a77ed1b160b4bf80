/*
 * Starts the Hermes aggregation SDK with four network providers and device-identifier suppliers,
 * then fetches splash and native ads from it. Each result is wrapped in ZuiYouSplashAd or
 * ZuiYouNativeAd, and success or failure is delivered to the caller's callback through
 * runOnMainThread. Init results arrive only through the three-argument init, because the boolean
 * overload returns false. Banner, template, draw-feed and express entry points are empty.
 * Exceptions thrown while a request is being set up are printed and swallowed, so in that case no
 * callback fires.
 */
package com.welvodor.breader.commonlib.advertisement.adn.zuiyouad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.galbelor.hermes.baidu.BaiduADProvider;
import cn.galbelor.hermes.core.Callback;
import cn.galbelor.hermes.core.Hermes;
import cn.galbelor.hermes.core.holder.NativeADHolder;
import cn.galbelor.hermes.core.holder.SplashADHolder;
import cn.galbelor.hermes.core.model.ADPos;
import cn.galbelor.hermes.core.model.OAIDGroup;
import cn.galbelor.hermes.core.provider.ADProvider;
import cn.galbelor.hermes.kuaishou.KuaishouADProvider;
import cn.galbelor.hermes.pangle.PangleADProvider;
import cn.galbelor.hermes.tencent.TencentADProvider;

import com.melrevia.common.CommonApp;
import com.welvodor.breader.commonlib.advertisement.AbstractAdAdapter;
import com.welvodor.breader.commonlib.advertisement.AdLoader;
import com.welvodor.breader.commonlib.advertisement.callback.AdFetchCallback;
import com.welvodor.breader.commonlib.advertisement.callback.BannerAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.DrawFeedAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeExpressAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.NativeTemplateAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashAdCallback;
import com.welvodor.breader.commonlib.advertisement.callback.SplashFetchCallback;
import com.welvodor.breader.commonlib.advertisement.model.AdInfoBean;
import com.welvodor.breader.commonlib.external.ExternalConfig;
import com.welvodor.breader.commonlib.log.LogInfoHelper;
import com.welvodor.breader.commonlib.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 最右广告sdk
 **/
public class BKZuiYouImpl extends AbstractAdAdapter implements AdLoader {

    @Override
    public boolean init(Context context, String appId) {
        // Always returns false without contacting the SDK; the callback overload below does the
        // setup.
        return false;
    }

    //初始化SDK，结果通过回调返回
    public void init(Context context, String appId, AdLoader.InitCallback initCallback) {
        // If any step here throws, including building providers or the Application casts, the
        // error is printed and initCallback gets neither success nor failure.
        try {
            // Each provider needs CommonApp.globalContext as an Application and supplies a fixed
            // app name where the provider asks for one.
            ADProvider[] providers = {
                    PangleADProvider.Companion.create((Application) CommonApp.globalContext, true,
                            new cn.galbelor.hermes.pangle.AppInfoProvider() {
                                @Override
                                public String appName() {
                                    return "示例阅读";
                                }
                            }),
                    KuaishouADProvider.Companion.create((Application) CommonApp.globalContext, true,
                            new cn.galbelor.hermes.kuaishou.AppInfoProvider() {
                                @Override
                                public String appName() {
                                    return "示例阅读";
                                }
                            }),
                    BaiduADProvider.Companion.create((Application) CommonApp.globalContext, true),
                    TencentADProvider.Companion.create((Application) CommonApp.globalContext, true)
            };
            Hermes.setPersonalAd(true);
            // The OAID supplier is handed to the SDK as a function, so ExternalConfig is read when
            // the SDK invokes it, with the other two group fields left null.
            Hermes.OAID(new Function0<OAIDGroup>() {
                @Override
                public OAIDGroup invoke() {
                    return new OAIDGroup(ExternalConfig.getOAID(), null, null);
                }
            });
            // The identifier supplier returns a one-element list holding AppUtils.getCId(), or
            // null when that value is null or empty.
            Hermes.IMEIs(new Function0<List<String>>() {
                @Override
                public List<String> invoke() {
                    String cId = AppUtils.getCId();
                    if (!TextUtils.isEmpty(cId)) {
                        ArrayList<String> imeiList = new ArrayList<>();
                        imeiList.add(cId);
                        return imeiList;
                    }
                    return null;
                }
            });
            // Debug behaviour is turned off both through the flag supplier and the debug server
            // switch below.
            Hermes.isDebuggable(new Function0<Boolean>() {
                @Override
                public Boolean invoke() {
                    return false;
                }
            });
            Hermes.setDebugServer(false);
            // The SDK reports its result asynchronously; true maps to onInitSuccess, and anything
            // else to onInitFail with code -1.
            Hermes.init((Application) CommonApp.globalContext, appId, providers, new Callback<Boolean>() {
                @Override
                public void invoke(Boolean success) {
                    if (success) {
                        initCallback.onInitSuccess();
                    } else {
                        initCallback.onInitFail(-1, "zui_you_sdk_init_fail");
                    }
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This method and the four after it are empty, so their callbacks are never invoked and a
     * caller waiting on them gets no result.
     */
    @Override
    public void attachBannerView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainer, BannerAdCallback bannerAdCallback) {

    }

    public void attachNativeTemplateAd(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainer, NativeTemplateAdCallback nativeTemplateAdCallback) {

    }

    @Override
    public void attachSplashView(Activity activity, AdInfoBean.AdPosItem adPosItem, ViewGroup adContainer, SplashAdCallback splashAdCallback) {

    }

    public void fetchDrawFeedAd(Activity activity, AdInfoBean.AdPosItem adPosItem, DrawFeedAdCallback drawFeedAdCallback) {

    }

    @Override
    public void fetchNativeExpressAd(Context context, AdInfoBean.AdPosItem adPosItem, NativeExpressAdCallback nativeExpressAdCallback) {

    }

    @Override
    public void fetchSplashAd(Activity activity, @NonNull ZuiYouSplashAd preLoadObject, ViewGroup adContainer, AdInfoBean.AdPosItem adPosItem, SplashFetchCallback splashAdCallback) {
        try {
            Hermes.createSplashAD(
                    activity,
                    adContainer,
                    ADPos.Splash.Cold.INSTANCE,
                    null,
                    new Function1<SplashADHolder, Unit>() {
                        @Override
                        public Unit invoke(SplashADHolder splashADHolder) {
                            // The wrapper is built on the SDK callback thread, but the holder is
                            // attached only inside the posted runnable.
                            ZuiYouSplashAd splashAd = new ZuiYouSplashAd(adPosItem);
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null holder counts as no fill and reports failure with
                                    // code -1; with a null callback a non-null holder is never
                                    // attached.
                                    if (splashADHolder == null) {
                                        if (splashAdCallback != null) {
                                            splashAdCallback.onFetchSplashAdFail(-1, "最右开屏广告拉取成功，但是无填充", adPosItem);
                                        }
                                    } else {
                                        if (splashAdCallback != null) {
                                            // Holder and container are attached before success is
                                            // reported, so the receiver gets a wrapper that is
                                            // ready to show.
                                            splashAd.setZuiYouSplash(splashADHolder, adContainer);
                                            splashAdCallback.onFetchSplashAdSuccess(splashAd);
                                        }
                                    }
                                }
                            });
                            // Kotlin's Function1 needs a Unit return when it is implemented from
                            // Java.
                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable throwable) {
                            // The throwable itself is dropped; the caller sees only code -1 and a
                            // fixed message.
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (splashAdCallback != null) {
                                        splashAdCallback.onFetchSplashAdFail(-1, "最右开屏广告拉取失败", adPosItem);
                                    }
                                }
                            });
                            return null;
                        }
                    }
            );
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void fetchNativeAd(Context context, AdInfoBean.AdPosItem adPosItem, AdFetchCallback adFetchCallback) {
        try {
            // The fetch attempt is logged before the request, so it is recorded even when the
            // request itself fails.
            LogInfoHelper.getInstance().adFetchActionLog(adPosItem, "ad_fetch", LogInfoHelper.getAdActionInCategory(adPosItem.getAdPos()), null, null);
            Hermes.createNativeAD(
                    context,
                    adPosItem.getAdnCodeId(),
                    null,
                    new Function1<NativeADHolder, Unit>() {
                        @Override
                        public Unit invoke(NativeADHolder holder) {
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A null holder means the request succeeded with no ad, which
                                    // is reported as a failure with code -1.
                                    if (holder == null) {
                                        if (adFetchCallback != null) {
                                            adFetchCallback.onFetchFail(-1, "最右广告请求成功，但是无广告返回", adPosItem);
                                        }
                                    } else {
                                        // Each returned holder is wrapped with its position item
                                        // so later binding and statistics know the slot.
                                        adFetchCallback.onFetchSucc(new ZuiYouNativeAd(holder, adPosItem));
                                    }
                                }
                            });

                            return Unit.INSTANCE;
                        }
                    },
                    new Function1<Throwable, Unit>() {
                        @Override
                        public Unit invoke(Throwable throwable) {
                            // Request errors reach the caller as code -1 with a fixed message; the
                            // throwable is not passed on.
                            runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adFetchCallback != null) {
                                        adFetchCallback.onFetchFail(-1, "最右广告请求失败", adPosItem);
                                    }
                                }
                            });
                            return null;
                        }
                    }
            );
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAppExit() {
    }

}
