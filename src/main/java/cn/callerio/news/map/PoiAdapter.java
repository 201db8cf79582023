/*
 * Keeps its own list of the places passed in, so later changes to the caller's list do not reach
 * the rows, and a null list gives an empty adapter. Each row uses the platform's two-line item:
 * text1 shows the name and text2 shows whatever secondLine returns, which subclasses override.
 */
package cn.callerio.news.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The places around the map centre on SelectLocationActivity: each row shows a place's name and
 * address.
 */
public class PoiAdapter extends BaseAdapter {
  private final Context context;
  /**
   * Protected so that subclasses can replace its contents; they must then call
   * notifyDataSetChanged themselves.
   */
  protected final List<PoiInfo> poiInfos = new ArrayList<>();

  public PoiAdapter(Context context, List<PoiInfo> poiInfos) {
    this.context = context;
    if (poiInfos != null) {
      this.poiInfos.addAll(poiInfos);
    }
  }

  @Override
  public int getCount() {
    return poiInfos.size();
  }

  /** Null for a position outside the list. */
  @Override
  public PoiInfo getItem(int position) {
    return position >= 0 && position < poiInfos.size() ? poiInfos.get(position) : null;
  }

  @Override
  public long getItemId(int position) {
    // The position doubles as the id, so an id names a row, not a place.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = convertView != null ? convertView
        : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    PoiInfo poiInfo = poiInfos.get(position);
    ((TextView) view.findViewById(android.R.id.text1)).setText(poiInfo.name);
    ((TextView) view.findViewById(android.R.id.text2)).setText(secondLine(poiInfo));
    return view;
  }

  protected CharSequence secondLine(PoiInfo poiInfo) {
    return poiInfo.address;
  }
}
