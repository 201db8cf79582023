/*
 * Lets the user pick a place on a Baidu map and hands it back as address, lng and lat extras with
 * RESULT_OK. The location client reports a fix every second; the first fix centres the map, sets
 * the city and creates the GeoCoder, whose reverse-geocode results fill the nearby-POI list, and
 * each finished map pan geocodes the new centre. Text typed in the search box is debounced and
 * searched within that city, filling the second list ten results per page, with pull-up loading
 * further pages. Tapping a row in either list returns it and finishes.
 */
package cn.callerio.news.map;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.callerio.news.net.RxSchedulers;
import cn.callerio.school.App;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.quavanor.wxkd.R;
import com.lordenor.wxrd.activity.MyActivity;
import com.lordenor.wxrd.listener.ItemListener;
import com.lordenor.wxrd.listener.SimpleTextWatcher;
import com.lordenor.wxrd.util.ListUtils;
import com.lordenor.wxrd.util.RunUtils;
import com.lordenor.wxrd.widget.TitleBar;
import com.lordenor.wxrd.widget.listview.PullToRefreshBase;
import com.lordenor.wxrd.widget.listview.PullToRefreshListView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class SelectLocationActivity extends MyActivity
    implements BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener,
    PullToRefreshBase.OnRefreshListener<PullToRefreshListView.InternalListView> {

  private MapView mMapView;
  /**
   * Only the first fix animates the camera; later fixes just move the location dot.
   */
  private boolean isFirstLoc = true;
  private BaiduMap mBaiduMap;
  private MyLocationConfiguration.LocationMode mCurrentMode;
  private PullToRefreshListView searchPois;
  private ListView poisLL;
  private RelativeLayout topRL;

  /**
   * Last fixed position, given to the search adapter when it is first built.
   */
  private LatLng locationLatLng;
  /**
   * City of the last fix; searches are skipped while it is empty, which is the case until the
   * first fix arrives.
   */
  private String city;
  private GeoCoder geoCoder;
  private PoiSearch mPoiSearch;
  private PoiSearchAdapter mPoiSearchAdapter;
  private PoiCitySearchOption mPoiCitySearchOption;
  /**
   * Page of the city search: a new keyword asks for page 1 and each pull-up first increments it,
   * asking 2, 3 and so on.
   */
  private int currentIndex = 1;
  private PoiAdapter mPoiAdapter;
  private LocationClient mLocClient;
  private Subscription mSearchSubscription;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The map SDK is initialised before setContentView, since the layout holds a MapView.
    SDKInitializer.initialize(App.getAppContext());
    setContentView(R.layout.activity_select_location);
    initView();
  }

  private View clear_input;

  private void initView() {
    mMapView = findViewById(R.id.main_bdmap);
    clear_input = findViewById(R.id.clear_input);
    topRL = findViewById(R.id.main_top_RL);
    searchAddress = findViewById(R.id.main_search_address);
    searchPois = findViewById(R.id.main_search_pois);
    poisLL = findViewById(R.id.main_pois);
    TitleBar titleBar = findViewById(R.id.titlebar_container);
    // The title bar's back arrow finishes without a result, like the back key.
    titleBar.setBackListener(view -> finish());
    titleBar.setTitle("选择地址");
    mBaiduMap = mMapView.getMap();
    mPoiSearch = PoiSearch.newInstance();
    poisLL.setOnItemClickListener(new ItemListener() {
      @Override
      public void onItemSelected(final int position, final View view) {
        RunUtils.run(() -> {
          if (mPoiAdapter != null) {
            PoiInfo poiInfo = mPoiAdapter.getItem(position);
            // A null item is ignored, leaving the screen open.
            if (poiInfo == null) {
              return;
            }
            Intent intent = new Intent();
            // The extras carry the POI's address and its coordinates as doubles.
            intent.putExtra("address", poiInfo.address);
            intent.putExtra("lng", poiInfo.location.longitude);
            intent.putExtra("lat", poiInfo.location.latitude);
            setResult(RESULT_OK, intent);
            finish();
          }
        });
      }
    });
    // Runs once after the first layout, then removes itself, so the results list starts invisible
    // while keeping its space.
    searchPois.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

          @Override
          public void onGlobalLayout() {
            searchPois.setVisibility(View.INVISIBLE);
            searchPois.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          }
        });

    // Emptying the text goes through the watcher below, so once a city is known the clear button
    // and results list hide after the debounce.
    clear_input.setOnClickListener(v -> searchAddress.setText(""));
    searchPois.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    searchPois.setOnRefreshListener(this);
    searchPois.setOnItemClickListener(new ItemListener() {
      @Override
      public void onItemSelected(final int position, final View view) {
        RunUtils.run(() -> {
          if (mPoiSearchAdapter != null) {
            // Positions are shifted by one before the lookup, so row 1 maps to adapter item 0.
            PoiInfo poiInfo = mPoiSearchAdapter.getItem(position - 1);
            Intent intent = new Intent();
            intent.putExtra("address", poiInfo.address);
            intent.putExtra("lng", poiInfo.location.longitude);
            intent.putExtra("lat", poiInfo.location.latitude);
            setResult(RESULT_OK, intent);
            finish();
          }
        });
      }
    });
    // 地图初始化
    MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build());
    // Starts at zoom 18 before any fix; the first fix animates to the same zoom at the user's
    // position.
    mBaiduMap.setMapStatus(u);
    mBaiduMap.setOnMapStatusChangeListener(this);
    // 开启定位图层
    mBaiduMap.setMyLocationEnabled(true);
    mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
    // NORMAL mode draws the dot without moving the map; true enables the heading arrow and null
    // keeps the default marker.
    mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, null));
    // 定位初始化
    mLocClient = new LocationClient(this);
    mLocClient.registerLocationListener(new BDAbstractLocationListener() {
      @Override
      public void onReceiveLocation(BDLocation location) {
        // map view 销毁后不在处理新接收的位置
        if (location == null || mBaiduMap == null) {
          return;
        }
        MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
            // 此处设置开发者获取到的方向信息，顺时针0-360
            .direction(location.getDirection()).latitude(location.getLatitude())
            .longitude(location.getLongitude()).build();
        mBaiduMap.setMyLocationData(locData);
        if (isFirstLoc) {
          isFirstLoc = false;
          LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
          MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 18);
          mBaiduMap.animateMapStatus(u);
        }
        // With setScanSpan(1000) this runs about once a second. Each fix replaces locationLatLng
        // and city; the first fix creates the GeoCoder and asks for the POIs around it; from then on
        // map moves can also look up POIs.
        locationLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        city = location.getCity();
        // Lets autocomplete start after a single character; reapplied on every fix.
        searchAddress.setThreshold(1);
        //初始化搜索对象
        if (geoCoder == null) {
          geoCoder = GeoCoder.newInstance();//地理编码
          ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
          reverseGeoCodeOption.location(new LatLng(location.getLatitude(), location.getLongitude()));
          geoCoder.reverseGeoCode(reverseGeoCodeOption);//位置
          geoCoder.setOnGetGeoCodeResultListener(SelectLocationActivity.this);
        }
      }
    });
    // These options take effect because they are set before start() below.
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
    // 定位模式 高进度、仅设备(gps)、仅网络
    option.setCoorType("bd09ll");
    // 设置坐标类型
    option.setScanSpan(1000);
    option.setOpenGps(true);
    // 使用高精度和仅用设备两种定位模式的，参数必须设置为true
    option.setIsNeedAddress(true);
    // 可选，设置是否需要地址信息，默认不需要
    option.setLocationNotify(true);
    // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
    option.setIgnoreKillProcess(false);
    // 可选，定位SDK内部是一个service，并放到了独立进程。
    // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
    option.SetIgnoreCacheException(false);
    // 可选，设置是否收集Crash信息，默认收集，即参数为false
    option.setWifiCacheTimeOut(5 * 60 * 1000);
    // 可选，如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位
    option.setEnableSimulateGps(false);
    // 可选，设置是否需要过滤GPS仿真结果，默认需要，即参数为false
    mLocClient.setLocOption(option);
    mLocClient.start();
    mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
      @Override
      public void onGetPoiResult(PoiResult poiResult) {
        // An empty result leaves the list as it is and only ends the refresh.
        List<PoiInfo> poiInfos = poiResult.getAllPoi();
        if (!ListUtils.isEmpty(poiInfos)) {
          searchPois.setVisibility(View.VISIBLE);
          // The adapter is built once, with the position known at that moment; later results only
          // swap or extend its data.
          if (mPoiSearchAdapter == null) {
            mPoiSearchAdapter = new PoiSearchAdapter(SelectLocationActivity.this, poiInfos, locationLatLng);
            searchPois.setAdapter(mPoiSearchAdapter);
          }
          // Same key as the last answered search means a pull-up page, which is appended; a new
          // key, whose search clears the previous key, replaces the list. Example: typing cafe
          // loads page 1 fresh, a pull-up then adds page 2.
          if (!TextUtils.isEmpty(mPreCurrentSearchKey) &&
              !TextUtils.isEmpty(mCurrentSearchKey) &&
              mCurrentSearchKey.equals(mPreCurrentSearchKey)) {
            mPoiSearchAdapter.addPoiInfos(poiInfos);
          } else {
            mPoiSearchAdapter.setPoiInfos(poiInfos);
          }
          mPreCurrentSearchKey = mCurrentSearchKey;
        }
        // Called for every result so the pull-up spinner stops even when nothing came back.
        searchPois.onRefreshComplete();
      }

      @Override
      public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

      }

      @Override
      public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

      }
    });
    // Each text change records the key and pushes it; debounce emits only after 1000 ms without a
    // new change, so typing caf quickly leads to one search, not three.
    mSearchSubscription = Observable.create((Observable.OnSubscribe<String>) subscriber -> {
      searchAddress.addTextChangedListener(new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(final Editable s) {
          mCurrentSearchKey = searchAddress.getText().toString();
          subscriber.onNext(mCurrentSearchKey);
        }
      });
    }).debounce(1000, TimeUnit.MILLISECONDS)
        .compose(RxSchedulers.<String>io_main())
        .subscribe(new Action1<String>() {
          @Override
          public void call(final String s) {
            // Until a fix has supplied the city nothing happens, not even hiding the list.
            if (TextUtils.isEmpty(city)) {
              return;
            }
            if (TextUtils.isEmpty(s)) {
              clear_input.setVisibility(View.GONE);
              searchPois.setVisibility(View.GONE);

            } else {
              clear_input.setVisibility(View.VISIBLE);
              searchPois.setVisibility(View.VISIBLE);
              mPoiCitySearchOption = new PoiCitySearchOption();
              mPoiCitySearchOption.city(city);
              mPoiCitySearchOption.pageCapacity(10);
              mPoiCitySearchOption.keyword(s);
              // A new keyword restarts at page 1 and clears the previous key so its result
              // replaces the list.
              mPoiCitySearchOption.pageNum(currentIndex = 1);
              mPreCurrentSearchKey = null;
              mPoiSearch.searchInCity(mPoiCitySearchOption);
            }
          }
        });
  }

  AutoCompleteTextView searchAddress;

  @Override
  public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

  }

  @Override
  public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
    // Each result, from the first fix or a map pan, builds a new adapter for the nearby list.
    List<PoiInfo> poiInfos = reverseGeoCodeResult.getPoiList();
    mPoiAdapter = new PoiAdapter(this, poiInfos);
    if (poisLL != null) {
      poisLL.setAdapter(mPoiAdapter);
    }
  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus) {

  }

  @Override
  public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

  }

  @Override
  public void onMapStatusChange(MapStatus mapStatus) {

  }

  @Override
  public void onMapStatusChangeFinish(MapStatus mapStatus) {
    // Geocodes the map centre once the pan ends; before the first fix the GeoCoder is null and
    // pans are ignored.
    LatLng latLng = mapStatus.target;
    if (geoCoder != null) {
      geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }
  }

  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {

  }

  /**
   * Finishes without setResult, so the caller gets RESULT_CANCELED.
   */
  @Override
  public void onBackPressed() {
    finish();
  }

  @Override
  protected void onResume() {
    // MapView lifecycle is forwarded here and in onPause, as the map SDK expects.
    super.onResume();
    if (mMapView != null) {
      mMapView.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (mMapView != null) {
      mMapView.onPause();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unsubscribing first keeps a pending debounced search from firing into a closing screen;
    // stopping the client ends the once-a-second fixes.
    if (mSearchSubscription != null) {
      mSearchSubscription.unsubscribe();
    }
    if (mLocClient != null) {
      mLocClient.stop();
    }
    if (mBaiduMap != null) {
      // 关闭定位图层
      mBaiduMap.setMyLocationEnabled(false);
    }
    if (mMapView != null) {
      mMapView.onDestroy();
    }
    if (geoCoder != null) {
      geoCoder.destroy();
    }
    if (mPoiSearch != null) {
      mPoiSearch.destroy();
    }
    // Fields are cleared after release so later null checks skip the destroyed objects.
    mPoiSearch = null;
    mLocClient = null;
    geoCoder = null;
    mMapView = null;
  }

  /**
   * Left empty; the list only pulls from the end.
   */
  @Override
  public void onPullDownToRefresh(final PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {

  }

  String mCurrentSearchKey;
  private String mPreCurrentSearchKey;

  @Override
  public void onPullUpToRefresh(final PullToRefreshBase<PullToRefreshListView.InternalListView> refreshView) {
    // Reads the box directly, not the debounced key; with no city or no text nothing is requested.
    String keyword = searchAddress.getText().toString();
    if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(keyword)) {
      mPoiCitySearchOption = new PoiCitySearchOption();
      mPoiCitySearchOption.city(city);
      mPoiCitySearchOption.keyword(keyword);
      mPoiCitySearchOption.pageCapacity(10);
      mPoiCitySearchOption.pageNum(currentIndex);
      if (mPoiSearch != null) {
        // The page is set twice and the second call wins, so after a search at page 1 this asks
        // for page 2.
        mPoiCitySearchOption.pageNum(++currentIndex);
        mPoiSearch.searchInCity(mPoiCitySearchOption);
      }
    }
  }
}
