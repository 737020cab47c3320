/*
 * Creates the splash binding by id lookups under the root.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {
  public ActivitySplashBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The two TextView ids must stay in the same order as the parameters; swapping them compiles
    // but binds the wrong labels.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btGo),
        root.findViewById(R.id.ivIndicator),
        root.findViewById(R.id.ivJump),
        root.findViewById(R.id.tvSplash),
        root.findViewById(R.id.viewPager));
  }
}
