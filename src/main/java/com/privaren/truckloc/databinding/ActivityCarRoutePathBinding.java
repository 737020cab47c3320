/*
 * Holds final references to thirteen views of a layout built around a MapView: the map, a button,
 * two linear containers and nine texts. The subclass constructor sets them once. The fields are
 * public and final, so callers use them directly but cannot swap in other views.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;

public abstract class ActivityCarRoutePathBinding extends BaseBinding {
  public final Button btStartPlay;
  /**
   * Like the two scale fields after it, this field is a TextView, not an ImageView.
   */
  public final TextView ivHelp;
  public final TextView ivScaleMinus;
  public final TextView ivScalePlus;
  public final LinearLayout llNotice;
  public final LinearLayout llTips;
  public final MapView mapView;
  public final TextView tvCarNo;
  public final TextView tvCloseTips;
  public final TextView tvEndTime;
  public final TextView tvNotice;
  public final TextView tvStartTime;
  public final TextView tvTips;

  /**
   * tvEndTime and tvStartTime are both TextView and positional, so swapping them compiles but
   * reverses which field holds which view.
   */
  protected ActivityCarRoutePathBinding(Object bindingComponent, View root, int localFieldCount,
      Button btStartPlay,
      TextView ivHelp,
      TextView ivScaleMinus,
      TextView ivScalePlus,
      LinearLayout llNotice,
      LinearLayout llTips,
      MapView mapView,
      TextView tvCarNo,
      TextView tvCloseTips,
      TextView tvEndTime,
      TextView tvNotice,
      TextView tvStartTime,
      TextView tvTips) {
    super(bindingComponent, root, localFieldCount);
    this.btStartPlay = btStartPlay;
    this.ivHelp = ivHelp;
    this.ivScaleMinus = ivScaleMinus;
    this.ivScalePlus = ivScalePlus;
    this.llNotice = llNotice;
    this.llTips = llTips;
    this.mapView = mapView;
    this.tvCarNo = tvCarNo;
    this.tvCloseTips = tvCloseTips;
    this.tvEndTime = tvEndTime;
    this.tvNotice = tvNotice;
    this.tvStartTime = tvStartTime;
    this.tvTips = tvTips;
  }
}
