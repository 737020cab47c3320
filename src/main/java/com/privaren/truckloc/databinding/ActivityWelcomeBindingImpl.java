/*
 * Creates the welcome binding from a root view with three id lookups and no observed fields.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityWelcomeBindingImpl extends ActivityWelcomeBinding {
  public ActivityWelcomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An id missing from root yields a null field rather than an error.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adLinearLayout),
        root.findViewById(R.id.ivIcon),
        root.findViewById(R.id.tvAppName));
  }
}
