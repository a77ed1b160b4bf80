package unnamed

import android.net.Uri
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.provider.CommonConfigInfoProvider
import cn.galbelor.hermes.workaround.EvilInstrumentation

/**
 * Reads the deeplink rules of the ad config that the WebView hook applies (HermesWebViewClient),
 * afresh on each init() since the config can be updated, and drops the rules it gave before. While
 * the config enables the deeplink hook, init() also hands them to the one [instrumentation] that it
 * installs for the process's activity starts: a market link is rewritten by the replace map, and
 * the black list's schemes (entries with a ":") and packages (the others) are not reported.
 */
class WebHookInitializer(private val config: CommonConfigInfoProvider) {
    var blackList: List<String> = emptyList()
        private set
    var blackWords: List<String> = emptyList()
        private set
    var marketReplaceMap: Map<String, String> = emptyMap()
        private set
    val instrumentation = EvilInstrumentation()

    fun init() {
        blackList = config.appDeepLinkBlackList()
        blackWords = config.appDeepLinkBlackWords()
        marketReplaceMap = config.appMarketReplaceMap()
        instrumentation.schemeRules.clear()
        instrumentation.ignoredSchemes.clear()
        instrumentation.ignoredPackages.clear()
        if (!config.enableDeepLinkHook()) return
        marketReplaceMap.forEach { (link, replacement) ->
            instrumentation.addSchemeRule(Uri.parse(link).scheme, Regex.escape(link), Regex.escapeReplacement(replacement))
        }
        blackList.forEach {
            if (':' in it) instrumentation.addIgnoredScheme(it.substringBefore(':')) else instrumentation.addIgnoredPackage(it)
        }
        runCatching { instrumentation.hookInstrumentation() }.onFailure(HLogger::e)
    }
}
