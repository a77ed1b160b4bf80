/*
 * Turns a feed or banner request into Baidu native ads. Both public methods pass load the
 * request's context, slot and uuid, plus a function that builds an ad's bundle from a media type.
 * load starts one SDK feed request and suspends until the listener answers. It then wraps every
 * returned response as a BaiduNative with a fresh unique id, or wraps the SDK's error code and
 * message in an ADSDKException failure.
 */
package cn.galbelor.hermes.baidu

import android.content.Context
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.BannerADParams
import cn.galbelor.hermes.core.provider.FeedADParams
import cn.galbelor.hermes.media.util.MediaTypes
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Loads Baidu feed and banner ads (both are native ads) through the SDK's native manager.
 */
internal class BaiduADCreator {

    /**
     * Differs from createBanner only in passing the request's styleID into each bundle.
     */
    suspend fun create(param: FeedADParams): Result<List<HermesAD.Native>> =
        load(param.contextRef.get(), param.info.slot, param.uuid) { mediaType ->
            ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName,
                param.label, mediaType = mediaType, styleId = param.styleID)
        }

    suspend fun createBanner(param: BannerADParams): Result<List<HermesAD.Native>> =
        load(param.contextRef.get(), param.info.slot, param.uuid) { mediaType ->
            ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName,
                param.label, mediaType = mediaType)
        }

    /** Each ad gets its own bundle, with the ad's media type. */
    private suspend fun load(
        context: Context?, slot: String, uuid: String, bundle: (mediaType: Int) -> ADBundle
    ): Result<List<HermesAD.Native>> {
        // The context is held weakly and may already be cleared; then the load fails at once,
        // without reaching the SDK.
        context ?: return Result.failure(IllegalArgumentException("Argument: context is null"))
        // Suspends until the SDK calls one of the two listener methods; there is no timeout here,
        // so without a callback the coroutine waits until it is cancelled.
        return suspendCancellableCoroutine { continuation ->
            BaiduNativeManager(context, slot).loadFeedAd(
                RequestParameters.Builder().build(),
                object : BaiduNativeManager.FeedAdListener {
                    override fun onNativeLoad(ads: List<NativeResponse>) {
                        // A callback that arrives after cancellation or after a first answer is
                        // dropped instead of resuming the continuation again.
                        if (!continuation.isActive) return
                        continuation.resume(Result.success(ads.map {
                            // Example: three responses give three BaiduNative ads, each with its
                            // own bundle built from that response's media type and its own random
                            // uniqueId, all sharing the request's uuid; an empty response list
                            // resumes with an empty success.
                            BaiduNative(HermesExt.getADIDRandom(), uuid, bundle(MediaTypes.getMediaType(it)), it)
                                .apply { uniqueId = UUID.randomUUID().toString() }
                        }))
                    }

                    override fun onNativeFail(errorCode: Int, message: String?) {
                        if (continuation.isActive) {
                            // No ad exists to read a media type from, so the failure's bundle is
                            // built with media type 1.
                            continuation.resume(Result.failure(ADSDKException(errorCode, bundle(1), message)))
                        }
                    }
                })
        }
    }
}
