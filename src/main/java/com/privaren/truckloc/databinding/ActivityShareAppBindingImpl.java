/*
 * Creates the share-app binding from an inflated root view.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityShareAppBindingImpl extends ActivityShareAppBinding {
  public ActivityShareAppBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Each findViewById result is cast to the matching parameter type, so an id on a view of
    // another class fails at runtime with ClassCastException.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adLinearLayout),
        root.findViewById(R.id.btShare),
        root.findViewById(R.id.ivIcon),
        root.findViewById(R.id.ivQrCode),
        root.findViewById(R.id.tvAppName));
  }
}
