/*
 * Shows the writing-submission rules page in a web view and asks the user to accept the rules
 * before writing. The page address is set in onCreate and loaded on every onResume, so coming back
 * to the screen reloads it. The Next button sends a rule request, and when it succeeds the screen
 * returns RESULT_OK to the caller that opened it through start with request code 103. The bottom
 * panel that holds the button appears at once on most devices, but on one manufacturer it waits
 * for load progress or a delay.
 */
package cn.callerio.league

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.showView
import cn.callerio.news.utils.AndroidBug5497Workaround
import cn.callerio.news.utils.SP2Util
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.ui.editor.NewEditorActivity
import com.github.lzyzsd.jsbridge.SSWebView
import com.lordenor.wxrd.util.RunUtils
import com.lordenor.wxrd.util.WebViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ArticleAgreeActivity : BaseActivity() {

    var agreementUrl: String = ""

    private fun loadUrl(url: String) {
        // An empty address is ignored, so nothing loads until agreementUrl holds a value.
        if (TextUtils.isEmpty(url) ) {
            return
        }
        RunUtils.run(Runnable {
            val webView: SSWebView = findViewById(R.id.webView)
            webView.loadUrl(url)
            AndroidBug5497Workaround.assistActivity(this)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_preview_tougao)

        // Set here, before onResume runs, because onResume is where the page is actually loaded.
        agreementUrl = Constants.writingsProtocolUrl

        titleBar.setTitle("投稿条约规则")
        WebViewUtils.setupWebView(findViewById(R.id.webView))
        findViewById<Button>(R.id.next).setOnClickListener {

            ApiService.instance.getWritingsRule("1").observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(Consumer {
                        // On success the caller sees RESULT_OK in onActivityResult for request
                        // code 103, the code used by start.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }, Consumer {
                        SP2Util.putBoolean("LEAGUE_TOU_GAO", true)
                        NewEditorActivity.launchWithMain(this, 1, 0, true)
                        finish()
                    })
        }

        // When the manufacturer reports "smartisan", the panel is shown once page progress passes
        // 80 or after 1000 ms. Both paths call showView, so either one is enough to reveal it.
        if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER == "smartisan") {
            findViewById<SSWebView>(R.id.webView).webChromeClient = (object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    if (newProgress > 80) {
                        val llBottomPanel = findViewById<LinearLayout>(R.id.ll_bottom_panel)
                        llBottomPanel?.showView()
                    }
                }
            })
            Handler().postDelayed({
                val llBottomPanel = findViewById<LinearLayout>(R.id.ll_bottom_panel)
                llBottomPanel?.showView()
            }, 1000)
        } else {
            findViewById<LinearLayout>(R.id.ll_bottom_panel).showView()
        }
    }

    override fun onResume() {
        super.onResume()
        loadUrl(agreementUrl)
    }

    companion object {

        /**
         * Opens this screen for a result with request code 103; the caller must check that code in
         * its own onActivityResult.
         */
        fun start(context: Activity) {
            val intent = Intent(context, ArticleAgreeActivity::class.java)
            context.startActivityForResult(intent, 103)
        }
    }


}
