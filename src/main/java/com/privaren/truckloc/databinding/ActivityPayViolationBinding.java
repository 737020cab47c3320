/*
 * Holds final references to two buttons and four texts of one layout, each set once by the
 * subclass constructor.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ActivityPayViolationBinding extends BaseBinding {
  public final Button btAliy;
  public final Button btWechat;
  public final TextView tvCarNo;
  public final TextView tvCurrency;
  public final TextView tvFeatureDescribe;
  public final TextView tvPrice;

  /**
   * The two Button arguments come first and share a type, so swapping them compiles but crosses
   * btAliy and btWechat.
   */
  protected ActivityPayViolationBinding(Object bindingComponent, View root, int localFieldCount,
      Button btAliy,
      Button btWechat,
      TextView tvCarNo,
      TextView tvCurrency,
      TextView tvFeatureDescribe,
      TextView tvPrice) {
    super(bindingComponent, root, localFieldCount);
    this.btAliy = btAliy;
    this.btWechat = btWechat;
    this.tvCarNo = tvCarNo;
    this.tvCurrency = tvCurrency;
    this.tvFeatureDescribe = tvFeatureDescribe;
    this.tvPrice = tvPrice;
  }
}
