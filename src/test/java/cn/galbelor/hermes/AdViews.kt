package cn.galbelor.hermes

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.AdCache
import cn.galbelor.hermes.core.Callback
import cn.galbelor.hermes.core.HermesTest
import cn.galbelor.hermes.core.holder.ADHolder
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADSlotInfo
import cn.galbelor.hermes.core.provider.ADProvider
import org.junit.Assert.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the provider tests: a screen to show ads in, its texts, a holder's events, time. */
object AdViews {
    /** Hermes.init with the providers, without the ads that earlier tests left in the cache. */
    fun initHermes(vararg providers: ADProvider) {
        AdCache.cache.clear()
        assertEquals(true, HermesTest.initHermes(*providers))
    }

    /** Hermes's answer to a request (a holder); its error fails the test, outside Hermes's own scope. */
    fun <H> answer(request: (onSuccess: (H?) -> Unit, onError: (Throwable) -> Unit) -> Unit): H {
        var holder: H? = null
        var error: Throwable? = null
        request({ holder = it }, { error = it })
        HermesTest.waitFor { holder != null || error != null }
        error?.let { throw AssertionError(it) }
        return holder!!
    }

    fun screen(): Pair<Activity, FrameLayout> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        return activity to container
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun events(holder: ADHolder): List<ADEvent> = ArrayList<ADEvent>().also { list ->
        holder.setADEventCallback(object : Callback<ADEvent> {
            override fun invoke(data: ADEvent) { list.add(data) }
        })
    }

    /** A slot of a network and the network's config, as Hermes hands them to a provider. */
    fun slot(id: String, channel: Int) = ADSlotInfo(id, sdkMode = channel)
    fun dsp(channel: Int) = ADDSPConfig(channel, true, "app", null, false, 3, 2, 1800, emptyMap(), "")

    /** Runs a provider's suspending call on the main thread and waits for its result. */
    fun <T> await(call: suspend () -> T): T {
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.Main).launch { result = runCatching { call() } }
        HermesTest.waitFor { result != null }
        return result!!.getOrThrow()
    }

    fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}

/** The first view below this one that shows [text]. */
fun android.view.View.findViewWithText(text: String): android.view.View =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.first()
