/*
 * Resolves all twelve views from the inflated root by id and passes them in the parent's parameter
 * order, with a local field count of 0.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityAuthenticationBindingImpl extends ActivityAuthenticationBinding {
  public ActivityAuthenticationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Each lookup is cast to its parameter's type: an id on a view of another class throws
    // ClassCastException, and an absent id gives null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adLayout),
        root.findViewById(R.id.btCommit),
        root.findViewById(R.id.cardBack),
        root.findViewById(R.id.cardFront),
        root.findViewById(R.id.etIdNumber),
        root.findViewById(R.id.etName),
        root.findViewById(R.id.etPhone),
        root.findViewById(R.id.etVerificationCode),
        root.findViewById(R.id.ivCardBack),
        root.findViewById(R.id.ivCardFront),
        root.findViewById(R.id.tvGetCode),
        root.findViewById(R.id.tvPrivacy));
  }
}
