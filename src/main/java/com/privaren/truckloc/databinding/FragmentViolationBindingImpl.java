/*
 * Creates the violation binding by ten id lookups under the root view.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentViolationBindingImpl extends FragmentViolationBinding {
  public FragmentViolationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three TextViews follow etCarNo, so keep these ids in parameter order; swapping ivHelp and
    // ivSearch, for instance, compiles but attaches each field to the other view.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.etCarNo),
        root.findViewById(R.id.ivGoRenzheng),
        root.findViewById(R.id.ivHelp),
        root.findViewById(R.id.ivSearch),
        root.findViewById(R.id.keyboardParent),
        root.findViewById(R.id.listContainer),
        root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.rlEmpty),
        root.findViewById(R.id.tipContainer),
        root.findViewById(R.id.tvCloseTips));
  }
}
