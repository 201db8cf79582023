/*
 * Lets the user pick a school from two lists: schools near the device, found by a Baidu POI
 * search, and a paged school list fetched from ApiService. The location client starts the POI
 * search once, on its first fix, while loadSchools fetches pages as the user scrolls down. Both
 * paths end in bindData, which hands both lists and the loading flag to SchoolController. The
 * scroll listener and loadSchools share page, loading and lastPage: loading blocks duplicate
 * requests, and lastPage stops paging once the server reports no further page.
 */
package cn.callerio.school.ui.login

import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.MenuItem

import cn.callerio.school.App
import cn.callerio.school.R
import cn.callerio.school.api.ApiService
import cn.callerio.school.model.School

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiNearbySearchOption
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.poi.PoiSortType
import cn.callerio.school.databinding.ActivitySchoolBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class SchoolActivity : AppCompatActivity() {

    private lateinit var poiSearch: PoiSearch
    private lateinit var schoolController: SchoolController
    private lateinit var locClient: LocationClient
    /**
     * Set on the first location fix so that later fixes, which arrive every second, do not start
     * another POI search.
     */
    private var locationSearched = false
    private var loading = false
    private var lastPage = false
    private val schools = ArrayList<School>()
    private val nearbySchools = ArrayList<School>()
    /**
     * Appends one School per returned POI, using the POI name for all three constructor arguments,
     * then rebinds; a result with no POIs adds nothing but still rebinds.
     */
    var poiListener: OnGetPoiSearchResultListener = object : OnGetPoiSearchResultListener {
        override fun onGetPoiResult(poiResult: PoiResult) {
            poiResult.allPoi?.forEach {
                nearbySchools.add(School(it.name, it.name, it.name))
            }
            bindData()
        }

        override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {

        }

        override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult) {

        }
    }
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SDKInitializer.initialize(App.getAppContext())
        val binding =
                DataBindingUtil.setContentView<ActivitySchoolBinding>(this, R.layout.activity_school)
        setSupportActionBar(binding.toolbar!!.toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_gf_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar!!.tvTitle.text = "选择学校"

        poiSearch = PoiSearch.newInstance()
        poiSearch.setOnGetPoiSearchResultListener(poiListener)
        locClient = LocationClient(this)
        locClient.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(bdLocation: BDLocation) {
                Timber.e("onReceiveLocation %s,%s", bdLocation.latitude, bdLocation.longitude)
                if (locationSearched)
                    return
                locationSearched = true
                // Searches for the keyword within 5000 m of the fix, nearest first, asking for up
                // to 200 results in one page.
                poiSearch.searchNearby(
                    PoiNearbySearchOption()
                        .keyword("学校")
                        .location(LatLng(bdLocation.latitude, bdLocation.longitude))
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .radius(5000)
                        .pageCapacity(200)
                        .pageNum(1)
                )
            }

            override fun onLocDiagnosticMessage(locType: Int, diagType: Int, message: String?) {
                Timber.e("onLocDiagnosticMessage")
            }
        })
        val option = LocationClientOption()
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
        option.coorType = "bd09ll"
        // Requests a fix every 1000 ms; the bd09ll coordinates go straight into the LatLng of the
        // nearby search.
        option.scanSpan = 1000
        option.isOpenGps = true
        option.setIsNeedAddress(true)
        option.isLocationNotify = true
        option.setIgnoreKillProcess(false)

        option.SetIgnoreCacheException(false)
        // Sets the Wi-Fi cache timeout to 5 * 60 * 1000 = 300000 ms, which is five minutes.
        option.setWifiCacheTimeOut(5 * 60 * 1000)
        option.setEnableSimulateGps(false)
        locClient.locOption = option
        locClient.start()
        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        schoolController = SchoolController(this)
        binding.recyclerView.setController(schoolController)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var visibleCount: Int = 0
            var totalCount: Int = 0
            var firstVisible: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Only downward scrolls can trigger paging, and only while no request is running
                // and more pages remain.
                if (dy > 0) {
                    if (!loading && !lastPage) {
                        visibleCount = binding.recyclerView.childCount
                        totalCount =
                                binding.recyclerView.layoutManager!!.itemCount
                        firstVisible =
                                (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // Loads ahead when the first visible item is within 5 of the unseen tail.
                        // For example, with 20 items, 8 on screen and first visible 7, 20 - 8 = 12
                        // <= 7 + 5, so a load starts.
                        if (totalCount - visibleCount <= firstVisible + 5) {
                            //该变量防止重复提交
                            loading = true
                            // Rebinds with loading already true so the controller gets the flag,
                            // then starts the request 100 ms later on the main thread's handler.
                            bindData()
                            Handler().postDelayed({ loadSchools() }, 100)
                        }
                    }
                }
            }
        })

        loadSchools()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home (up) button goes back; both branches return the result of super.
        if (item!!.itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item)
        } else {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun loadSchools() {
        // Requests the current page with an empty second argument. The work runs on the io
        // scheduler and results come back on the main thread, where the shared fields are updated.
        ApiService.Companion.instance
            .schoolList(page, "")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { schoolBaseResponseModel ->
                if (page == 1)
                    // A page-1 response replaces the list instead of appending to it.
                    schools.clear()
                // page advances only on success, so after an error the next scroll asks for the
                // same page again.
                page++
                loading = false
                // Any hasnext value other than 1 marks this as the last page and stops scroll
                // paging.
                lastPage = schoolBaseResponseModel.hasnext != 1
                schools.addAll(schoolBaseResponseModel.getItems())
                bindData()
            },
                Consumer<Throwable> { throwable ->
                    Timber.e("get school %s", throwable.message)
                    // Clearing loading lets the next downward scroll retry.
                    loading = false
                    bindData()
                })
    }

    private fun bindData() {
        schoolController.setData(nearbySchools, schools, loading)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops location updates and releases the POI search created in onCreate.
        locClient.stop()
        poiSearch.destroy()
    }
}
