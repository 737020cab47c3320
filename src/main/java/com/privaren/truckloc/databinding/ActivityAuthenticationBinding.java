/*
 * Holds final references to twelve views of one layout: four text inputs, two image slots with a
 * frame each, a button, two texts and a linear container. The subclass constructor assigns them
 * once. The fields are public and final, so callers use them directly and cannot repoint them
 * after construction.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityAuthenticationBinding extends BaseBinding {
  public final LinearLayout adLayout;
  public final Button btCommit;
  public final FrameLayout cardBack;
  public final FrameLayout cardFront;
  public final EditText etIdNumber;
  public final EditText etName;
  public final EditText etPhone;
  public final EditText etVerificationCode;
  public final ImageView ivCardBack;
  public final ImageView ivCardFront;
  public final TextView tvGetCode;
  public final TextView tvPrivacy;

  /**
   * Of the twelve positional arguments, four are EditText, so this order must match the order the
   * subclass passes; a swap among views of the same type still compiles.
   */
  protected ActivityAuthenticationBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adLayout,
      Button btCommit,
      FrameLayout cardBack,
      FrameLayout cardFront,
      EditText etIdNumber,
      EditText etName,
      EditText etPhone,
      EditText etVerificationCode,
      ImageView ivCardBack,
      ImageView ivCardFront,
      TextView tvGetCode,
      TextView tvPrivacy) {
    super(bindingComponent, root, localFieldCount);
    this.adLayout = adLayout;
    this.btCommit = btCommit;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etVerificationCode = etVerificationCode;
    this.ivCardBack = ivCardBack;
    this.ivCardFront = ivCardFront;
    this.tvGetCode = tvGetCode;
    this.tvPrivacy = tvPrivacy;
  }
}
