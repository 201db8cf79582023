/*
 * Lists the plan articles returned by plans(sid) and drives one bottom button from the first
 * result. initData reads the extras that start() supplies, and loadData fetches the page, fills
 * the adapter (rendered by convert) and sets the button up either to write a new plan or to edit
 * the first one. A picker result with request code 30 is forwarded to PublishArticleActivity
 * together with sid. Because enableBus() returns true, any RefreshActivityEvent reloads the list.
 */
package cn.callerio.league

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import cn.callerio.league.common.L
import cn.callerio.league.common.ListActivity
import cn.callerio.league.common.hideView
import cn.callerio.league.common.showView
import cn.callerio.league.event.RefreshActivityEvent
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.SP2Util
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseViewHolder
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.quavanor.wxkd.ugc.PublishArticleActivity
import com.squareup.otto.Subscribe
import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.util.ImageLoaderHelper
import com.zhihu.matisse.Matisse
import kotlinx.android.synthetic.main.fragment_league_plan.*

class LeaguePlanActivity : ListActivity<UgcArticleModel>() {
    // Read from TYPE_KEY in initData; start() never puts that extra, so it stays 0 when this
    // screen is opened through start().
    var type: Int = 0
    // Passed to plans() and later forwarded as "JOIN_ID", so it has to be set before loadData
    // runs.
    var sid: String = ""

    override val layoutId: Int get() {
        return R.layout.fragment_league_plan
    }

    override val itemLayoutId: Int get() {
        return R.layout.league_plan_item
    }

    override fun enableBus(): Boolean {
        return true
    }

    override fun loadData() {
        RestApi.getApiLeagueService()
                .plans(sid).compose(RxSchedulers.io_main())
                .subscribe({ result ->
                    finishLoading()
                    if (result.success) {
                        // The button is shown only after a successful reply; on an error it keeps
                        // whatever state it had.
                        btnSure.showView()
                        if (result.items.isEmpty()) {
                            showEmptyText()
                            btnSure.text = "撰写策划"
                            btnSure.setOnClickListener {
                                // Request code 30 here is the same value onActivityResult checks
                                // for, which turns the picked media into a new publish screen.
                                PublishArticleActivity.openEditorForType(this, 30, 4)
                                SP2Util.putInt("VARIABLE", 1)
                            }
                        } else {
                            baseAdapter.setNewData(result.items)
                            btnSure.text = "修改策划"
                            // Only the first item decides the button. If its status is
                            // L.ARTICLE_PASSED the button is hidden, otherwise it edits that item.
                            val item = result.items[0]
                            if (item.status == L.ARTICLE_PASSED) {
                                btnSure.hideView()
                            }
                            btnSure.setOnClickListener { PublishArticleActivity.startWithPublishType(this, item, 4) }
                        }
                    }
                    // This is checked even when success is false, so a failed reply with hasnext 0
                    // still ends load-more.
                    if (result.hasnext == 0) {
                        baseAdapter.loadMoreEnd()
                    }
                }) { throwable ->
                    throwable.printStackTrace()
                    finishLoading()
                }
        baseAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as UgcArticleModel
            // Status 1 or 3 opens the item's url in a web view, and any other status opens it for
            // editing with publish type 4.
            if (item.status == 1 || item.status == 3) {
                MyFragment.openWebView(this, "", item.url)
                return@setOnItemClickListener
            }
            PublishArticleActivity.startWithPublishType(this, item, 4)
        }
    }

    override fun initData() {
        super.initData()
        setTitleBarTitle("策划")
        type = intent.getIntExtra(TYPE_KEY, 0)
        // The SID extra must be present; start() always puts it.
        sid = intent.getStringExtra(SID)!!
    }

    override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {
        helper.setText(R.id.tvTitle, item.title)
                .setText(R.id.tvActivity, "活动：" + item.ac_title)
                .setText(R.id.tvTeam, "团队：" + item.st_name)
                .setText(R.id.tvTime, "提交时间：" + item.time_desc)
                .setText(R.id.tvReason, item.check_message)
                .setText(R.id.tvStatus, item.status_desc)
        // The reason view is hidden first because view holders are reused, so a rejected item's
        // visible reason could otherwise carry over to the next binding.
        helper.getView<View>(R.id.tvReason).hideView()
        if (item.status == L.ARTICLE_REJECTED) {
            helper.getView<View>(R.id.tvReason).showView()
        }

        ImageLoaderHelper.getInstance().displayImageSafely(
                helper.getView<ImageView>(R.id.ivCover), item.cover_img)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Matisse.obtainResult gives the chosen URIs. They are copied into an ArrayList so the
        // whole list can travel as a single Intent extra.
        if (requestCode == 30 && resultCode == Activity.RESULT_OK && data != null) {
            val intent = Intent(this, PublishArticleActivity::class.java)
            intent.putExtra("uris", ArrayList(Matisse.obtainResult(data)))
            intent.putExtra("PUBLISH_TYPE", 4)
            intent.putExtra("JOIN_ID", sid)
            startActivity(intent)
        }
    }

    // Delivered only because enableBus() returns true; any RefreshActivityEvent reloads the
    // list.
    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshActivityEvent?) {
        onRefresh()

    }

    companion object {
        private val TYPE_KEY = "ja.TYPE"
        private val SID = "ja.SID"

        fun start(context: Context, sid: String) {
            val starter = Intent(context, LeaguePlanActivity::class.java)
            starter.putExtra(SID, sid)
            (context as Activity).startActivityForResult(starter, 100)
        }
    }
}
