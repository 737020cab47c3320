/*
 * Creates the history-route binding by twelve id lookups under the root view.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentHomeHistoryRouteBindingImpl extends FragmentHomeHistoryRouteBinding {
  public FragmentHomeHistoryRouteBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The final six ids are all TextViews and the first two are LinearLayouts, so order must match
    // the parameters; swapping tvStartTime and tvEndTime, for example, compiles but binds each to
    // the other's field.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.checkAccurate),
        root.findViewById(R.id.checkFuzzy),
        root.findViewById(R.id.emptyLayout),
        root.findViewById(R.id.etCarRouteNo),
        root.findViewById(R.id.routeList),
        root.findViewById(R.id.routeListLayout),
        root.findViewById(R.id.routeSearch),
        root.findViewById(R.id.tvCheckAccurate),
        root.findViewById(R.id.tvCheckFuzzy),
        root.findViewById(R.id.tvEndTime),
        root.findViewById(R.id.tvHistory),
        root.findViewById(R.id.tvStartTime));
  }
}
