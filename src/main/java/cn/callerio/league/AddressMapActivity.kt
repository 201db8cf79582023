/*
 * Shows an address on a Baidu map and opens web-based Baidu navigation to it from the device's
 * current position. A caller passes one string extra through start. onCreate parses it into
 * longitude, latitude and address, and closes the screen if any of them is missing. Otherwise it
 * centers the map on that point and shows an info window with the address. A location client
 * started in initLocation keeps latitude and longitude updated, and a tap on the info window uses
 * those fields as the route start.
 */
package cn.callerio.league

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import cn.callerio.league.common.BaseActivity

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.InfoWindow
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.navi.BaiduMapNavigation
import com.baidu.mapapi.navi.NaviParaOption
import com.quavanor.wxkd.R
import com.lordenor.wxrd.util.JsonUtils

/**
 * 地址地图
 */
class AddressMapActivity : BaseActivity() {

    lateinit var baiduMap: BaiduMap
    /**
     * Holds the last device latitude, written by MyLocationListener; it stays 0.0 until the first
     * fix arrives, so a tap before then routes from 0.0, 0.0.
     */
    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()
    var mapPackages = arrayOf("com.baidu.BaiduMap", "com.autonavi.minimap")
    private var locClient: LocationClient? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initializes the Baidu map SDK with the application context before setContentView
        // inflates the layout that contains the MapView.
        SDKInitializer.initialize(applicationContext)
        setContentView(R.layout.address_map)
        setTitleBarTitle("位置")
        //定位初始化
        initLocation()
        val sid = intent.getStringExtra(sidExtraKey)
        // 开启定位图层
        val mapView = findViewById<MapView>(R.id.mMapView)
        baiduMap = mapView.map
        baiduMap.isMyLocationEnabled = true
        val map = JsonUtils.parseParams(sid)
        val strLon = map["lng"]
        val strLat = map["lat"]
        val title = map["address"]
        // If any of the three values is null or empty, the screen closes at once and all of the
        // map setup below is skipped.
        if (strLon.isNullOrEmpty() || strLat.isNullOrEmpty() || title.isNullOrEmpty()) {
            finish()
            return
        }
        //定义Maker坐标点
        val lat = strLat!!.toDouble()
        val lng = strLon!!.toDouble()
        val point = LatLng(lat, lng)

        val popupView = View.inflate(this, R.layout.map_address_pop, null)
        val tvTitle: TextView = popupView.findViewById<TextView>(R.id.tvTitle)!!
        tvTitle.text = title
        // A click on the info window builds a route from the latest location fix to the marked
        // point; exceptions from opening navigation are only printed.
        popupView.setOnClickListener { v ->
            // 路线规划
            // 构建导航参数
            val para = NaviParaOption()
                    .startPoint(LatLng(latitude, longitude))
                    .endPoint(point)

            try {
                BaiduMapNavigation.openWebBaiduMapNavi(para, this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val infoWindow = InfoWindow(popupView, point, -47)
        baiduMap.showInfoWindow(infoWindow)
        //变化状态，使Marker显示
        val u = MapStatusUpdateFactory.newMapStatus(MapStatus.Builder().target(point).zoom(18f).build())
        baiduMap.setMapStatus(u)

    }

    /**
     * Creates the location client and stores it in locClient so onDestroy can stop it, then asks
     * for high-accuracy fixes with GPS and address data in gcj02 coordinates.
     */
    private fun initLocation() {
        // 定位初始化
        val client = LocationClient(this)
        locClient = client
        val myListener = MyLocationListener()
        client.registerLocationListener(myListener)
        val option = LocationClientOption()
        option.setIsNeedAddress(true)// 返回地址信息
        option.setOpenGps(true)// 打开GPS
        option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy// 设置定位模式
        option.coorType = "gcj02" // 返回国测局经纬度坐标系：gcj02 返回百度墨卡托坐标系：bd09 返回百度经纬度坐标系：bd09ll
        client.locOption = option
        client.start()
    }

    /**
     * 实现百度地图定位监听器
     */
    inner class MyLocationListener : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation) {
            // Each fix overwrites the stored coordinates; the address and city are only logged.
            latitude = location.latitude
            longitude = location.longitude
            Log.i("TAG", "location.getAddrStr()=" + location.addrStr)
            Log.i("TAG", "location.getCity()=" + location.city)

        }
    }

    /**
     * The steps run in order: the location client is stopped, the location layer is turned off,
     * overlays are cleared, the MapView is destroyed, and then super runs.
     */
    override fun onDestroy() {
        locClient?.stop()
        // 关闭定位图层
        baiduMap.isMyLocationEnabled = false
        baiduMap.clear()
        val mapView: MapView = findViewById(R.id.mMapView)
        mapView.onDestroy()
        super.onDestroy()
    }

    companion object {

        private var sidExtraKey: String = "ja.SID"
        private val extraTypeKey = "ja.TYPE"//类型

        /**
         * Launches this screen for a result with request code 100; context must be an Activity,
         * because it is cast to one before starting.
         */
        fun start(context: Context, sid: String) {
            val intent = Intent(context, AddressMapActivity::class.java)
            intent.putExtra(sidExtraKey, sid)
            (context as Activity).startActivityForResult(intent, 100)
        }
    }
}
