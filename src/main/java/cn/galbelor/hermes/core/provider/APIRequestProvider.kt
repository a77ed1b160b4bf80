/*
 * Hands out an instance of any requested service type T.
 */
package cn.galbelor.hermes.core.provider

import androidx.annotation.Keep

@Keep
interface APIRequestProvider {

    fun <T> createService(service: Class<T>): T
}
