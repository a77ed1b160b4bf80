package cn.galbelor.hermes.kuaishou

import kotlin.random.Random

object KuaishouPriceUtils {
    /**
     * A second price for a won bid whose runner-up is unknown: 90 to 100 % of our own price, in
     * the SDK's unit (price × 100).
     */
    fun getRandomSecondPrice(price: Float): Int = (price * 100 * Random.nextDouble(0.9, 1.0)).toInt()
}
