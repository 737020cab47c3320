/*
 * Keeps final references to a layout's go button, indicator image, two labels and ViewPager, found
 * by ActivitySplashBindingImpl.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivitySplashBinding extends BaseBinding {
  public final Button btGo;
  public final ImageView ivIndicator;
  /**
   * Declared as a TextView, so only TextView members are reachable through this field.
   */
  public final TextView ivJump;
  public final TextView tvSplash;
  public final ViewPager viewPager;

  protected ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount,
      Button btGo,
      ImageView ivIndicator,
      TextView ivJump,
      TextView tvSplash,
      ViewPager viewPager) {
    // BaseBinding ties the root to this binding before the fields are assigned.
    super(bindingComponent, root, localFieldCount);
    this.btGo = btGo;
    this.ivIndicator = ivIndicator;
    this.ivJump = ivJump;
    this.tvSplash = tvSplash;
    this.viewPager = viewPager;
  }
}
