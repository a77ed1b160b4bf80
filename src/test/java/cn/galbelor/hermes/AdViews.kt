package cn.galbelor.hermes

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import cn.galbelor.hermes.core.ADEvent
import cn.galbelor.hermes.core.Callback
import cn.galbelor.hermes.core.holder.ADHolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Helpers of the provider tests: a screen to show ads in, its texts, a holder's events, time. */
object AdViews {
    fun screen(): Pair<Activity, FrameLayout> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val container = FrameLayout(activity)
        activity.setContentView(container)
        return activity to container
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun events(holder: ADHolder): List<ADEvent> = ArrayList<ADEvent>().also { list ->
        holder.setADEventCallback(object : Callback<ADEvent> {
            override fun invoke(data: ADEvent) { list.add(data) }
        })
    }

    fun pass(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
