/*
 * Shows the web page at Constants.applyOperatorUrl and sets up the surrounding views from the
 * user's operator status as reported by the server. onCreate stores the url, asks for the status
 * and wires the two buttons. onResume loads the page into webView. The next and tv_retry buttons
 * send the same apply request. On success they start a fresh copy of this activity and finish the
 * current one, so the new copy fetches the status again and lays out its views for the new state.
 */
package cn.callerio.league

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.AndroidBug5497Workaround
import cn.callerio.school.R
import com.lordenor.wxrd.util.RunUtils
import com.lordenor.wxrd.util.WebViewUtils
import kotlinx.android.synthetic.main.article_preview_activity.*
import rx.functions.Action1

class CommunicationAgreeActivity : BaseActivity() {

    /**
     * Set in onCreate and loaded in onResume, so the page is loaded again each time the activity
     * returns to the foreground.
     */
    var url = ""

    @SuppressLint("SetTextI18n")
    private fun initState() {
        // The status request shares one subscriber for its result. A failed request only prints
        // the stack trace and changes no view.
        RestApi.getApiLeagueService()
            .writingsOperatorInfo()
            .compose(RxSchedulers.io_main())
            .subscribe(Action1 {
                if (it.success) {
                    // is_operator 0 shows the next button with submit text and hides the message.
                    // 1 hides fv_frame and tv_retry and shows the message. 5 shows the message
                    // with the audit_info reason and the retry button. Any other value leaves the
                    // layout as inflated.
                    when {
                        it.getItems().is_operator == 0 -> {
                            //显示协议
                            next.showView()
                            tvMessage.hideView()
                            next.text = "我已阅读,提交申请"
                        }
                        it.getItems().is_operator == 1 -> {
                            //审核中,就显示
                            fv_frame.hideView()
                            tv_retry.hideView()
                            tvMessage.showView()
                        }
                        it.getItems().is_operator == 5 -> {
                            //不通过,显示这个
                            fv_frame.hideView()
                            tvMessage.showView()
                            tvMessage.text = "理由：" + it.getItems().audit_info
                            tv_retry.showView()
                        }
                    }
                } else {
                    showMessage(it.message)
                }
            }, Action1 {
                it.printStackTrace()
            })
    }

    private fun loadUrl(url: String) {
        // An empty url loads nothing, so neither the page nor the workaround call runs.
        if (TextUtils.isEmpty(url)) {
            return
        }
        // The load is posted to the UI thread. AndroidBug5497Workaround.assistActivity is called
        // again on every successful load, which means on every onResume.
        RunUtils.runOnUiThread(Runnable {
            webView.loadUrl(url)
            AndroidBug5497Workaround.assistActivity(activity);
        });
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 with RESULT_OK closes this screen. Every other result is ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_preview_activity)
        // The url is assigned here because onCreate always runs before the first onResume that
        // reads it.
        url = Constants.applyOperatorUrl
        initState()
        titleBar.setTitle("我是通讯员")
        WebViewUtils.setupWebView(webView)
        // On success a new instance replaces this one, so its initState shows the updated status.
        // A failure shows the server message, or the error message, or the exception text.
        next.setOnClickListener {
            //开始认证
            RestApi.getApiLeagueService()
                .writingsOperatorApply()
                .compose(RxSchedulers.io_main())
                .subscribe(Action1 {
                    if (it.success) {
                        startActivity(createIntent(this))
                        finish()
                    } else {
                        showPromptText(it.message)
                    }
                }, Action1 {
                    it.printStackTrace()
                    showPromptText(it.message ?: it.toString())
                })
        }
        // Retry sends the same writingsOperatorApply request as next and handles the result
        // identically.
        tv_retry.setOnClickListener {
            //重试
            RestApi.getApiLeagueService()
                .writingsOperatorApply()
                .compose(RxSchedulers.io_main())
                .subscribe(Action1 {
                    if (it.success) {
                        startActivity(createIntent(this))
                        finish()
                    } else {
                        showPromptText(it.message)
                    }
                }, Action1 {
                    it.printStackTrace()
                    showPromptText(it.message ?: it.toString())
                })
        }
    }

    override fun onResume() {
        super.onResume()
        loadUrl(url)
    }

    companion object {
        /**
         * The intent carries no extras, and this activity reads none.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CommunicationAgreeActivity::class.java)
        }
    }
}
