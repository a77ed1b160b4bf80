package cn.galbelor.hermes.pangle

import android.content.Context
import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.exception.DspNotInitializedException
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs one SDK load of [count] ads for the bundle's slot: [load] calls the ad loader and answers
 * with the loaded ads or the SDK's error, which fails with its code.
 */
internal suspend fun <T> loadPangleAds(
    context: Context?,
    bundle: ADBundle,
    count: Int = 1,
    load: (TTAdNative, AdSlot, loaded: (List<T>) -> Unit, failed: (Int, String?) -> Unit) -> Unit
): Result<List<T>> {
    context ?: return Result.failure(IllegalArgumentException("Argument: context is null"))
    val manager = TTAdSdk.getAdManager() ?: return Result.failure(DspNotInitializedException(1))
    val slot = AdSlot.Builder().setCodeId(bundle.info.slot).setImageAcceptedSize(1080, 1920).setAdCount(count).build()
    return suspendCancellableCoroutine { continuation ->
        load(manager.createAdNative(context), slot, { ads ->
            if (continuation.isActive) continuation.resume(Result.success(ads))
        }, { code, message ->
            if (continuation.isActive) continuation.resume(Result.failure(ADSDKException(code, bundle, message)))
        })
    }
}
