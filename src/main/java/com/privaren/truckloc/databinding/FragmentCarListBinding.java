/*
 * Keeps final references to the twenty views of one layout, including a Baidu MapView, a
 * RecyclerView, a SmartRefreshLayout, scale labels, and notice and tip rows.
 * FragmentCarListBindingImpl finds them by id and hands them in; BaseBinding binds nothing, so
 * caller code sets their content, visibility and listeners itself.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.baidu.mapapi.map.MapView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCarListBinding extends BaseBinding {
  public final FrameLayout cardAuthentication;
  public final ImageView ivAddCar;
  public final ImageView ivHelp;
  /**
   * ivMenuAdd, ivScaleMinus and ivScalePlus are typed TextView, so callers reach them as text
   * views rather than images.
   */
  public final TextView ivMenuAdd;
  public final TextView ivScaleMinus;
  public final TextView ivScalePlus;
  public final LinearLayout llCarList;
  public final LinearLayout llEmpty;
  public final LinearLayout llMapTools;
  public final LinearLayout llNotice;
  public final LinearLayout llTips;
  /**
   * The one map view here; its type comes from the Baidu map SDK, so map calls go through that
   * SDK's API.
   */
  public final MapView mapView;
  public final RecyclerView recyclerView;
  /**
   * A SmartRefreshLayout from the scwang refresh library; its refresh behaviour is configured by
   * callers, not here.
   */
  public final SmartRefreshLayout refreshLayout;
  public final TextView tvCarList;
  public final TextView tvCarLocation;
  public final TextView tvCloseTips;
  public final TextView tvNotice;
  public final TextView tvRenzheng;
  public final TextView tvTips;

  protected FragmentCarListBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout cardAuthentication,
      ImageView ivAddCar,
      ImageView ivHelp,
      TextView ivMenuAdd,
      TextView ivScaleMinus,
      TextView ivScalePlus,
      LinearLayout llCarList,
      LinearLayout llEmpty,
      LinearLayout llMapTools,
      LinearLayout llNotice,
      LinearLayout llTips,
      MapView mapView,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvCarList,
      TextView tvCarLocation,
      TextView tvCloseTips,
      TextView tvNotice,
      TextView tvRenzheng,
      TextView tvTips) {
    super(bindingComponent, root, localFieldCount);
    this.cardAuthentication = cardAuthentication;
    this.ivAddCar = ivAddCar;
    this.ivHelp = ivHelp;
    this.ivMenuAdd = ivMenuAdd;
    this.ivScaleMinus = ivScaleMinus;
    this.ivScalePlus = ivScalePlus;
    this.llCarList = llCarList;
    this.llEmpty = llEmpty;
    this.llMapTools = llMapTools;
    this.llNotice = llNotice;
    this.llTips = llTips;
    this.mapView = mapView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCarList = tvCarList;
    this.tvCarLocation = tvCarLocation;
    this.tvCloseTips = tvCloseTips;
    this.tvNotice = tvNotice;
    this.tvRenzheng = tvRenzheng;
    this.tvTips = tvTips;
  }
}
