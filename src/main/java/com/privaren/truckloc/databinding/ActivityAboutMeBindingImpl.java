/*
 * Looks up each view of the inflated root by id and passes them to the parent constructor in its
 * parameter order, with a local field count of 0.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityAboutMeBindingImpl extends ActivityAboutMeBinding {
  public ActivityAboutMeBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adLayout),
        root.findViewById(R.id.ivIcon),
        root.findViewById(R.id.tvAppName),
        root.findViewById(R.id.tvQq),
        root.findViewById(R.id.tvVersion));
  }
}
