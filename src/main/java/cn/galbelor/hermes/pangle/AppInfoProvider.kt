package cn.galbelor.hermes.pangle

/** What the host tells the Pangle SDK of the app. */
interface AppInfoProvider {
    fun appName(): String
}
