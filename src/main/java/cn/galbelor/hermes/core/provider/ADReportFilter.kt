/*
 * Declares the check step that an ADProvider hands out through provideADReportFilter. Each method
 * receives the loaded ads of one type and delivers CheckResult values through a callback instead
 * of a return value, so an implementation may answer later. Native, Draw and Interstitial take and
 * report lists, while Custom, Splash and Reward take and report a single ad.
 */
package cn.galbelor.hermes.core.provider

import androidx.annotation.Keep
import cn.galbelor.hermes.core.HermesAD
import cn.galbelor.hermes.core.model.CheckResult

@Keep
interface ADReportFilter {

    companion object {
        /**
         * Four consecutive distinct negative codes, from -10000 down to -10003.
         */
        const val ERROR_REPORT_EXCEPTION = -10000
        const val ERROR_REPORT_NETWORK = -10001
        const val ERROR_REPORT_NO_REQUEST = -10002
        const val ERROR_REPORT_TYPE_MISMATCH = -10003
    }

    /**
     * Native 类型广告校验
     */
    @Throws(InstantiationException::class, IllegalAccessException::class)
    fun reportNative(
        natives: List<HermesAD.Native>,
        callback: (List<CheckResult<HermesAD.Native>>) -> Unit
    )

    /**
     * Custom 类型广告校验
     */
    fun reportCustom(
        custom: HermesAD.Custom,
        callback: (CheckResult<HermesAD.Custom>) -> Unit
    )

    /**
     * Draw 类型广告校验
     */
    fun reportDraw(
        draws: List<HermesAD.Draw>,
        callback: (List<CheckResult<HermesAD.Draw>>) -> Unit
    )

    /**
     * Splash 类型广告校验
     */
    fun reportSplash(
        splash: HermesAD.Splash, callback: (CheckResult<HermesAD.Splash>) -> Unit
    )

    /**
     * Reward 类型广告校验
     */
    fun reportReward(reward: HermesAD.Reward, callback: (CheckResult<HermesAD.Reward>) -> Unit)

    /**
     * Interstitial 类型广告校验
     */
    @Throws(InstantiationException::class, IllegalAccessException::class)
    fun reportInterstitial(
        interstitials: List<HermesAD.InterstitialAD>,
        callback: (List<CheckResult<HermesAD.InterstitialAD>>) -> Unit
    )
}
