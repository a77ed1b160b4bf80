package cn.galbelor.hermes.core

import java.lang.ref.WeakReference

/**
 * Ads that were loaded ahead (preload) and wait for a request, per slot and ad type. Each list is
 * locked on itself while it is changed.
 */
object AdCache {
    data class Key(val slot: String, val type: Class<out HermesAD>) {
        val clazz: Class<out HermesAD> get() = type
    }

    val instance: AdCache get() = this

    val cache: MutableMap<Key, MutableList<WeakReference<HermesAD>>> = HashMap()

    fun put(ad: HermesAD, type: Class<out HermesAD>) {
        val list = synchronized(cache) { cache.getOrPut(Key(ad.slotId, type)) { ArrayList() } }
        synchronized(list) { list.add(WeakReference(ad)) }
    }
}
