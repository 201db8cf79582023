/*
 * Data-binding adapters for layout attributes. "android:src" loads an image URL into an ImageView
 * with Glide. The other two map a Boolean to visibility.
 */
package cn.callerio.league.common

import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import kotlin.jvm.JvmStatic

object setBindingAdapter {
    @BindingAdapter("android:src")
    @JvmStatic
    fun loadImage(view: ImageView, url: String) {
        Glide.with(view.context).load(url).into(view)
    }

    @BindingAdapter("visible")
    fun setVisible(view: View, show: Boolean) {
        // INVISIBLE keeps the view's space in the layout, while GONE in the next adapter removes
        // it.
        view.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    @BindingAdapter("visibleOrGone")
    fun setVisibleOrGone(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

}
