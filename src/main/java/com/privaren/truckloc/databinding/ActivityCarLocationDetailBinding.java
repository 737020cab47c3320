/*
 * Holds final references to the twenty-three views of a layout built around a MapView: the map,
 * four linear containers and eighteen text views. The subclass constructor sets them once. Callers
 * read the public fields directly; nothing here updates the map or the texts.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.mapapi.map.MapView;

public abstract class ActivityCarLocationDetailBinding extends BaseBinding {
  /**
   * This field is declared as a TextView, as are the two fields after it, so callers get text
   * methods here, not ImageView ones.
   */
  public final TextView ivHelp;
  public final TextView ivScaleMinus;
  public final TextView ivScalePlus;
  public final LinearLayout llCarInfo;
  public final LinearLayout llExtraInfo;
  public final LinearLayout llGridInfo;
  public final LinearLayout llTips;
  public final MapView mapView;
  public final TextView tvAddress;
  public final TextView tvCarNo;
  public final TextView tvCarState;
  public final TextView tvCloseTips;
  public final TextView tvDirection;
  public final TextView tvDirection2;
  public final TextView tvExtraInfo;
  public final TextView tvGridArea;
  public final TextView tvGridCarNo;
  public final TextView tvGridSpeed;
  public final TextView tvGridTime;
  public final TextView tvOfflineDuration;
  public final TextView tvRunDistance;
  public final TextView tvSpeed;
  public final TextView tvTime;

  /**
   * Eighteen of the twenty-three arguments are TextView, so the compiler cannot catch a swapped
   * pair; this order must match the subclass's lookup order exactly.
   */
  protected ActivityCarLocationDetailBinding(Object bindingComponent, View root, int localFieldCount,
      TextView ivHelp,
      TextView ivScaleMinus,
      TextView ivScalePlus,
      LinearLayout llCarInfo,
      LinearLayout llExtraInfo,
      LinearLayout llGridInfo,
      LinearLayout llTips,
      MapView mapView,
      TextView tvAddress,
      TextView tvCarNo,
      TextView tvCarState,
      TextView tvCloseTips,
      TextView tvDirection,
      TextView tvDirection2,
      TextView tvExtraInfo,
      TextView tvGridArea,
      TextView tvGridCarNo,
      TextView tvGridSpeed,
      TextView tvGridTime,
      TextView tvOfflineDuration,
      TextView tvRunDistance,
      TextView tvSpeed,
      TextView tvTime) {
    // Every argument is stored as given, null included; no view is checked here.
    super(bindingComponent, root, localFieldCount);
    this.ivHelp = ivHelp;
    this.ivScaleMinus = ivScaleMinus;
    this.ivScalePlus = ivScalePlus;
    this.llCarInfo = llCarInfo;
    this.llExtraInfo = llExtraInfo;
    this.llGridInfo = llGridInfo;
    this.llTips = llTips;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvCarNo = tvCarNo;
    this.tvCarState = tvCarState;
    this.tvCloseTips = tvCloseTips;
    this.tvDirection = tvDirection;
    this.tvDirection2 = tvDirection2;
    this.tvExtraInfo = tvExtraInfo;
    this.tvGridArea = tvGridArea;
    this.tvGridCarNo = tvGridCarNo;
    this.tvGridSpeed = tvGridSpeed;
    this.tvGridTime = tvGridTime;
    this.tvOfflineDuration = tvOfflineDuration;
    this.tvRunDistance = tvRunDistance;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }
}
