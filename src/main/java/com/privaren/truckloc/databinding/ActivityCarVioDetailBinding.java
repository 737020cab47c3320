/*
 * Holds final references to one linear container and twelve texts of a detail layout. The subclass
 * constructor assigns each one once, and callers reach them through the public fields.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityCarVioDetailBinding extends BaseBinding {
  public final LinearLayout adContainer;
  public final TextView tvCarNo;
  public final TextView tvCarType;
  public final TextView tvDecisionNum;
  public final TextView tvHandleState;
  public final TextView tvVioAction;
  public final TextView tvVioAddress;
  public final TextView tvVioCity;
  public final TextView tvVioCityDetail;
  public final TextView tvVioCode;
  public final TextView tvVioFine;
  public final TextView tvVioScore;
  public final TextView tvVioTime;

  /**
   * Twelve arguments share the TextView type, so the compiler checks none of their order. For
   * example, passing tvVioFine's view in tvVioScore's slot compiles and binds the wrong text, so
   * keep this order in step with the subclass's lookups.
   */
  protected ActivityCarVioDetailBinding(Object bindingComponent, View root, int localFieldCount,
      LinearLayout adContainer,
      TextView tvCarNo,
      TextView tvCarType,
      TextView tvDecisionNum,
      TextView tvHandleState,
      TextView tvVioAction,
      TextView tvVioAddress,
      TextView tvVioCity,
      TextView tvVioCityDetail,
      TextView tvVioCode,
      TextView tvVioFine,
      TextView tvVioScore,
      TextView tvVioTime) {
    // Each argument is stored as given, so a null lookup becomes a null field.
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.tvCarNo = tvCarNo;
    this.tvCarType = tvCarType;
    this.tvDecisionNum = tvDecisionNum;
    this.tvHandleState = tvHandleState;
    this.tvVioAction = tvVioAction;
    this.tvVioAddress = tvVioAddress;
    this.tvVioCity = tvVioCity;
    this.tvVioCityDetail = tvVioCityDetail;
    this.tvVioCode = tvVioCode;
    this.tvVioFine = tvVioFine;
    this.tvVioScore = tvVioScore;
    this.tvVioTime = tvVioTime;
  }
}
