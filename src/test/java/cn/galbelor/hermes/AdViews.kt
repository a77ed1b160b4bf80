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
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.HermesTest
import cn.galbelor.hermes.core.holder.ADHolder
import cn.galbelor.hermes.core.holder.NativeADHolder
import cn.galbelor.hermes.core.holder.RewardADHolder
import cn.galbelor.hermes.core.holder.SplashADHolder
import cn.galbelor.hermes.core.model.ADDSPConfig
import cn.galbelor.hermes.core.model.ADSlotInfo
import cn.galbelor.hermes.core.provider.ADProvider
import com.welvodor.breader.Await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        Await.until { holder != null || error != null }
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

    /** A slot of a network and the network's config (one ad a load), as Hermes hands them to a provider. */
    fun slot(id: String, channel: Int) = ADSlotInfo(id, sdkMode = channel)
    fun dsp(channel: Int) = ADDSPConfig(channel, true, "app", null, false, 1, 1, 1800, emptyMap(), "")

    /** Runs a provider's suspending call on the main thread and waits for its result. */
    fun <T> await(call: suspend () -> T): T {
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.Main).launch { result = runCatching { call() } }
        Await.until { result != null }
        return result!!.getOrThrow()
    }

    fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** A splash rendered in [container] shows [title]; its skip ("跳过 " and the seconds left, however far its countdown has run), or else the end of its countdown, dismisses it. */
    fun splashEnds(holder: SplashADHolder, container: ViewGroup, title: String, skip: Boolean) {
        val events = events(holder)
        holder.render(container)
        pass(0)
        assertTrue(texts(container).contains(title))
        if (skip) container.rootView.findViewWithText("跳过 ").performClick() else pass(6)
        assertEquals(if (skip) EndReason.Normal.Skip else EndReason.Normal.TimeOver, (events.last() as ADEvent.Dismiss).reason)
    }

    /** A feed ad bound in a screen fills the template's [title] and button, and tells its [impression] and a click on its content. */
    fun feedFillsTheTemplate(holder: NativeADHolder, title: String, impression: ADEvent) {
        val (_, container) = screen()
        val events = events(holder)
        holder.bindView(container)
        pass(1)
        assertEquals(title, container.findViewWithTag<TextView>("hermes_native_tag_name").text)
        assertEquals("查看详情", container.findViewWithTag<TextView>("hermes_native_tag_bottom").text)
        container.findViewWithTag<TextView>("hermes_native_tag_content").performClick()
        assertTrue(events.toString(), events.contains(impression) && events.any { it is ADEvent.Click.SDK.View })
    }

    /** A reward video rendered over [activity] plays to its end and rewards; its close button then dismisses it. */
    fun rewardPlaysAndCloses(holder: RewardADHolder, activity: Activity, shows: String? = null) {
        val events = events(holder)
        holder.render(activity)
        shows?.let { assertTrue(texts(activity.window.decorView).contains(it)) }
        pass(16)
        assertTrue(events.toString(), events.contains(ADEvent.Reward.Verify(1)) && events.contains(ADEvent.Media.Video.PlayEnd))
        activity.window.decorView.findViewWithText("关闭").performClick()
        assertEquals(EndReason.Normal.Close, (events.last() as ADEvent.Dismiss).reason)
    }
}

/** The first view below this one that shows [text]. */
fun android.view.View.findViewWithText(text: String): android.view.View =
    ArrayList<android.view.View>().also { findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.first()
