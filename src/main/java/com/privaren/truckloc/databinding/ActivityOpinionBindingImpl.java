/*
 * Looks up the four views of the inflated root by id and passes them in the parent's parameter
 * order, with a local field count of 0.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityOpinionBindingImpl extends ActivityOpinionBinding {
  public ActivityOpinionBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adContainer),
        root.findViewById(R.id.btCommit),
        root.findViewById(R.id.etContent),
        root.findViewById(R.id.etPhone));
  }
}
