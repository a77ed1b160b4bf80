package unnamed

import android.content.Context
import cn.galbelor.hermes.core.model.ADBundle
import java.lang.ref.WeakReference

/**
 * Asks the preload workflow for more ads of the slot that [bundle] was shown for.
 */
class PreloadRequest(
    val contextRef: WeakReference<Context>,
    val uuid: String,
    val alias: String,
    val bundle: ADBundle
)
