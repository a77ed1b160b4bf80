/*
 * Tests the instrumentation hook that sees activity starts. A hook with one scheme rule, one
 * ignored scheme and one ignored package is used to call redirectIntent directly. It rewrites
 * matching data in place, returns null for ignored targets, and otherwise returns info about the
 * start. It is then installed so a real activity start passes through it, and a finally block
 * restores it so a failure can't leave it in place for later tests. The last test drives
 * WebHookInitializer from an updated config to show that a second init drops rules the new config
 * no longer has.
 */
package cn.galbelor.hermes.workaround

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import cn.galbelor.hermes.core.HermesConfig
import cn.galbelor.hermes.core.api.entity.ADConfigResponseData
import com.squareup.moshi.Moshi
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.WebHookInitializer

/** The hook's rules for activity starts: scheme rewrites, ignored schemes and packages, the report. */
@RunWith(RobolectricTestRunner::class)
class EvilInstrumentationTest {
    /**
     * Collects every RedirectInfo the callback receives from starts that go through the installed
     * hook.
     */
    private val starts = ArrayList<RedirectInfo>()
    private val hook = EvilInstrumentation().apply {
        // The pattern "details\\?id=" is replaced with "search?q=" in market URLs. The escaped
        // question mark matches a literal one.
        addSchemeRule("market", "details\\?id=", "search?q=")
        addIgnoredScheme("tel")
        addIgnoredPackage("com.ignored")
        setCallback(object : HookCallback {
            override fun onError(e: Throwable) {}
            override fun onActivityStart(info: RedirectInfo, caller: Activity?) { starts.add(info) }
        })
    }

    @Test
    fun rulesRewriteTheDataAndSkipIgnoredTargets() {
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=app"))
        val info = hook.redirectIntent(market)!!
        assertEquals("market://search?q=app", market.dataString)
        assertTrue(info.modified)
        assertEquals("market://details?id=app", info.data)

        // An ignored scheme and an ignored package both give null. The package is matched against
        // the class name: package "p" is not ignored, but class com.ignored.A is.
        assertNull(hook.redirectIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:10086"))))
        assertNull(hook.redirectIntent(Intent().setComponent(ComponentName("p", "com.ignored.A"))))
        // A start that matches no rule still returns info, unmodified and with the target class
        // name.
        val other = hook.redirectIntent(Intent().setComponent(ComponentName("p", "com.other.A")))!!
        assertEquals("com.other.A", other.className)
        assertFalse(other.modified)
    }

    @Test
    fun installedHookRewritesActivityStarts() {
        hook.hookInstrumentation()
        try {
            assertTrue(hook.isHookInstalled)
            val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=x")))
        } finally {
            hook.restoreInstrumentation()
        }
        // the start went through the hook to the system's instrumentation, with the data rewritten
        assertTrue(starts.single().modified)
        // Robolectric records the started intent, which carries the rewritten data.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("market://search?q=x", started.dataString)
    }

    @Test
    fun reInitKeepsOnlyTheRulesOfTheUpdatedConfig() {
        val config = HermesConfig()
        // Each update passes the same JSON to the config twice, once as raw text and once parsed
        // through Moshi. Strategies are left empty.
        val update = { common: String ->
            val raw = """{"common":$common,"strategies":{}}"""
            config.update(raw, Moshi.Builder().build().adapter(ADConfigResponseData::class.java).fromJson(raw)!!)
        }
        val rules = WebHookInitializer(config)
        // The first config enables the hook with a market replacement and a tel: blacklist entry.
        update("""{"enable_deeplink_hook":1,"app_market_replace_map":{"market://":"https://store.example/"},"app_deeplink_black_list":["tel:"]}""")
        rules.init()
        update("""{"enable_deeplink_hook":1}""")
        // The second config enables the hook with no rules. After this init, the market intent is
        // left unchanged and no ignored schemes remain.
        rules.init()
        // The hook is restored before the checks so it does not outlive the test. redirectIntent
        // still works on the object after that.
        rules.instrumentation.restoreInstrumentation()
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=app"))
        rules.instrumentation.redirectIntent(market)
        assertEquals("market://details?id=app", market.dataString)
        assertTrue(rules.instrumentation.ignoredSchemes.isEmpty())
    }
}
