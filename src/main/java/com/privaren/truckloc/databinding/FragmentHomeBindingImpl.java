/*
 * Creates the home binding by finding ten ids under the root view.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two TextViews open the list and three more sit before viewPager, so keep ids in parameter
    // order; a swap there compiles but binds the wrong label.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.ivGoRenzheng),
        root.findViewById(R.id.ivHelp),
        root.findViewById(R.id.keyboardParent),
        root.findViewById(R.id.tipContainer),
        root.findViewById(R.id.tvCheckLocation),
        root.findViewById(R.id.tvCheckNetIn),
        root.findViewById(R.id.tvCheckNetInText),
        root.findViewById(R.id.tvCheckRoute),
        root.findViewById(R.id.tvCloseTips),
        root.findViewById(R.id.viewPager));
  }
}
