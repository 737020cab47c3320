/*
 * Keeps final references to ten views of a home layout: two labels, a keyboard parent frame, a tip
 * container, three check entries, a close-tips label and a ViewPager. FragmentHomeBindingImpl
 * supplies them; no variables are bound, so all state changes happen in caller code.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

public abstract class FragmentHomeBinding extends BaseBinding {
  public final TextView ivGoRenzheng;
  public final TextView ivHelp;
  public final FrameLayout keyboardParent;
  public final LinearLayout tipContainer;
  public final TextView tvCheckLocation;
  /**
   * Typed LinearLayout, so it offers no setText; tvCheckNetInText below is a separate TextView.
   */
  public final LinearLayout tvCheckNetIn;
  public final TextView tvCheckNetInText;
  public final TextView tvCheckRoute;
  public final TextView tvCloseTips;
  public final ViewPager viewPager;

  protected FragmentHomeBinding(Object bindingComponent, View root, int localFieldCount,
      TextView ivGoRenzheng,
      TextView ivHelp,
      FrameLayout keyboardParent,
      LinearLayout tipContainer,
      TextView tvCheckLocation,
      LinearLayout tvCheckNetIn,
      TextView tvCheckNetInText,
      TextView tvCheckRoute,
      TextView tvCloseTips,
      ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.ivGoRenzheng = ivGoRenzheng;
    this.ivHelp = ivHelp;
    this.keyboardParent = keyboardParent;
    this.tipContainer = tipContainer;
    this.tvCheckLocation = tvCheckLocation;
    this.tvCheckNetIn = tvCheckNetIn;
    this.tvCheckNetInText = tvCheckNetInText;
    this.tvCheckRoute = tvCheckRoute;
    this.tvCloseTips = tvCloseTips;
    this.viewPager = viewPager;
  }
}
