/*
 * Adds no view fields; it passes the binding component, root and field count straight to
 * BaseBinding.
 */
package com.privaren.truckloc.databinding;

import android.view.View;

public abstract class ActivityPrivacyBinding extends BaseBinding {
  protected ActivityPrivacyBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
