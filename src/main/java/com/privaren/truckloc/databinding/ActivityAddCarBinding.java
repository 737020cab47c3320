/*
 * Holds final references to the ten views of a form layout: two buttons, a check box, four text
 * inputs, an image, a frame and a text. The subclass constructor sets them once, and callers read
 * and wire these fields themselves; nothing here reads input or reacts to clicks.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ActivityAddCarBinding extends BaseBinding {
  public final Button btCommit;
  public final Button btnCancel;
  public final FrameLayout cardFront;
  public final CheckBox cbPrivacy;
  public final EditText etCarNo;
  public final EditText etClassno;
  public final EditText etEngineNo;
  public final EditText etRemark;
  public final ImageView ivLicense;
  public final TextView tvPrivacy;

  /**
   * The four EditText arguments are passed by position, so reordering them compiles yet changes
   * which input each field names.
   */
  protected ActivityAddCarBinding(Object bindingComponent, View root, int localFieldCount,
      Button btCommit,
      Button btnCancel,
      FrameLayout cardFront,
      CheckBox cbPrivacy,
      EditText etCarNo,
      EditText etClassno,
      EditText etEngineNo,
      EditText etRemark,
      ImageView ivLicense,
      TextView tvPrivacy) {
    super(bindingComponent, root, localFieldCount);
    this.btCommit = btCommit;
    this.btnCancel = btnCancel;
    this.cardFront = cardFront;
    this.cbPrivacy = cbPrivacy;
    this.etCarNo = etCarNo;
    this.etClassno = etClassno;
    this.etEngineNo = etEngineNo;
    this.etRemark = etRemark;
    this.ivLicense = ivLicense;
    this.tvPrivacy = tvPrivacy;
  }
}
