/*
 * Looks up the ten views of the inflated root by id and forwards them in the parent's parameter
 * order, with a local field count of 0.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityCarViolationBindingImpl extends ActivityCarViolationBinding {
  public ActivityCarViolationBindingImpl(DataBindingComponent bindingComponent, View root) {
    // An id absent from the root gives null, so that field stays null for the life of the binding.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.adContainer),
        root.findViewById(R.id.emptyView),
        root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.refreshLayout),
        root.findViewById(R.id.tvCarNo),
        root.findViewById(R.id.tvFindTotal),
        root.findViewById(R.id.tvScoreTotal),
        root.findViewById(R.id.tvTime),
        root.findViewById(R.id.tvTotalCount),
        root.findViewById(R.id.tvUnhandledCount));
  }
}
