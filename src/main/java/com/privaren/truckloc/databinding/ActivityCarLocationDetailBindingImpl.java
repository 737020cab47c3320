/*
 * Resolves the twenty-three views of the inflated root by id and passes them to the parent in its
 * parameter order, with 0 as the local field count.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityCarLocationDetailBindingImpl extends ActivityCarLocationDetailBinding {
  public ActivityCarLocationDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The order of these lookups is the contract with the parent constructor. For example, moving
    // R.id.tvSpeed ahead of R.id.tvRunDistance would compile but put the speed view in
    // tvRunDistance. An absent id gives a null field.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.ivHelp),
        root.findViewById(R.id.ivScaleMinus),
        root.findViewById(R.id.ivScalePlus),
        root.findViewById(R.id.llCarInfo),
        root.findViewById(R.id.llExtraInfo),
        root.findViewById(R.id.llGridInfo),
        root.findViewById(R.id.llTips),
        root.findViewById(R.id.mapView),
        root.findViewById(R.id.tvAddress),
        root.findViewById(R.id.tvCarNo),
        root.findViewById(R.id.tvCarState),
        root.findViewById(R.id.tvCloseTips),
        root.findViewById(R.id.tvDirection),
        root.findViewById(R.id.tvDirection2),
        root.findViewById(R.id.tvExtraInfo),
        root.findViewById(R.id.tvGridArea),
        root.findViewById(R.id.tvGridCarNo),
        root.findViewById(R.id.tvGridSpeed),
        root.findViewById(R.id.tvGridTime),
        root.findViewById(R.id.tvOfflineDuration),
        root.findViewById(R.id.tvRunDistance),
        root.findViewById(R.id.tvSpeed),
        root.findViewById(R.id.tvTime));
  }
}
