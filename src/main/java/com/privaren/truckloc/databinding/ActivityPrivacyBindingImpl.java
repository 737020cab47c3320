/*
 * Wraps an inflated root without looking up any view, passing 0 as the local field count.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

public class ActivityPrivacyBindingImpl extends ActivityPrivacyBinding {
  public ActivityPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
}
