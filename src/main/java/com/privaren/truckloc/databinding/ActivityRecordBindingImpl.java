/*
 * Creates the binding by finding each view under the root by id.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityRecordBindingImpl extends ActivityRecordBinding {
  public ActivityRecordBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Ids follow the parameter order; the four tabs share one type, so a swap still compiles but
    // binds the wrong view. An id not under root gives null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adLinearLayout),
        root.findViewById(R.id.btTab1),
        root.findViewById(R.id.btTab2),
        root.findViewById(R.id.btTab3),
        root.findViewById(R.id.btTab4),
        root.findViewById(R.id.tvClear),
        root.findViewById(R.id.viewPager));
  }
}
