/*
 * Shows up to ten image slots as an Epoxy model view: slots are found once by tag, setImages fills
 * the first ones and hides the rest, and setItemHeight gives every slot the same height.
 */
package cn.galbelor.hermes.core.ui

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import cn.galbelor.hermes.R
import cn.galbelor.hermes.core.model.ADImage
import cn.galbelor.hermes.core.util.ext.load
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class ADNineImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val imageViews: List<ImageView>

    init {
        inflate(context, R.layout.hermes_default_nine_image_view, this)
        orientation = VERTICAL
        // Tags item0 to item9 are looked up; mapNotNull drops any the layout lacks, so a missing
        // tag shifts later slots down one index.
        imageViews = (0..9).map {
            findViewWithTag<ImageView>("item$it")
        }.mapNotNull {
            it
        }.toList()
    }

    @ModelProp
    fun setImages(images: List<ADImage>) {
        // Image i goes to slot i; images beyond the slot count are ignored, and an empty list
        // hides every slot.
        imageViews.forEachIndexed { index, imageView ->
            if (index < images.size) {
                val uri = Uri.parse(images[index].url)
                imageView.visibility = View.VISIBLE
                imageView.load(uri)
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    @ModelProp
    fun setItemHeight(height: Int) {
        imageViews.forEach {
            val layoutParams = it.layoutParams
            layoutParams.height = height
            it.layoutParams = layoutParams
        }
    }
}
