package cn.galbelor.hermes.kuaishou

import cn.galbelor.hermes.core.exception.ADSDKException
import cn.galbelor.hermes.core.exception.DspNotInitializedException
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.Result
import com.kwad.sdk.api.KsAdSDK
import com.kwad.sdk.api.KsLoadManager
import com.kwad.sdk.api.KsScene
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Runs one SDK load of [count] ads for the bundle's slot (a numeric position id): [load] calls the
 * load manager and answers with the loaded ads or the SDK's error, which fails with its code.
 */
internal suspend fun <T> loadKuaishouAds(
    bundle: ADBundle,
    count: Int = 1,
    load: (KsLoadManager, KsScene, loaded: (List<T>?) -> Unit, failed: (Int, String?) -> Unit) -> Unit
): Result<List<T>> {
    val manager = KsAdSDK.getLoadManager() ?: return Result.failure(DspNotInitializedException(11))
    val scene = KsScene.Builder(bundle.info.slot.toLongOrNull() ?: 0L).adNum(count).build()
    return suspendCancellableCoroutine { continuation ->
        load(manager, scene, { ads ->
            if (continuation.isActive) continuation.resume(Result.success(ads.orEmpty()))
        }, { code, message ->
            if (continuation.isActive) continuation.resume(Result.failure(ADSDKException(code, bundle, message)))
        })
    }
}
