package unnamed

import cn.galbelor.hermes.core.provider.CommonConfigInfoProvider

/**
 * Reads the deeplink rules of the ad config that the WebView hook applies (HermesWebViewClient),
 * afresh on each init() since the config can be updated.
 */
class WebHookInitializer(private val config: CommonConfigInfoProvider) {
    var blackList: List<String> = emptyList()
        private set
    var blackWords: List<String> = emptyList()
        private set
    var marketReplaceMap: Map<String, String> = emptyMap()
        private set

    fun init() {
        blackList = config.appDeepLinkBlackList()
        blackWords = config.appDeepLinkBlackWords()
        marketReplaceMap = config.appMarketReplaceMap()
    }
}
