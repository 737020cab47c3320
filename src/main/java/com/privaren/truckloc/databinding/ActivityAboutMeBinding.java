/*
 * Keeps final references to the five views of one layout; the subclass constructor supplies them
 * once, and callers read the public fields directly.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityAboutMeBinding extends BaseBinding {
  public final LinearLayout adLayout;
  public final ImageView ivIcon;
  public final TextView tvAppName;
  public final TextView tvQq;
  public final TextView tvVersion;

  /**
   * Views bind by position, and three arguments share the TextView type, so swapping any two of
   * them still compiles but binds the wrong views.
   */
  protected ActivityAboutMeBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adLayout,
      ImageView ivIcon,
      TextView tvAppName,
      TextView tvQq,
      TextView tvVersion) {
    super(bindingComponent, root, localFieldCount);
    this.adLayout = adLayout;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
    this.tvQq = tvQq;
    this.tvVersion = tvVersion;
  }
}
