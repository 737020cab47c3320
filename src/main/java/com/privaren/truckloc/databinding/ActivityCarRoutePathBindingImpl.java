/*
 * Resolves the thirteen views from the inflated root by id and passes them to the parent in its
 * parameter order, with a local field count of 0.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityCarRoutePathBindingImpl extends ActivityCarRoutePathBinding {
  public ActivityCarRoutePathBindingImpl(DataBindingComponent bindingComponent, View root) {
    // A lookup of the wrong type throws ClassCastException at construction; a missing id yields a
    // null field instead.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btStartPlay),
        root.findViewById(R.id.ivHelp),
        root.findViewById(R.id.ivScaleMinus),
        root.findViewById(R.id.ivScalePlus),
        root.findViewById(R.id.llNotice),
        root.findViewById(R.id.llTips),
        root.findViewById(R.id.mapView),
        root.findViewById(R.id.tvCarNo),
        root.findViewById(R.id.tvCloseTips),
        root.findViewById(R.id.tvEndTime),
        root.findViewById(R.id.tvNotice),
        root.findViewById(R.id.tvStartTime),
        root.findViewById(R.id.tvTips));
  }
}
