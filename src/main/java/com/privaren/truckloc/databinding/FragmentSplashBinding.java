/*
 * Keeps a final reference to a single FrameLayout, splashLayout, found by
 * FragmentSplashBindingImpl; with no bound variables, its content is set by callers.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.FrameLayout;

public abstract class FragmentSplashBinding extends BaseBinding {
  public final FrameLayout splashLayout;

  protected FragmentSplashBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout splashLayout) {
    super(bindingComponent, root, localFieldCount);
    this.splashLayout = splashLayout;
  }
}
