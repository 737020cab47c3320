/*
 * Holds final references to a container, a button and two text inputs of one layout, each set once
 * by the subclass constructor.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public abstract class ActivityOpinionBinding extends BaseBinding {
  public final LinearLayout adContainer;
  public final Button btCommit;
  public final EditText etContent;
  public final EditText etPhone;

  /**
   * etContent and etPhone are both EditText, so swapping them compiles but crosses the two inputs.
   */
  protected ActivityOpinionBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adContainer,
      Button btCommit,
      EditText etContent,
      EditText etPhone) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.btCommit = btCommit;
    this.etContent = etContent;
    this.etPhone = etPhone;
  }
}
