/*
 * Finds the container and the four tab views in the inflated root by id and passes them in order,
 * with 0 as the local field count.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
  public ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adContainer),
        root.findViewById(R.id.tab1),
        root.findViewById(R.id.tab2),
        root.findViewById(R.id.tab3),
        root.findViewById(R.id.tab4));
  }
}
