package cn.galbelor.hermes.kuaishou

/** What the host tells the Kuaishou SDK of the app. */
interface AppInfoProvider {
    fun appName(): String
}
