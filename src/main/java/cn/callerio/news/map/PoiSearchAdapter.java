package cn.callerio.news.map;

import android.content.Context;
import android.location.Location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * The places found by a keyword search on SelectLocationActivity. Further pages are appended; a new
 * keyword replaces the list. Each row adds the distance from the position given at creation.
 */
public class PoiSearchAdapter extends PoiAdapter {
  private final LatLng from;

  public PoiSearchAdapter(Context context, List<PoiInfo> poiInfos, LatLng from) {
    super(context, poiInfos);
    this.from = from;
  }

  public void setPoiInfos(List<PoiInfo> infos) {
    poiInfos.clear();
    addPoiInfos(infos);
  }

  public void addPoiInfos(List<PoiInfo> infos) {
    poiInfos.addAll(infos);
    notifyDataSetChanged();
  }

  @Override
  protected CharSequence secondLine(PoiInfo poiInfo) {
    if (from == null || poiInfo.location == null) {
      return poiInfo.address;
    }
    float[] meters = new float[1];
    Location.distanceBetween(from.latitude, from.longitude,
        poiInfo.location.latitude, poiInfo.location.longitude, meters);
    return poiInfo.address + "  " + Math.round(meters[0]) + "m";
  }
}
