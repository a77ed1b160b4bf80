/*
 * A closed set of reasons why a shown ad ended, each carrying a numeric code.
 */
package cn.galbelor.hermes.core

import androidx.annotation.Keep
import cn.galbelor.hermes.core.model.ADDisLike
import cn.galbelor.hermes.core.model.SubOption

@Keep
sealed class EndReason(
  val code: Int
) {

  /**
   * Normal codes are the subcode times ten: TimeOver is 10, Skip 30 and JumpUrl 70. These never
   * collide with Error's 2.
   */
  @Keep
  sealed class Normal(private val subCode: Int = 0) : EndReason(subCode * 10 + 0) {

    /**
     * 正常时长结束
     */
    @Keep
    object TimeOver : Normal(1)

    /**
     * 点击广告
     */
    @Keep
    object Clicked : Normal(2)

    /**
     * 点击跳过
     */
    @Keep
    object Skip : Normal(3)

    /**
     * 强制结束
     */
    @Keep
    object ForceClosed : Normal(4)

    /**
     * 用户选择不喜欢
     */
    @Keep
    data class DisLike(
      val disLikes: List<ADDisLike>,
      val inputText: String? = null,
      val subDislikeOption: SubOption? = null
    ) : Normal(5)

    /**
     * 用户点击关闭按钮时
     */
    @Keep
    object Close : Normal(6)

    /**
     * 页面跳转
     */
    @Keep
    data class JumpUrl(val uri: String?) : Normal(7)

  }

  /**
   * 网络请求出现错误，或者其他错误
   */
  @Keep
  data class Error(val error: Throwable) : EndReason(2)

  /**
   * Uses -1, which falls outside both the multiples of ten and Error's 2.
   */
  @Keep
  object Unknown : EndReason(-1)

}
