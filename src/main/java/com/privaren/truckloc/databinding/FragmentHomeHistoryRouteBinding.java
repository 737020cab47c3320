/*
 * Keeps final references to twelve views of a history-route layout: accurate and fuzzy check rows
 * and labels, an input field, a RecyclerView and routeListLayout, a search label, start and end
 * time labels and a history label. FragmentHomeHistoryRouteBindingImpl finds them; BaseBinding
 * binds nothing, so callers handle time text, toggles and list state.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentHomeHistoryRouteBinding extends BaseBinding {
  public final LinearLayout checkAccurate;
  public final LinearLayout checkFuzzy;
  public final TextView emptyLayout;
  public final EditText etCarRouteNo;
  public final RecyclerView routeList;
  public final LinearLayout routeListLayout;
  public final TextView routeSearch;
  public final TextView tvCheckAccurate;
  public final TextView tvCheckFuzzy;
  /**
   * tvEndTime and tvStartTime are plain TextViews; whatever time they show is set by callers.
   */
  public final TextView tvEndTime;
  public final TextView tvHistory;
  public final TextView tvStartTime;

  protected FragmentHomeHistoryRouteBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout checkAccurate,
      LinearLayout checkFuzzy,
      TextView emptyLayout,
      EditText etCarRouteNo,
      RecyclerView routeList,
      LinearLayout routeListLayout,
      TextView routeSearch,
      TextView tvCheckAccurate,
      TextView tvCheckFuzzy,
      TextView tvEndTime,
      TextView tvHistory,
      TextView tvStartTime) {
    super(bindingComponent, root, localFieldCount);
    this.checkAccurate = checkAccurate;
    this.checkFuzzy = checkFuzzy;
    this.emptyLayout = emptyLayout;
    this.etCarRouteNo = etCarRouteNo;
    this.routeList = routeList;
    this.routeListLayout = routeListLayout;
    this.routeSearch = routeSearch;
    this.tvCheckAccurate = tvCheckAccurate;
    this.tvCheckFuzzy = tvCheckFuzzy;
    this.tvEndTime = tvEndTime;
    this.tvHistory = tvHistory;
    this.tvStartTime = tvStartTime;
  }
}
