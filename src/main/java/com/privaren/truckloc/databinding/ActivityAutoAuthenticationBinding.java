/*
 * Holds final references to two LinearLayout views of one layout, set once by the subclass
 * constructor.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;

public abstract class ActivityAutoAuthenticationBinding extends BaseBinding {
  public final LinearLayout adLayout;
  /**
   * This field is typed as LinearLayout, not as a web view class, so only LinearLayout methods are
   * available through it.
   */
  public final LinearLayout webView;

  protected ActivityAutoAuthenticationBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adLayout,
      LinearLayout webView) {
    super(bindingComponent, root, localFieldCount);
    this.adLayout = adLayout;
    this.webView = webView;
  }
}
