/*
 * Loads GDT feed ads and holds the native-ad loader that the banner and draw creators also call.
 * The feed path adds the style id to the bundle and takes its count from getNativeLimit.
 * loadNativeUnifiedADs suspends on one NativeUnifiedAD request. It resumes either with every
 * returned ad wrapped, or with an ADSDKException carrying the SDK's code and message.
 */
package cn.galbelor.hermes.tencent

import android.content.Context
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.HermesExt
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.FeedADParams
import com.qq.e.ads.nativ.NativeADUnifiedListener
import com.qq.e.ads.nativ.NativeUnifiedAD
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.qq.e.comm.util.AdError
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Loads GDT feed ads. */
class TencentFeedADCreator {
    suspend fun create(param: FeedADParams): Result<List<HermesAD.Native>> {
        val bundle = ADBundle(param.info, param.config, param.alias, param.disLikeInfo, param.icon, param.fallbackName,
            param.label, styleId = param.styleID)
        return loadNativeUnifiedADs(param.contextRef.get(), bundle, HermesExt.getNativeLimit(param)) { TencentNativeAD(HermesExt.getADIDRandom(), param.uuid, bundle, it) }
    }
}

/**
 * Loads [count] native ads for the bundle's slot through the SDK and wraps them with [wrap]; the
 * SDK's "no ad" fails with its code.
 */
internal suspend fun <T> loadNativeUnifiedADs(
    context: Context?, bundle: ADBundle, count: Int, wrap: (NativeUnifiedADData) -> T
): Result<List<T>> {
    // A null context fails before any SDK object is made.
    context ?: return Result.failure(IllegalArgumentException("Argument: context is null"))
    return suspendCancellableCoroutine { continuation ->
        NativeUnifiedAD(context, bundle.info.slot, object : NativeADUnifiedListener {
            // Every returned ad is wrapped, in the SDK's order. The count passed to loadData is
            // not checked against the list size here.
            override fun onADLoaded(ads: List<NativeUnifiedADData>) {
                // isActive is false once the coroutine is cancelled or already resumed. A late or
                // second callback is therefore dropped instead of resuming twice.
                if (continuation.isActive) continuation.resume(Result.success(ads.map(wrap)))
            }

            override fun onNoAD(error: AdError) {
                if (continuation.isActive) {
                    continuation.resume(Result.failure(ADSDKException(error.errorCode, bundle, error.errorMsg)))
                }
            }
        }).loadData(count)
    }
}
