/*
 * Finds each of the ten views in the inflated root by id and forwards them in the parent's
 * parameter order, passing 0 as the local field count.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityAddCarBindingImpl extends ActivityAddCarBinding {
  public ActivityAddCarBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An id missing from the root makes findViewById return null, and that field stays null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btCommit),
        root.findViewById(R.id.btnCancel),
        root.findViewById(R.id.cardFront),
        root.findViewById(R.id.cbPrivacy),
        root.findViewById(R.id.etCarNo),
        root.findViewById(R.id.etClassno),
        root.findViewById(R.id.etEngineNo),
        root.findViewById(R.id.etRemark),
        root.findViewById(R.id.ivLicense),
        root.findViewById(R.id.tvPrivacy));
  }
}
