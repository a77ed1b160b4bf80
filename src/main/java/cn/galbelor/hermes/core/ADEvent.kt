/*
 * Defines the closed set of ad tracking events as a sealed hierarchy, so a `when` over ADEvent or
 * any sealed branch can be checked for exhaustiveness. Stateless cases are singleton objects, and
 * cases with a payload are data classes compared by value. Every class carries @Keep so code
 * shrinking keeps its names and members.
 */
package cn.galbelor.hermes.core

import android.graphics.PointF
import androidx.annotation.Keep

/**
 *  广告埋点（事件）
 */
@Keep
sealed class ADEvent {

    /**
     * 曝光
     */
    @Keep
    object Show : ADEvent()

    /**
     * 下载
     */
    @Keep
    sealed class Download : ADEvent() {

        /**
         * 开始下载
         */
        @Keep
        object Start : Download()
    }

    /**
     * Impression has exactly three concrete cases: Valid, SDK.Show and SDK.Exposure.
     */
    @Keep
    sealed class Impression : ADEvent() {

        /**
         * 有效曝光
         */
        @Keep
        object Valid : Impression()

        /**
         * The SDK show and exposure events default their duration to null, while the SDK click
         * events default theirs to -1, so a consumer has to test for a different "absent" value in
         * each branch.
         */
        @Keep
        sealed class SDK : Impression() {
            /**
             * sdk 展示回调时
             */
            @Keep
            data class Show(val duration: Long? = null) : SDK()

            /**
             * sdk 曝光回调时
             */
            @Keep
            data class Exposure(val duration: Long? = null) : SDK()
        }
    }

    /**
     * 点击
     */
    @Keep
    sealed class Click : ADEvent() {

        /**
         * 自定义点击
         */
        @Keep
        data class Custom(
            /**
             * 触摸按下点
             */
            val downTouchPoint: PointF? = null,

            /**
             * 触摸抬起点
             */
            val upTouchPoint: PointF? = null,

            val duration: Long? = null,

            val eventInfo: HermesEventInfo? = null,

            val clickSrc: Int = -1
        ) : ADEvent.Click()

        /**
         * View and Creative default duration to -1 rather than null, so an unset duration still
         * compares equal across instances, e.g. View() == View(-1); JumpUrl carries only an
         * optional url.
         */
        @Keep
        sealed class SDK : Click() {
            /**
             * sdk 垫片点击（一般表现形式为：按钮或者可点击的文字）
             */
            @Keep
            data class View(val duration: Long = -1) : SDK()

            /**
             * sdk 素材点击（一般表现形式为：图片或视频）
             */
            @Keep
            data class Creative(val duration: Long = -1, val type: String? = null) :
                SDK()

            /**
             * sdk 打开跳转连接
             */
            @Keep
            data class JumpUrl(val url: String? = null) : SDK()
        }

        /**
         * 这里包括除上面自定义点击外的拓展点击
         */
        @Keep
        data class Other(val actionSource: String? = null, val duration: Long? = null) :
            Click()

    }

    /**
     * 关闭
     */
    @Keep
    sealed class Dismiss(open val reason: EndReason, open val duration: Long? = null) : ADEvent() {

        /**
         * 自定义关闭
         */
        @Keep
        data class Custom(
            override val reason: EndReason,
            override val duration: Long? = null
        ) : Dismiss(reason, duration)

        /**
         * sdk关闭
         */
        @Keep
        data class SDK(
            override val reason: EndReason,
            override val duration: Long? = null
        ) : Dismiss(reason, duration)
    }

    /**
     * Media's only concrete case is Video.PlayEnd, which is separate from Draw.Video.PlayComplete,
     * so matching one branch does not cover the other.
     */
    @Keep
    sealed class Media : ADEvent() {
        @Keep
        sealed class Video : Media() {
            /**
             * 视频播放完成
             */
            @Keep
            object PlayEnd : Video()
        }
    }

    /**
     * The amount and scope live in the base constructor and Verify overrides both with the same
     * defaults, so code reading through the Reward type sees Verify's values; scope is nullable
     * with default 0, so null and 0 are distinct.
     */
    @Keep
    sealed class Reward(
        /**
         * 激励数量
         */
        open val rewardAmount: Int,

        /**
         * 激励领取范围
         */
        open val rewardScope: Int? = 0
    ) : ADEvent() {
        /**
         * 奖励验证
         */
        @Keep
        data class Verify(
            override val rewardAmount: Int,
            override val rewardScope: Int? = 0
        ) : Reward(rewardAmount, rewardScope)
    }

    /**
     * Equality follows the wrapped throwable, and Throwable compares by identity, so two Errors
     * built from different exception instances are unequal.
     */
    @Keep
    data class Error(val throwable: Throwable) : ADEvent() {
    }

    /**
     * debug 行为日志
     */
    @Keep
    data class Debug(val action: String, val msg: String? = null) : ADEvent()

    /**
     * draw ad 视频事件
     */
    @Keep
    sealed class Draw : ADEvent() {
        /**
         * Each playback state is a payload-free object, so every event of one kind is the same
         * shared instance.
         */
        @Keep
        sealed class Video : Draw() {
            /**
             * 视频开始播放
             */
            @Keep
            object PlayStart : Video()

            /**
             * 视频播放完成
             */
            @Keep
            object PlayComplete : Video()

            /**
             * 视频播放暂停
             */
            @Keep
            object PlayPause : Video()

            /**
             * 视频播放继续
             */
            @Keep
            object PlayResume : Video()
        }
    }
}
