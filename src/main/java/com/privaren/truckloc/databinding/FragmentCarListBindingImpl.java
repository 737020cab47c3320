/*
 * Creates the car-list binding by looking up twenty ids under the root view and passing them in
 * parameter order.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class FragmentCarListBindingImpl extends FragmentCarListBinding {
  public FragmentCarListBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Position alone links an id to its field: runs of same-typed parameters, such as the three
    // TextViews after ivHelp, the five LinearLayouts, or the six TextViews at the end, mean a swap
    // still compiles but binds the wrong view. An id not found under root leaves that field null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.cardAuthentication),
        root.findViewById(R.id.ivAddCar),
        root.findViewById(R.id.ivHelp),
        root.findViewById(R.id.ivMenuAdd),
        root.findViewById(R.id.ivScaleMinus),
        root.findViewById(R.id.ivScalePlus),
        root.findViewById(R.id.llCarList),
        root.findViewById(R.id.llEmpty),
        root.findViewById(R.id.llMapTools),
        root.findViewById(R.id.llNotice),
        root.findViewById(R.id.llTips),
        root.findViewById(R.id.mapView),
        root.findViewById(R.id.recyclerView),
        root.findViewById(R.id.refreshLayout),
        root.findViewById(R.id.tvCarList),
        root.findViewById(R.id.tvCarLocation),
        root.findViewById(R.id.tvCloseTips),
        root.findViewById(R.id.tvNotice),
        root.findViewById(R.id.tvRenzheng),
        root.findViewById(R.id.tvTips));
  }
}
