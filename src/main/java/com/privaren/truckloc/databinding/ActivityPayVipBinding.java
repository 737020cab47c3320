/*
 * Holds final references to thirteen views of one layout: two buttons, an image, a Spinner and
 * nine texts. The subclass constructor assigns each one once, and they are exposed as public
 * fields.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class ActivityPayVipBinding extends BaseBinding {
  public final Button btAliy;
  public final Button btWechat;
  public final ImageView ivIcon;
  /**
   * This is the only Spinner among these bindings, and this class sets neither its adapter nor its
   * listener.
   */
  public final Spinner spinner;
  public final TextView tvBuyType;
  public final TextView tvCarNo;
  public final TextView tvFeatureDescribe;
  public final TextView tvFeeTitle;
  public final TextView tvNote;
  public final TextView tvPrice;
  public final TextView tvServiceName;
  public final TextView tvUnit;
  public final TextView tvValidity;

  /**
   * Nine TextView arguments follow the Spinner. For example, swapping tvPrice and tvUnit compiles
   * but binds each field to the other's view, so keep this order matched to the subclass.
   */
  protected ActivityPayVipBinding(Object bindingComponent, View root, int localFieldCount,
      Button btAliy,
      Button btWechat,
      ImageView ivIcon,
      Spinner spinner,
      TextView tvBuyType,
      TextView tvCarNo,
      TextView tvFeatureDescribe,
      TextView tvFeeTitle,
      TextView tvNote,
      TextView tvPrice,
      TextView tvServiceName,
      TextView tvUnit,
      TextView tvValidity) {
    super(bindingComponent, root, localFieldCount);
    this.btAliy = btAliy;
    this.btWechat = btWechat;
    this.ivIcon = ivIcon;
    this.spinner = spinner;
    this.tvBuyType = tvBuyType;
    this.tvCarNo = tvCarNo;
    this.tvFeatureDescribe = tvFeatureDescribe;
    this.tvFeeTitle = tvFeeTitle;
    this.tvNote = tvNote;
    this.tvPrice = tvPrice;
    this.tvServiceName = tvServiceName;
    this.tvUnit = tvUnit;
    this.tvValidity = tvValidity;
  }
}
