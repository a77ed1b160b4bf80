/*
 * Hosts a full-screen ad as an Epoxy model view: the constructor inflates a fixed layout and
 * caches its parts, and the setters swap in the ad view, size and show or hide logos, and set the
 * skip text. startCountDown rewrites the skip text once a second through an Rx interval held in a
 * shared CompositeDisposable, which cancelCountDown and detaching both clear. showADHotArea raises
 * a tap area over the ad in a text-and-arrow style or an animated style. enableADHotArea installs
 * two touch listeners that share the isHotAreaClick flag to decide which touches the top view
 * swallows.
 */
package cn.galbelor.hermes.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import cn.galbelor.hermes.R
import cn.galbelor.hermes.core.EndReason
import cn.galbelor.hermes.core.log.HLogger
import cn.galbelor.hermes.core.util.extension.getAllChildView
import cn.galbelor.hermes.core.util.extension.isClickViewArea
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_MATCH_HEIGHT)
open class ADContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the countdown subscriptions; clear(), unlike dispose(), leaves it usable, so
     * startCountDown still works after cancelling or reattaching.
     */
    private val disposable = CompositeDisposable()

    val skipButton: TextView
    private val adViewContainer: FrameLayout
    private val bottomLogoContainer: ConstraintLayout
    private val bottomLogo: ImageView
    private val topLogo: ImageView

    // 热区样式
    private val adHotAreaContainer: ConstraintLayout
    private val adHotAreaAnimationView: LottieAnimationView
    private val adHotArea: TextView
    private val adHotAreaArrow: ImageView

    /**
     * Raised above the hot-area container by showADHotArea; its listener from enableADHotArea
     * decides which touches reach views beneath it.
     */
    private val adHotAreaTopView: View

    // 品牌 logo
    private val brandLogo: ImageView

    // 是否点击在 adHotAreaContainer
    private var isHotAreaClick = false

    init {
        inflate(context, R.layout.hermes_view_ad_container, this)
        skipButton = findViewById(R.id.ad_skip_button)
        adViewContainer = findViewById(R.id.native_container)
        bottomLogoContainer = findViewById(R.id.bottom_logo_container)
        bottomLogo = findViewById(R.id.bottom_logo)
        topLogo = findViewById(R.id.top_logo)
        adHotAreaContainer = findViewById(R.id.ad_hot_area_container)
        adHotAreaAnimationView = findViewById(R.id.ad_hot_area_animation_view)
        adHotArea = findViewById(R.id.ad_hot_area)
        adHotAreaArrow = findViewById(R.id.ad_hot_area_arrow)
        adHotAreaTopView = findViewById(R.id.ad_hot_area_top_view)
        brandLogo = findViewById(R.id.brand_logo)
    }

    override fun onDetachedFromWindow() {
        // Stops the interval so it no longer rewrites text on a detached view.
        disposable.clear()
        super.onDetachedFromWindow()
    }

    fun adContainer(): ViewGroup = adViewContainer

    @ModelProp(ModelProp.Option.DoNotHash)
    fun setADView(view: View) {
        // Keeps at most one ad view, since earlier children are removed first.
        adViewContainer.removeAllViews()
        adViewContainer.addView(view)
    }

    @ModelProp
    fun setBottomHeight(height: Int) {
        // Reassigning the params, not only mutating them, makes the view request a new layout.
        val layoutParams = bottomLogoContainer.layoutParams
        layoutParams.height = height
        bottomLogoContainer.layoutParams = layoutParams
    }

    fun setBottomLogo(logo: Drawable?) {
        // A null logo hides the whole bottom container and leaves the previous drawable in the
        // image.
        if (logo != null) {
            bottomLogo.setImageDrawable(logo)
            bottomLogoContainer.visibility = View.VISIBLE
        } else {
            bottomLogoContainer.visibility = View.GONE
        }
    }

    fun setTopLogo(logo: Drawable?) {
        if (logo != null) {
            topLogo.setImageDrawable(logo)
            topLogo.visibility = View.VISIBLE
            topLogo.bringToFront()
        } else {
            topLogo.visibility = View.GONE
        }
    }

    fun setBottomLogoSize(width: Int, height: Int) {
        val layoutParams = bottomLogo.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        bottomLogo.layoutParams = layoutParams
    }

    fun setTopLogoSize(width: Int, height: Int) {
        val layoutParams = topLogo.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        topLogo.layoutParams = layoutParams
    }

    fun setBrandLogo(logoId: Int?, width: Int, height: Int) {
        // Width and height are applied only together with a logo; a null id just hides the view.
        if (logoId != null) {
            brandLogo.setImageResource(logoId)
            val layoutParams = brandLogo.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            brandLogo.layoutParams = layoutParams
            brandLogo.visibility = View.VISIBLE
        } else {
            brandLogo.visibility = View.GONE
        }
    }

    fun setSkipText(text: String?) {
        skipButton.text = text ?: skipButton.context.getString(R.string.hermes_text_ad_splash_skip)
    }

    fun setSkipText(@StringRes stringResId: Int, vararg params: Any) {
        skipButton.text = skipButton.context.getString(stringResId, *params)
    }

    fun cancelCountDown() {
        disposable.clear()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun enableADHotArea(isClick: ((child: View, event: MotionEvent) -> Boolean)? = null) {
        adHotAreaContainer.setOnTouchListener { _, event ->
            if (Log.DEBUG >= HLogger.loggerLevel()) {
                HLogger.log(Log.DEBUG, "Hermes", "adHotAreaContainer setOnTouchListener ${event.action}")
            }
            // Flags the touch as starting in the hot area and returns false, so the event is not
            // consumed here; the top view's listener reads and resets this flag.
            isHotAreaClick = true
            false
        }
        adHotAreaTopView.setOnTouchListener { _, event ->
            if (Log.DEBUG >= HLogger.loggerLevel()) {
                HLogger.log(Log.DEBUG, "Hermes", "adHotAreaTopView setOnTouchListener ${event.action}, $isHotAreaClick")
            }
            // 消费 MOVE 事件
            if (event.action == MotionEvent.ACTION_MOVE) {
                return@setOnTouchListener true
            }
            // A touch flagged by the hot-area listener passes through once, and the reset lets the
            // next touch be judged afresh.
            if (isHotAreaClick) {
                isHotAreaClick = false
                return@setOnTouchListener false
            }
            if (isClick == null) {
                // Consumes every non-move touch except where isClickViewArea reports the skip
                // button. Returning false on ACTION_DOWN means this view gets no later events of
                // that gesture.
                return@setOnTouchListener !skipButton.isClickViewArea(event)
            }
            val views = adViewContainer.getAllChildView()
            views.forEach {
                val isCurrent = isClick.invoke(it, event)
                if (isCurrent) {
                    return@setOnTouchListener false // 命中广告子 View 时不拦截，交给 Click 处理
                }
            }
            // No child matched, so the touch is consumed and views under the top view never see
            // it.
            true
        }
    }

    // 开始倒计时
    fun startCountDown(duration: Int, prefix: String? = null, dismissCallback: (EndReason) -> Unit) {
        if (Log.DEBUG >= HLogger.loggerLevel()) {
            HLogger.log(Log.DEBUG, "Hermes", "Start CountDown from $duration")
        }
        if (!skipButton.isShown) {
            skipButton.visibility = View.VISIBLE
        }
        // Each call adds another subscription, and an earlier countdown keeps running until
        // cancelled or detached. take(duration + 1) keeps ticks 0 to duration, so duration 5 shows
        // 5s down to 0s over about five seconds, each tick handled on the main thread.
        disposable.add(
                Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.computation())
                        .take(duration + 1L)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            if (Log.DEBUG >= HLogger.loggerLevel()) {
                                HLogger.log(Log.DEBUG, "Hermes", "Count >> $it")
                            }
                            val current = duration - it
                            // With prefix "Skip" and current 3 the text is "Skip 3s"; otherwise
                            // the format resource receives the number.
                            val skipText = prefix?.let { text -> String.format("%s %ds", text, current) }
                                    ?: skipButton.context.getString(R.string.hermes_text_ad_splash_skip_format, current)
                            setSkipText(skipText)
                            // Only the last tick reaches 0; the callback is posted a second later,
                            // so with duration 5 it fires about six seconds after start and 0s
                            // stays visible meanwhile.
                            if (current <= 0L) {
                                // time over
                                postDelayed({
                                    dismissCallback(EndReason.Normal.TimeOver)
                                }, 1000)
                            }
                        }
        )
    }

    // 显示广告热区
    fun showADHotArea(hotText: String?, hotAreaAmplify: Int?, buttonCartoonStyle: Int?) {
        // Text, arrow and animation are all hidden first, so only the chosen style's parts show
        // again.
        adHotAreaTopView.visibility = View.VISIBLE
        adHotAreaContainer.visibility = View.VISIBLE
        adHotArea.visibility = View.GONE
        adHotAreaArrow.visibility = View.GONE
        adHotAreaAnimationView.visibility = View.GONE
        adHotAreaContainer.bringToFront()
        // Only exactly 1 selects the text-and-arrow style; null or any other value goes to the
        // animation branch.
        if (hotAreaAmplify == 1) {
            applyHotAreaStyle(hotText)
        } else {
            updateHotAreaAnimation(buttonCartoonStyle)
        }
        // 设置广告热区文案
        if (hotText != null) adHotArea.text = hotText
        // Raised last, after the container, so it ends above it.
        adHotAreaTopView.bringToFront()
    }

    private fun updateHotAreaAnimation(buttonCartoonStyle: Int?) {
        // 热区动画
        when (buttonCartoonStyle) {
            // Styles 1, 2 and 3 differ only in the Lottie asset, and each clears any background
            // applyHotAreaStyle set.
            1 -> {
                adHotAreaContainer.setBackgroundResource(0)
                adHotAreaAnimationView.visibility = View.VISIBLE
                adHotAreaAnimationView.setRenderMode(RenderMode.HARDWARE)
                adHotAreaAnimationView.setAnimation("hot_area_animation_one.json")
                adHotAreaAnimationView.playAnimation()
            }
            2 -> {
                adHotAreaContainer.setBackgroundResource(0)
                adHotAreaAnimationView.visibility = View.VISIBLE
                adHotAreaAnimationView.setRenderMode(RenderMode.HARDWARE)
                adHotAreaAnimationView.setAnimation("hot_area_animation_two.json")
                adHotAreaAnimationView.playAnimation()
            }
            3 -> {
                adHotAreaContainer.setBackgroundResource(0)
                adHotAreaAnimationView.visibility = View.VISIBLE
                adHotAreaAnimationView.setRenderMode(RenderMode.HARDWARE)
                adHotAreaAnimationView.setAnimation("hot_area_animation_three.json")
                adHotAreaAnimationView.playAnimation()
            }
            else -> {
                // Any other value, null included, stops and hides the animation but keeps the
                // container's current background.
                adHotAreaAnimationView.cancelAnimation()
                adHotAreaAnimationView.visibility = View.GONE
            }
        }
    }

    private fun applyHotAreaStyle(hotText: String?) {
        // 展示箭头，按文字长度调整 padding
        adHotArea.visibility = View.VISIBLE
        adHotAreaArrow.visibility = View.VISIBLE
        val context = adHotAreaArrow.context
        adHotArea.textSize = 17f
        var padding = 60F
        // 文字长度大于 6
        if (getTextViewLength(hotText) > 6) {
            // "Learn more now" has 14 characters at half weight, length 7, so the side padding
            // drops from 60 to 36 dp.
            padding = 36F
        }
        adHotArea.setPadding(dip2px(context, padding),
                dip2px(context, 24F),
                dip2px(context, padding),
                dip2px(context, 24F))
        adHotAreaContainer.background = ResourcesCompat.getDrawable(context.resources, R.drawable.hermes_background_hot_area_stroke, null)

        // The arrow's end margin inside the text's end edge: 40 dp with 60 dp padding, 16 dp with
        // 36 dp.
        val delta = padding - 16 - 4
        val constraintSet = ConstraintSet()
        // Cloning first keeps the container's other constraints; applyTo writes them back with
        // both end and right set.
        constraintSet.clone(adHotAreaContainer)
        constraintSet.connect(adHotAreaArrow.id, ConstraintSet.END, adHotArea.id, ConstraintSet.END, dip2px(context, delta))
        constraintSet.connect(adHotAreaArrow.id, ConstraintSet.RIGHT, adHotArea.id, ConstraintSet.RIGHT, dip2px(context, delta))
        constraintSet.applyTo(adHotAreaContainer)
    }

    @ModelProp
    fun setSkipButtonEnabled(enabled: Boolean) {
        skipButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    @ModelProp(ModelProp.Option.DoNotHash)
    fun setOnSkipClickListener(listener: OnClickListener) {
        skipButton.setOnClickListener(listener)
    }

    // 获取文字长度，中文算一位，2个英文算一位
    fun getTextViewLength(text: String?): Int {
        if (text == null) {
            return 0
        }
        var textLength = 0.0
        for (index in text.indices) {
            // Each UTF-16 unit in the range U+4E00 to U+9FA5 counts 1, anything else 0.5, and the
            // total is rounded up: "ab中" gives 2, "abc" gives 1.5 then 2.
            textLength += if (Regex("[\\u4e00-\\u9fa5]").matches(text.substring(index, index + 1))) {
                1.0
            } else {
                0.5
            }
        }
        return ceil(textLength).toInt()
    }

    fun dip2px(context: Context, dipValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, giving 28.
        return (dipValue * scale + 0.5f).toInt()
    }
}
