/*
 * Creates the splash-fragment binding with one id lookup under the root; a missing id leaves
 * splashLayout null.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentSplashBindingImpl extends FragmentSplashBinding {
  public FragmentSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.splashLayout));
  }
}
