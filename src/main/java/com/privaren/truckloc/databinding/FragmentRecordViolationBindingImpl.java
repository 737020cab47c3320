/*
 * Creates the record-violation binding from three id lookups under the root view.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentRecordViolationBindingImpl extends FragmentRecordViolationBinding {
  public FragmentRecordViolationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // These three ids are shared with the other record layouts; each lookup searches only this
    // root and its descendants, so views in other layouts never match.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.llEmpty),
        root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.refreshLayout));
  }
}
