/*
 * Keeps final references to a layout's ad container, icon image and app-name label, passed in by
 * ActivityWelcomeBindingImpl after lookup by id.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityWelcomeBinding extends BaseBinding {
  public final LinearLayout adLinearLayout;
  public final ImageView ivIcon;
  public final TextView tvAppName;

  protected ActivityWelcomeBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adLinearLayout,
      ImageView ivIcon,
      TextView tvAppName) {
    // BaseBinding ties the root to this binding before the fields are set.
    super(bindingComponent, root, localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
  }
}
