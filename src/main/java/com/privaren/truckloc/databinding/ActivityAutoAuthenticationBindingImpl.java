/*
 * Finds the two views in the inflated root by id and passes them in order to the parent, with a
 * local field count of 0.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityAutoAuthenticationBindingImpl extends ActivityAutoAuthenticationBinding {
  public ActivityAutoAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adLayout),
        root.findViewById(R.id.webView));
  }
}
