/*
 * Treats capability codes as bit flags in an immutable value. plus and minus combine codes, and
 * create turns each result back into a shared singleton or a Mix.
 */
package cn.galbelor.hermes.core.platform

import androidx.annotation.Keep

@Keep
sealed class NetworkCapability(open val code: Int) {
    /**
     * Codes 0, 1, 2 and 4 map to singletons, so Flag1 + Flag4 gives Mix(5) and Mix(5) - Flag4
     * gives Flag1.
     */
    private fun create(code: Int): NetworkCapability {
        return when (code) {
            0 -> Empty
            1 -> Flag1
            2 -> Flag2
            4 -> Flag4
            else -> Mix(code)
        }
    }

    /**
     * True when every bit of capability is set, so has(Empty) is true for any receiver.
     */
    fun has(capability: NetworkCapability?): Boolean {
        return capability != null && (code and capability.code) == capability.code
    }

    /**
     * Subtraction happens only when all the bits are present, so it amounts to clearing them.
     */
    operator fun minus(capability: NetworkCapability?): NetworkCapability {
        return if (capability != null && has(capability)) {
            create(code - capability.code)
        } else {
            this
        }
    }

    operator fun plus(capability: NetworkCapability?): NetworkCapability {
        return if (capability == null || has(capability)) {
            this
        } else {
            create(code or capability.code)
        }
    }

    object Empty : NetworkCapability(0)
    object Flag1 : NetworkCapability(1 shl 0)
    object Flag2 : NetworkCapability(1 shl 1)
    object Flag4 : NetworkCapability(1 shl 2)
    data class Mix(override val code: Int) : NetworkCapability(code)
}
