/*
 * Keeps final references to a layout's ad container, share button, icon and QR-code images and
 * app-name label, handed in already found by ActivityShareAppBindingImpl.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityShareAppBinding extends BaseBinding {
  public final LinearLayout adLinearLayout;
  public final Button btShare;
  public final ImageView ivIcon;
  public final ImageView ivQrCode;
  public final TextView tvAppName;

  protected ActivityShareAppBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adLinearLayout,
      Button btShare,
      ImageView ivIcon,
      ImageView ivQrCode,
      TextView tvAppName) {
    // localFieldCount is forwarded unchanged; the subclass passes 0, matching BaseBinding's
    // onFieldChange, which always returns false.
    super(bindingComponent, root, localFieldCount);
    this.adLinearLayout = adLinearLayout;
    this.btShare = btShare;
    this.ivIcon = ivIcon;
    this.ivQrCode = ivQrCode;
    this.tvAppName = tvAppName;
  }
}
