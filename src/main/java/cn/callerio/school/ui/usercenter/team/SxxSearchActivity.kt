/*
 * Shows a searchable, paged list of activity entries, filtered by a keyword and, in one mode, also
 * by an activity type and a province, city and district. initData wires the controls. The type
 * popup reads names fetched once by loadActivityTypes. The region label starts a chain of picker
 * screens whose picks return through onActivityResult. The confirm and cancel buttons change the
 * filter fields and then call onRefresh. loadData reads those fields and lastId to choose one of
 * two search endpoints, appends each page through addItems, and ends paging when hasnext is 0.
 */
package cn.callerio.school.ui.usercenter.team

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.callerio.bean.ActivitysTypeBean
import cn.callerio.league.common.Constants
import cn.callerio.league.common.ListActivity
import cn.callerio.league.common.hideView
import cn.callerio.league.event.RefreshCollectEvent
import cn.callerio.league.model.CateModel
import cn.callerio.news.net.RestApi
import cn.callerio.news.net.RxActionSubscriber
import cn.callerio.news.net.RxSchedulers
import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.binding.BindingAdapters
import cn.callerio.school.ui.weight.StateView
import com.chad.library.adapter.base.BaseViewHolder
import com.flyco.roundview.RoundTextView
import com.quavanor.wxkd.moudle.db.UgcArticleModel
import com.squareup.otto.Subscribe
import com.lordenor.wxrd.ui.MyFragment
import com.lordenor.wxrd.util.ImageLoaderHelper
import com.lordenor.wxrd.util.Loger
import com.lordenor.wxrd.util.TextFontUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rx.functions.Action1

class SxxSearchActivity : ListActivity<UgcArticleModel>() {

    /**
     * Filled in the same order as typeBean.items, so a popup position indexes both lists; the
     * popup adapter wraps this same list.
     */
    private var typeNames = mutableListOf<String>()
    private lateinit var typeAdapter: ArrayAdapter<String>
    private lateinit var popupList: ListView
    /**
     * 0 is the value the cancel button restores; the type, province, city and district ids reach
     * the server only through searchActivity, when isSxx is true.
     */
    var typeId = 0
    /**
     * Read from the "isSxx" intent extra in initData; loadData uses it to choose between
     * searchActivity and searchActivitySpArticles.
     */
    var isSxx = false
    private var typeBean: ActivitysTypeBean? = null
    var provinceId = 0
    /**
     * The region names only build the tvAddress label; the ids are what the search sends.
     */
    var provinceName = ""
    var cityId = 0
    var cityName = ""
    var districtId = 0
    var districtName = ""
    private var typePopup: PopupWindow? = null
    /**
     * Set to the trimmed etContent text when bt_sure is clicked; used as the search term and for
     * title highlighting in convert.
     */
    var keyword = ""
    /**
     * Called on every tv_type click, so it builds a new ListView, adapter and PopupWindow each
     * time, with the popup as wide as tv_type and showing the names loaded so far.
     */
    private fun createTypePopup() {
        popupList = ListView(this)
        typeAdapter = ArrayAdapter(this, R.layout.popup_text_item, this.typeNames)
        popupList.adapter = typeAdapter
        popupList.onItemClickListener =
            AdapterView.OnItemClickListener { _, _, position, _ ->
                val typeName = typeNames.get(position)
                // Safe to index typeBean here because typeNames only gains entries after typeBean
                // is set, so an empty list offers nothing to click.
                typeId =  typeBean!!.items.get(position).id
                findViewById<TextView>(R.id.tv_type).text = typeName
                typePopup!!.dismiss()
            }
        typePopup =
            PopupWindow(popupList, findViewById<TextView>(R.id.tv_type).width, WindowManager.LayoutParams.WRAP_CONTENT, true)
        val background = ContextCompat.getDrawable(this,R.drawable.bg_corner)
        typePopup!!.setBackgroundDrawable(background)
        typePopup!!.isFocusable = true
        typePopup!!.isOutsideTouchable = true
        typePopup!!.setOnDismissListener {
            typePopup!!.dismiss()
        }
    }


    /**
     * Runs once from initData; a response with isSuccess false stores nothing, so the type popup
     * stays empty and typeId stays 0.
     */
    private fun loadActivityTypes() {
        RestApi.getApiService().activitysType.compose(RxSchedulers.io_main())
            .subscribe(RxActionSubscriber(object : Action1<ActivitysTypeBean> {
                override fun call(bean: ActivitysTypeBean) {
                    if (bean.isSuccess) {
                        typeBean = bean
                        for (i in 0 until bean.items.size) {
                            typeNames.add(bean.items.get(i).title)
                        }
                    }
                }
            }))
    }
    override val itemLayoutId: Int get() {
        return R.layout.item_new_activity
    }

    /**
     * Fills one result row; the time range is start_time_desc and end_time_desc joined by "-".
     */
    override fun convert(helper: BaseViewHolder, item: UgcArticleModel) {
        helper.setText(R.id.tvTitle, item.title)
            .setText(R.id.tvLocation, item.address)
            .setText(R.id.tvType,item.ac_type)
            .setText(R.id.tvTime, item.start_time_desc + "-" + item.end_time_desc)
            .setText(R.id.tvStatus1, item.buttonText)
        // Gives the status label a rounded background, disabled colour when button_type is "2" and
        // enabled colour otherwise.
        BindingAdapters.bindCornerRadius(helper.getView<View>(R.id.tvStatus1),resources.getDimension(R.dimen.corner),resources.getColor( if (item.button_type == "2") R.color.solid_disable_color else R.color.solid_enable_color))
        hideView(helper.getView<View>(R.id.tvStatus2))
        ImageLoaderHelper.getInstance().displayImageSafely(helper.getView<ImageView>(R.id.ivCover), item.cover_img)
        // Highlights the keyword in the title only after a search has set one; after cancel the
        // keyword is empty and titles stay plain.
        if (keyword.isNotEmpty()) {
            TextFontUtils.setFirstColorKeyword(helper.getView<TextView>(R.id.tvTitle),App.getAppColor(R.color.c3997d9), keyword)
        }
    }

    override val layoutId: Int get() {
        return R.layout.activity_sxx_search
    }

    override fun enableBus(): Boolean {
        return true
    }

    /**
     * Loading of type names starts before any click handler is attached, but it finishes
     * asynchronously, so an early tap on tv_type may show fewer or no names.
     */
    override fun initData() {
        super.initData()
        loadActivityTypes()
        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            createTypePopup()
            if (typePopup != null && !typePopup!!.isShowing) {
                typePopup!!.showAsDropDown(findViewById<TextView>(R.id.tv_type), 0, 10)
            }
        }

        isSxx = intent.getBooleanExtra("isSxx", false)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // The state view starts in content mode; loadData switches it to loading and back.
        findViewById<StateView>(R.id.stateView).showContent()
        findViewById<RoundTextView>(R.id.bt_sure).setOnClickListener {
            keyword = findViewById<EditText>(R.id.etContent).text.trim().toString()
            onRefresh()
        }
        // Cancel clears the keyword and all ids and restores both placeholder labels before
        // reloading, so the next search is unfiltered; the region names are overwritten only by
        // later picks.
        findViewById<RoundTextView>(R.id.bt_cancel).setOnClickListener {
            keyword = ""
            typeId = 0
            provinceId = 0
            districtId = 0
            cityId = 0
            findViewById<TextView>(R.id.tv_type).text = "选择类型"
            findViewById<TextView>(R.id.tvAddress).text = "选择地区"
            findViewById<EditText>(R.id.etContent).text.clear()
            onRefresh()
        }
        findViewById<TextView>(R.id.tvAddress).setOnClickListener {
            // Starts the region chain: province (typeProvince), then city (typeCity), then district
            // (typeArea).
            // Each pick comes back through onActivityResult.
            CommonListActivity.start(this@SxxSearchActivity, Constants.typeProvince, 0)
        }
    }

    fun showDivider(): Boolean {
        return false
    }

    /**
     * lastId comes from ListActivity and is empty on the first page, as the error branch below
     * relies on.
     */
    override fun loadData() {
        findViewById<StateView>(R.id.stateView).showLoading()
        Loger.log("isSxx1:" + isSxx)
        Loger.log("isSxx1:" + lastId)
        val observable = if (isSxx) {
            Loger.log("isSxx:" + isSxx)
            Loger.log("isSxx:" + keyword+ " 111")
            Loger.log("isSxx:" + lastId+ " 1111")
            ApiService.instance.searchActivity(keyword, lastId,typeId,provinceId,cityId,districtId)
        }else {
            ApiService.instance.searchActivitySpArticles(keyword, lastId)
        }
        // The request runs on the io scheduler and its results are handled on the main thread,
        // where the views are touched.
        observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                findViewById<StateView>(R.id.stateView).showContent()
                finishLoading()
                if (it.success) {
                    addItems(it.items, it.last_id)
                }
                // hasnext is checked even when success is false, so a failed response with hasnext
                // 0 also ends paging.
                if (it.hasnext == 0) {
                    baseAdapter.loadMoreEnd()
                }
            }, {
                it.printStackTrace()
                finishLoading()
                // The error view with retry appears only for the first page; the retry shows
                // loading and calls loadData again after 1000 ms.
                if (lastId=="") findViewById<StateView>(R.id.stateView).showExceptionError(it, View.OnClickListener {
                    findViewById<StateView>(R.id.stateView).showLoading()
                    Handler().postDelayed(Runnable { loadData() }, 1000)
                })
            })
        // Re-registered on every load; a tapped row opens a web view with its title, url and the
        // whole item.
        baseAdapter.setOnItemClickListener { baseAdapter, _, position ->
            val item = baseAdapter.getItem(position) as UgcArticleModel
            MyFragment.openLeagueWebView(
                this@SxxSearchActivity,
                item.title,
                item.url,
                item
            )
        }
    }

    /**
     * Ignores msg and always shows the no-search-result state.
     */
    override fun showEmptyText(msg: String) {
        findViewById<StateView>(R.id.stateView).showNoSearchResult()
    }

    /**
     * Handles two kinds of results: request code 200 passes RESULT_OK back and closes this screen,
     * and any other code is read as a region pick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 200) {
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                // Each pick carries a CateModel under "data" and its level under "type"; provid is
                // converted with toInt.
                val cateModel = data!!.extras!!.get("data") as CateModel
                var fromType = data!!.extras!!.get("type") as Int
                // A province pick shows its name and opens the city picker for provinceId; a city
                // pick shows "province city" and opens the district picker for cityId; a district
                // pick ends the chain.
                if(fromType == Constants.typeProvince){
                    provinceId = cateModel.provid.toInt()
                    provinceName = cateModel.name
                    findViewById<TextView>(R.id.tvAddress).text = "$provinceName"
                    CommonListActivity.start(this,Constants.typeCity,provinceId)
                }else if(fromType == Constants.typeCity){
                    cityId = cateModel.provid.toInt()
                    cityName = cateModel.name
                    findViewById<TextView>(R.id.tvAddress).text = "$provinceName $cityName"
                    CommonListActivity.start(this,Constants.typeArea,cityId)
                }else if(fromType == Constants.typeArea){
                    districtId = cateModel.provid.toInt()
                    districtName = cateModel.name
                    findViewById<TextView>(R.id.tvAddress).text = "$provinceName $cityName $districtName"
                }


            }
        }
    }

    /**
     * Delivered only because enableBus() returns true; any RefreshCollectEvent reloads the
     * list.
     */
    @Subscribe
    fun resfreshMessageStatusEvent(event: RefreshCollectEvent?) {
        onRefresh()
    }
}
