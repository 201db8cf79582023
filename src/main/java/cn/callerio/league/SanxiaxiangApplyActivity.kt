/*
 * Shows the application instructions page in a web view with a next button. Tapping the button
 * asks the league service for the user's current application. If there is no application yet, an
 * identity picker leads into the student, teacher or society form. If there is one, it is stored
 * in LeagueSingleton.current and the user is routed by status and identity to a form or status
 * screen, and this screen closes. The URL is set in onCreate and loaded again on every onResume.
 */
package cn.callerio.league

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import cn.callerio.league.apply.Apply1Activity
import cn.callerio.league.apply.Society1Activity
import cn.callerio.league.apply.Society2Activity
import cn.callerio.league.apply.Society3Activity
import cn.callerio.league.apply.Student3Activity
import cn.callerio.league.apply.Teacher3Activity
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.showView
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.AndroidBug5497Workaround
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.SearchTeamActivity
import com.github.lzyzsd.jsbridge.SSWebView
import com.lordenor.wxrd.util.RunUtils
import com.lordenor.wxrd.util.WebViewUtils

/**
 * 三下乡报名
 */
class SanxiaxiangApplyActivity : BaseActivity() {

    /**
     * Empty until onCreate assigns Constants.joinProcessUrl; onResume then passes it to loadUrl
     * each time the screen comes back.
     */
    var url = ""

    /**
     * An empty URL is a no-op, so nothing loads if onResume ever runs before url is set.
     */
    private fun loadUrl(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        RunUtils.post {
            findViewById<SSWebView>(R.id.webView).loadUrl(url)
            AndroidBug5497Workaround.assistActivity(activity)
        }
    }

    /**
     * The list comes from R.array.person and each choice needs a second confirmation before
     * anything starts. Cancelling either dialog leaves the user on this screen with no request
     * sent.
     */
    fun showIdentityDialog() {
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("请选择你的身份")
        builder.setItems(R.array.person) { dialog, which ->
            if (which == 0 || which == 1) {
                // Used only in the confirmation message; the positive button branches on which
                // again rather than on this text.
                val text = if (which == 0) {
                    "学生"
                } else {
                    "老师"
                }
                // Confirming maps the list choice to an identity: index 0 to IDENTITY_STUDENT,
                // index 1 to IDENTITY_TEACHER.
                AlertDialog.Builder(this@SanxiaxiangApplyActivity).setMessage("确定选择“ $text ”吗？身份一旦确定不可更改!")
                        .setNegativeButton("取消") { dia, which ->
                            dia.dismiss()
                        }
                        .setPositiveButton("确定") { d, _ ->
                            // "which" is the identity picked in the list, not the dialog button
                            if (which == 0) {
                                Apply1Activity.startForResult(mContext, L.IDENTITY_STUDENT)
                            } else if (which == 1) {
                                Apply1Activity.startForResult(mContext, L.IDENTITY_TEACHER)
                            }
                        }
                        .show()
            } else {
                // Every index other than 0 or 1 is taken as the society identity, so a third list
                // item (index 2) lands here and opens Society1Activity.
                AlertDialog.Builder(this@SanxiaxiangApplyActivity).setMessage("确定选择“ 社会单位 ”吗？身份一旦确定不可更改!").setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                        .setPositiveButton("确定") { d, which ->
                            startNewActivity(Society1Activity::class.java, true)
                        }
                        .show()
            }
        }
        // A null listener still dismisses the dialog, since AlertDialog buttons close it by
        // default.
        builder.setNegativeButton("取消", null)
        builder.show()
    }

    /**
     * An empty result (or one without items: no application yet) opens the identity picker only
     * when the user tapped the button. A non-empty, unsuccessful result and network errors change
     * nothing on screen.
     */
    fun fetchApplyStatus(fromUser: Boolean) {
        RestApi.getApiLeagueService()
            .apply()
            .compose(RxSchedulers.io_main())
            .subscribe({
                // An empty response is tested before success, so an empty response never reaches
                // the success branch. For example, a response holding a student record with
                // STATUS_REJECTED falls to the else-if and opens Student3Activity.
                if (it.isEmpty || it.items == null) {
                    if (fromUser) {
                        showIdentityDialog()
                    }
                } else if (it.success) {
                    // items cannot be null here because the first branch already took the null
                    // case.
                    val data = it.items!!
                    // Stored before any screen starts, so the next screen can read the record from
                    // LeagueSingleton.
                    LeagueSingleton.current = data
                    // IDENTITY_SOCIETY is the society path throughout. On STATUS_APPLYING, students
                    // and teachers reopen the first form with their identity.
                    if (data.status == L.STATUS_APPLYING) {
                        if (data.identity == L.IDENTITY_STUDENT) {
                            Apply1Activity.startForResult(mContext, L.IDENTITY_STUDENT)
                        } else if (data.identity == L.IDENTITY_TEACHER) {
                            Apply1Activity.startForResult(mContext, L.IDENTITY_TEACHER)
                        } else if (data.identity == L.IDENTITY_SOCIETY) {
                            startNewActivity(Society2Activity::class.java)
                        }
                    } else if (data.status == L.STATUS_REJECTED) {
                        if (data.identity == L.IDENTITY_STUDENT) {
                            startNewActivity(Student3Activity::class.java)
                        } else if (data.identity == L.IDENTITY_TEACHER) {
                            startNewActivity(Teacher3Activity::class.java)
                        } else if (data.identity == L.IDENTITY_SOCIETY) {
                            startNewActivity(Society3Activity::class.java)
                        }
                    } else if (data.status == L.STATUS_PASSED || data.status == L.STATUS_REVIEWING) {
                        if (data.identity == L.IDENTITY_SOCIETY) {
                            startNewActivity(Society3Activity::class.java)
                        } else if (data.identity == L.IDENTITY_TEACHER || data.identity == L.IDENTITY_STUDENT) {
                            startNewActivity(SearchTeamActivity::class.java)
                        }
                    }
                    // Runs for every successful response with items, even when status or identity
                    // matches no branch. In that case the screen closes without opening another.
                    finish()
                }

            }, { it.printStackTrace() })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sanxiaxiang_apply)
        setTitleBarTitle("三下乡报名须知")
        // Only stored here; the page itself loads in onResume through loadUrl.
        url = Constants.joinProcessUrl

        WebViewUtils.setupWebView(findViewById(R.id.webView))
        findViewById<Button>(R.id.next).setOnClickListener {
            fetchApplyStatus(true)
        }

        // Exact, case-sensitive match on the manufacturer string. Only these devices wait for page
        // progress before showing the button.
        if (!TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER == "smartisan") {
            findViewById<SSWebView>(R.id.webView).webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // Progress runs 0 to 100, so the button appears once loading passes 80.
                    // showView is called again on each later update, e.g. at 90 and 100.
                    if (newProgress > 80) {
                        findViewById<Button>(R.id.next)?.showView()
                    }
                }
            }
            // Shows the button after 1000 ms even if progress never passes 80. The safe call skips
            // it when the view cannot be found.
            Handler().postDelayed({
                findViewById<Button>(R.id.next)?.showView()
            }, 1000)
        } else {
            findViewById<Button>(R.id.next).showView()
        }
    }

    /**
     * Reloads the page each time the activity returns to the foreground, e.g. after backing out of
     * a dialog-launched form.
     */
    override fun onResume() {
        super.onResume()
        loadUrl(url)
    }
}
