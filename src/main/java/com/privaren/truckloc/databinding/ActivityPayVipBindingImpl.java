/*
 * Looks up the thirteen views of the inflated root by id and passes them in the parent's parameter
 * order, with 0 as the local field count.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import com.huoche.truck.R;

public class ActivityPayVipBindingImpl extends ActivityPayVipBinding {
  public ActivityPayVipBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Each result is cast to its parameter's type, so an id on a view of another class throws
    // ClassCastException here; an absent id gives null.
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btAliy),
        root.findViewById(R.id.btWechat),
        root.findViewById(R.id.ivIcon),
        root.findViewById(R.id.spinner),
        root.findViewById(R.id.tvBuyType),
        root.findViewById(R.id.tvCarNo),
        root.findViewById(R.id.tvFeatureDescribe),
        root.findViewById(R.id.tvFeeTitle),
        root.findViewById(R.id.tvNote),
        root.findViewById(R.id.tvPrice),
        root.findViewById(R.id.tvServiceName),
        root.findViewById(R.id.tvUnit),
        root.findViewById(R.id.tvValidity));
  }
}
