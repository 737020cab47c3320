/*
 * Finds the five views in the inflated root by id and forwards them in the parent's parameter
 * order, with 0 as the local field count; a missing id leaves a null field.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityPayHistoryListBindingImpl extends ActivityPayHistoryListBinding {
  public ActivityPayHistoryListBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adContainer),
        root.findViewById(R.id.emptyView),
        root.findViewById(R.id.listContainer),
        root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.refreshLayout));
  }
}
