package cn.galbelor.hermes.core.validator

import cn.galbelor.hermes.core.HermesAD

object AdValidator {
    interface Checker {
        /** True when the ad must not be shown. */
        fun check(ad: HermesAD.Native): Boolean
    }

    /** A native ad is invalid once it has expired. */
    val checker = object : Checker {
        override fun check(ad: HermesAD.Native): Boolean = System.currentTimeMillis() > ad.expireTimeAd
    }
}
