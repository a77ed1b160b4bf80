package cn.galbelor.hermes.core.api

/**
 * The provider's own part of a reported ad (the "private" half of [ADReporter]).
 */
interface ADPrivateReporter
