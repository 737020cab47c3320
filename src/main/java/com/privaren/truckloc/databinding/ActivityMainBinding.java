/*
 * Holds final references to a linear container and four texts named tab1 to tab4, each set once by
 * the subclass constructor.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityMainBinding extends BaseBinding {
  public final LinearLayout adContainer;
  public final TextView tab1;
  public final TextView tab2;
  public final TextView tab3;
  public final TextView tab4;

  /**
   * The four tab arguments share a type, so their order here must match the subclass's lookups.
   */
  protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adContainer,
      TextView tab1,
      TextView tab2,
      TextView tab3,
      TextView tab4) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.tab1 = tab1;
    this.tab2 = tab2;
    this.tab3 = tab3;
    this.tab4 = tab4;
  }
}
