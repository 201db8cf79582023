/*
 * Shows a searchable member list where a score from 0 to 100 can be typed for each member, then
 * submits all changed scores in one request. The launching intent's type picks between two
 * parallel sets of service calls for both loading and submitting; type 1 uses the first set and
 * any other value uses the second. Typing in the search box reloads the list filtered by name.
 * Each row's score field writes its changes into scoreMap, keyed by uid. The submit button
 * serialises the values of scoreMap to JSON and closes the screen once the server reports success.
 */
package cn.callerio.league.manager

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import cn.callerio.league.common.ListActivity
import cn.callerio.league.common.onChange
import cn.callerio.league.model.MemberModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.news.utils.InputFilterMinMax
import cn.callerio.school.R
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.orhanobut.logger.Logger
import com.lordenor.wxrd.util.ToastUtils
import kotlinx.android.synthetic.main.activity_person_appraise.*
import rx.functions.Action1

class PersonAppraiseActivity : ListActivity<MemberModel>() {
    companion object {

        private const val EXTRA_ID = "id"
        private const val EXTRA_TYPE = "type"

        /**
         * Builds the launch intent; the type extra is read back as an Int, with -1 when absent, so
         * only 1 selects the first service variant.
         */
        fun createIntent(context: Context, id: String, type: Int): Intent {
            val intent = Intent(context, PersonAppraiseActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            intent.putExtra(EXTRA_TYPE, type)
            return intent
        }
    }

    override val layoutId: Int
        get() = R.layout.activity_person_appraise

    override val itemLayoutId: Int get() {
        return R.layout.member_item
    }

    lateinit var memberId: String

    /**
     * Also clears the adapter's data so that rows from an earlier search are not left on screen
     * next to the empty message.
     */
    override fun showEmptyText(msg: String) {
        super.showEmptyText(msg)
        baseAdapter.setNewData(null)
    }

    /**
     * Holds one entry per member whose score was changed, keyed by uid, so that editing the same
     * row again replaces that row's entry instead of adding another; each value is a small map
     * with uid and score as strings.
     */
    val scoreMap = hashMapOf<String, Map<String, String>>()

    override fun loadData() {
        setTitleBarTitle("个人评价")
        loadMembers("")
    }

    /**
     * Reloads from the first page with the given name filter; an empty name requests the list with
     * no filter.
     */
    private fun loadMembers(name: String) {
        pageIndex = 1
        val type = intent.getIntExtra(EXTRA_TYPE, -1)
        val observable = if (type == 1)
            RestApi.getApiLeagueService().memberList(memberId, name, lastId)
        else
            RestApi.getApiLeagueService().memberList2(memberId, name, lastId)
        observable
                .compose(RxSchedulers.io_main())
                .subscribe(Action1 {
                    finishLoading()
                    if (it.success) {
                        addItems(it.items, it.last_id)
                    } else showPromptText(it.message)
                    // A hasnext of 0 tells the adapter that there are no more pages to load.
                    if (it.hasnext == 0) {
                        baseAdapter.loadMoreEnd()
                    }
                }, Action1 {
                    it.printStackTrace()
                    finishLoading()
                    ToastUtils.showCustomToast(it.message)
                })
    }

    override fun initData() {
        super.initData()
        // memberId is lateinit, so it has to be assigned here before any call to loadMembers reads
        // it.
        memberId = intent.getStringExtra(EXTRA_ID)!!
        val type = intent.getIntExtra(EXTRA_TYPE, -1)
        et_input.hint = "搜索您要查找的人名"
        et_input.onChange {
            loadMembers(it)
        }
        btn_submit.setOnClickListener {
            showProgressDialog()
            val values = scoreMap.values
            Logger.e("values===${values.size}")
            // Serialising the map values gives a JSON array with one object per member, for
            // example [{"uid":"7","score":"85"}] after a single edit.
            val json = Gson().toJson(values)
            Logger.e("json===$json")
            val observable = if (type == 1)
                RestApi.getApiLeagueService().personalAppraise(memberId, json)
            else RestApi.getApiLeagueService().personalAppraise2(memberId, json)
            observable
                    .compose(RxSchedulers.io_main())
                    .subscribe(Action1 {
                        dismissProgressDialog()
                        if (!it.success) {
                            ToastUtils.showCustomToast(it.message)
                            return@Action1
                        }
                        ToastUtils.showSuccessMessage(it.message)
                        finish()
                    }, Action1 { e ->
                        dismissProgressDialog()
                        ToastUtils.showCustomToast(e.message)
                    })
        }


    }

    /**
     * Rows are recycled, so a non-null tag shows that this EditText already has its change
     * listener. The tag is then swapped to the current item, which lets that single listener
     * always read the row it is showing now instead of the row it was first bound to.
     */
    override fun convert(helper: BaseViewHolder, item: MemberModel) {
        val etScore = helper.getView<View>(R.id.et_score) as EditText
        val attached = etScore.tag != null
        etScore.tag = item
        helper.setText(R.id.tv_name, item.username)
                .setText(R.id.et_score, item.score.toString())
        (helper.getView<View>(R.id.et_score) as EditText).filters = Array(1) {
            InputFilterMinMax(0, 100)
        }
        if (!attached) etScore.onChange {
            val item = etScore.tag as MemberModel
            val oldScore = item.score
            // Ignores text that matches the score the item was loaded with: an empty field over 0,
            // or 80 typed over 80. Typing 85 over 80 goes on to record it. item.score itself is
            // never updated, so every edit is compared with the loaded value.
            if (!((TextUtils.isEmpty(it) && oldScore == 0) || (oldScore != null && (!TextUtils.isEmpty(it)) && oldScore == it.toInt()))) {
                // a cleared field is recorded as score 0
                if (TextUtils.isEmpty(it) || item.uid != null) {
                    val map = hashMapOf<String, String>()
                    val uid = item.uid!!
                    map["uid"] = uid
                    map["score"] = if (TextUtils.isEmpty(it)) "0" else it.toInt().toString()
                    scoreMap[uid] = map
                }
            }
        }

    }
}
