/*
 * Keeps final references to one layout's views: an ad container, four tab labels, a clear label
 * and a ViewPager. ActivityRecordBindingImpl finds each by id and hands it in; BaseBinding binds
 * no variables, so callers drive these views directly.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;

public abstract class ActivityRecordBinding extends BaseBinding {
  public final LinearLayout adLinearLayout;
  public final TextView btTab1;
  public final TextView btTab2;
  public final TextView btTab3;
  public final TextView btTab4;
  public final TextView tvClear;
  public final ViewPager viewPager;

  protected ActivityRecordBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adLinearLayout,
      TextView btTab1,
      TextView btTab2,
      TextView btTab3,
      TextView btTab4,
      TextView tvClear,
      ViewPager viewPager) {
    // BaseBinding clears the root's tag and marks the root for this binding before the fields
    // below are set.
    super(bindingComponent, root, localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.btTab1 = btTab1;
    this.btTab2 = btTab2;
    this.btTab3 = btTab3;
    this.btTab4 = btTab4;
    this.tvClear = tvClear;
    this.viewPager = viewPager;
  }
}
