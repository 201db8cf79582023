/*
 * Shows one pickable list, chosen by an integer type: schools, academies, years, classifies,
 * provinces, cities or districts, team members, or team activities. It loads that list from the
 * league API through the refresh and paging of ListActivity. Tapping a row either returns that
 * item to the caller as a result or, on the member list, opens a detail screen. The type, team id
 * and leader flag come in as intent extras read in initView, and later loads use them. For a
 * leader on the member list, initMenu adds a toggle that flips `editing`, convert reads that flag
 * to show checkboxes, and the batch delete sends the selected uids as one comma-separated request.
 */
package cn.callerio.league.team

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import cn.callerio.league.apply.Student3Activity
import cn.callerio.league.apply.Teacher3Activity
import cn.callerio.league.common.Constants
import cn.callerio.league.common.L
import cn.callerio.league.common.LineInput
import cn.callerio.league.common.ListActivity
import cn.callerio.league.common.gone
import cn.callerio.league.common.onTextChange
import cn.callerio.league.model.ApplyModel
import cn.callerio.league.model.CateModel
import cn.callerio.news.net.BaseResponseModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers

import com.chad.library.adapter.base.BaseViewHolder
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout
import com.quavanor.wxkd.R
import cn.callerio.school.App
import com.lordenor.wxrd.util.KeyBoardUtils
import com.lordenor.wxrd.util.ToastUtils

import kotlinx.android.synthetic.main.search_common_list.*

import java.io.Serializable
import java.util.concurrent.TimeUnit

import rx.Observable
import rx.functions.Action1

/**
 * 列表
 */

class CommonListActivity : ListActivity<CateModel>() {

    /**
     * Picks the API call, title, search hint and row text. It is Constants.typeSchool() when the
     * extra is missing.
     */
    var type = 0
    var listMode: Int = 0
    /**
     * Read from the SID extra. It is the team id for the member, activity and academy calls, and
     * its text form is the argument to getCity for cities and districts.
     */
    var teamId: Int = 0
    /**
     * Only startWithLeader sets this extra. The other starts leave it false, which turns off swipe
     * delete and the delete menu.
     */
    var isLeader: Boolean = false
    /**
     * The title text, btn_cancel and a successful batch delete each flip this. convert reads it on
     * every bind, so each flip is followed by notifyDataSetChanged.
     */
    var editing = false
    /**
     * Stays null unless initMenu ran. The `!!` uses of it are only reached from listeners that
     * initMenu installs.
     */
    var rightText: TextView? = null
    /**
     * Sent as the search filter for schools, academies and members, and passed to setHighlightInfo
     * when rows are drawn.
     */
    var keyword = ""

    override fun getLayoutId(): Int {
        return R.layout.search_common_list
    }

    override fun getItemLayoutId(): Int {
        return R.layout.item_common_list
    }

    /**
     * Binds one row. The test "member list, leader, row is not the current user, editing" appears
     * several times here and decides whether a row is in checkbox mode or normal mode.
     */
    override fun convert(helper: BaseViewHolder, item: CateModel) {
        val lineInput = helper.getView<LineInput>(R.id.li_item)
        val btnDelete = helper.getView<View>(R.id.right)
        val swipeMenuLayout = helper.getView<EasySwipeMenuLayout>(R.id.easySwipeMenuLayout)
        // A leader can swipe to delete anyone except themselves. Everyone else can't swipe at all.
        if (isLeader) {
            swipeMenuLayout.setCanLeftSwipe(item.uid != App.getUid())
        } else {
            swipeMenuLayout.setCanLeftSwipe(false)
        }
        // On a click, the model takes the box's state after it has toggled. The next line sets the
        // box from the model, so recycled views show the right state.
        helper.setOnClickListener(R.id.checkbox) {
            item.select = helper.getView<CheckBox>(R.id.checkbox).isChecked
        }
        helper.getView<CheckBox>(R.id.checkbox).isChecked = item.select
        helper.setGone(R.id.checkbox, type == Constants.typeMember() && isLeader && item.uid != App.getUid() && editing)
        //当编辑状态，团队的队长，成员不是自己，是要选择删除楼
        helper.getView<LineInput>(R.id.li_item).setLogoVisible(!(type == Constants.typeMember() && isLeader && item.uid != App.getUid() && editing))
        btnDelete.setOnClickListener {
            AlertDialog.Builder(this)
                    .setMessage("确定要删除这个成员吗？")
                    .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                    .setPositiveButton("确定") { dialog, which -> showLoading(); RestApi.getApiLeagueService().memberDelete(teamId.toString(), item.uid).compose<BaseResponseModel<String>>(RxSchedulers.io_main()).subscribe(Action1<BaseResponseModel<String>> {
                        hideLoading()
                        if (it.success) {
                            showToast("删除成功")
                            adapter.remove(helper.layoutPosition)
                        } else
                            showToast(it.message)
                    }, Action1<Throwable> {
                        hideLoading()
                        it.printStackTrace()
                    })
                    }.show()
        }

        // A tap toggles the selection in checkbox mode, opens details on the member list, and
        // otherwise returns the item.
        lineInput.setOnClickListener {
            if (type == Constants.typeMember() && isLeader && item.uid != App.getUid() && editing) {
                //团队删除成员的情况下，点击是勾选
                helper.getView<CheckBox>(R.id.checkbox).isChecked = !helper.getView<CheckBox>(R.id.checkbox).isChecked
                item.select = helper.getView<CheckBox>(R.id.checkbox).isChecked
            } else if (type == Constants.typeMember()) {
                //查看成员详情
                RestApi.getApiLeagueService()
                        .apply(item.uid)
                        .compose<BaseResponseModel<ApplyModel>>(RxSchedulers.io_main())
                        .subscribe(Action1<BaseResponseModel<ApplyModel>> {
                            if (it.success && it.items != null) {
                                // The identity from the apply call picks the student or teacher
                                // detail screen. Any other identity, or a failed call, opens
                                // nothing.
                                if (it.items.identity == L.identityStudent()) {
                                    Student3Activity.start(this, item.uid)
                                } else if (it.items.identity == L.identityTeacher()) {
                                    Teacher3Activity.start(this, item.uid)
                                }
                            }

                        }, Action1<Throwable> {
                            it.printStackTrace()
                        })
            } else {
                val intent: Intent = Intent(this, CommonListActivity::class.java)
                // The cast to Serializable throws ClassCastException if CateModel does not
                // implement it. The type goes back with the item so the caller knows which list it
                // came from.
                intent.putExtra("data", item as Serializable)  //将自定义对象的数据传递到Intent中
                intent.putExtra("type", type)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        when (type) {

            Constants.typeMember() -> {
                // Member rows add a role suffix for item.type 1, 2 or 3. Other values set no text.
                when (item.type) {
                    1 -> lineInput.setTvInfo(item.name + "(队长)")
                    2 -> lineInput.setTvInfo(item.name + "(老师)")
                    3 -> lineInput.setTvInfo(item.name + "(队员)")
                }
            }
            Constants.typeActivity() -> lineInput.setTvInfo(item.title)
            Constants.typeSchool(), Constants.typeAcademy() -> lineInput.setHighlightInfo(item.name, keyword)
            else -> lineInput.setHighlightInfo(item.name , keyword)
        }
    }

    override fun canRefresh(): Boolean {
        return true
    }

    override fun canLoadMore(): Boolean {
        return true
    }

    /**
     * Picks the request by type. For a type none of the branches match, api stays null and nothing
     * is requested. Schools page with `page` and members with `pages`. The other lists send no
     * page.
     */
    override fun loadData() {
        var api: Observable<BaseResponseModel<MutableList<CateModel>>>? = null

        if (type == Constants.typeSchool()) {
            setTitle("选择学校")
            api = RestApi.getApiLeagueService().getSchool(page, keyword)
        } else if (type == Constants.typeAcademy()) {
            setTitle("选择学院")
            api = RestApi.getApiLeagueService().getAcademy(teamId, keyword)
        } else if (type == Constants.typeYear()) {
            setTitle("选择地址")
            api = RestApi.getApiLeagueService().getYear()
        } else if (type == Constants.typeClassify()) {
            setTitle("选择分类")
            api = RestApi.getApiLeagueService().getClassify()
        } else if (type == Constants.typeProvince()) {
            setTitle("选择地址")
            // Provinces and cities or districts call the same endpoint. Provinces pass an empty
            // argument, and cities and districts pass teamId as text.
            api = RestApi.getApiLeagueService().getCity("")
        } else if (type == Constants.typeMember()) {
            setTitle("成员列表")
            api = RestApi.getApiLeagueService().memberList(teamId, keyword, pages)
        } else if (type == Constants.typeActivity()) {
            setTitle("活动选择")
            api = RestApi.getApiLeagueService().getActivityByTeam(teamId)
        } else if (type == Constants.typeCity() || type == Constants.typeDistrict()) {
            setTitle("选择地址")
            api = RestApi.getApiLeagueService().getCity(teamId.toString())
        }
        if (api != null)
            // Each load starts one second after it is asked for. On the school and academy lists,
            // typing several characters queues several delayed requests.
            api.compose<BaseResponseModel<MutableList<CateModel>>>(RxSchedulers.io_main()).delaySubscription(1000, TimeUnit.MILLISECONDS).subscribe(Action1<BaseResponseModel<MutableList<CateModel>>> {
                stopRefresh()

                if (it.success) {
                    var list = it.items
                    if (type == Constants.typeActivity()) {
                        // The activity list gets a placeholder entry appended after the loaded
                        // items. The cast throws if the API list is not an ArrayList.
                        val cateModel = CateModel("", "", "无活动", "无活动", "", 0, 0, "", false)
                        val arrayList = list as ArrayList<CateModel>
                        arrayList.add(cateModel)
                        setItems(arrayList, it.last_id)
                    } else
                        setItems(list, it.last_id)
                    if (rightText != null)
                        // The delete-member text shows only with more than one row. For example, a
                        // team whose only member is the leader keeps it hidden.
                        rightText?.visibility = if (adapter.data.size > 1) View.VISIBLE else View.GONE
                } else {
                    // Only error_code 200001 shows the message. A failed city or district load
                    // closes the screen.
                    if (it.error_code == 200001)
                        showError(it.message)
                    if (type == Constants.typeCity() || type == Constants.typeDistrict()) {
                        finish()
                    }
                }
                // A hasnext of 0 ends load-more, and this runs whether or not success was true.
                if (it.hasnext == 0) {
                    adapter.loadMoreEnd()
                }
            }, Action1<Throwable> {
                it.printStackTrace()
                stopRefresh()
            }
            )
    }

    override fun initView() {
        super.initView()
        // The extras are read here, after super.initView().
        type = intent.getIntExtra(TYPE_EXTRA, Constants.typeSchool())
        teamId = intent.getIntExtra(SID_EXTRA, 0)
        isLeader = intent.getBooleanExtra(IS_LEADER_EXTRA, false)
        et_input.setSingleLine()
        when (type) {
            Constants.typeSchool() -> {
                et_input.hint = "请输入学校全称或拼音缩写"
                // Schools and academies search again on every text change, using the current text.
                et_input.onTextChange {
                    keyword = et_input.getText().toString();
                    refresh()
                }
            }

            Constants.typeAcademy() -> {
                et_input.hint = "请输入你的学院"
                et_input.onTextChange {
                    keyword = et_input.getText().toString();
                    refresh()
                }
            }
            Constants.typeMember() -> {
                et_input.hint = "搜索您要查找的人名"
                // The member list refreshes here only when the text is cleared. A name search
                // needs tvSure.
                et_input.onTextChange{
                   if (TextUtils.isEmpty(it)){
                      keyword = ""
                       refresh()
                   }
                }
            }
            else -> searchInput.gone()
        }

        tvSure.setOnClickListener {

            // Trims the text before searching, so a query of only spaces becomes an empty keyword.
            keyword = et_input.getText().toString().trim()
                    ; refresh(); KeyBoardUtils.closeKeyboard(et_input, this)
        }
        try {
            // The IME search action only closes the keyboard and does not start a search.
            // Returning true consumes the action.
            et_input.setOnEditorActionListener { v, actionId, event ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.closeKeyboard(et_input, this)
                    true
                } else false
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
        // The delete menu is built only for a leader on the member list.
        if (isLeader && type == Constants.typeMember()) {
            initMenu()
        }
    }

    private fun initMenu() {

        val btnCancel = findViewById<Button>(R.id.btn_cancel)
        val btDelete = findViewById<Button>(R.id.btn_delete)
        // Flips edit mode and clears every selection, so leaving and re-entering edit mode starts
        // with nothing checked.
        btnCancel.setOnClickListener {
            editing = !editing
            rightText!!.text = if (editing) "完成" else "删除成员"
            val llMore = findViewById<LinearLayout>(R.id.llMore)
            llMore.visibility = if (editing) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
            for (data in adapter.data) {
                data.select = false
            }
            adapter.notifyDataSetChanged()
        }
        btDelete.setOnClickListener {
            // Joins the selected uids with commas. For example, uids 5 and 9 selected give "5,9".
            // With nothing selected, a toast is shown and no request is made.
            val sb = StringBuffer()

            var first = true
            var typeIsNull = true
            for (data in adapter.data) {
                if (data.select) {
                    if (first) {
                        first = false
                    } else {
                        sb.append(",")
                    }
                    sb.append(data.uid)
                    typeIsNull = false
                }
            }
            if (typeIsNull) {
                ToastUtils.showToast("请选择要删除的队员")
                return@setOnClickListener
            }
            AlertDialog.Builder(this)
                    .setMessage("确定删除吗？")
                    .setNegativeButton("取消") { dialog, which -> dialog.dismiss() }
                    .setPositiveButton("确定") { dialog, which ->
                        showLoading(); RestApi.getApiLeagueService().memberDelete(teamId.toString(), sb.toString())
                            .compose<BaseResponseModel<String>>(RxSchedulers.io_main()).subscribe(Action1<BaseResponseModel<String>> {
                        hideLoading()
                        if (it.success) {
                            // On success the list reloads and `editing` flips back. Because the
                            // delete button is only visible while editing, this exits edit mode.
                            refresh()
                            editing = !editing
                            rightText!!.text = if (editing) "完成" else "删除成员"
                            val llMore = findViewById<LinearLayout>(R.id.llMore)
                            llMore.visibility = if (editing) View.VISIBLE else View.GONE
                            showToast("删除成功")
                        } else
                            showToast(it.message)

                    }, Action1<Throwable> {
                        hideLoading()
                        it.printStackTrace()
                    })

                    }.show()
        }
        // The title text flips edit mode. It starts hidden and is shown by loadData once more than
        // one row exists.
        rightText = titleBar.addRightText(0, R.string.delete_member, R.color.black) {
            editing = !editing
            rightText!!.text = if (editing) "完成" else "删除成员"
            val llMore = findViewById<LinearLayout>(R.id.llMore)
            llMore.visibility = if (editing) View.VISIBLE else View.GONE
            adapter.notifyDataSetChanged()
        }
        rightText!!.visibility = View.GONE

    }

    companion object {

        /**
         * The extra keys are private, so callers set them through the start methods below.
         */
        private val TYPE_EXTRA = "ja.TYPE"


        private val SID_EXTRA = "ja.SID"

        private val IS_LEADER_EXTRA = "ja.IS_LEADER"

        /**
         * Always uses request code 100. The context must be an Activity, or the cast throws
         * ClassCastException.
         */
        fun start(context: Context, type: Int, sid: Int) {
            val intent = Intent(context, CommonListActivity::class.java)
            intent.putExtra(TYPE_EXTRA, type)
            intent.putExtra(SID_EXTRA, sid)
            (context as Activity).startActivityForResult(intent, 100)
        }

        /**
         * Same as start, but the caller chooses the request code.
         */
        fun startForResult(context: Context, type: Int, sid: Int, requestCode: Int) {
            val intent = Intent(context, CommonListActivity::class.java)
            intent.putExtra(TYPE_EXTRA, type)
            intent.putExtra(SID_EXTRA, sid)
            (context as Activity).startActivityForResult(intent, requestCode)
        }

        /**
         * The only start that sets the leader flag, which enables swipe delete and the delete
         * menu.
         */
        fun startWithLeader(context: Context, type: Int, sid: Int, leader: Boolean) {
            val intent = Intent(context, CommonListActivity::class.java)
            intent.putExtra(TYPE_EXTRA, type)
            intent.putExtra(SID_EXTRA, sid)
            intent.putExtra(IS_LEADER_EXTRA, leader)
            (context as Activity).startActivityForResult(intent, 100)
        }

    }


}
