/*
 * Finds the thirteen views in the inflated root by id and passes them in the parent's parameter
 * order, with 0 as the local field count.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityCarVioDetailBindingImpl extends ActivityCarVioDetailBinding {
  public ActivityCarVioDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Only adContainer differs in type; every later lookup is cast to TextView, and a missing id
    // passes null through.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adContainer),
        root.findViewById(R.id.tvCarNo),
        root.findViewById(R.id.tvCarType),
        root.findViewById(R.id.tvDecisionNum),
        root.findViewById(R.id.tvHandleState),
        root.findViewById(R.id.tvVioAction),
        root.findViewById(R.id.tvVioAddress),
        root.findViewById(R.id.tvVioCity),
        root.findViewById(R.id.tvVioCityDetail),
        root.findViewById(R.id.tvVioCode),
        root.findViewById(R.id.tvVioFine),
        root.findViewById(R.id.tvVioScore),
        root.findViewById(R.id.tvVioTime));
  }
}
