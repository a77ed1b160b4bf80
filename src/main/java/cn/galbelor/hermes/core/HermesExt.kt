/*
 * Helper functions for ad slots: they make random numeric IDs, work out request limits for feed,
 * banner and draw parameters, map slot response data into ADSlotInfo, and start a preload
 * workflow. preload gets a WorkFlow from Koin, prepares it and produces a PreloadRequest. If a
 * runner exists, it attaches a listener and subscribes ProduceResultConsumer to the hub stream,
 * then runs it. The consumer logs the list-typed result and finishes the workflow.
 */
package cn.galbelor.hermes.core

import android.content.Context

import androidx.annotation.Keep

import cn.galbelor.hermes.core.api.entity.ADSlotResponseData
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.model.ADBundle
import cn.galbelor.hermes.core.model.ADSlotInfo
import cn.galbelor.hermes.core.model.PriceType
import cn.galbelor.hermes.core.model.Result
import cn.galbelor.hermes.core.provider.BannerADParams
import cn.galbelor.hermes.core.provider.DrawADParams
import cn.galbelor.hermes.core.provider.FeedADParams
import cn.galbelor.hermes.core.workflow.WorkFlow
import cn.galbelor.hermes.core.workflow.WorkFlowListener

import io.reactivex.functions.Consumer

import kotlin.jvm.JvmStatic

import org.koin.java.KoinJavaComponent

import unnamed.PreloadRequest
import unnamed.WorkFlowManager

import java.lang.ref.WeakReference
import java.util.UUID

object HermesExt {
    @Keep
    @JvmStatic
    fun getADIDRandom(): Long {
        // Gives a negative ID of 7 to 9 digits because positive defaults to false; leading zeros
        // shorten it, so "-0012345" becomes -12345.
        return randomNumericId(7, 9)
    }

    @Keep
    @JvmStatic
    fun getNativeLimit(param: FeedADParams): Int {
        // Custom counting uses config.limit when highLimit is 0, otherwise the quota left,
        // highLimit minus sessionCount. Either value is floored at 0, so highLimit 5 with
        // sessionCount 7 gives 0. Without custom counting, a positive modeReqLimit overrides
        // config.limit.
        val limit = if (param.isCountByCustom) {
            (if (param.info.highLimit == 0) param.config.limit else {
                param.info.highLimit - param.sessionCount
            }).coerceAtLeast(0)
        } else {
            if (param.info.modeReqLimit > 0) {
                param.info.modeReqLimit
            } else {
                param.config.limit
            }
        }
        HLogger.d("impress_native", "计算limit ${param.isCountByCustom} high-> ${param.info.highLimit} session ${param.sessionCount}  >>>>> limit $limit")
        return limit
    }

    @Keep
    @JvmStatic
    fun BannerADParams.getReqLimit(): Int {
        // A positive modeReqLimit takes priority over config.limit; the log runs only in test
        // builds.
        val limit = if (info.modeReqLimit > 0) {
            info.modeReqLimit
        } else config.limit
        if (AppInfo.isTestBuild) {
            HLogger.d("slot_req_info", "draw_limit $limit ; slot${info.slot}")
        }
        return limit
    }

    @Keep
    @JvmStatic
    fun DrawADParams.getReqLimit(): Int {
        // Same rule as the banner version, but it falls back to config.drawLimit.
        val limit = if (info.modeReqLimit > 0) {
            info.modeReqLimit
        } else config.drawLimit
        if (AppInfo.isTestBuild) {
            HLogger.d("slot_req_info", "draw_limit $limit ; slot${info.slot}")
        }
        return limit
    }

    /**
     * Picks a length uniformly from the inclusive range, then appends that many random digits
     * after an optional minus sign.
     */
    fun randomNumericId(minLength: Int, maxLength: Int, positive: Boolean = false): Long {
        val ids = "1234567890".toList()
        val builder = StringBuilder()
        if (!positive) {
            builder.append("-")
        }
        // Any failure returns -1. That covers a range with min above max, a zero length that
        // leaves "-" or "", and more digits than a Long can hold.
        return try {
            val times = (minLength..maxLength).random()
            repeat(times) {
                builder.append(ids.random())
            }
            return builder.toString().toLong()
        } catch (t: Throwable) {
            t.printStackTrace()
            -1L
        }
    }

    /**
     * Null callback falls back to spaceLabel, and flags count as true only when equal to 1. An
     * unparseable price becomes 0f, a null priceType becomes FIXED, and a timeout of zero or less
     * becomes 3.
     */
    fun ADSlotResponseData.toADSlotInfo(spaceLabel: String) = ADSlotInfo(
        slot = this.slotID,
        extra = this.callback ?: spaceLabel,
        duration = this.dur,
        durationForceClose = durForceClose,
        isAutoPlay = this.isAutoPlay == 1,
        isAutoVoice = this.isAutoVoice == 1,
        autoVoiceDelay = this.autoVoiceDelay,
        sdkMode = channel,
        price = this.price?.toFloatOrNull() ?: 0f,
        priceType = this.priceType?.let { PriceType.fromValue(it) } ?: PriceType.FIXED,
        timeout = this.timeout.takeIf { it > 0 } ?: 3,
        isAllowPreload = this.isCanPreload == 1,
        isColdPreload = this.isColdPreload == 1,
        lowLimit = this.lowLimit,
        highLimit = this.highLimit,
        modeReqTimeout = this.modeReqTimeout,
        modeReqLimit = this.modeReqLimit,
        conWindowNumber = this.conWindowNumber,
        bottomSlotFlag = this.bottomSlotFlag,
        bindInfo = this.getBindCtx(),
        biddingMinPrice = this.biddingMinPrice,
        needReport = this.needReport,
        innerPlayer = this.innerPlayer
    )

    fun preload(
        context: Context,
        bundle: ADBundle
    ) {
        val preloadWorkFlow: WorkFlow = KoinJavaComponent.get(WorkFlowManager::class.java)
        // The null-runner branch below logs a failure whose message says prepare() must come
        // before produce().
        preloadWorkFlow.prepare()

        val uuid = UUID.randomUUID().toString()
        // The context is held weakly, and each call gets a fresh UUID as the request's identifier.
        preloadWorkFlow.produce(PreloadRequest(WeakReference(context), uuid, bundle.alias, bundle))
        HLogger.d("impress_native", " preloadWorkFlow.produce")
        val copy = preloadWorkFlow
        HLogger.d(copy::class.java.name, "work flow produce")
        val runnerSnapshot = WorkFlow.runnerOf(copy)

        if (runnerSnapshot != null) {
            val state = runnerSnapshot.state
            // The listener and the stream subscription are attached before run(state) is called.
            // The subscription is kept in the hub's disposables.
            runnerSnapshot.hub.listener = WorkFlowListener(runnerSnapshot)

            runnerSnapshot.hub.disposables.add(runnerSnapshot.hub.stream.subscribe(ProduceResultConsumer(copy)))

            runnerSnapshot.run(state)
        } else {
            // 未准备好情况
            val result = Result.failure<Any>(Throwable("This work flow is not prepared yet! call prepare() before produce()"))
            HLogger.d("impress_native", """>>
                |=============================
                |>> Preload native result
                |=============================
                |>> Result: $result
                |=============================
            """.trimMargin())
        }
    }

    private class ProduceResultConsumer(private val workFlow: WorkFlow) :
        Consumer<Result<Any>> {
        override fun accept(resultAny: Result<Any>) {
            // Casts the payload to List; a failed cast is rethrown as TypeNotPresentException
            // naming List.
            val result = Result.transform(resultAny) {
                try {
                    it as List<*>
                } catch (t: Throwable) {
                    throw TypeNotPresentException(List::class.java.name, t)
                }
            }
            HLogger.d("impress_native", """>>
                |=============================
                |>> Preload native result
                |=============================
                |>> Result: $result
                |=============================
            """.trimMargin())

            // Finishes the workflow after every result this consumer receives, success or failure.
            workFlow.finish()
        }
    }

    /**
     * Nine digits always fit in an Int (at most 999999999). Leading zeros give fewer significant
     * digits.
     */
    fun randomNineDigits(): Int {
        val ids = "1234567890".toList()
        val builder = StringBuilder()
        repeat(9) {
            builder.append(ids.random())
        }
        return builder.toString().toInt()
    }

    fun randomIdTest(): Long {
        // Positive ID of 1 to 4 digits, logged under the "Hermes" tag.
        val id = randomNumericId(1, 4, true)
        HLogger.d("Hermes", "random_id_test $id")
        return id
    }
}
