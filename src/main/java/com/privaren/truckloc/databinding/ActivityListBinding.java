/*
 * Adds no view fields; it only forwards the binding component, root and field count to
 * BaseBinding.
 */
package com.privaren.truckloc.databinding;

import android.view.View;

public abstract class ActivityListBinding extends BaseBinding {
  protected ActivityListBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
