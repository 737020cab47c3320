/*
 * Creates the history-net binding from five id lookups under the root view.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentHomeHistoryNetBindingImpl extends FragmentHomeHistoryNetBinding {
  public FragmentHomeHistoryNetBindingImpl(DataBindingComponent bindingComponent, View root) {
    // emptyLayout and searchIcon are both TextViews; keep their ids in parameter order, since a
    // swap would still compile.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.carNetInInput),
        root.findViewById(R.id.emptyLayout),
        root.findViewById(R.id.listContainer),
        root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.searchIcon));
  }
}
