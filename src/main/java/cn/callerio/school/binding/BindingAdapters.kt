/*
 * Data-binding adapters that let layout attributes configure views. They cover a bridge-enabled
 * WebView whose JavaScript handlers call into ActivityDetailFragment or open web pages, and
 * rounded, stroked or state-dependent GradientDrawable backgrounds. They also cover a selection
 * flag, RecyclerView dividers, and a banner pager that recolours a companion view and the
 * MainActivity status bar as pages change. Each adapter is static so generated binding code can
 * call it whenever bound values change. Adapters sharing "cornerRadius" are told apart by which
 * other attributes a layout sets.
 */
package cn.callerio.school.binding

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.view.View
import android.webkit.WebSettings

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.viewpager.widget.ViewPager

import cn.callerio.news.listener.LoginHelper
import cn.callerio.school.model.ActivityBanner
import cn.callerio.school.model.GoodArticleRequest
import cn.callerio.school.ui.sxx.activity.ActivityDetailFragment

import com.airbnb.epoxy.EpoxyRecyclerView
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.github.lzyzsd.jsbridge.SSWebView
import com.google.gson.Gson
import com.tmall.ultraviewpager.UltraViewPager
import com.lordenor.wxrd.activity.MainActivity
import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.util.JsonUtils

import kotlin.jvm.JvmStatic

import timber.log.Timber

object BindingAdapters {

    /**
     * Loads the page, then enables file access, DOM storage and JavaScript, and registers three
     * named handlers the page can call through the bridge. The workOrder and getVote handlers cast
     * the WebView's context to Activity, so the view must live in an Activity.
     */
    @BindingAdapter(value = *arrayOf("url", "fragment"))
    @JvmStatic
    fun bindWebView(webview: SSWebView, url: String, fragment: ActivityDetailFragment) {
        webview.loadUrl(url)
        val settings = webview.settings
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        // mixedContentMode exists only from API 21; compatibility mode lets an HTTPS page load
        // some HTTP content.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        val gson = Gson()
        webview.registerHandler("workList", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                Timber.e("workList %s", data)
                // Gson returns null for null or empty data, which the check turns into a no-op;
                // malformed JSON throws instead.
                val goodArticleRequest = gson.fromJson(data, GoodArticleRequest::class.java)
                if (goodArticleRequest != null) {
                    fragment.openGoodArticles(goodArticleRequest)
                }
            }
        })
        webview.registerHandler("workOrder", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                Timber.e("workOrder %s", data)
                val params = JsonUtils.parseParams(data)
                if (params != null) {
                    MyFragment.openWebView(webview.context as Activity, "",
                            params["wap_url"])
                }
            }
        })
        webview.registerHandler("getVote", object : BridgeHandler {
            override fun handler(data: String?, function: CallBackFunction?) {
                Timber.e("getVote %s", data)
                // Returns before parsing anything when LoginHelper reports that the user is not
                // logged in.
                if (LoginHelper.isNotLoggedIn(webview.context as Activity)) {
                    return
                }
                val params = JsonUtils.parseParams(data)
                if (params != null) {
                    MyFragment.openActivityWebView(webview.context as Activity, "",
                            params["acp_id"], params["wap_url"])
                }
            }
        })
    }

    /**
     * Plain filled rectangle whose radius is in pixels. When stroke attributes are also set, the
     * four-attribute variant below applies.
     */
    @BindingAdapter(value = *arrayOf("cornerRadius", "solidColor"))
    @JvmStatic
    fun bindCornerRadius(view: View, cornerRadius: Float, solidColor: Int) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = cornerRadius
        drawable.setColor(solidColor)
        drawable.shape = GradientDrawable.RECTANGLE
        view.background = drawable
    }

    @BindingAdapter(value = *arrayOf("cornerRadius", "solidColor", "strokeColor", "strokeWidth"))
    @JvmStatic
    fun bindCornerRadiusStroke(view: View, cornerRadius: Float, solidColor: Int, strokeColor: Int,
                               strokeWidth: Float) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = cornerRadius
        drawable.setColor(solidColor)
        // The width is truncated to whole pixels, so 1.5 becomes 1.
        drawable.setStroke(strokeWidth.toInt(), strokeColor)
        drawable.shape = GradientDrawable.RECTANGLE
        view.background = drawable
    }

    @BindingAdapter(value = *arrayOf("selected"))
    @JvmStatic
    fun bindSelected(view: View, select: Boolean) {
        view.isSelected = select
    }

    /**
     * Each banner's bg_color must be a string Color.parseColor accepts, such as "#RRGGBB", or it
     * throws IllegalArgumentException. The pager's context must be MainActivity. An empty list
     * returns early and leaves colours and listener untouched.
     */
    @BindingAdapter("view", "banners")
    @JvmStatic
    fun bindBanners(viewPager: UltraViewPager, view: View, banners: List<ActivityBanner>) {
        if (banners.isEmpty()) return
        // The first banner's colour is applied up front because the listener only reacts to later
        // page selections.
        view.setBackgroundColor(Color.parseColor(banners[0].bg_color))
        (viewPager.context as MainActivity).setStatusBarColor(Color.parseColor(banners[0].bg_color), 0x33)
        (viewPager.context as MainActivity).channelName = banners[0].bg_color
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // The modulo keeps the index within the list for any non-negative position, so
                // position 7 with 3 banners picks banner 1.
                view.setBackgroundColor(Color.parseColor(banners[position % banners.size].bg_color))
                (viewPager.context as MainActivity).setStatusBarColor(Color.parseColor(banners[position % banners.size].bg_color), 0x33)
                (viewPager.context as MainActivity).channelName = banners[position % banners.size].bg_color
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    @BindingAdapter("dividerColor", "dividerHeight")
    @JvmStatic
    fun bindDivider(recyclerView: EpoxyRecyclerView, dividerColor: Int, dividerHeight: Float) {
        val decoration = DividerItemDecoration(
                recyclerView.context, DividerItemDecoration.VERTICAL)
        // A vertical DividerItemDecoration takes its thickness from the drawable's intrinsic
        // height, which setSize supplies, truncated to whole pixels.
        decoration.setDrawable(GradientDrawable().apply {
            setColor(dividerColor)
            setSize(dividerHeight.toInt(), dividerHeight.toInt())
        })
        recyclerView.addItemDecoration(decoration)
    }

    /**
     * StateListDrawable uses the first entry whose states match, so order sets priority. Pressed
     * beats disabled, and the negated state_enabled entry matches any view that is not enabled.
     * The empty array matches everything, so it must stay last as the fallback.
     */
    @BindingAdapter("cornerRadius", "normalColor", "pressedColor", "disabledColor")
    @JvmStatic
    fun bindStateBackground(view: View, cornerRadius: Float, normalColor: Int,
                            pressedColor: Int, disabledColor: Int) {
        val drawable = StateListDrawable()
        drawable.addState(intArrayOf(android.R.attr.state_pressed), GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setColor(pressedColor)
        })
        drawable.addState(intArrayOf(-android.R.attr.state_enabled), GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setColor(disabledColor)
        })
        drawable.addState(intArrayOf(), GradientDrawable().apply {
            this.cornerRadius = cornerRadius
            setColor(normalColor)
        })
        view.background = drawable
    }
}
