/*
 * Creates the history-location binding by ten id lookups under the root view.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentHomeHistoryLocBindingImpl extends FragmentHomeHistoryLocBinding {
  public FragmentHomeHistoryLocBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three LinearLayouts and five TextViews appear in this list, so each id must stay at its
    // parameter's position; a swap among same-typed ones compiles but binds the wrong view.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.accurateCheckLayout),
        root.findViewById(R.id.emptyLayout),
        root.findViewById(R.id.etCarLocationNo),
        root.findViewById(R.id.fuzzyCheckLayout),
        root.findViewById(R.id.ivLocationSearch),
        root.findViewById(R.id.listContainer),
        root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.tvAccurate),
        root.findViewById(R.id.tvFuzzy),
        root.findViewById(R.id.tvHistory));
  }
}
