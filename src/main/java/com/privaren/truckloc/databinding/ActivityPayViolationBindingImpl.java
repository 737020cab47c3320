/*
 * Resolves the six views of the inflated root by id and passes them in the parent's parameter
 * order, with a local field count of 0.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityPayViolationBindingImpl extends ActivityPayViolationBinding {
  public ActivityPayViolationBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btAliy),
        root.findViewById(R.id.btWechat),
        root.findViewById(R.id.tvCarNo),
        root.findViewById(R.id.tvCurrency),
        root.findViewById(R.id.tvFeatureDescribe),
        root.findViewById(R.id.tvPrice));
  }
}
