/*
 * Takes foreground and background switches through two methods, and registers a callback for each
 * transition through the other two.
 */
package cn.galbelor.hermes.core.handlers

import androidx.annotation.Keep

@Keep
interface BackgroundHandler {
    //处于后台
    fun moveToBackground()
    //回到前台
    fun backToForeground()
    //从后台回到前台回调
    fun onBackToForeground(callback: () -> Unit)
    //切到后台回调
    fun onMoveToBackground(callback: () -> Unit)
}
