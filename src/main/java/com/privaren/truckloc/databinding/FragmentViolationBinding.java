/*
 * Keeps final references to ten views of a violation layout: an etCarNo input, ivGoRenzheng, help
 * and search labels, a keyboard parent frame, a list container, a RecyclerView, an rlEmpty label,
 * a tip container and a close-tips label. FragmentViolationBindingImpl supplies them; all content
 * and listeners are set by callers.
 */
package com.privaren.truckloc.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentViolationBinding extends BaseBinding {
  public final EditText etCarNo;
  public final TextView ivGoRenzheng;
  public final TextView ivHelp;
  public final TextView ivSearch;
  public final FrameLayout keyboardParent;
  public final LinearLayout listContainer;
  public final RecyclerView recyclerView;
  /**
   * rlEmpty is a TextView, so it can show text but holds no children.
   */
  public final TextView rlEmpty;
  public final LinearLayout tipContainer;
  public final TextView tvCloseTips;

  protected FragmentViolationBinding(Object bindingComponent, View root, int localFieldCount,
      EditText etCarNo,
      TextView ivGoRenzheng,
      TextView ivHelp,
      TextView ivSearch,
      FrameLayout keyboardParent,
      LinearLayout listContainer,
      RecyclerView recyclerView,
      TextView rlEmpty,
      LinearLayout tipContainer,
      TextView tvCloseTips) {
    super(bindingComponent, root, localFieldCount);
    this.etCarNo = etCarNo;
    this.ivGoRenzheng = ivGoRenzheng;
    this.ivHelp = ivHelp;
    this.ivSearch = ivSearch;
    this.keyboardParent = keyboardParent;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.rlEmpty = rlEmpty;
    this.tipContainer = tipContainer;
    this.tvCloseTips = tvCloseTips;
  }
}
