/*
 * Shows a team's filing form: a category, a start and end date, a gender choice and a list of
 * addresses, first loaded read-only for an existing filing and later saved back. onCreate requests
 * the existing filing for the sid. On success it fills reportAddressList and locks the form. On
 * failure it leaves the form editable. In every case updateEditState then builds the adapter. Each
 * province/city/area pick is a chain of CommonListActivity results whose request code is the row
 * index. submit checks every row and sends row 0 as the main address and the rest as JSON.
 */
package cn.callerio.league

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import cn.callerio.core.control.util.DateUtils
import cn.callerio.league.common.BaseActivity
import cn.callerio.league.common.Constants
import cn.callerio.league.model.CateModel
import cn.callerio.league.model.LeaguePromptModel
import cn.callerio.league.model.ReportAddress
import cn.callerio.league.model.ReportModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.R
import cn.callerio.school.ui.usercenter.team.CommonListActivity
import com.google.gson.GsonBuilder
import com.jzxiang.pickerview.TimePickerDialog
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener
import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.ui.dialog.CustomDialog
import com.lordenor.wxrd.util.ToastUtils
import kotlinx.android.synthetic.main.team_report.*
import rx.functions.Action1
import java.util.Calendar

class ReportActivity : BaseActivity(), OnDateSetListener {
    lateinit var item: ReportModel
    /**
     * Held in seconds: picker milliseconds are divided by 1000, so 1,700,000,123,456 ms is stored
     * as 1,700,000,123. A value of 0 means no date has been chosen yet.
     */
    private var startTime = 0L
    private var endTime = 0L
    /**
     * Set from a typeClassify result or from the loaded filing, and sent to the server as a
     * string.
     */
    private var classifyId = 0
    /**
     * 0 for rb_boy and 1 for rb_gril, set by the radio group listener.
     */
    private var gender = 0
    /**
     * A row's index here is also its adapter position and the request code of its address picks.
     * Index 0 is the main address.
     */
    private lateinit var reportAddressList: ArrayList<ReportAddress>
    lateinit var adapter: ReportAddressAdapter
    lateinit var mAddImageView: ImageView

    /**
     * Becomes false once a filing loads and true again when btnSure switches to editing. Every
     * picker click handler returns early while it is false.
     */
    private var isEditable = true
    private var isNew = true

    /**
     * Runs only once the initial request finishes, on success, failure or error. The adapter
     * therefore wraps a list that already holds the loaded rows.
     */
    private fun updateEditState() {
        this.iv_arrow_1.visibility = if (isEditable) View.VISIBLE else View.GONE
        this.iv_arrow_2.visibility = if (isEditable) View.VISIBLE else View.GONE
        this.iv_arrow_3.visibility = if (isEditable) View.VISIBLE else View.GONE

        // An editable form gets one blank editable row, so a new filing starts with an empty
        // address to fill in.
        if (isEditable) {
            val address = ReportAddress(isEditable);
            reportAddressList.add(address)
        }

        adapter = ReportAddressAdapter(this, reportAddressList)
        this.recyclerview.adapter = adapter
        this.recyclerview.layoutManager = WrapContentLinearLayoutManager(this)
        this.recyclerview.isNestedScrollingEnabled = false
    }


    /**
     * Checks the rows in order and stops at the first incomplete one with a toast. A row needs all
     * three levels picked and a non-empty address.
     */
    private fun submit(sid: Int) {
        if (reportAddressList.size > 0) {
            for (item in reportAddressList.subList(0, reportAddressList.size)) {
                if (item.province == null || item.city == null || item.area == null) {
                    ToastUtils.showCustomToast("请选择省份")
                    return
                }
                if (TextUtils.isEmpty(item.address)) {
                    ToastUtils.showCustomToast("请填写详细地址")
                    return
                }
            }
        }

        // The first row supplies the primary province, city, area and address arguments. Only
        // the remaining rows go into the JSON list.
        val address = reportAddressList[0]
        ///去除第一个
        val otherAddressList = ArrayList<ReportAddress>(reportAddressList.subList(1, reportAddressList.size))

        // Only fields marked with @Expose are serialized. With three rows, the JSON holds rows 1
        // and 2, and row 0 goes in the separate arguments.
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        var json = gson.toJson(otherAddressList)

        currentFocus?.clearFocus()
        RestApi.getApiLeagueService().reportTeam(sid, classifyId.toString(), startTime.toString(), endTime.toString(),
                address.province,
                address.city,
                address.area,
                address.address,
                json,
                gender)
                .compose(RxSchedulers.io_main())
                .subscribe(Action1 {
                    // The result is set and the screen closed only when the prompt's Runnable
                    // runs. The caller then sees RESULT_OK for request code 100.
                    if (it.success) {
                        CustomDialog.create(hostContext).showPrompt(LeaguePromptModel("提交成功", Runnable {
                            setResult(Activity.RESULT_OK)
                            finish()
                        }))
                    } else {
                        showToast(it.message!!)
                    }
                }, Action1 {
                    // Request errors are printed only and no message is shown.
                    it.printStackTrace()
                })
    }

    /**
     * Shows only the raw millisecond value. The date rows in onCreate pass their own callbacks to
     * the picker and do not go through this method.
     */
    override fun onDateSet(timePickerView: TimePickerDialog?, millseconds: Long) {
        showToast("" + millseconds);
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK, such as a cancelled list, leave all state untouched.
        if (resultCode == Activity.RESULT_OK) {
            val model = data?.extras?.get("data") as CateModel
            val type = data?.extras?.get("type") as Int

            // typeClassify is the category pick. typeProvince, typeCity and typeArea form a chain:
            // each stores its level on the row and then opens the next level, filtered by the
            // chosen id.
            if (type == Constants.typeClassify) {
                classifyId = model.id.toInt()
                category.text = model.name
            } else if (type == Constants.typeProvince) {
                // A province is stored only when requestCode points to an existing row. Even so,
                // the city list is still opened for the chosen province.
                if (requestCode < reportAddressList.size) {
                    val item = reportAddressList[requestCode];
                    item.province = model.provid.toInt()
                    item.provinceName = model.name
                    // Lower levels are cleared so a new province never keeps an old city or area.
                    // If the user leaves the city list, the row stays incomplete and submit
                    // rejects it.
                    item.city = null
                    item.cityName = null
                    item.area = null
                    item.areaName = null
                }
                // Passes the same requestCode on, so the city and then area results land on the
                // same row. For example, a pick on row 2 stores the province, city and area on row
                // 2.
                CommonListActivity.startForResult(this, Constants.typeCity, model.provid.toInt(), requestCode)
            } else if (type == Constants.typeCity) {
                if (requestCode < reportAddressList.size) {
                    val item = reportAddressList[requestCode];
                    // The city id, like the area id below, is read from the model's provid field.
                    item.city = model.provid.toInt()
                    item.cityName = model.name
                }
                CommonListActivity.startForResult(this, Constants.typeArea, model.provid.toInt(), requestCode)
            } else if (type == Constants.typeArea) {
                if (requestCode < reportAddressList.size) {
                    val item = reportAddressList[requestCode];
                    item.area = model.provid.toInt()
                    item.areaName = model.name
                    // The row is redrawn only here, at the end of the chain, after all three
                    // levels are set.
                    adapter.notifyItemChanged(requestCode)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.team_report)
        setTitleBarTitle("团队报备")

        this.titleBarView.addMenuImageButton(0, R.drawable.help_icon, -1, View.OnClickListener {
            MyFragment.openWebView(this, "全国分类", Constants.writingsClassifyUrl)
        });

        // Defaults to 0 when the extra is missing. The same sid is used for loading and for
        // submitting.
        val sid = intent.getIntExtra(SID_KEY, 0)
        // Shows the passed name at once. A successful load replaces it with the stored name.
        iv_team_name.setText(intent.getStringExtra(TYPE_KEY))

        reportAddressList = ArrayList<ReportAddress>()

        mAddImageView = this.iv_add
        // Each tap adds an editable blank row. The button hides once there are 10 rows: at 9 rows
        // a tap makes 10 and the button is hidden.
        this.iv_add.setOnClickListener {
            val address = ReportAddress(true);
            address.editable = true
            reportAddressList.add(address)
            adapter.notifyItemInserted(reportAddressList.size - 1)
            this.iv_add.visibility = if (reportAddressList.size < 10) View.VISIBLE else View.GONE
        }

        radioGroup.setOnCheckedChangeListener { _, checkId ->
            if (R.id.rb_boy == checkId) {
                gender = 0
            }
            if (R.id.rb_gril == checkId) {
                gender = 1
            }
        }
        // Checking rb_boy fires the listener above, so gender starts at 0.
        radioGroup.check(R.id.rb_boy)

        RestApi.getApiLeagueService().report(sid)
                .compose(RxSchedulers.io_main())
                .subscribe(Action1 {
                    if (it.success) {
                        item = it.items

                        isEditable = false;
                        // The filing's own address becomes row 0, followed by address_list. This
                        // matches the layout that submit sends.
                        val address = ReportAddress(item, isEditable);
                        reportAddressList.add(address)
                        item.address_list?.forEach {
                            val address = ReportAddress(it, isEditable);
                            reportAddressList.add(address)
                        }

                        iv_team_name.setText(item.name)
                        category.text = item.classify_name
                        start_time.text = item.start_time
                        end_time.text = item.end_time
                        classifyId = item.classify_id.toInt()
                        // The date strings are scaled by 1000, the same way picker values are, so
                        // the later date comparisons use one unit.
                        startTime = DateUtils.parseDate(item.start_time) / 1000
                        endTime = DateUtils.parseDate(item.end_time) / 1000
                        // Filings with report status 3 show their status text in red and all
                        // others in green.
                        val color = if (item.report == 3) "#ff5555" else "#31c27c"
                        iv_team_name.setRightText(resources.getString(R.string.report_status, color, item.status))
                        toggleEditModeWithRemark(btnSure)
                    } else {
                        // No filing was returned, so the form starts editable with the add button
                        // shown and the save label set.
                        this.iv_add.visibility = if (reportAddressList.size < 10) View.VISIBLE else View.GONE
                        this.applay_group.visibility = View.VISIBLE
                        btnSure.text = "保存"
                    }

                    updateEditState()
                }, Action1 {
                    it.printStackTrace()
                    // After an error the form is still editable, so updateEditState adds the blank
                    // row.
                    updateEditState()
                })

        btnSure.setOnClickListener {
            // The label doubles as the mode flag. The first tap in read-only mode unlocks the
            // form, and a tap while it reads save submits.
            if (btnSure.text == "保存") {
                submit(sid)
            } else {
                this.iv_add.visibility = if (reportAddressList.size < 10) View.VISIBLE else View.GONE
                btnSure.text = "保存"
                isEditable = true

                this.iv_arrow_1.visibility = if (isEditable) View.VISIBLE else View.GONE
                this.iv_arrow_2.visibility = if (isEditable) View.VISIBLE else View.GONE
                this.iv_arrow_3.visibility = if (isEditable) View.VISIBLE else View.GONE

                // Each row carries its own editable flag, so every row is unlocked before the full
                // redraw.
                reportAddressList.forEach {
                    it.editable = isEditable
                }
                adapter.notifyDataSetChanged()
            }
        }

        rl_category.setOnClickListener {
            if (!isEditable) {
                return@setOnClickListener
            }
            CommonListActivity.start(this, Constants.typeClassify, 0)
        }

        rl_start_time.setOnClickListener {
            if (!isEditable) {
                return@setOnClickListener
            }
            val calendar = Calendar.getInstance()
            // Sets the year, month (zero-based) and day and keeps the current time of day. The
            // result is the earliest date the picker allows.
            calendar.set(2018, 0, 1)
            TimePickerDialog.Builder().setCallBack(OnDateSetListener { _: TimePickerDialog, millseconds: Long ->

                val time = millseconds / 1000
                // Any start date is accepted while no end date exists. Otherwise it must not be
                // later than endTime: with endTime 1000 and a pick of 1200, the pick is rejected.
                if (endTime == 0L) {
                    startTime = time
                    start_time.text = DateUtils.formatDate(millseconds)
                } else {
                    // The rejected value is not stored in startTime, and the label keeps its
                    // old value.
                    if (endTime < time) {
                        showToast("开始时间不能晚于结束时间")
                        return@OnDateSetListener
                    } else {
                        startTime = time
                        start_time.text = DateUtils.formatDate(millseconds)
                    }
                }
            }).setCancelString("取消").setSureString("确定").setTitleString("选择时间").setCyclic(false).setMinMillseconds(calendar.timeInMillis).setThemeColor(resources.getColor(R.color.green))
                    .setType(Type.YEAR_MONTH_DAY).setWheelItemTextSize(12).build().show(supportFragmentManager, "date")
        }

        rl_end_time.setOnClickListener {
            if (!isEditable) {
                return@setOnClickListener
            }
            val calendar = Calendar.getInstance()
            calendar.set(2018, 0, 1)
            TimePickerDialog.Builder().setCallBack(OnDateSetListener { _: TimePickerDialog, millseconds: Long ->
                val time = millseconds / 1000
                // A date equal to startTime is accepted. While startTime is 0, every pick passes.
                if (time < startTime) {
                    showToast("结束时间不能早于开始时间")
                    return@OnDateSetListener
                } else {
                    endTime = time
                    end_time.text = DateUtils.formatDate(millseconds)
                }
            }).setCancelString("取消").setSureString("确定").setTitleString("选择时间").setCyclic(false).setMinMillseconds(calendar.timeInMillis).setThemeColor(resources.getColor(R.color.green))
                    .setType(Type.YEAR_MONTH_DAY).setWheelItemTextSize(12).build().show(supportFragmentManager, "date")
        }
    }


    companion object {
        private val SID_KEY = "ja.SID"
        private val TYPE_KEY = "ja.TYPE"


        /**
         * The context is cast to Activity, so a non-Activity context throws. The request code 100
         * is the one the caller receives when submit finishes.
         */
        fun start(context: Context, name: String, sid: Int) {
            var intent = Intent(context, ReportActivity::class.java)
            intent.putExtra(TYPE_KEY, name)
            intent.putExtra(SID_KEY, sid)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }

}
