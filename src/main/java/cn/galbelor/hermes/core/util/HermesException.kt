package cn.galbelor.hermes.core.util

/** A caught failure of the step [tag], reported with its cause. */
class HermesException(tag: String, cause: Throwable) : Exception("[$tag] ${cause.message}", cause)
