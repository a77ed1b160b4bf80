/*
 * A single-method callback, contravariant, so a Callback<Any> serves where a Callback<String> is
 * expected.
 */
package cn.galbelor.hermes.core

import androidx.annotation.Keep

@Keep
interface Callback<in T> {
  fun invoke(data: T)
}
