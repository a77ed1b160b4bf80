/*
 * Sealed pair of singletons marking whether the app works in the foreground or the background.
 */
package cn.galbelor.hermes.core.handlers

import androidx.annotation.Keep

@Keep
sealed class AppWorkOn {
    object Foreground: AppWorkOn()
    object Background: AppWorkOn()
}
