package cn.galbelor.hermes.core.util.extension

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

/** True when the touch [event] (raw screen coordinates) falls inside this view's visible area. */
fun View.isClickViewArea(event: MotionEvent): Boolean {
    val rect = Rect()
    if (!getGlobalVisibleRect(rect)) return false
    return rect.contains(event.rawX.toInt(), event.rawY.toInt())
}

/** Every view below this group, depth first. */
fun ViewGroup.getAllChildView(): Iterable<View> {
    val views = ArrayList<View>()
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        views.add(child)
        if (child is ViewGroup) views.addAll(child.getAllChildView())
    }
    return views
}

/** The fields of this object's class and of all its superclasses. */
fun Any.getAllFields(): List<java.lang.reflect.Field> =
    generateSequence<Class<*>>(javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }.toList()
