/*
 * Previews a submitted item (a writing, an event or a plan) in a web view and lets its author edit
 * it or go on to set its attributes. The caller builds the launch intent with createIntent.
 * onCreate reads the extras, picks the server paths for the item type, and wires the Edit menu
 * only when an id was given. The page loads on each onResume. Next opens ArticleSetAttrActivity
 * with request code 100, and a RESULT_OK reply for that code closes this screen too.
 */
package cn.callerio.league

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.showView
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxActionSubscriber
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.AndroidBug5497Workaround
import cn.callerio.school.R
import com.github.lzyzsd.jsbridge.BridgeHandler
import com.github.lzyzsd.jsbridge.SSWebView
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.quavanor.wxkd.ugc.PublishArticleActivity
import com.lordenor.wxrd.util.JsonUtils
import com.lordenor.wxrd.util.RunUtils
import com.lordenor.wxrd.util.WebViewUtils
import rx.functions.Action1

/**
 * 活动的预览界面
 */
class ArticlePreviewActivity : BaseActivity() {

    var url: String = ""
    var type: Int = 0

    private fun loadUrl(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        RunUtils.run(Runnable {
            val webView: SSWebView = findViewById(R.id.webView)
            webView.loadUrl(url)
            AndroidBug5497Workaround.assistActivity(this)
        })
    }

    /**
     * Pairs with request code 100 used by the Next button, so finishing the attribute step also
     * closes the preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.article_preview_activity)
        var id: String? = intent.getStringExtra(EXTRA_ID)
        var map: MutableMap<String, String> = mutableMapOf<String, String>()
        // The URL extra is required, and without it the !! assertion throws here. createIntent
        // always sets it.
        url = intent.getStringExtra(EXTRA_URL)!!
        type = intent.getIntExtra(EXTRA_TYPE, 0)
        // Types 1 and 2 share the writings paths, 3 uses Activitys and 4 uses Plans. Any other
        // type, including the default 0, leaves the map empty.
        when (type) {
            1, 2 -> {
                map["ADD"] = "v6/writings/add.json"
                map["ADD_GET"] = "v6/writings/myList.json"
                map["EDIT"] = "v6/writings/edit.json"
                map["EDIT_GET"] = "v6/writings/getEditInfo.json"
            }
            3 -> {
                map["ADD"] = "v6/Activitys/add.json"
                map["ADD_GET"] = "v6/Activitys/myList.json"
                map["EDIT"] = "v6/Activitys/edit.json"
                map["EDIT_GET"] = "v6/Activitys/getEditInfo.json"
            }
            4 -> {
                map["ADD"] = "v6/Plans/add.json"
                map["EDIT_GET"] = "v6/Plans/getEditInfo.json"
                map["EDIT"] = "v6/Plans/edit.json"
                map["ADD_GET"] = "v6/Plans/MyListByJoin.json"
            }
        }
        if (!TextUtils.isEmpty(id)) {
            findViewById<Button>(R.id.next).showView()
            // Example: id "42" with type 3 fetches v6/Activitys/getEditInfo.json for "42". If
            // items is non-null, it opens the publish screen with that model and type 3 and then
            // closes this one.
            titleBar.addMenuTextWithColor(0, R.string.edit, R.color.green, View.OnClickListener {
                RestApi.getApiLeagueService().publishEditGet(map["EDIT_GET"]!!, id!!)
                        .compose(RxSchedulers.io_main()).subscribe(RxActionSubscriber(Action1<BaseResponseModel<UgcArticleModel>> {
                            var ugcArticleModel: UgcArticleModel? = it.items
                            if (ugcArticleModel != null) {
                                PublishArticleActivity.startWithPublishType(mContext, ugcArticleModel, type)
                                finish()
                            }
                        }))
            })
        }
        titleBar.setTitle("")
        WebViewUtils.setupWebView(findViewById(R.id.webView))
        // Registers the openMap bridge call from page script; its payload string goes to
        // JsonUtils.parseParams.
        findViewById<SSWebView>(R.id.webView).registerHandler("openMap", BridgeHandler { s, function -> JsonUtils.parseParams(s) })
        findViewById<Button>(R.id.next).setOnClickListener {
            // The id string is parsed to an Int ("42" becomes 42), so this step needs a numeric
            // id.
            startActivityForResult(ArticleSetAttrActivity.newIntent(mContext, Integer.parseInt(id!!), type), 100)
        }
    }

    companion object {

        /**
         * Extra keys shared by createIntent and onCreate; both must use the same names.
         */
        private val EXTRA_ID = "ID"
        private val EXTRA_URL = "URL"
        private val EXTRA_TYPE = "TYPE"

        fun createIntent(context: Context, id: String, url: String, type: Int): Intent {
            val intent = Intent(context, ArticlePreviewActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }
    }

    override fun onResume() {
        super.onResume()
        loadUrl(url)
    }
}
