/*
 * Shows a selectable list whose content, title and search behaviour all depend on an integer type
 * passed in the launch intent. The companion start methods put the type, an id and an optional
 * leader flag into the intent; initData copies them into fields that loadData then uses to choose
 * a request and that convert uses to draw each row. Tapping a row in most list types returns the
 * item and its type to the caller through setResult and closes the screen. Member lists behave
 * differently: tapping opens a profile screen instead. A leader viewing members gets an edit mode,
 * toggled from initMenu's controls, in which rows show checkboxes and the selected members are
 * deleted in one request.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView

import cn.callerio.league.apply.Student3Activity
import cn.callerio.league.apply.Teacher3Activity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.LineInput
import cn.callerio.league.common.ListActivity
import cn.callerio.league.common.hideView
import cn.callerio.league.common.onChange
import cn.callerio.league.model.CateModel
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.App
import cn.callerio.school.R

import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.lordenor.wxrd.util.KeyBoardUtils
import com.lordenor.wxrd.util.Loger
import com.lordenor.wxrd.util.ToastUtils

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.search_common_list.*

import rx.Observable

/**
 * Specialises ListActivity for CateModel rows; the overrides name the screen and row layouts and
 * turn on both pull-to-refresh and load-more.
 */
class CommonListActivity : ListActivity<CateModel>() {

    override val layoutId: Int get() = R.layout.search_common_list

    override val itemLayoutId: Int get() = R.layout.item_common_list

    override val isRefreshEnabled: Boolean get() = true

    override val isLoadMoreEnabled: Boolean get() = true

    /**
     * Sets the title bar on every load, not just the first, then picks the request from listType.
     * Only the school request pages with pageIndex; faculty, member, activity and city requests
     * are scoped by teamId.
     */
    override fun loadData() {
        Loger.debug("aaaaaa1234: " + listType.toString())
        Loger.debug("aaaaaa12345: " + teamId.toString())
        val request: Observable<BaseResponseModel<List<CateModel>>>? = when (listType) {
            Constants.typeSchool -> {
                setTitleBarTitle("选择学校")
                RestApi.getApiLeagueService().getSchool(pageIndex, keyword)
            }
            Constants.typeFaculty -> {
                setTitleBarTitle("选择学院")
                RestApi.getApiLeagueService().getAcademy(teamId, keyword)
            }
            Constants.typeGrade -> {
                setTitleBarTitle("选择地址")
                RestApi.getApiLeagueService().getYear()
            }
            Constants.typeClassify -> {
                setTitleBarTitle("选择分类")
                RestApi.getApiLeagueService().getClassify()
            }
            Constants.typeProvince -> {
                setTitleBarTitle("选择地址")
                RestApi.getApiLeagueService().getCity("")
            }
            Constants.typeMember -> {
                setTitleBarTitle("成员列表")
                RestApi.getApiLeagueService().memberList(teamId, keyword, lastId)
            }
            Constants.typeActivity -> {
                setTitleBarTitle("选择活动")
                RestApi.getApiLeagueService().getActivityByTeam(teamId)
            }
            Constants.typeCity, Constants.typeArea -> {
                setTitleBarTitle("全部城市")
                // loadData runs on every refresh, so this flag keeps the menu text from being
                // added again each time; tapping it closes the screen without setting a result.
                if (!cityMenuAdded) {
                    cityMenuAdded = true
                    titleBar.addMenuTextWithColor(0, R.string.select_city, R.color.green) {
                        finish()
                    }
                }
                // Both city types send teamId as a string. typeProvince sends an empty string
                // instead.
                RestApi.getApiLeagueService().getCity(this.teamId.toString())
            }
            Constants.typeArticleCategory -> {
                setTitleBarTitle("选择文章分类")
                RestApi.getApiLeagueService().category()
            }
            Constants.typeTeam -> {
                setTitleBarTitle("选择团队")
                RestApi.getApiLeagueService().getTeamBrief()
            }
            else -> null
        }
        // An unmatched listType leaves request null, so no request is sent and loadComplete is
        // never called.
        request?.delay(1000L, TimeUnit.MILLISECONDS)
            ?.compose(RxSchedulers.io_main())
            ?.subscribe({
                // Loading is finished on both the success and the error path, so the refresh and
                // load-more indicators always stop.
                finishLoading()
                if (it.success) {
                    val dataList = it.items
                    // last_id is stored here and read back through lastId by the member
                    // request. The school request pages with pageIndex instead.
                    addItems(dataList, it.last_id)
                    // deleteView is non-null only after initMenu, which runs only for a leader
                    // viewing typeMember.
                    if (deleteView != null) {
                        // The delete button appears only when the list holds at least two members.
                        deleteView?.visibility = if (baseAdapter.data.size > 1) View.VISIBLE else View.GONE
                    }
                } else {
                    // Only error code 200001 shows its message as the empty-list text; any other
                    // failure shows nothing here.
                    if (it.error_code == 200001) {
                        showEmptyText(it.message)
                    }
                    // City and area lists close the screen on any unsuccessful response.
                    if (listType == Constants.typeCity || listType == Constants.typeArea) {
                        finish()
                    }
                }
                // This is checked even when success is false, so a failed response that carries
                // hasnext 0 also ends load-more.
                if (it.hasnext == 0) {
                    baseAdapter.loadMoreEnd()
                }
            }, {
                it.printStackTrace()
                finishLoading()
            })

    }

    /**
     * Holds one of the Constants list types; it picks both the request and the row rendering.
     */
    var listType = 0
    var selectedPosition = 0
    /**
     * Read from the sid extra; depending on the type it is the team id, the parent of the faculty
     * list or the parent of the city list.
     */
    var teamId = 0
    var leader = false
    /**
     * Toggled by the title menu, the cancel button and a successful batch delete; convert reads it
     * to decide between checkbox and logo.
     */
    var editMode: Boolean = false
    var deleteView: TextView? = null
    /**
     * Sent with the school, faculty and member requests, and used by convert to highlight matches.
     */
    var keyword = ""
    private var cityMenuAdded = false

    override fun initData() {
        super.initData()
        // Missing extras fall back to typeSchool, teamId 0 and a non-leader.
        listType = intent.getIntExtra(typeKey, Constants.typeSchool)
        teamId = intent.getIntExtra(sidKey, 0)
        leader = intent.getBooleanExtra(isLeaderKey, false)
        et_input.setSingleLine()
        when (listType) {
            Constants.typeSchool -> {
                et_input.setHint("请输入学校全称或拼音缩写")
                // School and faculty lists refresh on every text change.
                et_input.onChange {
                    keyword = et_input.text.toString()
                    onRefresh()
                }
            }
            Constants.typeFaculty -> {
                et_input.setHint("请输入你的学院")
                et_input.onChange {
                    keyword = et_input.text.toString()
                    onRefresh()
                }
            }
            Constants.typeMember -> {
                et_input.setHint("搜索您要查找的人名")
                // The member list refreshes only when the field is cleared; any other search waits
                // for tvSure.
                et_input.onChange {
                    if (TextUtils.isEmpty(it)) {
                        keyword = ""
                        onRefresh()
                    }
                }
            }
            else -> {
                // Types without a case here get no search field at all.
                searchInput.hideView()
            }
        }
        tvSure.setOnClickListener {
            // Only this path trims the keyword; the change listeners above pass it on untrimmed.
            keyword = et_input.text.toString().trim()
            onRefresh()
            KeyBoardUtils.hideKeyboard(et_input, this)
        }
        try {
            // The IME search action only hides the keyboard and consumes the event; it does not
            // refresh the list.
            et_input.setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideKeyboard(et_input, this)
                    true
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // initMenu must run after the views exist, and only leaders viewing members get it, so
        // deleteView stays null otherwise.
        if (leader && listType == Constants.typeMember) {
            initMenu()
        }

    }

    /**
     * Wires the batch-delete controls and creates the hidden title-bar delete button that loadData
     * later shows or hides.
     */
    private fun initMenu() {
        btn_cancel.setOnClickListener {
            // Cancel flips edit mode and clears every selection, so reopening edit mode starts
            // with nothing ticked.
            editMode = !editMode
            deleteView!!.text = if (editMode) "完成" else "删除成员"
            llMore.visibility = if (editMode) View.VISIBLE else View.GONE
            baseAdapter.notifyDataSetChanged()
            for (cateModel in baseAdapter.data) {
                cateModel.select = false
            }
            baseAdapter.notifyDataSetChanged()
        }

        btn_delete.setOnClickListener {
            // Selected uids are joined with commas, for example "12,15,20". noneSelected stays true
            // only when nothing is selected.
            val ids = StringBuffer()
            var noneSelected = true
            for (cateModel in baseAdapter.data) {
                if (cateModel.select) {
                    if (noneSelected) {
                        noneSelected = false
                    } else {
                        ids.append(",")
                    }
                    ids.append(cateModel.uid)
                }
            }
            if (noneSelected) {
                ToastUtils.showCustomToast("请选择要删除的队员")
                return@setOnClickListener
            }
            AlertDialog.Builder(this)
                .setMessage("确定删除吗？")
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("确定") { _, _ ->
                    showProgressDialog()
                    // Sends every selected uid in one request, scoped by teamId.
                    RestApi.getApiLeagueService().memberDelete(teamId.toString(), ids.toString())
                        .compose(RxSchedulers.io_main()).subscribe({
                            dismissProgressDialog()
                            if (it.success) {
                                // After a successful delete the list is reloaded and edit mode is
                                // flipped back off, with the button label and panel restored to
                                // match.
                                onRefresh()
                                editMode = !editMode
                                deleteView!!.text = if (editMode) "完成" else "删除成员"
                                llMore.visibility = if (editMode) View.VISIBLE else View.GONE
                                showToast("删除成功")
                            } else {
                                showToast(it.message)
                            }
                        }, {
                            dismissProgressDialog()
                            it.printStackTrace()
                        })
                }
                .show()
        }

        // Unlike the cancel button, this toggle keeps existing selections. deleteView is only read
        // inside the callback, after this assignment has completed.
        deleteView =
            titleBar.addMenuTextWithColor(0, R.string.delete_member, R.color.black) {
                editMode = !editMode
                deleteView!!.text = if (editMode) "完成" else "删除成员"
                llMore.visibility = if (editMode) View.VISIBLE else View.GONE
                baseAdapter.notifyDataSetChanged()
            }
        // It stays hidden until the loaded list holds two or more items.
        deleteView!!.visibility = View.GONE
    }

    /**
     * Binds one row; it is called again whenever the adapter is notified, so all visibility here
     * follows the current editMode.
     */
    override fun convert(helper: BaseViewHolder, item: CateModel) {
        val lineInput = helper.getView<LineInput>(R.id.li_item)
        val right = helper.getView<View>(R.id.right)
        val easySwipeMenuLayout = helper.getView<EasySwipeMenuLayout>(R.id.easySwipeMenuLayout)
        if (leader) {
            // A leader can swipe any row except their own; non-leaders cannot swipe at all.
            easySwipeMenuLayout.setCanLeftSwipe(item.uid != App.getAppUserId())
        } else {
            easySwipeMenuLayout.setCanLeftSwipe(false)
        }

        // Copies the checkbox state into item.select so the choice survives rebinding; the next
        // lines restore it from the item.
        helper.setOnClickListener(R.id.checkbox) { item.select = helper.getView<CheckBox>(R.id.checkbox).isChecked }
        val checkbox = helper.getView<CheckBox>(R.id.checkbox)
        checkbox.isChecked = item.select
        // The logo condition is the exact negation of the checkbox condition, so each row shows
        // exactly one of them. For example, a leader in edit mode sees a checkbox on another
        // member's row and the logo on their own.
        helper.setGone(R.id.checkbox, listType == Constants.typeMember && leader && item.uid != App.getAppUserId() && editMode)
        helper.getView<LineInput>(R.id.li_item).setLogoVisible(
            listType != Constants.typeMember || !leader || item.uid == App.getAppUserId() || !editMode
        )

        right.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage("确定要删除这个成员吗？")
                .setNegativeButton("取消") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("确定") { _, _ ->
                    showProgressDialog()
                    RestApi.getApiLeagueService().memberDelete(teamId.toString(), item.uid).compose(RxSchedulers.io_main()).subscribe({
                        dismissProgressDialog()
                        if (it.success) {
                            showToast("删除成功")
                            // The row is removed at its layout position when the response arrives,
                            // not at its position when the dialog was opened.
                            baseAdapter.remove(helper.layoutPosition)
                        } else {
                            showToast(it.message)
                        }
                    }, {
                        dismissProgressDialog()
                        it.printStackTrace()
                    })
                }
                .show()
        }
        lineInput.setOnClickListener {
            // In edit mode, tapping an eligible row toggles its checkbox just as tapping the
            // checkbox does.
            if (listType == Constants.typeMember && leader && item.uid != App.getAppUserId() && editMode) {
                helper.getView<CheckBox>(R.id.checkbox).isChecked = !helper.getView<CheckBox>(R.id.checkbox).isChecked
                item.select = helper.getView<CheckBox>(R.id.checkbox).isChecked
                return@setOnClickListener
            }
            // Outside edit mode, a member row fetches that user's profile and opens the student or
            // teacher screen by identity; any other identity or a failed response does nothing.
            if (listType == Constants.typeMember) {
                RestApi.getApiLeagueService().apply(item.uid)
                    .compose(RxSchedulers.io_main())
                    .subscribe({
                        if (it.success) {
                            it.items?.let {
                                when {
                                    it.identity == L.IDENTITY_STUDENT -> {
                                        Student3Activity.start(this, item.uid)
                                    }
                                    it.identity == L.IDENTITY_TEACHER -> {
                                        Teacher3Activity.start(this, item.uid)
                                    }
                                }
                            }
                        }
                    }, {
                        it.printStackTrace()
                    })
                return@setOnClickListener
            }
            // Every other list type returns the tapped item under "data" and the list type under
            // "type", then closes.
            val data = Intent(this, CommonListActivity::class.java)
            data.putExtra("data", item)
            data.putExtra("type", listType)
            setResult(Activity.RESULT_OK, data)
            finish()
        }
        when (listType) {
            Constants.typeMember -> {
                // Member type 1, 2 or 3 gets a role suffix after the name; any other value sets no
                // text.
                when (item.type) {
                    1 -> {
                        lineInput.setTvInfo(item.name + "(队长)")
                    }
                    2 -> {
                        lineInput.setTvInfo(item.name + "(老师)")
                    }
                    3 -> {
                        lineInput.setTvInfo(item.name + "(队员)")
                    }
                }
            }
            Constants.typeActivity -> {
                lineInput.setTvInfo(item.title)
            }
            // School and faculty rows highlight the search keyword within the name, as the default
            // case does.
            Constants.typeSchool, Constants.typeFaculty -> {
                lineInput.setInfoWithHighlight(item.name, keyword)

            }
            else -> {
                lineInput.setInfoWithHighlight(item.name, keyword)
            }
        }
    }

    /**
     * The intent extra keys are shared by the start methods and initData.
     */
    companion object {
        private val typeKey = "ja.TYPE"
        private val sidKey = "ja.SID"
        private val isLeaderKey = "ja.IS_LEADER"

        /**
         * Starts the list with request code 100; no leader flag is sent, so the screen opens as a
         * non-leader.
         */
        fun start(context: Context, type: Int, sid: Int) {
            val starter = Intent(context, CommonListActivity::class.java).apply {
                putExtra(typeKey, type)
                putExtra(sidKey, sid)
            }
            (context as Activity).startActivityForResult(starter, 100)
        }

        /**
         * The same as start, except the caller supplies the request code it will see in
         * onActivityResult.
         */
        fun startForResult(context: Context, type: Int, sid: Int, requestCode: Int) {
            val starter = Intent(context, CommonListActivity::class.java).apply {
                putExtra(typeKey, type)
                putExtra(sidKey, sid)
            }
            (context as Activity).startActivityForResult(starter, requestCode)
        }

        /**
         * The only starter that passes the leader flag, which enables swipe-delete and, for member
         * lists, the edit menu.
         */
        fun startAsLeader(context: Context, type: Int, sid: Int, isLeader: Boolean) {
            val starter = Intent(context, CommonListActivity::class.java).apply {
                putExtra(typeKey, type)
                putExtra(sidKey, sid)
                putExtra(isLeaderKey, isLeader)
            }
            (context as Activity).startActivityForResult(starter, 100)
        }
    }
}
